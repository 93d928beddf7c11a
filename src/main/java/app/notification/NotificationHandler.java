package app.notification;

import android.content.Context;

/**
 * A handler for one kind of push payload: shows (or only logs) the notification that the payload
 * describes.
 */
public abstract class NotificationHandler {

    /**
     * @param data    the payload's extra data, a JSON object as text
     * @param title   the notification's title (the handlers hand it on as Common.showNotification's title)
     * @param message the notification's message
     */
    public abstract void show(Context context, String data, String title, String message);
}
