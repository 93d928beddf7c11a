// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
// Plain: nothing is tracked or sent, and no push or in-app message is ever shown.
package com.webengage.sdk.android;

import android.content.Context;

import com.webengage.sdk.android.callbacks.CustomPushRender;
import com.webengage.sdk.android.callbacks.CustomPushRerender;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    /**
     * Ignores its context and config and starts nothing, whereas the real SDK initializes itself
     * here.
     */
    public static void engage(Context context, WebEngageConfig config) {
    }

    public static void registerCustomPushRenderCallback(CustomPushRender callback) {
    }

    public static void registerCustomPushRerenderCallback(CustomPushRerender callback) {
    }

    public static void registerInAppNotificationCallback(InAppNotificationCallbacks callbacks) {
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setRegistrationID(String registrationId) {
    }

    /**
     * Drops the payload, so no push is shown and no registered callback fires.
     */
    public void receive(Map<String, String> data) {
    }
}
