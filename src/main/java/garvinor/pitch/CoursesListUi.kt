/*
 * Shows a scrollable list of courses for a goal, taken from the view model's lessons state flow.
 * On first composition it asks the view model for courses once, if a goal id is present, and then
 * recomposes whenever the flow emits. A null course list shows a centered placeholder. Otherwise
 * each course is mapped to a GoalCourseModel and drawn as a card whose click opens
 * DalteViaActivity for that course.
 */
package garvinor.pitch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import app.courses.ui.CourseCard
import app.theme.AppTypography
import app.theme.disabledContentColor
import viewmodels.DalteViaVideoViewModel

@Composable
fun CoursesListUi(
    viewModel: DalteViaVideoViewModel,
    goalId: String?,
    educatorId: String
) {

    // Keyed on Unit, so the fetch runs once when this enters composition and not on later
    // recompositions. A later change to goalId or educatorId does not refetch, and a null goalId
    // skips the fetch.
    LaunchedEffect(key1 = Unit) {
        goalId?.let { viewModel.fetchCourses(educatorId, it) }
    }

    val courseLessonsState =
        viewModel.lessonsStateFlow.collectAsState().value
    val context = LocalContext.current

    // Only null triggers the placeholder. An empty list goes on to the LazyColumn, which then
    // renders no rows and no message.
    if (courseLessonsState.coursesList == null) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "No Courses Found",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.disabledContentColor(),
                style = AppTypography.style4
            )
        }
    }

    courseLessonsState.coursesList?.let {
        LazyColumn( modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp)){
            // Rows are keyed by course id so each row keeps its state when the list changes; two
            // courses with the same id would make LazyColumn throw.
            items(
                count = it.size,
                key = { index -> it[index].courseId() },
                itemContent = { index ->
                    val course = it[index]
                    val goalCourseModel = GoalCourseModel(
                        cid = course.courseId(),
                        cn = course.titles,
                        edid = course.category,
                        lt = "",
                        gid = goalId ?: "",
                        courseType = course.courseType,
                        thumbnail = course.logo
                    )
                    CourseCard(
                        goalCourseModel, Modifier.padding(top = 12.dp),
                        "", Modifier.size(105.dp, 59.dp)
                    ) {
                        // A null goalId is sent as an empty string here, matching the gid field of
                        // the card model.
                        DalteViaActivity.start(
                            context,
                            courseId = course.courseId(),
                            goalId = goalId ?: "",
                            from = "FreeLessonVideoPage"
                        )
                    }
                })
        }
    }

}
