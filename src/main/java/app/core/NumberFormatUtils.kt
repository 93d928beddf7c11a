/*
 * Turns counts into short display strings. formatCompactCount picks a unit by magnitude and hands
 * it to formatScaled, which works in tenths of that unit and truncates rather than rounds.
 */
package app.core

import java.util.Locale

class NumberFormatUtils {
    companion object {

        fun roundToOneDecimal (input : Int) : Double {

            // A value of 1234 gives 1.2.
            return String.format(Locale.ENGLISH,"%.1f", (input.toDouble() / 1000.0))
                .toDouble()
        }

        private fun formatScaled(
            count: Long,
            unit: Long,
            suffix: String
        ): String {
            // The count in tenths of the unit, truncated: 1_999 with unit 1_000 gives 19, shown as
            // "1.9K+".
            val value = count / (unit / 10) // keep one decimal place
            val whole = value / 10
            val dec = value % 10
            // A decimal is shown only for a non-zero tenth below 10 units. 1_500 gives "1.5K+",
            // 15_300 gives "15K+", and 2_000 gives "2K+".
            return if (dec != 0L && whole < 10)
                String.format("%d.%d%s", whole, dec, suffix)
            else
                String.format("%d%s", whole, suffix)
        }

        fun formatCompactCount(count: Long): String {
            return when {
                // Negative counts also land here and print as is.
                count < 1_000L -> "$count"

                count < 1_000_000L ->
                    formatScaled(count, 1_000L, "K+")

                count < 1_000_000_000L ->
                    formatScaled(count, 1_000_000L, "M+")

                count < 1_000_000_000_000L ->
                    formatScaled(count, 1_000_000_000L, "B")

                count < 1_000_000_000_000_000L ->
                    formatScaled(count, 1_000_000_000_000L, "T")

                count < 1_000_000_000_000_000_000L ->
                    formatScaled(count, 1_000_000_000_000_000L, "Q")

                else ->
                    formatScaled(count, 1_000_000_000_000_000_000L, "u")
            }
        }

        /** Whole seconds of a time in milliseconds (truncated, so 1999 gives 1), as the leaderboard rows show it. */
        fun toSeconds(millis: Int): Int = millis / 1000

        /** A student count as the cards show it, e.g. 1_500 gives "1.5K+" (see formatCompactCount). */
        fun format(count: Int): String = formatCompactCount(count.toLong())
    }
}
