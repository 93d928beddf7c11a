/*
 * A shape that cuts its bounds into a row of evenly spaced dashes, each half a slot wide, spanning
 * the full width and height.
 */
package app.accordion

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

data class DottedLine(val step: Dp) : Shape {
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline.Generic {
        val path = Path()

        // The dash count is width divided by the step, rounded. For example, 100px / 6px is 16.67,
        // which rounds to 17 slots of about 5.88px, each with a 2.94px dash. A width under half a
        // step rounds to 0, and then no dash is drawn.
        val ceil = (size.width / density.run { step.toPx() }).roundToInt()
        val pathPieceWidth = size.width / ceil
        val pathPieceSize = Size(pathPieceWidth / 2, size.height)

        repeat(ceil) {
            path.addRect(Rect(Offset(it * pathPieceWidth, 0f), pathPieceSize))
        }

        path.close()

        return Outline.Generic(path = path)
    }
}
