/*
 * Spaces out the rows of a SectionAdapter list, giving section titles a larger top gap than other
 * items and every row fixed side insets. Each row's item is stored in its view tag so a view being
 * removed keeps the same spacing.
 */
package app.sections2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import section.SectionTitle

class SectionItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Top offsets are dp values converted by UiUtils.dpToPxByXdpi, while the 48 side insets are
     * plain pixels.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, data: Any?, position: Int) {
        val context = view.context
        if (data is SectionTitle) {
            outRect.top = UiUtils.dpToPxByXdpi(context, 34f)
        } else {
            outRect.top = UiUtils.dpToPxByXdpi(context, 14f)
        }
        outRect.left = 48
        outRect.right = 48
        // Remember the item so offsets can still be applied while the view is being removed
        view.tag = data
    }

    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView,
                                       state: RecyclerView.State, position: Int) {
        view.tag?.let {
            setItemOffset(outRect, view, parent, state, it, position)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Returns RecyclerView.NO_POSITION (-1) for a view being removed, which sends it to the
        // tag-based branch.
        val position = parent.getChildAdapterPosition(view)
        // With any other adapter the offsets stay as the superclass set them.
        when (val adapter = parent.adapter) {
            is SectionAdapter -> {
                if (position >= 0) {
                    setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
                } else {
                    setItemOffsetOnRemoval(outRect, view, parent, state, position)
                }
            }
        }
    }
}
