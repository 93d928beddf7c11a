package app.util

import java.util.Locale
import java.util.concurrent.TimeUnit

/** Times as the offer countdowns show them. */
object DateTimeUtil {

    /** The time left as hours, minutes and seconds, e.g. 3723000 ms gives "01:02:03". */
    fun formatCountdownTime(millis: Long): String {
        val left = millis.coerceAtLeast(0)
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
