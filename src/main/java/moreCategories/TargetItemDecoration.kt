package moreCategories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download4.PassOfferTimers
import com.dornerio.tbapp.onboarding.R

/**
 * Spacing of the exam list of a super group: the section headers and the target cards span the
 * full width, the popular exams row sits 16 dp in from both sides with 16 dp below it.
 */
class TargetItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        if (position == RecyclerView.NO_POSITION) return
        when (adapter.getItemViewType(position)) {
            R.layout.popular_course_tag -> {
                outRect.left = PassOfferTimers.PassOfferHelper.dpToPx(16)
                outRect.right = PassOfferTimers.PassOfferHelper.dpToPx(16)
                outRect.bottom = PassOfferTimers.PassOfferHelper.dpToPx(16)
            }
            R.layout.request_new_exam_search_subtitle_item -> {
                outRect.top = PassOfferTimers.PassOfferHelper.dpToPx(16)
            }
        }
    }
}
