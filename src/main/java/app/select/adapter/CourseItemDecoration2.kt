/*
 * Sets the spacing around each row of a RecyclerView according to the row's view type, which it
 * reads from the attached adapter, and fills outRect with pixel values converted from dp. The base
 * call first zeroes the rect, and then a series of independent checks each set some of its sides.
 * Any side that no check touches stays 0, and when two checks match the same type, the later one
 * wins for the sides it sets. A few types also depend on the adapter position.
 */
package app.select.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.AldeRenViewHolder2
import app.coaching.adapter.WhyCalveDexViewHolder
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveViewAllViewHolder
import app.select.holders.DailyScheduleViewHolder
import app.select.holders.LiveSectionTitleViewHolder
import app.select.holders.PopularCoursesHolder
import app.select.holders.SkillHeadingViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.select.holders.UniqueFeatureHeadingViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.select.holders.ViewAllCoursesViewHolder2
import app.ui.states.SkillLandingTitleViewHolder
import app.course.viewholders.StudentReviewsViewHolder
import com.dornerio.tbapp.select.R
import app.image.UiUtils

/**
 * The context is kept for the two dpToPxByXdpi conversions below. Setting topPaddingEnabled to
 * true drops the category title's top gap from 40dp to 0.
 */
class CourseItemDecoration2(val context: Context, val topPaddingEnabled: Boolean) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation resets outRect to all zeros, so every side left unset below
        // gives no gap.
        super.getItemOffsets(outRect, view, parent, state)


        val adapter = parent.adapter
        var item: Any? = null
        val position = parent.getChildAdapterPosition(view)
        if (adapter is StudentTestimonialAdapter) {
            item = adapter.getItem(position)
        }

        // An adapter must be attached here; the view type decides which of the checks below apply.
        val viewType: Int = parent.adapter!!.getItemViewType(position)
        if (viewType == R.layout.request_a_call) {
            outRect.left = UiUtils.dpToPx(0)
            outRect.top = UiUtils.dpToPx(24)
            outRect.right = UiUtils.dpToPx(0)
        }
        if (viewType == R.layout.item_select_course_categories) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            outRect.top = UiUtils.dpToPx(8)
        }
        if (viewType == SuggestedCourseViewHolder.getLayoutId()) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            outRect.top = UiUtils.dpToPx(8)
        }
        if (viewType == SuggestedProgramViewHolder.layoutId) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            // Position 0 gets a 4dp top gap and any later position gets 8dp.
            outRect.top = if (position == 0) UiUtils.dpToPx(4) else UiUtils.dpToPx(8)
        }
        if (viewType == LiveSectionTitleViewHolder.layoutId) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            // A section title at position 0 gets 32dp above it and later ones get 16dp; each also
            // gets 8dp below.
            outRect.top = if (position == 0) UiUtils.dpToPx(32) else UiUtils.dpToPx(16)
            outRect.bottom = UiUtils.dpToPx(8)
        }
        // The category title's top is 0 when topPaddingEnabled is true and 40dp otherwise. The
        // check further down adds bottom 8dp and left 16dp, so with the flag off the title ends up
        // with top 40, bottom 8, left 16 and right 0.
        if (viewType == R.layout.tb_select_course_category_title) {
            if (topPaddingEnabled) {
                outRect.top = UiUtils.dpToPx(0)
            } else {
                outRect.top = UiUtils.dpToPx(40)
            }
        }
        if (viewType == AldeRenViewHolder2.LAYOUT_RES) {
            outRect.top = UiUtils.dpToPx(8)
        }
        if (viewType == ViewAllCoursesViewHolder2.layoutId) {
            outRect.top = UiUtils.dpToPx(24)
            outRect.bottom = UiUtils.dpToPx(8)
        }
        // This is the second match for the category title, and it sets only bottom and left, so
        // the top chosen above is kept.
        if (viewType == R.layout.tb_select_course_category_title) {
            outRect.bottom = UiUtils.dpToPx(8)
            outRect.left = UiUtils.dpToPx(16)
        }
        if (viewType == PopularCoursesHolder.layoutId) {
            // This uses UiUtils.dpToPxByXdpi with the stored context instead of dpToPx, as the
            // referral card check below also does.
            outRect.top = UiUtils.dpToPxByXdpi(context, 16f)
            outRect.bottom = UiUtils.dpToPxByXdpi(context, 24f)
        }

        if (viewType == DailyScheduleViewHolder.getLayoutId()) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            outRect.bottom = UiUtils.dpToPx(0)
        }

        if (viewType == UniqueFeatureHeadingViewHolder.getLayoutRes()) outRect.top =
            UiUtils.dpToPx(0)

        if (viewType == R.layout.referral_card_layout) outRect.top = UiUtils.dpToPxByXdpi(context,16f)


        // From here the checks form a single else-if chain, so at most one of these branches runs
        // for a row.
        if (viewType == LiveViewAllViewHolder.getLayoutRes()) {
            outRect.left = UiUtils.dpToPx(15)
            outRect.top = UiUtils.dpToPx(32)
            outRect.right = UiUtils.dpToPx(15)
        }else if(viewType == HorizontalListViewHolder.layoutRes){
            // The first horizontal item gets 15dp on the left and later ones get 8dp, each with
            // 5dp on the right. For example, item 0 has left 15 and right 5, and item 1 has left 8
            // and right 5, so neighbours sit 13dp apart.
            outRect.left = UiUtils.dpToPx(if(position == 0) 15 else 8)
            outRect.right = UiUtils.dpToPx(5)
        } else if (viewType == R.layout.item_select_peltedor_layout) {
            outRect.top = UiUtils.dpToPx(12)
            outRect.bottom = UiUtils.dpToPx(0)
        } else if (viewType == SkillLandingTitleViewHolder.layoutRes) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
            outRect.top = UiUtils.dpToPx(32)
            outRect.bottom = UiUtils.dpToPx(0)
        } else if (viewType == WhyCalveDexViewHolder.LAYOUT_RES) {
            outRect.top = UiUtils.dpToPx(32)
            outRect.bottom = UiUtils.dpToPx(0)

        } else if (viewType == UniqueFeatureParentViewHolder.layoutId) {
            outRect.top = UiUtils.dpToPx(16)
            outRect.bottom = UiUtils.dpToPx(0)
        } else if (viewType == SkillHeadingViewHolder.getLayoutRes()) {
            outRect.top = UiUtils.dpToPx(8)
            outRect.bottom = UiUtils.dpToPx(0)
        } else if (viewType == StudentReviewsViewHolder.layoutRes) {
            outRect.top = UiUtils.dpToPx(8)
        }
    }
}
