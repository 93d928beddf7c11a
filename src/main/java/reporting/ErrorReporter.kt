package reporting

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends a caught throwable to the crash reporter as a non-fatal, with the place it was caught
 * (a file and line) as a log line before it; with [logLocally] it is also written to the log.
 */
class ErrorReporter(private val context: Context, private val logLocally: Boolean) {

    fun report(location: String?, throwable: Throwable) {
        if (!location.isNullOrEmpty()) {
            FirebaseCrashlytics.getInstance().log("caught at $location in ${context.javaClass.simpleName}")
        }
        if (logLocally) {
            Log.e(TAG, location ?: "", throwable)
        }
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    companion object {
        private const val TAG = "ErrorReporter"

        /** Records the throwable as a non-fatal; a null throwable records nothing. */
        @JvmStatic
        fun report(throwable: Throwable?) {
            if (throwable != null) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }
}
