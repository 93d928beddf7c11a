/*
 * Gives every row of a TorneTixAdapter fixed margins of 14dp left, 8dp right, and 6dp top and
 * bottom. getItemOffsets resolves the row's adapter position. For a live row, it looks up the item
 * and applies the offsets. For a row without a position, it falls back to the item cached in the
 * view's tag. setItemOffset writes the item into the tag on each call so that this fallback has
 * something to read.
 */
package app.tornetix

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pass.notice.GlideImages

class TorneTixItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)

        val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = parent.adapter

        if (adapter is TorneTixAdapter) {

            // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is being removed,
            // so that view cannot be looked up in the adapter.
            if (position >= 0) {
                val item: Any? = adapter.getItem(position)
                setItemOffset(outRect, view, parent, state, item, position)
            }
            else setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val item: Any? = view.tag
        // A view that was never given offsets has no tag and receives no offsets here.
        if (item != null) {
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        val isItemOfType = item is TorneTixViewHolder
        outRect.left = GlideImages.dpToPx(14)
        outRect.top = GlideImages.dpToPx(6)
        outRect.bottom = GlideImages.dpToPx(6)
        outRect.right = GlideImages.dpToPx(8)
        view.tag = item
    }
}
