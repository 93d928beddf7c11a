/*
 * Sends named events with property maps to Mixpanel through one shared MixpanelAPI instance,
 * created by initialize or lazily by the first track call. track drops null or empty maps, empties
 * maps marked with the "empty" key, and prints and swallows any Exception, so tracking failures do
 * not reach callers.
 */
package com.dornerio.tbapp.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;

class MixpanelTracker {

    static MixpanelAPI mixpanelInstance;

    static {
        Analytics.ServicesName serviceName = Analytics.ServicesName.MIX_PANEL;
    }

    public static void initialize(Context context) {
        if (mixpanelInstance == null)
            mixpanelInstance = MixpanelAPI.getInstance(context, getMixpanelToken());
    }

    public static void track(String event, HashMap<String, Object> hashMap, Context context) {
        try {
            if (mixpanelInstance == null)
                mixpanelInstance = MixpanelAPI.getInstance(context, getMixpanelToken());

            if (hashMap == null || hashMap.size() == 0)
                return;

            // An "empty" key marks an event that is tracked without properties
            if (hashMap.containsKey("empty"))
                hashMap.clear();

            // A map marked "empty" arrives here already cleared, and because it is the caller's
            // own map, the caller sees it empty afterwards.
            mixpanelInstance.trackMap(event, hashMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static String getMixpanelToken() {
        String token;
        token = "YOUR_MIXPANEL_TOKEN";
        return token;
    }

}
