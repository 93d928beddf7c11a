/*
 * Runs in-app purchases for the activities that extend it. Purchase requests go to a
 * BasePaymentViewModel, and the LiveData results it produces are observed from onCreate; most of
 * them are re-posted on the default EventBus for other screens. A payment response opens Razorpay
 * Checkout, whose success callback hands the payment back to the view model, and the completed
 * result is routed by the item it carries. Picking the "paytm" external wallet hands off to
 * PaytmPaymentActivity, and the AllPaymentsActivity flow comes back through onActivityResult as a
 * string result. Shared state lives in paymentResponse, razorpayObject, the product waiting on
 * mobile verification and a one-shot free-checkout flag, and initViewModel must run before
 * subscribeUI or any call that uses viewModel.
 */
package com.dornerio.tbapp.payment

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.goalstate.AppBootstrap
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.goalstate.PurchaseStateCache
import app.network.ResultCallback
import app.payment.helpers.JuspayConfig
import app.toast.EventConsumer
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.ExternalWalletListener
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_question.QuestionSourceEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.events.EventBusPaymentByDeeplink
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.misc.TbPaymentObject
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.paytm.PaytmPaymentActivity
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import de.greenrobot.event.EventBus
import checkoutinit.RazorpayInitializer
import org.json.JSONObject
import messages.EventObserver
import messages.MessageHelper
import java.util.ArrayList

/**
 * Razorpay delivers checkout outcomes to the activity through the two listener interfaces.
 * Subclasses must supply openAllPaymentActivity and may override the open hooks: enrollment
 * success, coupon removal, enrollAndOpenCourse, the success UI and the EventBus handlers.
 */
abstract class BasePaymentActivity : BaseActivity(), PaymentResultWithDataListener,
    ExternalWalletListener {

    /**
     * Set in onCreate by initViewModel, so any public method here that touches it before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BasePaymentViewModel

    /**
     * Holds the last response given to setupRazorpayCheckout. onPaymentSuccess needs it non-null,
     * and getProductIds reads its tbPass, valneTro and groupPurchaseInfo.
     */
    var paymentResponse: PaymentResponse? = null

    /**
     * Only read here, by getProductIds, as the third place it looks for a product id.
     */
    var baseCourseResponse: CourseResponse? = null

    /**
     * One-shot flag. A true value on couponAppliedLiveData sets it, and the next CourseResponse
     * consumes and clears it, so exactly one course response after a free coupon triggers
     * setupFreeCheckout.
     */
    private var shouldFreeCheckout: Boolean = false

    /**
     * Holds the item that was waiting on mobile verification, so the verification callback can buy
     * it again after the user succeeds.
     */
    private val product = MutableLiveData<Any>()

    /**
     * Built only in setupRazorpayCheckout. onExternalWalletSelected reads it, which relies on
     * checkout having been opened first.
     */
    lateinit var razorpayObject: RazorpayObject

    /**
     * Starts at construction time, so a startPayment call within 500 ms of the activity being
     * created is also ignored.
     */
    var clickTime = System.currentTimeMillis()

    val openAllPaymentIntentContract: OpenAllPaymentContract = OpenAllPaymentContract()
    abstract fun openAllPaymentActivity(toPurchaseModel: ToPurchaseModel)
    /**
     * onActivityResult acts only on results carrying this request code.
     */
    val PAYMENT_REQUEST_CODE = 1124

    /**
     * Starts AllPaymentsActivity for a result with PAYMENT_REQUEST_CODE. The outcome comes back as
     * a "payment_result" string that parsePaymentResult reads.
     */
    inner class OpenAllPaymentContract() {
        fun launchAllPayments(input: ToPurchaseModel) {
            startActivityForResult(
                AllPaymentsActivity.newIntent(
                    this@BasePaymentActivity,
                    input
                ), PAYMENT_REQUEST_CODE
            )
        }
    }

    private fun initViewModel() {
        // ViewModelProvider keeps the same BasePaymentViewModel across configuration changes of
        // this activity, and the factory receives the activity itself.
        viewModel = ViewModelProvider(this, PaymentViewModelFactory(this))
            .get(BasePaymentViewModel::class.java)
    }

    /**
     * The view model must exist before subscribeUI registers observers on its LiveData, so these
     * two calls cannot swap order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        subscribeUI()

        JuspayConfig.preFetch(application)
        // Initializes the Razorpay helper only when no instance exists yet, so later payment
        // activities reuse the first one.
        if (RazorpayInitializer.getInstance() == null) {
            RazorpayInitializer.init(this)
        }
    }

    override fun onDestroy() {
        // Clears the view model's disposables before the activity is torn down, so pending
        // requests stop feeding observers of a destroyed activity.
        viewModel.clearDisposables()
        super.onDestroy()
    }

    /**
     * Every handler takes Any? and checks the type itself. A value of an unexpected type or null
     * is therefore dropped silently rather than crashing, except in setDataInPreferences.
     */
    private fun subscribeUI() {
        viewModel.courseResponseLiveData.observe(this, ::onCourseResponse)
        viewModel.paymentResponseLiveData.observe(this, ::onPaymentResponse)
        viewModel.pendingVerificationLiveData.observe(this, ::onProductResponse)
        viewModel.razorpayLiveData.observe(this, ::onCompletePaymentResponse)
        viewModel.paymentEventLiveData.observe(this, ::onPaymentForBookResponse)
        viewModel.groupPaymentLiveData.observe(this, ::onPaymentForEcardResponse)
        viewModel.freePaymentLiveData.observe(this, ::onPaymentPaytmResponse)
        viewModel.testPaymentLiveData.observe(this, ::onRegisterTestsResponse)
        viewModel.liveTestPaymentLiveData.observe(this, ::onRegisterLiveTestResponse)
        viewModel.extendValidityLiveData.observe(this, ::onExtendValidityResponse)
        viewModel.ecardLiveData.observe(this, ::onApplyEcardCouponResponse)
        viewModel.otpLiveData.observe(this, ::onGeneratePaytmOtpResponse)
        viewModel.paytmLiveData.observe(this, ::onVerifyPaytmOtpResponse)
        viewModel.loadingLiveData.observe(this, ::onUiChangeShowProgressDialog)
        viewModel.loadingFinishedLiveData.observe(this, ::onUiChangeHideProgressDialog)
        viewModel.errorLiveData.observe(this, ::onUiChangeShowServerError)
        viewModel.verificationLiveData.observe(this, ::onUiChangeShowMobileVerificationDialog)
        viewModel.successLiveData.observe(this, ::onUiChangeShowTransactionSuccess)
        viewModel.processingLiveData.observe(this, ::onUiChangeShowGoalTransactionSuccess)
        viewModel.userPassDetailsLiveData.observe(this, ::setDataInPreferences)
        viewModel.failureLiveData.observe(this, ::onUiChangeShowErrorMessage)
        // Only arms shouldFreeCheckout. The free checkout itself happens when the next course
        // response arrives on courseResponseLiveData.
        viewModel.couponAppliedLiveData.observe(this, ::onUiChangeDoFreeCheckout)
        viewModel.enrollmentLiveData.observe(this, {
            if (it) {
                onPostCourseEnrollmentSuccess()
            } else {
                onPostCourseEnrollmentFailure()
            }
        })
        // Re-posts a fetched pass on the EventBus. onEventMainThread(EventGsonTBPass) at the end
        // of this class then saves its current pass.
        viewModel.tbPassLiveData.observe(this) {
            if (it is EventGsonTBPass) EventBus.getDefault().post(it)
        }

        viewModel.toPurchaseLiveData.observe(this,
            EventObserver<ToPurchaseModel> {
                openAllPaymentActivity(it)
            }
        )
    }

    /**
     * The cast requires a non-null UserPassDetailsData. Any other value, including null, throws
     * here instead of being skipped like in the other handlers.
     */
    private fun setDataInPreferences(response: Any?) {
        response as UserPassDetailsData
        AppPreferences.saveGlobalPassExpiry(response.data)
    }

    open fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        if (response is Boolean && response) {
            MessageHelper.showError(
                this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull)
            )
        }
    }

    private fun onUiChangeDoFreeCheckout(response: Any?) {
        if (response is Boolean && response) {
            shouldFreeCheckout = true
        }
    }

    private fun onUiChangeShowErrorMessage(response: Any?) {
        if (response is Boolean && response) {
            MessageHelper.showError(
                this, getString(com.dornerio.tbapp.resource_module.R.string.unexpected_error_occured)
            )
        }
    }

    private fun onUiChangeShowMobileVerificationDialog(response: Any?) {
        if (response is Boolean && response) {
            createMobileVerificationDialog()
        }
    }

    private fun onUiChangeShowServerError(response: Any?) {
        if (response is Boolean && response) {
            MessageHelper.showError(
                this, getString(com.dornerio.tbapp.resource_module.R.string.unexpected_error_occured)
            )
        }
    }

    open fun onUiChangeShowTransactionSuccess(response: Any?) {
        if (response is Boolean && response) {
            MessageHelper.showError(
                this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull)
            )
        }
    }

    private fun onUiChangeHideProgressDialog(response: Any?) {
        if (response is Boolean && response) {
            // A null progressDialog makes the safe call yield null, which is not true, so nothing
            // is dismissed.
            if (progressDialog?.isShowing == true) {
                progressDialog.dismiss()
            }
        }
    }

    private fun onUiChangeShowProgressDialog(response: Any?) {
        if (response is Boolean && response) {
            // Comparing with false skips both a null dialog and one that is already showing, so
            // the dialog is never shown twice.
            if (progressDialog?.isShowing == false) {
                progressDialog.show()
            }
        }
    }

    private fun onGeneratePaytmOtpResponse(response: Any?) {
        if (response != null && response is EventGenerateOtpResponse) {
            EventBus.getDefault().post(response)
        }
    }

    private fun onVerifyPaytmOtpResponse(response: Any?) {
        if (response != null && response is EventPaytmResponse) {
            EventBus.getDefault().post(response)
        }
    }

    private fun onApplyEcardCouponResponse(response: Any?) {
        if (response != null && response is EventGetEcardDetails) {
            // The stored coupon and its product are cleared only when the response reports
            // success, and this happens before posting, so subscribers already see the cleared
            // store.
            if (response.success) {
                AppBootstrap.getInstance(this).setStoredCoupon("")
                AppBootstrap.getInstance(this).setStoredCouponProduct("")
            }
            EventBus.getDefault().post(response)
        }
    }

    open fun postCourseEnrollment(courseId: String) {
        viewModel.enrollInCourse(courseId)
    }

    fun onPostCourseEnrollmentFailure() {
        MessageHelper.showLongToast(this, getString(com.dornerio.tbapp.resource_module.R.string.enrollment_failed))
    }

    open fun onPostCourseEnrollmentSuccess() {
    }

    private fun onExtendValidityResponse(response: Any?) {
        if (response != null && response is EventGsonPaymentExtendValidity) {
            EventBus.getDefault().post(response)
        }
    }

    private fun onRegisterLiveTestResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onRegisterTestsResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onPaymentPaytmResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onPaymentForEcardResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onPaymentForBookResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onProductResponse(response: Any?) {
        // Null is ignored, so an earlier pending product stays stored until a newer non-null one
        // replaces it.
        if (response != null) {
            product.value = response
        }
    }

    private fun onPaymentResponse(response: Any?) {
        if (response != null && response is PaymentResponse) {
            setupRazorpayCheckout(response)
        }
    }

    private fun onCourseResponse(response: Any?) {
        if (response != null && response is CourseResponse) {
            // shouldFreeCheckout is cleared after use, so later course responses do not repeat the
            // free checkout.
            if (shouldFreeCheckout) {
                setupFreeCheckout(response)
                shouldFreeCheckout = false
            }
        }
    }

    /**
     * Both branches post PAYMENT_COMPLETED_FREE. Only a course opened from a module-state deep
     * link stays open with a toast; otherwise the activity finishes.
     */
    private fun setupFreeCheckout(response: CourseResponse) {
        if (response.fromModuleStateDeepLink) {
            MessageHelper.showLongToast(this, "Congrats, you have been enrolled!")
            EventBus
                .getDefault()
                .post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED_FREE))
        } else {
            EventBus
                .getDefault()
                .post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED_FREE))
            finish()
        }
    }

    /**
     * Pairs this activity with a SelvoLiaBundle of the product's id and titles and hands it to
     * PaymentModule.initPaymentChannel.
     */
    private fun openCourse(response: CourseResponse) {
        val product: Product = response.data.product
        val bundle = SelvoLiaBundle(product.id, product.titles)
        PaymentModule.initPaymentChannel(Pair(this, bundle))
    }

    /**
     * Shared by the five purchase-result handlers. Only an EventGsonPaymentResponse is posted; any
     * other value is dropped.
     */
    private fun postPaymentResponse(response: Any?) {
        if (response != null && response is EventGsonPaymentResponse) {
            EventBus.getDefault().post(response)
        }
    }

    fun applyEcardCoupon(coupon: String) {
        viewModel.applyEcardCoupon(coupon)
    }

    fun startPaymentForBooks(coupon: String, courseId: String, bookId: String) {
        viewModel.startFreePayment(coupon, courseId, bookId)
    }

    fun startPaymentForEcards(coupon: String, products: Array<String>) {
        viewModel.startFreePaymentWithProducts(coupon, products)
    }

    fun startPaymentPaytm(
        name: String?,
        email: String?,
        amount: Int,
        products: Array<String>,
        section: Array<String>?,
        transaction: String,
        phone: String?
    ) {
        viewModel.startPaytmPayment(name, email, amount, products, section, transaction, phone)
    }

    /**
     * Goes straight to the view model without the 500 ms guard in startPayment. The
     * mobile-verification callback relies on this to retry a purchase.
     */
    fun buy(any: Any) {
        viewModel.startPaymentFor(any)
    }

    fun generatePaytmOTP(phoneNumber: String) {
        viewModel.generatePaytmOtp(phoneNumber)
    }

    /**
     * Routes by the first non-null item, in the order tbPass, valneTro, courseResponse. A response
     * that carries none of them produces no event and no rating flag.
     */
    open fun onCompletePaymentResponse(response: Any?) {
        if (response != null && response is EventGsonPaymentRazorpay) {
            val gsonPaymentRazorpay = response
            val paymentResponse = gsonPaymentRazorpay.paymentResponse

            when {
                paymentResponse.tbPass != null -> onCompletePaymentResponseForTbPass(
                    gsonPaymentRazorpay
                )
                paymentResponse.valneTro != null -> onCompletePaymentResponseForValneTro(
                    gsonPaymentRazorpay
                )
                paymentResponse.courseResponse != null -> onCompletePaymentResponseForCourse(
                    gsonPaymentRazorpay
                )
            }
        }
    }

    /**
     * Closes the pass bottom sheet, then posts the generic completion and the raw payment event.
     * It also arms the rating popup and refetches the pass, which comes back through
     * tbPassLiveData.
     */
    fun onCompletePaymentResponseForTbPass(any: EventGsonPaymentRazorpay) {
        closeTestPassesPopUp()

        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
        EventBus.getDefault().post(any)

        AppPreferences.setShouldShowRatingPopup(true)

        viewModel.fetchTbPass()
    }

    fun onCompletePaymentResponseForValneTro(any: EventGsonPaymentRazorpay) {
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED_COURSE_PASS))
        EventBus.getDefault().post(any)

        AppPreferences.setShouldShowRatingPopup(true)
    }

    fun onCompletePaymentResponseForCourse(any: EventGsonPaymentRazorpay) {
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
        EventBus.getDefault().post(any)

        AppPreferences.setShouldShowRatingPopup(true)
    }

    fun verifyPaytmOtp(otp: String) {
        viewModel.verifyPaytmOtp(otp)
    }

    fun extendValidity() {
        viewModel.extendValidity()
    }

    /**
     * Picks product ids in a fixed order of precedence and returns at most one id. For example, a
     * tbPass with _id "p1" gives ["p1"] even if a course or valneTro is also present, and an empty
     * result means none of the four sources applied.
     */
    private fun getProductIds(): Array<String> {
        if (paymentResponse != null &&
            paymentResponse?.tbPass != null &&
            !TextUtils.isEmpty(paymentResponse?.tbPass?._id)
        ) {
            return Array(1) { paymentResponse?.tbPass?._id ?: "" }
        } else if (paymentResponse != null &&
            paymentResponse?.valneTro != null &&
            !TextUtils.isEmpty(paymentResponse?.valneTro?.passId)
        ) {
            return Array(1) { paymentResponse?.valneTro?.passId ?: "" }
        } else if (baseCourseResponse != null &&
            baseCourseResponse?.data != null &&
            baseCourseResponse?.data?.product != null
        ) {
            // The null checks above make product non-null here, so the id itself is what the
            // non-null assertion guards.
            return Array(1) { baseCourseResponse?.data?.product?.id!! }
        } else if (paymentResponse?.groupPurchaseInfo?.get("groupPurchaseInfos") != null) {
            val groupPurchaseInfo =
                paymentResponse?.groupPurchaseInfo?.get("groupPurchaseInfos") as JSONObject
            // Only the first key of the group purchase object is used. An object with no keys
            // yields an array holding one empty string, not an empty array.
            val key = groupPurchaseInfo.keys().let {
                if (it.hasNext()) it.next() else ""
            }
            return arrayOf(key)
        }

        return arrayOf()
    }

    /**
     * Each call refreshes clickTime, even an ignored one. So calls at 0, 300 and 600 ms run only
     * the first one: each later gap from the previous call is 300 ms. A call at 1200 ms then runs,
     * since its gap is 600 ms.
     */
    fun startPayment(any: Any) {
        // Ignores repeated taps within 500 ms
        if (System.currentTimeMillis() - clickTime > 500) {
            viewModel.processPurchase(any)
        }
        clickTime = System.currentTimeMillis()
    }

    protected fun setupRazorpayCheckout(response: PaymentResponse) {
        JuspayConfig.enablePwainActivity(packageManager, packageName)
        JuspayConfig.disableAmazonPayRedirectReceiver(packageManager, packageName)
        // paymentResponse is stored before the null-params check below, so it is updated even when
        // checkout never opens.
        paymentResponse = response
        val activity: Activity = this

        val co = Checkout()
        co.setImage(com.dornerio.tbapp.analytics.R.mipmap.ic_launcher)
        // Without client params the method returns silently: no checkout opens and the user sees
        // no message.
        if (response.razorpayClientParams == null) return
        co.setPublicKey(response.razorpayClientParams.key)
        try {
            razorpayObject = RazorpayObject()
            razorpayObject.name = response.razorpayClientParams.name
            razorpayObject.description = response.razorpayClientParams.description
            // The currency is fixed to INR, and the amount is passed on as the response gives it,
            // in the smallest currency unit that Razorpay expects.
            razorpayObject.currency = "INR"
            razorpayObject.key = response.razorpayClientParams.key
            razorpayObject.amount = response.razorpayClientParams.amount
            razorpayObject.order_id = response.razorpayClientParams.order_id
            razorpayObject.theme = RazorpayObject.Theme()
            razorpayObject.theme.color = "#16D4D9"
            razorpayObject.transId = response.transaction
            razorpayObject.productId = response.productId
            razorpayObject.prefill = RazorpayObject.UserPrefill()
            razorpayObject.prefill.contact = AppUtils.lastTenChars(AppPreferences.getMobile())
            razorpayObject.prefill.email = (AppPreferences.getEmail())
            // Copied onto the checkout object so the Paytm hand-off in onExternalWalletSelected
            // can read it after checkout has opened.
            razorpayObject.groupPurchaseInfo = paymentResponse?.groupPurchaseInfo

            val paymentMethodsArrayList: ArrayList<String> = ArrayList()
            // Sets an external wallet list that is empty here.
            razorpayObject.external =
                RazorpayObject.ExternalWallets().apply { wallets = paymentMethodsArrayList }
            co.setFullScreenDisable(true)
            // Gson leaves out null fields by default, so these optional items reach the checkout
            // JSON only when the response carries them.
            response.tbPass?.let { razorpayObject.tbPass = it }
            response.valneTro?.let { razorpayObject.valneTro = it }
            response.courseResponse?.let { razorpayObject.courseResponse = it }
            response.testSeries?.let { razorpayObject.testSeries = it }
            response.alnoLia?.let { razorpayObject.alnoLia = it }

            // Razorpay Checkout receives the whole RazorpayObject as JSON, so the field names of
            // RazorpayObject must match what checkout reads.
            co.open(activity, JSONObject(Gson().toJson(razorpayObject)))
        } catch (e: Exception) {
            val TAG = "RAZORPAY ISSUE"
            Log.e(TAG, "Error in starting Razorpay Checkout", e)
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        try {
            // paymentResponse was set when checkout opened. If it is null, the assertion throws
            // and the error is only logged, so the payment is never sent to the view model for
            // completion.
            completePayment(paymentResponse!!, paymentData)
        } catch (e: Exception) {
            Log.e("CourseActivity", "onPaymentSuccessError")
        }
    }

    fun completePayment(paymentResponse: PaymentResponse, paymentData: PaymentData?) {
        viewModel.completeRazorpayPayment(paymentResponse, paymentData)
    }

    /**
     * Shows the same message whatever the error code or response text.
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        MessageHelper.showError(
            this,
            getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
        )
    }

    override fun onExternalWalletSelected(walletName: String?, paymentData: PaymentData?) {
        val paymentMethod = walletName
        try {
            // Only the "paytm" wallet with non-null paymentData is handled; any other wallet name
            // is ignored.
            if (paymentMethod == "paytm" && paymentData != null) {
                overridePendingTransition(
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_left
                )
                val intent = Intent(this, PaytmPaymentActivity::class.java)
                intent.putExtra("productName", razorpayObject.description)
                intent.putExtra("mobile", paymentData.userContact)
                // Turns the amount from the smallest unit into whole rupees, for example 49900
                // becomes 499.
                intent.putExtra("productPrice", razorpayObject.amount / 100)
                val paytmObj = TbPaymentObject().apply {
                    transaction = (razorpayObject.transId)
                    // Each call to getProductIds reflects the current paymentResponse and
                    // baseCourseResponse.
                    products = (getProductIds())
                    couponCode = (AppPreferences.getCouponCode())
                    if (razorpayObject.groupPurchaseInfo != null) {
                        // The group purchase info travels to the Paytm screen as its toString
                        // text, and only when it is present.
                        groupPurchaseInfo = razorpayObject.groupPurchaseInfo.toString()
                    }
                }

                intent.putExtra("productDetails", paytmObj)

                // Tracking the intent's parcel size runs only when the remote config value is
                // exactly the string "true".
                if ("true" == RemoteConfigManager.getInstance().remoteConfig.getString("accept_parcelable_event")) {
                    Analytics.trackEvent(
                        QuestionSourceEvent(
                            javaClass.simpleName,
                            PaytmPaymentActivity::class.java.simpleName,
                            AppUtils.getParcelSize(intent)
                        ), baseContext
                    )
                }
                // Uses request code 600. onActivityResult here only handles PAYMENT_REQUEST_CODE,
                // so it ignores this result.
                startActivityForResult(intent, 600)
            }
        } catch (e: Exception) {
            Log.e("BasePaymentActivity", "onExternalWalletSelected throwing error" + e.localizedMessage)
        }
    }

    fun registerLiveTest(
        testId: String,
        dataCallback: ResultCallback<EventGsonPaymentResponse>
    ) {
        // The result goes to the given callback, not only to liveTestPaymentLiveData.
        viewModel.registerLiveTest(testId, dataCallback)
    }

    open fun removeAppliedCoupon() {
    }

    fun registerTests(test: Test, testIds: Array<String>) {
        viewModel.registerTest(test, testIds)
    }

    /**
     * The callback runs after the user finishes verification. The progress dialog is dismissed
     * whether or not verification succeeded.
     */
    private fun createMobileVerificationDialog() = MobileVerificationUtil.buildAndShowDialog(
        context = this,
        lifecycle = lifecycle,
        screenName = EventConsumer.from(this),
        callback = object : MobileVerificationUtil.VerificationCallback {
            override fun onResult(isSuccess: Boolean) {
                if (isSuccess) {
                    // Relies on onProductResponse having stored the pending item. If product was
                    // never set, the non-null assertion throws.
                    buy(product.value!!)
                }
                if (progressDialog != null && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        }
    )

    /**
     * Builds, shows and returns the dialog. The caller's listener runs only from the go-to-tests
     * button, and the dialog is dismissed right after it runs.
     */
    fun showPaymentSuccessDialog(
        context: Context,
        paymentDialogConfig: PaymentDialogConfig,
        listener: View.OnClickListener
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_payment_success)

        val transactionId = dialog.findViewById<TextView>(R.id.transaction_id)
        val transactionIdMessage =
            dialog.findViewById<TextView>(R.id.transaction_id_message)
        val transactionMessage = dialog.findViewById<TextView>(R.id.transaction_message)
        val viewInvoice = dialog.findViewById<TextView>(R.id.view_invoice_text)
        val goToTest = dialog.findViewById<TextView>(R.id.go_to_tests)
        val referralAmountText = dialog.findViewById<TextView>(R.id.referral_amount_text)
        // The referral line starts hidden and appears only when referralMessage is non-empty.
        referralAmountText.setVisibility(View.GONE)

        transactionMessage.setText("Your payment has been confirmed")
        transactionIdMessage.setText("Your transaction ID")

        if (!TextUtils.isEmpty(paymentDialogConfig.referralMessage)) {
            referralAmountText.setVisibility(View.VISIBLE)
            referralAmountText.setText(paymentDialogConfig.referralMessage)
        }

        // An empty txnId leaves the layout's own text in the transaction id view.
        if (!TextUtils.isEmpty(paymentDialogConfig.txnId)) {
            transactionId.setText(paymentDialogConfig.txnId)
        }

        goToTest.setOnClickListener {
            onPaymentSuccessDialogClick(listener, dialog, it)
        }

        viewInvoice.setOnClickListener { onPaymentDialogConfigClick(paymentDialogConfig, context) }
        // Tapping the transaction id copies it, even when it is empty.
        transactionId.setOnClickListener { onCopyTransactionClick(context, paymentDialogConfig) }

        dialog.show()

        return dialog
    }

    private fun onPaymentDialogConfigClick(
        paymentDialogConfig: PaymentDialogConfig,
        context: Context
    ) {
        // A null or empty clickUrl makes the invoice tap do nothing.
        if (!paymentDialogConfig.clickUrl.isNullOrEmpty()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentDialogConfig.clickUrl)))
        }
    }

    private fun onCopyTransactionClick(context: Context, paymentDialogConfig: PaymentDialogConfig) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText("transaction_id", paymentDialogConfig.txnId)
        // The clip label is "transaction_id" and the clip holds the plain txnId text.
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Copied", Toast.LENGTH_LONG).show()
    }

    private fun onPaymentSuccessDialogClick(
        listener: View.OnClickListener,
        dialog: Dialog,
        it: View
    ) {
        // The listener runs before the dismiss, so it still sees the dialog open.
        listener.onClick(it)
        dialog.dismiss()
    }

    fun closeTestPassesPopUp() {
        // Sends a dismiss bundle through PaymentModule's channel, which closes the test-pass
        // bottom sheet from any of the success paths.
        val s = Pair(this, TBPassBottomSheetDismissBundle(true))
        PaymentModule.initPaymentChannel(s)
    }

    fun showTestPassesPopUp(showTestPassesStartEvent: ShowTestPassesStartEvent) {
        // A null productName becomes an empty string; every other field is copied from the event
        // as it stands.
        val s = Pair(
            this, TBPassBottomSheetBundle(
                showTestPassesStartEvent.module,
                showTestPassesStartEvent.clickText,
                showTestPassesStartEvent.onOffer,
                showTestPassesStartEvent.get_for(),
                showTestPassesStartEvent.itemType,
                showTestPassesStartEvent.itemId,
                showTestPassesStartEvent.itemId,
                showTestPassesStartEvent.goalId,
                showTestPassesStartEvent.productName ?: "",
            )
        )
        PaymentModule.initPaymentChannel(s)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == PAYMENT_REQUEST_CODE) {
            // For example, RESULT_OK with payment_result "payment_canceled_by_user" goes to the
            // cancel branch. A null intent or an unknown result code goes to the else branch and
            // shows the failure message.
            when (parsePaymentResult(resultCode, intent)) {
                "payment_successful_for_select_result" -> {
                    viewModel.successLiveData.value = true
                    AppPreferences.setShouldShowRatingPopup(true)
                }
                "payment_successful_for_tbpass_result" -> {
                    closeTestPassesPopUp()
                    removeAppliedCoupon()
                    // Compares the runtime simple class name, so only an activity class named
                    // exactly CourseActivity enrolls; a subclass of it has a different name and
                    // does not.
                    if (this.javaClass.simpleName == "CourseActivity") {
                        enrollAndOpenCourse()
                    }

                    EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
                    AppPreferences.setShouldShowRatingPopup(true)
                }
                "payment_successful_for_goal_subscription_result" -> {
                    viewModel.processingLiveData.value = true
                    CouponCache.clear()
                    PurchaseStateCache.clear()
                    removeAppliedCoupon()
                    // A sticky post stays on the EventBus, so subscribers that register later
                    // still receive PaymentPlaceholder.
                    EventBus.getDefault().postSticky(PaymentPlaceholder())
                    if (this.javaClass.simpleName == "TestSeriesSectionsActivity") {
                        closeTestPassesPopUp()
                    }
                }
                "payment_canceled_by_user" -> {
                    // Cancelling by the user shows no error message, unlike the else branch, but
                    // both post payment_fail and set processing to false.
                    removeAppliedCoupon()
                    EventBus.getDefault().post(EventBusPaymentByDeeplink("payment_fail", null))
                    viewModel.processingLiveData.value = false
                }
                else -> {
                    viewModel.failureLiveData.value = true
                    EventBus.getDefault().post(EventBusPaymentByDeeplink("payment_fail", null))
                    viewModel.processingLiveData.value = false
                }
            }
        }
    }

    open fun enrollAndOpenCourse() {

    }

    /**
     * Maps an activity result to the "payment_result" string. For example, RESULT_OK or
     * RESULT_CANCELED with no such extra gives "payment_failed_result_unknown", and any other
     * result code gives the same string whatever the extra holds.
     */
    fun parsePaymentResult(resultCode: Int, intent: Intent?): String {
        if (intent == null) return "payment_failed_result_unknown"
        return when (resultCode) {
            RESULT_OK -> intent.getStringExtra("payment_result")
                ?: "payment_failed_result_unknown"

            RESULT_CANCELED -> intent.getStringExtra("payment_result")
                ?: "payment_failed_result_unknown"

            else -> "payment_failed_result_unknown"
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread for the
     * matching event type.
     */
    open fun onEventMainThread(showTestPassesStartEvent: ShowTestPassesStartEvent) {
        showTestPassesPopUp(showTestPassesStartEvent)
    }

    open fun onEventMainThread(purchaseTestPassEvent: PurchaseTestPassEvent) {
        // Copies the item type and id onto the pass before buying, so the purchase request carries
        // the item it was started from.
        purchaseTestPassEvent.testPass.itemType = purchaseTestPassEvent.itemType
        purchaseTestPassEvent.testPass.itemId = purchaseTestPassEvent.itemId

        // Goes through the 500 ms guard, so events posted in quick succession start at most one
        // purchase.
        startPayment(purchaseTestPassEvent.testPass)
    }

    /**
     * Starts a purchase of the testSeries carried by an event of type VideoDownloadViewModel, also
     * through the 500 ms guard.
     */
    open fun onEventMainThread(purchaseTestSeriesEvent: VideoDownloadViewModel) {
        startPayment(purchaseTestSeriesEvent.testSeries)
    }

    open fun onEventMainThread(basePaymentEvent: BasePaymentEvent) {
        // Only the payment-complete key shows a toast, but the pass popup is closed for every
        // BasePaymentEvent.
        if (basePaymentEvent.key == BasePaymentEvent.paymentCompleteKey) {
            MessageHelper.showLongToast(
                this,
                getString(com.dornerio.tbapp.resource_module.R.string.payment_successful)
            )
        }
        closeTestPassesPopUp()
    }

    open fun onEventMainThread(event: EventGsonTBPass) {
        // An event with null data saves nothing.
        event.data?.let { AppPreferences.saveTbPass(it.currentPass) }
    }
}
