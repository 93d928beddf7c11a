/*
 * Reserves room below the rows and paints the divider there. getItemOffsets pushes the next row
 * down by the drawable's height, and onDraw draws into that gap across the padded width, before
 * the rows themselves are drawn. Both compare each row's adapter position with the last index, so
 * the final row gets neither space nor divider.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws the given drawable as a divider below every row but the last. */
class DrawableDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            // A drawable with no intrinsic size reports -1 as its height; clamping keeps the
            // offset from going negative.
            outRect.bottom = divider.intrinsicHeight.coerceAtLeast(0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // With 5 items, last is 4, so rows 0 to 3 get a divider and row 4 is skipped.
            if (parent.getChildAdapterPosition(child) >= last) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
