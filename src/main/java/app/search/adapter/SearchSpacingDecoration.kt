/*
 * Adds space around each search list row by asking the adapter for the row's view type, which is a
 * layout id, and picking offsets from it. Section titles get 20dp on the left and right and 24dp
 * above. Every other row gets 16dp above, left and right.
 */
package app.search.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common

class SearchSpacingDecoration : RecyclerView.ItemDecoration() {

    private fun applyOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        val adapterPosition = parent.getChildAdapterPosition(view)

        val context = view.context

        // NO_POSITION is -1, so views without an adapter position, such as ones being removed,
        // keep the zero offsets set by super.
        if (adapterPosition > RecyclerView.NO_POSITION) {
            val adapter = parent.adapter!!
            val viewType = adapter.getItemViewType(adapterPosition)
            val appStandardGutter = Common.dpToPx(context, 20F)
            when (viewType) {
                R.layout.item_test_series_section_title -> {
                    outRect.left = appStandardGutter
                    outRect.right = appStandardGutter
                    outRect.top = Common.dpToPx(context, 24F)
                }
                else -> {
                    outRect.top = Common.dpToPx(context, 16F)
                    outRect.left = Common.dpToPx(context, 16F)
                    outRect.right = Common.dpToPx(context, 16F)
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
        super.getItemOffsets(outRect, view, parent, state)
        applyOffsets(outRect, view, parent)
    }
}
