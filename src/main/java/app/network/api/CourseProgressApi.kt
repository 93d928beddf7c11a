/*
 * Retrofit endpoints, each marked deprecated, that read a student's progress in a class schedule
 * or in one lesson.
 */
package app.network.api

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface CourseProgressApi {
    /**
     * This is the RxJava form of the request that getSelvoLiaScheduleProgressSuspend makes as a
     * suspend call.
     */
    @Deprecated("")
    @GET("api/v2/class/{productId}/student/{studentId}")
    fun getSelvoLiaScheduleProgress(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String
    ): Single<SelvoLiaScheduleProgressResponse?>

    @Deprecated("")
    @GET("api/v2/class/{productId}/student/{studentId}")
    suspend fun getSelvoLiaScheduleProgressSuspend(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String
    ): SelvoLiaScheduleProgressResponse

    /**
     * The leading slash makes this path resolve from the host root instead of below any path in
     * the base URL.
     */
    @Deprecated("")
    @GET("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun getLessonProgress(@Path("lessonId") lessionId: String): GetLessonProgress?

}
