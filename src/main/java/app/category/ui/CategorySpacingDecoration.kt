package app.category.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class CategorySpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Throws if the decoration is attached before an adapter is set.
        val viewType = parent.adapter!!.getItemViewType(position)

        // spacing values
        val smallGap = UiUtils.toPx(1)
        val extraSpaceTopBottom = UiUtils.toPx(2)  // 2dp at top & bottom
        val edgeGap = UiUtils.toPx(10)      // 10dp at first & last item

        // ---- Card spacing ----
        if (viewType == CategoryViewHolder.layoutRes) {
            // 2dp at top & bottom
            outRect.top = extraSpaceTopBottom
            outRect.bottom = extraSpaceTopBottom
        }

        // ---- First item spacing ----
        if (position == 0) {
            outRect.left = edgeGap
        }

        // ---- Last item spacing ----
        if (position == state.itemCount - 1) {
            outRect.right = edgeGap
        }
    }

}
