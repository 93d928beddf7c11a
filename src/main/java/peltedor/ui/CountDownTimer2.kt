/*
 * Holds a countdown's settings, listeners and pause or cancel state. TimerHandler reads these on
 * the context's main looper.
 */
package peltedor.ui

import android.content.Context
import android.os.Handler

internal class CountDownTimer2(
    private val context: Context,
    val millisInFuture: Long,
    val countDownInterval: Long
) {

    /**
     * TimerHandler passes time elapsed, millisInFuture minus time left: 10000 total with 7000 left
     * gives 3000.
     */
    var onTickListener: ((millisUntilFinished: Long) -> Unit)? = null
    var onFinishListener: (() -> Unit)? = null

    /**
     * Deadline on the SystemClock.elapsedRealtime clock.
     */
    var stopTimeMillis: Long = 0
    private var pausedAtMillis: Long = 0
    var paused: Boolean = false
    var cancelled: Boolean = false

    private val handler: Handler by lazy {
        TimerHandler(this, context.mainLooper)
    }
}
