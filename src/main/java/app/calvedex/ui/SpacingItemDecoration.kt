/*
 * Adds spacing around items according to their view type and adapter position. Programs get side
 * margins and extra space at the list's ends, categories get outer margins only at the first and
 * last chip, and loading rows get top and side margins. Fields not assigned in a branch keep the
 * zero that RecyclerView sets before each call.
 */
package app.calvedex.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.SuggestedProgramViewHolder
import app.image.UiUtils
import app.ui.states.LoadingStateViewHolder

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Looks up the view type from the adapter, so the spacing rules follow the same layout-id
        // scheme that SkillCategoryAdapter uses.
        val viewType = parent.adapter!!.getItemViewType(position)
        val shortPadding = UiUtils.dpToPx(2)
        val longPadding = UiUtils.dpToPx(10)

        // Checks of position against 0 and itemCount - 1 use positions in the whole adapter, not
        // positions among programs only.
        if (viewType == SuggestedProgramViewHolder.Factory.layoutId) {
            when (position) {
                0 -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(8)
                    // add extra top padding on the 1st item
                    outRect.top = UiUtils.dpToPx(20)
                }

                // A one-item list never reaches this branch: with itemCount 1, position 0 matches
                // the first branch, so its bottom is dpToPx(8) rather than dpToPx(20).
                state.itemCount - 1 -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    // add extra bottom padding
                    outRect.bottom = UiUtils.dpToPx(20)
                }

                else -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(8)
                }
            }
        }

        // Only the outer edges get a margin, dpToPx(10) on the left of the first chip and on the
        // right of the last, so chips sit with no horizontal gap between them.
        if (viewType == SkillCategoryViewHolder.Factory.layoutId) {
            when (position) {
                0 -> {
                    outRect.left = longPadding
                    outRect.top = 0
                    outRect.bottom = 0
                }

                state.itemCount - 1 -> {
                    outRect.top = 0
                    outRect.bottom = 0
                    outRect.right = longPadding
                }

                else -> {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
        }

        // Loading rows get the same side margins as programs, plus a top margin.
        if (viewType == LoadingStateViewHolder.layoutRes) {
            outRect.top = UiUtils.dpToPx(8)
            outRect.left = UiUtils.dpToPx(16)
            outRect.right = UiUtils.dpToPx(16)
        }
    }
}
