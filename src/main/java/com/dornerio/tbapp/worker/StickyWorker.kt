/*
 * WorkManager task that makes an ongoing notification dismissible. It finds the active
 * notification with the input id, clears its ongoing flag and posts it again under the same id.
 */
package com.dornerio.tbapp.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class StickyWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        return try {
            val notificationId: Int = inputData.getInt("id", 0)
            clearStickyFlag(notificationId)
            Result.success()
        } catch (e: Exception) {
            // Failures also report success, so WorkManager does not retry the job.
            Result.success()
        }
    }

    private fun clearStickyFlag(id: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Matches by id alone; if no active notification has that id, for example because it was
        // already dismissed, nothing is re-posted.
        val notification = notificationManager.activeNotifications.firstOrNull{it.id == id}

        // Re-post the active notification with its ongoing flag cleared so it is no longer sticky
        notification?.let{statusBarNotification ->
            statusBarNotification.notification.flags = statusBarNotification.notification.flags and Notification.FLAG_ONGOING_EVENT.inv()
            notificationManager.notify(id,statusBarNotification.notification)
        }
    }
}
