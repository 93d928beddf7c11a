package garrirex.dashboard.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/**
 * Spacing of the super dashboard's rows (SuperDashboardAdapter): every row after the first is set
 * 12dp below the one above it, and the section headings (type 2) sit 20dp in from both sides.
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views being removed report NO_POSITION and keep the default offsets.
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter ?: return

        if (position > 0) {
            outRect.top = UiUtils.dpToPx(12)
        }
        if (adapter.getItemViewType(position) == 2) {
            outRect.left = UiUtils.dpToPx(20)
            outRect.right = UiUtils.dpToPx(20)
        }
    }
}
