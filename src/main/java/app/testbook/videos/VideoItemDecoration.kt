/*
 * Sets the top and bottom spacing of each row in a RecyclerView backed by DalvoLorAdapter, chosen
 * by the type of the row's item. LiveVideo and PopularVideo rows get fixed dp offsets, which
 * GlideImages.dpToPx converts to pixels, while Category and any other item get none.
 * getItemOffsets finds the item through its adapter position, and for a view with no position it
 * uses the object stored in the view's tag.
 */
package app.testbook.videos

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalvolor.ui.DalvoLorAdapter
import app.pass.notice.GlideImages
import com.dornerio.tbapp.models.exam.examVideos.models.LiveVideo
import com.dornerio.tbapp.models.exam.examVideos.models.PopularVideo
import com.dornerio.tbapp.models.exam.videoCategoryResponse.Category

class VideoItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        // With a null or unmatched item, the rect keeps the zero offsets set by the super call.
        when (item) {
            is LiveVideo -> {
                outRect.top = GlideImages.dpToPx(4)
                outRect.bottom = GlideImages.dpToPx(-14)
            }
            is PopularVideo -> {
                outRect.top = GlideImages.dpToPx(4)
                outRect.bottom = GlideImages.dpToPx(16)
            }
            is Category -> {
            }
        }
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        view.getTag()?.let { setItemOffset(outRect, view, parent, state, it, position) }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // For a view being removed or not yet bound, this returns RecyclerView.NO_POSITION, which
        // is negative.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Any other adapter leaves every offset at zero.
        if (adapter !is DalvoLorAdapter) return
        if (position >= 0) {
            setItemOffset(
                outRect,
                view,
                parent,
                state,
                adapter.getItem(position),
                position
            )
        } else {
            // No adapter position; fall back to the item kept in the view's tag.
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
