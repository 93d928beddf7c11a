/*
 * Helpers that turn Compose nested-scroll values into the integer axis flags, touch types and
 * offsets the View nested-scrolling API uses, plus a composable that keeps one connection per
 * view.
 */
package app.lannora

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import kotlin.math.abs

@Composable
fun rememberNestedFlingConnection(view: View = LocalView.current): NestedScrollConnection = remember(view) {
    NestedFlingConnection(view)
}

internal fun getDirectionFlags(offset: Offset): Int {
    var directionFlag = 0

    // A component under half a pixel does not count as movement on that axis; for example, x = 0.3
    // and y = 4 give only the vertical flag, and a zero offset gives 0.
    if (abs(offset.x) >= 0.5f) {
        directionFlag = directionFlag or ViewCompat.SCROLL_AXIS_HORIZONTAL
    }

    if (abs(offset.y) >= 0.5f) {
        directionFlag = directionFlag or ViewCompat.SCROLL_AXIS_VERTICAL
    }
    return directionFlag
}

/**
 * Only a drag counts as touch; every other source, such as a fling, maps to non-touch.
 */
internal fun scrollSourceFlag(source: NestedScrollSource) = if (source != NestedScrollSource.Drag) {
    ViewCompat.TYPE_NON_TOUCH
} else {
    ViewCompat.TYPE_TOUCH
}

// Turns the amount consumed by the parent into an offset that never exceeds the given one.
internal fun offsetFromScratch(scratch: IntArray, offset: Offset): Offset {
    require(scratch.size == 2)

    // The View system reports consumed pixels with the opposite sign of Compose offsets, so each
    // value is negated and then capped by the offset; for example, scratch[0] = -30 with offset.x
    // = 20 gives x = 20.
    return Offset(
        x = (-scratch[0].toFloat()).let {
            if (offset.x >= 0) it.coerceAtMost(offset.x) else it.coerceAtLeast(offset.x)
        },
        y = (-scratch[1].toFloat()).let {
            if (offset.y >= 0) it.coerceAtMost(offset.y) else it.coerceAtLeast(offset.y)
        }
    )
}
