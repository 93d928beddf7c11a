/*
 * Adds per-row spacing in a RecyclerView based on each item's adapter view type. getItemOffsets
 * finds the adapter position and view type of the child being laid out and passes them to
 * setOffsetsForViewType, which fills sides of outRect with dp values converted to pixels. View
 * types not listed keep the zero offsets set by the superclass call.
 */
package app.home.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

    private val headerViewType = 34
    private val subHeaderViewType = 35

    /**
     * Each matching block sets only some sides, and the rest stay zero. For types 37, 38 and 39
     * the first adapter position gets a wider left inset (15 or 16 dp) than later items (8 dp). A
     * null view type, from a missing adapter, matches no block.
     */
    private fun setOffsetsForViewType(outRect: Rect, viewType: Int?, position: Int) {

        if (viewType != null && viewType == headerViewType) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            outRect.top = UiUtils.dpToPx(32)
            outRect.bottom = UiUtils.dpToPx(8)
        }

        if (viewType != null && viewType == subHeaderViewType) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            outRect.top = UiUtils.dpToPx(8)
        }

        if (viewType != null && viewType == 39) {
            outRect.left = UiUtils.dpToPx(if (position == 0) 15 else 8)
            outRect.top = UiUtils.dpToPx(25)
            outRect.right = UiUtils.dpToPx(5)
        }

        if (viewType != null && viewType == 38) {
            outRect.left = UiUtils.dpToPx(if (position == 0) 16 else 8)
            outRect.right = UiUtils.dpToPx(5)
        }

        if (viewType != null && viewType == 37) {
            outRect.left = UiUtils.dpToPx(if (position == 0) 15 else 8)
            outRect.right = UiUtils.dpToPx(5)
            outRect.bottom = UiUtils.dpToPx(5)
        }

        if (viewType != null && viewType == 47) {
            outRect.top = UiUtils.dpToPx(20)
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
        }

        // Same insets as the header type 34.
        if (viewType != null && viewType == 46) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            outRect.top = UiUtils.dpToPx(32)
            outRect.bottom = UiUtils.dpToPx(8)
        }

        if (viewType != null && viewType == 48) {
            outRect.top = UiUtils.dpToPx(0)
            outRect.bottom = UiUtils.dpToPx(8)
        }

        if (viewType != null && viewType == 49) {
            outRect.top = UiUtils.dpToPx(0)
            outRect.bottom = UiUtils.dpToPx(8)
        }

        if (viewType != null && viewType == 96) {
            outRect.top = UiUtils.dpToPx(0)
            outRect.bottom = UiUtils.dpToPx(15)
        }
        if (viewType != null && viewType == 97) {
            outRect.top = UiUtils.dpToPx(0)
            outRect.bottom = UiUtils.dpToPx(15)
        }

        // Type 0 explicitly gets no top or bottom offset.
        if (viewType != null && viewType == 0) {
            outRect.top = UiUtils.dpToPx(0)
            outRect.bottom = UiUtils.dpToPx(0)
        }
        if (viewType != null && viewType == 52) {
            outRect.top = UiUtils.dpToPx(14)
        }
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A child with no adapter position yields -1, e.g. one being removed; it keeps the zero
        // offsets from super.
        val position = parent.getChildAdapterPosition(view)
        if (position > -1) {
            val viewType = parent.adapter?.getItemViewType(position)
            setOffsetsForViewType(outRect, viewType, position)
        }
    }
}
