/*
 * Turns navigation events from several module channels into activity starts, and also schedules
 * background work, checks whether a callback popup may be shown and builds test and link intents.
 * Each reader loop takes events whose first element is the Context to start from; the other
 * elements carry a payload and, for the legacy module, an action code that picks the screen. The
 * loops never return while their source stays open, so each runs in its own main-dispatcher
 * coroutine started by the numbered init functions. The object also keeps one pending
 * PassBottomSheetFragment in process-wide state until it is replaced or cleared.
 */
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
import android.net.Uri
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.core.NavigationUtils
import app.goalstate.AppCacheManager
import app.goalstate.AppPreferences
import app.course.helpers.TestSeriesSectionHelper
import app.pass.sheet.PassBottomSheetFragment
import app.zaltetia.ui.SettingsStore
import com.dornerio.tbapp.android.dailyquiz.attempt.DailyQuizAttemptActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.PostModuleNotesWorker
import com.dornerio.tbapp.base.utils.WorkManagerUtil
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.network.worker.NetworkChangeWorker
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

object TestLauncher {

    /**
     * Tag for the log line written by LaunchCompletionLogger.
     */
    private const val TAG = "TestLauncher"

    /**
     * Collects LegacyHolderModule.channel and does not return until that collection ends; each
     * event is a pair of a Context and a ResourceEntityModel, both read with safe casts.
     */
    suspend fun launchLegacyHolderChannel() {
        LegacyHolderModule.channel.collect { event ->
            val context = event.first as? Context
            val model = event.second as? ResourceEntityModel
            // Null when the second element is not a ResourceEntityModel or the model has no type,
            // and then the else branch is taken.
            val type = model?.type?.name
            // The "ALL" resource type opens the vault instead of a single course resource
            if (type == "ALL") {
                // Requires a non-null context; the !! throws otherwise.
                VaultActivity.start(context!!)
            } else {
                // This branch also needs a non-null type; a missing course id or name is passed on
                // as an empty string.
                CourseResourceActivity.start(context!!, type!!, model?.courseId.orEmpty(), model?.courseName.orEmpty())
            }
        }
    }

    /**
     * Receives from LegacyModule.actionChannel one element at a time; the for loop ends only when
     * the channel is closed. Each element is a triple of Context, payload and action code, and any
     * action not listed below is dropped.
     */
    suspend fun launchLegacyChannel() {
        for (event in LegacyModule.actionChannel) {
            val context = event.first as? Context
            // The launcher-based branches cast the payload with as? and start nothing when the
            // cast or the context is null; for example a START_EDUCATORS_ACTIVITY event whose
            // payload is a String opens no screen.
            when (event.third) {
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY -> {
                    context?.startActivity(Intent(context, DashboardActivity::class.java))
                }
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_FOR_BLOG -> {
                    val intent = Intent(context, DashboardActivity::class.java)
                    // Differs from the plain dashboard launch only by this string extra under
                    // OPEN_BLOG_FRAGMENT.
                    intent.putExtra("OPEN_BLOG_FRAGMENT", "OPEN_BLOG")
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER -> {
                    val intent = Intent(context, DashboardActivity::class.java)
                    // The flag's key is whatever CourseCatalog.remoteConfigKey holds, set to true.
                    intent.putExtra(CourseCatalog.remoteConfigKey, true)
                    (context as? DashboardActivity)?.finishAffinity()
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_CLEAR_TASK -> {
                    val intent = Intent(context, DashboardActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK removes every activity from the task the
                    // dashboard would join before starting it, so the dashboard is left as the
                    // only one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_COURSE_SELLING_ACTIVITY -> {
                    // A missing or non-String payload becomes an empty goal id, which the check
                    // below treats like a missing one, so no course screen opens.
                    val goalId = event.second as? String ?: ""
                    if (context != null && goalId.isNotEmpty())
                        VelviRaActivity.startCourse(
                            context,
                            goalId,
                            fromScreen = "Lesson"
                        )
                }
                LegacyModule.ACTIONS.START_EDUCATORS_ACTIVITY -> {
                    // All five EducatorActivityBundle fields are passed straight through; nothing
                    // is checked beyond the cast and the context.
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
                    // Opens the course screen with the bundle's course id, goal id and source.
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
                        // A null courseId in the bundle is passed as an empty string; parentType
                        // goes as a named argument.
                        SuperPromotedVideoLessonActivity.Launcher.start(
                            context,
                            bundle.goalId,
                            bundle.courseId.orEmpty(),
                            bundle.entityId,
                            parentType = bundle.parentType
                        )
                }
                LegacyModule.ACTIONS.START_ALL_COURSE_ACTIVITY -> {
                    val bundle = event.second as? AllCourseActivityBundle
                    if (bundle != null && context != null)
                        // Passes the bundle's goal, both banner images, tags and source in this
                        // order.
                        AllCoursesActivity.Launcher.start(
                            context,
                            bundle.goalId,
                            bundle.goalTitle,
                            bundle.courseLightBannerImage,
                            bundle.courseDarkBannerImage,
                            bundle.tags,
                            bundle.source
                        )
                }
                LegacyModule.ACTIONS.START_SAVED_NEW_ACTIVITY -> {
                    val intent = Intent(context, SavedNewsActivity::class.java)
                    context?.startActivity(intent)
                }
                LegacyModule.ACTIONS.START_EXAM_INFO_ACTIVITY -> {
                    // The payload's parentSlug and child pick the exam page to open.
                    val payload = event.second as? ExamInfoBundle
                    if (context != null && payload != null) {
                        ExamInfoActivity.start(
                            context, payload.parentSlug, payload.child
                        )
                    }
                }
                LegacyModule.ACTIONS.START_ONBOARDING_ACTIVITY -> {
                    if (context != null)
                        // Both flags are fixed here; nothing from the event's payload reaches
                        // onboarding.
                        OnboardingActivity.start(context, false, true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Collects EventBus.events; only pairs whose second element is a DoubtsBundle act, and every
     * other event is skipped.
     */
    suspend fun launchDoubtChannel() {
        EventBus.events.collect { pair ->
            when (pair.second) {
                is DoubtsBundle -> {
                    // The fresh Bundle carries only the handle_bottom_navigation link, so the
                    // dashboard is told which tab to show rather than given any doubt data.
                    val bundle = Bundle()
                    bundle.putString(
                        "handle_bottom_navigation",
                        "testbook://tbapp/doubt"
                    )
                    // Requires the first element to be a Context; this is a hard cast, not a safe
                    // one, so any other type throws.
                    DashboardActivity.start(pair.first as Context, bundle)
                }
            }
        }
    }

    suspend fun launchDeepLinkChannel() {
        // Each element is destructured into the sender and the event; the sender is passed on as a
        // nullable Context, and events of any other type are ignored.
        for ((context, event) in DeeplinkModule.channel) {
            when (event) {
                is TestQuestionActivityBundle ->
                    TestQuestionsActivity.start(context as? Context, event.keyTestId, event.keyFrom)
                is DoubtBundle -> {
                    // The whole DoubtBundle is handed over, unlike the test branch, which passes
                    // only the test id and source.
                    DoubtActivity.start(context as? Context, event)
                }
            }
        }
    }

    suspend fun launchCaChannel() {
        // Only CABundle elements start a screen; each is mapped onto a fresh
        // CurrentAffairsStartBundleWrapper.
        for ((context, bundle) in CaModule.getCaChannelFlow()) {
            when (bundle) {
                is CABundle -> {
                    val date = bundle.date
                    val currentAffairsBundle = CurrentAffairsStartBundleWrapper()
                    // Tab index and quiz flag are fixed, so every such event opens the same tab
                    // and goes straight to the quiz.
                    currentAffairsBundle.startTab = 2
                    currentAffairsBundle.shouldStartQuiz = true
                    // The bundle's date string is parsed with a two-digit year, month and day
                    // joined by hyphens.
                    currentAffairsBundle.date = DateFormatting.parseDateWithFormat(date, "yy-MM-dd")
                    // A hard cast, so the sender must be a Context.
                    CurrentAffairsActivity.start(context as Context, currentAffairsBundle)
                }
            }
        }
    }

    // Logs the completion of the login module launch, with its failure if any
    object LaunchCompletionLogger : Function1<Throwable?, Unit> {
        /**
         * Runs once when the login job finishes: the argument is null on normal completion, a
         * CancellationException on cancel, or the failure that ended it.
         */
        override fun invoke(throwable: Throwable?) {
            Log.d(TAG, "initLoginModule: initLoginModule launch complete $throwable")
        }
    }

    /**
     * One slot for the whole process: setting replaces any earlier handler, passing null clears
     * it, and the reference is kept until then.
     */
    private var pendingHandler: PassBottomSheetFragment? = null

    fun setPendingHandler(handler: PassBottomSheetFragment?) {
        pendingHandler = handler
    }

    fun getPendingHandler(): PassBottomSheetFragment? = pendingHandler

    /**
     * Schedules the network-change work first, then the post-module-notes work; both are one-time
     * requests that wait for a connected network.
     */
    fun scheduleAllWork(context: Context) {
        scheduleNetworkChangeWork(context)
        schedulePostModuleNotesWork(context)
    }

    /**
     * Runs PostModuleNotesWorker no sooner than 30 seconds after scheduling and only once a
     * network is connected.
     */
    private fun schedulePostModuleNotesWork(context: Context) {
        val pmnConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val pnRequest = OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java)
                .setConstraints(pmnConstraints)
                .setInitialDelay(30, TimeUnit.SECONDS)
                .addTag(WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.getTag())
                .build()
        // Hands the request to WorkManagerUtil together with the POST_MODULE_NOTES worker type's
        // name, false and null.
        WorkManagerUtil
                .enqueueIfNotActive(pnRequest, context, WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.name, false, null)
    }

    /**
     * Runs NetworkChangeWorker as soon as a network is connected; the 1 ms delay is all that
     * separates it from an immediate start.
     */
    fun scheduleNetworkChangeWork(context: Context) {
        val networkConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val netChangeRequest = OneTimeWorkRequest.Builder(NetworkChangeWorker::class.java)
                .setConstraints(networkConstraints)
                .setInitialDelay(1, TimeUnit.MILLISECONDS)
                .addTag(WorkManagerUtil.WorkerTypes.NETWORK_CHANGE.getTag())
                .build()
        // Hands the request over in the same way as the notes work, under the NETWORK_CHANGE name.
        WorkManagerUtil
                .enqueueIfNotActive(netChangeRequest, context, WorkManagerUtil.WorkerTypes.NETWORK_CHANGE.name, false, null)
    }

    // Each of these starts its job on the main dispatcher
    fun launchSavedValtaRa() { CoroutineScope(Dispatchers.Main).launch { initSavedValtaRa() } }
    /**
     * Each call builds a new scope with its own job that nothing else holds, so calling any of
     * these twice starts a second job running next to the first.
     */
    fun launchScholarshipValtaRa() { CoroutineScope(Dispatchers.Main).launch { initScholarshipValtaRa() } }
    fun launchSelectValtaRa() { CoroutineScope(Dispatchers.Main).launch { selectValtaRaLaunch() } }
    fun launchStudyValtaRa() { CoroutineScope(Dispatchers.Main).launch { studyValtaRaLaunch() } }
    fun launchSuperChannel() { CoroutineScope(Dispatchers.Main).launch { runSuperChannelSuspendLambda() } }
    fun launchTestChannel() { CoroutineScope(Dispatchers.Main).launch { runTestChannelSuspendLambda() } }
    fun launchPdfChannel() { CoroutineScope(Dispatchers.Main).launch { PdfLaunchCoroutine() } }
    fun launchCourseModuleRoute() { CoroutineScope(Dispatchers.Main).launch { routeCourseModules() } }
    fun launchDoubtModuleRoute() { CoroutineScope(Dispatchers.Main).launch { routeDoubtModules() } }
    fun launchPassModuleRoute() { CoroutineScope(Dispatchers.Main).launch { routePassModules() } }
    fun launchObreDexChannel() { CoroutineScope(Dispatchers.Main).launch { ObreDexChannelHandler().handle() } }
    fun launchTestSeriesChannel() { CoroutineScope(Dispatchers.Main).launch { TestSeriesChannelHandler().handle() } }
    fun launchBaseUiChannel() { CoroutineScope(Dispatchers.Main).launch { BaseUiChannelHandler().handle() } }
    // Daily quiz attempts come on the test channel and the callback popup on the super channel:
    // these two add one more receiver to those channels (each event still reaches exactly one
    // receiver, all handling it alike). Search and all-quiz tests come as the test series module's
    // actions, which the handler launchTestSeriesChannel starts already takes; those actions are a
    // shared flow that every collector receives, so these two start no second handler (each would
    // open every screen once more).
    fun launchDailyQuizChannel() { CoroutineScope(Dispatchers.Main).launch { runTestChannelSuspendLambda() } }
    fun launchCallbackPopupChannel() { CoroutineScope(Dispatchers.Main).launch { runSuperChannelSuspendLambda() } }
    fun launchSearchQuizChannel() = Unit
    fun launchQuizListChannel() = Unit
    fun launchLoginValtaRa() {
        // The only launcher that keeps the returned Job, and it does so to attach the completion
        // logger.
        CoroutineScope(Dispatchers.Main).launch { LoginValtaRaJob() }
            .invokeOnCompletion(LaunchCompletionLogger)
    }
    fun launchMasterclassValtaRa() { CoroutineScope(Dispatchers.Main).launch { MasterclassValtaRaJob() } }
    fun launchOnboardingValtaRa() { CoroutineScope(Dispatchers.Main).launch { OnboardingValtaRaJob() } }
    fun launchPaymentValtaRa() { CoroutineScope(Dispatchers.Main).launch { PaymentValtaRaJob() } }
    fun launchReferralValtaRa() { CoroutineScope(Dispatchers.Main).launch { ReferralValtaRaJob() } }

    /**
     * The application starts every channel job through these, once, in this order. The first
     * starts the five channels this object reads itself, each in its own coroutine because each
     * loop suspends until its channel closes; each later one starts one job above, in the order
     * they are declared.
     */
    fun initFirstChannel() {
        // Each loop gets a separate scope, so one loop failing does not cancel the other four
        // through a shared parent job.
        CoroutineScope(Dispatchers.Main).launch { launchLegacyHolderChannel() }
        CoroutineScope(Dispatchers.Main).launch { launchLegacyChannel() }
        CoroutineScope(Dispatchers.Main).launch { launchDoubtChannel() }
        CoroutineScope(Dispatchers.Main).launch { launchDeepLinkChannel() }
        CoroutineScope(Dispatchers.Main).launch { launchCaChannel() }
    }
    /**
     * The expression bodies just forward, so each numbered init adds nothing to the launcher it
     * calls.
     */
    fun initSecondChannel() = launchSavedValtaRa()
    fun initThirdChannel() = launchScholarshipValtaRa()
    fun initFourthChannel() = launchSelectValtaRa()
    fun initFifthChannel() = launchStudyValtaRa()
    fun initSixthChannel() = launchSuperChannel()
    fun initSeventhChannel() = launchTestChannel()
    fun initEighthChannel() = launchPdfChannel()
    fun initNinthChannel() = launchCourseModuleRoute()
    fun initTenthChannel() = launchDoubtModuleRoute()
    fun initEleventhChannel() = launchPassModuleRoute()
    /**
     * This one and the next two build a new handler object on every call, so no handler state is
     * shared between calls.
     */
    fun initTwelfthChannel() = launchObreDexChannel()
    fun initThirteenthChannel() = launchTestSeriesChannel()
    fun initFourteenthChannel() = launchBaseUiChannel()
    fun initFifteenthChannel() = launchDailyQuizChannel()
    fun initSixteenthChannel() = launchCallbackPopupChannel()
    fun initSeventeenthChannel() = launchSearchQuizChannel()
    fun initEighteenthChannel() = launchQuizListChannel()
    fun initNineteenthChannel() = launchLoginValtaRa()
    fun initTwentiethChannel() = launchMasterclassValtaRa()
    fun initTwentyFirstChannel() = launchOnboardingValtaRa()
    fun initTwentySecondChannel() = launchPaymentValtaRa()
    fun initTwentyThirdChannel() = launchReferralValtaRa()

    /**
     * Signing out: every stored session value, cache and user record is wiped.
     */
    fun clearSession(context: Context) {
        AppCacheManager.clearAll(context)
    }

    /**
     * Three checks in order: the goal id being a key in the store's states blocks the popup, and a
     * null store skips this check; then no stored shown data, or an empty list, allows it;
     * otherwise the first entry for the goal decides.
     */
    fun checkPopupEligible(goalId: String, settingsStore: SettingsStore?): Boolean {
        val shownFlags = settingsStore?.getStates()
        if (shownFlags != null && shownFlags.containsKey(goalId)) {
            return false
        }
        val shownList = AppPreferences.getSuperRequestCallbackPopupShownData()
        if (shownList.isNullOrEmpty()) {
            return true
        }
        for (shownData in shownList) {
            if (shownData.goalId == goalId) {
                // Eligible while fewer than three showings are recorded: a count of 2 returns true
                // and a count of 3 returns false. Later entries with the same goal id are never
                // looked at.
                return shownData.popupShownCount < 3
            }
        }
        // A goal with no stored entry counts as never shown.
        return true
    }

    fun launchDailyQuizAttempt(context: Context, dailyQuizAttemptActivityParams: DailyQuizAttemptActivityParamsForNewInterface) {
        // Passes the params through unchanged; nothing is read or checked here.
        DailyQuizAttemptActivity.start(context, dailyQuizAttemptActivityParams)
    }

    /**
     * Opens the test as a free quiz with source Search; a test with no course sends an empty
     * parent_id.
     */
    fun launchSearchTest(context: Context, testSeriesSectionTest: TestSeriesSectionTest) {
        val testIntent = Intent(context, TestAttemptActivity::class.java)
        testIntent.putExtra("test_id", testSeriesSectionTest.id)
        testIntent.putExtra("is_quiz", true)
        val courseIdSearch: String = testSeriesSectionTest.course?.id ?: ""
        testIntent.putExtra("parent_id", courseIdSearch)
        testIntent.putExtra("is_free", true)
        testIntent.putExtra("is_super", testSeriesSectionTest.isSuper)
        testIntent.putExtra("goal_id", testSeriesSectionTest.goalId)
        testIntent.putExtra("goal_title", testSeriesSectionTest.goalTitle)
        testIntent.putExtra("from", "Search")
        context.startActivity(testIntent)
    }

    /**
     * The same extras as the search launch except for the missing parent_id, with All Quizzes as
     * the source.
     */
    fun launchAllQuizzesTest(context: Context, testSeriesSectionTest: TestSeriesSectionTest) {
        val testIntent = Intent(context, TestAttemptActivity::class.java)
        testIntent.putExtra("test_id", testSeriesSectionTest.id)
        testIntent.putExtra("is_quiz", true)
        testIntent.putExtra("is_free", true)
        testIntent.putExtra("is_super", testSeriesSectionTest.isSuper)
        testIntent.putExtra("goal_id", testSeriesSectionTest.goalId)
        testIntent.putExtra("goal_title", testSeriesSectionTest.goalTitle)
        testIntent.putExtra("from", "All Quizzes")
        context.startActivity(testIntent)
    }

    /**
     * Two paths: a series of type QUIZ opens TestAttemptActivity and returns, while any other
     * type, null included, opens TestQuestionsActivity.
     */
    fun launchBundleTest(context: Context, bundle: TestQuestionsActivityBundle) {
        val testSeries = bundle.testSeries
        val from = bundle.label
        if (testSeries.type != null && testSeries.type == "QUIZ") {
            val from2: String
            val isFree: Boolean
            // The QUIZ screen takes the free flag from the series and reports QUIZ; any other
            // screen forces free to true and reports Live Tests.
            if (testSeries.screen == "QUIZ") {
                testSeries.isLive
                isFree = testSeries.isFree
                from2 = "QUIZ"
            } else {
                isFree = true
                from2 = "Live Tests"
            }
            // parent_type is EXAM_SCREEN_QUIZ only when the series came from that screen, and an
            // empty string in every other case.
            val fromParentType = if (testSeries.from == "EXAM_SCREEN_QUIZ") "EXAM_SCREEN_QUIZ" else ""
            val testIntent = Intent(context, TestAttemptActivity::class.java)
            testIntent.putExtra("test_id", testSeries.id)
            testIntent.putExtra("is_quiz", true)
            testIntent.putExtra("parent_id", testSeries.course.id)
            testIntent.putExtra("parent_type", fromParentType)
            testIntent.putExtra("is_free", isFree)
            testIntent.putExtra("from", from2)
            testIntent.putExtra("is_super", testSeries.isSuper)
            testIntent.putExtra("goal_id", testSeries.goalId)
            testIntent.putExtra("goal_title", testSeries.goalTitle)
            // The bundle's label travels under label on both paths, separate from the from extra.
            testIntent.putExtra("label", from)
            context.startActivity(testIntent)
            // Without this return the test-questions intent below would also be built and started.
            return
        }
        val testSeriesId = testSeries.id
        // A series with no test section sends an empty category.
        val testSection = testSeries.testSection ?: ""
        // The converted test model is carried under show_test_data next to the raw id.
        val test = TestSeriesSectionHelper.toTestModel(testSeries)
        val i = Intent(context, TestQuestionsActivity::class.java)
        i.putExtra("test_id", testSeriesId)
        i.putExtra("show_instructions", bundle.showInstructions)
        i.putExtra("show_test_data", test)
        i.putExtra("category", testSection)
        i.putExtra("is_super", testSeries.isSuper)
        i.putExtra("goal_id", testSeries.goalId)
        i.putExtra("goal_title", testSeries.goalTitle)
        // Live takes precedence: a live series from the main exam screen is reported as Live Test
        // Banner, and a series that is neither gets no from extra at all.
        if (testSeries.isLive) {
            i.putExtra("from", "Live Test Banner")
        } else if (testSeries.from == "Main Exam Screen Test") {
            i.putExtra("from", "Main Exam Screen Test")
        }
        // With no selected exam the last-attempted value is looked up for an empty exam name.
        val selectedExam = AppPreferences.getSelectedExam() ?: ""
        i.putExtra("test_activity_spec_exam", AppPreferences.getLastAttemptedExamValue(selectedExam))
        i.putExtra("test_activity_spec_exam_exam_screen", testSeries.examName)
        // The four parent product extras are sent only when the category is exactly Test Series.
        if (testSeries.parentProductCategory == "Test Series") {
            i.putExtra("parent_product_category", testSeries.parentProductCategory)
            i.putExtra("parent_product_name", testSeries.parentProductName)
            i.putExtra("parent_product_id", testSeries.parentProductId)
            i.putExtra("parent_product_type", testSeries.parentProductType)
        }
        i.putExtra("label", from)
        context.startActivity(i)
    }

    /**
     * A null link becomes an empty string, while the context must not be null because of the !!.
     */
    fun buildNavigationIntent(link: String?, context: Context?): Intent = buildLinkIntent(link.orEmpty(), context!!)

    private fun buildLinkIntent(link: String, context: Context): Intent {
        // Ordinary links become a VIEW intent limited to this app's package, so only its own
        // activities can take them. Deep links go to RouterActivity with the link under branch and
        // a new session forced.
        return if (!NavigationUtils.isDeepLink(link)) {
            Intent("android.intent.action.VIEW", Uri.parse(link)).setPackage(context.applicationContext.packageName)
        } else {
            Intent(context, RouterActivity::class.java)
                    .putExtra("branch", link)
                    .putExtra("branch_force_new_session", true)
                    .setPackage(context.applicationContext.packageName)
        }
    }
}
