/*
 * Adds spacing around list items: a top gap on every item and a larger bottom gap after the last
 * one. Heading items get 16dp on all four sides, set last, so their top and bottom replace the
 * other two gaps.
 */
package app.valrozo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download4.PassOfferTimers
import app.image.UiUtils
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

class ValroZoItemDecoration : RecyclerView.ItemDecoration() {

    private fun addHeadingSpacing(rect: Rect, view: View, item: Any?, position: Int) {
        val context = view.context
        when (item) {
            is HeadingItemViewType -> {
                rect.top = UiUtils.dpToPxByXdpi(context, 16F)
                rect.left = UiUtils.dpToPxByXdpi(context, 16F)
                rect.right = UiUtils.dpToPxByXdpi(context, 16F)
                rect.bottom = UiUtils.dpToPxByXdpi(context, 16F)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val helper = PassOfferTimers.PassOfferHelper
        val itemPosition = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 for a view with no adapter position, such as one
        // being removed, and such views get no offsets.
        if (itemPosition > -1) {
            val adapter = parent.adapter

            outRect.top = helper.dpToPx(12)
            if (itemPosition == parent.adapter?.itemCount?.minus(1)) {
                outRect.bottom = helper.dpToPx(64)
            }
            // The adapter is assumed to be a ValroZoAdapter; any other adapter throws
            // ClassCastException.
            addHeadingSpacing(outRect, view, (adapter as ValroZoAdapter).getItem(itemPosition), itemPosition)
        }
    }
}
