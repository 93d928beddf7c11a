/*
 * Renders a single course card into an existing ComposeView and turns a tap on it into a request
 * to start the course activity. The caller supplies the view along with the course, goal and
 * display data. On a tap, a DalteViaActivityBundle holding the goal id, the course id and the from
 * value goes to BaseObreDexModule.emitTriple, together with the view's context and
 * START_COURSE_ACTIVITY.
 */
package app.goal.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.courses.ui.CourseCard
import app.theme.AppTheme
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel

/**
 * Builds one course card inside the given ComposeView; tapping its action asks BaseObreDexModule
 * to open the course activity for this goal and course.
 */
fun setCoursesContent(
    coursesComposeView: ComposeView,
    course: Class,
    instructorName: String,
    goalResponseData: GoalResponseData,
    liveClassText: String,
    from: String
) {
    // The composition is disposed when the lifecycle owner of the view tree is destroyed, not when
    // the view is detached from its window.
    coursesComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    coursesComposeView.setContent {
        AppTheme.AppScaffold {
            // The card's source is the goal title, or an empty string when goalProperties is null.
            // The instructor name and live-class text are shown exactly as the caller passes them.
            CourseCard(
                course = GoalCourseModel(
                    course.id,
                    course.titles,
                    instructorName,
                    course.classProperties.languageInfo,
                    course.courseLogo,
                    liveClassText,
                    goalResponseData.goal.goalId
                ),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
                source = goalResponseData.goal.goalProperties?.title ?: "",
                onClick = {

                    val bundle = DalteViaActivityBundle(
                        goalResponseData.goal.goalId,
                        course.id.orEmpty(),
                        from
                    )
                    BaseObreDexModule.emitTriple(
                        Triple(coursesComposeView.context, bundle, BaseObreDexModule.ACTIONS.START_COURSE_ACTIVITY)
                    )
                }
            )
        }
    }
}
