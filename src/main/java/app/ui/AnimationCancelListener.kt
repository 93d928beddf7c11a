/*
 * When an animation is cancelled, this detaches every listener from the owner's animator and
 * re-enables the owner's two controls, marking it ready again.
 */
package app.ui

import android.animation.Animator

class AnimationCancelListener(
    private val owner : LayerView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(p0: Animator?) {}
    override fun onAnimationEnd(p0: Animator?) {}
    override fun onAnimationStart(p0: Animator?) {}

    override fun onAnimationCancel(p0: Animator?) {
        // Clearing the listeners first keeps other callbacks on this animator from acting after
        // the cancel.
        owner.animator?.removeAllListeners()

        owner.isReady = true
        owner.primaryControl.isEnabled = true
        owner.secondaryControl.isEnabled = true
    }
}
