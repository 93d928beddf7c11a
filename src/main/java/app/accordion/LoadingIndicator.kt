/*
 * Draws a primary-coloured rounded surface behind the given content. A light diagonal stripe
 * sweeps across the surface once a second. `BoxWithConstraints` supplies the available width. Two
 * infinite float animations then move the end point of a linear gradient, and the gradient is
 * rebuilt each frame from their current values. The content sits in a Box painted with that
 * gradient.
 */
package app.accordion

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 14.dp,
    content: @Composable () -> Unit
) {
    BoxWithConstraints(modifier.fillMaxWidth(), propagateMinConstraints = false) {
        val infiniteTransition = rememberInfiniteTransition()
        val density = LocalDensity.current
        val maxWidthInPx = with(density) { maxWidth.toPx() }
        // The stripe's gradient spans 300dp along each axis. It is used to start the band fully
        // off the left and top and to end it fully past the right edge.
        val lineBrushSize = with(density) { 150.dp.toPx() } * 2
        // Example: maxWidth 360dp at density 2 is 720px, and the brush is 600px, so x runs from 0
        // to 1320px. At 0 the whole band is above and left of the box. RepeatMode.Restart jumps it
        // back there each cycle.
        val xShift = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = (maxWidthInPx + lineBrushSize),
            animationSpec = infiniteRepeatable(
                tween(durationMillis = 1000, delayMillis = 10),
                repeatMode = RepeatMode.Restart
            )
        )

        val yShift = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = (with(density) { 150.dp.toPx() } + lineBrushSize),
            animationSpec = infiniteRepeatable(
                tween(durationMillis = 1000, delayMillis = 10),
                repeatMode = RepeatMode.Restart
            )
        )

        val materialTheme = MaterialTheme.colors.primary
        // Primary sits at both ends and 30% onPrimary in the middle, which forms the pale stripe.
        // Outside the band the end colour (primary) continues, so the rest of the surface stays
        // plain primary.
        val brush = Brush.linearGradient(
            listOf(
                materialTheme,
                MaterialTheme.colors.onPrimary.copy(alpha = 0.3f),
                MaterialTheme.colors.onPrimary.copy(alpha = 0.3f),
                materialTheme
            ),
            start = Offset(xShift.value - lineBrushSize, yShift.value - lineBrushSize),
            end = Offset(x = xShift.value, y = yShift.value)
        )
        Surface(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            shape = RoundedCornerShape(strokeWidth),
            color = MaterialTheme.colors.primary
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(
                        brush = brush
                    )
            ) {
                content()
            }
        }

    }
}
