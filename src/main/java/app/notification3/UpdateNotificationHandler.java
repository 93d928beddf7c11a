/*
 * Handles a push announcing a newer app build. show reads the build number, a repeat count and
 * optional channel settings. Only a build number above the fixed threshold is acted on: the title,
 * number and count are saved in AppPreferences, and a notification is shown whose tap opens the
 * store page. showUpdateNotification puts AutoCloseActivity beneath the store view intent in one
 * PendingIntent.
 */
package app.notification3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.dornerio.tbapp.android.AutoCloseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.resource_module.R;

import app.goalstate.AppPreferences;
import app.notification.NotificationChannelInfo;
import app.notification.NotificationHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNotificationHandler extends NotificationHandler {
    private static final String TAG = "iz.d";

    @Override
    public void show(Context context, String data, String message, String title) {
        // Both default to 0, so a payload without newbuild never passes the threshold check and
        // shows nothing.
        int buildNumber = 0, times = 0;
        String link = "";

        NotificationChannelInfo notificationChannelInfo = null;
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("newbuild"))
                buildNumber = object.getInt("newbuild");
            if (object.has("times"))
                times = object.getInt("times");

            String channel = null;
            if (object.has("channel"))
                channel = object.getString("channel");

            if (channel != null) {
                JSONObject temp = new JSONObject(channel);
                notificationChannelInfo = new NotificationChannelInfo(temp.getString("cname"), temp.getInt("cid"), temp.getString("cdescription"), temp.getInt("cpriority"));
            }

        } catch (JSONException e) {
            // Values read before the failure survive, so a bad channel field after a valid
            // newbuild still lets the notification appear, with a null channel.
            Log.e(TAG, "Incorrect format");
        }

        if (buildNumber > 613017) {
            AppPreferences.saveUpdateMessage(title, buildNumber, times);
            link = "https://play.google.com/store/apps/details?id=com.dornerio.tbapp";

            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(link));
            showUpdateNotification(context, title, notificationIntent, notificationChannelInfo);
        }
    }


    private void showUpdateNotification(Context context, String title, Intent notificationIntent, NotificationChannelInfo channelInfo) {
        Intent closeActivityIntent = new Intent(context, AutoCloseActivity.class);
        // AutoCloseActivity sits at the bottom of the two-activity stack with the store view on
        // top; clear-top reuses an existing instance rather than stacking another.
        closeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A fixed id rather than one from the payload, so every update notification is posted
        // under the same id.
        final int NOTIFICATION_CODE = 2301;

        PendingIntent rootPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rootPendingIntent = PendingIntent.getActivities(context, 0,
                    new Intent[]{closeActivityIntent, notificationIntent},
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            rootPendingIntent = PendingIntent.getActivities(context, 0,
                    new Intent[]{closeActivityIntent, notificationIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // The body text comes from a string resource, not the push message, and no image is
        // attached.
        Common.showNotification(context, title, context.getString(R.string.new_update_available), rootPendingIntent, null, NOTIFICATION_CODE,channelInfo);
    }

}
