/*
 * Shows a goal's list screen inside a payment-capable activity and, after a purchase, moves the
 * user on to enrollment. start packs five strings into intent extras, and onCreate reads them back
 * with empty-string defaults. It then subscribes to the view model before asking it to validate
 * the goal id; each non-null id the view model emits replaces the stored one and adds the list
 * fragment at most once. Payment launches are tagged with this screen's name. When a payment
 * succeeds, one analytics event is sent per transaction id, then the activity closes and opens
 * enrollment.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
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
import app.coaching.dialog.ZalteTiaAllCaltaZaFragment
import app.goalstate.AppPreferences
import app.home2.SyriLinSharedViewModel

class GoalAllCaltaZaActivity : BasePaymentActivity() {

    /**
     * Created through viewModels(), so it outlives configuration changes and keeps its last
     * LiveData value.
     */
    val viewModel: SyriLinSharedViewModel by viewModels()
    lateinit var goalId: String
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    /**
     * The five lateinit fields are all set in onCreate before anything reads them; a missing extra
     * becomes "".
     */
    lateinit var selectedCaltaZaFilterKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_all_live_series)
        goalId = intent.getStringExtra(GOAL_ID) ?: ""
        goalTitle = intent.getStringExtra(GOAL_TITLE) ?: ""
        pitchLightImage = intent.getStringExtra(PITCH_LIGHT_IMAGE) ?: ""
        pitchdarkImage = intent.getStringExtra(PITCH_DARK_IMAGE) ?: ""
        selectedCaltaZaFilterKey = intent.getStringExtra(APP_FILTER_KEY) ?: ""
        // The observer is registered before validation is requested, and the list only appears
        // once the LiveData holds a non-null id.
        observeGoalId()
        viewModel.validateGoalId(goalId)
    }

    private fun observeGoalId() {
        // A null value returns from the lambda, so nothing is shown until a real id arrives.
        viewModel.goalIdErrorLiveData.observe(this) { showGoalCaltaZaList(it ?: return@observe) }
    }

    private fun showGoalCaltaZaList(goalId: String) {
        // The emitted id replaces the intent value, so afterCompletePayment uses whatever id the
        // view model settled on.
        this.goalId = goalId
        // After recreation, LiveData re-delivers its last value while the FragmentManager restores
        // the old fragment; this tag check stops a second copy from being stacked.
        if (supportFragmentManager.findFragmentByTag("GoalCaltaZaListFragment") != null) return
        this.addFragment(
            containerViewId = R.id.goal_live_series_list_fragment_container,
            fragment = ZalteTiaAllCaltaZaFragment.newInstance(
                goalId = goalId,
                goalTitle = goalTitle,
                pitchLightImage = pitchLightImage,
                pitchDarkImage = pitchdarkImage,
                selectedFilterKey = selectedCaltaZaFilterKey
            ),
            fragmentTag = "GoalCaltaZaListFragment"
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launchAllPayments(
            purchaseModel.apply {
                screen = "goal_all_series_screen"
            }
        )
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // If tracking throws, afterCompletePayment is skipped; any exception is only logged, so it
        // never escapes this callback.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true moves on; false, null or any other type leaves the user on this
        // screen.
        if (data is Boolean && data) {
            afterCompletePayment()
        }
    }

    // Tracks the purchase once per transaction id
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The comparison ignores case, so a stored id of "ABC" suppresses the event for "abc".
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
            // The id is saved before getAlnoLia is checked, so a transaction with no product is
            // still marked as seen and is never tracked later.
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            razorpayObject.getAlnoLia()?.let { alnoLia ->
                val products = arrayListOf<Any>()
                products.add(alnoLia)
                val productPurchaseData = ProductPurchaseData().apply {
                    id = alnoLia.id
                    contentType = "GoalSubs"
                    oldCost = alnoLia.oldCost
                    coupon = alnoLia.coupon.orEmpty()
                    planType = alnoLia.type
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
        // finish() only schedules closing, so this activity is still a valid context for the start
        // call that follows.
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
        fun start(
            context: Context,
            goalId: String?,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCaltaZaFilterKey: String
        ) {
            // A null goalId is stored as a null extra, which onCreate turns into "".
            Intent(context, GoalAllCaltaZaActivity::class.java).also {
                it.putExtra(GOAL_ID, goalId)
                it.putExtra(GOAL_TITLE, goalTitle)
                it.putExtra(PITCH_LIGHT_IMAGE, pitchLightImage)
                it.putExtra(PITCH_DARK_IMAGE, pitchDarkImage)
                it.putExtra(APP_FILTER_KEY, selectedCaltaZaFilterKey)
            }.also(context::startActivity)
        }
    }
}
