/*
 * Adds 20dp gaps around the rows of a list. Every row gets side margins, the first row also gets a
 * top gap, and the last row also gets a bottom gap.
 */
package app.unenrolled

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.general.Common

class EdgeSpacingDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)

        when (pos == 0) {
            true -> {
                outRect.top = Common.dpToPx(context, 20f)
                outRect.left = Common.dpToPx(context, 20f)
                outRect.right = Common.dpToPx(context, 20f)
            }
            false -> {}
        }

        when (pos > 0) {
            true -> {
                outRect.left = Common.dpToPx(context, 20f)
                outRect.right = Common.dpToPx(context, 20f)
            }
            false -> {}
        }

        // With one item, position 0 is also the last, so it gets both top and bottom gaps; with 3
        // items, position 2 gets the 20dp bottom gap. A view with no adapter position (-1) gets no
        // offsets unless state reports zero items.
        when (pos == state.itemCount - 1) {
            true -> {
                outRect.left = Common.dpToPx(context, 20f)
                outRect.right = Common.dpToPx(context, 20f)
                outRect.bottom = Common.dpToPx(context, 20f)
            }
            false -> {}
        }
    }

}
