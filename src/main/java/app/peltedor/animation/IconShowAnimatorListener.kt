/*
 * Prepares holder.e when an animation starts by shrinking it to 0.3 scale and making it visible;
 * the other callbacks do nothing.
 */
package app.peltedor.animation

import android.animation.Animator
import android.view.View.VISIBLE
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class IconShowAnimatorListener(
    private val holder: a_2.b_2,
    d: Double
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator?) {
        // Rotation, alpha and offsets are left untouched here, so they keep whatever
        // IconResetAnimatorListener last set.
        holder.e.scaleX = 0.3f
        holder.e.scaleY = 0.3f
        holder.e.visibility = VISIBLE
    }

    override fun onAnimationEnd(p0: Animator?) {
        // Ignored
    }

    override fun onAnimationCancel(p0: Animator?) {
        // Ignored
    }

    override fun onAnimationRepeat(p0: Animator?) {
        // Ignored
    }

}
