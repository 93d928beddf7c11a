/*
 * Adds spacing around outer list items based on the view type at each child's own adapter
 * position, converting dp with Common.dpToPx. Each check is independent and sets only the sides it
 * names. RecyclerView passes a zeroed rect, so any side left unset stays 0.
 */
package recommendation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.PopularCourseCardHolder
import app.testseries3.TestSeriesViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common

/**
 * Defines the offset to be applied to the viewholders in the [RecyclerView] depending on their view type.
 *
 * @property context [Context] of the underlying [RecyclerView]
 */
class ItemOffsetDecoration(val context: Context): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view without a current adapter
        // position, such as one being removed; such views get no offsets.
        if (position >= 0) {
            val prevViewType = parent.adapter?.getItemViewType(position)

            if (prevViewType == R.layout.test_promotion_result) outRect.top = Common.dpToPx(context, 10f)

            if (prevViewType == R.layout.item_pass_page_heading) {
                outRect.top = Common.dpToPx(context, 10f)
            }

            if(prevViewType == com.dornerio.tbapp.ui.R.layout.exam_item_section_title) {
                outRect.top = Common.dpToPx(context, 16f)
                outRect.left = Common.dpToPx(context, 20f)
                outRect.right = Common.dpToPx(context, 20f)
                outRect.bottom = Common.dpToPx(context, 16f)
            }

            // Test series cards get 4 dp above and below, so two stacked cards sit 8 dp apart,
            // plus 20 dp on each side.
            if(prevViewType == TestSeriesViewHolder.layoutId) {
                outRect.top = Common.dpToPx(context, 4f)
                outRect.bottom = Common.dpToPx(context, 4f)
                outRect.left = Common.dpToPx(context, 20f)
                outRect.right = Common.dpToPx(context, 20f)
            }

            // Popular course cards get uneven sides: 4 dp on the left and 16 dp on the right.
            if (prevViewType == PopularCourseCardHolder.layoutId) {
                outRect.top = Common.dpToPx(context, 4f)
                outRect.bottom = Common.dpToPx(context, 4f)
                outRect.left = Common.dpToPx(context, 4f)
                outRect.right = Common.dpToPx(context, 16f)
            }

            // Top is not set here, so these items get only side margins and a 10 dp gap below.
            if (prevViewType == R.layout.test_series_section_item_test) {
                outRect.left = Common.dpToPx(context, 20f)
                outRect.right = Common.dpToPx(context, 20f)
                outRect.bottom = Common.dpToPx(context, 10f)
            }
        }
    }
}
