/*
 * Adds a 32-pixel left inset to every subsection row except the first, spacing items in the list.
 */
package app.testseries.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SubsectionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Position 0 and NO_POSITION (-1) keep no left inset.
        if (position >= 1) {
            outRect.left = 32
        }
    }
}
