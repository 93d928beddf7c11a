package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for course product pages, leads, goals and selling-page content.
 */
interface CourseProductService {
    /**
     * Defaults are sent as they are, so a call with no extras still adds facultyVideos=false,
     * isSkillCourse=false and an empty __projection.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") courseId: String,
        @Query("facultyVideos") facultyVideos: Boolean = false,
        @Query("__projection") projection: String = "",
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        // Sent only when given (PDFViewerRepo asks for the bought view of the course).
        @Query("isBought") isBought: Boolean? = null,
        @Query("classFlag") classFlag: Boolean? = null
    ): CourseResponse
    /**
     * Same endpoint as getCourse, except that facultyVideos and the projection must be passed
     * explicitly and isSkillCourse is never sent.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseFacultyVideos(
        @Path("courseId") courseId: String,
        @Query("facultyVideos") facultyVideos: Boolean,
        @Query("__projection") filterByTags: String
    ): CourseResponse

    /**
     * The nullable return type lets a body-less success reach the caller as null instead of
     * failing to parse.
     */
    @POST("api/v1/leads")
    suspend fun createLead(
        @Body postLead: PostLeadBody
    ): Enroll?

    @GET("api/v1/goals/{goalId}")
    suspend fun getGoal(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): GoalResponse

    /**
     * The trailing comma after the only parameter is allowed by Kotlin and has no effect on the
     * request.
     */
    @GET("api/v1/products/{courseId}/scholarship")
    suspend fun getCourseScholarship(
        @Path("courseId") courseId: String,
    ): SelectReward

    /**
     * This shares one endpoint with getSelectionCount; only the type query value selects which
     * data set comes back.
     */
    @GET("api/v1/common/data")
    suspend fun getFeatures(
        @Query("type") type: String = "selectFeatureImages"
    ): BaseResponse<FeatureImages>

    /**
     * The course product with a course code, as the selling repository asks for it; the query
     * name is taken from the caller's argument name.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") courseId: String,
        @Query("courseCode") courseCode: String
    ): CourseResponse

    /**
     * The callback request state for one course; the same endpoint TargetService asks.
     */
    @GET("api/v1/classes/request-callback/{courseId}")
    suspend fun getRequestCallbackStatus(@Path("courseId") courseId: String): RequestCallbackStatusResponse

    /**
     * The default type value has to match the SelectionProof model, because the response is parsed
     * into that type whatever was asked for.
     */
    @GET("api/v1/common/data")
    suspend fun getSelectionCount(
        @Query("type") type: String = "studentSelections"
    ): BaseResponse<SelectionProof>

    /** The course product in its latest version, as the explore pop-up asks for it. */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") courseId: String,
        @Query("latestVersion") latestVersion: Boolean,
        @Query("isForExploreCourses") isForExploreCourses: Boolean
    ): CourseResponse

    /** The course product for the video select page, in its bought or unbought view. */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseDetails(
        @Path("courseId") courseId: String,
        @Query("facultyVideos") facultyVideos: Boolean,
        @Query("__projection") projection: String,
        @Query("isBought") isBought: Boolean
    ): CourseResponse

    /** The course product merged (isMerge) with its batch data, of one course type when given. */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") id: String,
        @Query("isMerge") isMerge: Boolean,
        @Query("courseType") courseType: String? = null
    ): CourseResponse
}
