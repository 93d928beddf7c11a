/*
 * Builds a rounded-rectangle outline with punched-out circles, like a ticket edge. It cuts one
 * half-circle notch into the middle of the left edge and one into the right edge. It also cuts a
 * row of small cut-outs along the bottom. `createOutline` converts the Dp inputs to pixels and
 * hands them to `createDashedPath`. That function subtracts all the circles from the rounded
 * rectangle in a single Difference operation.
 */
package app.accordion

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Dp

class HorizontalDashedShape(private val thickness: Dp, private val inset: Dp) :
    Shape {
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        return Outline.Generic(
            path = createDashedPath(
                size, inset = with(density) { inset.toPx() }, thickness = with(density) { thickness.toPx() }
            )
        )
    }

    /**
     * Inputs are in pixels. Each circle has a diameter of twice thickness, and the corner radius
     * is inset.
     */
    fun createDashedPath(
        size: Size, inset: Float, thickness: Float
    ): Path {
        val height = size.height
        val yCenter = height / 2f
        val rect = Rect(Offset.Zero, size)

        val cutOutPath = Path()
        cutOutPath.addRoundRect(
            RoundRect(
                rect, CornerRadius(inset)
            )
        )

        // Notches on the left and right edges, centered vertically
        val expectedHeight = Size(thickness * 2f, thickness * 2f)
        val dashedPath = Path()
        // Each notch is centred on its edge, at x = 0 or at rect.right. Only the inner half of the
        // circle falls inside the shape and is removed.
        val startDash = Rect(Offset(-expectedHeight.width * (1f - 0.5f), yCenter - expectedHeight.height / 2), expectedHeight)
       val endDash = Rect(Offset(rect.right - expectedHeight.width * 0.5f, yCenter - expectedHeight.height / 2), expectedHeight)

        dashedPath.addOval(startDash)
        dashedPath.addOval(endDash)
        // The padding is in raw pixels, not Dp, so it does not scale with density.
        val horizontalPadding = 10

        // Row of cut-outs along the bottom edge, centered horizontally
        val dotsCount: Int = (size.width.toInt() - (horizontalPadding * 2)) / (expectedHeight.width.toInt() + horizontalPadding)
        val spaceUsed: Int = (expectedHeight.width.toInt() + horizontalPadding) * dotsCount
        val startOffset = ((size.width.toInt() - spaceUsed) / 2) + (horizontalPadding / 2)

        for (index in 0 until dotsCount) {
            // Each circle's top is a third of its diameter above the bottom edge, so only that top
            // third cuts into the shape.
            val dash = Rect(Offset(startOffset.toFloat() + ((expectedHeight.width.toInt() + horizontalPadding) * index), size.height - (expectedHeight.height * 0.33f)), expectedHeight)
           dashedPath.addOval(dash)
        }
        return Path.combine(
            operation = PathOperation.Difference,
            path1 = cutOutPath,
            path2 = dashedPath
        )

    }
}
