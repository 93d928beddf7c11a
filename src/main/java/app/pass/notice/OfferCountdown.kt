/*
 * Shows a ticking "time left" label for an offer and turns server time strings into live-session
 * status. OfferCountdown owns one CountDownTimer, created by the first startCountdown call. An
 * attach listener cancels the timer when the TextView leaves the window and builds a replacement
 * for the remaining time when the view returns.
 */
package app.pass.notice

import android.content.res.Resources
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import java.util.concurrent.TimeUnit

class OfferCountdown {
    private var timer: CountDownTimer? = null
    fun startCountdown(textView: TextView, endTime: Date, curTime: Date) {
        val totalMillis = endTime.time - curTime.time
        // Only the first call per instance starts a timer, because timer is never reset to null.
        // Later calls with new dates are ignored.
        if (timer == null) {
            timer = OfferCountdownTimer(totalMillis, textView)
            timer!!.start()
            // The timer stops while the view is off the window and goes on with the time left
            // when the view comes back.
            textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Captured right after the first start, so the remaining time on reattach is
                // measured from that moment. For example, 600,000 ms total and a reattach 180,000
                // ms later give a new 420,000 ms timer.
                private val startedAt = SystemClock.elapsedRealtime()
                private var stopped = false

                override fun onViewAttachedToWindow(v: View) {
                    if (stopped) {
                        stopped = false
                        timer = OfferCountdownTimer(totalMillis - (SystemClock.elapsedRealtime() - startedAt), textView)
                        timer!!.start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    stopped = true
                    timer?.cancel()
                }
            })
        }
    }

    class OfferCountdownTimer(
        private val totalMillis: Long,
        private val textView: TextView
    ) : CountDownTimer(totalMillis, 1000) {
        override fun onFinish() {
            textView.text = textView.context.getString(R.string.offer_ended)
        }

        override fun onTick(millisUntilFinished: Long) {
            // The format depends on the timer's starting length, not on the time left. A long
            // offer keeps the days form until a reattach builds a timer shorter than 72 hours. For
            // example, 90,061,000 ms left renders " 25:01:01 Left, Hurry up".
            if (totalMillis < TimeUnit.HOURS.toMillis(72)) {
                val hms = String.format(
                    "%02d:%02d:%02d Left, Hurry up",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    millisUntilFinished
                                )
                            ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisUntilFinished
                                )
                            )
                )
                textView.text = " $hms"
            } else {
                // Days are truncated and padded to width two, so 4 days 5 hours shows " 4 Days
                // Left, Hurry up".
                val days = String.format(
                    "%2d Days Left, Hurry up",
                    TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                )
                textView.text = "$days"
            }
        }
    }

    companion object LiveStatusHelper {
        fun getLiveStatus(
            resources: Resources,
            curTime: String,
            startTime: String,
            duration: Long
        ): String {
            // duration is given in nanoseconds
            val durationMillis = duration / 1000000
            val nowMilliSecond = AppUtils.parseServerTime(curTime).time
            val endTime = AppUtils.parseServerTime(startTime).time
            // Branches are tried in order. The session is live while AppUtils.millisBetween(start,
            // now) is negative and start plus duration is later than now. It is expired once that
            // end has passed, then comes a within-the-hour key, and otherwise the formatted start
            // text. Only the last branch returns display text; the others return fixed keys. If
            // the end equals now exactly, neither of the first two branches matches, and the
            // negative gap returns "live_in_x_time".
            return if (AppUtils.millisBetween(AppUtils.parseServerTime(startTime), AppUtils.parseServerTime(curTime)) < 0
                && endTime + durationMillis > nowMilliSecond
            ) {
                "live_now"
            } else if (endTime + durationMillis < nowMilliSecond) {
                "live_class_expired"
            } else if (endTime - nowMilliSecond < DateUtils.HOUR_IN_MILLIS) {
                "live_in_x_time"
            } else {
                DateFormatting.getStartTimeText(resources, startTime)
            }
        }

        fun getTimeDifference(startTime: String, curTime: String): Long {
            return AppUtils.millisBetween(AppUtils.parseServerTime(startTime), AppUtils.parseServerTime(curTime)).toLong()
        }
    }
}
