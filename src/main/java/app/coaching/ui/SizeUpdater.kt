package app.coaching.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda

/**
 * Stores the position of the laid out element, rounded to whole pixels, in [size].
 */
internal class SizeUpdater(private val size: MutableState<IntOffset>) : Lambda<Unit>(1), (LayoutCoordinates) -> Unit {

    /**
     * Fractional coordinates are truncated toward zero by toInt, so 12.7 becomes 12 before being
     * stored.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val e = coordinates.positionInParent()
        setSize(size, IntOffset(e.x.toInt(), e.y.toInt()))
    }
}
