/*
 * Adds spacing around course detail rows, choosing it by the class of the item each view shows.
 * getItemOffsets resolves the view's adapter position and reads the item from
 * CourseDetailsAdapter. setItemOffset then writes left, right and bottom insets for the three
 * known item types.
 */
package courseVideo.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pass.notice.GlideImages
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

class ItemOffsetDecoration : RecyclerView.ItemDecoration() {


    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {

        // Sides not set here keep the zero insets left by super, so other item types get no
        // spacing and instructor and rating rows get no right inset.
        when (item) {
            is Instructor -> {
                outRect.left = GlideImages.dpToPx(20)
                outRect.bottom = GlideImages.dpToPx(10)

            }


            is AddDescriptionItem -> {
                outRect.left = GlideImages.dpToPx(20)
                outRect.right = GlideImages.dpToPx(20)
                outRect.bottom = GlideImages.dpToPx(20)

            }

            is AddRatingItem -> {
                outRect.left = GlideImages.dpToPx(20)
                outRect.bottom = GlideImages.dpToPx(21)

            }

            else -> {
            }
        }


    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // A view being removed has no adapter position (-1), so this check skips it, and views
        // under any other adapter get no offsets.
        if (adapter is CourseDetailsAdapter && position >= 0) {
            val item = adapter.getItem(position)
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }

}
