/*
 * Shows a list of payment mediums in a RecyclerView and picks one of three row kinds for each item
 * from its UI type strings. getItemViewType maps each item to a code. onCreateViewHolder turns
 * that code into a holder built with the shared view model and lifecycle owner. onBindViewHolder
 * hands the item to the holder class it received. PaymentMediumDiffCallback compares list updates.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.payment.PaymentMedium

class PaymentMediumAdapter(
    private val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner
) :
    ListAdapter<PaymentMedium, RecyclerView.ViewHolder>(PaymentMediumDiffCallback()) {

    /**
     * Code 2 needs "preferred" together with a non-blank subPaymentUiType, because
     * PaymentMediumViewHolder asserts that field non-null. A "preferred" item with a blank one
     * falls to 1, "sharePayment" gives 3, and any other type gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("preferred" == getItem(position).paymentUiType
            && !getItem(position).subPaymentUiType.isNullOrBlank()
        ) {
            2
        } else {
            if ("sharePayment" == getItem(position).paymentUiType) {
                3
            } else {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PaymentMediumViewHolder -> holder.bind(item)
            is PaymentMediumHolder -> holder.bind(item)
            is SharePaymentMediumViewHolder -> holder.bind(item)
        }
    }

    /**
     * Any code other than 2 or 3 builds a PaymentMediumHolder, which matches the fallback code 1
     * from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (2 == viewType) {
            return PaymentMediumViewHolder.create(
                LayoutInflater.from(parent.context),
                parent, viewModel, lifecycleOwner
            )
        } else if (3 == viewType) {
            return SharePaymentMediumViewHolder.create(
                LayoutInflater.from(parent.context),
                parent, viewModel, lifecycleOwner
            )
        } else {
            return PaymentMediumHolder.create(
                LayoutInflater.from(parent.context),
                parent, viewModel, lifecycleOwner
            )
        }
    }
}
