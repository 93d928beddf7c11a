/*
 * Goal landing screen that also takes part in the payment flow inherited from BasePaymentActivity.
 * onCreate binds the layout, then init runs four steps in order: read the goal extras, create the
 * shared view model, choose and show a landing fragment, and set up the toolbar. The fragment is
 * chosen from a per-goal version list in AppPreferences, and some versions are gated by a remote
 * config flag. When a payment completes, a purchase analytics event is sent at most once per
 * transaction id. The screen then closes and opens LanlaRixEnrollmentActivity.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.ProductPurchaseData
import app.binding3.ToolbarContainerBaseBinding
import app.download3.SyriLinFragment
import app.goalstate.AppPreferences
import app.home2.SyriLinSharedViewModel
import app.talbelor.GoalLandingFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.GoalLandingVersionToShowData
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.ui.R

class ObreDexLandingActivity : BasePaymentActivity() {
    private lateinit var binding: ToolbarContainerBaseBinding
    private var fragment: Fragment? = null
    /**
     * Stays empty if the intent has no goal_id. The empty id is then looked up in the version list
     * and passed on to the fragment and the enrollment screen.
     */
    var goalId: String = ""
    var goalTitle: String = ""

    /**
     * Returns the text after "v2_" only when splitting gives exactly two parts. For example,
     * "v2_landing" splits into "" and "landing" and returns "landing". "v2_a_v2_b" splits into
     * three parts and returns null.
     */
    private fun extractVersionSuffix(versionString: String): String? {
        return try {
            val parts = versionString.split("v2_")
            if (parts.size == 2) parts[1] else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * readIntentExtras must run before initFragment and bindViews, because those use goalId and
     * goalTitle. binding must already be set by onCreate.
     */
    private fun init() {
        readIntentExtras()
        initViewModel()
        initFragment()
        bindViews()
    }

    private fun initFragment() {
        val intent = intent
        if (intent.extras != null) {
            fragment = createFragment(goalId)
            fragment?.let {
                // replace, not add, swaps out whatever the container holds, including a fragment
                // restored after recreation, so one landing fragment is shown.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.super_landing_activity_fl, it)
                    .commit()
            }
        }
    }

    private fun initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes and is
        // shared with anything that uses this activity as the owner.
        val viewModel = ViewModelProvider(this)[SyriLinSharedViewModel::class.java]
        setViewModel(viewModel)
    }

    fun setViewModel(viewModel: SyriLinSharedViewModel) {
    }

    private fun readIntentExtras() {
        if (this.intent != null) {
            val bundle = this.intent?.extras
            if (bundle != null) {
                if (bundle.containsKey("goal_title")) {
                    // A key that is present but holds null makes the !! throw.
                    goalTitle = bundle.getString("goal_title")!!
                }
                if (bundle.containsKey("goal_id")) {
                    goalId = bundle.getString("goal_id")!!
                }
            }
        }
    }

    private fun bindViews() {
        binding.includeToolbar.titleTv.text = goalTitle

        binding.includeToolbar.imageView.setOnClickListener {
            super.onBackPressed()
        }
    }

    /**
     * The first list entry whose goalId matches decides the result. "v1" gives false. Anything
     * starting with "v2_" gives the remote flag named by its suffix, so "v2_landing" checks
     * "landing". Any other value starting with "v2", such as "v2", gives true. Everything else
     * gives false. A null list, an empty list or no matching entry also gives false.
     */
    private fun isGoalVersionV2(goalId: String): Boolean {
        val goalVersionLists = AppPreferences.getGoalLandingVersionToShow()
        goalVersionLists?.let {
            if(goalVersionLists.isNotEmpty()) {
                for (goalVersion in goalVersionLists) {
                    if (goalVersion.goalId == goalId) {
                        if (goalVersion.version == "v1") {
                            return false
                        } else if (goalVersion.version.startsWith("v2")) {
                            if (goalVersion.version.startsWith("v2_")) {
                                // The part after "v2_" is the remote feature flag to check
                                val featureFlagName = extractVersionSuffix(goalVersion.version)
                                return if (featureFlagName != null) {
                                    try {
                                        // If the remote config lookup throws, the flag is treated
                                        // as disabled and the older fragment is shown.
                                        RemoteConfigManager.getInstance().isEnabled(featureFlagName)
                                    } catch (e: Exception) {
                                        false
                                    }
                                } else {
                                    false // Invalid version format
                                }
                            } else {
                                return true
                            }

                        } else {
                            return false
                        }
                    }
                }
            }
        }
        return false
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The transaction id is stored before the event is built. A repeated completion callback
        // for the same id, in any letter case, therefore sends nothing. If alnoLia is null, the id
        // is still stored but no event is sent.
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), ignoreCase = true)) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)

            val alnoLia = razorpayObject.alnoLia
            alnoLia?.let {
                val listProductModel = ArrayList<Any>()
                listProductModel.add(alnoLia)

                val productPurchaseData = ProductPurchaseData().apply {
                    id = alnoLia.id
                    itemType = "GoalSubs"
                    oldPrice = alnoLia.oldCost
                    // A missing coupon is sent as an empty string rather than null.
                    couponCode = alnoLia.coupon ?: ""
                    planType = alnoLia.type
                    validityDate = DateFormatting.formatValidity(alnoLia.validity)
                    items = listProductModel
                    title = alnoLia.title
                    currency = razorpayObject.currency
                    price = alnoLia.cost
                    productType = "product"
                    category =  "GoalSubs"
                }
                Analytics.trackEvent(GlobalPassPurchasedEvent(productPurchaseData), this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_landing)
        init()
    }
    /**
     * If sendPurchasedEvents throws, the error is only logged and afterCompletePayment is skipped,
     * so the screen stays open. razorpayObject comes from the base class.
     */
    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true closes the screen; false and any other type are ignored.
        if (data is Boolean) {
            if (data) {
                afterCompletePayment()
            }
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Tags the purchase with this screen's name before handing it to the payment contract.
        purchaseModel.screen = "Super Landing Activity"
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
    }

    fun afterCompletePayment() {
        // finish does not destroy the activity at once, so this is still valid as the context for
        // starting the enrollment screen.
        finish()
        LanlaRixEnrollmentActivity.start(this,goalId,goalTitle)
    }

    fun createFragment(instanceFrom: String?): Fragment {
        val bundle = Bundle().apply {
            putString("goal_id", instanceFrom)
            putString("instance_from", "from_pre_landing")
        }
        // The !! throws if null is passed. The bundle gives either fragment the goal id plus the
        // instance_from marker.
        return if(isGoalVersionV2(instanceFrom!!)) {
            GoalLandingFragment.newInstance(bundle)
        } else {
            SyriLinFragment.newInstance(bundle)
        }
    }

    companion object {
        /**
         * goalTitle defaults to empty, so the toolbar title is blank when none is given. This
         * class never reads the instance_from extra, but any extra makes initFragment run.
         */
        fun launch(context: Context, goalId: String, goalTitle: String = "") {
            val intent = Intent(context, ObreDexLandingActivity::class.java)
            intent.apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("instance_from", "from_pre_landing")
            }
            context.startActivity(intent)
        }
    }

}
