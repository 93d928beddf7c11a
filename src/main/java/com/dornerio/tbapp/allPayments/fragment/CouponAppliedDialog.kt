package com.dornerio.tbapp.allPayments.fragment

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.payment.binding.SavingSuccessBaseBinding
import com.dornerio.tbapp.models.payment.CouponAppliedModel
import com.dornerio.tbapp.payment.R

/**
 * The dialog the payment screen shows once a coupon is applied: the amount saved and the coupon's
 * message. The action text closes it, and so does the end of the screen's lifecycle.
 */
class CouponAppliedDialog private constructor(
    context: Context,
    lifecycle: Lifecycle
) : Dialog(context), DefaultLifecycleObserver {

    private val binding: SavingSuccessBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.coupon_applied_dialog, null, false
    )

    init {
        setContentView(binding.root)
        binding.actionText.setOnClickListener { dismiss() }
        lifecycle.addObserver(this)
    }

    /** Shows the saving of the applied coupon (amount in rupees) and its message. */
    fun bindModel(model: CouponAppliedModel) {
        binding.savingAmountText.text =
            context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
                .replace("{amount}", model.amount)
        binding.savingDetailsText.text = model.couponDetails ?: ""
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    companion object {
        fun create(context: Context, lifecycle: Lifecycle): CouponAppliedDialog =
            CouponAppliedDialog(context, lifecycle)
    }
}
