package app.ui

import android.animation.Animator
import android.view.View

class AnimationStartShowListener(val owner: SwipeUpButtonView) : EmptyAnimatorListener() {
	override fun onAnimationStart(animation: Animator) {
		// The button shows as the animation begins.
		SwipeUpButtonView.actionButtonOf(owner).setVisibility(View.VISIBLE)
	}
}
