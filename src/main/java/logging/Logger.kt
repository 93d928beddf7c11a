package logging

import android.util.Log

/**
 * The image loader's logger (coil.util.Logger: a minimum level by android.util.Log priorities, and
 * log(tag, priority, message, throwable)), under the name the network observer uses.
 */
typealias Logger = coil.util.Logger

/** Logs a caught throwable at ERROR, when the logger's level lets errors through. */
fun Logger.catching(tag: String, throwable: Throwable) {
    if (level <= Log.ERROR) {
        log(tag, Log.ERROR, null, throwable)
    }
}
