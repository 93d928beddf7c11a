/*
 * Adds spacing around dashboard list items. It reads each child's adapter view type and sets
 * offsets for that type, converting dp values through UiUtils.dpToPx. Live class rows get
 * horizontal gaps that depend on their place in the list. Most other card types get a top gap, and
 * the watch graph gets side gaps.
 */
package app.dashboard.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.resource.ResourceListViewHolder
import app.dashboard.select.AccuracyViewHolder
import app.dashboard.select.ClassLeaderboardViewHolder
import app.dashboard.select.ClassProgressViewHolder
import app.dashboard.select.CourseNotStartedViewHolder
import app.dashboard.select.LearningNotStartedViewHolder
import app.dashboard.select.RankScoreViewHolder
import app.dashboard.select.WatchGraphViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveClassViewHolder
import referral.ui.ReferralCardViewHolder
import app.image.UiUtils

class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Children being removed or not yet laid out report NO_POSITION (-1); they are skipped and
        // keep zero offsets.
        val position = parent.getChildAdapterPosition(view)
        if (position >= 0) {
            val adapter = parent.adapter
            // This is null when no adapter is set, and then no branch below matches.
            val viewType = adapter?.getItemViewType(position)
            when (viewType) {
                LiveClassViewHolder.TODAY_LIVE_CLASSES -> {
                    when {
                        // Position and state.itemCount cover the whole adapter. With 4 items,
                        // position 0 gets 16 left and 6 right, positions 1 and 2 get 6 and 6, and
                        // position 3 gets 6 and 16. A lone item gets 16 on both sides.
                        position == 0 -> {
                            outRect.left = UiUtils.dpToPx(16)
                            outRect.right = UiUtils.dpToPx(if (state.itemCount == 1) 16 else 6)
                        }
                        position == state.itemCount - 1 -> {
                            outRect.left = UiUtils.dpToPx(6)
                            outRect.right = UiUtils.dpToPx(16)
                        }
                        else -> {
                            outRect.left = UiUtils.dpToPx(6)
                            outRect.right = UiUtils.dpToPx(6)
                        }
                    }
                }

            }
            // These are separate ifs after the when, so a type that matches several gets every
            // matching offset. Each check sets only the sides it names and leaves the other sides
            // as they were.
            if (viewType ==  ResourceListViewHolder.layoutRes) {
                outRect.top = UiUtils.dpToPx(24)
            }

            if (viewType == RankScoreViewHolder.getLayoutRes()) {
                outRect.top = UiUtils.dpToPx(24)
            }
            if (viewType == AccuracyViewHolder.getLayoutRes()) {
                outRect.top = UiUtils.dpToPx(12)
            }
            if (viewType == ClassProgressViewHolder.layoutRes) {
                outRect.top = UiUtils.dpToPx(12)
            }
            if (viewType == ClassLeaderboardViewHolder.layoutRes) {
                outRect.top = UiUtils.dpToPx(24)
            }
            if (viewType == WatchGraphViewHolder.layoutId) {
                outRect.left = UiUtils.dpToPx(8)
                outRect.right = UiUtils.dpToPx(8)
            }
            if (viewType == CourseNotStartedViewHolder.layoutRes){
                outRect.top = UiUtils.dpToPx(60)
            }
            if (viewType == LearningNotStartedViewHolder.layoutRes){
                outRect.top = UiUtils.dpToPx(48)
            }
            if (viewType == ReferralCardViewHolder.layoutRes) {
                outRect.top = UiUtils.dpToPx(32)
            }
        }
    }
}
