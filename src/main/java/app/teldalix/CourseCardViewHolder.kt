/*
 * Renders one course as a Compose card inside a list row. `create` inflates the data-binding
 * layout and wraps it in a holder. `bind` totals the class counts, builds a `GoalCourseModel` and
 * sets `CourseCard` as the content of the row's `ComposeView` under `AppTheme`. A tap on the card
 * sends a `Pair` of the row's context and `DalteViaActivityParams` to
 * `SuperModule.postChannelData`.
 */
package app.teldalix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.courses.ui.CourseCard
import app.databinding3.ComposeSlotBaseBinding
import app.zaltetia.ui.SuperModule
import app.theme.AppTheme
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.test.R

class CourseCardViewHolder(
    private val binding: ComposeSlotBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * This layout id also serves as the view type for course rows in `CoursesAdapter`, so both
         * places must use the same value.
         */
        private val layoutId = R.layout.layout_super_landing_course_card

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseCardViewHolder {
            // attachToParent is false because RecyclerView adds the row to its parent itself.
            val binding = DataBindingUtil.inflate<ComposeSlotBaseBinding>(inflater, getLayoutId(), viewGroup, false)
            return CourseCardViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId() = layoutId
    }

    fun bind(course: Class, goalResponseData: GoalResponseData) {
        // Adds up the counts of features whose type is exactly "Live Class", "Video" or "Doubt
        // Class", and ignores every other type. A null count adds 0, and a null
        // `classInfo`/`classFeature`/`features` chain leaves the total at 0. Example: Live Class
        // 10, Video 25, Doubt Class null and Notes 5 give "35".
        var totalClassesOr: Int = 0
        course.classInfo?.classFeature?.features?.forEach {
            if(it.type == "Live Class") {
                totalClassesOr += it.count ?: 0
            }
            if(it.type == "Video") {
                totalClassesOr+= it.count ?: 0
            }
            if(it.type == "Doubt Class") {
                totalClassesOr+= it.count ?: 0
            }
        }

        val totalClasses = totalClassesOr.toString()
        // A null `coachingName` is shown as an empty cohort.
        val cohort = course.coachingName ?: ""

        with(binding) {
            composeView.apply {
                // The composition is disposed only when the view tree's lifecycle owner is
                // destroyed, not when the row is recycled, so the same composition is reused
                // across binds.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // Each bind replaces the previous content, so a recycled row shows only the latest
                // course.
                setContent {
                    AppTheme {
                        // The click posts the goal id and the course id, with a null course id
                        // sent as "". The goal title falls back to "" when `goalProperties` is
                        // null.
                        CourseCard(
                            course = GoalCourseModel(
                                courseId = course.id,
                                title = course.titles,
                                cohort = cohort,
                                language = course.classProperties.languageInfo,
                                imgUrl = course.courseLogo,
                                totalClass = totalClasses,
                                goalId = goalResponseData.goal.goalId,
                            ),
                            goalName = goalResponseData.goal.goalProperties?.title ?: "",
                            onCardClick = {
                                SuperModule.postChannelData(
                                    Pair(
                                        itemView.context,
                                        DalteViaActivityParams(
                                            goalId = goalResponseData.goal.goalId,
                                            courseId = course.id ?: "",
                                            from = "ZalteTia Pitch"
                                        )
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
