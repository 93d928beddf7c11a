/*
 * Shows one share-payment option as a row with its title, an optional description and an image,
 * and turns a tap into a share sheet that carries a payment link. A tap hands the view model a
 * block that starts the share-payment request for the option's ppid. The link arrives later on the
 * view model's share-link LiveData, which this holder observes through singleEvent and passes to
 * ShareHelper2. The tap and the link are tied together only through the view model.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.payment.R
import app.payment.binding.PaymentPartBaseBinding
import livedata.singleEvent
import app.image.ImageUtils
import app.image.ShareHelper2
import utils.setOnSafeClickListener

class SharePaymentVerticalViewHolder(
    private val binding: PaymentPartBaseBinding,
    val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set on the first observeShareLink call and never cleared.
     */
    private var shareLinkObserved = false
    fun bind(paymentUI: PaymentUI) {
        binding.subtitleTv.text = paymentUI.title
        // titleTv shows the description and subtitleTv shows the title. A null or blank
        // description hides titleTv.
        if (paymentUI.description.isNullOrBlank()) {
            binding.titleTv.visibility = View.GONE
        } else {
            binding.titleTv.visibility = View.VISIBLE
            binding.titleTv.text = paymentUI.description
        }
        ImageUtils.loadImageInto(binding.ivImg.context, binding.ivImg, paymentUI.img)
        binding.containerCl.setOnSafeClickListener(1000L) {
            // The tap does not start the request itself. It gives the view model a block through
            // setProcessCallback, and the request starts only when that block is run.
            viewModel.setProcessCallback {
                viewModel.startSharePaymentAndGetLink(paymentUI.ppid, "sharePayment")
            }
        }
        // Only the first bind adds an observer on the shared link stream, so a recycled row opens
        // the share sheet once for a link.
        observeShareLink()
    }

    private fun observeShareLink() {
        if (shareLinkObserved) return
        shareLinkObserved = true
        viewModel.getShareLinkLiveData().singleEvent().observe(lifecycleOwner, {
            // Empty strings and values that are not Strings are skipped, so only a non-empty link
            // opens the share sheet.
            if (it is String && it.length > 0) {
                shareLink(it)
            }
        })
    }

    private fun shareLink(link: String) {
        ShareHelper2.shareText(
            binding.root.context,
            "Share Payment Link",
            "You can complete your payment using this link: " + link
        )
    }

    companion object SharePaymentVerticalHolderFactory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String,
            lifecycleOwner: LifecycleOwner
        ): SharePaymentVerticalViewHolder {
            val binding = DataBindingUtil.inflate<PaymentPartBaseBinding>(
                inflater,
                R.layout.payment_partner_share_vertical_item,
                viewGroup,
                false
            )
            return SharePaymentVerticalViewHolder(binding, viewModel, lifecycleOwner)
        }
    }
}
