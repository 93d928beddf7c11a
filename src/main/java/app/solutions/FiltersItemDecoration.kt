package app.solutions

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/** Spacing of the question type chips: 8 dp between chips, 16 dp before the first one. */
class FiltersItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) UiUtils.dpToPx(16) else UiUtils.dpToPx(4)
        outRect.right = UiUtils.dpToPx(4)
    }
}
