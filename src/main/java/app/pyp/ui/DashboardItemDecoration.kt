/*
 * Adds spacing around dashboard rows according to the type of item each row shows. getItemOffsets
 * asks PypDashboardAdapter for the item at the view's adapter position, setItemOffset picks
 * offsets for that type, and the item is stored in the view's tag. When the view no longer has a
 * position, as while it animates out, the tagged item is used instead, so the spacing stays the
 * same. Types without a branch keep zero offsets.
 */
package app.pyp.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download4.PassOfferTimers
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

class DashboardItemDecoration(requireContext: Context) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int
    ) {
        // Offsets are given in dp through PassOfferTimers.dpToPx, and any side a branch does not
        // set keeps the zero left by super.getItemOffsets. For example, a section title gets 16 on
        // the left and right, 40 above and 12 below.
        when (item) {
            is SearchQuery -> {
                outRect.left = PassOfferTimers.dpToPx(16)
                outRect.top = PassOfferTimers.dpToPx(24)
                outRect.right = PassOfferTimers.dpToPx(16)
            }
            is SectionTitleViewType2 -> {
                outRect.left = PassOfferTimers.dpToPx(16)
                outRect.right = PassOfferTimers.dpToPx(16)
                outRect.top = PassOfferTimers.dpToPx(40)
                outRect.bottom = PassOfferTimers.dpToPx(12)
            }
            is Target -> {
                outRect.left = PassOfferTimers.dpToPx(16)
                outRect.right = PassOfferTimers.dpToPx(16)
            }
            is SuperGroupTargets_PyPResponse -> {
                outRect.left = PassOfferTimers.dpToPx(16)
                outRect.right = PassOfferTimers.dpToPx(16)
                outRect.bottom = PassOfferTimers.dpToPx(16)
            }
            is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                outRect.left = PassOfferTimers.dpToPx(16)
                outRect.right = PassOfferTimers.dpToPx(16)
            }
            is ReferralCardResponse -> {
                outRect.top = PassOfferTimers.dpToPx(40)
            }
            is TestPassStartsFrom -> {
                outRect.top = PassOfferTimers.dpToPx(40)
            }
        }
        // Remembering the item here is what lets setItemOffsetOnRemoval work after the adapter
        // position is gone.
        view.setTag(item)
    }

    // Without an adapter position, fall back to the item remembered in the view's tag
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A view that never went through setItemOffset has no tag, so it keeps zero offsets.
        val item = view.getTag() ?: return
        setItemOffset(outRect, view, parent, state, item, position)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed or
        // while the adapter data is changing.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // With any other adapter, no offsets are added.
        if (adapter is PypDashboardAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

}
