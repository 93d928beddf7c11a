// Minified names of Compose animation-core (androidx.compose.animation.core) joined to the real
// library. Lowered code calls the $default forms: the mask of parameters left at their defaults and
// an unused marker.
package o

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/** AnimationSpecKt */
object i_2 {
    /** tween(durationMillis, delayMillis, easing)$default: mask bits 1, 2, 4 leave them at 300, 0, FastOutSlowIn */
    @JvmStatic fun <T> k(durationMillis: Int, delayMillis: Int, easing: Easing, mask: Int, marker: Any?): TweenSpec<T> =
        tween(
            durationMillis = if (mask and 1 != 0) 300 else durationMillis,
            delayMillis = if (mask and 2 != 0) 0 else delayMillis,
            easing = if (mask and 4 != 0) FastOutSlowInEasing else easing
        )
}

/**
 * EasingKt. Its getters by their sorted names (FastOutLinearIn, FastOutSlowIn, Linear = c,
 * LinearOutSlowIn); the use agrees (an easing passed explicitly, the delay left at its default).
 */
object a0_2 {
    /** LinearEasing */
    @JvmStatic fun c(): Easing = LinearEasing
}
