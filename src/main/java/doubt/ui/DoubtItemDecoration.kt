/*
 * Adds spacing around list rows by reading each child's item from DoubtAdapter: headings get 16dp
 * on every side, and answer or comment rows marked isLastItem get a 1dp bottom gap; all other rows
 * keep zero offsets.
 */
package doubt.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

class DoubtItemDecoration : RecyclerView.ItemDecoration() {


    private fun applyItemSpacing(outRect: Rect, view: View, item: Any, position: Int) {
        val context = view.context
        when (item) {
            is HeadingItemViewType -> {
                outRect.top = UiUtils.dpToPxByXdpi(context, 16f)
                outRect.left = UiUtils.dpToPxByXdpi(context, 16f)
                outRect.right = UiUtils.dpToPxByXdpi(context, 16f)
                outRect.bottom = UiUtils.dpToPxByXdpi(context, 16f)
            }
        }

        when (item) {
            is DoubtItemViewType -> {
                if ((item.type == "comment" || item.type == "answers")) {
                    if(item.isLastItem){
                        outRect.bottom = UiUtils.dpToPxByXdpi(context, 1f)

                    }
                }
            }
        }


    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default implementation zeroes outRect, so rows that applyItemSpacing does not match
        // end up with no offsets.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view with no adapter position,
        // such as one being removed, and those are skipped. The cast below requires this
        // decoration to be attached only to a list backed by DoubtAdapter.
        if (position > -1) {
            val item = (parent.adapter as DoubtAdapter).getItem(position)
            applyItemSpacing(outRect, view, item, position)
        }
    }
}
