/*
 * Runs a test or quiz attempt inside one activity by copying launch extras into the shared
 * TestAttemptViewModel's attempt details, observing its LiveData and swapping fragments in the
 * binding.N container as results arrive. The path is onCreate, then handleLaunchIntent, which
 * either forwards a quiz to TestModule and finishes, or calls init to create the view model, fill
 * it, attach observers and pick the first fragment. Screen changes are driven by StateData results
 * whose source string processState matches against the same strings this activity passes to
 * getStateData. PYP tests without access lead to a pass bottom sheet, and the payment callbacks
 * inherited from BasePaymentActivity lead back to the attempt screen.
 */
package com.dornerio.tbapp.revampedTest

import android.os.Bundle
import android.content.Intent
import android.util.Log
import android.util.Pair
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding4.TestAttemptBaseBinding
import app.goalstate.AppPreferences
import app.question.html.TestAttemptViewModel
import app.pass.sheet.PassBottomSheetFragment
import app.normefen.NormeFenFragment
import app.normefen.TestTypeQuizAttemptViewPagerFragment
import app.testbook.instructions.TestInstructionsFragment
import app.test.CountDownTimerViewModel
import app.test.TestModule
import testscreen.TestFragment
import testattempt.ui.TestAttemptFragment
import reportquestion.ui.ReportQuestionDialogFragment
import app.image.ToastUtils
import analytics.attributes.UserProfileSummary
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.FirebaseAnalyticsHelper
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.PypPassAlertEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import java.util.Date

/**
 * Extends BasePaymentActivity so the pass bottom sheet's purchase flow returns here through the
 * overridden payment callbacks at the end of the class.
 */
class TestAttemptActivity : BasePaymentActivity() {

    companion object

    /**
     * Assigned only when a "source_quiz_overview_fragment" state arrives; onBackPressed checks
     * isInitialized, so assigning it changes who handles back.
     */
    private lateinit var quizAttemptFragment: TestTypeQuizAttemptViewPagerFragment

    /**
     * Assigned on every non-ASM call to showTestAttemptScreen, each time with a new fragment; back
     * presses are delegated to it unless quizAttemptFragment is set.
     */
    private lateinit var testAttemptFragment: TestAttemptFragment

    private lateinit var normeFenFragment: NormeFenFragment
    private lateinit var testPreInstructionFragment: TestFragment
    private lateinit var testInstructionFragment: TestInstructionsFragment
    /**
     * Scoped to this activity through ViewModelProvider(this); it must be assigned in
     * initViewModel before any other init step reads it.
     */
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    /**
     * Set in onCreate before any fragment transaction, because every transaction targets
     * binding.N.id.
     */
    private lateinit var binding: TestAttemptBaseBinding

    /**
     * For a test, a PYP test that is not accessible goes straight to the instructions fragment,
     * while every other test asks for state with source "source_activity_screen" and lets
     * processState choose the screen. The quiz check is a separate if, so details marked as both
     * test and quiz run both branches and add two fragments.
     */
    private fun initFragment() {
        if (testAttemptSharedViewModel.getTestAttemptDetails().isTest()) {
            if (testAttemptSharedViewModel.getTestAttemptDetails().isFromPYP()) {
                if (!testAttemptSharedViewModel.getTestAttemptDetails().isPYPTestAccessible()) {
                    testInstructionFragment = TestInstructionsFragment.newInstance(
                        testAttemptSharedViewModel.getTestAttemptDetails().getTestId(),
                        testAttemptSharedViewModel.getTestAttemptDetails().isFromPYP(),
                        testAttemptSharedViewModel.getTestAttemptDetails().getPdfId(),
                        testAttemptSharedViewModel.getTestAttemptDetails().isPYPPDFAvailable(),
                        true,
                        testAttemptSharedViewModel.getTestAttemptDetails().isSuper(),
                        false
                    )
                    // add, not replace, so this fragment sits on top of whatever the container
                    // already holds; a later replace in showTestAttemptScreen removes it.
                    supportFragmentManager.beginTransaction()
                        .add(binding.N.id, testInstructionFragment, "TestInstructionsFragment")
                        .commit()
                } else
                    testAttemptSharedViewModel.getStateData("source_activity_screen", true)

            } else
                testAttemptSharedViewModel.getStateData("source_activity_screen", true)

        }

        if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz()) {
            normeFenFragment = NormeFenFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(binding.N.id, normeFenFragment, "NormeFenFragment")
                .commit()
        }
    }

    /**
     * Order matters: the view model must exist before it is filled, and the details must be filled
     * before observeViewModel and initFragment read flags such as isTest, isQuiz and isFromPYP.
     * Observers are attached before initFragment triggers any state request.
     */
    private fun init() {
        initViewModel()
        populateViewModelFromIntent()
        observeViewModel()
        initFragment()
    }


    /**
     * Content view and binding are set before handleLaunchIntent, since init can reach
     * initFragment, which commits transactions into binding.N.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, com.dornerio.tbapp.test.R.layout.activity_test_attempt_layout)
        // Keeps the display awake for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        handleLaunchIntent()
    }

    /**
     * Obtaining CountDownTimerViewModel here creates it in this activity's ViewModelStore.
     */
    private fun initViewModel() {
        testAttemptSharedViewModel = ViewModelProvider(this).get(TestAttemptViewModel::class.java)
        val countDownViewModel = ViewModelProvider(this).get(CountDownTimerViewModel::class.java)
    }

    /**
     * The pass sheet is shown only when the PYP test is not accessible and the global pass expiry
     * is not in the future. Example: accessible false and expiry null gives isFutureDate false, so
     * the sheet appears; accessible false with a future expiry opens the attempt screen.
     */
    private fun checkTestAccess() {
        if (!testAttemptSharedViewModel.getTestAttemptDetails().isPYPTestAccessible() && !isFutureDate(AppPreferences.getGlobalPassExpiryDate())) {
            showPassBottomSheet()
        } else {
            showTestAttemptScreen()
        }
    }

    /**
     * A missing extras bundle or a missing "is_quiz" key counts as false, and that case always
     * runs init.
     */
    private fun handleLaunchIntent() {
        if(intent?.extras?.getBoolean("is_quiz")?:false) {
            val showOldQuizInterface = RemoteConfigManager.getInstance().isShowOldQuizInterface()
            // When remote config selects the old quiz interface, the extras are handed to
            // TestModule together with this activity and the activity finishes; the return keeps
            // init from running on a finishing activity.
            if (showOldQuizInterface) {
                val launchParams = DailyQuizAttemptActivityParamsForNewInterface()
                launchParams.extras = intent?.extras
                TestModule
                    .sendTestChannelData(Pair(this, launchParams))
                finish()
                return
            }
        }
        init()
    }

    /**
     * Returns false for a null date, for the epoch value 0 and for any date not after the current
     * time. Otherwise it also requires DateFormatting.compareDates(date, now) to be non-negative.
     */
    private fun isFutureDate(date: Date?): Boolean {
        return if (date != null && date.after(Date()) && date.time != 0L) {
            DateFormatting.compareDates(date, Date()) >= 0
        } else false


    }

    /**
     * String extras use getString, which yields null for a missing key, so their setters are
     * skipped. Bundle.getBoolean returns a non-null false for a missing key, so each boolean
     * setter runs whenever extras exist, and an absent flag overwrites the field with false.
     */
    private fun populateViewModelFromIntent() {
        intent?.extras?.getString("test_id")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTestId(
                it
            )
        }
        intent?.extras?.getBoolean("is_test")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTest(it);
        }
        intent?.extras?.getBoolean("is_quiz")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setQuiz(it)
        }
        intent?.extras?.getString("lesson_id")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setLessonId(
                it
            )
        }
        intent?.extras?.getString("parent_id")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setParentId(
                it
            )
        }
        intent?.extras?.getString("parent_type")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setParentType(
                it
            )
        }
        intent?.extras?.getBoolean("is_from_pyp")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFromPYP(
                it
            )
        }
        intent?.extras?.getBoolean("is_pdf_available")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setPYPPDFAvailable(
                it
            )
        }
        intent?.extras?.getString("pdf_id")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setPdfId(
                it
            )
        }
        // The key must match the sender's spelling exactly, including "acessible", or the flag is
        // read as false.
        intent?.extras?.getBoolean("is_pyp_test_acessible")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setPYPTestAccessible(
                it
            )
        }
        intent?.extras?.getBoolean("is_from_lesson")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFromLesson(
                it
            )
        }
        intent?.extras?.getBoolean("is_from_module_list_activity")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFromModuleListActivity(
                it
            )
        }
        intent?.extras?.getBoolean("is_demo")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setDemo(
                it
            )
        }
        intent?.extras?.getBoolean("is_from_premium_course")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFromPremiumCourse(
                it
            )
        }
        intent?.extras?.getBoolean("is_from_masterclass")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFromMasterClass(
                it
            )
        }
        intent?.extras?.getString("targetId")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTargetId(
                it
            )
        }
        // "examName" fills the target name, while "exam_name" further down fills the exam name;
        // they are separate keys.
        intent?.extras?.getString("examName")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTargetName(
                it
            )
        }
        intent?.extras?.getString("course_id")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setCourseId(
                it
            )
        }
        intent?.extras?.getString("exam_name")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setExamName(
                it
            )
        }
        intent?.extras?.getBoolean("FROM_EXAM_SCREEN")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFromExamScreen(
                it
            )
        }
        intent?.extras?.getString("chapter_title")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setChapterTitle(
                it
            )
        }
        intent?.extras?.getString("label")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setLabel(
                it
            )
        }
        intent?.extras?.getBoolean("is_free")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFree(
                it
            )
        }
        intent?.extras?.getString("tempCourseId")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTempCourseId(
                it
            )
        }
        intent?.extras?.getString("from")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setFrom(
                it
            )
        }
        intent?.extras?.getString("category")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setCategory(
                it
            )
        }
        intent?.extras?.getString("course_name")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setCourseName(
                it
            )
        }
        // "course_id" is read a second time here with the same key, so both calls set the same
        // value.
        intent?.extras?.getString("course_id")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setCourseId(
                it
            )
        }
        intent?.extras?.getString("test_name")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTestName(
                it
            )
        }
        intent?.extras?.getString("target_group_name")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTargetGroupName(
                it
            )
        }
        // The "super_group_name" extra is stored through setTargetSuperGroupName.
        intent?.extras?.getString("super_group_name")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setTargetSuperGroupName(
                it
            )
        }
        intent?.extras?.getString("end_time")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setEndTime(
                it
            )
        }
        intent?.extras?.getString("start_time")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setStartTime(
                it
            )
        }
        intent?.extras?.getBoolean("is_scholarship")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setScholarshipTest(
                it
            )
        }
        intent?.extras?.getBoolean("is_super")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setSuper(
                it
            )
        }
        intent?.extras?.getString("goal_id")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setGoalId(
                it
            )
        }
        intent?.extras?.getString("goal_title")?.let {
            testAttemptSharedViewModel.getTestAttemptDetails().setGoalTitle(
                it
            )
        }

    }


    private fun observeViewModel() {
        // Only a true value requests state with the pre-instruction source; processState then
        // chooses between resuming and the instructions screen.
        testAttemptSharedViewModel.getPreInstructionDoneLiveData().observe(this, { isObserverOn ->
            if (isObserverOn) {
                testAttemptSharedViewModel.getStateData("source_test_preinstruction_fragment", true)
            }
        })
        // The emitted value is ignored, so every emission acts. Only a PYP test with no future
        // global pass expiry and no PYP access gets the pass sheet; every other path requests
        // state with the instruction source and locks scrolling.
        testAttemptSharedViewModel.getInstructionDoneLiveData().observe(this, { isObserverOn ->

            if (testAttemptSharedViewModel.getTestAttemptDetails().isFromPYP()) {
                if (!isFutureDate(AppPreferences.getGlobalPassExpiryDate())) {
                    if (!testAttemptSharedViewModel.getTestAttemptDetails().isPYPTestAccessible())
                        showPassBottomSheet()
                    else {
                        testAttemptSharedViewModel.getStateData("source_test_instruction_fragment", false)
                        testAttemptSharedViewModel.setScrollLocked(true)
                    }
                } else {
                    testAttemptSharedViewModel.getStateData("source_test_instruction_fragment", false)
                    testAttemptSharedViewModel.setScrollLocked(true)
                }
            } else {
                testAttemptSharedViewModel.getStateData("source_test_instruction_fragment", false)
                testAttemptSharedViewModel.setScrollLocked(true)
            }
        })

        // Zero and positive counts do nothing; only a negative count triggers a submit sync in the
        // current test language with the final argument true.
        testAttemptSharedViewModel.getPendingSubmitCountLiveData().observe(this, { pendingSubmitCount ->
            if (pendingSubmitCount == 0) {
            } else if (pendingSubmitCount < 0) {
                testAttemptSharedViewModel.syncQuestionResponse(
                    testAttemptSharedViewModel.getTestLanguage(),
                    "submit",
                    true
                )
            }
        })
        // Null values are skipped, so processState always receives a RequestResult.
        testAttemptSharedViewModel.getStateLiveData().observe(this,
            { it?.let { processState(it) } })

        // Each emitted question id opens a new report dialog.
        testAttemptSharedViewModel.reportQuestionIdLiveData.observe(this, { qId ->
            showReportQuestionDialog(qId)
        })

    }

    /**
     * The bundle values are fixed apart from the PYP flag. Each call shows a new sheet under
     * PassBottomSheetFragment.TAG and logs one analytics event.
     */
    private fun showPassBottomSheet() {
        val b = TBPassBottomSheetBundle(
            "testQuestionActivity",
            "Agree and Continue",
            false,
            "testPass",
            "",
            ""
        )
        val bundle = Bundle()
        bundle.putParcelable(PassBottomSheetFragment.BUNDLE_KEY, b)
        bundle.putBoolean(
            PassBottomSheetFragment.fromPypKey,
            testAttemptSharedViewModel.getTestAttemptDetails().isFromPYP()
        )
        PassBottomSheetFragment.newInstance(bundle).show(
            supportFragmentManager,
            PassBottomSheetFragment.TAG
        )
        sendTestAnalytics()
    }

    /**
     * Test data is carried in UserProfileSummary fields: displayName gets the test id, userName
     * the test name, location the target name, avatarUrl the current language and bio the current
     * screen.
     */
    private fun sendTestAnalytics() {
        val userProfileSummary = UserProfileSummary()
        with(userProfileSummary) {
            displayName = testAttemptSharedViewModel.getTestAttemptDetails().getTestId()
            if (!testAttemptSharedViewModel.getTestAttemptDetails().getTestName()
                    .isNullOrEmpty()
            )
                // The isNullOrEmpty check above makes the non-null assertion hold; with an empty
                // name userName keeps its default value.
                userName = testAttemptSharedViewModel.getTestAttemptDetails().getTestName()!!
            if (!testAttemptSharedViewModel.getTestAttemptDetails().getTargetName()
                    .isNullOrEmpty()
            )
                location = testAttemptSharedViewModel.getTestAttemptDetails().getTargetName()
            avatarUrl = testAttemptSharedViewModel.getCurrentLanguageValue()
            bio = FirebaseAnalyticsHelper.getCurrentScreen()
        }
        Analytics.trackEvent(PypPassAlertEvent(userProfileSummary), this);
    }

    /**
     * The label is decided in priority order: premium course or masterclass first, then a live
     * test, then neither, and the quiz flag picks the suffix. Example: a masterclass quiz that is
     * also live gives "course-quiz", and a plain non-quiz gives "test".
     */
    private fun showReportQuestionDialog(qId: String) {
        val name =
            if (testAttemptSharedViewModel.getTestAttemptDetails().isFromPremiumCourse() || testAttemptSharedViewModel.getTestAttemptDetails().isFromMasterClass())
                if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz()) "course-quiz" else "course-test"
            else if (testAttemptSharedViewModel.isLiveTest())
                if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz()) "live-quiz" else "live-test"
            else if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz()) "quiz" else "test"
        val dialogFragment = ReportQuestionDialogFragment.newInstance(
            qId,
            testAttemptSharedViewModel.getTestAttemptDetails().getTestId(),
            name,
            testAttemptSharedViewModel.getCurrentLanguageValue(),
            2
        )
        dialogFragment.show(supportFragmentManager, "ReportQuestionDialogFragment")
    }

    /**
     * For ASM tests a separate activity is started with the selected language, or an empty string
     * if none is set, and this one finishes. Otherwise the container is replaced, which removes
     * any instruction fragments added earlier.
     */
    private fun showTestAttemptScreen() {

        if(testAttemptSharedViewModel.isAsm()){
            ASMTestQuestionActivity.start(
                baseContext,
                testAttemptSharedViewModel.getTestAttemptDetails().getTestId(),
                testAttemptSharedViewModel.getSelectedLangLiveData().value ?: ""
            )
            finish()
        }else {
            testAttemptFragment = TestAttemptFragment.create()
            supportFragmentManager.beginTransaction()
                .replace(binding.N.id, testAttemptFragment)
                .commit()
        }
    }

    /**
     * Loading and Error results do nothing, and a Success result whose data is not StateData is
     * ignored. The three source checks are independent ifs, but the sources are distinct strings,
     * so at most one branch runs.
     */
    private fun processState(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> {

            }
            is RequestResult.Success<*> -> {
                val stateData = it.data
                if (stateData is StateData) {
                    val source = stateData.getSource()
                    stateData.getRemT()
                    // On refresh the last attempted language is restored before the attempt screen
                    // is shown, so the resumed test opens in that language. Otherwise an inactive
                    // test with no chosen sections gets the pre-instruction TestFragment, and any
                    // other case gets the instructions fragment.
                    if (source == "source_activity_screen" || source == "source_test_preinstruction_fragment") {
                        testAttemptSharedViewModel.updateRefreshState(testAttemptSharedViewModel.isRefresh())
                        if (testAttemptSharedViewModel.isRefresh()) {
                            testAttemptSharedViewModel.getSelectedLangLiveData().value =
                                testAttemptSharedViewModel.getLastAttemptedTestLang()
                            showTestAttemptScreen()
                            testAttemptSharedViewModel.setScrollLocked(true)
                        } else {
                            if (!stateData.isActive && !testAttemptSharedViewModel.getTestAttemptDetails().getHasChosenSections()) {
                                testPreInstructionFragment =
                                    TestFragment.newInstance(
                                        testAttemptSharedViewModel.getTestAttemptDetails().getTestId(),
                                        testAttemptSharedViewModel.getTestAttemptDetails().getTestName() ?: ""
                                    )
                                supportFragmentManager.beginTransaction()
                                    .add(
                                        binding.N.id,
                                        testPreInstructionFragment,
                                        "TestGarleLinFragment"
                                    )
                                    .commit()
                            } else {
                                testInstructionFragment = TestInstructionsFragment.newInstance(
                                    testAttemptSharedViewModel.getTestAttemptDetails().getTestId(),
                                    testAttemptSharedViewModel.getTestAttemptDetails().isFromPYP(),
                                    testAttemptSharedViewModel.getTestAttemptDetails().getPdfId(),
                                    testAttemptSharedViewModel.getTestAttemptDetails().isPYPPDFAvailable(),
                                    true,
                                    testAttemptSharedViewModel.getTestAttemptDetails().isSuper(),
                                    false
                                )
                                supportFragmentManager.beginTransaction()
                                    .add(
                                        binding.N.id,
                                        testInstructionFragment,
                                        "TestInstructionsFragment"
                                    )
                                    .commit()
                            }
                        }
                    }
                    // After the instructions, PYP tests pass through checkTestAccess; all other
                    // tests open directly.
                    if (source == "source_test_instruction_fragment") {
                        if (testAttemptSharedViewModel.getTestAttemptDetails().isFromPYP()) {
                            checkTestAccess()
                        } else showTestAttemptScreen()

                    }
                    // Replacing the container and assigning quizAttemptFragment makes back presses
                    // go to the quiz pager from then on.
                    if (source == "source_quiz_overview_fragment") {
                        quizAttemptFragment = TestTypeQuizAttemptViewPagerFragment.newInstance()
                        supportFragmentManager.beginTransaction()
                            .replace(binding.N.id, quizAttemptFragment)
                            .commit()
                    }
                }
            }
            is RequestResult.Error -> {

            }
        }
    }

    /**
     * The quiz fragment takes priority over the test fragment. The default back behaviour runs
     * only when neither has been created, so once an attempt screen is assigned, back never
     * reaches super here.
     */
    override fun onBackPressed() {
        if (this::quizAttemptFragment.isInitialized) {
            quizAttemptFragment.onBackPressed()
        }
        else if (this::testAttemptFragment.isInitialized) {
            testAttemptFragment.onBackPressed()
        }
        else super.onBackPressed()


    }

    /**
     * This activity calls setScrollLocked(true) where an attempt begins, so resumeTest runs only
     * for an attempt that has started and was not auto-submitted.
     */
    override fun onRestart() {
        super.onRestart()
        if(!this.testAttemptSharedViewModel.isAutoSubmitted()) {

            if (testAttemptSharedViewModel.isScrollLocked())
                testAttemptSharedViewModel.resumeTest()
        }
    }

    /**
     * Only request code 600 is handled. Result 603 restarts checkout when a payment response
     * exists and does nothing otherwise; any result other than 603 or 602, including a cancel,
     * shows the failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            600 -> when (resultCode) {
                603 -> if (paymentResponse != null)
                    setupRazorpayCheckout(paymentResponse!!)
                602 -> try {
                    this.razorpayObject = razorpayObject
                }
                catch (e: Exception) {
                }
                else -> {
                    ToastUtils.showToast(
                        this,
                        getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                    )
                }
            }
        }
    }


    /**
     * After the base handling, the order is marked as on offer only when the pass has offer
     * metadata that reports an available offer. A null pass leaves isOnOffer unchanged, and any
     * exception is only logged.
     */
    override fun onCompletePaymentResponse(resultData: Any?) {
        super.onCompletePaymentResponse(resultData)
        try {
            this.razorpayObject = razorpayObject
            val tbPass: TBPass? = razorpayObject.tbPass
            if (tbPass != null) {
                val testPassOffersMetadata: TestPassOffersMetadata? =
                    tbPass.testPassOffersMetadata
                razorpayObject.isOnOffer =
                    testPassOffersMetadata != null && testPassOffersMetadata.isOfferAvailable()
            }
        } catch (e: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    /**
     * apply tags the same purchase model with screen "TestInterface" before it is launched.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launchAllPayments(purchaseModel.apply {
            screen = "TestInterface"
        })
    }

    /**
     * After a successful transaction the user goes straight to the attempt screen, or to the ASM
     * activity for ASM tests.
     */
    override fun onUiChangeShowTransactionSuccess(resultData: Any?) {
        super.onUiChangeShowTransactionSuccess(resultData)
        showTestAttemptScreen()

    }
}
