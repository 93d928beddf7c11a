package com.dornerio.tbapp.customNotification

import android.app.PendingIntent
import android.graphics.Bitmap
import app.notification.NotificationChannelInfo
import com.webengage.sdk.android.actions.render.PushNotificationData

/**
 * One custom-rendered push: its channel, notification id, click and delete intents, images, text,
 * time and sticky settings, and the WebEngage data it was built from.
 */
data class CustomNotificationModel(
    val channel: NotificationChannelInfo,
    val id: Int,
    val pendingIntent: PendingIntent,
    val deletIntent: PendingIntent,
    var bitmap: Bitmap?,
    val bitmapBig: Bitmap?,
    val bitmapSmall: Bitmap?,
    val msg: String,
    var title: String,
    val time: Long,
    val isSticky: Boolean,
    val stickyTill: Long?,
    val data: PushNotificationData
)
