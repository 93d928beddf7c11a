package app.core;

import androidx.annotation.Nullable;

/**
 * A value that LiveData hands to its observers once: getContent() gives it the first time and null
 * afterwards, peekContent() always gives it.
 */
public class Event2<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event2(T content) {
        this.content = content;
    }

    /** The value the first time it is asked for, then null. */
    @Nullable
    public T getContent() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T getContentIfNotHandled() {
        return getContent();
    }

    /** The value, whether or not it has been handled. */
    public T peekContent() {
        return content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    /** The value by the name the download observers read it: given once, then null. */
    @Nullable
    public T getData() {
        return getContent();
    }
}
