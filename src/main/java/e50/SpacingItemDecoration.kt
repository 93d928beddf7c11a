package e50

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/** Spacing around the saved notes rows: 16dp at the sides, 6dp above and below, 16dp above the first. */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = UiUtils.dpToPx(16)
        outRect.right = UiUtils.dpToPx(16)
        outRect.top = if (position == 0) UiUtils.dpToPx(16) else UiUtils.dpToPx(6)
        outRect.bottom = UiUtils.dpToPx(6)
    }
}
