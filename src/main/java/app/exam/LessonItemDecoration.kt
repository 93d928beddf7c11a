/*
 * Adds spacing around lesson rating and completed-lesson rows in a RecyclerView fed by
 * DashboardItemAdapter. getItemOffsets looks up each child's item by adapter position and sets
 * insets by item type. The item is kept in the view's tag, so the same insets can be rebuilt from
 * the tag once the position is invalid.
 */
package app.exam

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import dashboard2.DashboardItemAdapter
import util.DisplayUtils

class LessonItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State?,
        data: Any?,
        position: Int,
    ) {
        // Rating rows get 38dp on top and 28dp on each side. Completed rows get the same top with
        // 16dp sides. Other items keep the zero offsets from super.
        if (data is LessonRatingItem) {
            outRect.top = DisplayUtils.dpToPx(38)
            outRect.left = DisplayUtils.dpToPx(28)
            outRect.right = DisplayUtils.dpToPx(28)
        } else if (data is LessonCompletedItem) {
            outRect.top = DisplayUtils.dpToPx(38)
            outRect.left = DisplayUtils.dpToPx(16)
            outRect.right = DisplayUtils.dpToPx(16)
        }
        // remember the item so offsets can still be applied while the view is being removed
        view.tag = data
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State?,
        position: Int,
    ) {
        val data = view.tag
        if (null != data) setItemOffset(outRect, view, parent, state, data, position)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is DashboardItemAdapter) {
            // getChildAdapterPosition returns a negative value when the view has no valid adapter
            // position, so the tag is used instead.
            if (position >= 0) {
                val data = adapter.getItem(position)
                setItemOffset(outRect, view, parent, state, data, position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
