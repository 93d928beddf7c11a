/*
 * Turns a push payload into a notification that opens the dashboard on top of a router screen.
 * show parses the JSON data for an image URL, notification id and optional channel settings, and
 * builds the dashboard intent. It hands these to showRouterNotification, which downloads the image
 * and wraps both screens in one PendingIntent for Common.showNotification.
 */
package app.notification3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.URLUtil;

import com.dornerio.tbapp.android.router.RouterActivity;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ActivityNameEnum;
import com.dornerio.tbapp.general.Common;

import app.valtara.NavigationHost;
import app.notification.NotificationChannelInfo;
import app.notification.NotificationHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardNotificationHandler extends NotificationHandler {
    private static final String TAG = "iz.b";
    @Override
    public void show(Context context, String data, String message, String title) {
        // The application context must implement NavigationHost, or this cast throws before any
        // parsing happens.
        Class<? extends BaseActivity> dashboard = ((NavigationHost)context.getApplicationContext()).getActivityClass(ActivityNameEnum.DashboardActivity);
        String imgUrl = "";
        Intent intent = null;
        NotificationChannelInfo channelInfo = null;
        int notificationId = 0;



        try {
            JSONObject object = new JSONObject(data);
            String activity = "HomeActivity";
            if (object.has("activity"))
                activity = object.getString("activity");

            // Every activity value, including an absent key, falls through to the default branch,
            // so the target is always the dashboard class.
            switch (activity) {
                case "HomeActivity":
                default:
                    intent = new Intent(context, dashboard);
            }
            if (object.has("img"))
                imgUrl = object.getString("img");
            if (object.has("id"))
                notificationId = object.getInt("id");

            String channel = null;
            if (object.has("channel"))
                channel = object.getString("channel");

            if (channel != null) {
                JSONObject temp = new JSONObject(channel);
                // The channel field is itself a JSON string; if any of its four keys is missing,
                // parsing jumps to the catch block and channelInfo stays null.
                channelInfo = new NotificationChannelInfo(temp.getString("cname"), temp.getInt("cid"),temp.getString("cdescription"),temp.getInt("cpriority"));
            }

        } catch (JSONException e) {
            // Malformed data still yields a notification: the intent is rebuilt here so it is
            // never null below, while an image URL or id read before the failure is kept.
            intent = new Intent(context, dashboard);
            Log.e(TAG, "Incorrect format");
        }

        // Clear-top with single-top reuses an existing dashboard instead of stacking a second copy
        // on tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("chapID", "");
        showRouterNotification(context, title, message, intent, imgUrl, notificationId, channelInfo);
    }

    private void showRouterNotification(Context context, String title, String message, Intent intent, String imageUrl, int notificationId, NotificationChannelInfo channelInfo) {

        Intent router = new Intent(context, RouterActivity.class);
        Bitmap img = null;
        if (URLUtil.isValidUrl(imageUrl))
            img = Common.downloadBitmap(imageUrl);

        PendingIntent rootPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getActivities starts both intents as one back stack with the dashboard on top, so
            // backing out lands on the router; FLAG_IMMUTABLE needs API 23, hence the version
            // check.
            rootPendingIntent = PendingIntent.getActivities(context, 0,
                    new Intent[]{router, intent},
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            rootPendingIntent = PendingIntent.getActivities(context, 0,
                    new Intent[]{router, intent}, PendingIntent.FLAG_CANCEL_CURRENT);
        }


        Common.showNotification(context, title, message, rootPendingIntent, img, notificationId,channelInfo);
    }
}
