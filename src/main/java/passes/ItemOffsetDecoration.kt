/*
 * Sets the spacing around each row of a list backed by PassesAdapter, choosing margins by the type
 * of the row's item. Each call stores the item in the view's tag. When a view has no adapter
 * position, as while it is being removed, the stored item is used again so the row keeps its
 * spacing. Rows of other adapters, and items of types not matched here, keep the zero offsets set
 * by the base class.
 */
package passes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pass.notice.GlideImages
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget

class ItemOffsetDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        when {
            item is StudentTarget || item is ViewAllModel || item is TargetExamCourseContent -> {
                // Full-width cards get 16dp side margins and 14dp below.
                outRect.top = GlideImages.dpToPx(0)
                outRect.left = GlideImages.dpToPx(16)
                outRect.right = GlideImages.dpToPx(16)
                outRect.bottom = GlideImages.dpToPx(14)
            }
            item is Target || item is com.dornerio.tbapp.models.onboarding.Target -> {
                // Horizontal targets get only a left gap: 16dp for the first and 12dp for each one
                // after it.
                if (position == 0) {
                    outRect.left = GlideImages.dpToPx(16)
                } else {
                    outRect.left = GlideImages.dpToPx(12)
                }
            }
            item is ImgTitleViewAllModel -> {
                // Every heading after the first gets 35dp above it to set sections apart.
                outRect.top = GlideImages.dpToPx(if (position == 0) 15 else 35);
                outRect.left = GlideImages.dpToPx(16);
                outRect.right = GlideImages.dpToPx(16);
                outRect.bottom = GlideImages.dpToPx(14);
            }
        }

        // The tag is set even for types that match no branch, so the removal path can still find
        // the item.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val item = view.tag
        if (item != null) {
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is PassesAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                // Position is -1 here, so the checks for position 0 fall to their other branch. A
                // heading being removed, for example, gets 35dp on top.
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
