/*
 * Receives Firebase push messages and routes them, and passes refreshed push tokens to the backend
 * and to push services. A message first goes to Intercom when Intercom is enabled and recognises
 * it. Next, a message whose "source" is "webengage" goes to WebEngage and processing stops.
 * Otherwise the lowercased "action" picks a handler from a fixed map, and the handler gets the
 * message's extra data, title and text. A new token is passed on only while a server token is
 * stored.
 */
package com.dornerio.tbapp.gcm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.goalstate.AppPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsSetup;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.volley.ProfileApi;
import com.webengage.sdk.android.WebEngage;

import io.intercom.android.sdk.push.IntercomPushClient;

import app.notification.NotificationHandler;

import app.notification3.DashboardNotificationHandler;
import app.notification3.LogNotificationHandler;
import app.notification3.RichNotificationHandler;
import app.notification3.UpdateNotificationHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = MyFcmListenerService.class.getName();
    private final IntercomPushClient intercomClient = new IntercomPushClient();

    /**
     * Maps an action name to its handler. It is built once, cannot be changed, and matches only
     * these four lowercase keys.
     */
    private static final Map<String, NotificationHandler> serviceHandlers;

    static {
        final Map<String, NotificationHandler> temp = new HashMap<>();
        temp.put("test", new LogNotificationHandler());
        temp.put("notification", new RichNotificationHandler());
        temp.put("general", new DashboardNotificationHandler());
        temp.put("update", new UpdateNotificationHandler());
        serviceHandlers = Collections.unmodifiableMap(temp);
    }

    private void initWebEngage() {
        Analytics.registerPush(Analytics.ServicesName.WEB_ENGAGE, getApplicationContext(), getPackageManager());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        final Map<String, String> data = remoteMessage.getData();
        // Check if the message is Intercom push.
        if (AnalyticsSetup.INSTANCE.getIntercomEnabled() && intercomClient.isIntercomPush(data)) {
            // Handling an Intercom push does not end processing; the same data still goes through
            // the checks below.
            intercomClient.handlePush(getApplication(), data);
        }

        if (data.containsKey("source") && "webengage".equals(data.get("source"))) {
            WebEngage.get().receive(data);
            return;
        }

        if (data.containsKey("action")) {
            // Lowercased so that "Update" and "update" find the same handler.
            final String action = data.get("action").toLowerCase();
            // Missing keys become empty strings for the handler.
            final String extraData =
                    (data.containsKey("extraData")) ? data.get("extraData")
                            : "";
            final String message = data.containsKey("mp_message")
                    ? data.get("mp_message")
                    : "";
            final String title =
                    data.containsKey("title") ? data.get("title") : "";

            NotificationHandler handler = serviceHandlers.get(action);
            // An action with no handler in the map is ignored.
            if (handler != null) {
                handler.show(this, extraData, title, message);
            }

        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Only when the user is logged in
        if (!TextUtils.isEmpty(AppPreferences.getServerToken())){
            try {

                // Posted to the main thread, so push registration runs there, apart from the calls
                // made below on this thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    initWebEngage();
                });
                ProfileApi api = new ProfileApi();
                api.updateGcmId(getBaseContext(), token, LoadingInterface.DUMMY);
                // Push the token to Intercom.
                intercomClient.sendTokenToIntercom(getApplication(), token);

                WebEngage.get().setRegistrationID(token);
            } catch (Exception e) {
                // An exception from any call in the block is logged and dropped, and the calls
                // after it are skipped.
                Log.e(TAG, "Token  unable to refresh");
            }
        }
    }
}
