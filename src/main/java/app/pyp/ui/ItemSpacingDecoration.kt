/*
 * Pads RecyclerView rows. Once an adapter is attached, every row gets 16dp left and right. Rows
 * whose view type equals the yearwise target layout id also get 24dp above them, except the row at
 * position 0.
 */
package app.pyp.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.DisplayUtils
import com.dornerio.tbapp.ui.R

class ItemSpacingDecoration(requireContext: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val dataIndex = parent.getChildAdapterPosition(view)
        if (parent.adapter != null) {
            outRect.left = DisplayUtils.dpToPx(16)
            outRect.right = DisplayUtils.dpToPx(16)
            // Skips rows being removed (NO_POSITION) or past the item count, so getItemViewType
            // only receives a valid index.
            if (parent.adapter!!.itemCount != 0 && dataIndex != RecyclerView.NO_POSITION && parent.adapter!!.itemCount > dataIndex) {
                val itemViewType = parent.adapter?.getItemViewType(dataIndex)
                if(itemViewType == R.layout.item_pyp_individual_yearwise_target && dataIndex != 0)
                    outRect.top = DisplayUtils.dpToPx(24)
            }
        }
    }
}
