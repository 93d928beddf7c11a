/*
 * Posts a banner notification whose collapsed and expanded content both use the same image-only
 * layout and differ only in which bitmap they prefer. show returns early if notifications are
 * disabled in AppPreferences. Otherwise it fills a default title and bitmap into the model and
 * builds both views. It then gets a builder from createBuilder and posts it with showNotification.
 * When the model carries a time, it also queues the delayed worker.
 */
package app.notification2

import android.content.Context
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.dornerio.tbapp.R
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.customNotification.CustomNotificationModel
import app.goalstate.AppPreferences

class BannerStyleNotifier : BaseNotifier() {

    private fun buildSmallBannerViews(
        context: Context,
        model: CustomNotificationModel
    ): RemoteViews {

        val views = RemoteViews(context.packageName, R.layout.push_notification_layout2)

        // Collapsed view: prefers bitmapSmall, then the general bitmap, then the default drawable.
        val bitmapToDisplay = model.bitmapSmall ?: model.bitmap ?: loadDefaultBitmap(context)

        views.setImageViewBitmap(ViewIds.banner_iv, bitmapToDisplay)

        return views
    }

    private fun buildBigBannerViews(
        context: Context,
        model: CustomNotificationModel
    ): RemoteViews {

        val views = RemoteViews(context.packageName, R.layout.push_notification_layout2)

        // Expanded view: prefers bitmapBig, then the general bitmap, then the default drawable.
        val bitmapToDisplay = model.bitmapBig ?: model.bitmap ?: loadDefaultBitmap(context)

        views.setImageViewBitmap(ViewIds.banner_iv, bitmapToDisplay)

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
            // The default title is written into the caller's model, so it stays set after show
            // returns.
            customNotificationModel.title = "Quizora"
        }

        if (customNotificationModel.bitmap == null) {
            // Because bitmap is filled here, the loadDefaultBitmap fallbacks in the two builders
            // are not reached when they are called from show.
            customNotificationModel.bitmap = loadDefaultBitmap(context)
        }

        val bigRemoteViews = buildBigBannerViews(context, customNotificationModel)
        val smallRemoteViews = buildSmallBannerViews(context, customNotificationModel)

        // createBuilder returns null for a null context or an empty channel id; in that case
        // nothing is posted and no worker is scheduled.
        createBuilder(context, customNotificationModel)?.run {
            setCustomContentView(smallRemoteViews)
                .setCustomBigContentView(bigRemoteViews)
                .setColor(NotificationCompat.COLOR_DEFAULT)
                .setStyle(null)
            showNotification(context, this, customNotificationModel)

            //check if duration is set then schedule notification worker
            customNotificationModel.time?.let { duration ->
                scheduleNotificationWorker(context, duration,customNotificationModel.id)
            }
        }
    }

}
