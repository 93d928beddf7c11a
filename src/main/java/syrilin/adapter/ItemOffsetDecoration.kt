/*
 * Sets the spacing around rows of a TellaNiaAdapter list by the type of item at each position,
 * reading the item through the adapter's public getItem. Each row's item is stored as the view's
 * tag, so when a leaving view has no adapter position, the last item it showed still decides its
 * offsets.
 */
package syrilin.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal

class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
    private fun setItemOffset(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State, item: Any, position: Int
    ) {
        // Only the sides a branch names are set; the rest keep the zero that super.getItemOffsets
        // wrote, so GoalsByCategory gets only a top gap of UiUtils.dpToPx(3) and any unlisted item
        // type gets no offset at all.
        when (item) {
            is SyriLinScreenHeading -> {
                outRect.left = UiUtils.dpToPx(16)
                outRect.right = UiUtils.dpToPx(16)
                outRect.top = UiUtils.dpToPx(24)
                outRect.bottom = UiUtils.dpToPx(10)
            }

            is GoalsCategoryWrapper -> {
                outRect.left = UiUtils.dpToPx(16)
                outRect.right = UiUtils.dpToPx(16)
                outRect.top = UiUtils.dpToPx(5)
                outRect.bottom = UiUtils.dpToPx(5)
            }

            is GoalsByCategory -> {
                outRect.top = UiUtils.dpToPx(3)
            }

            is CantFindGoal -> {
                outRect.top = UiUtils.dpToPx(32)
            }
        }
        // Remember the item so offsets can still be applied while the view is being removed
        view.setTag(item)
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // With no tag, the offsets stay at zero.
        val itemTag = view.getTag()
        if (itemTag != null) {
            setItemOffset(
                outRect,
                view,
                parent,
                state,
                itemTag,
                position
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns a negative value (NO_POSITION) for a view whose item has
        // been removed, which is what sends it to the tag-based path.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.getAdapter()
        // Offsets apply only under TellaNiaAdapter, since getItem is read from it.
        if (adapter is TellaNiaAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(
                    outRect,
                    view,
                    parent,
                    state,
                    position
                )
            }
        }
    }
}
