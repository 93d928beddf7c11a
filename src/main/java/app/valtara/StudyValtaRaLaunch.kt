/*
 * Turns each (context, params) pair taken from StudyChannel.channelFlow into a screen launch,
 * picked by the runtime type of the params object. A single `is Context` check guards the whole
 * body, so pairs without a Context are skipped and every branch can use context without a cast.
 * The pass bottom sheet is first stored as TestLauncher's pending handler and then shown only on a
 * BasePaymentActivity that can still commit fragments. Exceptions while showing the sheet are
 * logged and sent to Crashlytics instead of ending the loop.
 */
package app.valtara

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.pass.sheet.PassBottomSheetFragment
import app.study.StudyChannel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.practice.PracticeGlobalActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import java.lang.ref.WeakReference

// Opens the screen matching each (context, params) pair received on the study module channel.
internal suspend fun studyValtaRaLaunch() {
    // The function suspends while waiting for the next pair, so it has to run inside a coroutine.
    for ((context, data) in StudyChannel.channelFlow) {
        // Smart-casts context for every branch below; this is why no branch here casts.
        if (context is Context) {
            when (data) {
                is GoToOldPracticeTitleWithSubtitle ->
                    PracticeGlobalActivity.start(context)
            }
            // This launch variant forwards the class name, category, screen, exam name and saved
            // flag along with the ids.
            when (data) {
                is LessonExploreActivityParams ->
                    LessonsExploreActivity.launchFromGalveVan(
                        context,
                        data.courseId,
                        data.moduleId,
                        data.className,
                        data.category,
                        data.screen,
                        data.examName,
                        data.isSaved
                    )
            }

            when (data) {
                is UserLibraryBundle -> {
                    // Only the exact string "Lesson" opens ZalsaTixActivity; every other type
                    // value, whatever its case, goes to VaultActivity along with the whole bundle.
                    when (data.type) {
                        "Lesson" -> ZalsaTixActivity.launch(context)
                        else -> VaultActivity.startWithBundle(context, data)
                    }
                }
            }

            // The bundle's contents are not used; only its type selects the passes screen.
            when (data) {
                is PassesActivityBundle ->
                    PassesActivity.start(context)
            }

            when (data) {
                is TBPassBottomSheetBundle -> {
                    // The params are stored as a Parcelable under the fragment's own bundle key,
                    // so newInstance receives them as arguments.
                    val bundle = Bundle()
                    val key = PassBottomSheetFragment.bundleKey
                    bundle.putParcelable(key, data)

                    // The new fragment is kept in TestLauncher, and the show call reads it back
                    // from there instead of from a local.
                    TestLauncher.setPendingHandler(PassBottomSheetFragment.newInstance(bundle))
                    val tag = PassBottomSheetFragment.tag

                    if (TestLauncher.getPendingHandler() != null) {
                        try {
                            val context1 = WeakReference(context).get()
                            if (context1 != null)
                                // Only a BasePaymentActivity shows the sheet. For any other
                                // Context it stays stored in TestLauncher without being shown.
                                when (context) {
                                    is BasePaymentActivity -> {
                                        // Only show the sheet while the payment screen can still commit fragments
                                        if (!context.isFinishing && context.supportFragmentManager != null && !context.supportFragmentManager.isStateSaved) {
                                            // The `!!` relies on the pending handler still being
                                            // set, since it is read again after the null check
                                            // above.
                                            TestLauncher.getPendingHandler()!!.show(
                                                context.supportFragmentManager,
                                                tag
                                            )
                                        }
                                    }
                                }
                        } catch (e: java.lang.Exception) {
                            // The catch logs the exception and records it with Crashlytics as a
                            // non-fatal, so the loop goes on with the next pair.
                            Log.e("app was crashing - ", "But Prevented")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
            when (data) {
                is CytaNoBundle ->
                    if (data.isModuleAvailable) {
                        // classId is set to an empty string, and both courseId and parentId take
                        // data.parentId. The unavailable path below uses data.classId as the
                        // course id instead.
                        val cytaNoBundle =
                            CytaNoNewBundle(
                                classId = "",
                                moduleId = data.moduleId,
                                courseId = data.parentId,
                                sectionName = data.sectionName,
                                totalVideos = "",
                                courseName = data.courseName,
                                isVideoSolPresent = true,
                                buyCourse = true,
                                isFromMasterclass = data.isFromMasterclass,
                                parentId = data.parentId,
                                parentType = data.parentType,
                                chapterName = data.chapterName,
                                category = data.category,
                                examName = data.examName,
                                isFromExamScreen = data.isFromExamScreen,
                                chapterId = data.chapterId,
                                isSuper = data.isSuper,
                                goalId = data.goalId,
                                goalTitle = data.goalTitle
                            )
                        // The fixed true argument and the bundle's reattemptMode go to the
                        // launcher with the converted bundle.
                        CytaNoActivity.LAUNCHER.launchFromGalveVan(
                            context,
                            cytaNoBundle,
                            true,
                            data.reattemptMode
                        )
                    } else
                        ModuleStateHandlingActivity.start(
                            context,
                            moduleType = "Practice",
                            moduleId = data.moduleId,
                            courseId = data.classId,
                            null,
                            null,
                            null,
                            null,
                        )
            }

            // Unlike the other notes and practice branches, this one opens notes without checking
            // module availability. A null parentType or parentId becomes an empty string, and
            // lessonId is always empty.
            when (data) {
                is IxbeVexNotesActivityParams ->
                    (IxbeVexNotesActivity.openExamNotes(
                        context,
                        data.moduleId,
                        lessonId = "",
                        parentType = data.parentType ?: "",
                        parentId = data.parentId ?: "",
                        title = data.moduleName,
                        isFromLesson = data.fromLesson,
                        goalId = data.goalId,
                        goalTitle =  data.goalTitle,
                        isSuper = data.isSuper,
                        screen = data.screen
                    ))
            }

            // The chapter bundle is passed through unchanged.
            when (data) {
                is ChapterPageBundle ->
                    ChapterActivity.start(context, data)
            }
        }
    }
}
