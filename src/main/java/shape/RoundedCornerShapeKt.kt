package shape

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A default [RoundedCornerShape] with 50% of the [Shape] size on each of the 4 corners.
 */
val defaultShape: RoundedCornerShape = percentShape(50)

/**
 * Creates a [RoundedCornerShape] which is the same amount as a percentage of the [Shape] size on
 * each of the 4 corners.
 */
fun percentShape(percent: Int): RoundedCornerShape = cornerShape(percentCornerSize(percent))

/**
 * Creates a [RoundedCornerShape] which is the same [corner] amount on each of the 4 corners.
 */
fun cornerShape(corner: CornerSize): RoundedCornerShape {
    // The same CornerSize fills all four corners in the order top-start, top-end, bottom-end,
    // bottom-start. With percentShape(50) on a 100 x 100 shape, every corner is 50px and the
    // result is a circle.
    return RoundedCornerShape(corner, corner, corner, corner)
}

/**
 * Returns a constant [RoundedCornerShape] where all 4 corners are the same, specified in dp.
 *
 * @param size The size in dp of this corner size.
 */
fun dpShape(
    size: Dp,
): RoundedCornerShape = cornerShape(dpCornerSize(size))

/**
 * Returns a constant [RoundedCornerShape] where each corner size is specified in dp.
 *
 * @param topStart The size in dp of the start corner at top (left in LTR or right in RTL).
 * @param topEnd The size in dp of the end corner at top (right in LTR or left in RTL).
 * @param bottomEnd The size in dp of end corner at bottom (right in LTR or left in RTL).
 * @param bottomStart The size in dp of start corner at bottom (left in LTR or right in RTL).
 */
fun dpCornersShape(
    topStart: Dp = 0.dp,
    topEnd: Dp = 0.dp,
    bottomEnd: Dp = 0.dp,
    bottomStart: Dp = 0.dp,
): RoundedCornerShape = RoundedCornerShape(
    dpCornerSize(topStart),
    dpCornerSize(topEnd),
    dpCornerSize(bottomEnd),
    dpCornerSize(bottomStart)
)
