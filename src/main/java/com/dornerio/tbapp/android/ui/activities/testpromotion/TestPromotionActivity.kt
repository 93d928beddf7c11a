/*
 * Hosts a promotion screen for one test, driven by a TestPromoStartParams parcel in the launching
 * intent. The parcel fills the name, id and target flag and configures an EnrollTargetViewModel,
 * and all intent extras are handed to a TestPromotionFragment placed in the container. When
 * showTestTarget is set, the view model loads targets and the first non-empty successful result
 * opens an enroll-targets bottom sheet. EventBus registration lasts from onResume to onPause. A
 * successful payment is reposted as a PaymentSuccessEvent, and a pass event saves the pass,
 * restarts this screen and opens the post-enrollment screen.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.recycler.TestPromotionFragment
import app.goalstate.AppPreferences
import app.image.UiUtils
import com.razorpay.PaymentData
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.payment.PaymentSuccessEvent
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentKey
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import de.greenrobot.event.EventBus
import enrollment.EnrollTargetViewModel
import enrollment.EnrollTargetsSheet

class TestPromotionActivity : BasePaymentActivity() {

    /**
     * testName and testId stay empty when the intent carries no start_params.
     */
    private var testName = ""
    private var testId = ""
    private var showTestTarget = false
    /**
     * Kept so the sheet is created at most once per activity instance; cleared in onDestroy.
     */
    private var testTargetsBottomSheet: EnrollTargetsSheet? = null
    private lateinit var enrollTargetsViewModel: EnrollTargetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_promotion_activity)
        // init runs loadStartParams before prefillEnrollTargets, so showTestTarget, testName and
        // testId are already set when targets are requested.
        init()
        prefillEnrollTargets()
    }

    fun init() {
        // The view model must exist before loadStartParams writes its source fields, so this step
        // comes first.
        initViewModel()
        loadStartParams()
        observeEnrollResult()
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        // With no extras at all, no fragment is added and the container stays empty.
        intent.extras?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.promotion_activity_fl,
                    TestPromotionFragment.newInstance(it),
                )
                .commit()
        }
    }

    private fun initViewModel() {
        enrollTargetsViewModel = ViewModelProvider(this).get(EnrollTargetViewModel::class.java)
    }

    private fun loadStartParams() {
        // Without a start_params parcel the activity finishes, but the remaining init steps still
        // run with the empty defaults; a parcel of another type makes the cast throw.
        if (intent.getParcelableExtra<Parcelable?>("start_params") != null) {
            val startParams =
                intent.getParcelableExtra<Parcelable>("start_params")!!
                    as TestPromoStartParams
            testName = startParams.testName
            testId = startParams.testId
            showTestTarget = startParams.showTestTarget
            val isQuiz = startParams.isQuiz
            // For example, isQuiz true gives sourcePage "LiveQuiz" and false gives "LiveTest",
            // while sourceName is "Live" either way.
            enrollTargetsViewModel.sourcePage =
                if (isQuiz) "LiveQuiz" else "LiveTest"
            enrollTargetsViewModel.sourceName = "Live"
            enrollTargetsViewModel.testId = testId
        } else {
            finish()
        }
    }

    private fun prefillEnrollTargets() {
        if (showTestTarget) {
            enrollTargetsViewModel.testName = testName
            enrollTargetsViewModel.loadTargets(testId)
        }
    }

    private fun setupToolbar() {
        val toolBar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        UiUtils.setupBackToolbar(toolBar, testName, "").setOnClickListener {
            onBackPressed()
        }
    }

    private fun observeEnrollResult() {
        // An empty or failed result leaves testTargetsBottomSheet null, so a later non-empty
        // result can still open the sheet; data that is not a MutableList makes the cast throw.
        enrollTargetsViewModel.targetsState.observe(this) { result ->
            // The targets sheet is shown only once, and only when targets were returned.
            if (result is RequestResult.Success<*> && testTargetsBottomSheet == null &&
                (result.data as MutableList<*>).size > 0
            ) {
                enrollTargetsViewModel.triggerDismiss()
                testTargetsBottomSheet = EnrollTargetsSheet.newInstance()
                testTargetsBottomSheet?.show(
                    supportFragmentManager,
                    "EnrollTestTargetsBottomSheetFragment"
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        testTargetsBottomSheet = null
        // The refresh is posted only to current subscribers, while the sticky event stays on the
        // bus for subscribers that register later.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
        EventBus.getDefault().postSticky(ClassToReload.SUPER_LANDING_FRAGMENT)
    }

    override fun onPause() {
        // Registration is checked both ways because registering an already registered subscriber
        // with EventBus throws.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun onEvent(basePaymentEvent: PaymentKey) {
        if (basePaymentEvent.key == PaymentKey.paymentCompleteKey) {
            // No action is taken for this event.
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        // The base handling runs first, then the event is posted synchronously to every registered
        // subscriber.
        super.onPaymentSuccess(razorpayPaymentId, paymentData)
        val paymentSuccessEvent = PaymentSuccessEvent()
        EventBus.getDefault().post(paymentSuccessEvent)
    }

    override fun onEventMainThread(event: EventGsonTBPass) {
        // Events whose data is null are ignored.
        event.data?.let { tbPass ->
            AppPreferences.saveTbPass(tbPass.currentPass)
            // The pass is saved before the restart, so the relaunched screen reads the new value.
            restartActivity()
            // Launched with empty strings, 0 and false as its arguments.
            PostEnrollmentInfoActivity.Launcher.start(this, "", "", "", 0, "", false)
        }
    }

    private fun restartActivity() {
        // Captures the current intent so the relaunch carries the same start_params and extras.
        val intent = intent
        finish()
        startActivity(intent)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val contract = openAllPaymentIntentContract
        // The screen tag on the purchase model is overwritten before the payment flow is launched.
        purchaseModel.screen = "LiveTestPromotions"
        contract.launchAllPayments(purchaseModel)
    }

    companion object Launcher {

        fun start(context: Context, startParams: TestPromoStartParams) {
            val intent = Intent(context, TestPromotionActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("start_params", startParams)
            intent.putExtras(bundle)
            // A flag of -1 keeps the default intent flags; any other value replaces all flags,
            // since it is assigned rather than added.
            if (startParams.flag != -1) intent.flags = startParams.flag
            context.startActivity(intent)
        }

        fun startWithSections(
            context: Context,
            startParams: TestPromoStartParams,
            sectionId: String?,
            sectionName: String?,
            instanceFrom: String?,
            courseName: String?,
            secondCourseId: String?,
        ) {
            val intent = Intent(context, TestPromotionActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("start_params", startParams)
            // Null values are stored as null entries; these extras reach TestPromotionFragment
            // through the extras bundle passed in initFragment.
            bundle.putString("section_id", sectionId)
            bundle.putString("section_name", sectionName)
            bundle.putString("course_name", courseName)
            bundle.putString("instance_from", instanceFrom)
            bundle.putString("second_course_id", secondCourseId)
            intent.putExtras(bundle)
            if (startParams.flag != -1) intent.flags = startParams.flag
            context.startActivity(intent)
        }
    }
}
