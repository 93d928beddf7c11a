/*
 * Consumes (context, params) pairs from the test module's channel and starts the matching test,
 * lesson, notes, video or quiz screen, or shows a dialog. Each params type is checked in its own
 * if, not an else-if chain. A value that matches several types therefore runs every matching
 * branch in order. The first element is cast straight to Context, so a pair whose first element is
 * not a Context throws and ends the loop. NextactivityStartParams carries the most logic: it
 * chooses between a bottom sheet, the module state screen, and a per-type screen that depends on
 * the activity type and availability. Dialogs are shown only on a BaseActivity that is not
 * finishing and whose fragment manager has not saved state.
 */
package app.valtara

import android.content.Context
import android.util.Log
import app.course.helpers.ClassProgressUtils
import app.course.questionsleft.QuestionsLeftDialogFragment
import app.pyp.ui.TitledItem
import app.schedule.NextActivitiesScheduleDialogFragment
import app.test.TestModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog.QuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.EnrolledTestsActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.DailyQuizSolutionActivityParams
import com.dornerio.tbapp.models.tests.NextactivityStartParams
import com.dornerio.tbapp.models.tests.OpenQuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.models.tests.SelectPitchCourseBundle
import com.dornerio.tbapp.models.tests.StartLessonExploreFragmentParams
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.TestPromotionBundleWithNextActivityLayout
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import java.lang.ref.WeakReference

// Routes each (context, params) pair received on the test module channel to the matching screen.
internal suspend fun runTestChannelSuspendLambda() {
    for (pair in TestModule.getTestChannel()) {
        val weakContext = pair.first
        val any = pair.second
        if (any is TestPromotionBundle) {
            // The tenth argument is always false for this bundle type, whatever the bundle holds.
            val data = TestPromoStartParams(
                any.testId,
                any.flag,
                any.IsFullAnalysis,
                any.endTime,
                any.type,
                any.courseId,
                any.testName,
                any.isLiveModule,
                any.shouldShowFeedback,
                false,
                any.isScholarshipTest,
                any.scholarshipId,
                any.showTestTarget
            )
            TestPromotionActivity.start(weakContext as Context, data)
        }
        if (any is TestPromotionBundleWithNextActivityLayout) {
            // The same start params are built from the section-aware bundle. A null isLive is
            // treated as false, and the section and course details go to startWithSections.
            val data2 = TestPromoStartParams(
                any.testId,
                any.flag,
                any.isFullAnalysis,
                any.endTime,
                any.type,
                any.courseId,
                any.testName,
                any.isLive ?: false,
                any.shouldShowFeedback,
                false,
                any.isScholarshipTest,
                any.scholarshipId,
                any.showTestTarget
            )
            TestPromotionActivity.startWithSections(
                weakContext as Context,
                data2,
                any.sectionId,
                any.sectionName,
                any.instanceFrom,
                any.courseName,
                any.courseId
            )
        }
        // Any TitledItem opens the enrolled tests list, whatever its type argument, and none of
        // its content is passed on.
        if (any is TitledItem<*>) {
            EnrolledTestsActivity.start(weakContext as Context)
        }
        if (any is NextactivityStartParams) {
            val bundle = any
            val sectionId = any.sectionId
            // The flags are read in order: isForBottomSheet wins over isForModuleStateFragment,
            // and only when both are false does the activity type decide the screen.
            if (bundle.isForBottomSheet) {
                val dialog = NextActivitiesScheduleDialogFragment
                    .newInstance(
                        any.moduleId,
                        any.courseId,
                        any.instanceFrom,
                        any.sectionId,
                        any.courseName,
                        any.courseName,
                        any.sectionName,
                        true
                    )
                // The schedule sheet is shown under the guard below, and any exception is logged
                // and recorded instead of ending the loop.
                if (dialog != null) {
                    try {
                        val context = WeakReference(weakContext as Context).get()
                        if (context != null) {
                            if (context is BaseActivity && !context.isFinishing && context.supportFragmentManager != null) {
                                if (!context.supportFragmentManager.isStateSaved) {
                                    dialog.show(
                                        context.supportFragmentManager,
                                        "NextActivitiesScheduleDialogFragment"
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("app was crashing - ", "But Prevented")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            } else if (bundle.isForModuleStateFragment) {
                // The module state screen gets moduleId here, while the per-type fallback further
                // down passes nextActivityId in that position.
                ModuleStateHandlingActivity.start(
                    weakContext as Context,
                    any.type,
                    any.moduleId,
                    any.courseId,
                    any.instanceFrom,
                    any.sectionName,
                    sectionId,
                    any.courseName
                )
            } else {
                // The comparisons ignore case. For example, "video" or "LIVE CLASS" skip this
                // block and reach CourseVideoActivity in the outer else, and every other type goes
                // through the checks inside.
                if (!bundle.type.equals("Live Class", true) &&
                    !bundle.type.equals("Video", true) &&
                    !bundle.type.equals("Doubt Class", true)
                ) {
                    // Notes open directly only when ClassProgressUtils reports them available for
                    // currentTime and availableFrom. Notes that are not yet available fall through
                    // to ModuleStateHandlingActivity in the last else.
                    if (bundle.type.equals("Notes", true)
                        && ClassProgressUtils.isAvailable(
                            any.currentTime,
                            any.availableFrom
                        )
                    ) {
                        // The sectionName check is exact and case-sensitive. "Free Demo" turns the
                        // first flag off and the second flag on, and any other name does the
                        // opposite.
                        IxbeVexNotesActivity.openNotesWithDetails(
                            weakContext as Context,
                            any.nextActivityId,
                            any.moduleName,
                            any.courseName,
                            true,
                            any.sectionName != "Free Demo",
                            null,
                            sectionId,
                            any.sectionName == "Free Demo",
                            any.courseId,
                            any.sectionName,
                            any.instanceFrom
                        )
                    } else if (bundle.type.equals("Lesson", true)) {
                        // Lessons open the explore screen with nextActivityId as the lesson to
                        // show.
                        LessonsExploreActivity.launch(
                            weakContext as Context,
                            any.courseId,
                            any.nextActivityId
                        )
                    } else {
                        // This catches every other non-video type, plus Notes that are not yet
                        // available, and passes nextActivityId and the activity's own type to the
                        // module state screen.
                        ModuleStateHandlingActivity.start(
                            weakContext as Context,
                            any.type,
                            any.nextActivityId,
                            any.courseId,
                            any.instanceFrom,
                            any.sectionName,
                            sectionId,
                            any.courseName
                        )
                    }
                } else {
                    CourseVideoActivity.launch(
                        weakContext as Context,
                        any.courseId,
                        any.nextActivityId,
                        true,
                        any.instanceFrom,
                        any.courseName,
                        sectionId,
                        any.courseName,
                        any.sectionName
                    )
                }
            }
        }
        if (any is StartLessonExploreFragmentParams) {
            // This uses LessonsExploreActivity.start, not the launch helper used for next-activity
            // lessons above.
            LessonsExploreActivity.start(weakContext as Context, any.courseId, any.lessonId)
        }
        if (any is SelectPitchCourseBundle) {
            // Only the test id is taken from the bundle, and the other two start values are fixed
            // at false and "".
            VelviRaActivity.start(
                weakContext as Context,
                VelviRaStartParams(
                    any.testId,
                    false,
                    ""
                )
            )
        }
        // The dialog gets only the module name, type and count of questions left.
        if (any is OpenQuestionsLeftDialogFragmentParams) {
            val bundle2 = any
            val start = QuestionsLeftDialogFragment.newInstance(
                QuestionsLeftDialogFragmentParams(
                    bundle2.moduleName,
                    bundle2.moduleType,
                    bundle2.questionsLeft
                )
            )
            if (start != null) {
                try {
                    val context = WeakReference(weakContext as Context).get()
                    if (context != null) {
                        if (context is BaseActivity && !context.isFinishing && context.supportFragmentManager != null) {
                            if (!context.supportFragmentManager.isStateSaved) {
                                start.show(context.supportFragmentManager, "questions_left_dialog")
                            }
                        }
                    }
                    // This debug line runs whenever no exception occurs, even if the guard skipped
                    // the dialog. Unlike the other catches, the catch below does not report to
                    // Crashlytics.
                    Log.d("weakContext", "opened")
                } catch (e: Exception) {
                    Log.e("weakContext", "But Prevented")
                }
            }
        }
        if (any is DailyQuizSolutionActivityParams) {
            // The solutions screen opens as a "Quiz" with an empty string argument, and the
            // language code is read from the locale manager at the time each pair is handled.
            QuestionsReattemptActivity.start(
                weakContext as Context,
                any.quizId,
                "Quiz",
                "",
                BaseUiChannels.localeManager.languageCode,
                true,
                any.courseId
            )
        }
        if (any is DailyQuizAttemptActivityParamsForNewInterface) {
            // Building and starting the quiz attempt screen is left entirely to TestLauncher.
            TestLauncher.launchDailyQuizAttempt(weakContext as Context, any)
        }
    }
}
