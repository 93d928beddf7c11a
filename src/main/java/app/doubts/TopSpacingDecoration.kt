/*
 * Adds a fixed top gap above doubt rows, draft doubt rows and headings in a RecyclerView. Any
 * other holder type keeps the default offsets set by the superclass call.
 */
package app.doubts

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import doubt.ui2.DoubtItemViewHolder
import doubt.ui2.DoubtViewHolder
import doubt.ui.HeadingViewHolder

class TopSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        when (parent.getChildViewHolder(view)) {
            is DoubtItemViewHolder, is HeadingViewHolder, is DoubtViewHolder -> {
                applyTopSpacing(outRect, view)
            }
        }
    }

    private fun applyTopSpacing(outRect: Rect, view: View) {
        // The 8dp gap is converted to pixels through UiUtils for each view as it is measured.
        val top = UiUtils.dpToPxByXdpi(view.context, 8f)
        outRect.top = top
    }
}
