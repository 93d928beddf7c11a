/*
 * Posts one ongoing, low-importance notification under a fixed id, so each call to show replaces
 * the previous one instead of stacking another; removeNotifNow cancels it by that same id.
 * removeNotifNow does nothing until show has run once, because show is what stores the
 * NotificationManager.
 */
package com.dornerio.tbapp.ca_module.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import androidx.core.app.NotificationCompat;

/** The notification shown while a news note is read aloud. */
public class MediaPlayerNotification {

    private static final String CHANNEL_ID = "news_read_aloud";
    private static final int NOTIFICATION_ID = 4101;

    private static NotificationManager notificationManager;

    /** Shows (or updates) the notification with the title of the note being read. */
    public static void show(Context context, String title) {
        notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        // Channels exist only from Android O on; creating a channel whose id already exists does
        // not add a second one, so this can run on every show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "News read aloud", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps later updates under the same id, such as the next note's title,
        // from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle("Reading aloud")
                .setContentText(title)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /** Removes the notification at once. */
    public static void removeNotifNow() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
