/*
 * Adds 10dp of spacing on every side of each item, except that the first item's left edge gets
 * 20dp, so the list starts further in from the left.
 */
package app.zalnoto

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.general.Common

class ItemSpacingDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed. That
        // matches neither branch, so outRect is left unchanged.
        val position = parent.getChildAdapterPosition(view)

        if (position > 0) {
            parent.adapter!!.getItemViewType(position)
            outRect.top = Common.dpToPx(context, 10f)
            outRect.left = Common.dpToPx(context, 10f)
            outRect.right = Common.dpToPx(context, 10f)
            outRect.bottom = Common.dpToPx(context, 10f)
        }
        if (position == 0) {
            parent.adapter!!.getItemViewType(position)
            outRect.top = Common.dpToPx(context, 10f)
            outRect.right = Common.dpToPx(context, 10f)
            outRect.bottom = Common.dpToPx(context, 10f)
            outRect.left = Common.dpToPx(context, 20f)
        }
    }
}
