/*
 * Builds the screen state for a video entity by making a chain of suspend calls inside a cold flow
 * and emitting one combined result. First it loads the entity's name and instructors. The first
 * instructor's id then feeds the educator profile and the course lookup. The goal id gates the
 * goal info, purchase state, courses and coupon. Every call runs in sequence only when the flow is
 * collected. Any failure along the way ends in a single Error instead of a Success.
 */
package app.calnorel

import app.course.detail.GetGoalInfoUseCase
import app.course.detail.GetObreDexDiscountOfferCouponUseCase
import app.download4.PassOfferTimers
import app.educator.EducatorRepository
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import educator.usecase.GetEducatorCoursesUseCase
import educator.usecase.GetPurchaseStateUseCase
import entity.EntityInfo
import faculty.CourseInfo2
import faculty.FacultyPitch
import feedback.CommonFeedbackService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import uistate.DalteViaVideoUiState

class DalteViaVideoUseCase(val purchaseStateUseCase: GetPurchaseStateUseCase,
                              val goalInfoUseCase: GetGoalInfoUseCase,
                              private val educatorRepository: EducatorRepository,
                              private val coursesUseCase: GetEducatorCoursesUseCase,
                              private val productsRepo: ProductsRepo,
                              private val feedbackUseCase: CommonFeedbackService,
                              private val obreDexDiscountOfferCouponUseCase: GetObreDexDiscountOfferCouponUseCase) {
    /**
     * Emits exactly one value per collection: Success wrapping a DalteViaVideoUiState, or Error
     * carrying the first exception thrown by any step.
     */
    suspend operator fun invoke(entityId : String?,courseId: String?,productId : String?,
                           goalId : String?, subjectId: String?): Flow<RequestResult<Any>> = flow{
        // The projection requests only the entity's instructors and name, the only two fields read
        // from this response below.
        val videoData = productsRepo.getCourseEntitySpecificResponseForNonCourse(
            courseTabId = entityId,
            query = "{ \"entity\":{ \"instructors\":1, \"name\":1 }}",
            courseId = courseId,
            productId = productId,
            parentId = subjectId
        )

        // Null when the instructor list is missing or empty, which skips both the profile fetch
        // and the courses fetch.
        val educatorCourseIds = videoData.data.entity.instructors?.firstOrNull()?.id

        val educatorProfileData = educatorCourseIds?.let { educatorRepository.getIndividualEducator(it) }

        // A null coaching value becomes an empty string, and englishMedium is always false here,
        // whatever the repository returned.
        val educatorProfileInfo = educatorProfileData?.let {
            CourseInfo2(id = educatorProfileData.facultyId,
                name = educatorProfileData.properties.name,
                imageLink = educatorProfileData.properties.photo,
                subjects = educatorProfileData.properties.subjects,
                pitchList = educatorProfileData.marketingProperties.pitch?.map { FacultyPitch(count = it.count, type = it.type) },
                designation = educatorProfileData.properties.designation,
                coaching = educatorProfileData.properties.coaching?: "",
                shortBio = educatorProfileData.properties.shortBio,
                englishMedium = false,)
        }

        val passData = if(goalId!=null) goalInfoUseCase.fetchGoalInfo(goalId, "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1 } } }") else null

        // A null entityId is sent as an empty string, so this call runs even without an entity.
        val feedbackData = feedbackUseCase.getFeedbacks(
            FeedbackRequestParams(entityId.orEmpty(),
                "entities",
                "Video",
                "Video"))

        val purchaseState = if(goalId!=null) purchaseStateUseCase.fetchPurchaseState(goalId) else null

        // Requires both a goal and an instructor id; the goal id is passed as courseId.
        val coursesData = if(goalId!=null && educatorCourseIds!=null) coursesUseCase.getEducatorCourses(educatorId = educatorCourseIds, courseId = goalId, "0", "", "{ \"classes\": {\"coachingName\":1,\"_id\": 1,\"titles\": 1,\"courseLogo\": 1,\"classInfo\":{\"classFeature\":{\"features\":{\"type\":1,\"count\":1}}}}}") else null

        // A coupon is fetched only when PassOfferTimers reports no active goal for this goal id.
        val discountCoupon = if(goalId!=null && !PassOfferTimers.helper.hasActiveGoal(goalId)) obreDexDiscountOfferCouponUseCase(goalId) else null

        // showFeedbackComponent is true when the feedback data is null or empty, so the component
        // appears only when no feedback was returned.
        emit(RequestResult.Success(DalteViaVideoUiState(
            purchaseState = purchaseState,
            goalMeta = passData,
            educatorProfile = educatorProfileInfo,
            entityInfo = EntityInfo(title = videoData.data.entity.name),
            courses = coursesData,
            showFeedbackComponent = feedbackData.data.isNullOrEmpty(),
            coupon = discountCoupon
        )))
    }.catch<RequestResult<Any>> {
        // This catch wraps upstream exceptions from every call above, turning them into an emitted
        // Error rather than letting them reach the collector.
        emit(RequestResult.Error(it))
    }
}
