// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): its push client; no
// push is ever Intercom's, and the token goes nowhere.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public class IntercomPushClient {
    public boolean isIntercomPush(Map<String, String> message) {
        return false;
    }

    public void handlePush(Application application, Map<String, String> message) {
    }

    public void sendTokenToIntercom(Application application, String token) {
    }
}
