/*
 * Turns touch gestures on one news card into actions. A double tap toggles the bookmark through
 * the adapter, and a confirmed single tap toggles the app bar. A left fling calls onViewReady when
 * the listener is a NewsCardFragment. A long press finds the ClickableLinkSpan under the finger in
 * the card text and clicks it. onDown returns true so the detector keeps tracking the gesture and
 * the later callbacks fire.
 */
package currentaffairs

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.text.Spanned
import android.widget.TextView
import app.bookmarks.BookmarkActions
import app.bookmarks.NewsCardFragment
import app.bookmarks.NewsCardPagerAdapter
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.model.QuestionCard
import kotlin.math.abs

class NewsCardGestureListener(
    private val adapter: NewsCardPagerAdapter,
    private val view: View,
    private val item: Any,
    private val position: Int,
    private val listener: BookmarkActions
) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * Minimum horizontal travel, in pixels, for a fling to count.
     */
    private val FLING_THRESHOLD = 100
    private val VELOCITY_THRESHOLD = 100

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        adapter.toggleBookmark(view, item, position, true)
        return true
    }

    override fun onFling(
        e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        var result = false
        try {
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x

            // Horizontal travel must exceed vertical travel, and both distance and speed must
            // exceed 100; e.g. dx -150, dy 40, vx -800 qualifies as a left fling.
            if (abs(diffX) > abs(diffY) && abs(diffX) > FLING_THRESHOLD && abs(velocityX) > VELOCITY_THRESHOLD) {
                if (diffX < 0f) {
                    if (listener is NewsCardFragment)
                        listener.onViewReady()
                }
                // Any qualifying horizontal fling, left or right, is reported as consumed.
                result = true
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return result
    }

    override fun onLongPress(e: MotionEvent?) {
        if (item is QuestionCard) return
        if (e != null) {
            val x: Int = e.x.toInt()
            val y: Int = e.y.toInt()

            val widget = view.findViewById<TextView>(R.id.news_card_text)

            val offset: Int

            // Get the char offset of the text under the point of touch.
            var x1 = x
            var y1 = y

            // Converts view coordinates into layout coordinates by removing padding and adding
            // scroll, so the line and offset lookups land on the right character.
            x1 -= widget.totalPaddingLeft
            y1 -= widget.totalPaddingTop
            x1 += widget.scrollX
            y1 += widget.scrollY


            val layout = widget.layout
            val line = layout.getLineForVertical(y1)

            offset = layout.getOffsetForHorizontal(line, x1.toFloat())

            val link = widget.text as Spanned

            val linkSpans = link.getSpans(
                offset, offset,
                ClickableLinkSpan::class.java
            )

            if (linkSpans.isNotEmpty()) {
                linkSpans[0].onSpanClick(widget)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        listener.toggleAppBar()
        return true
    }
}
