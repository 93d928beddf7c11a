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
            bundle?.let {
                val type = bundle.getModuleType()
                when (type) {
                    "Quiz" -> {

                        // An attempted quiz opens the reattempt screen; an unattempted one starts
                        // a fresh attempt.
                        if (bundle.isAttempted()) {
                            // The empty string and true are passed positionally; their meaning is
                            // defined by QuestionsReattemptActivity.start.
                            QuestionsReattemptActivity.start(context,bundle.getModuleId(),
                                "Quiz",
                                "",
                                BaseUiChannels.getLocaleManager().getLanguage(),
                                true,
                                bundle.getCourseId())
                        } else {
                            // The extras keys must match what TestAttemptActivity reads; the
                            // course id is sent as both parent_id and course_id.
                            context.startActivity(
                                Intent(context, TestAttemptActivity::class.java).apply {
                                    putExtra("test_id", bundle.getModuleId())
                                    putExtra("is_quiz", true)
                                    putExtra("parent_id", bundle.getCourseId())
                                    putExtra("from", "Quiz Analysis")
                                    putExtra("course_id", bundle.getCourseId())
                                    putExtra("is_from_lesson", true)
                                    putExtra("is_from_module_list_activity", true)
                                    putExtra("lesson_id", bundle.getLessonId())
                                }
                            )
                        }
                    }

                    "Video" -> {
                        CourseVideoActivity.launcher.launchLessonList(
                            context,
                            bundle.getCourseId(),
                            moduleId = bundle.getModuleId(),
                            lessonId = bundle.getLessonId(),
                            isSkillCourse = bundle.isSkillCourse()
                        )
                    }
                    "Notes" -> {
                        IxbeVexNotesActivity.start(
                            context,
                            bundle.getCourseId(),
                            bundle.getModuleId(),
                            bundle.getLessonId()
                        )
                    }
                    "CodingProblem" -> {

                        DalreLioActivity.start(context,bundle.getCourseId(),bundle.getModuleId(),bundle.getLessonId())
                    }
                    "Test" -> {
                        // Tests use TestQuestionsActivity, not TestAttemptActivity, and pass the
                        // course id under test_activity_exam as well as course_id.
                        context.startActivity(
                            Intent(context, TestQuestionsActivity::class.java).apply {
                                putExtra("test_id", bundle.getModuleId())
                                putExtra(
                                    "test_activity_exam",
                                    bundle.getCourseId()
                                )
                                putExtra("from", "Live Courses Notes")
                                putExtra("lesson_id", bundle.getLessonId())
                                putExtra("is_from_lessons", true)
                                putExtra("course_id", bundle.getCourseId())
                                putExtra("is_from_lesson_submodule_list", true)
                            }
                        )
                    }
                    "Practice" -> {
                        // A null course id or course name becomes an empty string for the
                        // positional and testCategory arguments, while courseId and planIds
                        // receive the raw, possibly null, value.
                        val cytaNoNewBundle = CytaNoNewBundle(
                            bundle.getCourseId() ?:"",
                            bundle.getModuleId(),
                            null,
                            null,
                            testCategory = bundle.getCourseName() ?: "",
                            isFromCoursePage = true,
                            courseId = bundle.getCourseId(),
                            isPracticeHubFlow = false,
                            courseType = "class",
                            planIds = bundle.getCourseId()
                        )
                        // The course id fills both the second and third positions of LessonBundle.
                        val lessonBundle = LessonBundle(
                            bundle.getLessonId(),
                            bundle.getCourseId(),
                            bundle.getCourseId(),
                            "course",
                            isPracticeHubFlow = false
                        )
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
