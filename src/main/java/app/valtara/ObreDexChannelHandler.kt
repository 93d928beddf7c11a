/*
 * Collects (context, payload, action) triples from BaseObreDexModule.getTriples() and, for each
 * recognised ACTIONS value, opens the matching screen with fields read from the payload. Each
 * branch soft-casts the payload to the type its action expects and launches only when both that
 * value and the context are non-null, so a wrong type or a missing context drops the triple
 * without error. Actions not listed are ignored. Triples are handled in order, each one finishing
 * before the next is collected, and handle returns only when the flow completes.
 */
package app.valtara

import android.content.Context
import app.home2.GalriTraBundle
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule.ACTIONS
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListActivity

class ObreDexChannelHandler {

    suspend fun handle() {
        BaseObreDexModule.getTriples().collect { triple ->
            val context = triple.first as? Context
            val payload = triple.second

            when (triple.third) {
                // This branch and the next read the same GalriTraBundle fields in the same order
                // and differ only in the activity they open.
                ACTIONS.STARTS_GOAL_STUDY_NOTES_ACTIVITY -> {
                    val drariRoBundle = payload as? GalriTraBundle

                    if (context != null && drariRoBundle != null) {
                        GalriTraListActivity.start(
                            context,
                            drariRoBundle.goalId,
                            drariRoBundle.goalTitle,
                            drariRoBundle.pitchLightImage,
                            drariRoBundle.pitchDarkImage,
                            drariRoBundle.subjectId,
                            drariRoBundle.subjectTitle
                        )
                    }
                }
                ACTIONS.START_GOAL_PRACTICE_ACTIVITY -> {
                    val drariRoBundle = payload as? GalriTraBundle

                    if (context != null && drariRoBundle != null) {
                        ObneLiaListActivity.start(
                            context,
                            drariRoBundle.goalId,
                            drariRoBundle.goalTitle,
                            drariRoBundle.pitchLightImage,
                            drariRoBundle.pitchDarkImage,
                            drariRoBundle.subjectId,
                            drariRoBundle.subjectTitle
                        )
                    }
                }
                ACTIONS.START_EDUCATORS_ACTIVITY -> {
                    // Expects an EducatorActivityBundle; its goalId, educatorId and from are
                    // forwarded unchanged.
                    val bundle = payload as? EducatorActivityBundle

                    if (context != null && bundle != null) {
                        EducatorsActivity.launch(
                            context,
                            bundle.goalId,
                            educatorId = bundle.educatorId,
                            from = bundle.from
                        )
                    }
                }
                ACTIONS.START_COURSE_ACTIVITY -> {
                    // Course id comes before goal id in this call, which is the reverse of the
                    // order used for promoted videos below.
                    val bundle = payload as? DalteViaActivityBundle

                    if (context != null && bundle != null) {
                        DalteViaActivity.start(
                            context,
                            bundle.courseId,
                            bundle.goalId,
                            bundle.from
                        )
                    }
                }
                ACTIONS.START_PROMOTED_VIDEO_ACTIVITY -> {
                    val bundle = payload as? PromotedVideoLessonActivityBundle

                    if (context != null && bundle != null) {
                        // A null courseId is passed as an empty string, and the other bundle
                        // fields go through unchanged.
                        SuperPromotedVideoLessonActivity.Launcher.start(
                            context,
                            bundle.goalId,
                            bundle.courseId.orEmpty(),
                            bundle.entityId,
                            bundle.promoEntityLessonId,
                            bundle.parentType
                        )
                    }
                }
                ACTIONS.START_GOAL_ALL_COURSES_ACTIVITY -> {
                    // For this action the payload is the goal id itself rather than a bundle, and
                    // the four remaining launcher arguments are always empty strings.
                    val goalId = payload as? String

                    if (context != null && goalId != null) {
                        AllCoursesActivity.start(context, goalId, "", "", "", "")
                    }
                }
            }
        }
    }
}
