/*
 * Puts holder.e back into a fixed hidden pose once an animation ends: scaled to 0.3, rotated 30
 * degrees, fully opaque, with no offset, and invisible.
 */
package app.peltedor.animation

import android.animation.Animator
import android.view.View.INVISIBLE
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class IconResetAnimatorListener(
    private val holder: a_2.b_2,
    d: Double
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator?) {
    }

    override fun onAnimationEnd(p0: Animator?) {
        // The 0.3 scale is the same starting scale IconShowAnimatorListener applies, so a later
        // show begins from this reset pose.
        holder.e.scaleX = 0.3f
        holder.e.scaleY = 0.3f
        holder.e.alpha = 1f
        holder.e.rotation = 30f
        holder.e.translationY = 0f
        holder.e.translationX = 0f
        holder.e.visibility = INVISIBLE
    }

    override fun onAnimationCancel(p0: Animator?) {
    }

    override fun onAnimationRepeat(p0: Animator?) {
    }
}
