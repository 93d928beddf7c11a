/*
 * Styling helpers for views: recolouring a drawable from a colour resource, and setting padding
 * given in dp.
 */
package app.course.helpers

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.core.content.ContextCompat

class ViewStyleUtils {

    companion object ViewStyleActions {

        /**
         * Only ShapeDrawable, GradientDrawable and ColorDrawable are recoloured, each in place;
         * any other drawable type is left as it is.
         */
        fun tintDrawable(context: Context, drawable: Drawable, colorRes: Int) {
            if (drawable is ShapeDrawable) {
                drawable.paint.color = ContextCompat.getColor(context, colorRes)
            } else if (drawable is GradientDrawable) {
                drawable.setColor(ContextCompat.getColor(context, colorRes))
            } else if (drawable is ColorDrawable) {
                drawable.color = ContextCompat.getColor(context, colorRes)
            }
        }

        fun setPaddingDp(context: Context, view: View, left: Int, top: Int, right: Int, bottom: Int) {
            // Each dp value is multiplied by the display density and truncated. For example, 5 dp
            // at density 1.5 gives 7.5, which becomes 7 px.
            val scale = context.resources.displayMetrics.density
            view.setPadding(
                (left * scale).toInt(),
                (top * scale).toInt(),
                (right * scale).toInt(),
                (bottom * scale).toInt()
            )
        }
    }
}
