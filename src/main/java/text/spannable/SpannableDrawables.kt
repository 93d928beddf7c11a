/*
 * Creates a text drawable as wide as the screen from formatted text, then sets font size and,
 * within limits, rotation, updating the layout and invalidating after each change so the drawn
 * result reflects it.
 */
package text.spannable

import android.content.Context
import android.text.SpannableString
import textformat.TextFormatter

object SpannableDrawables {

    /**
     * Builds a text drawable as wide as the screen; the rotation is applied
     * only when it lies strictly between -30 and 30 degrees.
     */
    @JvmStatic
    fun buildSpannableDrawable(context: Context, text: String,
                               fontSize: Float, degrees: Float?
    ): SpannableTextDrawable {
        val spannableTextDrawable = SpannableTextDrawable(
            context,
            context.resources.displayMetrics.widthPixels
        )
        // build
        val spannable = SpannableString(TextFormatter.instance()
            .format(text))
        if (spannableTextDrawable.spannable == null || spannableTextDrawable.spannable != null && spannableTextDrawable.spannable != spannable) {
            spannableTextDrawable.spannable = spannable
            // size
            spannableTextDrawable.updateLayout()
            spannableTextDrawable.invalidateSelf()
        }

        // set size
        spannableTextDrawable.paint.textSize =
            fontSize

        // layoutSize
        spannableTextDrawable.updateLayout()
        spannableTextDrawable.invalidateSelf()
        // degrees
        if (degrees != null && degrees > -30 && degrees < 30) {
            spannableTextDrawable.degrees = degrees
            // size
            spannableTextDrawable.updateLayout()
            spannableTextDrawable.invalidateSelf()
        }
        return spannableTextDrawable
    }
}
