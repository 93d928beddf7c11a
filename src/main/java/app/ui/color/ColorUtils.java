package app.ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import attrs.ThemeAttributes;
import graphics.ColorMath;

/**
 * A colour utility class
 */
public class ColorUtils {
    /**
     * Scales the colour's existing alpha by alpha out of 255 rather than replacing it, e.g.
     * existing 128 with alpha 128 gives 128*128/255 = 64.
     */
    public static int applyAlpha(int color, int alpha) {
        int originalAlpha = Color.alpha(color);
        // Integer division truncates, so alpha 255 keeps the original alpha and 0 makes the colour
        // fully transparent.
        alpha = (originalAlpha * alpha / 255);
        return ColorMath.setAlphaComponent(color, alpha);
    }

    /**
     * Returns a color corresponding to an {@code attr} from the current theme. Or, {@code
     * defaultColor}, if the given color attribute doesn't exist in the current theme.
     */
    @ColorInt
    public static int getThemeColor(Context context, int attr, @ColorInt int defaultColor) {
        TypedValue typedValue = ThemeAttributes.resolve(context, attr);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultColor;
    }

    /**
     * Unlike getThemeColor there is no fallback; a missing attribute ends in resolveOrThrow with
     * the given message.
     */
    @ColorInt
    public static int getColorByName(Context context, int attr, String errorMessage) {
        return ThemeAttributes.resolveOrThrow(context,
                attr, errorMessage);
    }

    /**
     * Returns a color corresponding to an {@code attr} from the view's theme.
     */
    @ColorInt
    public static int getViewColor(View view, int attr) {
        return ThemeAttributes.resolveOrThrow(view, attr);
    }

    /**
     * Returns a color corresponding to an {@code attr} from the current theme. Or, {@code
     * defaultColor}, if the given color attribute doesn't exist in the current theme.
     */
    @ColorInt
    public static int getViewColorOrDefault(View view, int attr, @ColorInt int defaultColor) {
        return getThemeColor(view.getContext(), attr, defaultColor);
    }

    /**
     * Fully transparent is never treated as light, even though its luminance comes only from the
     * RGB channels.
     */
    public static boolean isLightColor(@ColorInt int color) {
        return color != Color.TRANSPARENT && ColorMath.calculateLuminance(color) > 0.5;
    }

    /**
     * color2 is composited over color1, so color1 is the background despite the argument order
     * passed to compositeColors.
     */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2) {
        return ColorMath.compositeColors(color2, color1);
    }

    /**
     * Multiplies color2's own alpha by alpha2 before blending, e.g. alpha 200 and alpha2 0.5 give
     * 100; alpha2 is expected in 0..1.
     */
    public static int blendWithAlpha(
            @ColorInt int color1,
            @ColorInt int color2,
            float alpha2)
    {
        return blendColors(
                color1,
                ColorMath.setAlphaComponent(color2, Math.round(Color.alpha(color2) * alpha2))
        );
    }

    /**
     * Both attributes must exist in the view's theme, since getViewColor has no default.
     */
    @ColorInt
    public static int blendViewColors(
            @NonNull View view,
            int colorAttr1,
            int colorAttr2,
            float alpha2)
    {
        return blendWithAlpha(
                getViewColor(view, colorAttr1),
                getViewColor(view, colorAttr2),
                alpha2
        );
    }
}
