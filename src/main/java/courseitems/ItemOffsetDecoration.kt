/*
 * Gives each row of a CourseItemAdapter list spacing chosen by the class of the item it shows.
 * getItemOffsets looks up the item at the view's adapter position and passes it to setItemOffset.
 * setItemOffset picks fixed dp insets per item class, or per-side margins for styleable items, and
 * then stores the item in the view's tag. When the view has no adapter position, the tagged item
 * is used instead, so the row keeps the same spacing. Rows of any other adapter keep the zero
 * offsets set by the super call.
 */
package courseitems

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.CourseItemAdapter
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.CalveDexIVModel
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.viewType.TestItemViewType
import util.DimensionUtil
import app.lessons.viewholder.SimilarCourseViewHolder

class ItemOffsetDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that no longer maps to an
        // adapter item; the negative branch below handles that case.
        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter is CourseItemAdapter) {
            val itemAdapter = parent.adapter as CourseItemAdapter
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, itemAdapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        val adapter = parent.adapter
        adapter?.getItemViewType(position)
        // Only the first matching branch applies. Items matching none of them keep the zero
        // offsets from the super call.
        if (item is SimilarCourseViewHolder ||
            item is VideoLessonItemViewType ||
            item is PracticeModuleItemViewType ||
            item is QuizItemViewType ||
            item is NotesItemViewType ||
            item is TestItemViewType
        ) {
            outRect.top = DimensionUtil.dpToPx(5)
            outRect.left = DimensionUtil.dpToPx(25)
            outRect.right = DimensionUtil.dpToPx(25)
            outRect.bottom = DimensionUtil.dpToPx(5)
        } else if (item is ButtonModel) {
            // Buttons get a larger 25dp gap above them and narrower 15dp side insets than the
            // lesson rows.
            outRect.top = DimensionUtil.dpToPx(25)
            outRect.left = DimensionUtil.dpToPx(15)
            outRect.right = DimensionUtil.dpToPx(15)
            outRect.bottom = DimensionUtil.dpToPx(5)
        } else if (item is CalveDexDetailPointerData ||
            item is SuperCurriculumItem ||
            item is CalveDexIVModel ||
            item is SyriLinPitchesItem
        ) {
            // Only the top is set; the other three sides stay at zero.
            outRect.top = DimensionUtil.dpToPx(25)
        } else if (item is StyleableViewModel) {
            val styleableViewModel = item
            // Each zero margin is replaced by a default, so no side can be given zero spacing. For
            // example, top 0, bottom 8, left 0 and right 20 give 12dp top, 8dp bottom, 16dp left
            // and 20dp right.
            var topMils = styleableViewModel.margins.topMils
            var bottomMils = styleableViewModel.margins.bottomMils
            var rightMils = styleableViewModel.margins.rightMils
            var leftMils = styleableViewModel.margins.leftMils
            if (topMils == 0) {
                topMils = 12
            }
            if (bottomMils == 0) {
                bottomMils = 12
            }
            if (rightMils == 0) {
                rightMils = 16
            }
            if (leftMils == 0) {
                leftMils = 16
            }
            outRect.top = DimensionUtil.dpToPx(topMils)
            outRect.left = DimensionUtil.dpToPx(leftMils)
            outRect.right = DimensionUtil.dpToPx(rightMils)
            outRect.bottom = DimensionUtil.dpToPx(bottomMils)
        }
        // The item is stored on every call, for any item type, so that setItemOffsetOnRemoval can
        // find the last item this view showed.
        view.tag = item
    }

    // Items being removed have no adapter position; reuse the item stored in the view's tag
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A view without a tag gets no offsets beyond the zeros from the super call.
        val tag = view.tag
        if (tag != null) {
            setItemOffset(outRect, view, parent, state, tag, position)
        }
    }
}
