/*
 * Lets a receiver set an offset against layout coordinates; both offsets default to
 * DpConverter.toDp(0).
 */
package app.compose

import units.DpConverter

interface OffsetTarget {
    fun setOffset(
        coordinates: LayoutScope.LayoutCoordinates,
        offsetX: Float = DpConverter.toDp(0),
        offsetY: Float = DpConverter.toDp(0),
    )
}
