/*
 * Builds a rounded rectangle with two half-circle notches. One is cut into the top edge and one
 * into the bottom edge, both a fifth of the way across from the left. `createOutline` converts
 * thickness and inset from Dp to pixels. `createVerticalDashedPath` subtracts two circles of
 * diameter twice thickness from a rectangle whose corner radius is inset.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class VerticalDashedShape(private val thickness: Dp, private val inset: Dp) :
    Shape {
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        return Outline.Generic(
            path = createVerticalDashedPath(
                size, inset = with(density) { inset.toPx() },
                thickness = with(density) { thickness.toPx() }
            )

        )
    }

    private fun createVerticalDashedPath(
        size: Size, inset: Float, thickness: Float
    ): Path {

        val width = size.width
        // This is the notch centre on the x axis, not the middle. For example, width 200px gives
        // 40px.
        val xCenter = width * 1 / 5
        val rect = Rect(Offset.Zero, size)

        val cutOutPath = Path().apply {
            addRoundRect(
                RoundRect(rect, CornerRadius(inset))
            )
        }
        val expectedHeight = Size(thickness * 2f, thickness * 2f)

        // Notches on the top and bottom edges at a fifth of the width
        val dashedPath = Path().apply {
            // Centring the circles on y = 0 and y = bottom means only their inner halves are
            // removed. With thickness 5px and width 200px, the top circle spans x 35–45 and y
            // -5–5.
            val startDash = Rect(
                Offset(xCenter-expectedHeight.width / 2, -expectedHeight.height * (1f - 0.5f)),
                expectedHeight
            )
            val endDash = Rect(
                Offset(xCenter-expectedHeight.width / 2, rect.bottom - expectedHeight.height * 0.5f),
                expectedHeight
            )
            addOval(startDash)
            addOval(endDash)
        }

        return Path.combine(
            operation = PathOperation.Difference,
            path1 = cutOutPath,
            path2 = dashedPath
        )

    }
}
