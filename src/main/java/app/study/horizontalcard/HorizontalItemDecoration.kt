/*
 * Adds spacing around lesson cards in the horizontal list. getItemOffsets looks up each child's
 * view type from the adapter and sets offsets only for the card layout type.
 */
package app.study.horizontalcard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class HorizontalItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The base call has already set every side of the rect to zero.
        val adapterPosition = parent.getChildAdapterPosition(view)
        val itemViewType = parent.adapter!!.getItemViewType(adapterPosition)

        val startPaddingNormal = UiUtils.dpToPx(5)
        val startPaddingHead = UiUtils.dpToPx(10)

        val endPaddingMid = UiUtils.dpToPx(12)
        val endPaddingLast = UiUtils.dpToPx(14)

        val endPaddingNormal = UiUtils.dpToPx(24)

        when (itemViewType) {
            // For card views the left side is still zero, so it becomes 14 dp and the bottom
            // becomes 10 dp; other view types keep zero offsets.
            HorizontalCardViewHolder.Factory.layoutRes -> {
                if (outRect.left == 0) {
                    outRect.left = endPaddingLast
                    outRect.bottom = startPaddingHead
                }
            }
        }
    }
}
