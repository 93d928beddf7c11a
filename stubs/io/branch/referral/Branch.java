// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
// Plain attribution: requests queued here are dropped; nothing is sent or attributed.
package io.branch.referral;

import android.content.Context;

public class Branch {
    private static final Branch INSTANCE = new Branch();

    private Branch() {
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    public static Branch getAutoInstance(Context context) {
        return INSTANCE;
    }

    public static void enableLogging() {
    }

    public static void disableLogging() {
    }

    /** Drops the request: there is no Branch server. */
    public void queueRequest(ServerRequest request) {
    }

    // Minified name that AnalyticsSetup calls: z(boolean) is an unidentified static switch,
    // called with false; it does nothing here.
    public static void z(boolean value) {
    }
}
