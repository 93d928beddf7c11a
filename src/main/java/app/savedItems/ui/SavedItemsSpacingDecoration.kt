/*
 * Adds pixel offsets around each saved-items row based on its view type. It reads the type from
 * the attached adapter, so it depends on an adapter being set and on the layout resource ids that
 * SavedItemsAdapter returns. Grid cells get an even gap on every side. Grid, saved-item and
 * date-title rows get top spacing plus side spacing, and the page title gets the largest top
 * spacing. Only grid cells set a bottom offset.
 */
package app.savedItems.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.saved.subjectgrid.SavedItemDateTitleViewHolder
import app.saved.subjectgrid.SavedItemViewHolder
import app.saved.subjectgrid.SubjectGridItemViewHolder
import app.saved.subjectgrid.SubjectGridViewHolder
import app.image.UiUtils
import app.vault.viewholders.DefaultPageTitleViewHolder

class SavedItemsSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // This can be NO_POSITION (-1) for a view being removed, and the adapter then returns its
        // default type.
        val position: Int = parent.getChildAdapterPosition(view)

        // The !! throws if the RecyclerView has no adapter.
        val itemType = parent.adapter!!.getItemViewType(position)

        // The results of UiUtils.dpToPx are assigned directly to outRect, whose fields are pixel
        // offsets.
        val itemSpacing = UiUtils.dpToPx(5)
        val topSpacing = UiUtils.dpToPx(10)
        // value not used
        UiUtils.dpToPx(12)
        val sideSpacing = UiUtils.dpToPx(14)
        // value not used
        UiUtils.dpToPx(20)
        val titleTopSpacing = UiUtils.dpToPx(24)

        // A type with no branch keeps the offsets that super left, which ItemDecoration sets to
        // zero.
        when {
            itemType == SubjectGridViewHolder.layoutRes -> {
                outRect.top = topSpacing
                outRect.left = sideSpacing
                outRect.right = sideSpacing
            }
            // Using itemSpacing on all four sides puts twice that gap between neighbouring cells,
            // for example 5dp + 5dp = 10dp.
            itemType == SubjectGridItemViewHolder.getLayoutRes() -> {
                outRect.top = itemSpacing
                outRect.left = itemSpacing
                outRect.right = itemSpacing
                outRect.bottom = itemSpacing
            }
            itemType == SavedItemViewHolder.getLayoutRes() -> {
                outRect.top = topSpacing
                outRect.left = sideSpacing
                outRect.right = sideSpacing
            }
            itemType == SavedItemDateTitleViewHolder.getLayoutRes() -> {
                outRect.left = sideSpacing
                outRect.top = topSpacing
                outRect.right = sideSpacing
            }
            itemType == DefaultPageTitleViewHolder.getLayoutId() -> {
                outRect.left = sideSpacing
                // The page title gets 24dp above it, compared with 10dp for the other rows.
                outRect.top = titleTopSpacing
                outRect.right = sideSpacing
            }
        }
    }
}
