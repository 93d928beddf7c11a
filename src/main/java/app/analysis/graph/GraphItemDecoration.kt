package app.analysis.graph

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats
import app.image.UiUtils

class GraphItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Items that are not for the user are shifted right by 30dp; the item is also kept in the
     * view's tag for later removal passes.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, position: Int) {
        // add offsets if required
        if (item is GraphSelectedStats) {
            if (!item.isForUser) {
                outRect.left = UiUtils.dpToPx(30)
            }
        }

        // Store the item on the view so it can be used when its position is no longer available
        view.tag = item
    }

    /**
     * During removal animations the adapter position is negative, so the item saved in the tag is
     * the only way to keep the same offset; untagged views get none.
     */
    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        // If no item is found at position, use the tag instead. This should only be the case
        // for removal animations and a tag that holds a reference to the removed view's item
        view.tag?.let {
            setItemOffset(outRect, view, parent, state, it, position)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Get position of view and make sure the adapter is a GraphAdapter
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Offsets are only applied under a GraphAdapter, since the item lookup needs its public
        // getItem.
        if (adapter is GraphAdapter) {

            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                // If no item is found at position, use the tag instead. This should only be the case
                // for removal animations and a tag that holds a reference to the removed view's item
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }

    }

}
