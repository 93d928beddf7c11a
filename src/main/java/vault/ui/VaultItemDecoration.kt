/*
 * Sets the outer spacing of vault page rows according to their view type. For each child it reads
 * the adapter position, asks the adapter for that position's view type, and compares it with the
 * layout ids exposed by the page's view holders. The search bar gets side and top space, grid
 * parents get equal space on all four sides, and the page title gets a larger top. Saved item,
 * notes and saved question rows get the same side space and smaller space above and below. View
 * types that match no branch keep the zero offsets set by the base call.
 */
package vault.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.saved.subjectgrid.SavedItemViewHolder
import app.vault.viewholders.DefaultPageTitleViewHolder
import app.vault.viewholders.SearchBarViewHolder
import com.dornerio.tbapp.saved_module.R
import norrario.SavedQuestionViewHolder
import app.image.UiUtils

class VaultItemDecoration(context: Context) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val holderPosition = parent.getChildAdapterPosition(view)
        // An adapter must already be attached to the list when offsets are measured, or this
        // throws.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(holderPosition)

        // Each value is a dp amount converted by UiUtils.dpToPx. The number in a name is not the
        // dp passed; for example, spacing28 comes from 14.
        val spacing5 = UiUtils.dpToPx(2)
        val spacing10 = UiUtils.dpToPx(5)
        val spacing15 = UiUtils.dpToPx(8)
        val spacing20 = UiUtils.dpToPx(10)
        val spacing22 = UiUtils.dpToPx(12)
        val spacing28 = UiUtils.dpToPx(14)
        val spacing32 = UiUtils.dpToPx(24)

        //for page search
        when (viewType) {
            // No bottom is set here, so the search bar keeps the zero bottom left by the base
            // call.
            SearchBarViewHolder.getLayoutId() -> {
                outRect.apply {
                    left = spacing28;top = spacing22;right = spacing28
                }
            }
            // This matches only if the page adapter reports the grid parent layout id as the view
            // type of grid rows.
            VaultGridParentViewHolder.Factory.getLayoutRes() -> {
                outRect.apply {
                    left = spacing22;top = spacing22;right = spacing22;bottom = spacing22
                }
            }
            DefaultPageTitleViewHolder.getLayoutId() -> {
                outRect.apply {
                    left = spacing28;top = spacing32;right = spacing28;bottom = spacing20
                }
            }
            SavedItemViewHolder.getLayoutRes() -> {
                outRect.apply {
                    left = spacing28;top = spacing10;right = spacing28;bottom = spacing10
                }
            }
            R.layout.item_saved_notes -> {
                outRect.apply {
                    left = spacing28;top = spacing10;right = spacing28;bottom = spacing10
                }
            }
            SavedQuestionViewHolder.layoutRes -> {
                outRect.apply {
                    left = spacing28;top = spacing10;right = spacing28;bottom = spacing10
                }
            }

        }
    }
}
