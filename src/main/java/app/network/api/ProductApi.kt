/*
 * Declares Retrofit endpoints for product details, product subjects, lesson progress, course and
 * product modules, videos, class demos and class overviews. Most are suspend functions;
 * getProductSubjectsList and getCourseProduct return cold RxJava Singles that send on
 * subscription. Some pairs share a URL and differ only in call style or decoded type: the subject
 * pair on v2 products, and getProductDetails with getCourseProduct on v2.1 products. The module,
 * video and demo calls all take a projection string, which sets the fields the response carries.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.DalteViaOverviewResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.passes.PassProductResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {

    /**
     * The single string is sent unchanged as the pIds value.
     */
    @GET("api/v2/products/tbpasses")
    suspend fun getTbPasses(@Query("pIds") productId: String) : EventGsonTBPasses

    /**
     * countRequired goes out as true or false; getProductSubjectsList is the Single form of this
     * same request.
     */
    @GET("api/v2/products/{productId}/subjects")
    suspend fun getProductSubjects(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean,
        @Query("__projection") projection: String
    ): SubjectFilterResponse

    /**
     * A null lessonId makes Retrofit throw IllegalArgumentException from the suspend call instead
     * of sending a request.
     */
    @GET("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun getLessonProgress(
        @Path("lessonId") lessonId: String?
    ): GetLessonProgress

    /**
     * lessonId is sent twice over: classId and entityId fill path segments, and lessonId is also
     * added as a query parameter.
     */
    @GET("api/v1/class/{classId}/entity/{entityId}")
    suspend fun getCourseModule(
        @Path("classId") classId: String, @Path("entityId") entityId: String,
        @Query("__projection") projection: String, @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    @GET("api/v2/products/{productId}/subjects")
    fun getProductSubjectsList(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean,
        @Query("__projection") projection: String
    ): Single<SubjectFilterResponse>

    /**
     * Same shape as getCourseModule but under the products path; both decode into
     * CourseModuleResponse.
     */
    @GET("api/v1/products/{classId}/entity/{entityId}")
    suspend fun getProductModule(
        @Path("classId") classId: String, @Path("entityId") entityId: String,
        @Query("__projection") projection: String, @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    /**
     * Video lookups also decode into CourseModuleResponse, and the lesson and parent identifiers
     * are sent as separate query keys.
     */
    @GET("api/v2.2/videos/{videoId}")
    suspend fun getVideo(
        @Path("videoId") videoId: String, @Query("lessonId") lessonId: String,
        @Query("parentId") parentId: String, @Query("parentType") parentType: String,
        @Query("__projection") projection: String
    ): CourseModuleResponse

    @GET("api/v2.1/products/{pitchCid}")
    suspend fun getProductDetails(
        @Path("pitchCid") productId: String,
        @Query("__projection") projection: String
    ): ProductResponseModel

    @GET("api/v2.2/products/{productId}")
    suspend fun getPassProduct(
        @Path("productId") productId: String
    ): PassProductResponse

    @GET("api/v2.2/classes/{courseId}/demo")
    suspend fun getBrireRix(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String
    ): BrireRixResponse

    /**
     * Same URL as getProductDetails, but the body decodes into CourseResponse and is delivered
     * through a Single.
     */
    @GET("api/v2.1/products/{productId}")
    fun getCourseProduct(
        @Path("productId") productId: String,
        @Query("__projection") projection: String
    ): Single<CourseResponse>

    /**
     * ids goes out as one query value, on the same path that CoursesApi.getCourses uses.
     */
    @GET("api/v2.1/classes")
    suspend fun getCourseOverview(
        @Query("ids") ids: String,
        @Query("__projection") projection: String,
        @Query("goalIds") goalIds: String
    ): DalteViaOverviewResponse
}
