/*
 * Sets spacing around each item of a list backed by MixedListAdapter, choosing the insets by the
 * item's model type. Each pass stores the item in the view's tag. While an item is being removed
 * it has no adapter position, and the stored item is then used again so its spacing stays the
 * same. Other adapters get only the default offsets.
 */
package app.examscreen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listing.MixedListAdapter
import app.pass.notice.GlideImages
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int) {
        when(item) {
            is StudentTarget, is ViewAllModel -> {
                with(outRect) {
                    // All inset values are dp converted to pixels.
                    top = GlideImages.dpToPx(0)
                    left = GlideImages.dpToPx(16)
                    right = GlideImages.dpToPx(16)
                    bottom = GlideImages.dpToPx(14)
                }
            }
            is Target, is com.dornerio.tbapp.models.onboarding.Target -> {
                with(outRect) {
                    // Only the left inset is set here: 8 dp for the first position and 12 dp for
                    // every later one.
                    when(position) {
                        0 -> left = GlideImages.dpToPx(8)
                        else -> left = GlideImages.dpToPx(12)
                    }
                }
            }
            is ImgTitleViewAllModel-> {
                with(outRect) {
                    // The first item gets 15 dp of top space and later ones 35 dp.
                    top = GlideImages.dpToPx(if(position == 0){ 15 } else { 35 })
                    left = GlideImages.dpToPx(16)
                    right = GlideImages.dpToPx(16)
                    bottom = GlideImages.dpToPx(14)
                }
            }
        }
        // The tag is stored even when no branch matched, and the rect then keeps the default
        // offsets.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        view.tag?.let { tag ->
            setItemOffset(outRect, view, parent, state, tag, parent.getChildLayoutPosition(view))
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is MixedListAdapter) {
            // `position` is a non-negative integer if the item is visible.
            if (position >= 0) setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            else setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }

}
