/*
 * Custom render callback for WebEngage pushes. It turns PushNotificationData into a
 * CustomNotificationModel and picks a notifier by the "UI" value in customData. onRender builds
 * the click and delete intents first, then the model, then dispatches. It returns true only when
 * one of the three notifiers was chosen. Rerender requests are always declined.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import com.dornerio.tbapp.customNotification.CustomNotificationModel
import com.dornerio.tbapp.general.Common
import com.webengage.sdk.android.PendingIntentFactory
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.CustomPushRender
import com.webengage.sdk.android.callbacks.CustomPushRerender
import app.notification.NotificationChannelInfo

class WebEngagePushRenderer : CustomPushRender, CustomPushRerender {

    /**
     * An empty or missing URL returns null from inside the argument expression, so no download is
     * tried.
     */
    private fun loadBigPicture(data: PushNotificationData): Bitmap? {
        val url = data.bigPictureStyleData.bigPictureUrl
        return Common.downloadBitmap(
            if (!url.isNullOrEmpty()) url else return null
        )
    }

    private fun buildClickIntent(context: Context, data: PushNotificationData): PendingIntent =
        PendingIntentFactory.constructPushClickPendingIntent(
            context,
            data,
            data.primeCallToAction,
            true
        )

    /**
     * Custom data values are read as strings, with defaults for missing keys: channelId "0",
     * priority "4", id "0", time "0", sticky "false", stickyTill "0". Text that is not a number
     * throws NumberFormatException, which onRender catches.
     */
    private fun buildModel(
        data: PushNotificationData,
        clickIntent: PendingIntent,
        deleteIntent: PendingIntent
    ): CustomNotificationModel {

        val channel = NotificationChannelInfo(
            data.title,
            (data.customData["channelId"] as String? ?: "0").toInt(),
            data.contentText,
            (data.customData["priority"] as? String ?: "4").toInt()
        )

        val bigIcon = data.customData["imgBig"] as String? ?: ""
        val smallIcon = data.customData["imgSmall"] as String? ?: ""

        // Each non-empty image URL leads to its own Common.downloadBitmap call, so a push can
        // start up to three downloads.
        val bitmapBig = if (bigIcon.isNotEmpty()) Common.downloadBitmap(bigIcon) else null

        val bitmapSmall = if (smallIcon.isNotEmpty()) Common.downloadBitmap(smallIcon) else null

        val id = (data.customData["id"] as String? ?: "0").toInt()

        val bitmap = loadBigPicture(data)

        val time: Long = (data.customData["time"] as String? ?: "0").toLong()

        // toBoolean gives true only for "true" in any letter case; anything else means not sticky.
        val isSticky: Boolean = (data.customData["sticky"] as String? ?: "false").toBoolean()

        val stickyTill: Long = (data.customData["stickyTill"] as String? ?: "0").toLong()

        return CustomNotificationModel(
            channel,
            id,
            clickIntent,
            deleteIntent,
            bitmap,
            bitmapBig,
            bitmapSmall,
            data.contentText,
            data.title,
            time,
            isSticky,
            stickyTill,
            data
        )
    }

    override fun onRender(context: Context?, pushNotification: PushNotificationData?): Boolean {
        if (pushNotification == null || context == null) {
            Log.d(
                "tbApp",
                "Notification error: context is -> $context pushNotification data is -> $pushNotification"
            )
            return false
        }

        val clickIntent = buildClickIntent(context, pushNotification)
        val deleteIntent =
            PendingIntentFactory.constructPushDeletePendingIntent(context, pushNotification)

        // Only NumberFormatException is caught; when it happens nothing is shown and false is
        // returned.
        val model = try {
            buildModel(pushNotification, clickIntent, deleteIntent)
        } catch (e: NumberFormatException) {
            Log.d("tbApp", "Notification error: invalid custom data -> ${e.message}")
            return false
        }

        // "1" selects TimerNotifier, "2" BannerStyleNotifier and "3" TimerExpandedNotifier. A
        // missing key becomes "0" and returns false, like any other value. The model and its
        // images are built before this check.
        return when ((pushNotification.customData["UI"] ?: "0").toString()) {
            "1" -> {
                TimerNotifier().show(context, model)
                true
            }
            "2" -> {
                BannerStyleNotifier().show(context, model)
                true
            }
            "3" -> {
                TimerExpandedNotifier().show(context, model)
                true
            }
            else -> false
        }
    }

    /**
     * Always declines, so pushes are never re-rendered here.
     */
    override fun onRerender(
        context: Context?,
        notification: PushNotificationData?,
        prerenderedNotification: Bundle?
    ): Boolean {
        return false
    }
}
