package app.peltedor.notification

import android.app.PendingIntent
import android.os.Build

/**
 * Helper for adding immutable flag to pending intent flags.
 */
object PendingIntentFlags {
    @JvmStatic
    fun withImmutableFlag(flags: Int): Int {
        // FLAG_IMMUTABLE exists only from API 23, so older devices get the caller's flags
        // unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Caller flags are kept and the immutable bit is ORed on.
            flags or PendingIntent.FLAG_IMMUTABLE
        } else {
            flags
        }
    }
}
