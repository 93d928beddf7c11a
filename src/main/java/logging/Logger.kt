package logging

import android.util.Log
import coil.util.Logger

/** Logs a caught throwable at ERROR on the image loader's logger, when its level lets errors through. */
fun Logger.catching(tag: String, throwable: Throwable) {
    if (level <= Log.ERROR) {
        log(tag, Log.ERROR, null, throwable)
    }
}
