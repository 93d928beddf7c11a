/*
 * Animates a view's layout width from its width at construction to a target width, requesting a
 * new layout on every frame.
 */
package app.coursevideo

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ViewWidthAnimation(
        private var view: View,
        private val targetWidth: Int
) : Animation() {
    
    /**
     * Captured once at construction, so a view that has not been measured yet starts from 0.
     */
    private val startWidth: Int = view.width
    
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear interpolation, truncated to an integer: going from 100 to 300, time 0.5 gives
        // 200.
        val newWidth = (startWidth + (targetWidth - startWidth) * interpolatedTime).toInt()
        view.layoutParams.width = newWidth
        view.requestLayout()
    }
    
    override fun willChangeBounds(): Boolean = true
    
    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
    }
}
