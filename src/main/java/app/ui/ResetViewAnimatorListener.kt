/*
 * When the animation ends, this restores the view's scale and alpha to 1 and puts it back at
 * startY, leaving it hidden and ready to be animated again.
 */
package app.ui

import android.animation.Animator
import android.view.View
import app.view.AnimatedView

class ResetViewAnimatorListener(
    private val view: AnimatedView,
    private val startY: Float
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator?) {}
    override fun onAnimationCancel(p0: Animator?) {}
    override fun onAnimationStart(p0: Animator?) {}

    override fun onAnimationEnd(p0: Animator?) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.y = startY
        view.alpha = 1f
        // Invisible rather than gone, so the view keeps its layout space after the reset.
        view.visibility = View.INVISIBLE
    }
}
