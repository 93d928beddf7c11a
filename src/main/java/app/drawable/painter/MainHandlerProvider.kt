/*
 * Lazily creates one Handler on the main Looper and hands it out for scheduling drawable frames.
 */
package app.drawable.painter

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

internal object MainHandlerProvider {

    private val mainHandler: Handler by lazy(mode = LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    @JvmName("mainLooperHandler")
    fun getMainHandler(): Handler = mainHandler
}
