package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Reports 0px for any shape size or density. toString names it so it is recognisable when printed.
 */
private val ZeroCornerSize = object : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float = 0f
    override fun toString(): String = "ZeroCornerSize"
}

/**
 * Returns a constant [CornerSize] where all 4 corners are the same size, as a percentage of the
 * [Shape] size - rounding the corners as a percentage gives a more scalable design that will
 * change depending on size. For example, a 50% size applied to a square shape of 100 x 100 produces
 * a circular shape of diameter 100, and then the same [Shape] definition applied to 88 x 88 shape
 * results in a circular shape of diameter 88.
 *
 * @param percent The integer percentage, from 0 to 100, of this corner size.
 */
fun percentCornerSize(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

/**
 * Returns a constant [CornerSize] where all 4 corners are the same, specified in dp.
 *
 * @param size The size in dp of this corner size.
 */
fun dpCornerSize(size: Dp): CornerSize = DpCornerSize(size)
