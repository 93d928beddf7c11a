/*
 * Adds spacing around each row of a RecyclerView, chosen by the adapter's view type, which is a
 * layout resource id. The ids compared here must match those SyriLinAdapter returns from
 * getItemViewType. Offsets are worked out per child on each layout pass: type-specific insets
 * first, then the first row's top and the last row's bottom override them.
 */
package syrilin.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.category.ui.CategoryHorizontalViewHolder
import app.calmetec.CalmeTecViewHolder
import app.studycard.SimpleCardViewHolder
import app.studycard.ui.SimpleCardViewHolder as SimpleCardWithProgressViewHolder
import study.tab.nodata.NoDataViewHolder
import studycomponent.StudyComponentViewHolder
import postpurchase.SyriLinHeadingViewHolder
import app.image.UiUtils

/**
 * Padding for each row, chosen by view type. It has to use the same layout ids as
 * SyriLinAdapter.
 */
open class SpacingItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // NO_POSITION is -1, for views being removed or not yet tied to an adapter position; such
        // views get no offset.
        val position = parent.getChildAdapterPosition(view)
        if (position <= RecyclerView.NO_POSITION) {
            return
        }

        // An adapter must be set; the !! throws otherwise.
        val itemViewType = (parent.adapter!!).getItemViewType(position)

        val twoDp = UiUtils.dpToPx(5)
        val fiveDp = UiUtils.dpToPx(10)
        val sevenDp = UiUtils.dpToPx(15)
        val tenDp = UiUtils.dpToPx(20)
        val fifteenDp = UiUtils.dpToPx(25)
        val thirtyDp = UiUtils.dpToPx(30)

        // View types that match no branch, such as the adapter's fallback 0, keep a zero rect
        // apart from the first and last row rules below.
        if (itemViewType == SyriLinHeadingViewHolder.layoutRes) {
            outRect.top = fiveDp
            outRect.left = tenDp
            outRect.right = tenDp
            outRect.bottom = sevenDp
        } else if (itemViewType == SimpleCardViewHolder.layoutRes) {
            outRect.left = tenDp
            outRect.right = tenDp
            outRect.bottom = fiveDp
        } else if (itemViewType == CategoryHorizontalViewHolder.layoutRes) {
            // Horizontal category strips get no side insets, only bottom spacing.
            outRect.bottom = fiveDp
        } else if (itemViewType == SimpleCardWithProgressViewHolder.getLayoutRes()) {
            outRect.left = tenDp
            outRect.right = tenDp
            outRect.bottom = fiveDp
        } else if (itemViewType == CalmeTecViewHolder.layoutId ||
            itemViewType == StudyComponentViewHolder.layoutId
        ) {
            outRect.left = tenDp
            outRect.right = tenDp
            outRect.bottom = fiveDp
        } else if (itemViewType == NoDataViewHolder.layoutRes) {
            outRect.left = tenDp
            outRect.right = tenDp
            outRect.bottom = fiveDp
        }

        // This runs after the type branches, so the first row's top is always thirtyDp whatever
        // its type set; a heading at position 0 gets thirtyDp instead of fiveDp.
        if (position == 0) {
            outRect.top = thirtyDp
        }

        // last item
        if (position == state.itemCount - 1) {
            // state.itemCount is the item count for this layout pass, so only the final row gets
            // tenDp at the bottom; in a one-item list that single row gets both this and the top
            // rule.
            outRect.bottom = tenDp
        }
    }
}
