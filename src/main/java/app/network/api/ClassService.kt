/*
 * Declares the Retrofit endpoints for classes and courses: enrolment and unenrolment, access
 * checks, per-student progress, search, demos, live-stream polling and paged catalogue listings.
 * Retrofit generates the implementation, so no state is shared and the calls need no fixed order.
 * Suspend methods return the parsed body or throw, while Single methods send only when subscribed
 * and report failure through onError. Some endpoints are declared more than once, in both styles
 * or with different queries.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.PostCourseEnrollmentRequestBody
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.enroll.CourseEnrollBody
import com.dornerio.tbapp.models.course.enroll.CourseEnrollResponse
import com.dornerio.tbapp.models.course.enroll.ReenrollResponse
import com.dornerio.tbapp.models.course.search.CourseSearchData
import com.dornerio.tbapp.models.courses.ClassUrlsResponse
import com.dornerio.tbapp.models.dashboard.CourseExamContentList
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.liveVideoStreamPolling.LiveStreamPollingResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.UnenrollCourseResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path here lacks a leading slash, so Retrofit appends it to the base URL's own path rather
 * than resolving it from the host root.
 */
interface ClassService {
    @GET("api/v1/classes/tsg")
    suspend fun getTsgCategory(
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): CourseCategory

    /**
     * Posts an enrolment body to the course activity URL; enrollCourseByRequest and
     * enrollCourseByRequestCall post to the same URL with a PostCourseEnrollmentRequestBody and
     * parse the reply as Enroll instead.
     */
    @POST("api/v2/courses/{courseId}/activity")
    fun enrollCourse(
        @Path("courseId") courseId: String,
        @Body body: CourseEnrollBody
    ): Single<CourseEnrollResponse>

    @POST("api/v2/courses/{courseId}/activity")
    fun enrollCourseByRequest(
        @Path("courseId") courseId: String,
        @Body body: PostCourseEnrollmentRequestBody
    ): Single<Enroll>

    /**
     * Retrofit rejects a null path value, so although courseId may be null here, a null id fails
     * the Single at subscription instead of sending a request.
     */
    @POST("api/v1/classes/{courseId}/reenroll")
    fun reenrollCourse(
        @Path("courseId") courseId: String?
    ): Single<ReenrollResponse>

    /**
     * A caller that leaves out limit sends limit=10; skip is a Long and limit an Int.
     */
    @GET("api/v1/tsg/{targetId}/targets")
    suspend fun examsCoveredDetials(
        @Path("targetId") targetId: String?,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 10,
    ): CourseExamContentList

    /**
     * All six values are non-null and always sent, including both exclusion flags and the
     * projection string.
     */
    @GET("api/v1/tsg/{courseId}/classes")
    suspend fun getTsgClasses(
        @Path("courseId") courseId: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int,
        @Query("excludeEnrolled") excludeEnrolled: Boolean,
        @Query("excludeFree") excludeFree: Boolean,
        @Query("__projection") projection: String
    ): CourseCategoriesContent

    @GET("api/v1/entities/{entityID}/m3u8")
    suspend fun getLiveStreamPolling(
        @Path("entityID") period: String?
    ): LiveStreamPollingResponse

    /**
     * supportsLesson defaults to true, so it goes out on every search unless a caller overrides
     * it; the result arrives wrapped in BaseResponse.
     */
    @GET("api/v1/search/course")
    suspend fun getCourseSearchResult(
        @Query("courseId") courseId: String,
        @Query("term") term: String,
        @Query("__projection") projection: String,
        @Query("language") language: String,
        @Query("supportsLesson") supportsLesson: Boolean = true
    ): BaseResponse<CourseSearchData>

    /**
     * Three methods share this progress URL: this suspending one returns a nullable body,
     * getClassProgress returns a nullable Single of a nullable value, and getModuleProgress a
     * Single of a non-null value.
     */
    @GET("api/v2/class/{productId}/student/{studentId}")
    suspend fun getClassProgressAsync(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String
    ): ClassProgress?

    @GET("api/v2/class/{productId}/student/{studentId}")
    fun getClassProgress(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String
    ): Single<ClassProgress?>?

    /** The Single form of getClassProgressAsync, for zipping with the curriculum. */
    @GET("api/v2/class/{productId}/student/{studentId}")
    fun getModuleProgress(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String
    ): Single<ClassProgress>

    @GET("api/v2/classUrls")
    fun getClassUrls(): Single<ClassUrlsResponse>

    /**
     * getCourseAccess asks the same access URL through a Single and sends isSkillCourse instead of
     * a projection. Leaving out projection still sends an empty __projection parameter, since
     * Retrofit drops only null query values.
     */
    @GET("api/v2/courses/{courseId}/access")
    suspend fun getClassAccess(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String ="",
    ): CourseAccessResponse

    @GET("api/v2/courses/{courseId}/access")
    fun getCourseAccess(
        @Path("courseId") courseId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): Single<CourseAccessResponse>

    @GET("api/v1/target-family-details")
    suspend fun getTargetFamilyDetails(@Query("showAllResults") showAllResults: Boolean): CoveredExamsResponse

    /**
     * getBrireRixCall hits the same endpoint but returns a Single instead of suspending.
     */
    @GET("api/v2.2/classes/{courseId}/demo")
    suspend fun getBrireRix(@Path("courseId") courseId: String): BrireRixResponse

    @POST("api/v1/classes/{courseId}/unenroll")
    suspend fun unenrollCourse(@Path("courseId") courseId:String): UnenrollCourseResponse

    @POST("api/v2/courses/{courseId}/activity")
    fun enrollCourseByRequestCall(
        @Path("courseId") courseId: String,
        @Body body: PostCourseEnrollmentRequestBody
    ): Single<Enroll>

    /**
     * Single counterpart of getBrireRix.
     */
    @GET("api/v2.2/classes/{courseId}/demo")
    fun getBrireRixCall(@Path("courseId") courseId: String): Single<BrireRixResponse>

    /**
     * Pages with Int skip and limit, unlike the Long skip of the other paged calls here;
     * targetSuperGroupIds goes out as one string.
     */
    @GET("api/v1/classes/expired")
    suspend fun getExpiredBatches(
        @Query("targetSuperGroupIds") targetSuperGroupIds: String,
        @Query("__projection") projection: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): OurSuccessfulBatch

    @GET("api/v2.2/students/me/all_classes")
    suspend fun getAllClasses(
        @Query("__projection") projection: String
    ): AllClassesData

    /**
     * The same product URL as CourseProductService.getCourse, but with no query parameters and a
     * Single result.
     */
    @GET("api/v2_1/products/{courseId}")
    fun getCourseProduct(@Path("courseId") courseId: String): Single<CourseResponse>

    /**
     * Reads the demo under api/v2.2/products and parses it into BrireRixResponse, the same type
     * getBrireRix reads from api/v2.2/classes.
     */
    @GET("api/v2.2/products/{courseId}/demo")
    suspend fun getProductDemo(@Path("courseId") courseId: String): BrireRixResponse

}
