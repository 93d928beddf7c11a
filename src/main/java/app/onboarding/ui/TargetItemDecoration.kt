package app.onboarding.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pass.notice.GlideImages

/**
 * Spacing of a horizontal row of exam cards: 16 dp before the first card and 12 dp between cards
 * (as the target rows of ItemOffsetDecoration).
 */
class TargetItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = GlideImages.dpToPx(if (position == 0) 16 else 12)
    }
}
