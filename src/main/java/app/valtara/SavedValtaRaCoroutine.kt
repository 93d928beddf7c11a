/*
 * Dispatches saved-content navigation requests. Each pair read from SavedModuleChannel carries a
 * launching context and a params object, and the type of the params picks the screen to open.
 * Course video params branch again on parentType and lessonId, lesson explore params branch on
 * entityType, and blog params go straight to BlogPostActivity. Every course video launch passes
 * isSavedNotesActivity as true. The function does not return until iteration over the channel
 * ends.
 */
package app.valtara

import android.content.Context
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import savedmodule.SavedModuleChannel

@Suppress("LongMethod", "NestedBlockDepth", "LoopWithTooManyJumpStatements")
suspend fun initSavedValtaRa() {
    // Pairs are handled one at a time in the order the channel yields them, so a slow launch
    // delays every later one.
    val valtaRa = SavedModuleChannel.getChannel()

    for (flowObject in valtaRa) {
        // context from the screen where you want to launch this activity from.
        val context = flowObject.first

        // Params of any other type match no branch and are dropped without error. The first value
        // must be a Context: each branch casts it with as, and a non-Context throws
        // ClassCastException out of the loop, which stops the dispatcher.
        when (val data = flowObject.second) {
            is CourseVideoActivityParams -> {
                // A parentType of "course" or "class" with a null or empty lessonId opens the
                // course at module level, and with a lessonId it opens that lesson. Any other
                // parentType, null included, goes to the masterclass launcher with courseId passed
                // as parentId. For example, parentType "class" with lessonId "" calls launch.
                when (data.parentType) {
                    "course", "class" -> if (data.lessonId.isNullOrEmpty()) {
                        CourseVideoActivity.CourseIntentLauncher.launch(
                            context = context as Context,
                            courseId = data.courseId,
                            moduleId = data.moduleId,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            isSavedNotesActivity = true,
                            isDalteVia = data.isDalteVia,
                        )
                    } else {
                        CourseVideoActivity.CourseIntentLauncher.launchFromLesson(
                            context = context as Context,
                            courseId = data.courseId,
                            moduleId = data.moduleId,
                            lessonId = data.lessonId,
                            null,
                            isSavedNotesActivity = true,
                            isDalteVia = data.isDalteVia,
                        )
                    }

                    else -> CourseVideoActivity.CourseIntentLauncher.launchFromMasterclass(
                        context = context as Context,
                        moduleId = data.moduleId,
                        parentId = data.courseId,
                        parentType = data.parentType,
                        lessonId = data.lessonId,
                        null,
                        isSavedNotesActivity = true,
                        isDalteVia = data.isDalteVia,
                    )
                }
            }

            is LessonExploreActivityParams -> {
                // with(data) lets the branches read the params fields unqualified. The galveVan
                // branch maps them crosswise: moduleId becomes lessonId, category becomes
                // masterClassSeriesName and className becomes category.
                with(data) {
                    // entityType values other than the two literals, null included, fall to start,
                    // which is the only branch here that forwards isDalteVia.
                    when (entityType) {
                        "galveVan" -> LessonsExploreActivity.launchFromGalveVan(
                            context = context as Context,
                            parentId = courseId,
                            lessonId = moduleId,
                            masterClassSeriesName = category,
                            category = className,
                            screen = screen,
                            isSaved = isSaved,
                        )

                        "masterClassSeries" -> LessonsExploreActivity.launchFromMasterclass(
                            context = context as Context,
                            masterClassId = courseId,
                            lessonId = moduleId,
                            masterClassSeriesName = className,
                            isSkillCourse = isSkillCourse,
                        )

                        else -> LessonsExploreActivity.start(
                            context = context as Context,
                            courseId = courseId,
                            moduleId = moduleId,
                            isSkillCourse = isSkillCourse,
                            isDalteVia = isDalteVia,
                        )
                    }
                }
            }

            is BlogPostActivityParams -> {
                // The whole params object is forwarded, so BlogPostActivity reads its own fields
                // from it.
                BlogPostActivity.start(
                    context as Context,
                    data,
                )
            }
        }
    }
}
