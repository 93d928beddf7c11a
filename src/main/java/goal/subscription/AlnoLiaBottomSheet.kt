/*
 * Shows a goal subscription flow inside a bottom sheet dialog that is kept fully expanded. The
 * companion factories pack the goal, coupon and applied-from values into the fragment arguments
 * under fixed keys. onCreateView reads those values back under the same keys and, on first
 * creation only, places an AlnoLiaFragment in the sheet's container. A global layout listener is
 * attached in onStart and detached in onStop, and it re-expands the sheet on each layout pass.
 * startPayment hands a chosen AlnoLia to the hosting BasePaymentActivity.
 */
package goal.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.payment.BasePaymentActivity

class AlnoLiaBottomSheet : BottomSheetDialogFragment() {
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var screen: String
    private var couponCode : String = ""
    private var couponCategory : String = ""
    private var appliedFromId : String = ""
    private var appliedFromType : String = ""
    private var appliedFromFor : String = ""
    private var appliedFromComponent : String = ""
    private var goalSubsIds : String = ""

    companion object {
        /**
         * Every other factory delegates here, so the empty-goalId check covers all of them. The
         * keys written here must match the keys read in onCreateView, including the mixed-case
         * "coupon_Code".
         */
        fun newInstance(
            goalId: String,
            goalTitle: String = "",
            screen: String = "",
            couponCode: String = "",
            couponCategory: String = "",
            appliedFromId: String = "",
            appliedFromType: String = "",
            appliedFromFor: String = "",
            appliedFromComponent: String = "",
            goalSubsId: String = "",
        ): AlnoLiaBottomSheet {
            // The nullable overloads turn a null goalId into "", so a null id is also rejected
            // here.
            if (goalId.isEmpty()) throw IllegalArgumentException("GoalId Can't be Empty")

            val bloggerSheet = AlnoLiaBottomSheet()
            val bundle = Bundle()
            bundle.apply {
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("screen", screen)
                putString("coupon_Code", couponCode)
                putString("coupon_category", couponCategory)
                putString("appliedFromId", appliedFromId)
                putString("appliedFromFor", appliedFromFor)
                putString("appliedFromComponent", appliedFromComponent)
                putString("appliedFromType", appliedFromType)
                putString("goalSubsIds", goalSubsId)
            }
            bloggerSheet.arguments = bundle
            return bloggerSheet
        }

        /**
         * The sheet for a goal the caller may not know yet (null becomes ""), with where the
         * coupon event came from kept in the arguments as coupon_event_origin.
         */
        fun newInstance(
            goalId: String?,
            goalTitle: String?,
            screen: String,
            couponEventOrigin: String,
        ): AlnoLiaBottomSheet = newInstance(goalId ?: "", goalTitle ?: "", screen).apply {
            arguments?.putString("coupon_event_origin", couponEventOrigin)
        }

        /** The sheet opened from a coupon component, with the coupon and where it was applied from. */
        fun newInstanceWithCoupon(
            goalId: String?,
            goalTitle: String?,
            screen: String,
            couponCode: String,
            couponCategory: String,
            appliedFromId: String,
            appliedFromType: String,
            appliedFromFor: String,
            appliedFromComponent: String,
            couponEventOrigin: String = "",
        ): AlnoLiaBottomSheet = newInstance(
            goalId ?: "", goalTitle ?: "", screen, couponCode, couponCategory,
            appliedFromId, appliedFromType, appliedFromFor, appliedFromComponent
        ).apply {
            arguments?.putString("coupon_event_origin", couponEventOrigin)
        }
    }

    /**
     * Sets the expanded state and a peek height equal to the sheet's current height, so even the
     * collapsed state shows all of it. The transparent frame leaves only the inflated layout's
     * background visible. The !! throws if the dialog has no design_bottom_sheet view.
     */
    private fun expandBottomSheet() {
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(bottomSheet.height)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * The context is the host activity, so this works only when the sheet is shown from a
     * BasePaymentActivity. A detached sheet has a null context and also throws.
     */
    fun startPayment(alnoLia: AlnoLia) {
        if (context !is BasePaymentActivity) {
            throw IllegalArgumentException("ERROR: AlnoLiaBottomSheet should be added in BasePaymentActivity")
        }
        (context as BasePaymentActivity).startPayment(alnoLia)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        arguments?.let {
            // newInstance always writes both keys, so these throws fire only for arguments built
            // some other way. With no arguments at all, goalId stays uninitialised and reading it
            // below throws.
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            screen = it.getString("screen") ?: ""
            couponCode = it.getString("coupon_Code", "")
            couponCategory = it.getString("coupon_category") ?: ""

            appliedFromId = it.getString("appliedFromId") ?: ""
            appliedFromComponent = it.getString("appliedFromComponent") ?: ""
            appliedFromFor = it.getString("appliedFromFor") ?: ""
            appliedFromType = it.getString("appliedFromType") ?: ""
            goalSubsIds = it.getString("goalSubsIds") ?: ""
        }

        // After recreation, the child fragment manager restores the existing AlnoLiaFragment, so
        // it is not added twice. The commit runs asynchronously, after the layout holding
        // fragmentContainer has been returned.
        if (savedInstanceState == null) {
            val frag = AlnoLiaFragment.newInstance(goalId, goalTitle, goalSubsIds, couponCode, false, screen,true, couponCategory, appliedFromId, appliedFromType, appliedFromFor, appliedFromComponent)
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, frag)
                .commitAllowingStateLoss()
        }
        return inflater.inflate(R.layout.fragment_goal_subscription_bottom_sheet, container, false)
    }

    /**
     * It is kept in a field so onStop can remove this same instance.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    override fun onStart() {
        super.onStart()
        // The view exists only after onCreateView, which is why the listener is attached here
        // rather than earlier.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }
}
