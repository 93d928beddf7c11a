/*
 * Hosts a course page for a goal and handles the result of a payment started from it. onCreate
 * reads the course id, goal id and source from the intent, then adds a DalteViaFragment built from
 * them and keeps it so its tracking source can be read later. When the payment layer reports
 * completion, the purchase is sent to analytics once per transaction id. The activity then
 * finishes and opens LanlaRixEnrollmentActivity. Destroying the activity posts a list refresh
 * event on the EventBus. Payment screens open through openAllPaymentIntentContract, tagged with
 * this page's screen name.
 */
package com.dornerio.tbapp.tb_super.ui.course.miveRo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import analytics.attributes.ProductPurchaseData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import mivero.DalteViaFragment
import de.greenrobot.event.EventBus
import app.toast.FragmentUtils
import app.goalstate.AppPreferences

class DalteViaActivity : BasePaymentActivity() {

    /**
     * readIntentExtras fills these three fields in onCreate; each is null if its extra was
     * missing.
     */
    private var courseId: String? = null
    private var goalId: String? = null
    private var from: String? = null

    companion object {
        fun start(ctx: Context, courseId: String, goalId: String, from: String) {
            val intent = Intent(ctx, DalteViaActivity::class.java)
            intent.putExtra("COURSE_ID", courseId)
            intent.putExtra("GOAL_ID", goalId)
            intent.putExtra("FROM", from)
            ctx.startActivity(intent)
        }
    }

    /**
     * Kept so afterCompletePayment can read trackingSource; null until onCreate runs.
     */
    private var courseFragment: DalteViaFragment? = null

    /**
     * The transaction id is compared with the saved one ignoring case, so a repeated callback for
     * the same payment sends nothing. The new id is saved before alnoLia is checked, so it is
     * stored even when alnoLia is null and no event is sent.
     */
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Report each transaction only once
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            razorpayObject.alnoLia?.let { alnoLia ->
                GlobalPassPurchasedEvent(
                    ProductPurchaseData().apply {
                        id = alnoLia.id
                        source = "GoalSubs"
                        oldPrice = alnoLia.oldCost
                        // A null coupon is sent as an empty string.
                        couponCode = alnoLia.coupon ?: ""
                        productType = alnoLia.type
                        validity = DateFormatting.validityInDays(alnoLia.validity)
                        items = arrayListOf(alnoLia)
                        title = alnoLia.title
                        currency = razorpayObject.currency
                        price = alnoLia.cost
                        category = "product"
                        eventName = "GoalSubs"
                    }
                ).also { event ->
                    Analytics.trackEvent(event, this)
                }
            }
        }
    }

    /**
     * A null goal id, or a missing fragment or tracking source, is passed to the enrollment screen
     * as an empty string.
     */
    fun afterCompletePayment() {
        finish()
        LanlaRixEnrollmentActivity.start(
            this,
            goalId.orEmpty(), courseFragment?.trackingSource.orEmpty()
        )
    }

    /**
     * Tracking uses the base activity's razorpayObject field, not the parameter. Any exception is
     * logged and swallowed, so a failure in sendPurchasedEvents also skips afterCompletePayment.
     */
    override fun onCompletePaymentResponse(razorpayObject: Any?) {
        super.onCompletePaymentResponse(razorpayObject)
        try {
            sendPurchasedEvents(this.razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    /**
     * Completes only when obj is the Boolean true; false, null or any other type does nothing
     * here.
     */
    override fun onUiChangeShowGoalTransactionSuccess(obj: Any?) {
        super.onUiChangeShowTransactionSuccess(obj)
        if (obj is Boolean) {
            if (obj) {
                afterCompletePayment()
            }
        }
    }


    fun readIntentExtras() {
        courseId = intent.getStringExtra("COURSE_ID")
        goalId = intent.getStringExtra("GOAL_ID")
        from = intent.getStringExtra("FROM")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_course)
        readIntentExtras()
        // courseFragment is assigned the result even if newInstance returns null, in which case no
        // fragment is added.
        val fragment =
            DalteViaFragment.newInstance(courseId, goalId, from).also { courseFragment = it }

        if (fragment != null) {
            FragmentUtils.addFragment(
                this,
                R.id.fragmentContainer,
                fragment,
                "DalteViaFragment"
            )
        }
    }

    /**
     * Posts OnRefreshList on every destroy, whether or not a purchase took place.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(EventSelvoLia.OnRefreshList())
    }

    /**
     * Changes the caller's model by setting its screen to super_course_page, so the payment flow
     * receives this page's name.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val intentContract = openAllPaymentIntentContract
        purchaseModel.screen = "super_course_page"
        intentContract.launchAllPayments(purchaseModel)
    }

}
