/*
 * Sets per-item insets for a RecyclerView by comparing each child's adapter view type with layout
 * resource ids, which only works for adapters that use a layout id as the view type. Every listed
 * layout gets left and right insets built from 0 dp. The video section and the happy faces list
 * also get top spacing of 25 dp and 32 dp. View types that are not listed leave outRect as
 * RecyclerView passed it in.
 */
package passes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common

class PassesItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Views that are being removed or are not yet bound report NO_POSITION (-1). Returning
        // here keeps a negative position from ever reaching getItemViewType.
        if (position <= RecyclerView.NO_POSITION) return

        // This is null when no adapter is attached, and then no block below matches.
        val viewType = parent.adapter?.getItemViewType(position)

        // Each block is a separate if that checks its own layout id, not a when chain.
        if (viewType == R.layout.item_courses_what_will_you_get) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.new_testbbook_pass_center_heading_layout) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.new_testbook_pass_heading_layout) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.item_mock_tests_what_will_you_get) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.item_pass_only) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.item_pass_page_heading) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.test_pass_notice_item) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.testbook_pass_containing_video_section) {
            // Only this block and the happy faces block add top spacing, which pushes the section
            // down from the item above it.
            outRect.top = Common.dpToPx(context, 25f)
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }

        if (viewType == R.layout.item_exams_covered_list) {
            outRect.right = Common.dpToPx(context, 0f)
            outRect.left = Common.dpToPx(context, 0f)
        }
        if (viewType == R.layout.our_happy_faces_list_layout) {
            outRect.top = Common.dpToPx(context, 32f)
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }
        if (viewType == R.layout.passes_heading) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }
        // Unlike the others, this layout id comes from the base_course module's R class.
        if (viewType == com.dornerio.tbapp.base_course.R.layout.passes_faq) {
            outRect.left = Common.dpToPx(context, 0f)
            outRect.right = Common.dpToPx(context, 0f)
        }
    }
}
