/*
 * Spacing decoration for the quick navigation grid. Tiles whose view type equals the component
 * layout id get 20dp top and bottom offsets, and every other view type gets none.
 */
package garrirex.dashboard.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class QuickNavItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // The RecyclerView's adapter must already be set, or the !! throws.
        val itemViewType = parent.adapter!!.getItemViewType(position)

        val `5dp` = UiUtils.dpToPx(5)
        val `10dp` = UiUtils.dpToPx(10)
        val `12dp` = UiUtils.dpToPx(12)
        val `14dp` = UiUtils.dpToPx(14)
        val `20dp` = UiUtils.dpToPx(20)
        val `24dp` = UiUtils.dpToPx(24)

        if (itemViewType == QuickNavComponentViewHolder.FACTORY.layoutId) {
            outRect.top = `20dp`
            outRect.bottom = `20dp`
        }
    }
}
