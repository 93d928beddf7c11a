/*
 * Shows a transparent dialog pinned to the top of the screen with the coupon discount in rupees,
 * and closes it automatically after three seconds. init configures the window at construction,
 * onCreate inflates the layout and fills in the amount, and onStart widens the window. showDialog
 * creates a fresh dialog on every call, shows it, and launches a coroutine in the caller's
 * lifecycle scope that dismisses it if it is still showing.
 */
package com.dornerio.tbapp.payment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CouponAppliedSuccessfulDialog(context: Context, private var discountAmount: Int) :
    Dialog(context) {
    /**
     * Refers to the same dialog as this.
     */
    private var dialogRef: Dialog = this;

    private fun updateDiscountText() {
        // Fills the "{amount}" placeholder in the string resource. For example, a discountAmount
        // of 150 replaces {amount} with "150".
        findViewById<TextView>(R.id.discounted_value_tv).text =
            context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
                .replace("{amount}", discountAmount.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_applied_successful_dialog)
        updateDiscountText()
    }

    override fun onStart() {
        super.onStart();
        // Runs after the window exists and resizes it to full width with the wrap-content height
        // set in init.
        dialogRef.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    init {
        // Android requires window features to be requested before content is set, and init runs
        // before onCreate calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window!!.attributes
        params.gravity = Gravity.TOP
        // Assigning the flags replaces every existing window flag with dim-behind alone.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.windowAnimations = com.dornerio.tbapp.resource_module.R.style.ScaleTopToBottomTransition
        window!!.attributes = params
    }

    companion object {
        /** [showDialog], by the name the PDF screen calls it. */
        fun show(context: Context, discountAmount: Int, lifecycleScope: LifecycleCoroutineScope) =
            showDialog(context, discountAmount, lifecycleScope)

        fun showDialog(context: Context, discountAmount: Int, lifecycleScope: LifecycleCoroutineScope) {
            val couponAppliedSuccessfulDialog =
                CouponAppliedSuccessfulDialog(context, discountAmount)
            if (!couponAppliedSuccessfulDialog.isShowing) {
                couponAppliedSuccessfulDialog.setCancelable(true);
                couponAppliedSuccessfulDialog.setCanceledOnTouchOutside(true);
                couponAppliedSuccessfulDialog.show()
                // If the lifecycle scope is cancelled before the 3000 ms delay ends, the dismiss
                // step never runs. The dialog then stays until the user cancels it.
                lifecycleScope.launch {
                    delay(3000)
                    Dispatchers.Main.run {
                        if (couponAppliedSuccessfulDialog.isShowing) {
                            couponAppliedSuccessfulDialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
