/*
 * Builds one row per PaymentUI item and hands each new holder the shared AllPaymentsViewModel, the
 * payment type string and the lifecycle owner, so every row in the list acts as the same payment
 * type.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.payment.PaymentUI

class PaymentUiAdapter(
    private val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<Any, PaymentPartnerViewHolder>(PaymentUiDiffCallback()) {
    override fun onBindViewHolder(
        holder: PaymentPartnerViewHolder,
        position: Int,
    ) {
        // The cast assumes every submitted item is a PaymentUI; any other item throws
        // ClassCastException.
        holder.bind(getItem(position) as PaymentUI)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PaymentPartnerViewHolder {
        return PaymentPartnerViewHolder.create(
            LayoutInflater.from(parent.context),
            parent,
            viewModel,
            paymentUIType,
            lifecycleOwner,
        )
    }
}
