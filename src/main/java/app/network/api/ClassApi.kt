/*
 * Declares the Retrofit endpoints for a class or course: announcements, leaderboard, stats,
 * attendance, product details, schedules, current activity and the dashboard. Retrofit builds each
 * HTTP request from the annotations. Suspend methods return the parsed body and throw on an HTTP
 * error. The Single variants send nothing until subscribed and report errors through onError.
 * Several routes are declared more than once, with different return styles or projections. Paths
 * with a leading slash resolve from the host root, while the others resolve against the base URL's
 * path.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassApi {

    /**
     * This sends the same request as fetchAnnouncements, and getAnnouncementsRx sends it as a
     * Single. Both docId and collection are non-null Kotlin strings, so each call carries both
     * query parameters.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun getAnnouncements(
        @Query("docId") id: String,
        @Query("collection") collection: String
    ): GetAnnouncementsResponse

    /**
     * Kotlin callers may leave out limit and projection, but Retrofit still sends every parameter.
     * For example, getClassLeaderboard("c1", "f", 20) requests
     * api/v1/class/c1/leaderboard/me?fields=f&skip=20&limit=10 plus the __projection parameter.
     */
    @GET("api/v1/class/{classId}/leaderboard/me")
    suspend fun getClassLeaderboard(
        @Path("classId") classId: String,
        @Query("fields") fields: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = ""
    ): ClassLeaderboard

    /**
     * This takes only the class id, and the student side of the route is the fixed me segment.
     */
    @GET("api/v1/class/{classId}/stats/me")
    suspend fun getClassStats(@Path("classId") classId: String): SelectDashboardLeaderboardData

    /**
     * The projection has no default here, so every caller must pass one, and the reply is parsed
     * as a course response rather than a schedule.
     */
    @GET("api/v2_1/products/{classId}")
    suspend fun getCourseDetails(
        @Path("classId") classId: String,
        @Query("__projection") projection: String
    ): CourseResponse

    /**
     * The attendance is scoped by the class path segment and the fixed me segment, with no query
     * parameters.
     */
    @GET("api/v1/class/{classId}/attendance/me")
    suspend fun getClassAttendance(@Path("classId") classId: String): ClassAttendance

    /**
     * This uses the same products path as getCourseDetails and getSelvoLiaSchedule. Only
     * the projection and the response type differ, so the projection decides which fields the
     * schedule model receives.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseSchedule(
        @Path("courseId") courseId: String,
        @Query("__projection")projection: String
    ): SelvoLiaScheduleResponse

    /**
     * This builds exactly the same request as getClassSchedule, and getClassScheduleRx builds it
     * as a Single. modulesFrom and modulesTo go out as the raw strings the caller formats.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassScheduleDetails(
        @Query("classId") id: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse

    /**
     * This is identical to getClassScheduleDetails in route, parameters and response. Every
     * parameter is required, and supportsLesson is sent as true or false.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassSchedule(
        @Query("classId") id: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse

    /**
     * The class id travels as a query parameter here, not as a path segment as in the class routes
     * above.
     */
    @GET("api/v1/students/me/current-activity")
    suspend fun getCurrentActivity(
        @Query("classId") classId: String
    ): CurrentActivityData

    /**
     * This is the Rx form of the products request, and it carries no __projection parameter at
     * all. The reply is parsed into the same schedule model as getCourseSchedule.
     */
    @GET("api/v2_1/products/{courseId}")
    fun getSelvoLiaSchedule(
        @Path("courseId") courseId: String
    ): Single<SelvoLiaScheduleResponse>

    /**
     * This has the same route, queries and response type as getAnnouncements.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun fetchAnnouncements(
        @Query("docId") id: String,
        @Query("collection") collection: String
    ): GetAnnouncementsResponse

    /**
     * This is the Rx counterpart of getClassLeaderboard but has no defaults, so callers must
     * supply limit and projection themselves.
     */
    @GET("api/v1/class/{classId}/leaderboard/me")
    fun getClassLeaderboardRx(
        @Path("classId") classId: String,
        @Query("fields") fields: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): Single<ClassLeaderboard>

    /**
     * This is the Single form of the announcements request, so a non-2xx reply reaches the
     * subscriber as onError instead of a thrown exception.
     */
    @GET("/api/v1/gen-announcements")
    fun getAnnouncementsRx(
        @Query("docId") id: String,
        @Query("collection") collection: String
    ): Single<GetAnnouncementsResponse>

    /**
     * supportsLesson defaults to true for Kotlin callers and is always sent. The path segment is
     * filled from productId, under the plural classes route.
     */
    @GET("api/v1/classes/{productId}/dashboard")
    fun getSelvoLiaDashboard(
        @Path("productId") productId: String,
        @Query("supportsLesson") supportsLessons: Boolean = true
    ): Single<SelvoLiaDashboardResponse>

    /**
     * This is the Rx version of the class-schedule request and matches getClassSchedule parameter
     * for parameter.
     */
    @GET("api/v1/students/me/class-schedule")
    fun getClassScheduleRx(
        @Query("classId") id: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): Single<DailyScheduleClassResponse>

}
