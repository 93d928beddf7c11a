/*
 * Adds spacing around rows of the exam explore list. It reads each row's adapter view type, which
 * is a layout resource id, and sets matching dp offsets through Common.dpToPx. View types with no
 * matching block keep the zero offsets RecyclerView passes in. Later blocks overwrite fields set
 * by earlier ones, so the order of the blocks decides the final spacing.
 */
package app.diffutil

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common

class ExamSectionItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val currentPosition = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed or is
        // not yet bound, so such views keep zero offsets.
        if (currentPosition < 0) return
        // The !! throws if no adapter is attached, so this decoration needs an adapter set on the
        // list before layout.
        val currentViewType = parent.adapter!!.getItemViewType(currentPosition)
        if (currentViewType == R.layout.item_test_series_section_title || currentViewType == R.layout.item_your_exams_title || currentViewType == R.layout.item_enrolled_exams_title) {
            outRect.top = Common.dpToPx(context, 36f)
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20f)
            outRect.bottom = Common.dpToPx(context, 18f)
        }
        // This runs after the shared title block, so your-exams titles keep its 20dp sides and
        // 18dp bottom but get 26dp on top instead of 36dp.
        if (currentViewType == R.layout.item_your_exams_title) {
            outRect.top = Common.dpToPx(context, 26f)
        }
        // Bottom padding when the following item is of another type
        if (currentViewType == R.layout.passes_how_it_works_items
            && state.itemCount > currentPosition + 1
            && parent.adapter!!.getItemViewType(currentPosition + 1) != currentViewType
        ) {
            // Spacing goes on the offset, so it is worked out afresh each time the row is laid out.
            outRect.bottom = Common.dpToPx(context, 18f)
        }
        if (currentViewType == R.layout.item_live_test_section_heading) {
            outRect.top = Common.dpToPx(context, 36f)
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20f)
            outRect.bottom = Common.dpToPx(context, 18f)
        }
        if (currentViewType == R.layout.item_your_exams) {
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20f)
        }
        if (currentViewType == R.layout.item_view_attempted_test_card) {
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20f)
            outRect.top = Common.dpToPx(context, 28f)
        }
        if (currentViewType == R.layout.item_exams_category_rv) {
            // The negative top offset pulls the category row up by 10dp, into the space of the row
            // above.
            outRect.top = Common.dpToPx(context, -10f)
            outRect.left = Common.dpToPx(context, 10f)
            outRect.right = Common.dpToPx(context, 10f)
            outRect.bottom = Common.dpToPx(context, 10f)
        }
        if (currentViewType == R.layout.referral_card_layout) {
            outRect.bottom = Common.dpToPx(context, 32f)
        }
    }
}
