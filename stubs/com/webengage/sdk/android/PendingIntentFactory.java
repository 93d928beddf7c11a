// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
// Pushes are never delivered here; the intents handed out lead nowhere.
package com.webengage.sdk.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.webengage.sdk.android.actions.render.CallToAction;
import com.webengage.sdk.android.actions.render.PushNotificationData;

public class PendingIntentFactory {
    private PendingIntentFactory() {
    }

    public static PendingIntent constructPushClickPendingIntent(Context context, PushNotificationData data,
                                                                CallToAction callToAction, boolean autoCancel) {
        return empty(context);
    }

    public static PendingIntent constructPushDeletePendingIntent(Context context, PushNotificationData data) {
        return empty(context);
    }

    private static PendingIntent empty(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
    }
}
