/*
 * Suspend endpoints for one student's notifications, keyed by the student id in the path: the
 * count, paging through the list, and deleting.
 */
package app.network.api

import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    /**
     * isSkillCourse is written into the query as the text true or false.
     */
    @GET("api/v2/students/{sid}/notification/count")
    suspend fun getNotificationCount(@Path("sid") id: String, @Query("isSkillCourse") isSkillCourse: Boolean): NotificationCountResponse

    /**
     * skip and limit pass through unchanged. For example, skip 20 with limit 10 produces
     * skip=20&limit=10.
     */
    @GET("api/v2/students/{sid}/notification")
    suspend fun getNotifications(@Path("sid") id: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int): NotificationResponse

    /**
     * The activities to delete go in one query string value, and the DELETE carries no body.
     */
    @DELETE("api/v2/students/{sid}/notification")
    suspend fun deleteNotifications(@Path("sid") id: String,
        @Query("activities") activities: String): NotificationDeleteResponse
}
