/*
 * Gives a corner size as a share of the shape's width. The percent is checked to lie within 0 to
 * 100 when the object is made, and equality and hashing use only the percent.
 */
package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

internal class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        if (percent < 0 || percent > 100) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(shapeSize: Size, density: Density): Float {
        // Height is ignored, so 25 percent on a 200 by 80 shape gives 50 pixels.
        return shapeSize.width * (percent / 100f)
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        if (percent != other.percent) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }
}
