package app.download3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.general.Common

/**
 * Spacing for the goal landing page's lists: 12dp between the rows of a vertical list, and in a
 * horizontal row 16dp before the first card and 8dp after each card (16dp after the last).
 */
class ItemSpacingDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            if (position == 0) outRect.left = Common.dpToPx(context, 16f)
            outRect.right = Common.dpToPx(context, if (position == last) 16f else 8f)
        } else if (position < last) {
            outRect.bottom = Common.dpToPx(context, 12f)
        }
    }
}
