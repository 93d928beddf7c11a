/*
 * Click throttle with a default of 5000 ms; the window is counted from when the accepted action
 * returns.
 */
package app.image

import android.os.SystemClock
import android.view.View

fun View.setLongThrottledClickListener(interval: Long = 5000L, action: () -> Unit){
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < interval) return
            else action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
