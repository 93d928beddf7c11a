// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android.callbacks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface PushNotificationCallbacks {
    PushNotificationData onPushNotificationReceived(Context context, PushNotificationData data);

    void onPushNotificationShown(Context context, PushNotificationData data);

    boolean onPushNotificationClicked(Context context, PushNotificationData data);

    void onPushNotificationDismissed(Context context, PushNotificationData data);

    boolean onPushNotificationActionClicked(Context context, PushNotificationData data, String buttonId);
}
