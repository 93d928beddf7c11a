/*
 * Declares Retrofit endpoints for courses, classes, scholarship tests, surveys, leads and
 * instalments, each as a suspend function that returns the parsed body or throws on failure. Some
 * paths serve more than one method with different parameters and result types:
 * api/v2/classes/toast backs both getToastClasses and getMyEnrolledCoursesV2, and
 * /api/v1/student/emis backs getPendingEmi and getInstalmentDetails. Paths starting with a slash
 * resolve from the host root and the others from the base URL's path, so the two forms only reach
 * the same place when the base URL has no path.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.marketing.ScholarshipTestMarketing
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipPostSurveyResponse
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.ArrayList

interface CourseApi {

    /**
     * The product id fills the path. All three query values are required and always sent, with the
     * Booleans as true or false.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path(value = "courseId") courseId: String,
        @retrofit2.http.Query(value = "facultyVideos") facultyVideos: Boolean,
        @retrofit2.http.Query(value = "__projection") projection: String,
        @retrofit2.http.Query(value = "isSkillCourse") isSkillCoursePage: Boolean
    ): CourseResponse

    /**
     * The tsgid value fills the path, and projection is sent verbatim as __projection. An empty
     * string still sends the key.
     */
    @GET("api/v1/superGroup/{tsgid}/customGroups")
    suspend fun getCustomGroups(
        @Path(value = "tsgid") tsgid: String,
        @retrofit2.http.Query(value = "__projection") projection: String
    ): CustomGroupsResponse

    /**
     * Takes no parameters, so the request is the bare path.
     */
    @GET("api/v1/skill-academy/order")
    suspend fun getSkillLanding(
    ): SkillLandingResponse

    /**
     * The leading slash resolves this path from the host root rather than from the base URL's
     * path. type is the only query value.
     */
    @GET("/api/v1/common/data")
    suspend fun getSuperGroupBanner(
        @retrofit2.http.Query(value = "type") type: String
    ): SuperGroupBannerResponse

    /**
     * POST with no body. The class id goes only into the path, and the reply wraps EmptyResponse,
     * so callers learn little beyond success or the thrown error.
     */
    @POST("api/v1/classes/{cid}/unenroll")
    suspend fun unenrollFromClass(
        @Path(value = "cid") cid: String
    ): BaseResponse<EmptyResponse>

    /**
     * skip has no default and must always be passed. It is a Long while limit is an Int defaulting
     * to 100; paging at that limit, a caller sends skip 0, 100, 200.
     */
    @GET("api/v1/tsg/classes")
    suspend fun getAllPrograms(
        @retrofit2.http.Query(value = "isSkillCourse") isSkillCoursePage: Boolean = false,
        @retrofit2.http.Query("skip") skip: Long,
        @retrofit2.http.Query(value = "limit") limit: Int = 100,
        @retrofit2.http.Query(value = "excludeEnrolled") excludeEnrolled: Boolean = false,
        @retrofit2.http.Query(value = "excludeFree") excludeFree: Boolean = false,
        @retrofit2.http.Query(value = "__projection") projection: String = ""
    ): CourseCategoriesContent

    /**
     * The lead is serialized as the request body by the configured converter, and the reply is
     * parsed as Enroll.
     */
    @POST("api/v1/leads")
    suspend fun createLead(
        @Body body: PostLeadBody
    ): Enroll

    /**
     * Same path as getMyEnrolledCoursesV2, but every parameter here is required and the body is
     * parsed as MyClassesResponse.
     */
    @GET("api/v2/classes/toast")
    suspend fun getToastClasses(
        @retrofit2.http.Query(value = "__projection") projection: String,
        @retrofit2.http.Query(value = "isSkillCourse") isSkillCoursePage: Boolean,
        @retrofit2.http.Query(value = "goalIds") goalIds: String,
        @retrofit2.http.Query(value = "sortBy") sortBy: String,
        @retrofit2.http.Query(value = "includeSkillCourse") includeSkillCourse: Boolean
    ): MyClassesResponse

    /**
     * All four filters default to empty strings, which are still sent as empty query values rather
     * than left out.
     */
    @GET("api/v1/tests/scholarship")
    suspend fun getScholarshipTest(
        @retrofit2.http.Query(value = "tsgId") tsgId: String = "",
        @retrofit2.http.Query(value = "__projection") projection: String = "",
        @retrofit2.http.Query(value = "servesFrom") servesFrom: String = "",
        @retrofit2.http.Query(value = "goalId") goalId: String = ""
    ): ScholarshipTest

    /**
     * With no arguments this sends skip 0, limit 100 and sortBy lastActivity plus three empty
     * keys. The body is parsed as EnrollCourseDetails, unlike getToastClasses on the same path.
     */
    @GET("api/v2/classes/toast")
    suspend fun getMyEnrolledCoursesV2(
        @retrofit2.http.Query(value = "skip") skip: Int = 0,
        @retrofit2.http.Query(value = "limit") limit: Int = 100,
        @retrofit2.http.Query(value = "goalIds") goalIds: String = "",
        @retrofit2.http.Query(value = "sortBy") sortBy: String = "lastActivity",
        @retrofit2.http.Query(value = "customTagIds") customTagIds: String = "",
        @retrofit2.http.Query(value = "__projection") projection: String = ""
    ): EnrollCourseDetails

    /**
     * The Kotlin names do not match the keys: type is sent as collection and server is sent as
     * type. They default to scholarships and scholarshipTest.
     */
    @GET("api/v1/feedback-form")
    suspend fun getScholarshipSurveyData(
        @retrofit2.http.Query(value = "collection") type: String = "scholarships",
        @retrofit2.http.Query(value = "type") server: String = "scholarshipTest",
        @retrofit2.http.Query(value = "__projection") projection: String = ""
    ): ScholarshipSurvey

    /**
     * Resolved from the host root, with one required query value.
     */
    @GET("/api/v1/super-category")
    suspend fun getSuperCategory(
        @retrofit2.http.Query(value = "targetSuperGroupId") targetSuperGroupId: String
    ): TargetSuperGroupCategoryPageResponse

    /**
     * Posts a StudentClassResponse as the body to the course id's activity path. The reply wraps
     * EmptyResponse.
     */
    @POST("api/v1/courses/{cid}/activity")
    suspend fun postCourseActivity(
        @Path(value = "cid") cid: String,
        @Body postBody: StudentClassResponse
    ): BaseResponse<EmptyResponse>

    /**
     * Version 1 of the toast path, taking only a projection. It shares its result type with
     * getToastClasses.
     */
    @GET("api/v1/classes/toast")
    suspend fun getMyClasses(
        @retrofit2.http.Query(value = "__projection") projection:String
    ): MyClassesResponse

    /**
     * docId is nullable: when it is null, Retrofit leaves the key out instead of sending it. The
     * answers list is the whole body.
     */
    @POST("/api/v1/feedback/scholarship")
    suspend fun postScholarshipSurvey(
        @retrofit2.http.Query(value = "docId") docId: String?,
        @Body body: ArrayList<SurveyAnswersItem>
    ): ScholarshipPostSurveyResponse

    /**
     * A call with no arguments sends skip=0, limit=10 and notEnrolled=true, plus three empty keys.
     */
    @GET("api/v2.1/classes")
    suspend fun getAllCoursesV2(
        @retrofit2.http.Query(value = "skip") skip: Int = 0,
        @retrofit2.http.Query(value = "limit") limit: Int = 10,
        @retrofit2.http.Query(value = "goalIds") goalIds: String = "",
        @retrofit2.http.Query(value = "notEnrolled") notEnrolled: Boolean = true,
        @retrofit2.http.Query(value = "customTagIds") customTagIds: String = "",
        @retrofit2.http.Query(value = "__projection") projection: String = ""
    ): DalteViaDetails

    /**
     * The scholarship id fills a path resolved from the host root. projection defaults to empty.
     */
    @GET("/api/v1/scholarship/{scholarshipId}")
    suspend fun getScholarshipTestDetail(
        @Path(value = "scholarshipId") scholarshipId: String,
        @retrofit2.http.Query(value = "__projection") projection: String = ""
    ): ScholarshipTestMarketing

    /**
     * productId and couponCode are nullable with empty defaults. Omitting them sends pid= and
     * coupon= with no value, while passing an explicit null drops those keys entirely.
     */
    @GET("/api/v1/student/emis")
    suspend fun getPendingEmi(
        @retrofit2.http.Query(value = "pid") productId: String? = "",
        @retrofit2.http.Query(value = "limit") limit: Int = 4,
        @retrofit2.http.Query(value = "isSkillCourse") isSkillCourse: Boolean = false,
        @retrofit2.http.Query(value = "coupon") couponCode: String? = "",
        @retrofit2.http.Query(value = "__projection") projection: String = "",
        @retrofit2.http.Query(value = "isOfferDiscountEnable") isOfferDiscountEnable: Boolean = false
    ): InstalmentResponse

    /** The student's pending instalments of one course. */
    @GET("/api/v1/student/emis")
    suspend fun getInstalmentDetails(
        @retrofit2.http.Query(value = "pid") courseId: String
    ): InstalmentResponse
}
