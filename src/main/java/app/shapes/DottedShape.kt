package app.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A dotted line across the width: one dash every [step], each dash half a step long and as tall
 * as the shape.
 */
data class DottedShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val stepPx = with(density) { step.toPx() }
        val stepsCount = (size.width / stepPx).roundToInt().coerceAtLeast(1)
        val actualStep = size.width / stepsCount
        val dashSize = Size(width = actualStep / 2, height = size.height)
        for (i in 0 until stepsCount) {
            path.addRect(Rect(offset = Offset(x = i * actualStep, y = 0f), size = dashSize))
        }
        return Outline.Generic(path)
    }
}
