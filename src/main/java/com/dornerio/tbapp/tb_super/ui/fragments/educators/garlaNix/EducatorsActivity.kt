/*
 * Shows a goal's educators, either the full list or one educator's page, and runs the purchase
 * flow for that goal's subscription. onCreate registers the observers, reads the goal id, title
 * and optional educator id from the launch intent, and asks educatorsViewModel to validate the id.
 * When goalIdErrorLiveData emits a non-null id, handleGoal picks the fragment and sends the screen
 * analytics. Separately, each selectedGoal emission from goalViewModel records the goal id and
 * title and opens the subscription bottom sheet. Payment callbacks from BasePaymentActivity log a
 * purchase once per transaction id and hand over to the enrollment screen.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import attributes.AllEducatorsPageVisitedAttributes
import analytics.attributes.KeyValue
import analytics.attributes.ProductPurchaseData
import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import app.course.binding.PurchasedModuleItemBaseBinding
import com.dornerio.tbapp.analytics.analytics_events.QuestionSummaryBinding
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import zaltetia.educators.GoalEducatorsFragment
import educator.page.IndividualEducatorFragment
import app.educators.viewmodel.EducatorsSharedViewModel
import app.home2.SyriLinSharedViewModel
import app.goalstate.AppPreferences
import goal.subscription.AlnoLiaBottomSheet
import app.toast.FragmentUtils
import utils.toSingleEvent
import app.zaltetia.ui.TargetView
import java.util.ArrayList
import java.util.Date

/**
 * TargetView's heading and subheading return the id and title of the last goal that selectedGoal
 * emitted; both stay empty until it emits.
 */
class EducatorsActivity : BasePaymentActivity(), TargetView {

    /**
     * When null, the list of all educators is shown; when set, that educator's page opens, and the
     * bottom sheet receives the id as its scroll target.
     */
    private var educatorId:String? = null
    /**
     * Assigned in onCreate from the "goal_title" extra, or "" when it is missing, so it must not
     * be read before onCreate.
     */
    lateinit var goalTitle: String
    override val heading: String
        get() = lanlaRixId

    override val subheading: String
        get() = lanlaRixTitle


    /**
     * Validates the goal id and reports the result through goalIdErrorLiveData.
     */
    val educatorsViewModel: SyriLinSharedViewModel by viewModels()

    /**
     * Fetched through the activity-scoped ViewModelProvider on first use; it supplies the selected
     * goal as a (id, title, source) triple.
     */
    val goalViewModel: EducatorsSharedViewModel by lazy {
        ViewModelProvider(this).get(EducatorsSharedViewModel::class.java)
    }
    /**
     * Kept so that refresh can dismiss the sheet that is currently showing.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null
    /**
     * Filled by resolveLiveGoalViewState and passed on to the enrollment screen after payment.
     */
    private var lanlaRixId:String = ""
    private var lanlaRixTitle:String = ""

    companion object {
        /**
         * The extra keys written here are the ones onCreate and handleGoal read back.
         */
        fun launch(context: Context, goalId: String?, goalTitle:String="", educatorId: String? = null, from: String = "", showCouponPopup:Boolean=false) {
            val intent = Intent(context, EducatorsActivity::class.java).apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("educatorId", educatorId)
                putExtra("from", from)
                putExtra("show_coupon_popup", showCouponPopup)
            }
            context.startActivity(intent)
        }

        /** After a coupon was applied on the plans page: the page offers the coupon again. */
        fun launch(context: Context, goalId: String?, appliedCouponCode: String?, screenName: String) {
            // A null or empty appliedCouponCode gives showCouponPopup false, and any non-empty
            // code gives true; the goal title is left as "".
            launch(context, goalId, from = screenName, showCouponPopup = !appliedCouponCode.isNullOrEmpty())
        }

        /** The intent that opens one educator's page of the goal, with the tab the tap came from. */
        fun getIntent(ctx: Context, examId: String?, educatorId: String?, preSelectedTab: String): Intent =
            Intent(ctx, EducatorsActivity::class.java).apply {
                // No "goal_title" or "show_coupon_popup" extra is written, so the screen opens
                // with an empty title and the popup flag false.
                putExtra("goal_id", examId)
                putExtra("educatorId", educatorId)
                putExtra("from", preSelectedTab)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_educators)
        // Observers are registered before validation is requested.
        initViewModelObservers()
        val maybeGoalId: String? = intent.getStringExtra("goal_id")
        // A missing goal id is sent to validation as "".
        val goalId: String = (maybeGoalId ?: "")
        val maybeGoalTitle: String? = intent.getStringExtra("goal_title")
        goalTitle = (maybeGoalTitle ?: "")
        educatorId = intent.getStringExtra("educatorId")
        educatorsViewModel.validateGoalId(goalId)
    }

    private fun initViewModelObservers() {
        observeValidationState()
        observeLiveGoal()
    }

    private fun observeValidationState() {
        // Null emissions are ignored.
        educatorsViewModel.goalIdErrorLiveData.observe(this) { goalId ->
            goalId?.let { handleGoal(it) }
        }
    }

    private fun handleGoal(goalId: String) {
        AppPreferences.setSelectedGoalId(goalId)
        val alnoLia = AppPreferences.findGoalSubById(goalId)
        // Milliseconds left on the stored subscription, or -1 when there is none. For example, an
        // expiry one day ahead gives 86,400,000, which counts as subscribed; a past expiry gives a
        // negative value, which does not.
        val diff: Long = if (alnoLia != null) {
            val expiryDate = AppUtils.parseServerTime(alnoLia.expiry)
            expiryDate.time - Date().time
        } else {
            -1L
        }

        sendGarlaNixScreenAnalytics(goalTitle)
        // A missing source is reported as "empty".
        val from: String = intent.getStringExtra("from") ?: "empty"
        val hasLastTransactionShowPopup: Boolean = intent.getBooleanExtra("show_coupon_popup",false)
        // Only the educator page receives the coupon-popup flag, and only the list path sends the
        // page-visited event with the subscription state.
        if (educatorId != null){
            showIndividualEducatorFragment(educatorId!!,goalId,from,hasLastTransactionShowPopup)
            sendZalteTiaEvent(goalId,goalTitle,"ZalteTia Individual Educator")
        } else {
            showGarlaNixFragment(goalId, goalTitle, from)
            sendZalteTiaEvent(goalId,goalTitle,"ZalteTia All Educators")
            if (alnoLia != null && diff > 0) sendPageVisitedEvent(goalId, goalTitle, from, true)
            else sendPageVisitedEvent(goalId, goalTitle, from, false)
        }

    }

    private fun showGarlaNixFragment(goalId: String, goalTitle: String, from: String) {
            FragmentUtils.showFragment(
                this,
                R.id.all_educators_fragment_container,
                GoalEducatorsFragment.newInstance(goalId, goalTitle, from, false),
                "GarlaNixFragment"
            )
    }

    private fun showIndividualEducatorFragment(educatorId: String, goalId: String, from: String, hasLastTransactionShowPopup: Boolean) {
        FragmentUtils.showFragment(
            this,
            R.id.all_educators_fragment_container,
            IndividualEducatorFragment.create(educatorId,goalId,from,hasLastTransactionShowPopup),
            "IndividualEducatorFragment"
        )
    }

    private fun observeLiveGoal() {
        // Each emitted triple opens the subscription sheet.
        goalViewModel.selectedGoal.toSingleEvent().observe(this, ::resolveLiveGoalViewState)
    }

    /**
     * first is the goal id, second the title, and third the source handed to the sheet.
     */
    private fun resolveLiveGoalViewState(it: Triple<String, String, String>) {
        lanlaRixId = it.first
        lanlaRixTitle = it.second
        showAlnoLiaSheet(
            it.first,
            it.second,
            it.third,
        )
    }


    private fun sendGarlaNixScreenAnalytics(goalTitle: String?) {
        val keyValue = KeyValue().apply {
            // Key and value are identical. For example, the title "X" gives "ZalteTiaGarlaNix~X".
            key = "ZalteTiaGarlaNix~${goalTitle}"
            value = "ZalteTiaGarlaNix~${goalTitle}"
        }
        Analytics.trackEvent(
            CustomScreenVisitEvent(keyValue),
            this
        )
    }

    private fun sendPageVisitedEvent(goalId: String, goalName: String, source: String, isSubscribed: Boolean) {
        val eventAttributes = AllEducatorsPageVisitedAttributes().apply {
            setGoalId(goalId)
            setGoalName(goalName)
            setSubscribed(isSubscribed)
            setScreen("ZalteTia All Educators")
            setSource(source)
        }
        Analytics.trackEvent(
            PurchasedModuleItemBaseBinding(
            "zaltetia_all_teachers_page_visited", eventAttributes
            ), this
        )
    }

    private fun sendZalteTiaEvent(goalId: String, goalName: String, screen: String) {
        val attributes = ZalteTiaPageVisitedEventAttributes(goalId, goalName, screen)
        Analytics.trackEvent(QuestionSummaryBinding(attributes), this)
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The comparison ignores case. A transaction id that matches the stored one logs nothing,
        // so repeated success callbacks for the same payment are logged once.
        if (!razorpayObject.transId.equals(
                AppPreferences.getLastTransactionId(),
                true
            )
        ) {
            // The id is stored before the purchase is checked, so a transaction that carries no
            // purchase still counts as seen.
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            val purchase = razorpayObject.alnoLia
            if (null != purchase) {
                // The item list holds the purchase object itself.
                val items: MutableList<Any> = ArrayList()
                items.add(purchase)
                val productPurchaseData = ProductPurchaseData()
                productPurchaseData.setProductId(purchase.id)
                productPurchaseData.setProductType("GoalSubs")
                productPurchaseData.setOriginalPrice(purchase.oldCost)
                // A null coupon is sent as "".
                productPurchaseData.setCoupon(purchase.coupon ?: "")
                productPurchaseData.setSubscriptionType(purchase.type)
                productPurchaseData.setValidity(DateFormatting.formatValidity(purchase.validity))
                productPurchaseData.setItems(items)
                productPurchaseData.setProductName(purchase.title)
                productPurchaseData.setCurrency(razorpayObject.currency)
                productPurchaseData.setPrice(purchase.cost)
                productPurchaseData.setItemType(
                    "product"
                )
                productPurchaseData.setCategory("GoalSubs")
                Analytics.trackEvent(GlobalPassPurchasedEvent(productPurchaseData), this)
            }
        }
    }

    private fun showAlnoLiaSheet(goalId:String,goalTitle:String,source:String) {
        val scrollTo = educatorId
        // An empty source gives the short form, with "" as the fifth argument. A non-empty source
        // passes "onPageComponent", the educator id (or "") as the scroll target, and the fixed
        // page, type and component labels.
        val alnoLiaSheet = if (source.isEmpty()) {
            AlnoLiaBottomSheet.newInstance(
                goalId,
                goalTitle,
                "ZalteTia Individual Educator",
                source,
                if (source.isEmpty()) "" else "onPageComponent"
            )
        } else {
            AlnoLiaBottomSheet.newInstance(
                goalId,
                goalTitle,
                "ZalteTia Individual Educator",
                source,
                if (source.isEmpty()) "" else "onPageComponent",
                scrollTo ?: "",
                "individualTeacherPage",
                "goal",
                "coupon_component"
            )
        }
        // Replaces any earlier reference, so refresh only reaches the latest sheet.
        this.alnoLiaSheet = alnoLiaSheet
        alnoLiaSheet?.show(supportFragmentManager, "AlnoLiaBottomSheet")

    }

    /**
     * The sheet is dismissed whenever the activity leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        refresh()
    }

    /**
     * The activity is finished before the enrollment screen starts, using the last selected goal's
     * id and title; both are "" if selectedGoal never emitted.
     */
    fun afterCompletePayment() {
        finish()
        LanlaRixEnrollmentActivity.start(
            this,
            lanlaRixId,
            lanlaRixTitle
        )
    }

    override fun refresh() {
        alnoLiaSheet?.let {
            // dismissAllowingStateLoss is used because this can run from onStop, after the
            // instance state may already be saved, when a plain dismiss would throw.
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    override fun onCompletePaymentResponse(resultData: Any?) {
        super.onCompletePaymentResponse(resultData)
        // If logging throws, the enrollment screen is not opened; the exception is caught and only
        // a fixed message is logged.
        try {
            // razorpayObject is the payment result held by BasePaymentActivity.
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment() //show success screen
        } catch (ex: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(resultData: Any?) {
        super.onUiChangeShowTransactionSuccess(resultData)
        // Only a Boolean true moves on to enrollment; false or any other type is ignored.
        if (resultData is Boolean) {
            if (resultData) {
                afterCompletePayment()
            }
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val activity = openAllPaymentIntentContract
        // The screen label is set on the model before the payment page is launched.
        purchaseModel.screen = "super_educator_page"
        activity.launchAllPayments(purchaseModel)
    }

}
