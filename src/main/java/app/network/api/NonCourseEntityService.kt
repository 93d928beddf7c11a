/*
 * Suspending Retrofit calls for lessons and masterclass series outside a course: the next activity
 * after a lesson module, lesson details, promotional lessons, series details, and posting activity
 * on a series. getNextModuleDetails and getLessonNextActivity hit the same path with different
 * queries: the first sends parentType, and the second sends courseId and passes productId as
 * parentId. Paths that start with a slash resolve from the host root, and the others resolve
 * against the base URL's path.
 */
package app.network.api

import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons.SylaLiaResponse
import app.course.MasterclassAnalyticsConfig
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NonCourseEntityService {

    @GET("api/v2.2/lessons/{lessonId}/next-activity")
    suspend fun getNextModuleDetails(
        @Path("lessonId") lId: String,
        @Query("parentType") parentType: String,
        @Query("moduleId") moduleId: String,
        @Query("parentId") pId: String
    ): OnGetNextModuleDetails

    /**
     * Retrofit rejects a null mid before sending, because path values may not be null; the JSON
     * content type is fixed by the header.
     */
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    @Headers("Content-Type: application/json")
    suspend fun postMasterclassActivity(
        @Path("masterclassId") mid: String?,
        @Body enrolledReqModel: EnrolledReqModel
    ): EnrolledModel



    /**
     * lId fills the path and lessonId repeats as a query, while null query values are dropped; the
     * Response return lets callers read the status and error body instead of catching an
     * exception.
     */
    @GET("api/v2.2/lessons/{lessonId}")
    suspend fun getCheckForNonCourseEntities(
        @Path("lessonId") lId: String?,
        @Query("lessonId") lessonId: String?,
        @Query("parentType") parentType: String?,
        @Query("parentId") parentId: String?,
        @Query("__projection") projection: String = ""
    ): Response<OnGetLessonDetailsForNonCourseEntities>

    /**
     * videoLessonIds carries every requested lesson in one query string.
     */
    @GET("api/v1/promotional-entity/lessons")
    suspend fun getPromotionalLessons(
        @Query("lessonIds") videoLessonIds: String,
        @Query("__projection") projection: String
    ): SylaLiaResponse

    /** A masterclass series (its marketing details and properties), as MasterclassApi gives it. */
    @GET("/api/v1/mclass-series/{masterclassId}")
    suspend fun getSeriesDetails(
        @Path("masterclassId") masterclassId: String?,
        @Query("__projection") projection: String = MasterclassAnalyticsConfig.seriesProjection
    ): SeriesDetailsModel

    /** The activity after a lesson's module, with the course and product it is opened from. */
    @GET("api/v2.2/lessons/{lessonId}/next-activity")
    suspend fun getLessonNextActivity(
        @Path("lessonId") lessonId: String?,
        @Query("courseId") courseId: String?,
        @Query("parentId") productId: String?,
        @Query("moduleId") moduleId: String?
    ): OnGetNextModuleDetails
}
