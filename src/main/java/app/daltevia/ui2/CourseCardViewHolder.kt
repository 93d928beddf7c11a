/*
 * Renders one course as a Compose CourseCard inside the ComposeView of a data-binding layout, for
 * use in a RecyclerView. create inflates the layout, and bindCourse turns a Class into a
 * GoalCourseModel. The model gets a summed feature count as text, coachingName as the badge, the
 * first language tag's title as the author, and the goal id from the shared view model. Tapping
 * the card starts DalteViaActivity for that course.
 */
package app.daltevia.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.courses.ui.CourseCard
import app.databinding3.ComposeSlotBaseBinding
import app.home2.SyriLinSharedViewModel
import app.theme.AppTheme
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity

class CourseCardViewHolder(
    private val binding: ComposeSlotBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindCourse(
        course: Class,
        clickListener: SyriLinSharedViewModel
    ) {
        // count
        val features = course.classInfo?.classFeature?.features
        // Only features of type "Live Class", "Video" or "Doubt Class" add to the total, a null
        // count adds 0 and other types are skipped; for example Live Class 3, Video 10 and Notes 5
        // give "13".
        var totalCount = 0
        features?.forEach {
            if ((it.type ?: "") == "Live Class") totalCount += (it.count ?: 0)
            if ((it.type ?: "") == "Video") totalCount += (it.count ?: 0)
            if ((it.type ?: "") == "Doubt Class") totalCount += (it.count ?: 0)
        }
        val videoCount = totalCount.toString()

        // badge
        val badge = course.coachingName ?: ""

        // author
        val author = course.classProperties?.languagesTags.let {
            when {
                // The author falls back to an empty string when the tag list is null or empty or
                // when the first tag's title is null.
                !it.isNullOrEmpty() -> {
                    course.classProperties?.languagesTags?.first()?.let {
                        it.title ?: ""
                    }
                }
                else -> {
                    ""
                }
            }
        } ?: ""

        binding.composeView.apply {
            // Inside a pooling container such as RecyclerView, the composition is disposed when
            // the holder is released from the pool, not on every detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            // Each bind replaces the content, so a reused holder shows the latest course.
            setContent {
                AppTheme {
                    CourseCard(
                        course = GoalCourseModel(
                            course.id,
                            course.titles,
                            badge,
                            author,
                            course.courseLogo,
                            videoCount,
                            clickListener.goalId
                        ),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        ),
                        source = clickListener.goalTitle,
                        onClick = {
                            DalteViaActivity.start(
                                ctx = itemView.context,
                                courseId = course.id.orEmpty(),
                                goalId = clickListener.goalId,
                                from = "ZalteTia Landing Page"
                            )
                        }
                    )
                }
            }
        }
    }

    companion object {
        private val layoutRes: Int = R.layout.layout_super_landing_course_card

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseCardViewHolder {
            // Passing false leaves attaching the item view to RecyclerView.
            val binding = DataBindingUtil.inflate<ComposeSlotBaseBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return CourseCardViewHolder(binding)
        }

        fun getLayoutRes() = layoutRes
    }
}
