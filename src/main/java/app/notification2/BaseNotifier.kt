/*
 * Shared plumbing for the notifier subclasses. createBuilder sets up a NotificationCompat.Builder
 * with common settings, and as a side effect it schedules a StickyWorker for sticky models.
 * Subclasses then add their content views and call showNotification, which registers the channel
 * and posts the notification under the model id. After that they may call
 * scheduleNotificationWorker. Both worker kinds are one-shot requests whose delay is in minutes,
 * and the notification id goes into both the input data and the tag, such as "StickyWorker12".
 */
package app.notification2

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.work.futures.WorkScheduler
import com.dornerio.tbapp.analytics.R
import com.dornerio.tbapp.customNotification.CustomNotificationModel
import com.dornerio.tbapp.worker.NotificationWorker
import com.dornerio.tbapp.worker.StickyWorker
import app.goalstate.AppPreferences
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class BaseNotifier {

    /**
     * Example: stickyTill 30 runs StickyWorker after 30 minutes with id, channelId and stickyTill
     * as input; zero or negative values schedule nothing.
     */
    private fun scheduleStickyWorker(context: Context, channelId: String, stickyTill: Long,id : Int) {

        if (stickyTill <= 0) return

        val data = Data.Builder()
            .putInt("id", id)
            .putString("channelId", channelId)
            .putLong("stickyTill", stickyTill)
            .build()

        val stickyWorker = OneTimeWorkRequest.Builder(StickyWorker::class.java)
            .setInitialDelay(stickyTill, TimeUnit.MINUTES)
            .setInputData(data)
            .addTag("StickyWorker$id")
            .build()

        WorkScheduler.getInstance(context).schedule(stickyWorker)
    }

    @SuppressLint("WrongConstant")
    fun showNotification(
        context: Context, builder: NotificationCompat.Builder,
        customModel: CustomNotificationModel
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = customModel.channel

        // Notification channels exist only from API 26; on older versions the builder's priority
        // controls how the notification behaves instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the model's channel id turned into a string, and the same string
            // is passed to the builder in createBuilder.
            builder.setChannelId(notificationChannel.id.toString())

            // first param is channel ID
            val channel = NotificationChannel(
                notificationChannel.id.toString(),
                notificationChannel.name,
                notificationChannel.importance
            )

            channel.description = notificationChannel.description

            val importantFeatures = LongArray(2) // creates long array with 2 values default 0

            val isVibrationAllowed = AppPreferences.isVibrationEnabled()

            // The pattern is [0, 300]: no delay, then 300 ms of vibration. With vibration disabled
            // it is [0, 0], and vibration is also switched off on the channel.
            importantFeatures[0] = 0L
            importantFeatures[1] =
                if (isVibrationAllowed) 300L else 0L

            channel.vibrationPattern = importantFeatures

            channel.enableVibration(isVibrationAllowed)

            channel.setShowBadge(false) // hide unread badge

            // This runs on every post. The system keeps the settings of a channel that already
            // exists, so changes to vibration may not apply to a channel created earlier.
            notificationManager.createNotificationChannel(channel)
        }

        val notification = builder.build()

        // Posting with the same model id replaces any notification already shown under that id.
        notificationManager.notify(customModel.id, notification)
    }


    fun createBuilder(
        context: Context?,
        notificationModel: CustomNotificationModel
    ): NotificationCompat.Builder? {
        // Returns null, and so posts nothing, when there is no context or the channel id string is
        // empty.
        if (context == null || notificationModel.channel.id.toString()?.isEmpty() == true) {
            return null
        }
        val builder = NotificationCompat.Builder(context, notificationModel.channel.id.toString())
        builder.run {
            setWhen(System.currentTimeMillis())
            this.color = ContextCompat.getColor(context, R.color.testbook_blue)
            this.setSmallIcon(R.drawable.ic_notification)
            // PRIORITY_HIGH matters only below API 26; from API 26 the channel importance set in
            // showNotification applies.
            priority = Notification.PRIORITY_HIGH
            setCategory(Notification.CATEGORY_PROMO)
            setWhen(Date().time)
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            this.setShowWhen(true)
            // Sticky notifications are ongoing and cannot be swiped away; setAutoCancel still
            // removes them when tapped.
            setOngoing(notificationModel.isSticky)

            setDeleteIntent(notificationModel.deletIntent)
            setContentIntent(notificationModel.pendingIntent)

            // A null stickyTill counts as 0, so the sticky worker is queued only when the model is
            // sticky and stickyTill is positive.
            if (notificationModel.isSticky && (notificationModel.stickyTill ?: 0) > 0) {
                scheduleStickyWorker(
                    context,
                    notificationModel.channel.id.toString(),
                    notificationModel.stickyTill ?: 0,
                    notificationModel.id
                )
            }
        }
        return builder
    }

    /**
     * time is in minutes; for example, 15 runs NotificationWorker 15 minutes later with time and
     * id as input and the tag "NotificationWorker<id>".
     */
    fun scheduleNotificationWorker(context: Context, time: Long, id : Int) {

        if(time <= 0) return

        val data = Data.Builder()
            .putLong("time", time)
            .putInt("id", id)
            .build()
        val notificationWorker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(time, TimeUnit.MINUTES)
            .setInputData(data)
            .addTag("NotificationWorker$id")
            .build()
        WorkScheduler.getInstance(context).schedule(notificationWorker)
    }


    fun loadDefaultBitmap(context: Context): Bitmap =
        BitmapFactory.decodeResource(
            context.resources, com.dornerio.tbapp.resource_module.R.drawable.bg_black_select
        )


    /**
     * API 24 is the first level with Chronometer countdown support, which the timer notifiers
     * check before calling setChronometerCountDown.
     */
    fun isNougatOrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

}
