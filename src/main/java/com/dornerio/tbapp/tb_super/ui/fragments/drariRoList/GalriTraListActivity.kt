/*
 * Hosts a notes list fragment for a goal and handles what happens after a purchase made from it.
 * start packs six string extras, and onCreate reads them back under the same keys into fields. The
 * screen then observes the shared view model and asks it to validate goalId; the fragment is
 * loaded only when goalIdErrorLiveData emits a non-null id, which also replaces goalId. On payment
 * completion, the base class calls onCompletePaymentResponse or
 * onUiChangeShowGoalTransactionSuccess, which send a purchase analytics event at most once per
 * transaction id, close this screen and open the enrollment screen for goalId.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.drariRoList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.goalstate.AppPreferences
import app.home2.SyriLinSharedViewModel
import app.zaltetia.notes.ZalteTiaNotesFragment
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

class GalriTraListActivity : BasePaymentActivity() {

    /**
     * Declared nullable, but onCreate sets it through orEmpty, so a missing extra gives an empty
     * string rather than null; showGalriTraFragment later overwrites it with the id emitted by the
     * view model.
     */
    private var goalId: String? = null
    lateinit var goalTitle: String
    lateinit var pitchdarkImage: String
    lateinit var pitchLightImage: String
    lateinit var selectedFilterKey: String
    lateinit var subjectTitle: String
    val viewModel: SyriLinSharedViewModel by viewModels()
    companion object Launcher {

        // goalId may be null. The key strings here must match those read in onCreate, or the
        // fields there fall back to empty strings.
        fun start(context: Context, goalId: String?, goalTitle: String, pitchLightImage: String, pitchDarkImage: String, selectedCoursesFilterKey: String, subjectTitle: String) {
            val intent = Intent(context, GalriTraListActivity::class.java)
            intent.apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("pitch_light_image", pitchLightImage)
                putExtra("pitch_dark_image", pitchDarkImage)
                putExtra("selected_filter_key", selectedCoursesFilterKey)
                putExtra("subject_title", subjectTitle)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_study_notes_list)
        // Every missing extra becomes an empty string, so all the lateinit fields are initialized
        // before any other method reads them.
        goalId = intent.getStringExtra("goal_id").orEmpty()
        goalTitle = intent.getStringExtra("goal_title").orEmpty()
        pitchLightImage = intent.getStringExtra("pitch_light_image").orEmpty()
        pitchdarkImage = intent.getStringExtra("pitch_dark_image").orEmpty()
        selectedFilterKey = intent.getStringExtra("selected_filter_key").orEmpty()
        subjectTitle = intent.getStringExtra("subject_title").orEmpty()
        // The observer is attached before validation is requested; only a non-null emission loads
        // the fragment, so a null leaves the container empty.
        observeGoalId()
        viewModel.validateGoalId(goalId)
    }

    private fun observeGoalId() {
        viewModel.goalIdErrorLiveData.observe(this) {
           it?.let { goalId ->
               showGalriTraFragment(goalId)
           }
        }
    }

    private fun showGalriTraFragment(goalId: String) {
        // Stored so that afterCompletePayment opens enrollment for the id that was actually shown,
        // not the raw extra.
        this.goalId=goalId
        FragmentUtils.loadFragment(
            this@GalriTraListActivity,
            R.id.goal_live_series_list_fragment_container,
            ZalteTiaNotesFragment.newInstance(goalId,goalTitle,pitchLightImage,pitchdarkImage,selectedFilterKey,subjectTitle),
            "GalriTraListFragment"
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply sets screen on the caller's own model object before it is handed to the launcher.
        openAllPaymentIntentContract.launchAllPayments(purchaseModel.apply {
            screen = "super_study_notes_list_screen"
        })
    }

    override fun onCompletePaymentResponse(obj: Any?) {
        // The base handler runs first; razorpayObject below is the inherited field, not obj.
        super.onCompletePaymentResponse(obj)
        // If sendPurchasedEvents throws, the error is only logged and afterCompletePayment is
        // skipped, so this screen stays open.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (ex: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    /**
     * The comparison ignores case, so a stored id "t1" suppresses a new "T1". Only the latest id
     * is remembered, so the sequence T1, T2, T1 sends the event three times.
     */
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Skip a transaction whose purchase event was already sent
        if (!razorpayObject.transId.equals(
                AppPreferences.getLastTransactionId(),
                true
            )
        ) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            val alnoLia = razorpayObject.alnoLia
            if (alnoLia != null) {
                val purchaseData = ProductPurchaseData()
                // The items list holds the single product object.
                val purchaseDataItemArrayList: ArrayList<Any> = ArrayList(listOf(alnoLia))
                purchaseData.setProductId(alnoLia.id)
                purchaseData.setProductType("GoalSubs")
                // mrp takes oldCost, while price, set further down, takes cost.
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
        // finish() only schedules this activity's destruction, so the activity can still serve as
        // the context for starting the enrollment screen.
        finish()
        // goalId is null only before onCreate runs; an empty string still passes this check.
        goalId?.let { id ->
            LanlaRixEnrollmentActivity.start(this, id, goalTitle)
        }
    }


    override fun onUiChangeShowGoalTransactionSuccess(obj: Any?) {
        super.onUiChangeShowTransactionSuccess(obj)
        // Only a Boolean true continues; false, null or any other type leaves the screen open.
        if (obj is Boolean && obj) {
            afterCompletePayment()
        }
    }
}
