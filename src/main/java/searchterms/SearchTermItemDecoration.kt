package searchterms

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.DisplayUtils

/** Spacing of the recent search terms: 16dp side margins and 8dp between terms. */
class SearchTermItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = DisplayUtils.dpToPx(16)
        outRect.right = DisplayUtils.dpToPx(16)
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = DisplayUtils.dpToPx(8)
        }
    }
}
