/*
 * Adds a left gap before each row of a CourseCategoryAdapter list: 21dp for the first row and 16dp
 * for the rest, converted to pixels by UiUtils.dpToPx.
 */
package app.coursecategory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {

    private fun setLeftOffset(rect: Rect, position: Int) {
        when (position) {
            0 -> rect.left = UiUtils.dpToPx(21)  //first item
            else -> rect.left = UiUtils.dpToPx(16)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter

        val currentPos = parent.getChildAdapterPosition(view)

        // Lists with any other adapter keep the zero offsets set by super. A view with no adapter
        // position (-1) falls into the 16dp case.
        when (adapter) {
            is CourseCategoryAdapter -> {
                setLeftOffset(outRect, currentPos)
            }
        }

    }

}
