/*
 * Builds the outline of a Compose shape from four corner sizes. createOutline converts each size
 * to pixels for the current size and density, clamps it, and maps the start and end corners to
 * left and right by layout direction. When no corner is rounded, it returns a plain rectangle.
 * equals and hashCode compare the four corner sizes, so two instances built from equal sizes are
 * interchangeable.
 */
package shape

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A shape with each corner rounded by its own [CornerSize], given from the start side (top-start,
 * top-end, bottom-end, bottom-start), so in a right-to-left layout the start corners are on the
 * right. Each corner is at most half the shorter side.
 */
class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // For a 100 by 40 px box, max is 20: a 30 px corner is drawn as 20 and a negative one as
        // 0.
        val max = size.minDimension / 2
        val ts = topStart.toPx(size, density).coerceIn(0f, max)
        val te = topEnd.toPx(size, density).coerceIn(0f, max)
        val be = bottomEnd.toPx(size, density).coerceIn(0f, max)
        val bs = bottomStart.toPx(size, density).coerceIn(0f, max)
        // The clamped radii are never negative, so a sum of zero means every corner is square.
        if (ts + te + be + bs == 0f) {
            return Outline.Rectangle(size.toRect())
        }
        // In right-to-left, a top-start of 8 and a top-end of 0 give topRight 8 and topLeft 0.
        val ltr = layoutDirection == LayoutDirection.Ltr
        return Outline.Rounded(
            RoundRect(
                rect = size.toRect(),
                topLeft = CornerRadius(if (ltr) ts else te),
                topRight = CornerRadius(if (ltr) te else ts),
                bottomRight = CornerRadius(if (ltr) be else bs),
                bottomLeft = CornerRadius(if (ltr) bs else be)
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundedCornerShape) return false
        return topStart == other.topStart && topEnd == other.topEnd &&
            bottomEnd == other.bottomEnd && bottomStart == other.bottomStart
    }

    override fun hashCode(): Int {
        // Combines the four fields in the same order as equals, with the usual multiplier of 31,
        // so equal shapes hash alike.
        var result = topStart.hashCode()
        result = 31 * result + topEnd.hashCode()
        result = 31 * result + bottomEnd.hashCode()
        result = 31 * result + bottomStart.hashCode()
        return result
    }

    override fun toString(): String =
        "RoundedCornerShape(topStart = $topStart, topEnd = $topEnd, bottomEnd = $bottomEnd, bottomStart = $bottomStart)"
}
