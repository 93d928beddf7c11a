/*
 * Binds one payment partner thumb and handles its tap. The tap uses paymentUIType to pick which
 * view-model lookup finds the partner by ppid. It then hands the view model a callback that starts
 * the matching netbanking, wallet-redirect or UPI-intent process. The callback only records the
 * action; the view model decides when to run it.
 */
package app.payment.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import allpayments.viewmodel.AllPaymentsViewModel
import app.image.ImageUtils
import app.image.setThrottledClickListener
import app.payment.binding.BaseInfoRowBinding
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.payment.R

/**
 * A payment partner shown as a thumb (icon and short title) in a partner row. A tap stores the
 * partner's payment as the process to start, as the list rows do for netbanking, wallets and UPI apps.
 */
class PaymentUiThumbViewHolder(
    private val binding: BaseInfoRowBinding,
    private val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(paymentUi: PaymentUI) {
        ImageUtils.loadUrlWithTransformations(binding.ivImg.context, binding.ivImg, paymentUi.img)
        binding.titleText.text = paymentUi.shortTitle
        // The thumb shows only the icon and short title, so the row's subtitle and info icon are
        // hidden.
        binding.subtitleText.visibility = View.GONE
        binding.ivInfo.visibility = View.GONE
        // Repeated taps go through setThrottledClickListener with the value 1_000.
        binding.ppContainer.setThrottledClickListener(1_000) {
            // An unknown type, or a ppid whose lookup returns null, makes the tap do nothing.
            when (paymentUIType) {
                "netbanking" -> viewModel.getNetbankingPartner(paymentUi.ppid)?.let { partner ->
                    viewModel.setProcessCallback {
                        // The stored action carries the ppid and the found partner's
                        // paymentMethod.
                        viewModel.startNetbankingProcessAction(paymentUi.ppid, partner.paymentMethod)
                    }
                }
                "wallet" -> viewModel.getWalletPartner(paymentUi.ppid)?.let { partner ->
                    viewModel.setProcessCallback {
                        viewModel.startWalletRedirectProcessAction(paymentUi.ppid, partner.paymentMethod)
                    }
                }
                "upi" -> viewModel.getUpiPartner(paymentUi.ppid)?.let { partner ->
                    viewModel.setProcessCallback {
                        // UPI passes the partner's payWithApp and displayNote instead of a payment
                        // method.
                        viewModel.startUpiIntentProcessAction(paymentUi.ppid, partner.payWithApp, partner.displayNote)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Inflates extra_payment_partner_item without attaching it to viewGroup, since the
         * RecyclerView attaches rows itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String
        ): PaymentUiThumbViewHolder = PaymentUiThumbViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.extra_payment_partner_item, viewGroup, false),
            viewModel,
            paymentUIType
        )
    }
}
