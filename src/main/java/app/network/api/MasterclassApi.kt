package app.network.api

import app.course.MasterclassAnalyticsConfig
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit API interface for MasterClass operations
 */
interface MasterclassApi {

    /**
     * Get lessons for a specific series
     */
    @GET("api/v1/mclass-series/{masterclassId}/lessons")
    suspend fun getSeriesLessons(
        @Path("masterclassId") masterclassId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = MasterclassAnalyticsConfig.lessonsProjection
    ): LessonsModel

    /**
     * Get lessons from super groups
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getSuperGroupLessons(
        @Query("superGroupId") superGroupId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("isForYou") isForYou: Boolean,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = MasterclassAnalyticsConfig.lessonsProjection,
        @Query("isSkillCourse") skillCourse: Boolean = false
    ): LessonsModel

    /**
     * Get lessons by target ID
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getTargetLessons(
        @Query("targetId") targetId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = MasterclassAnalyticsConfig.lessonsProjection,
        @Query("isSkillCourse") skillCourse: Boolean = false
    ): LessonsModel

    /**
     * Get lessons for goals
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getGoalLessons(
        @Query("goalIds") goalIds: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = MasterclassAnalyticsConfig.lessonsProjection,
        @Query("isSkillCourse") skillCourse: Boolean = false
    ): LessonsModel

    /**
     * Get lessons for courses
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getCourseLessons(
        @Query("courseIds") courseIds: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = MasterclassAnalyticsConfig.lessonsProjection,
        @Query("isSkillCourse") skillCourse: Boolean = false
    ): LessonsModel

    /**
     * Enroll in a masterclass series
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun enrollInMasterclass(
        @Path("masterclassId") masterclassId: String,
        @Body enrollRequest: EnrolledReqModel
    ): EnrolledModel

    /**
     * Set a reminder for a masterclass
     */
    @POST("/api/v1/reminders")
    suspend fun createReminder(@Body reminderRequest: RequestBody): RemindMeModel

    /**
     * Get ongoing masterclass series
     */
    @GET("/api/v1/mclass-series/ongoing")
    suspend fun getOngoingSeries(
        @QueryMap(encoded = true) filters: Map<String, String>,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("isForYou") isForYou: Boolean,
        @Query("__projection") projection: String = "{\"ongoingSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1},\"isEnrolled\":1,\"marketingDetails\":{\"thumb\":1,\"pitchImage\":1,\"seriesImage\":1},\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1}}}",
        @Query("isSkillCourse") skillCourse: Boolean = false
    ): OngoingSeriesModel

    /**
     * Get all super groups
     */
    @GET("/api/v1/mclass-series/super-groups")
    suspend fun getSuperGroups(
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): MCSuperGroupModel

    /**
     * Get series details
     */
    @GET("/api/v1/mclass-series/{masterclassId}")
    suspend fun getSeriesDetails(
        @Path("masterclassId") masterclassId: String,
        @Query("__projection") projection: String = MasterclassAnalyticsConfig.seriesProjection
    ): SeriesDetailsModel
}
