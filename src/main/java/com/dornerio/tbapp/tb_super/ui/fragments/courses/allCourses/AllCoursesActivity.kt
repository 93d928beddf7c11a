/*
 * Shows a goal's course list once the goal id has been validated, and completes a goal
 * subscription purchase started from that list. onCreate reads the launch extras into fields,
 * tracks a screen-visit event, starts observing the shared view model, and then asks it to
 * validate the goal id. The courses fragment is added only when goalIdErrorLiveData emits a
 * non-null id. That id replaces goalId, which afterCompletePayment later uses with goalTitle to
 * open the enrollment screen. Payment callbacks from BasePaymentActivity record a purchase event
 * unless the transaction id matches the last recorded one, then close the screen.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import analytics.attributes.KeyValue
import analytics.attributes.ProductPurchaseData
import app.goalstate.AppPreferences
import app.home2.SyriLinSharedViewModel
import app.zaltetia.goal.GoalCoursesFragment
import app.toast.FragmentUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.tb_super.R

class AllCoursesActivity : BasePaymentActivity() {

    /**
     * All lateinit fields are assigned in onCreate, with "" for a missing extra. This happens
     * before the observer is registered, so the observer and the payment callbacks find them
     * initialised.
     */
    lateinit var from: String
    private var goalId: String? = null
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var selectedFilterKey: String
    /**
     * Scoped to this activity through viewModels(), so the instance outlives configuration
     * changes.
     */
    val sharedViewModel : SyriLinSharedViewModel by viewModels()

    /**
     * The observer follows this activity's lifecycle and ignores null emissions. Each non-null
     * emission calls showCoursesFragment and adds a fragment.
     */
    private fun observeGoalId() {
        sharedViewModel.goalIdErrorLiveData.observe(this) { id ->
            id?.let { showCoursesFragment(it) }
        }
    }

    private fun showCoursesFragment(goalId: String) {
        // Stores the validated id so that afterCompletePayment enrolls into it rather than into
        // the raw extra.
        this.goalId = goalId
        val goalCoursesFragment = GoalCoursesFragment.newInstance(goalId, goalTitle,pitchLightImage,pitchdarkImage, selectedFilterKey, from)
        FragmentUtils.addFragment(this, R.id.all_courses_fragment_container, goalCoursesFragment, "AllCoursesFragment")
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Skip tracking when this transaction was already reported
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
            // The id is saved even when alnoLia is null, so such a transaction is never
            // tracked later.
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            val data: AlnoLia? = razorpayObject.alnoLia
            if (data != null) {
                // The product list holds just the one subscription object.
                val list = java.util.ArrayList<Any>()
                list.add(data)
                val sdata = ProductPurchaseData()
                sdata.id = data.id
                sdata.category = "GoalSubs"
                sdata.oldCost = data.oldCost
                // A missing coupon is sent as an empty string rather than null.
                sdata.coupon = data.coupon ?: ""
                sdata.subType = data.type
                // The subscription's validity is converted to a number of days by DateFormatting.
                sdata.validity = DateFormatting.validityInDays(data.validity)
                sdata.products = list
                sdata.title = data.title
                sdata.currency = razorpayObject.currency
                sdata.cost = data.cost
                sdata.type = "product"
                sdata.source = "GoalSubs"
                Analytics.trackEvent(GlobalPassPurchasedEvent(sdata), this)
            }
        }
    }

    /**
     * After onCreate goalId is never null, because a missing extra becomes "". The enrollment
     * screen therefore opens every time this runs, using goalTitle, which may also be "".
     */
    fun afterCompletePayment() {
        finish()
        goalId?.let {
            LanlaRixEnrollmentActivity.start(this, it, goalTitle)
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Stamps this screen's name on the purchase before the inherited launcher starts the
        // payment flow.
        purchaseModel.screen = "super_all_course_screen"
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
    }

    /**
     * An exception from tracking or navigation is caught and only logged. If sendPurchasedEvents
     * throws, afterCompletePayment is skipped and the screen stays open.
     */
    override fun onCompletePaymentResponse(object1: Any?) {
        super.onCompletePaymentResponse(object1)
        try {
            sendPurchasedEvents(razorpayObject = razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(object1: Any?) {
        super.onUiChangeShowTransactionSuccess(object1)
        // Only a Boolean true proceeds; false, null or any other type leaves the screen open.
        if (object1 is Boolean && object1) {
            afterCompletePayment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_courses)
        // A missing extra becomes "" before it is passed to validateGoalId.
        goalId = intent.getStringExtra("goal_id")?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        from = intent.getStringExtra("from") ?: ""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?:""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?:""
        selectedFilterKey = intent.getStringExtra("selected_filter_key") ?:""
        // Both key and value carry the same label, e.g. "ZalteTiaAllCourses~" plus the goal
        // title.
        val key = "ZalteTiaAllCourses~" + goalTitle
        val keyValue = KeyValue()
        keyValue.key = key
        keyValue.value = key
        // This is sent on every onCreate, including when the activity is recreated.
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue),this)
        // The observer is registered before validateGoalId is called, so it is in place when the
        // validation result is posted.
        observeGoalId()
        sharedViewModel.validateGoalId(this.goalId)
    }

    companion object Launcher {
        /**
         * from defaults to "". goal_id may be null and is turned into "" by onCreate.
         */
        fun start(context: Context, goal_id: String?, goalTitle: String,
                  pitchLightImage:String, pitchDarkImage:String,selectedCoursesFilterKey : String,from:String = "") {
            context.startActivity(Intent(context, AllCoursesActivity::class.java)
                .putExtra("goal_id", goal_id)
                .putExtra("goal_title", goalTitle)
                .putExtra("pitch_light_image", pitchLightImage)
                .putExtra("pitch_dark_image", pitchDarkImage)
                .putExtra("pitch_dark_image", pitchDarkImage)
                .putExtra("selected_filter_key", selectedCoursesFilterKey)
                .putExtra("from",from)
            )
        }
    }
}
