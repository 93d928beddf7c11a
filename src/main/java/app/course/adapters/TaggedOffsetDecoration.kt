/*
 * Gives items in a StudentTargetAdapter list a left inset of 21dp at position 0 and 16dp
 * elsewhere. Views with an adapter position pass their item. Views without one, such as those
 * being removed, pass their view tag instead and are skipped when the tag is null.
 */
package app.course.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class TaggedOffsetDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter is StudentTargetAdapter) {
            val adapter = parent.adapter as StudentTargetAdapter
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                // Position is negative here, so setItemOffset never sees 0 and a tagged view gets
                // 16dp; for example, position -1 gives 16dp.
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        view.tag?.let { viewTag ->
            setItemOffset(outRect, view, parent, state, viewTag, position)
        }
    }

    private fun setItemOffset(
        itemRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        viewTag: Any?,
        position: Int
    ) {
        // The inset depends only on position. The item or tag passed in does not change it.
        if (position == 0)
            itemRect.left = UiUtils.dpToPx(21)
        else
            itemRect.left = UiUtils.dpToPx(16)
    }
}
