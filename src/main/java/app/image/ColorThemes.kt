/*
 * Darkens colors through HSL and paints two-color gradients into the layers of a background
 * drawable, which is then set on a view.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.dornerio.tbapp.resource_module.R

class ColorThemes {
    companion object ColorThemeHelper {
        fun darkenColor(color: Int): Int {
            val hsl = kotlin.FloatArray(3)
            ColorUtils.colorToHSL(color, hsl)
            println(hsl)
            hsl[0] = clamp(hsl[0], 0f, 360f)
            hsl[1] = clamp(hsl[1], 0f, 1f)
            // Lightness drops by 0.2 and is floored at 0, so 0.5 becomes 0.3 and 0.1 becomes 0;
            // hue and saturation are only clamped.
            hsl[2] = clamp(hsl[2] - 0.2f, 0f, 1f)
            return ColorUtils.HSLToColor(hsl)
        }


        fun setGradientLayerColors(context: Context, view: View, colorTop: Int, colorBottom: Int, idsArray: IntArray) {
            val res: Drawable? = ContextCompat.getDrawable(context, R.drawable.select_course_bg)
            // mutate() gives this view its own drawable state, so recoloring the layers does not
            // change other users of the same resource.
            val drawable = res?.mutate()
            if (drawable != null) {
                if (drawable is LayerDrawable) {
                    for (id in idsArray) {
                        val layer = drawable.findDrawableByLayerId(id)
                        if (layer is GradientDrawable) {
                            val colors = intArrayOf(colorTop, colorBottom)
                            layer.setColors(colors)
                        }
                    }
                }
                // A drawable that is not layered, or whose given ids hold no GradientDrawable, is
                // still set without new colors; a null resource leaves the background untouched.
                view.background = drawable
            }
        }

        fun clamp(value: Float, min: Float, max: Float): Float {
            var clampedValue = value
            if (clampedValue < min) {
                clampedValue = min
            } else if (clampedValue > max) {
                clampedValue = max
            }
            return clampedValue
        }
    }
}
