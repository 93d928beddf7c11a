/*
 * Gives a fixed corner size in dp that is turned into pixels with the current density, so the
 * shape's size never affects it. Equality and hashing depend only on the dp value.
 */
package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DpCornerSize(private val size: Dp) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density) = with(density) {
        size.toPx()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
