/*
 * A RecyclerView row for the extra "more" entry in a thumb partner list. create inflates the row.
 * bind shows the entry's title and sets a click that posts PaymentUiShown to the view model's UI
 * event LiveData. The payment UI type in that event is fixed when the holder is created.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.BaseFooterBinding
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.payment.R

class MorePartnerThumbHolder(
    private val binding: BaseFooterBinding,
    private val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String
        ): MorePartnerThumbHolder {
            val root = DataBindingUtil.inflate<BaseFooterBinding>(
                inflater,
                R.layout.payment_partner_thumb_more_item,
                viewGroup,
                false
            )

            return MorePartnerThumbHolder(binding = root!!, viewModel, paymentUIType)
        }
    }

    fun bind(paymentUI: MorePaymentPartnerUI){

        binding.labelText.text = paymentUI.title
        // setOnClickListener replaces the earlier listener, so a recycled row never keeps two.
        binding.rootLayout.setOnClickListener {
            // The event carries the holder's type, not anything from the bound entry. Assigning
            // value requires the main thread, which click callbacks run on.
            viewModel.getUiEventLiveData().value = AllPaymentsViewModel.UiEvent.PaymentUiShown(paymentUIType)
        }
    }
}
