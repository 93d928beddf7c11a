/*
 * Click and scroll listeners that drop events arriving too soon after the last one they acted on.
 */
package app.image

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun View.setThrottledClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit){
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < interval) return
            else action()
            // The time is taken after action() returns, so the interval counts from the end of the
            // accepted click.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun RecyclerView.setOnScrollDirectionListener(scrollDown: () -> Unit, scrollUp: () -> Unit){
    this.addOnScrollListener(object : RecyclerView.OnScrollListener(){
        private var lastScrollTime: Long = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if ((SystemClock.elapsedRealtime() - lastScrollTime) < 600) return
            // At most one callback per 600 ms; a dy of zero counts as scrolling up.
            if (dy > 0) {
                scrollDown()
            } else {
                scrollUp()
            }
            lastScrollTime = SystemClock.elapsedRealtime()
        }
    })
}
