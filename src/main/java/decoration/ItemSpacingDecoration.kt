package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.DisplayUtils

/** Spacing of the search result cards: 8dp on each side of every card. */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val space = DisplayUtils.dpToPx(8)
        outRect.left = space
        outRect.right = space
        outRect.top = space
        outRect.bottom = space
    }
}
