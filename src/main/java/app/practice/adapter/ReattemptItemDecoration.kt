/*
 * Sets the space below each row of the reattempt list from the row's adapter view type. The
 * adapter reports view types as each holder's layoutRes, and each spacing is a dp size converted
 * through UiUtils.dpToPx.
 */
package app.practice.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import filters.GroupViewHolder
import viewholders.PracticeQuestionViewHolder
import viewholders.ReattemptCtaViewHolder
import viewholders.ReattemptScoreCardViewHolder

class ReattemptItemDecoration(
    @Suppress("UNUSED_PARAMETER") context: Context,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call resets outRect to zero, so any view type not matched below gets no extra
        // space.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // The !! means an adapter must be attached whenever RecyclerView asks for offsets. The
        // view type is compared below against each holder's layoutRes.
        val viewType = parent.adapter!!.getItemViewType(position)

        // Score card rows get 0 dp, so they sit flush against the next row.
        val smallestPadding = UiUtils.dpToPx(0)
        @Suppress("UNUSED_VARIABLE")
        val evenSmallerPadding = UiUtils.dpToPx(8)
        @Suppress("UNUSED_VARIABLE")
        val spacingBetweenQuestions = UiUtils.dpToPx(10)
        val spacingAtEndOfQuestion = UiUtils.dpToPx(12)
        @Suppress("UNUSED_VARIABLE")
        val spacingAtEndOfGroup = UiUtils.dpToPx(14)
        val spacingAtEndOfQuestionStates = UiUtils.dpToPx(16)
        val spacingAtEndOfCta = UiUtils.dpToPx(20)
        @Suppress("UNUSED_VARIABLE")
        val spacingForItemsAfterMockReport = UiUtils.dpToPx(32)
        @Suppress("UNUSED_VARIABLE")
        val spacingInReattemptDisplay = UiUtils.dpToPx(36)

        // Only the bottom offset is ever set, and left, top and right stay zero. For example, a
        // question row gets 12 dp below it, a group row 16 dp and a CTA row 20 dp.
        when {
            viewType == ReattemptScoreCardViewHolder.layoutRes -> outRect.bottom = smallestPadding
            viewType == ReattemptCtaViewHolder.layoutRes -> outRect.bottom = spacingAtEndOfCta
            viewType == GroupViewHolder.layoutRes -> outRect.bottom = spacingAtEndOfQuestionStates
            viewType == PracticeQuestionViewHolder.layoutRes -> outRect.bottom =
                spacingAtEndOfQuestion
        }
    }
}
