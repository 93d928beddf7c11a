/*
 * Opens the screen that matches a clicked lesson sub-module. openModule reads the bundle's
 * moduleType string and matches it against six fixed names: Quiz, Video, Notes, CodingProblem,
 * Test and Practice. Each branch either builds an Intent with string extras and starts an
 * activity, or calls a static launcher on the target activity with the bundle's course, module and
 * lesson ids. The router holds no state, so calls need no set order and no instance.
 */
package app.lesson.navigation

import android.content.Context
import android.content.Intent
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base_course.dalreLio.DalreLioActivity
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity

class LessonSubModuleRouter {
    companion object {
        /**
         * A null bundle opens nothing, and an unlisted module type is ignored silently.
         */
        fun openModule(bundle: LessonSubModuleClickedBundle?, context: Context) {
            // Inside the block the code uses bundle rather than it; as a function parameter,
            // bundle is smart-cast to non-null here.
            bundle?.let {
                val type = bundle.moduleType
                // The when has no else branch and matches case-sensitively, so a differently cased
                // name such as "quiz" falls through with no effect.
                when (type) {
                    "Quiz" -> {

                        // An attempted quiz opens the reattempt screen; an unattempted one starts
                        // a fresh attempt.
                        if (bundle.isAttempted) {
                            // The empty string and true are passed positionally; their meaning is
                            // defined by QuestionsReattemptActivity.start.
                            QuestionsReattemptActivity.start(context,bundle.moduleId,
                                "Quiz",
                                "",
                                BaseUiChannels.localeManager.languageCode,
                                true,
                                bundle.courseId)
                        } else {
                            // The extras keys must match what TestAttemptActivity reads; the
                            // course id is sent as both parent_id and course_id.
                            context.startActivity(
                                Intent(context, TestAttemptActivity::class.java).apply {
                                    // test_id carries the module id; the Test branch below uses
                                    // the same key for the same value when it starts
                                    // TestQuestionsActivity.
                                    putExtra("test_id", bundle.moduleId)
                                    putExtra("is_quiz", true)
                                    putExtra("parent_id", bundle.courseId)
                                    putExtra("from", "Quiz Analysis")
                                    putExtra("course_id", bundle.courseId)
                                    putExtra("is_from_lesson", true)
                                    putExtra("is_from_module_list_activity", true)
                                    // lessonId is passed as it stands, with no fallback, unlike
                                    // the Practice branch, which replaces a null course id with an
                                    // empty string.
                                    putExtra("lesson_id", bundle.lessonId)
                                }
                            )
                        }
                    }

                    "Video" -> {
                        // courseId is passed positionally and the rest by name; isSkillCourse
                        // comes straight from the bundle, so this branch alone depends on that
                        // flag.
                        CourseVideoActivity.launcher.launchLessonList(
                            context,
                            bundle.courseId,
                            moduleId = bundle.moduleId,
                            lessonId = bundle.lessonId,
                            isSkillCourse = bundle.isSkillCourse
                        )
                    }
                    "Notes" -> {
                        // The ids go in the order course, module, lesson, which must match
                        // openSubModuleNotes's parameter order because none are named.
                        IxbeVexNotesActivity.openSubModuleNotes(
                            context,
                            bundle.courseId,
                            bundle.moduleId,
                            bundle.lessonId
                        )
                    }
                    "CodingProblem" -> {

                        // The fifth and last arguments are fixed for every call from here; their
                        // meaning is defined by DalreLioActivity.openLesson. courseName is passed
                        // without a fallback.
                        DalreLioActivity.openLesson(context,bundle.courseId,bundle.moduleId,bundle.lessonId,"",bundle.courseName,false)
                    }
                    "Test" -> {
                        // Tests use TestQuestionsActivity, not TestAttemptActivity, and pass the
                        // course id under test_activity_exam as well as course_id.
                        context.startActivity(
                            Intent(context, TestQuestionsActivity::class.java).apply {
                                putExtra("test_id", bundle.moduleId)
                                putExtra(
                                    "test_activity_exam",
                                    bundle.courseId
                                )
                                // The from label differs from the Quiz branch's, and the flag key
                                // here is is_from_lessons, not is_from_lesson; each key must match
                                // what its own activity reads.
                                putExtra("from", "Live Courses Notes")
                                putExtra("lesson_id", bundle.lessonId)
                                putExtra("is_from_lessons", true)
                                putExtra("course_id", bundle.courseId)
                                // The course id goes out under three keys in total across this
                                // Intent: test_activity_exam, course_id, and none under parent_id,
                                // unlike the Quiz branch.
                                putExtra("is_from_lesson_submodule_list", true)
                            }
                        )
                    }
                    "Practice" -> {
                        // A null course id or course name becomes an empty string for the
                        // positional and testCategory arguments, while courseId and planIds
                        // receive the raw, possibly null, value.
                        val cytaNoNewBundle = CytaNoNewBundle(
                            bundle.courseId ?:"",
                            bundle.moduleId,
                            null,
                            null,
                            testCategory = bundle.courseName ?: "",
                            isFromCoursePage = true,
                            courseId = bundle.courseId,
                            isPracticeHubFlow = false,
                            courseType = "class",
                            planIds = bundle.courseId
                        )
                        // The course id fills both the second and third positions of LessonBundle.
                        val lessonBundle = LessonBundle(
                            bundle.lessonId,
                            bundle.courseId,
                            bundle.courseId,
                            "course",
                            isPracticeHubFlow = false
                        )
                        // The positional true is passed on unchanged to launchFromSubModuleList,
                        // which defines its meaning; lessonBundle is passed by name.
                        CytaNoActivity.LAUNCHER.launchFromSubModuleList(
                            context,
                            cytaNoNewBundle,
                            true,
                            lessonBundle = lessonBundle
                            )
                    }

                }
            }

        }

    }
}
