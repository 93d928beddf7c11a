/*
 * Adds spacing around chapter card rows, recognised by the adapter reporting
 * ChapterCardViewHolder's layout id as their view type. Converted with UiUtils.dpToPx, each card
 * gets 5dp at the top and right and 10dp at the left and bottom.
 */
package study.tab

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An adapter must already be attached to the RecyclerView when offsets are computed.
        val viewType = parent.adapter!!.getItemViewType(position)

        val smallSpace = UiUtils.dpToPx(5)
        val mediumSpace = UiUtils.dpToPx(10)
        val largeSpace = UiUtils.dpToPx(15)
        val extraLargeSpace = UiUtils.dpToPx(20)

        if (viewType == ChapterCardViewHolder.Companion.getLayoutRes()) {
            outRect.top = smallSpace
            outRect.left = mediumSpace
            outRect.right = smallSpace
            outRect.bottom = mediumSpace
        }
    }
}
