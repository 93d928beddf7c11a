/*
 * Animator listener that, when the animation starts, begins a 600 ms transition on the drawable
 * and makes the holder's container view visible.
 */
package app.ui

import android.animation.Animator
import android.graphics.drawable.TransitionDrawable
import android.view.View

class TransitionStartListener2(
    private val transitionDrawable: TransitionDrawable,
    private val host: TransitionAnimations.ViewHolder
) : TransitionAnimations.AnimatorAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        transitionDrawable.startTransition(600)
        host.containerView.visibility = View.VISIBLE
    }
}
