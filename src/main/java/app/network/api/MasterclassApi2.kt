/*
 * Declares suspending Retrofit calls for masterclass series enrolment, live-class polls, poll
 * summaries and leaderboards, course module data and promotion details. Most ids and filters are
 * nullable. Retrofit leaves out a query whose value is null but throws when a path value is null,
 * so entity and question ids must be set before a call. The last five methods have bodies that
 * only forward to the annotated calls, renaming or reordering arguments or filling defaults, so
 * they make no request of their own.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.LiveClassQuestionsResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardResponse
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MasterclassApi2 {
    /**
     * The leading slash resolves this path from the host root rather than under the base URL's
     * path.
     */
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    @Headers("Content-Type: application/json")
    suspend fun enrollMasterclassActivity(
        @Path("masterclassId") masterclassId: String,
        @Body enrolledReqModel: EnrolledReqModel
    ): EnrolledModel


    /**
     * The courseId argument fills the entityId path segment. A null questionId leaves ques out of
     * the query.
     */
    @GET("api/v1/entities/{entityId}/ques")
    suspend fun getLiveClassQuestions(
        @Path("entityId") courseId: String?,
        @Query("ques") questionId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): LiveClassQuestionsResponse

    /**
     * Fetches a module by id from the v2.2 videos path. Parent and lesson values are left out of
     * the query when null.
     */
    @GET("api/v2.2/videos/{id}")
    suspend fun getCourseModule(
        @Path("id") id: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): CourseModuleResponse

    /**
     * Takes two path ids and a JSON body. submitPollAnswer below builds this body from a
     * SubmittedAnswer and leaves its last two fields null.
     */
    @POST("api/v1/entities/{entityId}/ques/{quid}")
    suspend fun submitAnswer(
        @Path("entityId") entityId: String?,
        @Path("quid") quid: String?,
        @Body submitAnswerRequest: SubmitAnswerRequest,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): SubmittedAnswerResponse

    /**
     * Uses the same entity, parent and lesson context as the poll calls, against the v2 summary
     * path.
     */
    @GET("api/v2/entities/{entityId}/summary")
    suspend fun getClassLeaderboard(
        @Path("entityId") courseId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): ClassLeaderBoardResponse

    /**
     * isManual is a non-null Boolean, so it is always sent as true or false, while a null method
     * is left out.
     */
    @POST("api/v1/entities/{entityId}/ques/{quid}/rendered")
    suspend fun renderSubmittedAnswer(
        @Path("entityId") entityId: String?,
        @Path("quid") quid: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?,
        @Query("isManual") isManual: Boolean,
        @Query("method") method: String?
    ): SubmittedAnswerResponse

    /**
     * The {id} segment is filled from courseId; getCourseModuleQuestionSummary forwards its
     * entityId here.
     */
    @GET("api/v1/entities/{id}/ques/summary")
    suspend fun getQuestionSummary(
        @Path("id") courseId: String?,
        @Query("ques") questionId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): EntityQuestionSummaryResponse

    /**
     * Returns the current question wrapped in BaseResponse, so a null entityId throws before any
     * request is sent.
     */
    @GET("api/v1/entities/{entityId}/current-ques")
    suspend fun getCurrentQuestion(@Path("entityId") entityId: String?): BaseResponse<MissedQuestionData>

    /**
     * Kotlin callers that omit fetchSkillCourses send isSkillCourse=false.
     */
    @GET("api/v1/entities/{entityId}/promo")
    suspend fun getMasterclassPromotionDetails(
        @Path("entityId") entityId: String?,
        @Query("isSkillCourse") fetchSkillCourses: Boolean = false
    ): MasterclassPromotionDetails

    /** The poll questions of an entity, by the name the live poll repository calls. */
    suspend fun getCourseModuleInfo(
        entityId: String?, quesId: String?, parentId: String?, parentType: String?, lessonId: String?
    ): LiveClassQuestionsResponse = getLiveClassQuestions(entityId, quesId, parentId, parentType, lessonId)

    /** The poll summaries of an entity, by the name the live poll repository calls. */
    suspend fun getCourseModuleQuestionSummary(
        entityId: String?, quesId: String?, parentId: String?, parentType: String?, lessonId: String?
    ): EntityQuestionSummaryResponse = getQuestionSummary(entityId, quesId, parentId, parentType, lessonId)

    /** Sends a poll answer, by the name and argument order the live poll repository calls. */
    suspend fun submitPollAnswer(
        ans: SubmittedAnswer?, entityId: String?, quesId: String?, parentId: String?, parentType: String?, lessonId: String?
    ): SubmittedAnswerResponse = submitAnswer(
        entityId, quesId,
        SubmitAnswerRequest(ans?.markedOption, ans?.time, ans?.multiMarkedOptions, null, null),
        parentId, parentType, lessonId
    )

    /**
     * Forwards only the entity id, so this request always carries isSkillCourse=false.
     */
    suspend fun fetchMasterclassPromotionDetails(entityId: String?): MasterclassPromotionDetails =
        getMasterclassPromotionDetails(entityId)

    /**
     * Sends the same request as getCurrentQuestion with no change to its arguments or result.
     */
    suspend fun fetchMissedPollQuestion(entityId: String?): BaseResponse<MissedQuestionData> =
        getCurrentQuestion(entityId)
}
