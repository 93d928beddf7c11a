/*
 * Makes the holder's view visible as soon as the animation starts, so the view is on screen for
 * the whole animation.
 */
package app.ui

import android.animation.Animator
import android.view.View

class ShowOnStartListener(
    private val holder: ContentHolder
) : AnimatorAdapter() {
    override fun onAnimationStart(p0: Animator?) {
        holder.view.visibility = View.VISIBLE
    }
}
