/*
 * When the animation starts, this begins the drawable's transition and shows the holder's view.
 */
package app.ui

import android.animation.Animator
import android.graphics.drawable.TransitionDrawable
import android.view.View

class TransitionStartListener(
    private val drawable: TransitionDrawable,
    private val holder: TargetHolder
) : AnimatorAdapter() {
    override fun onAnimationStart(p0: Animator?) {
        // The cross-fade lasts 600 milliseconds and begins together with the animation.
        drawable.startTransition(600)
        holder.view.visibility = View.VISIBLE
    }
}
