// Stand-in for the Mixpanel Android SDK (com.mixpanel.android:mixpanel-android): a client that sends nothing.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import java.util.Map;

public class MixpanelAPI {
    private static MixpanelAPI instance;

    private MixpanelAPI() {
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        if (instance == null) {
            instance = new MixpanelAPI();
        }
        return instance;
    }

    public void trackMap(String eventName, Map<String, Object> properties) {
    }
}
