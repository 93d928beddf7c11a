package shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A divider line's shape: the full height, inset by [inset] at the start and the end. */
class DividerShape(private val inset: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val px = with(density) { inset.toPx() }.coerceAtMost(size.width / 2)
        return Outline.Rectangle(Rect(px, 0f, size.width - px, size.height))
    }
}
