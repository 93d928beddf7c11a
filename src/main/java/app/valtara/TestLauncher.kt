package app.valtara

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.dornerio.legacy_layouts.LegacyHolderModule
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsActivity
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.exam_pages.activities.ExamInfoActivity
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.CABundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.bundles.activities.TestQuestionActivityBundle
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.tb_super.AllCourseActivityBundle
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import currentaffairs.CaModule
import deeplink.DeeplinkModule
import examinfo.ExamInfoBundle
import app.events.EventBus
import app.course.CourseCatalog

/**
 * Each launch function loops over its channel until the channel is closed, so it suspends
 * indefinitely and needs its own coroutine. Events on one channel are handled one at a time, in
 * arrival order.
 */
object TestLauncher {

    private const val TAG = "TestLauncher"

    suspend fun launchLegacyHolderChannel() {
        // Iterating a channel suspends until the next event arrives and ends only when the channel
        // is closed.
        for (event in LegacyHolderModule.instance.channel) {
            val context = event.first as? Context
            val model = event.second as? ResourceEntityModel
            val type = model?.type?.name
            // The "ALL" resource type opens the vault instead of a single course resource
            if (type == "ALL") {
                VaultActivity.launcher.start(context!!)
            } else {
                CourseResourceActivity.start(context!!, type!!, model?.courseId, model?.courseName)
            }
        }
    }

    suspend fun launchLegacyChannel() {
        for (event in LegacyModule.actionChannel) {
            val context = event.first as? Context
            // Actions without a branch fall through to the empty else and are dropped without any
            // launch.
            when (event.third as LegacyModule.ACTIONS) {
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY -> {
                    context?.startActivity(Intent(context, DashboardActivity::class.java))
                }
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_FOR_BLOG -> {
                    val intent = Intent(context, DashboardActivity::class.java)
                    intent.putExtra("OPEN_BLOG_FRAGMENT", "OPEN_BLOG")
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER -> {
                    val intent = Intent(context, DashboardActivity::class.java)
                    intent.putExtra(CourseCatalog.remoteConfigKey, true)
                    (context as? DashboardActivity)?.finishAffinity()
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_CLEAR_TASK -> {
                    val intent = Intent(context, DashboardActivity::class.java)
                    // CLEAR_TASK only takes effect together with NEW_TASK. The pair wipes the
                    // existing task so the dashboard becomes its root and Back cannot return to
                    // earlier screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_COURSE_SELLING_ACTIVITY -> {
                    // A missing or non-String payload becomes an empty id, and an empty id
                    // launches nothing.
                    val goalId = event.second as? String ?: ""
                    if (context != null && goalId.isNotEmpty())
                        VelviRaActivity.startCourse(
                            context,
                            goalId,
                            from = "Lesson"
                        )
                }
                LegacyModule.ACTIONS.START_EDUCATORS_ACTIVITY -> {
                    // A payload of the wrong type or a null context makes this action a silent
                    // no-op. The same rule holds for the other bundle-based actions below.
                    val bundle = event.second as? EducatorActivityBundle

                    if (bundle != null && context != null)
                        EducatorsActivity.launch(
                            context,
                            bundle.goalId,
                            bundle.goalName,
                            bundle.educatorId,
                            bundle.from
                        )
                }
                LegacyModule.ACTIONS.START_SUPER_COURSE_ACTIVITY -> {
                    val bundle = event.second as? DalteViaActivityBundle
                    if (bundle != null && context != null) {
                        DalteViaActivity.start(
                            context,
                            bundle.courseId,
                            bundle.goalId,
                            bundle.from
                        )
                    }
                }
                LegacyModule.ACTIONS.START_PROMOTED_VIDEO_ACTIVITY -> {
                    val bundle = event.second as? PromotedVideoLessonActivityBundle
                    if (bundle != null && context != null)
                        SuperPromotedVideoLessonActivity.Launcher.start(
                            context,
                            bundle.goalId,
                            bundle.courseId,
                            bundle.entityId,
                            parentType = bundle.parentType
                        )
                }
                LegacyModule.ACTIONS.START_ALL_COURSE_ACTIVITY -> {
                    val bundle = event.second as? AllCourseActivityBundle
                    if (bundle != null && context != null)
                        AllCoursesActivity.Launcher.start(
                            context,
                            bundle.goalId,
                            bundle.goalTitle,
                            bundle.pitchLightImage,
                            bundle.pitchDarkImage,
                            bundle.selectedCoursesFilterKey,
                            bundle.from
                        )
                }
                LegacyModule.ACTIONS.START_SAVED_NEW_ACTIVITY -> {
                    val intent = Intent(context, SavedNewsActivity::class.java)
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_EXAM_INFO_ACTIVITY -> {
                    val payload = event.second as? ExamInfoBundle
                    if (context != null && payload != null) {
                        ExamInfoActivity.start(
                            context, payload.parentSlug, payload.child
                        )
                    }
                }
                LegacyModule.ACTIONS.START_ONBOARDING_ACTIVITY -> {
                    if (context != null)
                        OnboardingActivity.start(context, false, true)
                }
                else -> {
                }
            }
        }
    }

    suspend fun launchDoubtChannel() {
        for (pair in EventBus.events) {
            // Only DoubtsBundle events open anything; every other event on the bus is consumed and
            // ignored here.
            when (pair.second) {
                is DoubtsBundle -> {
                    val bundle = Bundle()
                    // The dashboard reads this extra to pick the bottom-navigation destination, so
                    // the value must match what it expects.
                    bundle.putString(
                        "handle_bottom_navigation",
                        "testbook://tbapp/doubt"
                    )
                    DashboardActivity.start(pair.first as Context, bundle)
                }
            }
        }
    }

    suspend fun launchDeepLinkChannel() {
        // Each event is destructured from a pair of context and payload. A context that is not a
        // Context is passed on as null.
        for ((context, event) in DeeplinkModule.instance.channel) {
            when (event) {
                is TestQuestionActivityBundle ->
                    TestQuestionsActivity.start(context as? Context, event.keyTestId, event.keyFrom)
                is DoubtBundle -> {
                    DoubtActivity.start(context as? Context, event)
                }
            }
        }
    }

    suspend fun launchCaChannel() {
        for ((context, bundle) in CaModule.caChannelFlow) {
            when (bundle) {
                is CABundle -> {
                    val date = bundle.date
                    val currentAffairsBundle = CurrentAffairsStartBundleWrapper()
                    currentAffairsBundle.startTab = 2
                    currentAffairsBundle.shouldStartQuiz = true
                    // The pattern expects a two-digit year, then month and day, separated by
                    // hyphens.
                    currentAffairsBundle.date = DateFormatting.parseDate(date, "yy-MM-dd")
                    CurrentAffairsActivity.start(context as Context, currentAffairsBundle)
                }
            }
        }
    }

    // Logs the completion of the login module launch, with its failure if any
    object LaunchCompletionLogger : Function1<Throwable?, Unit> {
        override fun invoke(throwable: Throwable?) {
            // On normal completion the throwable is null, so the logged message ends in "null".
            Log.d(TAG, "initLoginModule: initLoginModule launch complete $throwable")
        }
    }
}
