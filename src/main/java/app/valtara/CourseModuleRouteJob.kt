/*
 * Reads navigation requests from BaseCourseModule.getChannel() on GlobalScope and opens the screen
 * that matches each request's params type: videos, notes, lessons, tests, quizzes or practice.
 * Each request carries a context in first and a params object in second, and the params class
 * alone picks the screen. For most types an availability flag or a test id then chooses between
 * the content screen and ModuleStateHandlingActivity. Screens are opened through each screen's own
 * launcher or through a hand-built Intent with string extras, and the returned Deferred stays
 * active while the loop keeps receiving requests.
 */
package app.valtara

import android.content.Context
import android.content.Intent

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAttemptedParams
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.ElroZoDemoVideoActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import app.course.ui.BaseCourseModule
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import java.util.Date

/**
 * The body starts on each call and runs on GlobalScope, so it is tied to no lifecycle. An
 * exception from a cast or a !! ends the loop and is stored in the returned Deferred, and later
 * requests are then not routed.
 */
@OptIn(DelicateCoroutinesApi::class)
fun routeCourseModules() = GlobalScope.async {
    // Each request pairs the calling context with the params of the screen to open.
    for (request in BaseCourseModule.getChannel()) {

        // first is used as a Context only through an unchecked cast in each branch. A request
        // whose first is not a Context therefore throws ClassCastException as soon as its params
        // match a branch.
        val context = request.first
        val params = request.second

        // The type checks are separate ifs rather than a when, so every branch whose type matches
        // params runs, in order. The "from_module_list" literal recurs across the branches as the
        // page or instance tag.
        if (params is IxbeVexVideosActivityParams) {
            CourseVideoActivity.CourseIntentLauncher.launch(
                context as Context,
                params.courseId,
                params.moduleId,
                true,
                "from_module_list",
                params.courseName,
                params.sectionId,
                params.courseName,
                params.sectionName,
                isSkillCourse = params.isSkillCourse,
                isDalteVia = params.isDalteVia,
            )
        }

        // Demo video requests go to SuperPromotedVideoLessonActivity with the goal, course,
        // entity, promo lesson id and parent type, and module availability is never checked.
        if (params is ElroZoDemoVideoActivityParams) {
            SuperPromotedVideoLessonActivity.Launcher.start(context as Context, params.goalId, params.courseId, params.entityId, params.promoEntityLessonId, params.parentType)
        }

        // Unlike the videos branch above, this branch calls launchFromMasterclass with the module
        // before the course, passes parentType and lessonId, and leaves the sixth argument null.
        if (params is CourseVideoActivityParams) {
            CourseVideoActivity.CourseIntentLauncher.launchFromMasterclass(
                context as Context,
                params.moduleId,
                params.courseId,
                params.parentType,
                params.lessonId,
                null,
                isDalteVia = params.isDalteVia
            )
        }

        if (params is IxbeVexNotesActivityParams) {
            // When the module is available, the notes screen opens with full course and section
            // details. Otherwise the state screen opens with content type Notes and the same
            // identifiers.
            if (params.isModuleAvailable) {
                IxbeVexNotesActivity.openNotesWithDetails(
                    context as Context,
                    params.moduleId,
                    params.moduleName,
                    params.courseName,
                    true,
                    params.isEnrolledCourse,
                    null,
                    params.sectionId,
                    true,
                    params.courseId,
                    params.sectionName,
                    "from_module_list"
                )
            } else {
                ModuleStateHandlingActivity.launchFromModule(
                    context as Context,
                    moduleContentType = "Notes",
                    moduleId = params.moduleId,
                    courseId = params.courseId,
                    pageName = "from_module_list",
                    sectionName = params.sectionName,
                    sectionId = params.sectionId,
                    courseName = params.courseName
                )
            }
        }

        if (params is TestAnalysisActivityParams) {
            // An empty testId sends the request to the state screen for Test. Any other value goes
            // straight to TestAnalysis2Activity with that id.
            if (params.testId != "") {
                TestAnalysis2Activity.launch(
                    context as Context,
                    params.testId
                )
            } else {
                ModuleStateHandlingActivity.launchFromModule(
                    context as Context,
                    moduleContentType = "Test",
                    moduleId = params.moduleId,
                    courseId = params.courseId,
                    pageName = "from_module_list",
                    sectionName = params.sectionName,
                    sectionId = params.sectionId,
                    courseName = params.courseName
                )
            }
        }

        if (params is TestQuestionsActivityParams) {
            if (params.isModuleAvailable) {
                // moduleId is sent under "test_id", and courseId is sent under both
                // "test_activity_exam" and "course_id". should_show_next_activity is always true
                // for this launch.
                val intent = Intent(context as Context, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", params.moduleId)
                    putExtra("test_activity_exam", params.courseId)
                    putExtra("from", params.screenName)
                    putExtra("course_name", params.courseName)
                    putExtra("course_id", params.courseId)
                    putExtra("should_show_next_activity", true)
                    putExtra("section_id", params.sectionId)
                    putExtra("section_name", params.sectionName)
                    putExtra("instance_from", "from_module_list")
                    putExtra("is_from_premium_course", params.isFromPremiumCourse)
                }
                context.startActivity(intent)
            } else {
                // This fallback passes content type Test, the module id and the course id by
                // position, with null for the remaining four arguments, so no section or course
                // name reaches the state screen.
                ModuleStateHandlingActivity.launchFromModule(
                    context as Context,
                    "Test",
                    params.moduleId,
                    params.courseId,
                    null,
                    null,
                    null,
                    null
                )
            }
        }

        // The quiz analysis branch has no availability check. It always opens
        // TestPromotionActivity with a TestPromoStartParams built from moduleId and courseId, type
        // "QUIZ", isFree false and the current time from Date().
        if (params is DailyQuizAnalysisActivityParams) {
            val bundle = TestPromoStartParams(
                params.moduleId,
                -1,
                false,
                Date(),
                "QUIZ",
                params.courseId,
                isFree = false
            )
            TestPromotionActivity.startWithSections(
                context as Context,
                bundle,
                sectionId = params.sectionId,
                sectionName = params.sectionName,
                instanceFrom = "from_module_list",
                courseName = params.courseName,
                secondCourseId = params.courseId
            )
        }

        if (params is DailyQuizAttemptActivityParams) {
            if (params.isModuleAvailable) {
                // The attempt intent marks the test as a quiz whose parent is a class identified
                // by courseId.
                val intent = Intent(context as Context, TestAttemptActivity::class.java).apply {
                    putExtra("test_id", params.moduleId)
                    putExtra("is_quiz", true)
                    putExtra("parent_type", "class")
                    putExtra("parent_id", params.courseId)
                    putExtra("instance_from", params.instanceFrom)
                    putExtra("sectionName", params.sectionName)
                    putExtra("sectionId", params.sectionId)
                    putExtra("instance_from", "from_module_list")
                    putExtra("is_from_premium_course", params.isFromPremiumCourse)
                }
                context.startActivity(intent)
            } else {
                // The unavailable quiz case uses secondCourseId rather than courseId. It passes
                // "not_available" as the page name instead of the "from_module_list" tag used
                // elsewhere.
                ModuleStateHandlingActivity.launchFromModule(
                    context as Context,
                    "Quiz",
                    params.moduleId,
                    params.secondCourseId,
                    "not_available",
                    sectionName = params.sectionName,
                    sectionId = params.sectionId,
                    courseName = params.courseName
                )
            }
        }

        if (params is CytaNoNewBundle) {
            if (params.isModuleAvailable) {
                // Although params is already a CytaNoNewBundle, a new one is built for the launch.
                // It copies the class, module, section, course name and premium flag, and fixes
                // the sixth and seventh arguments to false and an empty string.
                val bundle = CytaNoNewBundle(
                    params.classId,
                    params.moduleId,
                    params.sectionId,
                    params.sectionName,
                    params.courseName,
                    false,
                    "",
                    params.isFromPremiumCourse,
                )
                CytaNoActivity.launch(context as Context, bundle)
            } else {
                // moduleId and courseId are nullable here. The !! throws NullPointerException when
                // either is null, and that ends the routing loop.
                ModuleStateHandlingActivity.launchFromModule(
                    context as Context,
                    moduleContentType = "Practice",
                    moduleId = params.moduleId!!,
                    courseId = params.courseId!!,
                    pageName = "not_available",
                    sectionName = params.sectionName,
                    sectionId = params.sectionId,
                    courseName = params.courseName
                )
            }
        }

        // Attempted practice always goes to the state screen with content type Practice, whatever
        // the module's availability. It uses the same !! assertions as the branch above.
        if (params is CytaNoAttemptedParams) {
            ModuleStateHandlingActivity.launchFromModule(
                context as Context,
                moduleContentType = "Practice",
                moduleId = params.moduleId!!,
                courseId = params.courseId!!,
                pageName = "from_module_list",
                sectionName = params.sectionName,
                sectionId = params.sectionId,
                courseName = params.courseName
            )
        }

        if (params is LessonExploreActivityParams) {
            // isDalteVia is passed by position after the named isSkillCourse argument, so it
            // depends on the parameter order of start.
            LessonsExploreActivity.start(context as Context, params.courseId, params.moduleId, isSkillCourse = params.isSkillCourse, params.isDalteVia)
        }
    }
}
