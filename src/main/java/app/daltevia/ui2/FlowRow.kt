package app.daltevia.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * Places the children in [maxItemsInEachRow] rows, each child going to the row that is currently the narrowest.
 */
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    maxItemsInEachRow: Int = 2,
    content: @Composable () -> Unit
) {
    // step 1 of 3 Create a MeasurePolicy
    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Integer division: the height is split evenly per row, and any remainder is dropped.
            // This needs a bounded maxHeight from the parent.
            val itemRowHeight = constraints.maxHeight / maxItemsInEachRow
            val newConstraints = constraints.copy(
                maxHeight = itemRowHeight
            )
            val rowWidths = IntArray(maxItemsInEachRow) { 0 } // Keep track of the width of each row

            var totalWidth = 0
            val placeables = measurables.map { measurable: Measurable ->
                val rowIndex = rowWidths.smallestIndex() // Find the shortest row (width) case
                val placeable = measurable.measure(newConstraints)
                rowWidths[rowIndex] += placeable.width
                totalWidth += placeable.width
                placeable
            }
            // Width is the widest row, clamped to the constraints. For child widths 40, 30 and 50,
            // the rows are [40+50, 30], so the width is 90.
            val resolvedWidth =
                rowWidths.maxOrNull()?.coerceIn(constraints.minWidth, constraints.maxWidth)
                    ?: constraints.minWidth // should not reach here
            // With two or fewer children, all sit side by side in row 0 (see placement below), so
            // the width is their sum and is not clamped.
            val resolvedWidth2 =
                if (measurables.size <= 2) totalWidth
                else resolvedWidth // this is written for 2 chips case, mainly
            // Height is always the minimum height allowed, not the content height.
            return layout(resolvedWidth2, constraints.minHeight) {
                val widthCoveredByRows = IntArray(maxItemsInEachRow) { 0 }
                var x = 0
                // This must use the same threshold as the width choice above, or the layout size
                // and the child positions disagree.
                if (placeables.size <= 2) {
                    placeables.forEach { placeable ->
                        placeable.place(x, 0)
                        x += placeable.width
                    }
                } else {
                    // This repeats the row choice from measuring, in the same order, so each child
                    // lands in the row whose width was counted for it.
                    placeables.forEachIndexed { index, placeable ->
                        val rowIndex = widthCoveredByRows.smallestIndex()
                        placeable.place(widthCoveredByRows[rowIndex], itemRowHeight * rowIndex)
                        widthCoveredByRows[rowIndex] += placeable.width
                    }
                }
            }

        }
    }

    // This will apply the measurement policy on the Composable tree.
    // Step 3 of 3 Add the Layout and MeasurePolicy to the composable
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * Returns the first index holding the smallest value, or 0 for an empty array.
 */
private fun IntArray.smallestIndex(): Int {
    var smallestIndex = 0
    var smallestIntegerTillNow = Int.MAX_VALUE
    this.forEachIndexed { index, element ->
        if (element < smallestIntegerTillNow) {
            smallestIndex = index
            smallestIntegerTillNow = element
        }
    }
    return smallestIndex
}
