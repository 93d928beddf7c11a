// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android.callbacks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface CustomPushRender {
    boolean onRender(Context context, PushNotificationData pushNotificationData);
}
