/*
 * Sets spacing for the course-selling list rows. getItemOffsets finds each child's item in the
 * VelviRaAdapter2 and hands it to setItemOffset. setItemOffset picks outer margins, written into
 * the offset Rect, and for some item types inner padding on the view itself, chosen by the item's
 * runtime type. A view that is being removed has no adapter position, so its item is read from the
 * view's tag instead. Every spacing value is a dp constant from the companion object converted to
 * pixels with UiUtils.dpToPx.
 */
package app.aldero

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem

class CourseItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * E_S_DP (20 dp) in pixels, used for view padding; the Rect margins convert the same constant
     * again on each call.
     */
    private val edgeSpacing: Int
    private val topAndBottomSpacing: Int
    private val featureLabelRatingSpacing: Int
    private val rowSpacing: Int

    /**
     * The dp constants are converted once here, so these pixel values stay fixed for the life of
     * this decoration instance.
     */
    init {
        edgeSpacing = UiUtils.dpToPx(E_S_DP)
        topAndBottomSpacing = UiUtils.dpToPx(TB_S_DP)
        featureLabelRatingSpacing = UiUtils.dpToPx(FRS_DP)
        rowSpacing = UiUtils.dpToPx(RS_DP)
    }

    private fun setItemOffset(rect: Rect, view: View, parent: RecyclerView,
                              state: RecyclerView.State, item: Any?, position: Int) {

        // The first matching branch wins. A ClassFeature gets a 20 dp margin above it and 20 dp
        // padding on all four sides. The ImageTextSingleRow branch below sets padding on the sides
        // and bottom only, with no top padding and no margin.
        if (item is ClassFeature) {
            //  top
            rect.top = UiUtils.dpToPx(E_S_DP)

            //  padding
            view.setPadding(edgeSpacing, edgeSpacing, edgeSpacing, edgeSpacing)
        } else if (item is ImageTextSingleRow) {
            //  padding
            view.setPadding(edgeSpacing, 0, edgeSpacing, edgeSpacing)
        }  else if (item is ImageTextDoubleRow) {
            //  padding
            view.setPadding(edgeSpacing, 0, edgeSpacing, edgeSpacing)

            //  top and bottom
            rect.top = UiUtils.dpToPx(E_S_DP)
            // ImageTextDoubleRow uses the same padding as the single row, without top padding, and
            // also gets 20 dp margins above and below.
            rect.bottom = UiUtils.dpToPx(E_S_DP)
        } else if (item is Doubt) {
            // Doubt items get a 20 dp margin on every side and no padding change, so the view's
            // own padding is left as it was.
            rect.left = UiUtils.dpToPx(E_S_DP)
            rect.right = UiUtils.dpToPx(E_S_DP)
            rect.top = UiUtils.dpToPx(E_S_DP)
            rect.bottom = UiUtils.dpToPx(E_S_DP)
        } else if (item is ShortDescriptionItem) {
            // ShortDescriptionItem, WhatWillYouGetTitleItem and WhatWillYouGetData share the same
            // offsets: 10 dp above, 20 dp on the left and right, nothing below.
            rect.top = UiUtils.dpToPx(S_DP)
            rect.left = UiUtils.dpToPx(E_S_DP)
            rect.right = UiUtils.dpToPx(E_S_DP)
        } else if (item is WhatWillYouGetTitleItem) {
            rect.top = UiUtils.dpToPx(S_DP)
            rect.left = UiUtils.dpToPx(E_S_DP)
            rect.right = UiUtils.dpToPx(E_S_DP)
        } else if (item is WhatWillYouGetData) {
            rect.top = UiUtils.dpToPx(S_DP)
            rect.left = UiUtils.dpToPx(E_S_DP)
            rect.right = UiUtils.dpToPx(E_S_DP)
        } else if (item is CourseDetailPointerData ) {
            //  top
            rect.top = UiUtils.dpToPx(E_S_DP)

            //  padding
            view.setPadding(edgeSpacing, rowSpacing, edgeSpacing, rowSpacing)
        } else if (item is SkillCourseTitleInfo ) {
            //  top
            rect.top = UiUtils.dpToPx(E_S_DP)

            //  padding
            view.setPadding(edgeSpacing, edgeSpacing, edgeSpacing, edgeSpacing)
        } else if (item is CourseWhatIsCoveredTitleItem ) {
            //  top
            rect.top = UiUtils.dpToPx(E_S_DP)

            //  left and right
            rect.left = UiUtils.dpToPx(E_S_DP)
            // CourseWhatIsCoveredTitleItem gets margins only. CourseDetailPointerData above gets a
            // 20 dp top margin with rowSpacing (12 dp) padding at top and bottom, and
            // SkillCourseTitleInfo gets 20 dp padding all round. A CurriculumAndSelection row gets
            // side and bottom padding only. Items of any other type, and null, keep the zero Rect
            // and their current padding.
            rect.right = UiUtils.dpToPx(E_S_DP)
        } else if (item is CurriculumAndSelection ) {

            //  padding
            view.setPadding(edgeSpacing, 0, edgeSpacing, edgeSpacing)
        }
    }

    /**
     * Reached when getChildAdapterPosition returns a negative value, as RecyclerView does for a
     * view whose holder is being removed. Spacing is kept only when the view holder stored its
     * item in view.tag; a null tag leaves the Rect at zero.
     */
    private fun setItemOffsetOnRemoval(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        val item = view.tag
        if (item != null) {
            setItemOffset(rect, view, parent, state, item, position)
        }
    }

    /**
     * Does nothing for adapters other than VelviRaAdapter2, so the decoration is tied to
     * that adapter.
     */
    override fun getItemOffsets(outRect: Rect,
                                view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super clears outRect to all zeros, so each branch in setItemOffset starts from no offset
        // and only sets the sides it names.
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter !is VelviRaAdapter2) {
            return
        }
        // Position 0 is a real item; only negative positions, such as NO_POSITION (-1), take the
        // tag path.
        if (position >= 0) {
            val item = adapter.getItem(position)
            setItemOffset(outRect, view, parent, state, item, position)
        } else {
            setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }

    /**
     * All values are in dp and go through UiUtils.dpToPx before they are used as pixels.
     */
    companion object {
        private const val E_S_DP: Int = 20
        private const val TB_S_DP: Int = 34
        private const val FRS_DP: Int = 16
        private const val S_DP: Int = 10
        private const val RS_DP: Int = 12
    }
}
