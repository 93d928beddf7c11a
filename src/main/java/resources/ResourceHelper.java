package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Reads drawables and colours from the resources for bindings and screens that set them in code
 * (as tints or compound drawables).
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** The colour as a tint list, as the callers assign it to backgroundTintList. */
    public static ColorStateList getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static ColorStateList getColorStateList(Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
