/*
 * Adds a left inset only when the list's adapter is a StudentTestimonialAdapter: 21dp for the
 * first item and 16dp for the rest. The other sides keep what the base call set.
 */
package app.course.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.select.adapter.StudentTestimonialAdapter
import app.image.UiUtils

class UnpurchasedOffsetDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A negative position (NO_POSITION), as for a view being removed, gets no extra inset.
        if (parent.adapter is StudentTestimonialAdapter && position >= 0) {
            applyLeftOffset(outRect, position)
        }
    }

    /**
     * sets the left inset of an item, wider for the first one.
     * @param itemRect Rect
     * @param position Int
     */
    private fun applyLeftOffset(itemRect: Rect, position: Int) {
        if (position == 0)
            itemRect.left = UiUtils.dpToPx(21)
        else
            itemRect.left = UiUtils.dpToPx(16)
    }
}
