/*
 * Accepts an edit only when the field's resulting text parses as a float within the two bounds,
 * which may be given in either order.
 */
package app.dialogs

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(private var minValue: Float, private var maxValue: Float) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return try {
            // Splices the new text between the untouched parts of the field, e.g. "12" with "5"
            // typed at the end gives "125"; returning null keeps the edit, an empty string drops
            // it.
            val input = (dest.subSequence(0, dstart).toString() + source
                    + dest.subSequence(dend, dest.length)).toFloat()

            if (isInRange(minValue, maxValue, input)) {
                null
            } else ""
        } catch (e: NumberFormatException) {
            ""
        }
    }

    private fun isInRange(min: Float, max: Float, input: Float): Boolean {
        return if (max > min) input in min..max else input in max..min
    }
}
