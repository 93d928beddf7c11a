/*
 * Hosts the EMI deep-link fragment and sends a successful payment on to the post-enrollment
 * screen. launch packs the course, plan and coupon ids into the intent, and onCreate turns them
 * into fragment arguments. openAllPaymentActivity keeps the model it launches in purchaseModel.
 * The later success callback reads that model's product id and title, so it depends on
 * openAllPaymentActivity having run first.
 */
package com.dornerio.tbapp.select.emistandalone.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import app.velvira.adapter.EmiDeeplinkFragment
import app.toast.FragmentUtils

class EmiDeeplinkActivity : BasePaymentActivity() {

    /**
     * Set only in openAllPaymentActivity; while it is null, the post-enrollment screen gets an
     * empty course id and title.
     */
    private var purchaseModel: ToPurchaseModel? = null

    override fun onUiChangeShowTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // finish only marks this activity to close, so the start call below still runs with this
        // activity as its context.
        finish()
        PostEnrollmentInfoActivity.start(
            this,
            courseId = purchaseModel?.productId.orEmpty(),
            courseTitle = purchaseModel?.title.orEmpty(),
            courseStartingTime = "",
            state = 2,
            courseIcon = "",
            isSelectPurchase = true
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.screen = "EMI Standalone UI"
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
        // The model is stored after the launch call, and it is the value the success callback
        // reads later.
        this.purchaseModel = purchaseModel
    }

    // Falls back to an empty string when the intent or the extra is missing
    private fun getStringExtraOrEmpty(key: String): String {
        return intent?.getStringExtra(key) ?: ""
    }

    private fun initFragment() {
        // Plan or coupon extras that launch stored as null reach the fragment as empty strings.
        val fragment = EmiDeeplinkFragment.newInstance(
            courseId = getStringExtraOrEmpty("course_id"),
            planId = getStringExtraOrEmpty("plan_id"),
            couponCode = getStringExtraOrEmpty("coupon_code")
        )
        FragmentUtils.addFragment(this, R.id.container, fragment, "EmiFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emi_deeplink)
        initFragment()
    }

    companion object Launcher {
        fun launch(
            context: Context,
            courseId: String,
            planId: String?,
            couponCode: String?
        ) {
            val intent = Intent(context, EmiDeeplinkActivity::class.java).apply {
                putExtra("course_id", courseId)
                putExtra("plan_id", planId)
                putExtra("coupon_code", couponCode)
            }
            context.startActivity(intent)
        }
    }
}
