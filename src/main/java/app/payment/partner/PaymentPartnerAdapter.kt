/*
 * Shows the partner entries inside a payment medium card. An item is either a PaymentUI or another
 * object that is bound as a MorePaymentPartnerUI. getItemViewType picks one of five codes from the
 * type string, the layout string and the item's class. onCreateViewHolder maps the code to a
 * holder, and onBindViewHolder casts the item to the type that holder expects. Both strings are
 * fixed for each adapter instance, so a different medium layout needs a new adapter.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.models.payment.PaymentUI

class PaymentPartnerAdapter(
    private val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    private val uiLayout: String,
    private val lifecycleOwner: LifecycleOwner
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PaymentUiDiffCallback()) {

    /**
     * Worked codes: "sharePayment" gives 5 for every item. Otherwise a PaymentUI gets 2 under
     * "vertical" and 1 for "thumb" or any other layout, and a non-PaymentUI item gets 4 under
     * "vertical" and 3 otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("sharePayment" == paymentUIType) {
            5
        } else {
            when (getItem(position)) {
                is PaymentUI ->
                    if (uiLayout == "thumb") {
                        1
                    } else {
                        if (uiLayout == "vertical") {
                            2
                        } else {
                            1
                        }
                    }
                else -> {
                    if (uiLayout == "thumb") {
                        3
                    } else {
                        if (uiLayout == "vertical") {
                            4
                        } else {
                            3
                        }
                    }
                }
            }
        }
    }

    /**
     * Each cast relies on the code chosen in getItemViewType. Under "sharePayment" every item must
     * be a PaymentUI, because code 5 is chosen without checking the item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mapItem = getItem(position)
        when (holder) {
            is PaymentUiThumbViewHolder -> holder.bind(mapItem as PaymentUI)
            is PaymentUiViewHolder -> holder.bind(mapItem as PaymentUI)
            is MorePartnerVerticalHolder -> holder.bind(mapItem as MorePaymentPartnerUI)
            is MorePartnerThumbHolder -> holder.bind(mapItem as MorePaymentPartnerUI)
            is SharePaymentVerticalViewHolder -> holder.bind(mapItem as PaymentUI)
        }
    }

    /**
     * Code 3 has no branch of its own and reaches the else branch, which builds
     * MorePartnerThumbHolder, as does any unknown code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> PaymentUiThumbViewHolder.create(
                layoutInflater,
                parent,
                viewModel,
                paymentUIType
            )
            2 -> PaymentUiViewHolder.create(
                layoutInflater,
                parent,
                viewModel,
                paymentUIType,
                lifecycleOwner
            )
            4 -> MorePartnerVerticalHolder.create(layoutInflater, parent, viewModel, paymentUIType)
            5 -> SharePaymentVerticalViewHolder.create(
                layoutInflater,
                parent,
                viewModel,
                paymentUIType,
                lifecycleOwner
            )
            else -> MorePartnerThumbHolder.create(layoutInflater, parent, viewModel, paymentUIType)
        }
    }
}
