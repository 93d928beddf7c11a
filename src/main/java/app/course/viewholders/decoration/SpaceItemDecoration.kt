package app.course.viewholders.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/**
 * Spaces the cards of a horizontal list: 16dp before the first card and 12dp between cards.
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as during removal, are skipped.
        if (position < 0) return
        outRect.left = if (position == 0) UiUtils.dpToPx(16) else UiUtils.dpToPx(12)
    }
}
