/*
 * Hosts a test series fragment for a goal and handles what happens after a purchase made from it.
 * start packs five string extras, which onCreate reads back into lateinit fields. The screen then
 * observes the shared view model and asks it to validate goalId; a non-null id emitted by
 * goalIdErrorLiveData replaces goalId and loads the fragment. After a completed payment, a
 * purchase analytics event is sent at most once per transaction id, then this screen closes and
 * the enrollment screen opens for goalId.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.goalstate.AppPreferences
import app.home2.SyriLinSharedViewModel
import app.zaltetia.SelbeBexFragment
import app.toast.FragmentUtils
import analytics.attributes.ProductPurchaseData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.tb_super.R

class SelbeBexListActivity : BasePaymentActivity() {

    /**
     * Non-null, set to an empty string in onCreate when the extra is missing, and overwritten by
     * showSelbeBexFragment with the emitted id.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String
    lateinit var pitchdarkImage: String
    lateinit var pitchLightImage: String
    lateinit var from: String
    val viewModel: SyriLinSharedViewModel by viewModels()

    companion object Launcher {

        // The extra keys must match those read in onCreate; a null goalId arrives there as an
        // empty string.
        fun start(context: Context, goalId: String?, goalTitle: String, pitchLightImage: String, pitchDarkImage: String, from : String) {
            val intent = Intent(context, SelbeBexListActivity::class.java)
            intent.apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("pitch_light_image", pitchLightImage)
                putExtra("pitch_dark_image", pitchDarkImage)
                putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_test_series_list)
        goalId = intent.getStringExtra("goal_id").orEmpty()
        goalTitle = intent.getStringExtra("goal_title").orEmpty()
        pitchLightImage = intent.getStringExtra("pitch_light_image").orEmpty()
        pitchdarkImage = intent.getStringExtra("pitch_dark_image").orEmpty()
        from = intent.getStringExtra("from").orEmpty()
        // Only a non-null emission loads the fragment, and the observer is tied to this activity's
        // lifecycle.
        observeGoalId()
        viewModel.validateGoalId(goalId)
    }


    private fun observeGoalId() {
        viewModel.goalIdErrorLiveData.observe(this) {
           it?.let { goalId ->
               showSelbeBexFragment(goalId)
           }
        }
    }

    private fun showSelbeBexFragment(goalId: String) {
        // Payment handling later reads this updated id when opening enrollment.
        this.goalId = goalId
        // from is passed to the fragment by name, after the four positional values.
        FragmentUtils.loadFragment(
            this@SelbeBexListActivity,
            R.id.goal_test_series_list_fragment_container,
            SelbeBexFragment.newInstance(goalId,goalTitle,pitchLightImage,pitchdarkImage,from = from),
            "SelbeBexListFragment"
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // screen is written onto the caller's model object itself.
        openAllPaymentIntentContract.launchAllPayments(purchaseModel.apply {
            screen = "super_test_series_screen"
        })
    }

    override fun onCompletePaymentResponse(obj: Any?) {
        super.onCompletePaymentResponse(obj)
        // An exception from the analytics step is logged and skips afterCompletePayment, leaving
        // this screen open.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (ex: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    /**
     * The match ignores case, and only the latest id is stored. So T1, T2, T1 sends three events,
     * while T1 followed by t1 sends one.
     */
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Skip a transaction whose purchase event was already sent
        if (!razorpayObject.transId.equals(
                AppPreferences.getLastTransactionId(),
                true
            )
        ) {
            // The id is stored even when alnoLia turns out to be null, so that
            // transaction is never checked again.
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            val alnoLia = razorpayObject.alnoLia
            if (alnoLia != null) {
                val purchaseData = ProductPurchaseData()
                // The items list wraps the product as its only element.
                val purchaseDataItemArrayList: ArrayList<Any> = ArrayList(listOf(alnoLia))
                purchaseData.setProductId(alnoLia.id)
                purchaseData.setProductType("GoalSubs")
                // mrp comes from oldCost, and price from cost.
                purchaseData.setMrp(alnoLia.oldCost)
                purchaseData.setCoupon(alnoLia.coupon.orEmpty())
                purchaseData.setSubType(alnoLia.type)
                purchaseData.setValidity(DateFormatting.formatValidity(alnoLia.validity))
                purchaseData.setItems(purchaseDataItemArrayList)
                purchaseData.setTitle(alnoLia.title)
                purchaseData.setCurrency(razorpayObject.currency)
                purchaseData.setPrice(alnoLia.cost)
                purchaseData.setCategory("product")
                purchaseData.setSource("GoalSubs")
                val event = GlobalPassPurchasedEvent(purchaseData)
                Analytics.trackEvent(event, this)
            }
        }
    }

    fun afterCompletePayment(){
        // finish() takes effect later, so this activity is still a usable context for the start
        // call that follows.
        finish()
        // goalId is always initialized by onCreate, so no null check is needed here, though the id
        // may be empty.
        LanlaRixEnrollmentActivity.start(this, goalId, goalTitle)
    }


    override fun onUiChangeShowGoalTransactionSuccess(obj: Any?) {
        super.onUiChangeShowTransactionSuccess(obj)
        // Anything other than a Boolean true is ignored.
        if (obj is Boolean && obj) {
            afterCompletePayment()
        }
    }
}
