/*
 * Consumes (context, params) pairs from the super module's channel and opens the screen, sheet or
 * deep link that the params type calls for. A pair is handled only when its first element is a
 * Context, and the if/else chain lets only the first matching params type act. Plain screens open
 * through each activity's static start or launch helper. Dialog-style fragments are shown only on
 * a live BaseActivity whose fragment manager has not saved state, and any exception is sent to
 * Crashlytics. Pairs are handled one at a time, so a slow branch holds back every later pair.
 */
package app.valtara

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.lorsarix.CurriculumDownloadSheet
import app.lorsarix.RequestCallbackFragment
import app.lorsarix.SuperReCallBackSuccessParams
import app.zaltetia.ui.SettingsStore
import app.zaltetia.ui.SuperModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.SuperAllCoursesActivityParams
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.params.SuperPitchDeeplinkParams
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.ChangeSuperTabModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRequestCallback
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import de.greenrobot.event.EventBus

// Routes each (context, params) pair received on the super module channel to the matching screen.
internal suspend fun runSuperChannelSuspendLambda() {
    for (pair in SuperModule.getChannel()) {
        val weakContext = pair.first
        val any = pair.second
        // A first element that is not a Context drops the whole pair without logging, so none of
        // the branches below ever casts a non-Context.
        if (weakContext is Context) {
            if (any is DoubtsActivityParams) {
                DoubtsActivity.start(
                    weakContext,
                    any.doubtBundle,
                    any.doubtAnalysisInformation,
                    true,
                    any.doubtGoalBundle,
                    any.isSuper
                )
            } else if (any is GoalRequestCallback) {
                val application = SuperModule.application
                // The safe cast gives null when the application is not a SettingsStore, and that
                // null is passed as it is to the eligibility check.
                val obj = application as? SettingsStore
                if (TestLauncher.checkPopupEligible(any.goalId, obj)) {
                    // The callback sheet is always opened with the fixed screen name "Home" and an
                    // empty extra, whatever screen sent the request.
                    val start = RequestCallbackFragment.newInstance(
                        goalId = any.goalId,
                        screen = "Home",
                        extra = ""
                    )
                    if (start != null) {
                        // Any exception from the checks or from show is caught here and recorded,
                        // so one failed dialog does not end the channel loop.
                        try {
                            (weakContext as? Context)?.let { w ->
                                if (w is BaseActivity) {
                                    // Showing a dialog on a finishing activity, or after the
                                    // fragment manager has saved state (checked through isStateSaved), can
                                    // throw, so both are checked before show.
                                    if (!w.isFinishing() && w.getSupportFragmentManager() != null && !w.getSupportFragmentManager().isStateSaved) {
                                        start.show(
                                            w.getSupportFragmentManager(),
                                            "RequestCallbackFragment"
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("app was crashing - ", "But Prevented")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            } else if (any is SuperReCallBackSuccessParams) {
                // Missing goal id or title become empty strings, so the sheet never gets null for
                // those two values.
                val start2 = CurriculumDownloadSheet.newInstance(
                    any.goalId ?: "",
                    any.goalTitle ?: "",
                    any.curriculumItem
                )
                if (start2 != null) {
                    try {
                        (weakContext as? Context)?.let { w ->
                            if (w is BaseActivity) {
                                // This uses the same guard as the callback sheet: a finishing
                                // activity or a fragment manager with saved state skips the sheet
                                // silently.
                                if (!w.isFinishing() && w.getSupportFragmentManager() != null && !w.getSupportFragmentManager().isStateSaved) {
                                    start2.show(
                                        w.getSupportFragmentManager(),
                                        "RequestACallSuccessFragment"
                                    )
                                }
                            }
                        }
                    } catch (e2: Exception) {
                        Log.e("app was crashing - ", "But Prevented")
                        FirebaseCrashlytics.getInstance().recordException(e2)
                    }
                }
            } else if (any is UserLibraryBundle) {
                // The match is exact and case-sensitive: only "Lesson" opens ZalsaTixActivity. Any
                // other type, including "lesson" or null, sends the whole bundle to VaultActivity.
                if (any.type == "Lesson") {
                    ZalsaTixActivity.launch(weakContext)
                } else {
                    VaultActivity.startWithBundle(weakContext, any)
                }
            } else if (any is SelvoLiaBundle) {
                SelvoLiaActivity.launch(weakContext, any)
            } else if (any is ZaltetiaFragmentParams) {
                val selectedTab: String? = any.selectedTab
                // Null and "" are treated alike. For example, selectedTab "" with isMultiApp false
                // opens the dashboard, while selectedTab "notes" skips to GalraVelActivity below.
                if (selectedTab == null || selectedTab.isEmpty()) {
                    if (!any.isMultiApp) {
                        // The dashboard reads the goal from these three bundle keys, so renaming a
                        // key here must match the receiving screen.
                        val bundle = Bundle()
                        bundle.putString("goal_id", any.goalId)
                        bundle.putString("goal_title", any.goalTitle)
                        bundle.putString("instance_from", any.from)
                        DashboardActivity.start(weakContext, bundle)
                    } else {
                        // In the multi-app setup the super tab is switched through an event instead.
                        EventBus.getDefault().post(ChangeSuperTabModel())
                    }
                } else {
                    // This branch is reached only with a non-empty tab, and null goal id or title
                    // are replaced by empty strings.
                    GalraVelActivity.start(
                        weakContext,
                        any.goalId.orEmpty(),
                        any.goalTitle.orEmpty(),
                        any.selectedTab
                    )
                }
            } else if (any is SuperAllCoursesActivityParams) {
                AllCoursesActivity.start(
                    weakContext,
                    any.goalId,
                    any.goalTitle,
                    any.pitchLightImage,
                    any.pitchDarkImage,
                    any.selectedCoursesFilterKey,
                    any.from
                )
            } else if (any is DalteViaActivityParams) {
                DalteViaActivity.start(
                    weakContext,
                    any.courseId,
                    any.goalId,
                    any.from
                )
            } else if (any is SuperPitchDeeplinkParams) {
                val deeplink: String? = any.deeplink
                // The deeplink may be null here and is passed to the intent builder unchanged.
                val buildNavigationIntent =
                    TestLauncher.buildNavigationIntent(deeplink, weakContext as Context?)
                try {
                    // Only ActivityNotFoundException is caught. Any other exception from
                    // startActivity leaves the loop and ends this function.
                    weakContext.startActivity(buildNavigationIntent)
                } catch (e3: ActivityNotFoundException) {
                    FirebaseCrashlytics.getInstance().recordException(e3)
                }
            }
        }
    }
}
