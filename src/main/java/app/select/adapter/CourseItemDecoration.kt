/*
 * Spaces rows whose view type equals SuggestedCourseViewHolder's layout id. Each such row gets 16
 * dp on both sides, and the first and last rows get larger outer gaps.
 */
package app.select.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.SuggestedCourseViewHolder
import app.image.UiUtils

class CourseItemDecoration : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The RecyclerView must have an adapter, or the !! throws.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)
        if (viewType == SuggestedCourseViewHolder.getLayoutId()) {

            // Only the first matching branch runs. With a single item, position 0 gets the
            // first-row offsets (top 20, bottom 16) instead of the last-row bottom of 20.
            when (position) {
                0 -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(16)
                    outRect.top = UiUtils.dpToPx(20)
                }
                state.itemCount - 1 -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(20)
                }
                else -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(8)
                }
            }
        }
    }
}
