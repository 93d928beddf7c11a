// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), which no registry here serves.
// Plain: no messenger, no launcher; user updates and events are dropped.
package io.intercom.android.sdk;

import android.app.Application;

import java.util.Map;

public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    public enum Visibility {
        VISIBLE, GONE
    }

    private Intercom() {
    }

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static void setLogLevel(int logLevel) {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void updateUser(UserAttributes userAttributes) {
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Map<String, ?> metaData) {
    }

    public void logout() {
    }

    public void setLauncherVisibility(Visibility visibility) {
    }

    public void setBottomPadding(int bottomPadding) {
    }
}
