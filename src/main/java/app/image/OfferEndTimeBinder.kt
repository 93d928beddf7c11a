/*
 * Shows a per-second countdown to an offer's end in a TextView and keeps it going across detach
 * and reattach of that view. The attach listener cancels the timer on detach and starts a fresh
 * one for the remaining time on reattach. OfferCountdownTimer formats the remainder and writes an
 * end message when it runs out. The companion reads system properties by running getprop or
 * through reflection.
 */
package app.image

import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.TextView
import com.dornerio.tbapp.resource_module.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.concurrent.TimeUnit

class OfferEndTimeBinder {

    private var timer: CountDownTimer? = null
    fun startCountdown(textView: TextView, endTime: Date, curTime: Date) {
        val diff = endTime.time - curTime.time
        // Only the first call on a binder starts anything; later calls, even with a new end time
        // or view, are ignored while timer is set.
        if (timer == null) {
            timer = OfferCountdownTimer(diff, textView)
            timer?.start()
            textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                private val startedAt = SystemClock.elapsedRealtime()
                private var stopped = false

                override fun onViewAttachedToWindow(v: View) {
                    if (stopped) {
                        stopped = false
                        // The remainder is measured from when the listener was created, right
                        // after the first start: with a 10-minute diff and a reattach 4 minutes
                        // later, the new timer runs for 6 minutes.
                        timer = OfferCountdownTimer(diff - (SystemClock.elapsedRealtime() - startedAt), textView)
                        timer?.start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    stopped = true
                    timer?.cancel()
                }
            })
        }
    }

    companion object SystemPropertyReader {
        fun getSystemProperty(propName: String): String? {
            val line: String
            var input: BufferedReader? = null
            try {
                // Only the first line of the getprop output is read; an IOException while running
                // or reading returns null.
                val p = Runtime.getRuntime().exec("getprop $propName")
                input = BufferedReader(InputStreamReader(p.inputStream), 1024)
                line = input.readLine()
                input.close()
            } catch (ex: IOException) {
                return null
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        Log.d("TAG", "Error " + e.message)
                    }
                }
            }
            return line
        }

        fun getMiuiVersionCode(): String? {
            var miuiCode: String? = null
            try {
                val properties = Class.forName("android.os.SystemProperties")
                val method = properties.getMethod("get", String::class.java)
                // Any of the four reflective failures caught below leaves the result null.
                miuiCode = method.invoke(properties, "ro.miui.ui.version.code") as String
            } catch (ignored: ClassNotFoundException) {
            } catch (ignored: NoSuchMethodException) {
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            }
            return miuiCode
        }
    }

    class OfferCountdownTimer(
        private val totMilliSec: Long,
        private val textView: TextView
    ) : CountDownTimer(totMilliSec, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The format depends on the starting total, not on the time left: under 259200000 ms
            // (72 hours) it shows hh:mm:ss with uncapped hours, so 90061000 ms shows 25:01:01.
            if (totMilliSec < 259200000) {
                val hms = String.format(
                    "%02d:%02d:%02d Left, Hurry up",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                textView.text = " $hms"
            } else {
                // toDays truncates, so 4.5 days left shows " 4 Days Left"; %2d pads one-digit
                // counts with a space.
                val days = String.format(
                    "%2d Days Left, Hurry up",
                    TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                )
                textView.text = "$days"
            }
        }

        override fun onFinish() {
            textView.text = textView.context.getString(R.string.offer_ended)
        }
    }
}
