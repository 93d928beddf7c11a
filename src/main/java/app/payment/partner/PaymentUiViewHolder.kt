/*
 * Renders one payment option row and turns a tap on it into an analytics event plus a process
 * callback on AllPaymentsViewModel, chosen by paymentUIType: netbanking, upi or wallet. Wallet
 * rows that need linking also observe the wallets LiveData and show loading, balance or a link
 * prompt as results arrive. For a linked wallet, the first tap selects the row by showing
 * payNowBt, payment starts only from that button, and a second tap clears the selection. bind
 * drops the previous wallets observer each time because the holder is reused for other rows.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import analytics.attributes.PaymentAnalyticsData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageUtils
import app.image.debounceClick
import app.payment.binding.WalletPayBaseBinding
import app.payment.helpers.InstalmentHelper
import com.dornerio.tbapp.allPayments.ui.PaymentInfoPopUp
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentPartnerSelectedEvent
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import messages.EventObserver

class PaymentUiViewHolder(
    val binding: WalletPayBaseBinding,
    val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last wallet status seen for this row, set either from a linking result or from a lookup on
     * tap.
     */
    private var walletStatus: WalletStatus? = null
    /**
     * Observer currently registered on walletsLiveData, kept so the next bind can remove it before
     * this recycled holder shows another partner.
     */
    private var walletsObserver: Observer<RequestResult<*>>? = null
    /**
     * Ensures the auth observer is registered at most once per holder; it is never removed, so
     * later binds keep using it.
     */
    private var authObserved = false
    fun bind(paymentUI: PaymentUI) {

        binding.titleText.text = paymentUI.title

        // A blank description hides the info icon as well, so the popup is offered only when both
        // a description and info exist.
        if (paymentUI.description.isNullOrBlank()) {
            binding.subtitleText.visibility = View.GONE
            binding.ivInfo.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = paymentUI.description

            if (paymentUI.info == null) {
                binding.ivInfo.visibility = View.GONE
            } else {
                binding.ivInfo.visibility = View.VISIBLE
                // The !! holds because this listener is set only on the branch where info was
                // non-null for this paymentUI.
                binding.ivInfo.debounceClick {
                    val infoPopUp = PaymentInfoPopUp(
                        binding.root.context,
                        lifecycleOwner.lifecycle,
                        paymentUI.info!!,
                    )
                    infoPopUp.showAt(binding.ivInfo)
                }
            }
        }

        ImageUtils.loadUrlWithTransformations(binding.ivImg.context, binding.ivImg, paymentUI.img)

        if (paymentUIType == "wallet") {
            // Removing the old observer first keeps results for the previous row's partner from
            // updating this row's views.
            walletsObserver?.let { viewModel.walletsLiveData.removeObserver(it) }
            walletsObserver = null
            // A visible payNowBt marks the row as selected, so a recycled row is set back to
            // unselected.
            if (binding.payNowBt.visibility != View.GONE) {
                resetSelection()
            }
            binding.balanceText.visibility = View.GONE
            binding.loadingProgress.visibility = View.GONE
            bindWalletPartner(paymentUI)
        } else {
            binding.linkText.visibility = View.GONE
            binding.arrowImage.visibility = View.VISIBLE
        }
        // index is the 1-based position of this type in the payment sequence. With sequence [upi,
        // wallet], a wallet tap gives 1 + 1 = 2; a null sequence gives 1, and a type not in the
        // sequence gives -1 + 1 = 0.
        binding.containerCl.debounceClick(1000L) {
            //send analytics
            val index = (viewModel.getPaymentSequence()?.indexOf(paymentUIType) ?: 0) + 1
            // Netbanking and upi send analytics on every tap, but they register a process callback
            // only when the view model knows the partner for this ppid.
            if (paymentUIType == "netbanking") {
                sendPaymentAnalytics("netbanking-${paymentUI.title}", paymentUI.ppid, index)
                val netbankingPartner = viewModel.getNetbankingPartner(paymentUI.ppid)
                if (netbankingPartner != null) {
                    viewModel.setProcessCallback {
                        viewModel.startNetbankingProcessAction(
                            paymentUI.ppid,
                            netbankingPartner.paymentMethod,
                        )
                    }
                }
            } else if (paymentUIType == "wallet") {
                // Wallet rows send analytics inside bindWalletAction; an unknown partner ends the
                // tap with no event and no callback.
                val partner = viewModel.getWalletPartner(paymentUI.ppid)
                if (partner == null) {
                    return@debounceClick
                } else {
                    bindWalletAction(paymentUI, partner, index)
                }
            } else if (paymentUIType == "upi") {
                sendPaymentAnalytics("upi-${paymentUI.title}", paymentUI.ppid, index)
                val upiPartner = viewModel.getUpiPartner(paymentUI.ppid)
                if (upiPartner != null) {
                    viewModel.setProcessCallback {
                        viewModel.startUpiIntentProcessAction(
                            paymentUI.ppid,
                            upiPartner.payWithApp,
                            upiPartner.displayNote,
                        )
                    }
                }
            }
        }
    }

    private fun bindWalletPartner(paymentUI: PaymentUI) {
        // If no partner is found, the link and arrow views keep whatever visibility they had
        // before.
        val partner = viewModel.getWalletPartner(paymentUI.ppid)
        if (partner != null) {
            if (partner.shouldLink) {
                binding.arrowImage.visibility = View.GONE
                binding.linkText.visibility = View.VISIBLE

                //observe wallet linking
                observeWalletLinking(partner)
            } else {
                binding.arrowImage.visibility = View.VISIBLE
                binding.linkText.visibility = View.GONE
            }
        }
    }

    private fun observeWalletLinking(partner: WalletPartner) {
        // LiveData hands this observer the current value on registration if one is set, so a row
        // bound after linking finished still shows the result.
        val observer = Observer<RequestResult<*>> {
            handleLinkResult(it, partner)
        }
        walletsObserver = observer
        viewModel.walletsLiveData
            .observe(lifecycleOwner, observer)

        if (authObserved) return
        authObserved = true
        // When auth reports AuthReady, the selection is cleared so payNowBt is hidden again.
        viewModel.authLiveData
            .observe(
                lifecycleOwner,
                EventObserver {
                    if (it is AllPaymentsViewModel.AuthUiState.AuthReady) {
                        resetSelection()
                    }
                },
            )
    }

    private fun handleLinkResult(
        result: RequestResult<*>,
        partner: WalletPartner,
    ) {
        // Only Loading, Success and Error are handled; any other result leaves the views
        // unchanged.
        if (result is RequestResult.Loading) {
            showLoading(partner)
        } else if (result is RequestResult.Success<*>) {
            handleLinkSuccess(result, partner)
        } else if (result is RequestResult.Error) {
            handleLinkError(result, partner)
        }
    }

    private fun handleLinkError(
        error: RequestResult.Error<*>,
        partner: WalletPartner,
    ) {
        // A failure shows the link prompt again, but only for partners that need linking.
        if (partner.shouldLink) {
            showUnlinked()
        }
    }

    private fun showLoading(partner: WalletPartner) {
        // Loading hides every trailing view except the progress indicator.
        if (partner.shouldLink) {
            binding.linkText.visibility = View.GONE
            binding.arrowImage.visibility = View.GONE
            binding.balanceText.visibility = View.GONE
            binding.loadingProgress.visibility = View.VISIBLE
        }
    }

    private fun handleLinkSuccess(
        success: RequestResult.Success<*>,
        partner: WalletPartner,
    ) {
        // The result is a map keyed by payment method. Only a WalletStatus stored under this
        // partner's paymentMethod counts as success; anything else shows the link prompt.
        if (success.data is HashMap<*, *> && success.data.contains(partner.paymentMethod) &&
            success.data[partner.paymentMethod] is WalletStatus
        ) {
            walletStatus = success.data[partner.paymentMethod] as WalletStatus
            showWalletBalance(walletStatus)
        } else {
            showUnlinked()
        }
    }

    private fun showWalletBalance(walletStatus: WalletStatus?) {
        if (walletStatus == null) return
        if (walletStatus.linked) {
            binding.balanceText.visibility = View.VISIBLE
            binding.balanceText.text = walletStatus.currentBalance.toString()
            binding.linkText.visibility = View.GONE
            binding.loadingProgress.visibility = View.GONE
            // A selected row keeps its checked icon; only an unselected row gets the unchecked
            // icon.
            if (binding.payNowBt.visibility == View.GONE) {
                binding.arrowImage.setImageResource(R.drawable.unchecked)
            }
            binding.arrowImage.visibility = View.VISIBLE
        } else {
            showUnlinked()
        }
    }

    /**
     * Hiding payNowBt is what marks the row unselected, since the other methods read its
     * visibility as the selection flag.
     */
    private fun resetSelection() {
        binding.payNowBt.visibility = View.GONE
        binding.arrowImage.setImageResource(R.drawable.unchecked)
    }

    private fun showUnlinked() {
        binding.linkText.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.GONE
    }

    private fun bindWalletAction(
        paymentUI: PaymentUI,
        partner: WalletPartner,
        index: Int,
    ) {
        // Wallets that need no linking pay by redirect straight from the tap; wallets that need
        // linking act as a toggle driven by payNowBt's visibility.
        if (!partner.shouldLink) {
            sendPaymentAnalytics("wallet-${paymentUI.title}", paymentUI.ppid, index)
            viewModel.setProcessCallback {
                viewModel.startWalletRedirectProcessAction(paymentUI.ppid, partner.paymentMethod)
            }
        } else if (binding.payNowBt.visibility == View.GONE) {
            walletStatus = viewModel.findWalletStatus(partner.paymentMethod)
            val walletStatus = walletStatus
            // For a linked wallet, the row is selected and the payment start moves onto payNowBt;
            // for an unlinked one, the tap registers a linking callback instead.
            if (walletStatus?.linked == true) {
                binding.payNowBt.visibility = View.VISIBLE

                binding.arrowImage.setImageResource(R.drawable.ic_check_circle)
                binding.payNowBt.debounceClick(1000L) {
                    sendPaymentAnalytics("wallet-${paymentUI.title}", paymentUI.ppid, index)
                    startSdkPayment(paymentUI, partner)
                }
            } else {
                viewModel.setProcessCallback {
                    viewModel.startWalletLinkAction(partner.paymentMethod)
                }
            }
        } else {
            // A tap on an already selected row unselects it.
            resetSelection()
        }
    }

    private fun startSdkPayment(
        paymentUI: PaymentUI,
        partner: WalletPartner,
    ) {
        // If sdkPresent is null, the button press still sends analytics but registers no callback.
        partner.sdkPresent?.let {
            viewModel.setProcessCallback {
                viewModel.startWalletDirectDebitProcessAction(
                    paymentUI.ppid,
                    partner.paymentMethod,
                    it,
                )
            }
        }
    }

    fun sendPaymentAnalytics(
        paymentMedium: String,
        ppId: String,
        position: Int,
    ) {
        // No event is sent until a purchase model is available.
        val purchaseModel = viewModel.getPurchaseModelLiveData().value ?: return

        val emiState = viewModel.getEmiStateLiveData().value?.content
        // productType is compared case-insensitively. A selectCourse purchase with an EMI state
        // gets the instalment label; every other case is reported as FullPayment.
        val planType = if (purchaseModel.productType.equals("selectCourse", true) &&
            emiState != null
        ) {
            InstalmentHelper.getInstalmentLabel(purchaseModel, emiState)
        } else {
            "FullPayment"
        }

        // A selectCourse purchase that is a skill course is reported as skillCourse, and missing
        // goal fields are sent as empty strings.
        val paymentAnalyticsData =
            PaymentAnalyticsData(
                paymentMedium = paymentMedium,
                ppId = ppId,
                productId = purchaseModel.productId,
                productTitle = purchaseModel.title,
                productUiType = if (purchaseModel.productType.equals("selectCourse", true) &&
                    purchaseModel.isSkillCourse
                ) {
                    "skillCourse"
                } else {
                    purchaseModel.productType
                },
                paymentPlanType = planType,
                position = position.toString(),
                goalId = purchaseModel.goalBundle?.goalId ?: "",
                goalName = purchaseModel.goalBundle?.goalName ?: "",
            )

        Analytics.trackEvent(
            PaymentPartnerSelectedEvent(paymentAnalyticsData),
            binding.root.context,
        )
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String,
            lifecycleOwner: LifecycleOwner,
        ): PaymentUiViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself.
            val binding =
                DataBindingUtil.inflate<WalletPayBaseBinding>(
                    inflater,
                    com.dornerio.tbapp.payment.R.layout.payment_partner_vertical_item,
                    viewGroup,
                    false,
                )
            return PaymentUiViewHolder(binding, viewModel, paymentUIType, lifecycleOwner)
        }
    }
}
