package app.image

import android.text.TextUtils
import java.math.RoundingMode
import java.text.DecimalFormat

class PhoneNumberHelper {
    companion object {
        fun lastTenDigits(fullMobile: String): String {
            if (TextUtils.isEmpty(fullMobile)) {
                return ""
            }
            // Inputs shorter than ten characters make the start index negative, and the exception
            // returns "". For example, "+919876543210" gives "9876543210".
            return try {
                fullMobile.substring(fullMobile.length - 10, fullMobile.length)
            } catch (e: java.lang.Exception) {
                ""
            }
        }
        // Rounds to one decimal place; returns 0.0 if the formatted value can't be parsed back
        fun roundTo(d: Double, roundingMode: RoundingMode = RoundingMode.CEILING): Double? {
            return try {
                val decimalFormat = DecimalFormat("#.#")
                decimalFormat.roundingMode = roundingMode
                // With "#.#" and CEILING, 2.31 becomes "2.4" and parses back to 2.4.
                decimalFormat.parse(decimalFormat.format(d)).toDouble()
            } catch (e: Exception) {
               0.0
            }
        }

        /** A percentage with at most one decimal place, e.g. 25.0 gives "25" and 33.33 gives "33.3". */
        fun formatPercent(percent: Double): String = DecimalFormat("#.#").format(percent)

        /** The share rounding the course cards read: [PercentRounder.format] gives a number. */
        val formatter = PercentRounder()
    }

    /** Rounds a share up to one decimal place, as a number (0.0 when it can't be read back). */
    class PercentRounder {
        fun format(value: Double): Double = roundTo(value) ?: 0.0
    }

}
