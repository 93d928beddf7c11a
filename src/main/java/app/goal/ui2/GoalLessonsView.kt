/*
 * Shows up to seven lessons in a ComposeView, and a tap on one records an analytics event and then
 * requests the promoted-video activity. The tap handler first requires both moduleId and id on the
 * lesson. It then calls openLesson, which hands off to trackLessonOpened to build a ReviewRecord
 * and send it as a ReviewEvent. Only after that is START_PROMOTED_VIDEO_ACTIVITY emitted through
 * BaseObreDexModule, with the view's context and a bundle naming the goal, faculty, module and
 * lesson.
 */
package app.goal.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import analytics.attributes.ReviewRecord
import app.lessons.render
import app.theme.AppTheme
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ReviewEvent
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import android.content.Context

fun setLessonsContent(
    beldaRixComposeView: ComposeView,
    lessons: List<LessonModel>,
    goalFacultyData: GoalFacultyData,
    goalResponseData: GoalResponseData,
    from: String
) {
    // The composition lives until the view tree's lifecycle owner is destroyed.
    beldaRixComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    beldaRixComposeView.setContent {
        AppTheme.AppScaffold {
            // Only the first seven lessons are rendered, so a list of ten shows items 0 to 6. The
            // trailing lambda receives the tapped lesson as it.
            render(lessons.take(7), MaterialTheme.colors.background, 0.dp) {
                //track event
                val moduleId = it.moduleId ?: return@render
                // If either moduleId or id is null, the lambda returns early, so that lesson sends
                // no analytics event and no activity request.
                val id = it.id ?: return@render
                openLesson(
                    it,
                    goalResponseData.goal.goalId,
                    it.instructorId.orEmpty(),
                    goalResponseData.goal.goalProperties?.title ?: "",
                    from,
                    beldaRixComposeView.context
                )

                // The faculty id comes from the first faculty whose promotionalLessonIds contains
                // this lesson id. It is null when no faculty matches or when every list is null.
                val promotedVideoLessonActivityBundle = PromotedVideoLessonActivityBundle(
                    goalResponseData.goal.goalId ,
                    goalFacultyData.faculties.filter { data -> data.promotionalLessonIds?.contains(id) == true }.firstOrNull()?.facultyId ,
                    moduleId,
                    id,
                    "promotionalEntity"
                )
                BaseObreDexModule.emitTriple(
                    Triple(
                        beldaRixComposeView.context,
                        promotedVideoLessonActivityBundle,
                        BaseObreDexModule.ACTIONS.START_PROMOTED_VIDEO_ACTIVITY
                    )
                )

            }
        }
    }
}


/**
 * Called once per accepted tap, after the id checks and before the activity request is emitted.
 */
fun openLesson(
    it: LessonModel,
    goalId: String?,
    instructorId: String,
    goalTitle: String,
    from: String,
    context: Context
) {
    trackLessonOpened(it, goalId, instructorId, goalTitle, from, context)
}

private fun trackLessonOpened(
    it: LessonModel,
    goalId: String?,
    instructorId: String,
    goalTitle: String,
    from: String,
    context: Context
) {
    // The record's id takes moduleId when it is set and otherwise falls back to the lesson id. The
    // other fields take the lesson name, instructor name, instructor id, source screen, goal id
    // and goal title, and orEmpty turns null strings into empty ones.
    val r = ReviewRecord().apply {
        id = it.moduleId ?: it.id
        title = it.lessonName.orEmpty()
        reviewer = it.instructorName.orEmpty()
        region = it.id.orEmpty()
        productName = it.lessonName.orEmpty()
        isVerified = false
        category = "Video"
        this.comment = it.lessonName.orEmpty()
        createdAt = instructorId
        status = from
        source = goalId.orEmpty()
        rating = goalTitle
    }
    // Sent with the caller's context as soon as the record is filled, so the event is logged
    // before the activity request is emitted.
    Analytics.trackEvent(ReviewEvent(r), context)
}
