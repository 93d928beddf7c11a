/*
 * Logs only the notification title at info level; nothing is shown, and data and message are
 * ignored.
 */
package app.notification3;

import android.content.Context;
import android.util.Log;

import app.notification.NotificationHandler;

public class LogNotificationHandler extends NotificationHandler {
    private static final String TAG = "iz.c";
    @Override
    public void show(Context context, String data, String message, String title) {
        Log.i(TAG, title);
    }
}
