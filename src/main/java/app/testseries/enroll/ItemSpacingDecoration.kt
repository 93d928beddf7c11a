/*
 * Adds spacing around list rows: every row gets 10dp of left and right inset, converted through
 * Common.dpToPx, and only the first adapter position also gets 20dp above it.
 */
package app.testseries.enroll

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
        with(outRect) {
            // Only the first adapter position gets the top gap, so the list starts 20dp below its
            // top edge while later rows sit directly under each other.
            if (parent.getChildAdapterPosition(view) == 0) {
                top = Common.dpToPx(context, 20f)
            }
            left = Common.dpToPx(context, 10f)
            right = Common.dpToPx(context, 10f)
        }
    }
}
