/*
 * Sets the spacing around each row of a RecyclerView based on the row's view type, which is
 * matched against the layout ids exposed by the heading, card, category and empty-state view
 * holders. Offsets for each type are applied first. Then the first row's top and the last row's
 * bottom are overwritten, so those two rules win over any per-type value.
 */
package app.syrilin

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.category.ui.CategoryHorizontalViewHolder
import app.calmetec.CalmeTecViewHolder
import app.studycard.SimpleCardViewHolder
import app.garsarel.DrariRoCardViewHolder
import study.tab.nodata.NoDataViewHolder
import app.image.UiUtils
import postpurchase.SyriLinHeadingViewHolder

class CategorySpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Rows that are being removed or are not yet bound report NO_POSITION (-1); they are
        // skipped so no view type is looked up for them.
        val position = parent.getChildAdapterPosition(view)
        if (position <= RecyclerView.NO_POSITION) return

        val adapter = parent.adapter!!
        val itemViewType = adapter.getItemViewType(position)
         // Go by the dp argument, not the name: top10Px holds 5 dp, bottom20Px holds 10 dp, and
         // every value is converted to pixels again on each call.
         val top10Px = UiUtils.dpToPx(5)
        val bottom20Px = UiUtils.dpToPx(10)
        val regular15Px = UiUtils.dpToPx(15)
        val regular20Px = UiUtils.dpToPx(20)
        val horizontal25Px = UiUtils.dpToPx(25)
        val top30Px = UiUtils.dpToPx(30)

        // View types not listed here keep whatever offsets outRect already holds, apart from the
        // first and last row adjustments below.
        when (itemViewType) {
            SyriLinHeadingViewHolder.layoutRes -> {
                // A heading gets 10 dp above, 20 dp on each side and 15 dp below.
                outRect.top = bottom20Px
                outRect.left = regular20Px
                outRect.right = regular20Px
                outRect.bottom = regular15Px
            }

            SimpleCardViewHolder.layoutRes -> {
                outRect.left = regular20Px
                outRect.right = regular20Px
                outRect.bottom = bottom20Px
            }

            // Horizontal category rows get only 10 dp below and no side inset, so they span the
            // full width.
            CategoryHorizontalViewHolder.layoutRes -> {
                outRect.bottom = bottom20Px
            }

            app.studycard.ui.SimpleCardViewHolder.getLayoutRes() -> {
                outRect.left = regular20Px
                outRect.right = regular20Px
                outRect.bottom = bottom20Px
            }

            CalmeTecViewHolder.layoutId, DrariRoCardViewHolder.getLayoutResId() -> {
                outRect.left = regular20Px
                outRect.right = regular20Px
                outRect.bottom = bottom20Px
            }

            NoDataViewHolder.layoutRes -> {
                outRect.left = regular20Px
                outRect.right = regular20Px
                outRect.bottom = bottom20Px
            }
        }

        // Special handling for first item
        if (position == 0) {
            // This replaces any per-type top, so a heading at position 0 gets 30 dp above instead
            // of 10 dp.
            outRect.top = top30Px
        }

        // Special handling for last item
        if (position == state.itemCount - 1) {
            // A card in the last row ends up with 20 dp below instead of 10 dp. A list with a
            // single item gets both the 30 dp top and the 20 dp bottom.
            outRect.bottom = regular20Px
        }
    }
}
