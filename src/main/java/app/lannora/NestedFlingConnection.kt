/*
 * Bridges Compose nested scrolling to the View nested-scrolling parent of a host view. Each
 * pre-scroll and post-scroll starts a nested scroll, sends negated pixel deltas through a
 * NestedScrollingChildHelper, and reads back what the parent consumed from a shared two-element
 * array. Pre-fling offers the velocity to the parent and then stops whichever nested-scroll type
 * is active. The helper and the array are created lazily with no synchronization, so they are not
 * guarded for use from more than one thread.
 */
package app.lannora

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import kotlin.math.floor

/**
 * [NestedScrollConnection] replicating scroll and fling interactions outside the normal Compose
 * scroller, by dispatching them to the nested scrolling parent of [view].
 *
 * @property view View - Can be any [View] that is compatible with [NestedScrollingChildHelper]
 *
 */
class NestedFlingConnection(private val view: View) : NestedScrollConnection {

    /**
     * Enables nested scrolling on the view itself; the helper sets its own flag separately when it
     * is first used.
     */
    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    /**
     * Shared by both scroll callbacks; each clears it before dispatching, so one call's
     * consumption never carries into the next result.
     */
    private val scratchArray: IntArray by lazy(LazyThreadSafetyMode.NONE) { intArrayOf(0, 0) }

    private val overScroller: NestedScrollingChildHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply {
            isNestedScrollingEnabled = true
        }
    }

    /**
     * Signs are flipped on the way out. If the parent takes either the pre-fling or the fling, the
     * whole available velocity is reported as consumed; otherwise none is.
     */
    override suspend fun onPreFling(available: Velocity) = overScroller.run {
        val consumedBy = dispatchNestedPreFling(
            -available.x,
            -available.y
        ) || dispatchNestedFling(
            -available.x,
            -available.y,
            true
        )

        // Only one type is stopped: touch if it has a parent, otherwise non-touch.
        when {
            hasNestedScrollingParent(
                ViewCompat.TYPE_TOUCH
            ) -> stopNestedScroll(
                ViewCompat.TYPE_TOUCH
            )
            hasNestedScrollingParent(
                ViewCompat.TYPE_NON_TOUCH
            ) -> stopNestedScroll(
                ViewCompat.TYPE_NON_TOUCH
            )
        }

        if (consumedBy) available else Velocity.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {

        var scrollOffset = Offset.Zero

        if (
            overScroller.startNestedScroll(
                getDirectionFlags(
                    offset = available
                ),
                scrollSourceFlag(
                    source = source
                )
            )
        ) {
            scratchArray.fill(0)

            // Values are rounded away from zero before negation so a fractional delta is never
            // lost; for example, 2.3 becomes -3 and -0.4 becomes 1.
            overScroller.dispatchNestedScroll(
                -(if (consumed.x >= 0f) ceil(consumed.x) else floor(consumed.x)).toInt(),
                -(if (consumed.y >= 0f) ceil(consumed.y) else floor(consumed.y)).toInt(),
                -(if (available.x >= 0f) ceil(available.x) else floor(available.x)).toInt(),
                -(if (available.y >= 0f) ceil(available.y) else floor(available.y)).toInt(),
                null,
                scrollSourceFlag(source),
                scratchArray
            )

            // What the parent took is returned, capped so it never exceeds the available offset.
            scrollOffset = offsetFromScratch(scratchArray, offset = available)
        }
        return scrollOffset
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        var scrollOffset = Offset.Zero

        if (
            overScroller.startNestedScroll(
                getDirectionFlags(
                    offset = available
                ),
                scrollSourceFlag(
                    source = source
                )
            )
        ) {
            scratchArray.fill(0)

            // The whole available delta goes to the parent before the Compose child scrolls; the
            // amount the parent consumes comes back in scratchArray.
            overScroller.dispatchNestedPreScroll(
                -(if (available.x >= 0f) ceil(available.x) else floor(available.x)).toInt(),
                -(if (available.y >= 0f) ceil(available.y) else floor(available.y)).toInt(),
                scratchArray,
                null,
                scrollSourceFlag(source = source)
            )

            scrollOffset = offsetFromScratch(scratchArray, available)
        }

        return scrollOffset
    }
}
