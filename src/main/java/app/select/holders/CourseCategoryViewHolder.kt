/*
 * Binds one course category row: it loads or clears the logo, sets the title and a count with a
 * singular or plural label, and wires a card tap. The tap opens the category's content screen and
 * then sends two analytics events. The two private builders pack category fields into the
 * PracticeLabelPair and VideoInfo records that those events carry. create inflates the row layout
 * and wraps its binding in a new holder.
 */
package app.select.holders

import analytics.attributes.PracticeLabelPair
import analytics.attributes.VideoInfo2 as VideoInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseCategoryBinding
import app.toast.ImageLoader
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectExploreActivityEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.activities.CourseCategoriesContentActivity

class CourseCategoryViewHolder(val binding: CourseCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(courseCategoryData: CourseCategoryData, isSkilledCourse: Boolean) {
        // With no logo, the image is cleared, so a recycled row does not keep the previous logo.
        courseCategoryData.logo?.let {
            ImageLoader.loadImage(binding.courseLogoIv, it)
        }
        if (courseCategoryData.logo == null) binding.courseLogoIv.setImageDrawable(null)

        binding.courseCard.setOnClickListener {
            // The content screen opens only when both tsgId and tsgTitle are non-null. Both
            // analytics events below still fire when either is null.
            courseCategoryData.tsgId?.let { tsgId ->
                courseCategoryData.tsgTitle?.let { tsgTitle ->
                    CourseCategoriesContentActivity.launch(
                        itemView.context,
                        tsgId,
                        tsgTitle,
                        isSkilledCourse
                    )
                }
            }

            Analytics.trackEvent(
                SelectScreenClickEvent(
                    buildCourseEvent(
                        courseCategoryData.tsgId.toString(),
                        courseCategoryData.tsgTitle.toString(),
                        "SelectCourseGlobal",
                        courseCategoryData.tsgTitle.toString()
                    )
                ), itemView.context
            )

            Analytics.trackEvent(
                SelectExploreActivityEvent(
                    buildViewEvent(
                        binding.courseTitle.text.toString(),
                        "CategoryClicked"
                    )
                ), itemView.context
            )
        }

        courseCategoryData.tsgTitle?.let {
            binding.courseTitle.text = it
        }

        // Only a count above 1 takes the plural, so 0 reads as "0 course" and 3 as "3 courses".
        courseCategoryData.count?.let {
            val count = it
            // The choice between program and course wording uses the item's own isSkillCourse, not
            // the isSkilledCourse argument passed to bind.
            val name = if (courseCategoryData.isSkillCourse) {
                if (count > 1) {
                    itemView.context.getString(R.string.programs_title)
                } else {
                    itemView.context.getString(R.string.program_title)
                }
            } else {
                if (count > 1) {
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.courses)
                } else {
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.course)
                }
            }
            binding.courseCount.text = "$count $name"
        }
    }

    /**
     * Builds the label pair for SelectExploreActivityEvent by copying its two arguments into
     * firstLine and secondLine.
     */
    private fun buildViewEvent(firstLine: String, secondLine: String): PracticeLabelPair {
        return PracticeLabelPair().apply {
            this.firstLine = firstLine
            this.secondLine = secondLine
        }
    }

    /**
     * Fills the VideoInfo fields with course data rather than video data. For example, id "12"
     * with category "SelectCourseGlobal" gives videoUrl and thumbnailUrl both
     * "SelectCourseGlobal~12", while duration holds the category and videoTitle holds the
     * subtitle.
     */
    private fun buildCourseEvent(
        id: String,
        title: String,
        category: String,
        subtitle: String
    ): VideoInfo {
        return VideoInfo().apply {
            this.videoId = "SelectCourseGlobal"
            this.videoUrl = "SelectCourseGlobal~$id"
            this.videoTitle = subtitle
            this.duration = category
            this.thumbnailUrl = "$category~$id"
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_select_course_categories

        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            CourseCategoryViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                ) as CourseCategoryBinding
            )
    }
}
