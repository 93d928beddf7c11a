/*
 * Adds spacing around each row of the landing list. It reads the row's view type from the adapter
 * and matches it against the type value each holder class exposes, which are the same values
 * LandingAdapter returns from getItemViewType. Only the left, top and right insets are ever set,
 * so the vertical gap between two rows comes solely from the lower row's top inset. A row whose
 * type matches no branch keeps zero insets on every side.
 */
package app.galvevan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calmetec.CalmeTecViewHolder
import app.study.card.SimpleCardViewHolder as SimpleCardWithIconViewHolder
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveViewAllViewHolder
import app.study.horizontalcard.HorizontalParentViewHolder
import app.studycard.SimpleCardViewHolder
import app.garsarel.DrariRoCardViewHolder
import practicesummary.PracticeSummaryHolder
import galvevan.landing.LandingScreenHeaderHolder
import galvevan.landing.LandingScreenSearchHolder
import galvevan.landing.LandingScreenTitleHolder
import galvevan.landing.ViewPagerGridParentHolder
import galvevan.landing.VerticalCtaHolder
import study.verticalcard.VerticalCardViewHolder
import app.image.UiUtils

/**
 * Holds no state of its own; every offset is recomputed inside getItemOffsets for the view being
 * laid out.
 */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation zeroes outRect, so any side not assigned below stays at 0
        // pixels, including the bottom on every branch.
        super.getItemOffsets(outRect, view, parent, state)

        // A view that has no adapter position, for example one being removed, yields
        // RecyclerView.NO_POSITION (-1). LandingAdapter.getItemViewType answers negative positions
        // with the default type instead of reading an item.
        val pos = parent.getChildAdapterPosition(view)
        // Requires an adapter to be attached; the !! throws if this decoration runs on a list
        // without one.
        val itemViewType = parent.adapter!!.getItemViewType(pos)

        // The four sizes are converted from dp on every call and the branches pick from them; for
        // example, a header row gets 14 dp on the left and right and 24 dp above.
        val spacing10dp = UiUtils.dpToPx(10)
        val spacing12dp = UiUtils.dpToPx(12)
        val spacing14dp = UiUtils.dpToPx(14)
        val spacing24 = UiUtils.dpToPx(24)

        // The first matching branch wins, so the order only matters if two holders expose the same
        // type value.
        when {
            // Header
            itemViewType == LandingScreenHeaderHolder.layoutRes -> {
                outRect.left = spacing14dp
                outRect.top = spacing24
                outRect.right = spacing14dp
            }
            itemViewType == LandingScreenSearchHolder.layoutRes -> {
                outRect.left = spacing14dp
                outRect.top = spacing24
                outRect.right = spacing14dp
            }
            itemViewType == LandingScreenTitleHolder.layoutRes -> {
                outRect.left = spacing14dp
                outRect.top = spacing24
                outRect.right = spacing14dp
            }
            // View pager grid
            itemViewType == ViewPagerGridParentHolder.layoutRes -> {
                outRect.left = spacing14dp
                outRect.top = spacing24
                outRect.right = spacing14dp
            }
            // Simple card
            itemViewType == SimpleCardViewHolder.layoutRes -> {
                outRect.left = spacing14dp
                outRect.top = spacing12dp
                outRect.right = spacing14dp
            }
            itemViewType == SimpleCardWithIconViewHolder.getLayoutId() -> {
                outRect.left = spacing14dp
                outRect.top = spacing12dp
                outRect.right = spacing14dp
            }
            itemViewType == VerticalCardViewHolder.getLayoutId() -> {
                outRect.left = spacing14dp
                outRect.top = spacing14dp
                outRect.right = spacing14dp
            }
            // CTA
            itemViewType == VerticalCtaHolder.layoutRes -> {
                outRect.left = spacing14dp
                outRect.top = spacing12dp
                outRect.right = spacing14dp
            }
            // Horizontal card
            itemViewType == HorizontalParentViewHolder.layoutResId -> {
                // Only a top gap: this row gets no left or right inset, so it spans the list's
                // full width while its neighbours are inset by 14 dp.
                outRect.top = spacing12dp
            }
            // Practice summary
            itemViewType == PracticeSummaryHolder.layoutRes -> {
                outRect.left = spacing14dp
                outRect.top = spacing14dp
                outRect.right = spacing14dp
            }
            // Chapter practice card
            itemViewType == CalmeTecViewHolder.layoutId -> {
                outRect.left = spacing14dp
                outRect.top = spacing12dp
                outRect.right = spacing14dp
            }

            itemViewType == LiveViewAllViewHolder.getLayoutRes() -> {
                outRect.left = spacing14dp
                outRect.top = spacing24
                outRect.right = spacing14dp
            }
            itemViewType == HorizontalListViewHolder.layoutRes -> {
                // Only a 10 dp left inset and no top gap. LandingAdapter uses this one holder type
                // for both the lessons paging row and the GenericModel row, so both get this
                // spacing.
                outRect.left = spacing10dp
            }
            itemViewType == app.garsarel.DrariRoCardViewHolder.getLayoutResId() -> {
                outRect.left = spacing14dp
                outRect.top = spacing12dp
                outRect.right = spacing14dp
            }
        }
    }
}
