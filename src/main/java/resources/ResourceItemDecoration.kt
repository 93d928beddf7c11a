/*
 * Spaces resource cards in a RecyclerView. Views whose adapter type equals ResourceViewHolder's
 * type get 24dp above and below, 10dp on the right, and a left inset that is wider for the first
 * item. Other view types get only the base decoration's offsets.
 */
package resources

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.obriza.ResourceViewHolder

class ResourceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // This is the adapter position of the view; a view pending removal can report NO_POSITION
        // and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // Requires an attached adapter, and the view type decides whether any offsets apply.
        val viewType = parent.adapter!!.getItemViewType(position)

        val margin1 = UiUtils.dpToPx(5)
        val margin2 = UiUtils.dpToPx(10)
        val margin3 = UiUtils.dpToPx(12)
        val margin4 = UiUtils.dpToPx(14)
        val margin5 = UiUtils.dpToPx(20)
        val margin6 = UiUtils.dpToPx(24)
        if (viewType == ResourceViewHolder.viewType()) {
            // Example: position 0 gets 2 × 10dp = 20dp on the left, so the list starts further in.
            // Later items get 5dp, which with the previous item's 10dp right side makes a 15dp
            // gap.
            outRect.left = if (position == 0) 2*margin2 else margin1
            outRect.top = margin6
            outRect.bottom = margin6
            outRect.right = margin2
        }
    }
}
