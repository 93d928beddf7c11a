/*
 * Shows a notification that opens a link from the push payload in whichever app handles it. show
 * reads the image URL, link, id and channel settings from the JSON data and wraps the link in a
 * view intent. Links that use the in-app scheme are checked through DeepLinkUris first.
 * showNotification downloads the image and builds the PendingIntent through a one-entry task
 * stack.
 */
package app.notification3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.core.app.TaskStackBuilder;

import app.valtara.DeepLinkUris;
import app.notification.NotificationChannelInfo;
import app.notification.NotificationHandler;

import com.dornerio.tbapp.general.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class RichNotificationHandler extends NotificationHandler {
    private static final String TAG = "iz.a";

    @Override
    public void show(final Context context, String data, String message, String title) {
        String imgUrl = "";
        String link = "";


        // Unlike the other handlers, this starts as a default-constructed channel rather than null
        // and stays so when the payload has no usable channel.
        NotificationChannelInfo channelInfo = new NotificationChannelInfo();
        int notificationId = 0;


        try {
            JSONObject json = new JSONObject(data);
            if (json.has("img"))
                imgUrl = json.getString("img");
            if (json.has("link"))
                link = json.getString("link");

            if (json.has("id"))
                notificationId = json.getInt("id");

            String channel = null;
            if (json.has("channel")) {
                channel = json.getString("channel");

                JSONObject temp = new JSONObject(channel);
                channelInfo = new NotificationChannelInfo(temp.getString("cname"), temp.getInt("cid"),temp.getString("cdescription"),temp.getInt("cpriority"));
            }
        } catch (JSONException e) {
            // Fields parsed before the failure keep their values; if the link was never read it
            // stays empty, and the view intent carries an empty URI.
            Log.e(TAG, "Incorrect format");
        }

        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setData(Uri.parse(link));
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // in-app deep links are shown only when the app can handle them
        boolean appDeepLink = link.startsWith("testbook://");
        // A link with the app's own scheme that DeepLinkUris rejects produces no notification at
        // all; any other link, including an empty one, is shown.
        if (appDeepLink) {
            if (DeepLinkUris.isSupportedDeepLink(link))
                showNotification(context, title, message, notificationIntent, imgUrl, notificationId, channelInfo);
        } else {
            showNotification(context, title, message, notificationIntent, imgUrl, notificationId, channelInfo);
        }
    }

    private void showNotification(Context context, String title, String message, Intent intent, String imageUrl, int notificationId, NotificationChannelInfo channelInfo) {

        Bitmap img = null;
        if (URLUtil.isValidUrl(imageUrl))
            img = Common.downloadBitmap(imageUrl);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = null;
        // FLAG_IMMUTABLE requires API 23; FLAG_UPDATE_CURRENT keeps a matching PendingIntent for
        // request code 0 and refreshes its extras instead of creating a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE);
        else {
            pendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Common.showNotification(context, title, message, pendingIntent, img, notificationId,channelInfo);
    }
}
