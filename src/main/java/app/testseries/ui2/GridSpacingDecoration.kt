package app.testseries.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around every cell of a grid, read from a dimension resource: half of it on each
 * side, so neighbouring cells are one full spacing apart.
 */
class GridSpacingDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val halfSpacing = context.resources.getDimensionPixelSize(spacingRes) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
