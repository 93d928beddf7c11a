/*
 * Adds per-view-type spacing around RecyclerView items: for each child it finds the adapter
 * position and that position's view type, then writes dp margins, converted to pixels, into
 * outRect. RecyclerView clears outRect before asking, so sides no branch sets stay zero. The first
 * six checks are independent, while the last three layouts are exclusive and give the item at
 * position 0 a wider left margin.
 */
package app.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveLessonViewHolder2
import app.masterclass.adapter.LiveViewAllViewHolder
import app.select.holders.PopularCourseCardHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common
import app.image.UiUtils

class SpacingItemDecoration(
    val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // A child with no adapter position, such as one being removed, reports -1 and gets no
        // offsets.
        if (position <= -1) {
            return
        }

        // Without an adapter the type is null and no branch applies.
        val viewType = parent.adapter?.getItemViewType(position)

        if (viewType != null && viewType == R.layout.test_promotion_result) {
            outRect.top = Common.dpToPx(context, 10f)
        }

        if (viewType != null && viewType == R.layout.item_pass_page_heading) {
            outRect.top = Common.dpToPx(context, 10f)
        }

        if (viewType != null && viewType == com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode) {
            outRect.top = Common.dpToPx(context, 20f)
            // The coupon row gets 20dp above and an explicit zero below.
            outRect.bottom = Common.dpToPx(context, 0f)
        }

        if (viewType != null && viewType == PopularCourseCardHolder.layoutId) {
            outRect.top = Common.dpToPx(context, 4f)
            outRect.bottom = Common.dpToPx(context, 4f)
            outRect.left = Common.dpToPx(context, 4f)
            // Popular course cards get 4dp on three sides and 16dp on the right.
            outRect.right = Common.dpToPx(context, 16f)
        }

        if (viewType != null && viewType == R.layout.test_pass_notice_item) {
            outRect.bottom = Common.dpToPx(context, 16f)
        }

        if (viewType != null && viewType == R.layout.test_series_section_item_test) {
            outRect.bottom = Common.dpToPx(context, 10f)
        }
        if (viewType != null && viewType == LiveViewAllViewHolder.getLayoutRes()) {
            // Position 0 gets 15dp on the left and any later item 8dp; the item at position 3, for
            // example, gets 8dp.
            outRect.left = if (position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(8)
            outRect.top = UiUtils.dpToPx(25)
            outRect.right = UiUtils.dpToPx(5)
        } else if (viewType != null && viewType == HorizontalListViewHolder.layoutRes) {
            outRect.left = if (position == 0) UiUtils.dpToPx(16) else UiUtils.dpToPx(8)
            outRect.right = UiUtils.dpToPx(5)
        } else if (viewType != null && viewType == LiveLessonViewHolder2.getLayoutRes()) {
            outRect.left = if (position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(8)
            outRect.bottom = UiUtils.dpToPx(5)
            outRect.right = UiUtils.dpToPx(5)
        }
    }
}
