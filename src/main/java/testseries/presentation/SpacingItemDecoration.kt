/*
 * Adds spacing around RecyclerView rows according to their view type, which here is each holder's
 * layout resource. Each known row type gets fixed dp margins converted to pixels. The first row's
 * top and the last row's bottom are then overridden.
 */
package testseries.presentation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.testseries2.AttemptedTestCardViewHolder
import app.testseries.TabsViewHolder
import ui.testseries2.TestSeriesListViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import app.image.UiUtils
import postpurchase.SyriLinHeadingViewHolder
import postpurchase.ViewAllViewHolder

open class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition gives a negative value (NO_POSITION) for a view with no adapter
        // position, such as one being removed, so that view keeps no offsets.
        if (position < 0) {
            return
        }
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)

        // Each size is converted from dp to pixels on every call, so the margins follow the screen
        // density.
        val xxxs = UiUtils.dpToPx(5)
        val xs = UiUtils.dpToPx(10)
        val md = UiUtils.dpToPx(15)
        val xl = UiUtils.dpToPx(20)
        val xxl = UiUtils.dpToPx(25)
        val huge = UiUtils.dpToPx(30)

        // Types not matched here keep the zero offsets that RecyclerView passes in.
        when (viewType) {
            SyriLinHeadingViewHolder.layoutRes -> {
                outRect.top = xs
                outRect.left = xl
                outRect.right = xl

                outRect.bottom = md
            }
            TestSeriesListViewHolder.getLayoutRes() -> outRect.bottom = xl
            TestSeriesSectionViewHolder.getLayoutId() -> {
                outRect.left = xl
                outRect.right = xl
                outRect.bottom = xl
            }
            AttemptedTestCardViewHolder.getLayoutId() -> {
                outRect.left = xl
                outRect.right = xl
                outRect.bottom = xl
            }
            TabsViewHolder.layoutRes, ViewAllViewHolder.layoutRes -> {
                outRect.left = xl
                outRect.right = xl
            }
        }

        // These edge rules run after the per-type margins and win over them: a heading at position
        // 0 gets a 30 dp top margin instead of 10.
        if (position == 0) {
            outRect.top = huge
        }
        // state.itemCount counts the adapter's items, so the last row always ends with a 20 dp
        // bottom margin; a heading placed last gets 20 instead of 15.
        if (state.itemCount - 1 == position) {
            outRect.bottom = xl
        }
    }
}
