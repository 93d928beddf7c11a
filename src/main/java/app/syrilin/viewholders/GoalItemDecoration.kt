/*
 * Adds spacing below and to the right of GoalViewHolder rows and leaves other rows at zero. Each
 * measurement stores the bound item in the view's tag. When the view has no adapter position
 * (getChildAdapterPosition returns -1, as during removal) or the adapter is not a GoalAdapter,
 * that cached tag stands in for the item.
 */
package app.syrilin.viewholders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import talberen.GoalAdapter
import app.image.UiUtils

class GoalItemDecoration : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        currentPosition: Int
    ) {
        // Sets top 0, bottom 10 and right 5, each passed through UiUtils.dpToPx. Left stays at the
        // 0 set by super.
        when (parent.getChildViewHolder(view)) {
            is GoalViewHolder -> {
                outRect.top = UiUtils.dpToPx(0)
                outRect.bottom = UiUtils.dpToPx(10)
                outRect.right = UiUtils.dpToPx(5)
            }
        }

        view.tag = item
    }

    // Falls back to the item cached in the view's tag when the view has no adapter position
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        currentPosition: Int
    ) {
        // A null tag means offsets were never computed for this view, and the rect then stays
        // empty.
        view.tag?.apply {
            setItemOffset(outRect, view, parent, state, this, currentPosition)
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        when (val adapter = parent.adapter) {
            is GoalAdapter -> {
                if (position >= 0) setItemOffset(
                    outRect, view, parent, state, (adapter.getItem(position)), position
                )
                else setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
            else -> setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }

    }
}
