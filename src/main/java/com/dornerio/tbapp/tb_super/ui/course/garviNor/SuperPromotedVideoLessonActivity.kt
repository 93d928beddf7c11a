/*
 * Plays a promoted lesson in a GoalFragment and completes a goal subscription purchase started
 * from it. onCreate reads the launch extras, reuses the restored fragment or adds a new one under
 * the "DalteViaVideoFragment" tag, and keeps it in lessonFragment. Later callbacks read the
 * fragment's goal title and pass picture-in-picture changes to it. BasePaymentActivity drives the
 * payment: openAllPaymentActivity tags the purchase with this screen's name. The completion
 * callbacks record a purchase event unless the transaction id matches the last recorded one, then
 * afterCompletePayment closes the screen and opens the enrollment screen.
 */
package com.dornerio.tbapp.tb_super.ui.course.garviNor

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import analytics.attributes.ProductPurchaseData
import app.goal.ui.GoalFragment
import app.goalstate.AppPreferences
import app.toast.FragmentUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.tb_super.R

/**
 * Screen that plays a promoted lesson inside GoalFragment and handles a goal subscription purchase
 * started from it, then hands off to LanlaRixEnrollmentActivity.
 */
class SuperPromotedVideoLessonActivity : BasePaymentActivity() {

    /**
     * Read from the "goal_id" extra and may be null, in which case afterCompletePayment opens no
     * enrollment screen.
     */
    private var goalId: String? = null
    /**
     * Assigned in onCreate and read by afterCompletePayment for the goal title and by the
     * picture-in-picture callback.
     */
    private var lessonFragment: GoalFragment? = null

    /**
     * Both payment callbacks can reach this. The enrollment screen opens only when goalId and the
     * fragment's goalTitle are both non-null, otherwise the activity just finishes.
     */
    fun afterCompletePayment() {
        finish()
        goalId?.let {
            lessonFragment?.goalTitle?.let { it1 ->
                LanlaRixEnrollmentActivity.start(this,
                    it, it1)
            }
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Skip tracking when this transaction was already reported
        if (!razorpayObject.transId.equals(
                AppPreferences.getLastTransactionId(), true)) {
            // The id is stored before the null check on alnoLia, so a transaction without
            // a subscription is still marked as reported and is never tracked later.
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
     * Stamps this screen's name on the purchase before the launcher inherited from
     * BasePaymentActivity starts the payment flow.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.screen = "super_promoted_video_lesson_screen"
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
    }

    /**
     * Only a Boolean true proceeds to afterCompletePayment; false, null or any other type leaves
     * the screen open.
     */
    override fun onUiChangeShowGoalTransactionSuccess(object1: Any?) {
        super.onUiChangeShowTransactionSuccess(object1)
        if (object1 is Boolean && object1) {
            afterCompletePayment()
        }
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

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // The fragment is told about the mode change before the base class handles it.
        lessonFragment?.onFullscreenChanged(isInPictureInPictureMode, newConfig)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onStop() {
        super.onStop()
        // Finishing on every stop means this screen is not kept once it is no longer visible.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_promoted_video_lesson)

        // These extra keys must match the ones written by Launcher.start.
        goalId = intent.getStringExtra("goal_id")
        val courseId = intent.getStringExtra("courseId")
        val entityId = intent.getStringExtra("entityId")
        val promoEntityId = intent.getStringExtra("promoEntityLessonId")
        val parentType = intent.getStringExtra("parentType")
        // A recreated activity keeps the fragment the fragment manager restored.
        lessonFragment = supportFragmentManager.findFragmentByTag("DalteViaVideoFragment") as GoalFragment?
        if (lessonFragment != null) return
        // Reached only when no fragment with the tag exists, e.g. on first creation.
        lessonFragment = GoalFragment.newInstance(goalId, courseId, entityId, promoEntityId, parentType)

        // This tag must equal the one searched for above, or a recreated activity would add a
        // second fragment.
        FragmentUtils.addFragment(this, R.id.lessonVideoFragmentContainer, lessonFragment!!, "DalteViaVideoFragment")
    }


    companion object Launcher {
        /**
         * goal_id and promoEntityId may be null, and promoEntityId defaults to null.
         */
        fun start(
            context: Context,
            goal_id: String?,
            courseId: String,
            entityId: String,
            promoEntityId: String? = null,
            parentType: String
        ) {
            context.startActivity(Intent(context, SuperPromotedVideoLessonActivity::class.java)
                .putExtra("goal_id", goal_id)
                .putExtra("courseId", courseId)
                .putExtra("entityId", entityId)
                .putExtra("promoEntityLessonId", promoEntityId)
                .putExtra("parentType", parentType)
            )
        }
    }
}
