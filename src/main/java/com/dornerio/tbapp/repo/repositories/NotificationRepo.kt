/*
 * Wraps the notification API for the current user. Each suspend call switches to ioDispatcher,
 * runs the request in an async block that is awaited at once, and sends the user id stored in
 * AppPreferences. Deletion also writes the caller's list position onto the response it returns.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.NotificationApi
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences

class NotificationRepo: BaseRepo() {

    private val notificationApi = getRetrofit().create(NotificationApi::class.java)

    fun getApi() = notificationApi

    suspend fun getNotification(page: Int, limit: Int): NotificationResponse =
        withContext(ioDispatcher) {
            // The async is awaited immediately, so each request still finishes before the method
            // returns and nothing runs concurrently.
            async {
                getApi().getNotifications(
                    AppPreferences.getUserId(),
                    page, limit
                )
            }.await()
        }

    /**
     * markAsNotSeenOnly defaults to false and is passed to the API unchanged.
     */
    suspend fun getNotificationCount(markAsNotSeenOnly: Boolean = false): NotificationCountResponse =
        withContext(ioDispatcher) {
            async {
                getApi().getNotificationCount(
                    AppPreferences.getUserId(),
                    markAsNotSeenOnly
                )
            }.await()
        }

    suspend fun deleteNotification(notificationId: String, position: Int): NotificationDeleteResponse =
        withContext(ioDispatcher) {
            val response = async {
                getApi().deleteNotifications(
                    AppPreferences.getUserId(),
                    notificationId
                )
            }
            withDeletePosition(response.await(), position)
        }

    /**
     * Mutates and returns the same response object; the position is never sent to the server.
     */
    private fun withDeletePosition(response: NotificationDeleteResponse, position: Int): NotificationDeleteResponse {
        response.deletePosition = position
        return response
    }
}
