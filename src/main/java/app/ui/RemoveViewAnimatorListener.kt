/*
 * Prepares the card for removal when its animation starts and detaches it from the presenter's
 * layer container when the animation ends.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RemoveViewAnimatorListener(
    private val view: LayerCardView,
    private val parent: LayerPresenter
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(p0: Animator?) {
        view.prepareRemoval()
    }

    /**
     * A cancelled animator still reports its end, so the view is removed after a cancel as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        parent.layerContainer.removeView(view)
    }
}
