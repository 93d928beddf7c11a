/*
 * Formats a nullable student count into short display text and sets a view to visible or gone. The
 * same helper backs both the `View` extension and the plain `setVisible` function.
 */
package app.study

import android.view.View

import java.math.RoundingMode
import java.text.DecimalFormat

object CountUtils {
    /**
     * Null gives an empty string. Values up to 999, negatives included, print as plain digits. For
     * 1000..99999, the value is divided by 1000 and rounded up to one decimal: 1234 → 1.234 →
     * "1.3" → "1.3k", and 1000 → "1" → 1.0 → "1.0k". Values of 100000 and above are divided by
     * 100000 with " Lac": 250000 → "2.5 Lac".
     */
    fun formatStudentCount(integer: Int?): String {
        var studentCount = ""
        if (integer != null) {
            val numberFormat = DecimalFormat("#.#")
            numberFormat.roundingMode = RoundingMode.CEILING
            when {

                integer <= 999 -> {
                    studentCount = integer.toString()
                }
                integer in 1000..99999 -> {
                    studentCount = try {
                        // The format-then-parse round trip turns the rounded text into a `Double`.
                        // A parse failure falls back to the plain digits.
                        numberFormat.parse(numberFormat.format(integer.toFloat() / 1000)).toDouble().toString() + "k"
                    } catch (e: Exception) {
                        integer.toString()
                    }
                }
                else -> {
                    // Values reaching this branch are above 99999, so this check always passes.
                    if (integer >= 100000) {
                        studentCount = try {
                            numberFormat.parse(numberFormat.format(integer.toFloat() / 100000)).toDouble()
                                .toString() + " Lac"
                        } catch (e: Exception) {
                            integer.toString()
                        }
                    }
                }
            }
        }
        return studentCount
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    fun View.setViewVisible(status: Boolean) {
        if (status)
            this.visibility = View.VISIBLE
        else
            this.visibility = View.GONE

    }

    /** Shows the view when status is true, else hides it (GONE). */
    fun setVisible(view: View, status: Boolean) = view.setViewVisible(status)
}
