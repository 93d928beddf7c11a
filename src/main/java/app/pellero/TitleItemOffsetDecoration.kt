/*
 * Adds top spacing above TitleItem rows when the RecyclerView's adapter is a CourseListAdapter.
 * Other adapters and other item types keep a zero offset. getItemOffsets finds the item by adapter
 * position, or falls back to the view's tag when there is no position, and both paths end in
 * setItemOffset.
 */
package app.pellero

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.TitleItem
import util.Dp

class TitleItemOffsetDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, pos: Int) {
        if (item is TitleItem) {
            outRect.top = Dp.toDp(12)
        }
    }

    // The adapter position is gone while the item is being removed, so the view's tag stands in for the item.
    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, pos: Int) {
        if (view.tag != null) {
            setItemOffset(outRect, view, parent, state, view.tag, pos)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super resets outRect to zero, which is the offset every row keeps unless it is a
        // TitleItem.
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter !is CourseListAdapter) {
            return
        }
        // A negative position, such as RecyclerView.NO_POSITION (-1), cannot index getItem, so the
        // tag path handles it.
        if (pos >= 0) {
            setItemOffset(outRect, view, parent, state, adapter.getItem(pos), pos)
        } else {
            setItemOffsetOnRemoval(outRect, view, parent, state, pos)
        }
    }
}
