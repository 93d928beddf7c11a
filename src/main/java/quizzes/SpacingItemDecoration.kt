/*
 * Sets per-row spacing for the mixed quizzes list by reading each row's view type, which
 * MixedItemAdapter reports as a layout resource id. Offsets are given in dp and converted with
 * Common.dpToPx. Some layouts also depend on which activity the context is. View types not listed
 * here keep zero offsets.
 */
package quizzes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quizzes.ui.AllQuizzesViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import com.dornerio.tbapp.general.Common

class SpacingItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 20dp converted once at construction and used as the default side margin.
     */
    val spacing = Common.dpToPx(context, 20f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position reports -1 (RecyclerView.NO_POSITION) and gets no
        // offsets.
        if (position > -1) {
            when (parent.adapter!!.getItemViewType(position)) {
                R.layout.item_live_test_section_heading -> {
                    outRect.top = Common.dpToPx(context, 32f)
                    outRect.left = spacing
                    outRect.right = spacing
                    outRect.bottom = Common.dpToPx(context, 16f)
                }

                R.layout.item_exams_category_rv -> {
                    // A negative top offset draws this row 10dp up into the space of the row
                    // above.
                    outRect.top = Common.dpToPx(context, -10f)
                    outRect.left = Common.dpToPx(context, 10f)
                    outRect.right = Common.dpToPx(context, 10f)
                    outRect.bottom = Common.dpToPx(context, 10f)
                }
                R.layout.item_view_attempted_test_card -> {
                    outRect.left = spacing
                    outRect.right = spacing
                    // On the exam screen cards get a 20dp gap above, and in any other host 6dp.
                    outRect.top = if (context is ExamScreenActivity) {
                        Common.dpToPx(context, 20f)
                    } else {
                        Common.dpToPx(context, 6f)
                    }
                }

                AllQuizzesViewHolder.layoutId -> {
                    outRect.left = spacing
                    outRect.right = spacing
                    // Outside QuizzesActivity and ExamScreenActivity, the first row gets only 10dp
                    // on top. Every later row gets a 5dp left inset, 10dp bottom and 20dp top.
                    // Inside those two activities every row gets 32dp on top.
                    if (context !is QuizzesActivity && context !is ExamScreenActivity) {
                        if (position != 0) {
                            outRect.left = Common.dpToPx(context, 5f)
                            outRect.bottom = Common.dpToPx(context, 10f)
                            outRect.top = Common.dpToPx(context, 20f)
                        } else {
                            outRect.top = Common.dpToPx(context, 10f)

                        }
                    }else {
                        outRect.top = Common.dpToPx(context, 32f)
                    }
                }

                R.layout.test_series_section_item_test -> {
                    outRect.left = spacing
                    outRect.right = spacing
                    outRect.top = spacing
                }

                R.layout.item_test_series_section_title -> {
                    outRect.left = spacing
                    outRect.right = spacing
                    outRect.top = Common.dpToPx(context, 24f)
                    // The -8dp bottom pulls the following row 8dp up, closer to this title.
                    outRect.bottom = Common.dpToPx(context, -8f)
                }
            }
        }
    }
}
