/*
 * Runs a payment screen for one product. It reads a ToPurchaseModel from the launching intent and
 * puts it into the activity's view model, then adds the payment fragment. The view model then
 * drives the screen through LiveData. UI events open or close sheets and the card fragment, and
 * auth readiness removes the card fragment. Loading steps feed a loading dialog. A payment status
 * either records a purchase and finishes with RESULT_OK, or records a failure and leaves the
 * screen open. Every finish() call sits in a finishWith method that first sets the result code
 * and, in most cases, a "payment_result" string extra.
 */
package com.dornerio.tbapp.allPayments.activity

import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModel.EmiState
import allpayments.viewmodel.AllPaymentsViewModelFactory
import analytics.attributes.PaymentFailedEventAttributes
import analytics.attributes.TradeSummary
import androidx.lifecycle.ViewModelProvider
import messages.EventObserver
import messages.MessageHelper
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.payment.AllPaymentFragment
import app.payment.MorePaymentPartnerSheet
import app.payment.NewCardFragment
import app.payment.PaymentErrorSheet
import app.payment.PaymentRetryCouponSheet
import app.payment.helpers.JuspayConfig
import app.toast.consume
import app.toast.nonNull
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dornerio.tbapp.allPayments.fragment.PaymentLoadingDialog
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentFailedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.PurchasedSelectCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaPurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedZalteTiaEventAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.image.KeyboardUtils2

/**
 * Sheets and the loading dialog are kept in nullable fields so the lifecycle callbacks can dismiss
 * them and drop the reference.
 */
class AllPaymentsActivity : BaseActivity() {

    /**
     * Created on first use, which is in onCreate via setupFragment and handleIntent.
     * ViewModelProvider scopes it to this activity, so it outlives configuration changes, and its
     * LiveData holds the purchase model, the EMI state and the payment status.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            AllPaymentsViewModelFactory(this)
        ).get(AllPaymentsViewModel::class.java)
    }

    private var moreSheet: MorePaymentPartnerSheet? = null
    private var loadingDialog: PaymentLoadingDialog? = null
    private var paymentErrorSheet: PaymentErrorSheet? = null
    private var couponSheet: PaymentRetryCouponSheet? = null
    /**
     * In this class it only ever goes from false to true, so the back-press coupon offer happens
     * at most once per activity instance.
     */
    var isBackHandled = false;

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that come back with a null intent are not forwarded to the view model at all.
        data?.let { viewModel.onActivityResult(requestCode, resultCode, it) }
    }

    override fun onBackPressed() {
        // The view model gets the first chance at back presses; when it returns true, none of the
        // coupon or navigation logic below runs.
        if (viewModel.handleBackPressed()) return

        val purchaseModel = viewModel.getPurchaseModelLiveData().value

        // Check if we should show coupon popup for Zaltetia
        if (purchaseModel != null &&
            purchaseModel.productCategory.startsWith("ZaltetiaCourse", ignoreCase = true)) {

            // Falls back to an empty id when goalBundle or its goalId is null, and the cache is
            // still queried with that id.
            val goalId = purchaseModel.goalBundle?.goalId.orEmpty()
            val coupon = CouponCache.getCouponForProduct(goalId, purchaseModel.productId)

            // Only show popup if we have valid campaign details and haven't shown it yet
            if (coupon != null &&
                coupon.campaignDetails?.showPopup == true &&
                !isBackHandled) {
                // The first back press applies the cached coupon and keeps the user on the screen.
                // The second skips this block because isBackHandled is now true, and falls through
                // to back-stack handling.
                viewModel.setCouponCode(coupon.code)
                isBackHandled = true
                return
            }
        }

        // Handle fragment navigation or activity finish
        supportFragmentManager.run {
            // In this class only showNewCard adds to the back stack. With a card screen open, back
            // pops it; otherwise the activity finishes with RESULT_CANCELED and
            // "payment_canceled_by_user".
            if (backStackEntryCount > 0) {
                popBackStack()
            } else {
                finishWithUserCancel()
            }
        }
    }

    fun finishWithUserCancel() {
        val result = Intent().apply {
            putExtra("payment_result", "payment_canceled_by_user")
        }
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }


    /**
     * setupFragment runs first, so the purchase model is set from the intent before the auth fetch
     * starts and before the observers are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_payments)
        setupFragment()
        fetchAuthDetails()
        initViewModelObservers()
        // Both component switches are reversed in onDestroy, so these package-manager settings
        // only hold while this activity exists.
        JuspayConfig.disablePwainActivity(packageManager, packageName)
        JuspayConfig.enableAmazonPayRedirectReceiver(packageManager, packageName)
    }

    /**
     * Because newIntent sets FLAG_ACTIVITY_SINGLE_TOP, a relaunch while this activity is on top
     * arrives here. Its ToPurchaseModel then replaces the current one in the view model, and a
     * relaunch without one finishes as no-product.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onPause() {
        super.onPause()
        // Dismissed both here and in onStop; the second call does nothing, because the field is
        // already null by then.
        moreSheet?.dismiss()
        moreSheet = null
    }

    override fun onStop() {
        super.onStop()
        moreSheet?.dismiss()
        moreSheet = null
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // Dismiss any open loading dialogs
        loadingDialog?.dismiss()
        loadingDialog = null
        
        // The try covers only the sheet dismissals, so an exception there is printed and the
        // JuspayConfig calls below still run.
        try {
            paymentErrorSheet?.let { sheet ->
                if (sheet.isAdded && !sheet.isDetached) {
                    sheet.dismiss()
                }
            }
            paymentErrorSheet = null
            couponSheet?.let { sheet ->
                if (sheet.isAdded && !sheet.isDetached) {
                    sheet.dismiss()
                }
            }
            couponSheet = null
        }
        catch (e: Exception){
            e.printStackTrace()
        }

        JuspayConfig.enablePwainActivity(packageManager, packageName)
        JuspayConfig.disableAmazonPayRedirectReceiver(packageManager, packageName)
    }

    private fun fetchAuthDetails() {
        viewModel.fetchJuspayAuthDetails()
    }

    private fun setupFragment() {
        handleIntent(intent)
        // Added without addToBackStack, so this base fragment never counts toward
        // backStackEntryCount in onBackPressed.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container,
                AllPaymentFragment.newInstance(),
                "allPaymentFragment"
            )
            .commit()
        // Built with the activity lifecycle; updateLoadingState and onDestroy later use this
        // instance.
        loadingDialog = PaymentLoadingDialog.factory
            .create(context = this, lifecycle = lifecycle)
    }

    private fun handleIntent(intent: Intent) {
        // The key must match the one written by newIntent in the companion object.
        val data = intent.extras?.getParcelable<ToPurchaseModel>("to_purchase")
        if (data == null) {
            finishWithNoProduct()
        } else {
            // Assigning the LiveData value makes the purchase model visible to every observer of
            // it; LiveData requires this assignment on the main thread.
            viewModel.getPurchaseModelLiveData().value = data
        }
    }

    /** Starts the payment flow again from the SDK's auth (after the auth timed out). */
    fun startOverAgain() {
        fetchAuthDetails()
    }

    fun finishWithNoProduct() {
        val result = Intent().apply {
            putExtra(
                "payment_result",
                "payment_failed_result_no_product"
            )
        }
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun initViewModelObservers() {
        viewModel.getUiEventLiveData().observe(this) { handleUiEvent(it) }
        // Only AuthReady has an effect, and it removes any open NewCardFragment; every other auth
        // state is ignored here.
        viewModel.getAuthLiveData().observe(this, EventObserver {
            when (it) {
                is AllPaymentsViewModel.AuthUiState.AuthReady -> removeNewCardFragment()
                else -> Unit
            }
        })
        viewModel.getPaymentStatusLiveData().observe(this) { handleResult(it) }
        viewModel.getLoadingStepsLiveData().observe(this, { updateLoadingState(it) })
        // Observe processing state to show coupon sheet if payment fails
        viewModel.getProcessingLiveData().nonNull().observe(this, { handleProcessing(it) })
    }

    private fun updateLoadingState(paymentSteps: ArrayList<String>?) {
        // A null list is ignored. A non-empty list, such as two step names, updates the dialog; an
        // empty list dismisses it.
        paymentSteps ?: return
        if (paymentSteps.isNotEmpty()) {
            loadingDialog?.updateLoadingState(paymentSteps)
        } else {
            loadingDialog?.dismiss()
        }
        Log.i("paymentLoadingDialog", paymentSteps.toString())
    }

    private fun handleResult(paymentStatusResult: RequestResult<Any>) {
        // Loading leads to showLoading, Success to analytics tracking, and Error to an error
        // message followed by finishing with "payment_network_error_result".
        when (paymentStatusResult) {
            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                handlePaymentSuccess(paymentStatusResult)
            }

            is RequestResult.Error -> {
                handleErrorResult()
            }
        }
    }

    private fun handlePaymentSuccess(paymentStatusResult: RequestResult.Success<Any>) {
        val paymentStatusResponse = paymentStatusResult.data
        // With no purchase model set, neither the success nor the failure event is tracked.
        val purchaseModel = viewModel.getPurchaseModelLiveData().value ?: return

        // A null EMI state lands in the else branch, which reports the full cost as "FullPayment".
        val emiState = viewModel.getEmiStateLiveData().value?.contentIfNotHandled
        val finalAmount: Double
        // The when both picks the label and sets finalAmount in every branch. For example,
        // EmiDuePayments with indexes [2, 3] gives "EMI-Installment2-3" and emiState.amount.
        // EmiSelected needs at least one entry in emiPaymentStructures, because it reads index 0.
        val paymentType =  when(emiState){
            is EmiState.PayRemaining -> {
                finalAmount = emiState.amount
                "FullRemaining"
            }

            is EmiState.EmiDuePayments -> {
                finalAmount = emiState.amount
                "EMI-Installment" + emiState.indexes.joinToString ("-")
            }

            is EmiState.EmiSelected -> {
                finalAmount = emiState.emi.emiPaymentStructures[0].amount
                "EMI-Installment1"
            }

            is EmiState.EmiEmpty,
            is EmiState.EmiLoading -> {
                finalAmount = purchaseModel.cost.toDouble()
                "FullPayment"
            }

            else ->  {
                finalAmount = purchaseModel.cost.toDouble()
                "FullPayment"
            }
        }
        // All three checks must pass. Data of another type, a false success flag or any status
        // other than "CHARGED" all go to the failure branch.
        if (paymentStatusResponse is PaymentStatusResponse &&
            paymentStatusResponse.success &&
            paymentStatusResponse.paymentStatusDetails.paymentStatus == "CHARGED"
        ) {

            val purchasedEventAttributes = PurchasedEventAttributes().apply {
                transID = paymentStatusResponse.paymentStatusDetails.transactionId
                productName = purchaseModel.title
                productID = purchaseModel.productId
                this.finalAmount = finalAmount
                isEcard = "false"
                coupon = purchaseModel.couponCode ?: ""
                currency = "INR"
                screen = purchaseModel.screen
                productCategory = purchaseModel.productCategory
                productType = purchaseModel.productType
                paymentCategory = "Juspay"
                paymentEventAttributes = viewModel.getPaymentEventAttributes()
                this.paymentType = paymentType
                tabName = purchaseModel.tabName
            }
            Analytics.trackEvent(PurchaseEvent2(purchasedEventAttributes),this)

            // select event
            if (purchaseModel.productCategory.startsWith("selectCourse", ignoreCase = true)) {
                trackSelectCourse(
                    purchaseModel,
                    paymentStatusResponse.paymentStatusDetails.transactionId
                )
            }

            // Called between the two analytics blocks: finish() only queues the close, so the
            // zaltetia event below is still tracked in this call. The result extra is set
            // before that event fires.
            finishWithSuccess(purchaseModel.productCategory)

            //super coaching event
            if (purchaseModel.productCategory.startsWith("ZaltetiaCourse", ignoreCase = true)) {
                trackZaltetia(
                    purchaseModel,
                    paymentStatusResponse.paymentStatusDetails.transactionId
                )
            }

        } else {
            // Falls back to an empty transaction id when the result data is not a
            // PaymentStatusResponse.
            val transactionId =
                if (paymentStatusResponse is PaymentStatusResponse) paymentStatusResponse.paymentStatusDetails.transactionId else ""
            // Holds the discount, not the old price. For example, oldCost 1000 and cost 750 give
            // 250.0.
            val oldCost = (purchaseModel.oldCost - purchaseModel.cost).toDouble()
            val paymentFailedEventAttributes = PaymentFailedEventAttributes(
                "INR",
                finalAmount,
                purchaseModel.productCategory,
                purchaseModel.couponCode ?: "",
                purchaseModel.title,
                purchaseModel.productId,
                viewModel.getJuspayErrorMessage().takeIf {
                    !it.isBlank()
                }
                    ?: "unknown_juspay_error",
                "Juspay",
                viewModel.getPaymentEventAttributes(),
                oldCost,
                transactionId,
                paymentType,
                purchaseModel.screen
            )
            // The failure path only tracks the event. The activity stays open and no result is set
            // here.
            Analytics.trackEvent(
                PaymentFailedEvent
                    (paymentFailedEventAttributes),this
            )
        }
    }

    private fun showLoading() {
    }

    private fun handleErrorResult() {
        // The network check only picks which message is shown. Both cases then finish with the
        // same "payment_network_error_result" extra.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showServerErrorMessage(getString(ResourceR.string.server_error_occurred))
        } else {
            showNetworkError()
        }
        finishWithNetworkError()
    }

    private fun showServerErrorMessage(message: String) {
        MessageHelper.showError(this, message)
    }

    /**
     * Sets the auth-timeout result. startOverAgain is the path that re-fetches auth instead of
     * finishing.
     */
    fun finishWithAuthTimeout() {
        val result = Intent().apply {
            putExtra(
                "payment_result",
                "payment_failed_result_student_auth_time_out"
            )
        }
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun finishWithAuthFailed() {
        val result = Intent().apply {
            putExtra(
                "payment_result",
                "payment_failed_result_student_auth"
            )
        }
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun finishWithJuspayInitFailed() {
        val result = Intent().apply {
            putExtra(
                "payment_result",
                "payment_juspay_init_failed"
            )
        }
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun finishWithNetworkError() {
        val result = Intent().apply {
            putExtra(
                "payment_result",
                "payment_network_error_result"
            )
        }
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    /**
     * Prefixes are checked in order and without regard to letter case. For example,
     * "GlobalPassYearly" gets the tbpass result. A category matching none still returns RESULT_OK,
     * but with no "payment_result" extra.
     */
    fun finishWithSuccess(productCategory: String) {
        val result = Intent().apply {
            when {
                productCategory.startsWith("selectCourse", ignoreCase = true) -> {
                    putExtra(
                        "payment_result",
                        "payment_successful_for_select_result"
                    )
                }

                productCategory.startsWith("GlobalPass", ignoreCase = true) -> {
                    putExtra(
                        "payment_result",
                        "payment_successful_for_tbpass_result"
                    )
                }
                // Like the two branches above, this check ignores letter case.
                productCategory.startsWith("ZaltetiaCourse", ignoreCase = true) -> {
                    putExtra(
                        "payment_result",
                        "payment_successful_for_goal_subscription_result"
                    )
                }
                else -> {
                }
            }
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun handleUiEvent(event: AllPaymentsViewModel.UiEvent){
        // The keyboard is hidden before any UI event is handled, whatever its type.
        KeyboardUtils2.instance.hideKeyboard(this)
        when(event){
            is AllPaymentsViewModel.UiEvent.PaymentUiShown -> {
                showMorePaymentMedium(event.paymentUi)
            }
            is AllPaymentsViewModel.UiEvent.PaymentDismissed -> {
                // Dropping the coupon restores costWithoutCoupon as the cost and closes any open
                // card screen.
                resetCouponAndRemoveCard()
            }
            is AllPaymentsViewModel.UiEvent.CardPaymentSelected -> {
                showNewCard(event.cardPPId)
            }
            is AllPaymentsViewModel.UiEvent.CouponOrderFailed -> {
                showServerErrorMessageIfNetwork()
            }
            is AllPaymentsViewModel.UiEvent.InitiateFailed -> {
                finishWithJuspayInitFailed()
            }
            is AllPaymentsViewModel.UiEvent.JuspayAuthFailed -> {
                finishWithAuthFailed()
            }
            is AllPaymentsViewModel.UiEvent.PaymentProcessing -> {
                // Once processing starts, the payment-partner sheet is closed and released.
                moreSheet?.dismiss()
                moreSheet = null
            }

            is AllPaymentsViewModel.UiEvent.PaymentError -> showPaymentError(event.paymentErrorType)
        }.consume()
    }

    private fun showMorePaymentMedium(paymentUi: String) {
        // Replaces the field with a new sheet; onPause, onStop and the PaymentProcessing event
        // later dismiss it through this field.
        moreSheet = MorePaymentPartnerSheet.newInstance(paymentUi)
        moreSheet?.show(
            supportFragmentManager,
            "MorePaymentMediumBottomSheet"
        )
    }

    private fun showNewCard(cardPPId: String) {
        // Put on the back stack, so onBackPressed pops this card screen before it would cancel the
        // payment.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container,
                NewCardFragment.newInstance(cardPPId),
                "NewCardFragment"
            )
            .addToBackStack(null)
            .commit()
    }

    private fun showNetworkError() {
        MessageHelper.showError(
            this,
            getString(ResourceR.string.network_not_found)
        )
    }

    private fun showServerErrorMessageIfNetwork() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showServerErrorMessage(getString(ResourceR.string.server_error_occurred))
        } else {
            showNetworkError()
        }
    }

    /**
     * The sheet opens only when processing is true, a purchase model exists and the "txnFailPopup"
     * item is visible with a non-blank image, title and description. A false value never closes an
     * open sheet.
     */
    private fun handleProcessing(isProcessing: Boolean) {
        val purchaseModel = viewModel.getPurchaseModelLiveData().value
        // If processing started and purchase model is present, show coupon sheet
        if (isProcessing && purchaseModel != null) {

            val componentStateItem = PromotionStateCache.findComponentItem("txnFailPopup")

            // Only show if txnFailPopup is available and visible
            if (componentStateItem?.isVisible == true &&
                !componentStateItem.image.isNullOrBlank() &&
                !componentStateItem.title.isNullOrBlank() &&
                !componentStateItem.description.isNullOrBlank()) {

                // An empty goal id is passed when the purchase model has no goal bundle or goalId.
                val goalId = purchaseModel.goalBundle?.goalId.orEmpty()

                couponSheet = PaymentRetryCouponSheet.newInstance(
                    goalId = goalId,
                    productId = purchaseModel.productId
                )
                couponSheet?.show(
                    supportFragmentManager,
                    "PaymentRetryCouponBottomSheet"
                )
            }
        }
    }

    private fun showPaymentError(paymentErrorType: String){
        KeyboardUtils2.instance.hideKeyboard(this)
        // Kept in a field so onDestroy can dismiss it if it is still attached.
        paymentErrorSheet = PaymentErrorSheet.newInstance(paymentErrorType)
        paymentErrorSheet?.show(supportFragmentManager, "PaymentErrorBottomSheet")
    }

    private fun resetCouponAndRemoveCard(){
        // copy builds a new model, so observers receive a fresh value. For example, cost 750 with
        // costWithoutCoupon 1000 becomes cost 1000 and couponCode "".
        viewModel.getPurchaseModelLiveData().value?.let { purchaseModel ->
            viewModel.getPurchaseModelLiveData().value = purchaseModel.copy(
                cost = purchaseModel.costWithoutCoupon,
                couponCode = "",
            )
        }
        removeNewCardFragment()
    }

    private fun removeNewCardFragment(){
        // The tag matches the one used in showNewCard; nothing happens when no card fragment is
        // present.
        val newCardFragment = supportFragmentManager.findFragmentByTag("NewCardFragment")
        newCardFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    private fun trackSelectCourse(toPurchaseModel: ToPurchaseModel, transactionId: String) {
        // Maps purchase fields onto the summary: the transaction id as symbol, cost as totalValue,
        // oldCost as score and a fixed rank of 1. A null coupon becomes an empty label.
        val tradeSummary =
            TradeSummary().apply {

                symbol = transactionId
                label = toPurchaseModel.couponCode ?: ""
                category = "INR"
                totalValue = toPurchaseModel.cost.toDouble()
                region = toPurchaseModel.productId
                code = toPurchaseModel.title
                tag = toPurchaseModel.screen
                rank = 1
                score = toPurchaseModel.oldCost.toDouble()
            }

        Analytics.trackEvent(PurchasedSelectCourseEvent(tradeSummary),this)
    }

    private fun trackZaltetia(toPurchaseModel: ToPurchaseModel, transactionId: String) {
        // Arguments are positional, so their order must match the attributes constructor.
        // costWithoutCoupon and oldCost are passed as strings and cost as a Double, and missing
        // goal-bundle fields become empty strings.
        val purchasedEventAttribute = PurchasedZalteTiaEventAttributes(
            transactionId,
            toPurchaseModel.couponCode ?: "",
            toPurchaseModel.costWithoutCoupon.toString(),
            toPurchaseModel.productId,
            toPurchaseModel.title,
            toPurchaseModel.oldCost.toString(),
            "Android",
            toPurchaseModel.cost.toDouble(),
            toPurchaseModel.goalBundle?.goalName.orEmpty(),
            toPurchaseModel.goalBundle?.goalId.orEmpty(),
            toPurchaseModel.goalBundle?.duration.orEmpty()
        )
        Analytics.trackEvent(ZalteTiaPurchasedEvent(purchasedEventAttribute),this)
    }

    companion object {
        /**
         * The single way shown to build the launch intent; handleIntent reads the "to_purchase"
         * extra it writes.
         */
        fun newIntent(context: Context, toPurchaseModel: ToPurchaseModel): Intent {
            return Intent(context, AllPaymentsActivity::class.java).apply {
                putExtra("to_purchase", toPurchaseModel)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    /** The retry-coupon sheet was closed from its cross: the activity lets go of it. */
    fun onRetryCouponSheetClosed() {
        // Only the reference is cleared. The sheet is not dismissed here, and onDestroy will no
        // longer try to dismiss it.
        couponSheet = null
    }
}
