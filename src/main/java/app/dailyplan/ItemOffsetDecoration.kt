/*
 * Gives every item in the attached RecyclerView 16 dp of space on the left and right and 12 dp
 * below, leaving the top as the superclass sets it.
 */
package app.dailyplan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class ItemOffsetDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = UiUtils.dpToPx(16)
        outRect.bottom = UiUtils.dpToPx(12)
        outRect.right=UiUtils.dpToPx(16)
    }



}
