/*
 * The vertical-list counterpart of the "more" row. create inflates it. bind sets a fixed view-more
 * label and a click that posts PaymentUiShown with the holder's payment UI type to the view
 * model's UI event LiveData. This is the same event the thumb row sends.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.ContentFooterBaseBinding
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.resource_module.R

class MorePartnerVerticalHolder(
    private val binding: ContentFooterBaseBinding,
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
        ): MorePartnerVerticalHolder {
            val root = DataBindingUtil.inflate<ContentFooterBaseBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.payment_partner_vertical_more_item,
                viewGroup,
                false
            )

            return MorePartnerVerticalHolder(
                binding = root!!,
                viewModel = viewModel,
                paymentUIType = paymentUIType
            )
        }
    }

    fun bind(paymentUI: MorePaymentPartnerUI) {
        // The label comes from a string resource and the bound entry is not read, so every such
        // row shows the same text.
        binding.footerText.text = binding.footerText.context.getString(R.string.view_more)
        // setOnClickListener replaces any earlier listener, so rebinding a recycled row leaves
        // exactly one.
        binding.contentLayout.setOnClickListener {
            viewModel.getUiEventLiveData().value = AllPaymentsViewModel.UiEvent.PaymentUiShown(paymentUIType)
        }
    }

}
