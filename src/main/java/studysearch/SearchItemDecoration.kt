/*
 * Sets the spacing around each search-result row from its view type, which is the layout id that
 * SearchResultAdapter returns. Every recognised type gets equal left and right insets from
 * sideMargin. Title rows get the larger ctaBtnTopMargin above them, and card rows get largeMargin.
 * Types that match no branch keep the zero offsets from super.
 */
package studysearch

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calmetec.CalmeTecViewHolder
import app.studycard.SimpleCardViewHolder
import app.garsarel.DrariRoCardViewHolder
import study.verticalcard.VerticalCardViewHolder
import galvevan.landing.LandingScreenTitleHolder
import galvevan.landing.LandingScreenTitleViewAllHolder
import galvevan.landing.VerticalCtaHolder
import app.image.UiUtils

class SearchItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation zeroes outRect, so bottom stays 0 for every row and any type not
        // listed below gets no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        // This can be NO_POSITION (-1) while a row is being removed. The adapter's getItemViewType
        // returns the default type 0 for a negative position, which matches no layout id below.
        val childLayoutPosition = parent.getChildAdapterPosition(view)
        val itemViewType =
            parent.adapter!!.getItemViewType(childLayoutPosition)

        val miniMargin = UiUtils.dpToPx(5)
        val normalMargin = UiUtils.dpToPx(10)
        val itemTopMargin = UiUtils.dpToPx(12)
        val sideMargin = UiUtils.dpToPx(14)
        val largeMargin = UiUtils.dpToPx(15)
        val titleTopMargin = UiUtils.dpToPx(20)
        val ctaBtnTopMargin = UiUtils.dpToPx(24)

        // Branches are checked in order with ==, so if two holders ever shared a layout id, the
        // earlier branch would decide the offsets.
        when (itemViewType) {
            LandingScreenTitleHolder.layoutRes -> {
                // No bottom inset is set, so the gap between two rows is only the lower row's top
                // inset, for example largeMargin between two cards.
                outRect.left = sideMargin
                outRect.top = ctaBtnTopMargin
                outRect.right = sideMargin

            }
            LandingScreenTitleViewAllHolder.layoutRes -> {
                outRect.left = sideMargin
                outRect.top = ctaBtnTopMargin
                outRect.right = sideMargin
            }
            SimpleCardViewHolder.layoutRes -> {
                outRect.left = sideMargin
                outRect.top = largeMargin
                outRect.right = sideMargin
            }
            VerticalCardViewHolder.getLayoutId() -> {
                outRect.left = sideMargin
                outRect.top = largeMargin
                outRect.right = sideMargin
            }
            VerticalCtaHolder.layoutRes -> {
                outRect.left = sideMargin
                outRect.top = largeMargin
                outRect.right = sideMargin
            }
            CalmeTecViewHolder.layoutId -> {
                outRect.left = sideMargin
                outRect.top = largeMargin
                outRect.right = sideMargin
            }
            DrariRoCardViewHolder.getLayoutResId() -> {
                outRect.left = sideMargin
                outRect.top = largeMargin
                outRect.right = sideMargin
            }
        }
    }
}
