/*
 * Adds spacing around course-page rows according to the model class behind each child view.
 * getItemOffsets looks up the child's adapter position, reads that item from CourseDetailsAdapter
 * and passes it to setItemOffset. setItemOffset overwrites some or all sides of the offset
 * rectangle. Spacing values are converted from dp to pixels once, when the decoration is
 * constructed.
 */
package about.course

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.pass.notice.GlideImages
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.resource_module.R

class CourseItemDecoration : RecyclerView.ItemDecoration() {

    private val sideSpacing = UiUtils.dpToPx(20)
    private val titleTopSpacing = UiUtils.dpToPx(34)
    private val mediumSpacing = UiUtils.dpToPx(16)
    private val smallSpacing = UiUtils.dpToPx(12)
    private val largeSpacing = UiUtils.dpToPx(24)
    private val extraSmallSpacing = UiUtils.dpToPx(8)
    private val zeroSpacing = UiUtils.dpToPx(0)
    private val extraSmallSpacingNeg = UiUtils.dpToPx(-4)
    private val extraSmallSpacingNeg2 = UiUtils.dpToPx(-2)

    private fun setItemOffset(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int
    ) {
        when (item) {
            is CourseDetails -> {
                rect.apply {
                    left = sideSpacing
                    bottom = zeroSpacing
                    top = largeSpacing
                    right = sideSpacing
                }
            }
            is TitleItem -> {
                rect.apply {
                    // Only the FAQ title gets a 12 dp bottom gap. Other titles keep the zero
                    // bottom set by the base call, and every title has no right inset.
                    if (item.titleInt == R.string.faq) {
                        bottom = smallSpacing
                    }
                    left = sideSpacing
                    top = largeSpacing
                    right = zeroSpacing
                }
            }
            is WhatYouGotItem -> {
                rect.apply {
                    left = sideSpacing
                    top = smallSpacing
                    right = sideSpacing
                    bottom = mediumSpacing
                }
            }
            is Instructor -> {
                rect.apply {
                    left = sideSpacing
                    top = smallSpacing
                    right = sideSpacing
                    bottom = zeroSpacing
                }
            }
            is CourseStudentReviews -> {
                // Reviews get no left inset, so only the 12 dp top gap separates them from the row
                // above.
                rect.apply {
                    top = smallSpacing
                    bottom = zeroSpacing
                    right = zeroSpacing
                }
            }
            is CourseFaqItem -> {
                rect.apply {
                    left = zeroSpacing
                    top = zeroSpacing
                    right = zeroSpacing
                    bottom = zeroSpacing
                }
            }
            is CourseWhatIsCoveredTitleItem -> {
                // This type is spaced through the view's own padding rather than the rect, so its
                // offsets stay zero. Its top padding comes from a separate dp conversion.
                view.setPadding(sideSpacing, GlideImages.dpToPx(22), sideSpacing, 0)
            }

        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any side that setItemOffset leaves untouched stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        parent.adapter?.let {
            // Under any other adapter type this decoration adds no spacing.
            if (it is CourseDetailsAdapter) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that is no longer
                // bound to an adapter item, such as one being removed. Such views keep zero
                // offsets.
                if (position >= 0) {
                    val currentItem: Any = it.getItem(position)
                    setItemOffset(outRect, view, parent, state, currentItem, position)
                }
            }

        }
    }
}
