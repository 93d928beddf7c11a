/*
 * Plugs into RecyclerView's per-child item offset pass, reading each child's adapter position,
 * which is NO_POSITION for a view being removed.
 */
package app.pass.sheet

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PassItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
    }
}
