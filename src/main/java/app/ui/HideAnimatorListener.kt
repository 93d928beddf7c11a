/*
 * When the hide animation ends, this re-enables the owner's controls, marks the owner ready,
 * removes its content view from layout and then reports that the owner is hidden.
 */
package app.ui

import android.animation.Animator
import android.view.View

class HideAnimatorListener(
    private val owner: LayerView,
    private val offsetY: Float
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator?) {}
    override fun onAnimationCancel(animator: Animator?) {}
    override fun onAnimationRepeat(animator: Animator?) {}

    override fun onAnimationEnd(p0: Animator?) {
        owner.isReady = true
        owner.primaryControl.isEnabled = true
        owner.secondaryControl.isEnabled = true
        owner.contentView.visibility = View.GONE
        // The offset is applied only after the view is gone, so the shift never shows on screen.
        owner.contentView.translationY += offsetY
        owner.onHidden()
    }
}
