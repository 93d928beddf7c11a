/*
 * Builds the data for a course detail page by calling several use cases one after another and
 * combining their results into a single DalteViaPageUiModel. The course overview, free demo
 * lessons, access info, goal info, syllabus and, for a non-empty goalId, a discount coupon are
 * fetched first. The access state then chooses which copy of the model is emitted. Each collection
 * of the returned flow emits exactly one RequestResult, either a Success with the model or an
 * Error with the thrown exception.
 */
package app.course.detail

import app.daltevia.state.DalteViaState
import com.dornerio.tbapp.network.RequestResult
import coursepage.DalteViaPageUiModel
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.download4.DateFormatUtils

class DalteViaDetailsUseCase(
    val superSyllabusUseCase: GetCourseSyllabusUseCase,
    val freeDemoDetailsUseCase: GetFreeDemoLessonsForDalteViaUseCase,
    val cheapestSubscriptionForIxnoRel: GetCheapestSubscriptionForIxnoRel,
    dynamicCouponUseCase: DynamicCouponUseCase,
    val dalteViaOverviewUseCase: GetDalteViaOverviewUseCase,
    val accessInfoUseCase: GetCourseAccessInfoUseCase,
    val goalInfoUseCase: GetGoalInfoUseCase,
    val obreDexDiscountOfferCouponUseCase: GetObreDexDiscountOfferCouponUseCase
) {
    /**
     * Nothing runs until the returned flow is collected, and every collection repeats all the
     * calls. Because the calls are sequential, the first failure stops the rest and no partial
     * model is emitted.
     */
    suspend fun fetchDetails(courseId: String, goalId: String): Flow<RequestResult<*>> {
        return flow {
            try {
                // The JSON string is passed as a field selection for the overview request. Only
                // the nested classes fields listed in it are requested.
                val courseOverview = dalteViaOverviewUseCase.fetchCourseOverview(
                    courseId,
                    goalId,
                    "{ \"classes\":{ \"purchaseInfo\":1, \"titles\":1,\"coachingName\":1,\"promoEntityLessonId\":1, \"classInfo\":{ \"classFeature\":{ \"features\":{ \"type\":1, \"count\":1 } }, \"faqs\":1, \"promotedMedia\":1 }, \"classProperties\":{ \"languageInfo\":1, \"languagesTags\":1, \"materialLangInfo\":1, \"curriculum\":{ \"url\":1 } } } }",
                )
                val freeDemo = freeDemoDetailsUseCase.fetchFreeDemoLessons(courseId)
                val accessInfo = accessInfoUseCase.fetchCourseAccessInfo(courseId)

                val goalInfo =
                    goalInfoUseCase.fetchGoalInfo(
                        goalId,
                        "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1 } } }"
                    )

                // An empty filter gives the unfiltered syllabus. That result is kept only when
                // goalInfo is null or its syllabusFilter is empty.
                var syllabus = superSyllabusUseCase.fetchCourseSyllabus(courseId, goalId, "")
                // Refetch the syllabus with the goal's filter when one is set
                goalInfo?.let {
                    if (goalInfo.syllabusFilter.isNotEmpty()) {
                        syllabus =
                            superSyllabusUseCase.fetchCourseSyllabus(courseId, goalId, it.syllabusFilter)
                    }
                }

                // Whether a goalId counts as empty is decided by DateFormatUtils.isEmptyOrNull.
                // For an empty goalId no coupon request is made and bestCoupon stays null.
                val bestCouponCode = if (!DateFormatUtils.isEmptyOrNull(goalId)) {
                    obreDexDiscountOfferCouponUseCase.invoke(goalId)
                } else {
                    null
                }

                // The base model is built once, and each access-state branch below emits a copy
                // with one extra field set.
                val detailsModel = DalteViaPageUiModel(
                    syllabusList = syllabus,
                    lessonsList = freeDemo,
                    courseOverView = courseOverview,
                    goalMeta = goalInfo,
                    faqModel = courseOverview?.faqItemModel,
                    promoEntityLessonId = courseOverview?.promoEntityLessonId,
                    bestCoupon = bestCouponCode
                )

                when (accessInfo) {
                    is DalteViaState.Content -> {
                        // Only the Content state makes this extra call, so a failure here turns
                        // the whole result into an Error.
                        val cheapestSubscriptionForGoal =
                            cheapestSubscriptionForIxnoRel.getCheapestSubscriptionForGoal(
                                goalId
                            )
                        emit(
                            RequestResult.Success(
                                detailsModel.copy(
                                    alnoLia = cheapestSubscriptionForGoal
                                )
                            )
                        )
                    }

                    is DalteViaState.Loading -> {
                        emit(
                            RequestResult.Success(
                                detailsModel.copy(
                                    showGoToCourseDashBoard = true
                                )
                            )
                        )

                    }

                    is DalteViaState.Idle -> {
                        emit(RequestResult.Success(detailsModel.copy(showEnrollNow = true)))
                    }

                    else ->
                        emit(RequestResult.Success(detailsModel))
                }
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation of the collector propagate instead of being
                // reported as an Error emission.
                throw e
            } catch (e: Exception) {
                // Any other exception from the calls above becomes a single Error emission rather
                // than being thrown to the collector.
                emit(RequestResult.Error<Nothing>(e))
            }
        }
    }
}
