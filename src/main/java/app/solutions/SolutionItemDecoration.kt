/*
 * Gives every row of the solutions list the same insets through RecyclerView's item-offset pass.
 */
package app.solutions

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/** Spacing of the solutions list: 16 dp side insets and 8 dp between rows. */
class SolutionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Each row gets the same offsets whatever its position, so the first and last rows also get 4
     * dp at the outer edge.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = UiUtils.dpToPx(16)
        outRect.right = UiUtils.dpToPx(16)
        // Top and bottom are 4 dp each, so two neighbouring rows end up 4 + 4 = 8 dp apart.
        outRect.top = UiUtils.dpToPx(4)
        outRect.bottom = UiUtils.dpToPx(4)
    }
}
