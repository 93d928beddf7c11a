/*
 * Writes Android warning and error logs under one shared tag prefix.
 */
package peltedor.ui

import android.util.Log

internal class PeltedorLogs {
    companion object Logger {
        private const val LOG_TAG = "[Peltedor] "

        /**
         * The tag is appended to the prefix, so tag "Timer" logs as "[Peltedor] Timer".
         */
        internal fun warn(message: String, tag: String = "") {
            Log.w("$LOG_TAG$tag", message)
        }

        internal fun error(message: String, tag: String = "") {
            Log.e("$LOG_TAG$tag", message)
        }
    }
}
