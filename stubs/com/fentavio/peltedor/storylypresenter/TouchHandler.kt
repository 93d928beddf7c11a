// Stand-in for the stories SDK's touch handler (com.fentavio.peltedor, not served by any registry),
// with the members the app sets and reads. The stand-in SDK shows no stories, so no touch ever
// reaches it and it calls none of the callbacks.
package com.fentavio.peltedor.storylypresenter

import android.os.Handler
import android.os.Looper

/** The gesture a swipe callback reports; the app reads only its ordinal (2, 3 sideways, 4 up, 5 down). */
enum class TouchAction { None, Touch, SwipeLeft, SwipeRight, SwipeUp, SwipeDown }

class TouchHandler {
    private val handler = Handler(Looper.getMainLooper())

    /** click, with the touch coordinates */
    var a: ((Pair<Float, Float>) -> Unit)? = null

    /** double click, with the touch coordinates */
    var b_4: ((Pair<Float, Float>) -> Unit)? = null

    /** long press */
    var c_5: (() -> Unit)? = null

    /** touch up */
    var d: (() -> Unit)? = null

    /** swipe: action, first and current coordinates, threshold (NaN when the gesture ends) */
    var e: ((TouchAction, Pair<Float, Float>, Pair<Float, Float>, Float) -> Unit)? = null

    /** pending touch callbacks, cleared on release */
    var f: Runnable? = null
    var i: Runnable? = null

    /** the handler that delays touch events */
    fun a(): Handler = handler
}
