// Minified names of Compose animation (androidx.compose.animation) joined to the real library, as
// the one file that imports them names the package (unnamed.n2): AnimatedContent's transition
// scope and ContentTransform, AnimatedContentKt and EnterExitTransitionKt. Lowered code calls the
// $default forms: the mask of parameters left at their defaults and an unused marker.
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

object n2 {
    typealias e<S> = AnimatedContentTransitionScope<S>
    typealias l = ContentTransform

    /** AnimatedContentKt */
    object c {
        /** enter with exit (togetherWith) */
        @JvmStatic fun e(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit
    }

    /** EnterExitTransitionKt */
    object m {
        /** slideInVertically(animationSpec, initialOffsetY) */
        @JvmStatic fun G(animationSpec: FiniteAnimationSpec<IntOffset>, initialOffsetY: (Int) -> Int): EnterTransition =
            slideInVertically(animationSpec, initialOffsetY)

        /** slideOutVertically(animationSpec, targetOffsetY) */
        @JvmStatic fun J(animationSpec: FiniteAnimationSpec<IntOffset>, targetOffsetY: (Int) -> Int): ExitTransition =
            slideOutVertically(animationSpec, targetOffsetY)

        /** fadeIn(animationSpec, initialAlpha)$default: mask bits 1, 2 leave them at spring(), 0 */
        @JvmStatic fun t(animationSpec: FiniteAnimationSpec<Float>, initialAlpha: Float, mask: Int, marker: Any?): EnterTransition =
            if (mask and 1 != 0) fadeIn(initialAlpha = if (mask and 2 != 0) 0f else initialAlpha)
            else fadeIn(animationSpec, if (mask and 2 != 0) 0f else initialAlpha)

        /** fadeOut(animationSpec, targetAlpha)$default: mask bits 1, 2 leave them at spring(), 0 */
        @JvmStatic fun v(animationSpec: FiniteAnimationSpec<Float>, targetAlpha: Float, mask: Int, marker: Any?): ExitTransition =
            if (mask and 1 != 0) fadeOut(targetAlpha = if (mask and 2 != 0) 0f else targetAlpha)
            else fadeOut(animationSpec, if (mask and 2 != 0) 0f else targetAlpha)
    }
}

/** EnterTransition.plus */
fun EnterTransition.b(enter: EnterTransition): EnterTransition = this + enter

/** ExitTransition.plus */
fun ExitTransition.b(exit: ExitTransition): ExitTransition = this + exit
