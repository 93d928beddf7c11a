/*
 * Adds 12dp of space below every RecyclerView item and 16dp on its left and right, converting each
 * value to pixels with UiUtils.dpToPxByXdpi on every call. The top offset is not set, so items get
 * no extra space above.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class SpacingItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildViewHolder(view)
        outRect.bottom =
            UiUtils.dpToPxByXdpi(context, 12f)
        outRect.left =
            UiUtils.dpToPxByXdpi(context, 16f)
        outRect.right =
            UiUtils.dpToPxByXdpi(context, 16f)
    }
}
