/*
 * Lets subclasses implement only onAnimationEnd by giving start and repeat empty bodies.
 */
package peltedor.ui

import android.view.animation.Animation

internal abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
