package peltedor.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

internal class TimerHandler(private val timer: CountDownTimer2, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Holds the timer's lock so cancel and pause flags are read consistently with the tick.
        synchronized(timer) {
            if (timer.cancelled) {
                return
            }

            // Measured on the elapsed-realtime clock, so wall-clock changes do not shift the
            // deadline.
            val millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime()

            when {
                // if the timer is finished
                millisLeft <= 0 -> {
                    timer.onFinishListener?.invoke()
                }
                // if the timer has more than the interval left
                millisLeft >= timer.countDownInterval -> {
                    val lastTickStart = SystemClock.elapsedRealtime()
                    // The tick receives the elapsed time so far, not the time remaining.
                    timer.onTickListener?.invoke(timer.millisInFuture - millisLeft)

                    // take into account user's onTick taking time to execute
                    var delay = lastTickStart - SystemClock.elapsedRealtime() + timer.countDownInterval

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += timer.countDownInterval

                    // When paused, no next tick is queued, so the loop stops until rescheduled.
                    if (!timer.paused) {
                        sendMessageDelayed(obtainMessage(1), delay)
                    }
                }
                else -> {
                    // Less than one interval remains, so it waits out the rest without a tick.
                    sendMessageDelayed(obtainMessage(1), millisLeft)
                }
            }
        }
    }
}
