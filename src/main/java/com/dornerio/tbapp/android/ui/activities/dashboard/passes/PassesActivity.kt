/*
 * Hosts PassesFragment inside the payment flow of BasePaymentActivity and turns a successful
 * payment into analytics events. On a payment success callback it reads paymentResponse and
 * razorpayObject, which are held by the base class. The purchase is tracked only once for each
 * transaction id, which is kept in AppPreferences. After a dedupe check it sends four events:
 * PurchaseEvent, PurchaseEvent2, GlobalPassPurchasedEvent and PurchaseSubscriptionEvent. The
 * fragment is told to reset after a successful transaction and to refresh its passes when a coupon
 * is removed.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import analytics.attributes.AttemptSummary
import analytics.attributes.ProductPurchaseData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.goalstate.AppPreferences
import app.toast.FragmentUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.PurchaseSubscriptionEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity

class PassesActivity : BasePaymentActivity() {

    /**
     * Guards against a repeat callback for the same transaction, then tracks the purchase only if
     * the response carries a tbPass.
     */
    private fun handlePaymentSuccess(paymentResponse: PaymentResponse?, razorpayObject: RazorpayObject) {

        // The comparison ignores case, and Kotlin's nullable equals also treats a null transaction
        // and a null stored id as a match, which returns early too.
        if (paymentResponse?.transaction.equals(AppPreferences.getLastTransactionId(), true)) {
            // Records the repeat as a non-fatal Crashlytics report and stops without sending any
            // events.
            FirebaseCrashlytics.getInstance().recordException(Exception("PurchaseEvent fired multiple times : tid = ${paymentResponse?.transaction}, userId = ${AppPreferences.getUserId()}"))
            return
        }
        // Stores the id before any tracking, so a second callback with the same id is dropped at
        // the check above.
        AppPreferences.setLastTransactionId(paymentResponse?.transaction)

        val tbPass = paymentResponse?.tbPass
        tbPass?.let {

            paymentResponse?.let {
                paymentResponse.transaction.let { tid ->
                    Analytics.trackEvent(
                        PurchaseEvent(
                            Analytics.EventName.EVENT_PURCHASED,
                            tid,
                            tbPass.title,
                            tbPass._id,
                            null,
                            null,
                            razorpayObject.amount / 100,
                            1,
                            false,
                            tbPass.expiryDate,
                            tbPass.validity,
                            tbPass.stopEvents,
                            "GlobalPass",
                            tbPass.testPassOffersMetadata?.isOfferAvailable() ?: false
                        ), this
                    )

                    // The amount is divided by 100 here and in PurchaseEvent; for example, 49900
                    // becomes 499.0 as finalAmount.
                    val attemptSummary = PurchasedEventAttributes()
                    attemptSummary.transID = razorpayObject.transId
                    attemptSummary.productName = tbPass.title
                    attemptSummary.productID = tbPass._id
                    attemptSummary.finalAmount = (razorpayObject.amount / 100).toDouble()
                    attemptSummary.isEcard = "false"
                    attemptSummary.coupon = tbPass.couponCode
                    attemptSummary.currency = razorpayObject.currency
                    // Fills the "{courseName}" placeholder in the current screen name with the
                    // pass title.
                    attemptSummary.screen =
                        Analytics.getCurrentScreenName().replace("{courseName}", tbPass.title)
                    attemptSummary.productCategory = tbPass.type
                    attemptSummary.productType = tbPass.type
                    Analytics.trackEvent(PurchaseEvent2(attemptSummary), this)

                    // Clears the saved coupon so it is not carried into the next purchase.
                    AppPreferences.setCouponCode("")

                    trackGlobalPassPurchased(tbPass, razorpayObject)
                    trackPurchaseSubscription(tbPass, razorpayObject)
                }
            }
        }
    }

    /**
     * Maps the pass onto ProductPurchaseData: price takes oldCost, finalAmount takes cost,
     * discountAmount takes the pass type, and tags holds the pass object itself.
     */
    private fun trackGlobalPassPurchased(tbPass: TBPass, razorpayObject: RazorpayObject) {
        val productPurchaseData = ProductPurchaseData().apply {
            productId = tbPass._id
            productName = "GlobalPass"
            price = tbPass.oldCost
            couponCode = tbPass.couponCode
            discountAmount = tbPass.type
            duration = tbPass.durationInDays.toString()
            tags = arrayListOf<Any>().also { it.add(tbPass) }
            productTitle = tbPass.title
            productCurrency = razorpayObject.currency
            finalAmount = tbPass.cost
            productType = "product"
            productCategoryName = "GlobalPass"
        }

        Analytics.trackEvent(
            GlobalPassPurchasedEvent(productPurchaseData),
            this
        )
    }

    /**
     * Carries the purchase in AttemptSummary fields: title holds the transaction id, subtitle the
     * coupon, status the currency, score the amount divided by 100, date the pass id, and percent
     * the old cost.
     */
    private fun trackPurchaseSubscription(tbPass: TBPass, razorpayObject: RazorpayObject) {
        val attemptSummary = AttemptSummary()
        attemptSummary.title = razorpayObject.transId
        attemptSummary.subtitle = tbPass.couponCode
        attemptSummary.status = razorpayObject.currency
        attemptSummary.score = (razorpayObject.amount / 100).toDouble()
        attemptSummary.date = tbPass._id
        attemptSummary.duration = tbPass.titles
        attemptSummary.url =
            Analytics.getCurrentScreenName().replace("{courseName}", tbPass.title)
        attemptSummary.count = 1
        attemptSummary.timeLimit = tbPass.durationInDays
        attemptSummary.percent = tbPass.oldCost.toDouble()
        Analytics.trackEvent(PurchaseSubscriptionEvent(attemptSummary), this)
    }

    /**
     * Assigned in onCreate; removeAppliedCoupon checks that it is initialized before using it.
     */
    lateinit var fragment: PassesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = PassesFragment()
        setContentView(R.layout.passes_activity)
        FragmentUtils.showFragment(this, R.id.fl_container, fragment)
    }

    /**
     * Runs the base class handling first, then tracks the purchase from the base class's
     * paymentResponse and razorpayObject.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, data: PaymentData?) {
        super.onPaymentSuccess(razorpayPaymentId, data)
        handlePaymentSuccess(paymentResponse, razorpayObject)
    }

    override fun onUiChangeShowTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Resets the fragment once the base class has shown the success state.
        fragment.resetState()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply changes the passed model in place, setting its screen to the current screen name
        // with the model's title put in for "{courseName}".
        openAllPaymentIntentContract.launchAllPayments(
            purchaseModel.apply {
                screen = Analytics.getCurrentScreenName().replace(
                    "{courseName}",
                    purchaseModel.title
                )
            }
        )
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        // Skips the refresh if the coupon is removed before onCreate has created the fragment.
        if (this::fragment.isInitialized) {
            fragment.refreshPasses()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PassesActivity::class.java)
            context.startActivity(intent)
        }
    }
}
