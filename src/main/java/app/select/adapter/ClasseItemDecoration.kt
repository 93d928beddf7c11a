/*
 * Adds a left inset to rows of a ClasseAdapter: 21 dp at adapter position 0 and 16 dp at every
 * other position.
 */
package app.select.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class ClasseItemDecoration : RecyclerView.ItemDecoration() {

    private fun setLeftOffset(rect: Rect, position: Int) {
        if (position == 0) {
            rect.left = UiUtils.dpToPx(21)
        } else {
            rect.left = UiUtils.dpToPx(16)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default implementation sets outRect to zero, so the left side set below is the only
        // non-zero inset.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // A list with any other adapter gets no offset.
        when (adapter) {
            is ClasseAdapter -> {
                setLeftOffset(outRect, position)
            }
        }
    }
}
