/*
 * Turns each (context, params) pair taken from SelectModule.selectChannelFlow into a screen
 * launch, picked by the runtime type of the params object. The loop body is a chain of separate
 * when blocks that each test one type, so every block is checked for every pair, and a pair that
 * matches none of them is dropped without any effect. Most branches cast the first element with
 * `as Context` or `as Activity`; a failed cast throws out of the loop and ends the function.
 * Several branches check isModuleAvailable and open ModuleStateHandlingActivity with a module type
 * label when it is false.
 */
package app.valtara

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.lesson.navigation.LessonSubModuleRouter
import app.selectmodule.SelectModule
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.ZoomNotesActivity
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.EmptyActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.ModuleListActivityParams
import com.dornerio.tbapp.models.params.ModuleStateHandlingActivityParams
import com.dornerio.tbapp.models.params.SearchActivityParams
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.params.ZoomImageParam
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import coursepage.SuperSyllabus
import de.greenrobot.event.EventBus
import java.util.Date

// Opens the screen matching each (context, params) pair received on the select module channel.
internal suspend fun selectValtaRaLaunch() {
    // Because the function suspends, it must run inside a coroutine; the loop keeps going for as
    // long as iteration over the channel produces pairs.
    for ((context, data) in SelectModule.selectChannelFlow) {
        // This first block handles four unrelated types; the blocks after it are kept separate,
        // but since each tests a distinct type at most one of them normally fires per pair.
        when (data) {
            is EmptyActivityParams ->
                NotificationActivity.start(context as Context)

            is SelvoLiaBundle ->
                SelvoLiaActivity.launch(context as Context, data)

            is ModuleStateHandlingActivityParams ->
                ModuleStateHandlingActivity.startFromDeeplink(
                    context as Context,
                    data.moduleType,
                    data.moduleId,
                    data.courseId
                )

            is SuperSyllabus ->
                if (data.isDalteVia) {
                    // The goal launch passes goalId and goalName along with the flag. The course
                    // launch below sends the same id, index and name but no goal fields.
                    SelectCourseCurriculumActivity.launchGoal(
                        context as Context,
                        data.id,
                        data.index,
                        data.name,
                        data.isDalteVia,
                        data.goalId,
                        data.goalName
                    )
                } else
                    SelectCourseCurriculumActivity.launchCourse(
                        context as Context,
                        data.id,
                        data.index,
                        data.name,
                        isDalteVia = data.isDalteVia
                    )
        }
        // ModuleListActivity is started for a result, so this branch needs an Activity rather than
        // any Context.
        when (data) {
            is ModuleListActivityParams ->
                if (data.isDalteVia) {
                    // Copies the flag into the bundle before it is handed over, so the list screen
                    // sees the same value. The safe call skips the copy when the bundle is null,
                    // but the `!!` on the next call then throws.
                    data.moduleListBundle?.isDalteVia = data.isDalteVia

                    // The goal variant also forwards goalId and goalTitle. The other variant
                    // forwards isSkillCourse instead and no goal data.
                    ModuleListActivity.startForResultForSuper(
                        context as Activity,
                        data.moduleListBundle!!,
                        data.selvoLiaSectionBundle,
                        isDalteVia = data.isDalteVia,
                        goalId = data.goalId,
                        goalTitle = data.goalTitle
                    )
                } else {
                    // In this branch moduleListBundle must also be non-null, because of the `!!`.
                    ModuleListActivity.startForResult(
                        context as Activity,
                        data.moduleListBundle!!,
                        data.selvoLiaSectionBundle,
                        data.isSkillCourse
                    )
                }
        }
        // Opens the video screen with shouldShow false and with no instanceFrom, section or other
        // optional values; only the course, module and the two flags come from the params.
        when (data) {
            is IxbeVexVideosActivityParams ->
                CourseVideoActivity.launcher.launch(
                    context as Context,
                    courseId = data.courseId,
                    moduleId = data.moduleId,
                    shouldShow = false,
                    instanceFrom = null,
                    null,
                    sectionId = null,
                    null,
                    null,
                    isSkillCourse = data.isSkillCourse,
                    isDalteVia = data.isDalteVia
                )
        }
        // Notes for an available module open directly. Otherwise the state screen is opened with
        // the "Notes" type and the same module and course ids.
        when (data) {
            is IxbeVexNotesActivityParams ->
                if (data.isModuleAvailable)
                    // moduleId is used as the entity id and courseId as the product id.
                    IxbeVexNotesActivity.openEntityNotes(
                        context as Context,
                        entityId = data.moduleId,
                        entityTitle = data.moduleName,
                        courseName = data.courseName,
                        productId = data.courseId
                    )
                else
                    ModuleStateHandlingActivity.start(
                        context as Context,
                        "Notes",
                        moduleId = data.moduleId,
                        courseId = data.courseId,
                        null,
                        null,
                        null,
                        null
                    )
        }
        // The module id serves as the test id for the analysis screen.
        when (data) {
            is TestAnalysisActivityParams ->
                TestAnalysis2Activity.launch(context as Context, testId = data.moduleId)
        }
        // An available test opens TestQuestionsActivity through an explicit Intent. An unavailable
        // one falls back to the state screen with type "Test".
        when (data) {
            is TestQuestionsActivityParams ->
                if (data.isModuleAvailable) {
                    // The cast here also smart-casts context to Context for the startActivity call
                    // below.
                    val intent = Intent(context as Context, TestQuestionsActivity::class.java)
                    // These extra keys are the names TestQuestionsActivity reads, so renaming
                    // either side breaks the handoff.
                    intent.putExtra("test_id", data.moduleId)
                    intent.putExtra("course_id", data.courseId)
                    intent.putExtra("from", data.screenName)
                    intent.putExtra("is_from_premium_course", data.isFromPremiumCourse)
                    context.startActivity(intent)
                } else
                    ModuleStateHandlingActivity.start(
                        context as Context,
                        "Test",
                        data.moduleId,
                        data.courseId,
                        null,
                        null,
                        null,
                        null
                    )
        }
        // A daily quiz analysis is not opened on its own screen. It is turned into test promotion
        // parameters and routed through TestPromotionActivity.
        when (data) {
            is DailyQuizAnalysisActivityParams -> {
                // Built from the quiz's module id, course id and name, plus the current time from
                // Date(), the type string "QUIZ" and fixed -1, true and false arguments.
                val testPromo = TestPromoStartParams(
                    data.moduleId,
                    -1,
                    true,
                    Date(),
                    "QUIZ",
                    data.courseId,
                    data.moduleName,
                    false
                )
                // Only instanceFrom is forwarded from the params; every other optional argument is
                // null.
                TestPromotionActivity.startWithSections(
                    context as Context,
                    testPromo,
                    null,
                    null,
                    data.instanceFrom,
                    null,
                    null
                )
            }
        }

        // Params that are already TestPromoStartParams go to the promotion screen unchanged.
        when (data) {
            is TestPromoStartParams -> TestPromotionActivity.start(context as Context, data)
        }
        // An unavailable quiz uses secondCourseId for the state screen, while the available path
        // sends courseId as parent_id.
        when (data) {
            is DailyQuizAttemptActivityParams ->
                if (data.isModuleAvailable) {
                    // The extras mark the attempt as a quiz whose parent is of type "class",
                    // identified by the course id.
                    val intent = Intent(context as Context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", data.moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("parent_id", data.courseId)
                    intent.putExtra("from", data.instanceFrom)
                    intent.putExtra("is_from_premium_course", data.isFromPremiumCourse)
                    context.startActivity(intent)
                } else
                    ModuleStateHandlingActivity.start(
                        context as Context,
                        "Quiz",
                        data.moduleId,
                        data.secondCourseId,
                        null,
                        null,
                        null,
                        null
                    )
        }
        // A practice module is converted into a CytaNoNewBundle before launch; when unavailable,
        // the state screen gets the "Practice" type and classId as the course id.
        when (data) {
            is CytaNoBundle -> {
                if (data.isModuleAvailable) {
                    // classId and moduleId fill the first two slots, the next two are null,
                    // totalVideos is an empty string, and isVideoSolPresent and buyCourse are
                    // forced to true.
                    val cytaNoBundle =
                        CytaNoNewBundle(
                            data.classId,
                            data.moduleId,
                            null,
                            null,
                            courseName = data.courseName,
                            isVideoSolPresent = true,
                            totalVideos = "",
                            buyCourse = true
                        )
                    CytaNoActivity.LAUNCHER.launch(
                        context as Context,
                        cytaNoBundle
                    )
                    // Posts a plain Boolean true on the default EventBus right after the launch.
                    // Any subscriber to Boolean events receives it, and only the available path
                    // posts it.
                    EventBus.getDefault().post(true)
                } else
                    ModuleStateHandlingActivity.start(
                        context as Context,
                        moduleType = "Practice",
                        moduleId = data.moduleId,
                        courseId = data.classId,
                        null,
                        null,
                        null,
                        null
                    )
            }
        }
        // The deeplink flag picks between two launch profiles that differ in shouldShow,
        // instanceFrom and whether sectionId is passed.
        when (data) {
            is CourseVideoActivityParams -> {
                // A deeplink opens with shouldShow false, source "deeplink" and no section. A
                // module-list open uses shouldShow true, source "from_module_list" and the section
                // id from the params.
                if (data.deeplink)
                    CourseVideoActivity.launcher.launch(
                        context as Context,
                        data.courseId,
                        data.moduleId,
                        shouldShow = false,
                        instanceFrom = "deeplink",
                        null,
                        sectionId = null,
                        null,
                        null,
                        isSkillCourse = data.isSkillCourse,
                        isDalteVia = data.isDalteVia
                    )
                else
                    CourseVideoActivity.launcher.launch(
                        context as Context,
                        data.courseId,
                        data.moduleId,
                        shouldShow = true,
                        instanceFrom = "from_module_list",
                        null,
                        sectionId = data.sectionId,
                        null,
                        null,
                        isSkillCourse = data.isSkillCourse,
                        isDalteVia = data.isDalteVia
                    )
            }
        }
        // Only the screen name is forwarded to the search screen.
        when (data) {
            is SearchActivityParams -> SearchActivity.startWithScreenType(context as Context, data.screenName)
        }
        // The deeplink launch passes showInitialInfoDialog true and omits isDalteVia. The regular
        // launch forwards isDalteVia and no dialog flag.
        when (data) {
            is LessonExploreActivityParams ->
                if (data.deeplink)
                    LessonsExploreActivity.launchFromDeeplink(
                        context as Context,
                        data.courseId,
                        data.moduleId,
                        showInitialInfoDialog = true,
                        isSkillCourse = data.isSkillCourse
                    )
                else
                    LessonsExploreActivity.launch(
                        context as Context,
                        data.courseId,
                        data.moduleId,
                        data.isSkillCourse,
                        data.isDalteVia
                    )
        }
        // This branch uses an `is` check instead of a cast, so a pair whose first element is not a
        // Context is skipped here rather than throwing.
        when (data) {
            is SelectBannerDeeplinkBundle -> {
                if (context is Context)
                    // TestLauncher builds the Intent from the deferred deeplink, using the same
                    // context.
                    context.startActivity(
                        TestLauncher.buildNavigationIntent(
                            data.deferredDeeplink,
                            context
                        )
                    )
            }
        }
        // Routing for clicked lesson sub-modules is delegated to LessonSubModuleRouter, which
        // receives the whole bundle.
        when (data) {
            is LessonSubModuleClickedBundle ->
                LessonSubModuleRouter.openModule(data, context as Context)
        }
        // Passes the course and goal ids with the fixed source label "Select Course".
        when (data) {
            is DalteViaActivityParams -> DalteViaActivity.start(
                context as Context,
                data.courseId,
                data.goalId,
                "Select Course"
            )
        }
        when (data) {
            is ZoomImageParam -> {
                val intent = Intent(context as Activity?, ZoomNotesActivity::class.java)
                // The image link travels to ZoomNotesActivity under the "img_path" extra.
                intent.putExtra("img_path", data.imageLink)
                (context as Context).startActivity(intent)
            }
        }
    }
}
