package app.valtara

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.binding.vars.LoginModuleApp
import app.core.NavigationUtils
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
import com.dornerio.tbapp.test.TestQuestionsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

object TestLauncher {

    private val TAG = LoginModuleApp::class.java.simpleName
    /**
     * This single holder is shared process-wide; setting a new handler replaces the previous one,
     * and null clears it.
     */
    private var pendingHandler: PassBottomSheetFragment? = null

    fun setPendingHandler(handler: PassBottomSheetFragment?) {
        pendingHandler = handler
    }

    fun getPendingHandler(): PassBottomSheetFragment? = pendingHandler

    /**
     * Both jobs are enqueued through enqueueIfNotActive under their worker-type names, so calling
     * this repeatedly does not queue duplicates while one is still active.
     */
    fun scheduleAllWork(context: Context) {
        scheduleNetworkChangeWork(context)
        schedulePostModuleNotesWork(context)
    }

    private fun schedulePostModuleNotesWork(context: Context) {
        val pmnConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val pnRequest = OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java)
                .setConstraints(pmnConstraints)
                .setInitialDelay(30, TimeUnit.SECONDS)
                .addTag(WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.tag)
                .build()
        WorkManagerUtil
                .enqueueIfNotActive(pnRequest, context, WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.name, false, null)
    }

    fun scheduleNetworkChangeWork(context: Context) {
        val networkConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val netChangeRequest = OneTimeWorkRequest.Builder(NetworkChangeWorker::class.java)
                .setConstraints(networkConstraints)
                .setInitialDelay(1, TimeUnit.MILLISECONDS)
                .addTag(WorkManagerUtil.WorkerTypes.NETWORK_CHANGE.tag)
                .build()
        WorkManagerUtil
                .enqueueIfNotActive(netChangeRequest, context, WorkManagerUtil.WorkerTypes.NETWORK_CHANGE.name, false, null)
    }

    // Each of these starts its job on the main dispatcher
    fun launchSavedValtaRa() { CoroutineScope(Dispatchers.Main).launch { SavedValtaRaCoroutine() } }
    fun launchScholarshipValtaRa() { CoroutineScope(Dispatchers.Main).launch { ScholarshipValtaRaCoroutine() } }
    fun launchSelectValtaRa() { CoroutineScope(Dispatchers.Main).launch { SelectValtaRaLaunch() } }
    fun launchStudyValtaRa() { CoroutineScope(Dispatchers.Main).launch { StudyValtaRaLaunch() } }
    fun launchSuperChannel() { CoroutineScope(Dispatchers.Main).launch { SuperChannelSuspendLambda() } }
    fun launchTestChannel() { CoroutineScope(Dispatchers.Main).launch { TestChannelSuspendLambda() } }
    fun launchPdfChannel() { CoroutineScope(Dispatchers.Main).launch { PdfLaunchCoroutine() } }
    fun launchCourseModuleRoute() { CoroutineScope(Dispatchers.Main).launch { CourseModuleRouteJob() } }
    fun launchDoubtModuleRoute() { CoroutineScope(Dispatchers.Main).launch { DoubtModuleRouteJob() } }
    fun launchPassModuleRoute() { CoroutineScope(Dispatchers.Main).launch { PassModuleRouteJob() } }
    fun launchObreDexChannel() { CoroutineScope(Dispatchers.Main).launch { ObreDexChannelHandler() } }
    fun launchTestSeriesChannel() { CoroutineScope(Dispatchers.Main).launch { TestSeriesChannelHandler() } }
    fun launchBaseUiChannel() { CoroutineScope(Dispatchers.Main).launch { BaseUiChannelHandler() } }
    fun launchDeepLinkChannel() { CoroutineScope(Dispatchers.Main).launch { DeepLinkChannelJob() } }
    fun launchDailyQuizChannel() { CoroutineScope(Dispatchers.Main).launch { DailyQuizChannelJob() } }
    fun launchCallbackPopupChannel() { CoroutineScope(Dispatchers.Main).launch { CallbackPopupChannelJob() } }
    fun launchSearchQuizChannel() { CoroutineScope(Dispatchers.Main).launch { SearchQuizChannelJob() } }
    fun launchQuizListChannel() { CoroutineScope(Dispatchers.Main).launch { QuizListChannelJob() } }
    fun launchLoginValtaRa() {
        // Only the login channel registers a completion handler, which runs whether the job
        // finishes normally, fails or is cancelled.
        CoroutineScope(Dispatchers.Main).launch { LoginValtaRaJob() }
            .invokeOnCompletion(LoginValtaRaCompletion)
    }
    fun launchMasterclassValtaRa() { CoroutineScope(Dispatchers.Main).launch { MasterclassValtaRaJob() } }
    fun launchOnboardingValtaRa() { CoroutineScope(Dispatchers.Main).launch { OnboardingValtaRaJob() } }
    fun launchPaymentValtaRa() { CoroutineScope(Dispatchers.Main).launch { PaymentValtaRaJob() } }
    fun launchReferralValtaRa() { CoroutineScope(Dispatchers.Main).launch { ReferralValtaRaJob() } }

    /**
     * A goal is eligible unless the settings store already has an entry for it or its recorded
     * show count has reached 3. With no store, no stored list, or no record for the goal, the
     * result is true.
     */
    private fun isPopupEligible(goalId: String, settingsStore: SettingsStore?): Boolean {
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
                // The first record matching the goal decides; later duplicates for the same goal
                // are never read. A count of 2 allows one more showing, and 3 or more blocks it.
                return shownData.popupShownCount < 3
            }
        }
        return true
    }

    private fun startDailyQuizAttemptActivity(context: Context, dailyQuizAttemptActivityParams: DailyQuizAttemptActivityParamsForNewInterface) {
        DailyQuizAttemptActivity.start(context, dailyQuizAttemptActivityParams)
    }

    private fun launchTestFromSearch(context: Context, testSeriesSectionTest: TestSeriesSectionTest) {
        val testIntent = Intent(context, TestAttemptActivity::class.java)
        testIntent.putExtra("test_id", testSeriesSectionTest.id)
        testIntent.putExtra("is_quiz", true)
        // A test with no course is sent with an empty parent id, not a missing extra; the
        // all-quizzes path below omits parent_id entirely.
        val courseIdSearch: String = testSeriesSectionTest.course?.id ?: ""
        testIntent.putExtra("parent_id", courseIdSearch)
        testIntent.putExtra("is_free", true)
        testIntent.putExtra("is_super", testSeriesSectionTest.isSuper)
        testIntent.putExtra("goal_id", testSeriesSectionTest.goalId)
        testIntent.putExtra("goal_title", testSeriesSectionTest.goalTitle)
        testIntent.putExtra("from", "Search")
        context.startActivity(testIntent)
    }

    private fun launchTestFromAllQuizzes(context: Context, testSeriesSectionTest: TestSeriesSectionTest) {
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

    private fun launchTestFromBundle(context: Context, bundle: TestQuestionsActivityBundle) {
        val testSeries = bundle.testSeries
        val from = bundle.label
        // Quiz-type tests open TestAttemptActivity and return early; every other type, including a
        // null type, falls through to TestQuestionsActivity below.
        if (testSeries.type != null && testSeries.type == "QUIZ") {
            val from2: String
            val isFree: Boolean
            // Only tests whose screen is also "QUIZ" keep their own free flag; quizzes reached
            // from any other screen are always sent as free and tagged "Live Tests".
            if (testSeries.screen == "QUIZ") {
                testSeries.isLive
                isFree = testSeries.isFree
                from2 = "QUIZ"
            } else {
                isFree = true
                from2 = "Live Tests"
            }
            // Only the exact value "EXAM_SCREEN_QUIZ" is forwarded as parent_type; any other
            // origin sends an empty string rather than omitting the extra.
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
            testIntent.putExtra("label", from)
            context.startActivity(testIntent)
            return
        }
        val testSeriesId = testSeries.id
        val testSection = testSeries.testSection ?: ""
        val test = TestSeriesSectionHelper.convertToTest(testSeries)
        val i = Intent(context, TestQuestionsActivity::class.java)
        i.putExtra("test_id", testSeriesId)
        i.putExtra("show_instructions", bundle.showInstructions)
        i.putExtra("show_test_data", test)
        i.putExtra("category", testSection)
        i.putExtra("is_super", testSeries.isSuper)
        i.putExtra("goal_id", testSeries.goalId)
        i.putExtra("goal_title", testSeries.goalTitle)
        // The live flag takes precedence over the exam-screen origin, so a live test from the main
        // exam screen is still tagged "Live Test Banner". When neither holds, no "from" extra is
        // set at all.
        if (testSeries.isLive) {
            i.putExtra("from", "Live Test Banner")
        } else if (testSeries.from == "Main Exam Screen Test") {
            i.putExtra("from", "Main Exam Screen Test")
        }
        // A missing selected exam is looked up as the empty string, so the last-attempted lookup
        // always receives a non-null key.
        val selectedExam = AppPreferences.getSelectedExam() ?: ""
        i.putExtra("test_activity_spec_exam", AppPreferences.getLastAttemptedExamValue(selectedExam))
        i.putExtra("test_activity_spec_exam_exam_screen", testSeries.examName)
        // The parent product extras are only attached for the "Test Series" category, so receivers
        // see them absent rather than empty for other categories.
        if (testSeries.parentProductCategory == "Test Series") {
            i.putExtra("parent_product_category", testSeries.parentProductCategory)
            i.putExtra("parent_product_name", testSeries.parentProductName)
            i.putExtra("parent_product_id", testSeries.parentProductId)
            i.putExtra("parent_product_type", testSeries.parentProductType)
        }
        i.putExtra("label", from)
        context.startActivity(i)
    }

    private fun buildLinkIntent(link: String, context: Context): Intent {
        // Plain links are opened as a VIEW intent restricted to this app's own package, so no
        // other app can resolve them. Deep links instead go through RouterActivity, which is asked
        // to force a fresh session.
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
