/*
 * Builds the individual educator page as a flow that emits a single Success state. It fetches
 * courses, the faculty profile, goal info, purchase state, lessons and similar educators one after
 * another, then orders them into a mixed `uiComponents` list. The order depends on whether the
 * purchase state is Purchased. No Loading or error result is emitted here, and an exception from a
 * fetch ends the flow.
 */
package educator.usecase

import app.course.detail.GetGoalInfoUseCase
import app.course.detail.GetObreDexDiscountOfferCouponUseCase
import app.goal.GoalPurchaseHelper
import app.sylalia.SylaLiaUseCase
import app.toast.join
import educator.ui.IndividualEducatorPageUiState
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.flow
import mitaro.CoachingInfoData
import mitaro.CoursesData
import mitaro.FacultyLessonsData
import mitaro.PurchaseState
import mitaro.SuperEnrolledPitchUiData

class GetIndividualEducatorScreenUseCase(
    private val facultyProfileUseCase: GetFacultyProfileWithFollowStatusUseCase,
    private val coursesUseCase: GetEducatorCoursesUseCase,
    private val sylaLiaUseCase: SylaLiaUseCase,
    val similarEducatorsUseCase: GetSimilarEducatorsUseCase,
    val purchaseStateUseCase: GetPurchaseStateUseCase,
    val goalInfoUseCase: GetGoalInfoUseCase,
    val obreDexDiscountOfferCouponUseCase: GetObreDexDiscountOfferCouponUseCase
) {
    suspend operator fun invoke(
        educatorId : String,
        goalId : String
    ) = flow<RequestResult<IndividualEducatorPageUiState>> {

        // Field-selection query in which each key set to 1 picks the course fields the courses
        // call returns.
        val modulesQuery =
            "{ \"classes\": {\"coachingName\":1,\"_id\": 1,\"titles\": 1,\"courseLogo\": 1,\"classInfo\":{\"classFeature\":{\"features\":{\"type\":1,\"count\":1}}}}}"

        val courses = coursesUseCase.getEducatorCourses(
            educatorId,
            goalId,
            "0",
            "4",
            modulesQuery
        )

        val facultyBio = facultyProfileUseCase.getFacultyProfileWithFollowStatus(educatorId)

        val coachingInfo = goalInfoUseCase.fetchGoalInfo(
            goalId,
            "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1 } } }"
        )

        // Null whenever the profile is null, and likewise for lessons ids and similar educator ids
        // below.
        val facultyDetails = facultyBio?.getFacultyDetails()

        val courseOverviewProxy = purchaseStateUseCase.fetchPurchaseState(goalId)

        val coursesData = courses?.let { CoursesData(it) }

        val facultyLessonsId = facultyBio?.getLessonsId()
        val sylaLiaQuery =
            "{\"lessons\":{\"properties\":{\"name\":1},\"instructors\":1,\"modules\":{\"type\":1,\"id\":1},\"_id\":1}}"
        // Lessons are only requested when the profile supplies lesson ids, so a missing profile
        // skips this call.
        val facultyLessons = facultyLessonsId?.let {
            sylaLiaUseCase.fetchLessons(facultyLessonsId, sylaLiaQuery)
        }


        val similarEducatorIds = facultyBio?.getSimilarEducatorIds()
        val similarEducatorsData = similarEducatorIds?.let {
            similarEducatorsUseCase.fetchSimilarEducators(it.join())
        }

        // The coupon is only requested when the helper reports purchase as available. This is the
        // same check that makes `fetchPurchaseState` return Purchased.
        val offerCoupon = if (!GoalPurchaseHelper.isPurchaseUnavailable(goalId)) obreDexDiscountOfferCouponUseCase(goalId) else null

        // Entries may be null and are kept as null, for example courses, lessons, details,
        // coaching info and similar educators, so consumers must tolerate them. Only the coupon is
        // skipped when absent.
        val uiComponents = arrayListOf<Any?>()
        // The profile takes the first slot even when it is null.
        uiComponents.add(facultyBio)
        offerCoupon?.let { uiComponents.add(it) }

        // Lessons are listed ahead of courses for the purchased state
        if (courseOverviewProxy is PurchaseState.Purchased) {
            uiComponents.add(facultyLessons?.let { FacultyLessonsData(it) })
            uiComponents.add(coursesData)
        } else {
            uiComponents.add(coursesData)
            uiComponents.add(facultyLessons?.let { FacultyLessonsData(it) })
        }

        uiComponents.add(facultyDetails)

        // Coaching info and the enrolled pitch only appear for Purchased. A Purchased page with a
        // coupon is ordered as profile, coupon, lessons, courses, details, coaching info, pitch,
        // similar. Any other state gives profile, coupon if present, courses, lessons, details,
        // similar.
        if (courseOverviewProxy is PurchaseState.Purchased) {
            uiComponents.add(coachingInfo?.let { CoachingInfoData(goalInfo = it) })
            // The pitch item is added even when coaching info or the profile pitch is null.
            uiComponents.add(
                SuperEnrolledPitchUiData(
                    courseOverviewProxy,
                    coachingInfo,
                    facultyBio?.getPitch()
                )
            )
        }

        uiComponents.add(similarEducatorsData)


        emit(
            RequestResult.Success(
                IndividualEducatorPageUiState(
                    facultyBio = facultyBio,
                    educatorCourses = coursesData,
                    goalMeta = coachingInfo,
                    uiComponents = uiComponents,
                    purchaseState = courseOverviewProxy
                )
            )
        )
    }
}
