/*
 * Sets per-item margins for lists driven by CategoryAdapter, choosing insets from the item's type
 * and the adapter's orientation. Offsets come from the adapter item at the child's position, or,
 * when the view has no adapter position, from the item last stored in the view's tag. Each pass
 * through applyOffsets writes the item into that tag, so a view keeps its spacing while detached
 * from its position. Views of any other adapter are left with the zero offsets set by the
 * superclass.
 */
package moreCategories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download4.PassOfferTimers
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

class CategorySpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Only CategoryAdapter exposes getItem and orientation, so other adapters get no spacing.
        if (adapter !is CategoryAdapter) return

        // A negative position is RecyclerView.NO_POSITION, such as for a view being removed.
        if (position >= 0) {
            val item = adapter.getItem(position)
            applyOffsets(outRect, view, parent, state, item, position, adapter.orientation)
        } else {
            applyTaggedOffsets(outRect, view, parent, state, position, adapter.orientation)
        }
    }

    private fun applyTaggedOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int,
        orientation: String
    ) {
        val tag = view.tag
        // An untagged view has never been through applyOffsets, so no item is known and it keeps
        // zero offsets.
        if (tag != null) {
            applyOffsets(outRect, view, parent, state, tag, position, orientation)
        }
    }

    private fun applyOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int,
        orientation: String
    ) {
        if (item is TargetCategoryItem) {
            if (orientation == "horizontal") {
                // Horizontal rows: 32dp above, 8dp on each side, with the first item's left
                // widened to 16dp to align with the list edge.
                outRect.top = PassOfferTimers.dpToPx(32)
                if (item.isFirst) {
                    outRect.left = PassOfferTimers.dpToPx(16)
                    outRect.right = PassOfferTimers.dpToPx(8)
                } else {
                    outRect.left = PassOfferTimers.dpToPx(8)
                    outRect.right = PassOfferTimers.dpToPx(8)
                }
            } else {
                // Vertical list rows and section titles get 16dp on both sides and no top or
                // bottom offset; other items such as MessageItem keep zero.
                outRect.left = PassOfferTimers.dpToPx(16)
                outRect.right = PassOfferTimers.dpToPx(16)
            }
        } else if (item is SectionTitleViewType2) {
            outRect.left = PassOfferTimers.dpToPx(16)
            outRect.right = PassOfferTimers.dpToPx(16)
        }
        // Remembers the item for later passes where the adapter position is unavailable.
        view.tag = item
    }
}
