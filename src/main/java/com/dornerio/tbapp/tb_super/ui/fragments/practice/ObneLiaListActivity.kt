/*
 * Hosts a notes list for a goal and, once a purchase completes, leads the user on to enrollment.
 * start refuses an empty goal id or title, then passes seven strings as intent extras. onCreate
 * reads those extras back, keeping only the goal id and title as fields, and immediately adds the
 * notes fragment. The payment flow matches the goal series activity: launches are tagged with this
 * screen's name. On success, one analytics event is sent per transaction id, then this screen
 * closes and enrollment opens.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import analytics.attributes.ProductPurchaseData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import fragmentutils.addFragment
import zaltetia.notes.ZalteTiaNotesFragment
import app.goalstate.AppPreferences

class ObneLiaListActivity : BasePaymentActivity() {

    lateinit var goalId: String
    /**
     * Kept as fields because afterCompletePayment needs them long after onCreate has returned; the
     * other extras are used once and dropped.
     */
    lateinit var goalTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is added straight from the intent values, with no goal id validation as in
        // GoalAllCaltaZaActivity.
        setContentView(R.layout.activity_goal_study_notes_list)
        goalId = intent.getStringExtra(GOAL_ID) ?: ""
        goalTitle = intent.getStringExtra(GOAL_TITLE) ?: ""
        val pitchLightImage = intent.getStringExtra(PITCH_LIGHT_IMAGE) ?: ""
        val pitchDarkImage = intent.getStringExtra(PITCH_DARK_IMAGE) ?: ""
        val selectedCoursesFilterKey = intent.getStringExtra(APP_FILTER_KEY) ?: ""
        // Every extra falls back to "", so the fragment always receives non-null strings.
        val subjectTitle = intent.getStringExtra(SUBJECT_TITLE) ?: ""
        // Unlike the series activity, no tag lookup is done before this add.
        this.addFragment(
            containerViewId = R.id.goal_live_series_list_fragment_container,
            fragment = ZalteTiaNotesFragment.newInstance(
                goalId = goalId,
                goalTitle = goalTitle,
                pitchLightImage = pitchLightImage,
                pitchDarkImage = pitchDarkImage,
                selectedFilterKey = selectedCoursesFilterKey,
                subjectName = subjectTitle
            ),
            fragmentTag = "ObneLiaListFragment"
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launchAllPayments(
            purchaseModel.apply {
                // The screen name is written into the caller's model itself, because apply does
                // not make a copy.
                screen = "super_practice_list_screen"
            }
        )
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // An exception from tracking skips navigation too, and it is only logged, so the payment
        // callback never crashes here.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true triggers navigation; any other value is ignored.
        if (data is Boolean && data) {
            afterCompletePayment()
        }
    }

    // Tracks the purchase once per transaction id
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The ids are compared without regard to case, and a repeat of the last stored id sends
        // nothing.
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
            // Recorded before the product lookup, so a null getAlnoLia still consumes this
            // transaction id.
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            razorpayObject.getAlnoLia()?.let { alnoLia ->
                val products = arrayListOf<Any>()
                products.add(alnoLia)
                val productPurchaseData = ProductPurchaseData().apply {
                    id = alnoLia.id
                    contentType = "GoalSubs"
                    oldCost = alnoLia.oldCost
                    // A null coupon is sent as an empty string.
                    coupon = alnoLia.coupon ?: ""
                    planType = alnoLia.type
                    // The raw validity is formatted first, and the tracked event carries that text
                    // rather than the original value.
                    validity = DateFormatting.formatValidity(alnoLia.validity)
                    setProducts(products)
                    title = alnoLia.title
                    currency = razorpayObject.currency
                    cost = alnoLia.cost
                    category = "product"
                    eventSource = "GoalSubs"
                }
                Analytics.trackEvent(GlobalPassPurchasedEvent(productPurchaseData), this)
            }
        }
    }

    fun afterCompletePayment() {
        // The activity stays a usable context after finish(), so the enrollment screen can still
        // be started from it.
        finish()
        LanlaRixEnrollmentActivity.start(
            context = this,
            goalId = goalId,
            goalTitle = goalTitle
        )
    }

    companion object {
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"
        private const val PITCH_LIGHT_IMAGE = "pitch_light_image"
        private const val PITCH_DARK_IMAGE = "pitch_dark_image"
        private const val APP_FILTER_KEY = "selected_filter_key"
        private const val SUBJECT_TITLE = "subject_title"
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCoursesFilterKey: String,
            subjectTitle: String
        ) {
            // Both checks run before any Intent is built, so bad input throws in the caller and no
            // activity is opened.
            if (goalId.isEmpty()) throw IllegalArgumentException("Goal Id Missing")
            if (goalTitle.isEmpty()) throw IllegalArgumentException("Goal Title Missing")
            // The remaining five strings are not checked, so they may be empty.
            Intent(context, ObneLiaListActivity::class.java).also {
                it.putExtra(GOAL_ID, goalId)
                it.putExtra(GOAL_TITLE, goalTitle)
                it.putExtra(PITCH_LIGHT_IMAGE, pitchLightImage)
                it.putExtra(PITCH_DARK_IMAGE, pitchDarkImage)
                it.putExtra(APP_FILTER_KEY, selectedCoursesFilterKey)
                it.putExtra(SUBJECT_TITLE, subjectTitle)
            }.also(context::startActivity)
        }
    }
}
