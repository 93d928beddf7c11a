package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that asks to collapse the app bar when the user starts touching the view (a
 * search field, so the list below gets the room); the touch itself is left to the view.
 */
abstract class AppBarCollapseListener : View.OnTouchListener {

    abstract fun onCollapse()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            onCollapse()
        }
        return false
    }
}
