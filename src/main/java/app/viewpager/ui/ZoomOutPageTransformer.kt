/*
 * Keeps pages at or left of the current position at full size and fades and shrinks the page on
 * the right in place as it scrolls.
 */
package app.viewpager.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    private val minScale: Float = 0.75f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        when {
            position < -1 -> {
                view.alpha = 0f
            }
            position <= 0 -> {
                view.alpha = 1f
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f

            }
            // At position 0.5, alpha is 0.5, the page shifts back by half its width and it scales
            // to 0.75 + 0.25 × 0.5 = 0.875. At position 1 the page is invisible at scale 0.75.
            position <= 1 -> {
                view.alpha = 1 - position
                view.translationX = pageWidth * -position
                val scaleFactor = (minScale + (1 - minScale) * (1 - abs(position)))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> {
                view.alpha = 0f
            }
        }
    }
}
