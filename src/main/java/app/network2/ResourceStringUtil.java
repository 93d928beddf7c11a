package app.network2;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Reads a string resource for the Volley APIs' loading messages.
 */
public final class ResourceStringUtil {

    private ResourceStringUtil() {
    }

    public static String getString(Context context, @StringRes int id) {
        return context.getString(id);
    }
}
