/*
 * Sets per-item offsets for a RecyclerView from each view's adapter view type and position.
 * Headings and view-more items get fixed margins first, then the first item's top and the last
 * item's bottom are overridden. All values are dp amounts converted by UiUtils.dpToPx.
 */
package app.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import postpurchase.SyriLinHeadingViewHolder
import app.masterclass.adapter.ViewMoreViewHolder

class SpacingItemDecoration2(context: Context) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns NO_POSITION when the view has no adapter position. In
        // that case outRect is left as it came in.
        if (itemPosition <= RecyclerView.NO_POSITION) return

        val itemViewType = parent.adapter!!.getItemViewType(itemPosition)
        val spacing = UiUtils.dpToPx(5)
        val spacing_10 = UiUtils.dpToPx(10)
        val spacing_15 = UiUtils.dpToPx(15)
        val spacing_20 = UiUtils.dpToPx(20)
        val spacing_25 = UiUtils.dpToPx(25)
        val spacing_30 = UiUtils.dpToPx(30)

        if (itemViewType == SyriLinHeadingViewHolder.layoutRes) {
            outRect.top = spacing_10
            outRect.left = spacing_20
            outRect.right = spacing_20
            outRect.bottom = spacing_15
        } else if (itemViewType == ViewMoreViewHolder.getViewType()) {
            outRect.top = spacing_15
            outRect.bottom = spacing
        }

        // The position rules run after the type rules, so they win. For example, a heading at
        // position 0 gets a 30dp top instead of 10dp, and in a one-item list that item gets both
        // the 30dp top and the 20dp bottom.
        if(itemPosition == 0 ) outRect.top = spacing_30
        if(itemPosition == state.itemCount-1) outRect.bottom = spacing_20

    }

}
