/*
 * Posts a countdown notification. The collapsed view shows the title, the message and a timer, and
 * the expanded view adds a banner image. show checks the notification preference and fills in a
 * default title. It builds both views, wraps them in DecoratedCustomViewStyle so the system draws
 * the standard header, and posts the result. The timer and the scheduled worker both take
 * model.time in minutes, so the countdown reaches zero about when the worker is due.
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

class TimerExpandedNotifier : BaseNotifier() {

    private fun buildCollapsedTimerViews(
        context: Context,
        model: CustomNotificationModel
    ): RemoteViews {

        val duration = model.time ?: 0L
        val views = RemoteViews(context.packageName, R.layout.push_notification_layout1)
        // The chronometer base is now plus the duration in milliseconds; for example, time 5 gives
        // elapsedRealtime() + 300000. The product is a Long because duration is a Long.
        val stopTime = SystemClock.elapsedRealtime() + 60 * duration * 1000

        views.run {
            // elapsedRealtime is used because the chronometer base has to be on that clock and not
            // on wall-clock time.
            setChronometer(ViewIds.timer, stopTime, null, true)
            if (isNougatOrLater()) {
                setChronometerCountDown(ViewIds.timer, true)
            }
            // The timer is hidden when there is no duration, and before API 24, where it could not
            // count down and would count up instead.
            setViewVisibility(ViewIds.timer, when (duration) {
                0L -> View.GONE
                else -> if (isNougatOrLater()) View.VISIBLE else View.GONE
            })
            // Title and message are parsed as HTML, so inline tags such as bold render as styling
            // and do not appear as text.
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

        val views = RemoteViews(context.packageName, R.layout.push_notification_layout3_expanded)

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
            // The expanded banner prefers bitmapBig, then bitmapSmall, then the general bitmap,
            // then the default drawable.
            val bitmapToDisplay = model.bitmapBig
                ?: (model.bitmapSmall ?: (model.bitmap ?: loadDefaultBitmap(context)))
            setImageViewBitmap(ViewIds.banner_iv, bitmapToDisplay)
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

        // bigRemoteViews holds the collapsed layout and goes into setCustomContentView;
        // smallRemoteViews holds the expanded layout with the image.
        val bigRemoteViews = buildCollapsedTimerViews(context, customNotificationModel)
        val smallRemoteViews = buildExpandedTimerViews(context, customNotificationModel)

        createBuilder(context, customNotificationModel)?.run {
            setCustomContentView(bigRemoteViews)
                .setCustomBigContentView(smallRemoteViews)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            showNotification(context, this, customNotificationModel)

            //check if duration is set then schedule notification worker
            customNotificationModel.time?.let { duration ->
                scheduleNotificationWorker(context, duration, customNotificationModel.id)
            }
        }
    }
}
