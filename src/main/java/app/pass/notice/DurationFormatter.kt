package app.pass.notice

import java.util.concurrent.TimeUnit

class DurationFormatter {

    companion object DurationFormatterFactory {
        /* This method takes the duration in nano seconds and returns the time in minutes */
        fun formatMinutes(nanos: Long): String {
            // Truncates toward zero, so 119 seconds' worth of nanoseconds gives "1".
            return TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS).toString()
        }

        /** The minutes of a duration given in nanoseconds; a missing duration counts as none. */
        fun formatDuration(nanos: Long?): String = formatMinutes(nanos ?: 0L)
    }
}
