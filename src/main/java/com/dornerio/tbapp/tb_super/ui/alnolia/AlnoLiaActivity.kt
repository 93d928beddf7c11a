/*
 * Hosts the goal subscription flow and its payment. onCreate reads the goal and coupon extras and,
 * on first creation only, shows either the plan list fragment or the direct-payment deeplink
 * fragment. The view model is created lazily from goalId and subIds and reports plan selections,
 * which start payment through the inherited payment flow, and applied coupons, which open the
 * educators screen. Payment callbacks from the base class send a purchase analytics event once per
 * transaction and move on to the enrollment screen, or close the deeplink fragment on failure.
 */
package com.dornerio.tbapp.tb_super.ui.alnolia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.goalstate.AppPreferences
import app.lanlarix.enrollment.AlnoLiaViewModel
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.ProductPurchaseData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import goal.subscription.AlnoLiaFragment
import alnolia.deeplink.AlnoLiaDeeplinkFragment
import messages.EventObserver
import extensions.exhaustive

class AlnoLiaActivity : BasePaymentActivity() {
    lateinit var goalId: String
    private lateinit var goalTitle: String
    private var directPayment: Boolean = false
    lateinit var fragment: AlnoLiaFragment
    lateinit var subscriptionDeeplinkFragment: AlnoLiaDeeplinkFragment
    /**
     * The factory reads goalId and subIds when the view model is first used, so it must not be
     * touched before onCreate assigns them; initViewModelObservers runs after the extras are read
     * for this reason.
     */
    private val viewModel: AlnoLiaViewModel by viewModels { SimpleViewModelFactory(AlnoLiaViewModel::class) { AlnoLiaViewModel(goalId, subIds) } }
    var subIds: String = ""
        private set
    private var couponCode: String = ""
    private var screen: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_subscription)

        // A missing goal id or title aborts creation, but start always puts a title, defaulting to
        // an empty string, so only direct intents without these extras fail here.
        goalId = intent.getStringExtra("goal_id")
            ?: throw IllegalArgumentException("Goal Id Missing")
        goalTitle = intent.getStringExtra("goal_title")
            ?: throw IllegalArgumentException("Goal Title Missing")
        directPayment = intent.getBooleanExtra("direct_payment", false)
        subIds = intent.getStringExtra("goal_subs_ids") ?: ""
        couponCode = intent.getStringExtra("coupon_Code") ?: ""
        screen = intent.getStringExtra("screen") ?: ""

        // The fragments are only created on first creation, so after recreation the lateinit
        // fragment fields stay unassigned, which is why later uses check isInitialized.
        if (savedInstanceState == null) {
            if (!directPayment) {
                fragment = AlnoLiaFragment.newInstance(goalId, goalTitle, subIds, couponCode, isDeeplink = true, screen = screen)
                supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNowAllowingStateLoss()
            } else {
                subscriptionDeeplinkFragment = AlnoLiaDeeplinkFragment.newInstance(goalId, goalTitle, subIds, couponCode, screen)
                supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, subscriptionDeeplinkFragment).commitAllowingStateLoss()
            }
        }
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        viewModel.eventLiveData.observe(this, EventObserver {
            when (it) {
                is AlnoLiaViewModel.ViewModelEvent.SubscriptionSelectedEvent -> startPayment(it.alnoLia)
                is AlnoLiaViewModel.ViewModelEvent.CouponAppliedEvent -> EducatorsActivity.launch(this, goalId, appliedCouponCode = it.couponCode, screenName = "Goal Subscription Activity")
            }.exhaustive
        })
    }

    private fun closeSubscriptionDeeplink() {
        if (::subscriptionDeeplinkFragment.isInitialized) subscriptionDeeplinkFragment.closeActivity()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Any screen value set by the caller is overwritten before the payment screen is launched.
        purchaseModel.screen = "Goal Subscription plan page"
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        if (::fragment.isInitialized) fragment.clearCache()
    }

    companion object {
        fun start(context: Context, goalId: String, goalTitle: String = "", subIds: String = "", couponCode: String = "", screen: String, directPayment: Boolean = false) {
            val intent = Intent(context, AlnoLiaActivity::class.java)
                .apply {
                    putExtra("goal_id", goalId)
                    putExtra("goal_title", goalTitle)
                    putExtra("goal_subs_ids", subIds)
                    putExtra("coupon_Code", couponCode)
                    putExtra("direct_payment", directPayment)
                    putExtra("screen", screen)
                }
            context.startActivity(intent)
        }
    }

    /**
     * finish only schedules the activity to close, so this is still a valid context for starting
     * the enrollment screen right after it.
     */
    fun afterCompletePayment() {
        finish()
        LanlaRixEnrollmentActivity.start(this, goalId, goalTitle)
    }

    override fun onCompletePaymentResponse(o: Any?) {
        super.onCompletePaymentResponse(o)
        // If sending the event throws, afterCompletePayment is skipped as well and the error is
        // only logged, leaving the activity open.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(o: Any?) {
        super.onUiChangeShowTransactionSuccess(o)
        // A non-Boolean payload is ignored. True leads to enrollment, and false closes the
        // deeplink fragment only if the direct-payment path created it.
        if (o is Boolean) {
            if (o) {
                afterCompletePayment()
            } else {
                closeSubscriptionDeeplink()
            }
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The last transaction id is compared case-insensitively and stored before the null check
        // on alnoLia, so a repeated success callback for the same transaction never sends
        // the purchase event twice, even when the first call returned early.
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), ignoreCase = true)) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            val alnoLia = razorpayObject.alnoLia ?: return
            // The event describes the purchased plan, with the currency taken from the payment
            // object. The coupon falls back to an empty string when the plan has none.
            val productPurchaseData = ProductPurchaseData()
            val items = ArrayList<Any?>()
            items.add(alnoLia)
            productPurchaseData.apply {
                id = alnoLia.id
                category = "GoalSubs"
                oldPrice = alnoLia.oldCost
                couponCode = alnoLia.coupon ?: ""
                type = alnoLia.type
                validity = DateFormatting.formatValidity(alnoLia.validity)
                this.items = items
                title = alnoLia.title
                currency = razorpayObject.currency
                price = alnoLia.cost
                productType = "product"
                source = "GoalSubs"
            }
            Analytics.trackEvent(GlobalPassPurchasedEvent(productPurchaseData), this)
        }
    }
}
