/*
 * Opens the right screen for one course module, chosen by comparing a type string with
 * CourseItemFormatter constants. openModule reads ids and names from the bundle and turns each
 * null into an empty string, so every launcher gets non-null text. Notes, test, quiz and practice
 * types check isActive: active modules open their content, while inactive ones open
 * ModuleStateHandlingActivity with a label of Notes, Test, Quiz or Practice. The four video-like
 * types share one identical launch, and a type string matching no constant opens nothing.
 */
package com.dornerio.tbapp.android.home.dashboard

import android.content.Context
import android.content.Intent
import app.download4.CourseItemFormatter
import app.selectmodule.SelectModule
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import de.greenrobot.event.EventBus
import java.util.Date

class ModuleNavigator {
    companion object {
        /**
         * For example, a VideoType bundle with a null courseId and moduleId "m1" launches
         * CourseVideoActivity with courseId "" and moduleId "m1". The when has no else branch, so
         * an unlisted type falls through silently.
         */
        fun openModule(context: Context, type: String, selvoLiaLiveData: SelvoLiaModuleBundle) {

            val courseId = selvoLiaLiveData.courseId ?: ""
            val courseName = selvoLiaLiveData.courseName ?: ""
            val moduleId = selvoLiaLiveData.moduleId ?: ""
            val sectionId = selvoLiaLiveData.sectionId ?: ""
            val moduleName = selvoLiaLiveData.moduleName ?: ""
            // secondCourseId is read only by the inactive paths of the two quiz branches, where it
            // stands in for courseId.
            val dalteViaId = selvoLiaLiveData.secondCourseId ?: ""
            when (type) {
                // The live, recorded, lecture and video branches pass identical arguments: the
                // source "from_module_list", the section id, two nulls and the same two boolean
                // flags. None of these four branches checks isActive.
                CourseItemFormatter.LiveClassType -> {
                    CourseVideoActivity.launcher.launch(
                        context,
                        courseId,
                        moduleId,
                        true,
                        "from_module_list",
                        courseName,
                        sectionId,
                        null,
                        null,
                        false
                    )
                }
                CourseItemFormatter.RecordedClassType -> {
                    CourseVideoActivity.launcher.launch(
                        context,
                        courseId,
                        moduleId,
                        true,
                        "from_module_list",
                        courseName,
                        sectionId,
                        null,
                        null,
                        false
                    )
                }
                CourseItemFormatter.LectureType -> {
                    CourseVideoActivity.launcher.launch(
                        context,
                        courseId,
                        moduleId,
                        true,
                        "from_module_list",
                        courseName,
                        sectionId,
                        null,
                        null,
                        false
                    )
                }
                CourseItemFormatter.VideoType -> {
                    CourseVideoActivity.launcher.launch(
                        context,
                        courseId,
                        moduleId,
                        true,
                        "from_module_list",
                        courseName,
                        sectionId,
                        null,
                        null,
                        false
                    )
                }
                CourseItemFormatter.NotesType -> {
                    // The active path passes the module and course names, while the inactive path
                    // passes only moduleId, courseId and the "Notes" label, with four nulls.
                    if (selvoLiaLiveData.isActive)
                        IxbeVexNotesActivity.openEntityNotes(
                            context,
                            moduleId,
                            moduleName,
                            courseName,
                            courseId
                        )
                    else// handle inactive note
                        ModuleStateHandlingActivity.start(
                            context,
                            "Notes",
                            moduleId,
                            courseId,
                            null,
                            null,
                            null,
                            null
                        )
                }
                // Analysis opens without an isActive check and needs only moduleId.
                CourseItemFormatter.AnalysisType -> {
                    TestAnalysis2Activity.launch(context, moduleId)
                }
                // TestType and TestSeriesType build the same TestQuestionsActivity intent, tagging
                // its origin as "Live Courses Notes" and marking it as coming from a premium
                // course.
                CourseItemFormatter.TestType -> {
                    if (selvoLiaLiveData.isActive) {
                        val intent = Intent(context, TestQuestionsActivity::class.java)
                        intent.putExtra("test_id", moduleId)
                        intent.putExtra("course_id", courseId)
                        intent.putExtra("from", "Live Courses Notes")
                        intent.putExtra("is_from_premium_course", true)
                        context.startActivity(intent)
                    } else {// handle inactive test
                        ModuleStateHandlingActivity.start(
                            context,
                            "Test",
                            moduleId,
                            courseId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                CourseItemFormatter.TestSeriesType -> {
                    if (selvoLiaLiveData.isActive) {
                        val intent = Intent(context, TestQuestionsActivity::class.java)
                        intent.putExtra("test_id", moduleId)
                        intent.putExtra("course_id", courseId)
                        intent.putExtra("from", "Live Courses Notes")
                        intent.putExtra("is_from_premium_course", true)
                        context.startActivity(intent)
                    } else {// handle inactive test
                        ModuleStateHandlingActivity.start(
                            context,
                            "Test",
                            moduleId,
                            courseId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                CourseItemFormatter.TestPromoType -> {
                    // The test promotion starts from fixed values around moduleId, courseId and
                    // moduleName, with the current time from Date(). It opens without an isActive
                    // check.
                    val params = TestPromoStartParams(
                        moduleId,
                        -1,
                        true,
                        Date(),
                        "QUIZ",
                        courseId,
                        moduleName,
                        false,
                    )
                    TestPromotionActivity.startWithSections(context, params, null, null, "from_select_landing", null, null)
                }
                // The quiz params are sent through SelectModule.sendSelectChannelData before the
                // isActive check, so they go out for active and inactive modules alike. This
                // branch differs from QuizType only in the intent extras: it uses parent_type
                // "class" and stores its origin under "from".
                CourseItemFormatter.PremiumQuizType -> {
                    val bundle = DailyQuizAttemptActivityParams().apply {
                        this.isFromPremiumCourse = true
                        this.setInstanceFrom("from_select_landing")
                    }
                    val request = Pair(context, bundle)
                    SelectModule.sendSelectChannelData(request)
                    if (selvoLiaLiveData.isActive) {
                        val intent = Intent(context, TestAttemptActivity::class.java)
                        intent.putExtra("test_id", moduleId)
                        intent.putExtra("is_quiz", true)
                        intent.putExtra("parent_type", "class")
                        intent.putExtra("parent_id", courseId)
                        intent.putExtra("from", "Quiz Analysis")
                        intent.putExtra("is_from_premium_course", true)
                        intent.putExtra("is_demo", false)
                        context.startActivity(intent)
                    } else {// inactive quiz
                        // Inactive quizzes pass dalteViaId where other types pass courseId, and
                        // that value is empty when secondCourseId is null.
                        ModuleStateHandlingActivity.start(
                            context,
                            "Quiz",
                            moduleId,
                            dalteViaId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                // QuizType uses parent_type "course" and stores its origin under "instance_from"
                // instead of "from". Otherwise its extras and its channel send match the premium
                // quiz branch.
                CourseItemFormatter.QuizType -> {
                    val bundle = DailyQuizAttemptActivityParams().apply {
                        this.isFromPremiumCourse = true
                        this.setInstanceFrom("from_select_landing")
                    }
                    val request = Pair(context, bundle)
                    SelectModule.sendSelectChannelData(request)
                    if (selvoLiaLiveData.isActive) {
                        val intent = Intent(context, TestAttemptActivity::class.java)
                        intent.putExtra("test_id", moduleId)
                        intent.putExtra("is_quiz", true)
                        intent.putExtra("parent_type", "course")
                        intent.putExtra("parent_id", courseId)
                        intent.putExtra("instance_from", "Quiz Analysis")
                        intent.putExtra("is_from_premium_course", true)
                        intent.putExtra("is_demo", false)
                        context.startActivity(intent)
                    } else {// inactive quiz
                        // As in the premium branch, the inactive screen receives dalteViaId rather
                        // than courseId.
                        ModuleStateHandlingActivity.start(
                            context,
                            "Quiz",
                            moduleId,
                            dalteViaId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                // The active path launches CytaNoActivity with a bundle of courseId, moduleId,
                // courseName, two true flags and an empty string. It then posts Boolean true on
                // the default EventBus, which reaches any subscriber for Boolean events, while the
                // inactive path posts nothing.
                CourseItemFormatter.PracticeType -> {
                    if (selvoLiaLiveData.isActive) {
                        val bundle = CytaNoNewBundle(
                            courseId,
                            moduleId,
                            null,
                            null,
                            courseName,
                            true,
                            "",
                            true
                        )
                        CytaNoActivity.LAUNCHER.launch(context, bundle)
                        EventBus.getDefault().post(true)
                    } else {// handle inactive practice
                        ModuleStateHandlingActivity.start(
                            context,
                            "Practice",
                            moduleId,
                            courseId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                // SuperPracticeType repeats the Practice branch exactly, including the EventBus
                // post and the "Practice" label on the inactive screen.
                CourseItemFormatter.SuperPracticeType -> {
                    if (selvoLiaLiveData.isActive) {
                        val bundle = CytaNoNewBundle(
                            courseId,
                            moduleId,
                            null,
                            null,
                            courseName,
                            true,
                            "",
                            true
                        )
                        CytaNoActivity.LAUNCHER.launch(context, bundle)
                        EventBus.getDefault().post(true)
                    } else {// handle inactive practice
                        ModuleStateHandlingActivity.start(
                            context,
                            "Practice",
                            moduleId,
                            courseId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                // This type is matched only so that it opens nothing.
                CourseItemFormatter.ExcludedType -> {
                }
                // The lesson list opens with course and module ids and does not check isActive.
                CourseItemFormatter.LessonListType -> {
                    LessonsExploreActivity.start(context, courseId, moduleId)
                }
            }
        }
    }
}
