/*
 * Frames the list with one fixed inset: every item gets it on the left and right, the first item
 * also gets it above and the last item also gets it below.
 */
package app.testseries.adapter2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.general.Common

class SpacingItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = Common.dpToPx(context, 20f)
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20f)
        }
        if (position > 0) {
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20f)
        }
        // In a one-item list, position 0 is also the last position, so that item gets the inset on
        // all four sides.
        if (position == state.itemCount - 1) {
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20f)
            outRect.bottom = Common.dpToPx(context, 20f)
        }
    }
}
