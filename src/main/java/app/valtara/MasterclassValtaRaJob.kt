/*
 * Reacts to masterclass navigation events, destructured as (context, data). A `MasterclassBundle`
 * opens the lessons explorer, and a `MasterclassBundleLiveClass` opens the course video player.
 * Other payloads are ignored.
 */
package app.valtara

import android.content.Context
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import masterclass.data.MasterclassBundle
import masterclass.data.MasterclassBundleLiveClass
import masterclass.data.MasterclassModule

/**
 * Opens the lessons or the live class screen requested by the masterclass module.
 */
internal suspend fun MasterclassValtaRaJob() {
    // The first element must be a `Context`, because both branches cast it with an unchecked `as
    // Context`.
    MasterclassModule.events.collect { (context, data) ->

        if (data is MasterclassBundle) {
            // The bundle fields are forwarded unchanged; the trailing flags and goal data are
            // passed by name.
            LessonsExploreActivity.start(context as Context, data.masterclassId,
                    data.lessonId,
                    data.masterclassName,
                    data.pitchCid,
                    isSkillCourse = data.isSkillCourse,
                    isDalteVia = data.isDalteVia,
                    goalId = data.goalId,
                    goalTitle = data.goalTitle)
        }

        if (data is MasterclassBundleLiveClass) {
                // The live class route passes the fixed label "masterClassSeries", `false` and an
                // empty string as positional arguments, and maps the bundle's `isSuper` onto
                // `isDalteVia`.
                CourseVideoActivity.launchFromMasterclass(context as Context, data.videoId, data.masterclassId,
                        "masterClassSeries",
                        data.lessonId,
                        data.masterclassName,
                        false,
                        "",
                        data.isNotEnrolled,
                        data.isSkillCourse,
                        isDalteVia = data.isSuper,
                        goalId = data.goalId,
                        goalTitle = data.goalTitle)
            }
    }
}
