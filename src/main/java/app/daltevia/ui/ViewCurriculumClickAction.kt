/*
 * Handles the View Full Curriculum button. It sends the first syllabus entry, paired with the
 * context, to SelectModule, then records an analytics event and an exam goal click.
 */
package app.daltevia.ui

import android.content.Context
import coursepage.DalteViaPageUiModel
import coursepage.SuperSyllabus
import app.selectmodule.SelectModule

class ViewCurriculumClickAction(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val goalId: String,
) : () -> Unit {
    override fun invoke() {
        // syllabusList must be non-null and non-empty, or this throws before anything is sent or
        // tracked.
        val channel = uiModel.syllabusList!![0]
        SelectModule.sendSelectChannelData(
            Pair(
                context,
                channel
            )
        )
        // A missing course name or coaching name is logged as the literal string "null".
        trackExploreEntity(
            uiModel.courseOverView?.courseName ?: "null",
            uiModel.goalMeta?.coachingName ?: "null", context,
            "ViewFullCurriculum", "View Full Curriculum"
        )
        trackExamGoalClick(
            context,
            goalId,
            uiModel
        )
    }
}
