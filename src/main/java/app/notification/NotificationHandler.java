package app.notification;

import android.content.Context;

/**
 * A handler for one kind of push payload: shows (or only logs) the notification that the payload
 * describes.
 */
public abstract class NotificationHandler {

    /**
     * @param data    the payload's extra data, a JSON object as text
     * @param message the notification's message
     * @param title   the notification's title
     */
    public abstract void show(Context context, String data, String message, String title);
}
