/*
 * Sets the spacing around grid cells: a full-width header at position 0 and two columns below it.
 * This gives 20 dp outer edges, a 10 + 10 dp gutter between columns and extra space above the
 * first row.
 */
package practice

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pass.notice.GlideImages

class PracticeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        adapter.getItemViewType(position)
        // Header: 32 dp above it and 20 dp on both sides.
        if (position == 0) {
            outRect.top = GlideImages.dpToPx(32)
            outRect.left = GlideImages.dpToPx(20)
            outRect.right = GlideImages.dpToPx(20)
            return
        }
        outRect.top = GlideImages.dpToPx(12)
        // Because the header sits at position 0, odd positions fall in the left column and even
        // ones in the right. For example, position 2 gets left 10, right 20 and top 20 as part of
        // the first row, while position 4 gets top 12.
        if (position % 2 == 0) {
            if (position == 2) {
                outRect.top = GlideImages.dpToPx(20)
            }
            outRect.left = GlideImages.dpToPx(10)
            outRect.right = GlideImages.dpToPx(20)
        } else {
            if (position == 1) {
                outRect.top = GlideImages.dpToPx(20)
            }
            outRect.left = GlideImages.dpToPx(20)
            outRect.right = GlideImages.dpToPx(10)
        }
    }
}
