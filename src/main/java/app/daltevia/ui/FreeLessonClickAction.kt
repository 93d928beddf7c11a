/*
 * Handles a tap on a free lesson. It records an analytics event and a lesson click, then opens
 * SuperPromotedVideoLessonActivity for that lesson.
 */
package app.daltevia.ui

import android.content.Context
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import coursepage.DalteViaPageUiModel

class FreeLessonClickAction(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val goalId: String,
) : (LessonModel) -> Unit {
    override fun invoke(it: LessonModel) {
        // If the module id, the goal meta's goalId or the lesson id is null, the tap ends here
        // with no tracking and no navigation.
        val moduleId = it.moduleId ?: return
        val metaGoalId = uiModel.goalMeta?.goalId ?: return
        val lessonId = it.id ?: return

        trackExploreEntity(
            uiModel.courseOverView?.courseName ?: "null",
            uiModel.goalMeta!!.coachingName, context,
            "FreeClassClicked", it.lessonName
        )

        trackLessonClick(it, uiModel, goalId, context)
        // Two goal ids are passed: the one read from goal meta first, then the one this action was
        // built with. The last argument is the fixed string "class".
        SuperPromotedVideoLessonActivity.start(
            context,
            metaGoalId,
            goalId,
            moduleId,
            lessonId,
            "class"
        )
    }
}
