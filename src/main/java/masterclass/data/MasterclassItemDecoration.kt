/*
 * Adds spacing around RecyclerView children, converting dp values to pixels. getItemOffsets finds
 * the child's adapter position; for an AllSeriesAdapter it also fetches that item. setItemOffset
 * then picks margins, first by the item's class and then by the view's type. Where both match, the
 * view-type rules overwrite whichever sides they set. Each decorated view stores its item in its
 * tag, so a view whose position is no longer known can still get offsets from that tag.
 */
package masterclass.data

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.CategoryFilterViewHolder
import app.masterclass.adapter.LiveLessonViewHolder2
import app.masterclass.adapter.LiveViewAllViewHolder
import app.masterclass.allseries.AllSeriesAdapter
import app.masterclass.allseries.SuperGroupAdapter
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import app.image.UiUtils

class MasterclassItemDecoration(context: Context) : RecyclerView.ItemDecoration() {


    private fun setItemOffset(
        rect: Rect?,
        view: View?,
    parent: RecyclerView,
    state: RecyclerView.State,
    itemElement: Any?,
    position: Int
    ) {


        // A null item gets no offsets beyond the zeros set by super, and the view's tag is left
        // unchanged.
        if(itemElement==null) return

        // Despite its name, this holds the view type. It is compared below with the layout
        // resource ids the view holders report, so those view types must equal the ids.
        val adapterPosition = parent.adapter?.getItemViewType(position)


        val defaultOffset = UiUtils.dpToPx(10)

        val margin8 = UiUtils.dpToPx(12)

        val margin12 = UiUtils.dpToPx(14)


        val decorationOffset = UiUtils.dpToPx(24)

        when (itemElement) {
            is ViewMoreModel ->{
                rect?.apply {
                    top = UiUtils.dpToPx(20)
                    left = UiUtils.dpToPx(16)
                    right = UiUtils.dpToPx(16)
                    bottom = UiUtils.dpToPx(14)
                }
            }


            is LessonsModel.Data -> {
                rect?.apply {
                    // The item at position 0 gets a 15dp lead, later items get 7dp. There is no
                    // right inset, so neighbouring items are spaced by the left inset alone.
                    left = if (position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(7)
                    top = UiUtils.dpToPx(0)
                    right = UiUtils.dpToPx(0)
                    bottom = UiUtils.dpToPx(10)
                }
            }
            is HeadingModel -> {
                rect?.apply {
                    // A heading at the very top gets 15dp above it; any later heading gets 35dp to
                    // set it apart from the section before.
                    top = if (position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(35)
                    left = UiUtils.dpToPx(16)
                    right = UiUtils.dpToPx(16)
                    bottom = UiUtils.dpToPx(4)
                }
            }

            is MCSuperGroup -> {
                rect?.apply {
                    // Only the left side is set here; the other sides keep the zero that super
                    // wrote.
                    left = if (position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(8)
                }
            }

            is SyriLinScreenHeading -> {
                rect?.apply {
                    top = UiUtils.dpToPx(25)
                    left = UiUtils.dpToPx(15)
                    right = UiUtils.dpToPx(20)
                    bottom = UiUtils.dpToPx(5)
                }
            }

        }

        // This runs after the class-based rules, so its values replace theirs. For example, a
        // matching view's top becomes 25dp whatever the item class set.
        when (adapterPosition) {
            LiveViewAllViewHolder.getLayoutRes()-> {
                rect?.apply {
                    left = if (position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(8)
                    top = UiUtils.dpToPx(25)
                    right = UiUtils.dpToPx(5)
                }
            }
            CategoryFilterViewHolder.layoutRes-> {
                rect?.apply {
                    left = if (position == 0)  UiUtils.dpToPx(16) else UiUtils.dpToPx(8)
                    right = UiUtils.dpToPx(5)
                }
            }

            LiveLessonViewHolder2.getLayoutRes()-> {
                rect?.apply {
                    left = if (position == 0)  UiUtils.dpToPx(15) else UiUtils.dpToPx(8)
                    bottom = UiUtils.dpToPx(5)
                    right = UiUtils.dpToPx(5)
                }
            }
        }

        // The tag is what setItemOffsetOnRemoval reads once the adapter position is no longer
        // available.
        view?.tag = itemElement
    }

    /**
     * Called when getChildAdapterPosition returns a negative position. It reuses the item tagged
     * on an earlier pass; a view that was never tagged keeps zero offsets.
     */
    private fun setItemOffsetOnRemoval(
        rect: Rect?,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val viewTag = view?.tag
        if (viewTag != null) {
            setItemOffset(rect, view, parent, state, viewTag, position)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super zeroes outRect, so any side no rule touches ends at 0.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Only these two adapter types are decorated; views from any other adapter keep zero
        // offsets.
        if (adapter is AllSeriesAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
        if (adapter is SuperGroupAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, null, position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

}
