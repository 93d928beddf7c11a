/*
 * Gives the rows of an InstructorAdapter2 a left margin. getItemOffsets looks up the view's
 * adapter position, and setItemOffset sets the margin from that position alone, ignoring its other
 * arguments. A view with no position, as during removal, goes through setItemOffsetOnRemoval,
 * which applies a margin only when the view carries a tag. With any other adapter the offsets stay
 * as the base class left them.
 */
package app.course.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/**
 * An item decoration for the items of an InstructorAdapter2: the first item gets a wider left offset.
 */
class ItemOffsetDecoration2() : RecyclerView.ItemDecoration() {
    private fun setItemOffset(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        pos: Int
    ) {
        // Position 0 gets 21 dp on the left, and every other position, including the -1 passed
        // during removal, gets 16 dp; the other sides stay 0.
        when (pos) {
            0 -> {
                rect.left = UiUtils.dpToPx(21)
            }
            else -> {
                rect.left = UiUtils.dpToPx(16)
            }
        }
    }

    private fun setItemOffsetOnRemoval(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Int
    ) {
        view.tag?.let { setItemOffset(rect, view, parent, state, it, item) }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so a view that matches no branch below gets no offset.
        super.getItemOffsets(outRect, view, parent, state)
        // get view position
        val pos = parent.getChildAdapterPosition(view)
        // get adapter and adapter item
        parent.adapter?.let {
            when (it) {
                is InstructorAdapter2 -> {
                    if (pos >= 0) {
                        val item = it.getItem(pos)
                        setItemOffset(outRect, view, parent, state, item, pos)
                    } else {
                        // We're currently removing a View
                        setItemOffsetOnRemoval(outRect, view, parent, state, pos)
                    }
                }
                else -> Unit
            }
        }
    }
}
