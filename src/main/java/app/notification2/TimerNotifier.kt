/*
 * Posts a countdown notification built from the same pieces as the expanded timer notifier, but
 * neither view has an image. The collapsed and expanded layouts both carry title, message and
 * timer. show checks the preference, defaults the title, builds the views and asks BaseNotifier
 * for a builder. It then posts the notification and schedules the worker for model.time minutes.
 */
package app.notification2

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import com.dornerio.tbapp.R
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.customNotification.CustomNotificationModel
import app.goalstate.AppPreferences
import android.text.TextUtils

class TimerNotifier : BaseNotifier() {

    private fun buildCollapsedTimerViews(
        context: Context,
        model: CustomNotificationModel
    ): RemoteViews {

        val duration = model.time ?: 0L
        val views = RemoteViews(context.packageName, R.layout.push_notification_layout1)
        // A missing time becomes 0; the base is then simply now and the timer is hidden below.
        // With time 2, the base is now + 120000 ms.
        val stopTime = SystemClock.elapsedRealtime() + 60 * duration * 1000

        views.run {
            // The chronometer is started here; the countdown flag set right after makes it show
            // the time left until the base.
            setChronometer(ViewIds.timer, stopTime, null, true)
            if (isNougatOrLater()) {
                setChronometerCountDown(ViewIds.timer, true)
            }
            // The timer is shown only with a positive duration on API 24 or later, since older
            // versions cannot count down.
            setViewVisibility(ViewIds.timer, when (duration) {
                0L -> View.GONE
                else -> if (isNougatOrLater()) View.VISIBLE else View.GONE
            })
            // HTML in the title and message renders as styled text through the legacy parsing
            // mode.
            val title = HtmlCompat.fromHtml(model.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val description = HtmlCompat.fromHtml(model.msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
            setTextViewText(ViewIds.subtitle_tv, description)
            setTextViewText(ViewIds.title_tv, title)
        }

        return views
    }


    private fun buildExpandedTimerViews(
        context: Context,
        model: CustomNotificationModel
    ): RemoteViews {

        val duration = model.time ?: 0L

        // The expanded layout differs from the collapsed one only in its resource; it is filled
        // with the same chronometer and text settings.
        val views = RemoteViews(context.packageName, R.layout.push_notification_layout1_expanded)

        val stopTime = SystemClock.elapsedRealtime() + 60 * duration * 1000
        views.run {
            setChronometer(ViewIds.timer, stopTime, null, true)
            if (isNougatOrLater()) {
                setChronometerCountDown(ViewIds.timer, true)
            }
            setViewVisibility(ViewIds.timer, when (duration) {
                0L -> View.GONE
                else -> if (isNougatOrLater()) View.VISIBLE else View.GONE
            })
            val title = HtmlCompat.fromHtml(model.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val description = HtmlCompat.fromHtml(model.msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
            setTextViewText(ViewIds.subtitle_tv, description)
            setTextViewText(ViewIds.title_tv, title)
        }

        return views
    }

    fun show(
        context: Context,
        customNotificationModel: CustomNotificationModel
    ) {

        if (!AppPreferences.isNotificationEnabled()) {
            return
        }

        if (TextUtils.isEmpty(customNotificationModel.title)) {
            customNotificationModel.title = "Quizora"
        }

        // bigRemoteViews is the collapsed view and is set as the normal content; smallRemoteViews
        // is the expanded one.
        val bigRemoteViews = buildCollapsedTimerViews(context, customNotificationModel)
        val smallRemoteViews = buildExpandedTimerViews(context, customNotificationModel)

        createBuilder(context, customNotificationModel)?.run {
            setCustomContentView(bigRemoteViews)
                .setCustomBigContentView(smallRemoteViews)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            showNotification(context, this, customNotificationModel)

            //check if duration is set then schedule notification worker
            customNotificationModel.time?.let { duration ->
                scheduleNotificationWorker(context, duration,customNotificationModel.id)
            }
        }
    }
}
