// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android;

import android.app.Activity;

import java.util.Map;

public class Analytics {
    Analytics() {
    }

    public void track(String eventName, Map<String, ?> attributes) {
    }

    public void screenNavigated(String screenName, Map<String, ?> attributes) {
    }

    public void start(Activity activity) {
    }

    public void stop(Activity activity) {
    }
}
