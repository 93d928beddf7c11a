/*
 * Sets spacing around onboarding rows according to each row's view type. The view type is the
 * layout id returned by the adapter's getItemViewType. Every row starts with 16dp left and right
 * insets, and later checks override these for specific layouts. The checks are independent ifs on
 * one value, so at most one of them applies to a given row.
 */
package app.onboarding2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download4.PassOfferTimers
import com.dornerio.tbapp.onboarding.R

class OnboardingItemDecoration (context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)


        val position: Int = parent.getChildAdapterPosition(view)
        // Requires an adapter to be attached; otherwise this throws NullPointerException.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)


        val space = PassOfferTimers.PassOfferHelper.dpToPx(16)
        outRect.left = space
        outRect.right = space

        // Category cards get a 12dp top gap and 20dp sides instead of the default 16dp.
        if(viewType == R.layout.exam_category_item) {
            outRect.top = PassOfferTimers.PassOfferHelper.dpToPx(12)
            val extraSpace = PassOfferTimers.PassOfferHelper.dpToPx(20)
            outRect.left = extraSpace
            outRect.right = extraSpace
        }

        // Target rows span the full width with no side inset.
        if(viewType ==  R.layout.onboarding_target_rv_item) {
            val extraSpace = PassOfferTimers.PassOfferHelper.dpToPx(0)
            outRect.left = extraSpace
            outRect.right = extraSpace
        }
        if(viewType == R.layout.popular_course_tag){
            // A negative top inset of -8dp pulls the row 8dp up into the space above it. The 16dp
            // bottom inset keeps spacing below.
            val topSpace = PassOfferTimers.PassOfferHelper.dpToPx(-8)
            outRect.top = topSpace
            val bottomSpace = PassOfferTimers.PassOfferHelper.dpToPx(16)
            outRect.bottom = bottomSpace
        }
        if(viewType ==  R.layout.onboarding_subtitle_rv_item) {
            val extraSpace = PassOfferTimers.PassOfferHelper.dpToPx(0)
            outRect.left = extraSpace
            outRect.right = extraSpace
        }
        // Exam-category rows, search rows and subtitles all use zero side insets, like target
        // rows.
        if(viewType == R.layout.exam_category_rv_item){
            val extraSpace = PassOfferTimers.PassOfferHelper.dpToPx(0)
            outRect.left = extraSpace
            outRect.right = extraSpace
        }
        if(viewType == R.layout.onboarding_search_rv_item){
            val extraSpace = PassOfferTimers.PassOfferHelper.dpToPx(0)
            outRect.left = extraSpace
            outRect.right = extraSpace
        }
    }
}
