/*
 * Builds the AnimatedContent transform for String states: incoming content slides in from 50 px
 * below over 700 ms with linear easing, while outgoing content slides 50 px upward, and
 * togetherWith runs both at once. The fades use a 0 ms tween, so opacity changes immediately and
 * only the slide is seen.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

internal object RequestCallbackTransitionSpec : Function1<AnimatedContentTransitionScope<String>, ContentTransform> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform {
        return slideInVertically(
            tween(700, easing = LinearEasing),
            EnterOffsetLambda
        ).plus(
            fadeIn(tween(0, easing = LinearEasing))
        ) togetherWith slideOutVertically(
            tween(700, easing = LinearEasing),
            ExitOffsetLambda
        ).plus(
            fadeOut(tween(0, easing = LinearEasing))
        )
    }
}
