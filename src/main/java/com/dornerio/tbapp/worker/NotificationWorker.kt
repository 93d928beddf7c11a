/*
 * WorkManager task that cancels one notification, whose id comes from the input data, and then
 * reports success.
 */
package com.dornerio.tbapp.worker

import android.app.NotificationManager
import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class NotificationWorker(private val context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {

    override fun doWork(): Result {
        // A missing "id" key falls back to 0, so notification 0 is the one cancelled.
        val id = inputData.getInt("id", 0)
        val notificationManager= context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
        return Result.success()
    }
}
