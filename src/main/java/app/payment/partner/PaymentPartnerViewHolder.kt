/*
 * Shows one payment partner row in a list and reacts to taps on it. bind fills the image, the
 * title, and an optional subtitle and info button from a PaymentUI. It then wires a row click that
 * logs an analytics event and, for netbanking or wallet types, hands a start action to the shared
 * AllPaymentsViewModel. logPaymentClick builds that event from the purchase and instalment state
 * held by the same view model, and Factory inflates the row layout to build the holder.
 */
package app.payment.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PaymentAnalyticsData
import app.payment.binding.BaseInfoRowBinding
import com.dornerio.tbapp.allPayments.ui.PaymentInfoPopUp
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentPartnerSelectedEvent
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.payment.R
import app.payment.helpers.InstalmentHelper
import app.image.ImageUtils
import app.image.setThrottledClickListener
import allpayments.viewmodel.AllPaymentsViewModel

/**
 * paymentUIType stays fixed for the holder's life, so every item it binds takes the same branch on
 * click. The lifecycle owner is only passed on to the info popup.
 */
class PaymentPartnerViewHolder(
    val binding: BaseInfoRowBinding,
    val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    private val _lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(paymentUi: PaymentUI) {
        ImageUtils.loadUrlWithTransformations(binding.ivImg.context, binding.ivImg, paymentUi.img)
        binding.titleText.text = paymentUi.title

        // Visibility is set on every branch because holders are reused for other items. A blank
        // description also hides the info icon, even when info is present.
        if (paymentUi.description.isNullOrBlank()) {
            binding.subtitleText.visibility = View.GONE
            binding.ivInfo.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = paymentUi.description

            if (paymentUi.info == null) {
                binding.ivInfo.visibility = View.GONE
            } else {
                binding.ivInfo.visibility = View.VISIBLE

                // The listener captures this paymentUi, so it is replaced on each bind to match
                // the row's current item.
                binding.ivInfo.setThrottledClickListener {
                    val paymentPopup =
                        PaymentInfoPopUp(
                            binding.root.context,
                            _lifecycleOwner.lifecycle, paymentUi.info!!
                        )
                    paymentPopup.showAt(binding.ivInfo)
                }
            }
        }


        // Example: with sequence [upi, wallet] and type wallet, indexOf gives 1, so position is 2.
        // A null sequence gives 1, and a type missing from the list gives -1 plus 1, so 0.
        binding.ppContainer.setThrottledClickListener(1_000) {
            // 1-based position of this payment type in the payment sequence
            val position =
                (viewModel.paymentSequence?.indexOf(paymentUIType) ?: 0).plus(1)
            // Types other than netbanking and wallet neither log an event nor set a callback.
            when (paymentUIType) {
                "netbanking" -> {
                    logPaymentClick(
                        "netbanking-" + paymentUi.title,
                        paymentUi.ppid,
                        position
                    )
                    // The click is logged before this lookup, so it is tracked even when no
                    // partner matches the ppid and no callback gets set. The start action is only
                    // stored in the view model here, not run.
                    val netbankingPartner = viewModel.getNetbankingPartner(paymentUi.ppid)
                    netbankingPartner?.let {
                        viewModel.setProcessCallback {
                            viewModel.startNetbankingProcessAction(
                                paymentUi.ppid,
                                netbankingPartner.paymentMethod
                            )
                        }
                    }
                }

                "wallet" -> {
                    logPaymentClick(
                        "wallet-" + paymentUi.title,
                        paymentUi.ppid,
                        position
                    )
                    val walletPartner = viewModel.getWalletPartner(paymentUi.ppid)
                    walletPartner?.let {
                        viewModel.setProcessCallback {
                            viewModel.startWalletRedirectProcessAction(
                                paymentUi.ppid,
                                walletPartner.paymentMethod
                            )
                        }
                    }
                }
            }
        }


    }

    fun logPaymentClick(
        paymentMedium: String,
        ppId: String,
        position: Int
    ) {
        // No event is sent while the purchase model has no value.
        val purchaseModel = viewModel.getPurchaseModelLiveData().value ?: return
        val instlmntptnUserChoice = viewModel.getEmiStateLiveData().value?.peekContent()
        // An instalment label is used only for a selectCourse product, matched case-insensitively,
        // with a stored user choice. Every other case reports FullPayment.
        val instalmentOption =
            if (purchaseModel.productType.equals(
                    "selectCourse",
                    true
                ) && instlmntptnUserChoice != null
            ) {
                InstalmentHelper.getSelectionLabel(
                    purchaseModel,
                    instlmntptnUserChoice
                )
            } else {
                "FullPayment"
            }

        // Skill courses are reported under their own type; all other products keep their stored
        // type.
        val productType = if (purchaseModel.productType.equals("selectCourse", true) && purchaseModel.isSkillCourse) {
            "skillCourse"
        } else {
            purchaseModel.productType
        }

        // Goal fields become empty strings when there is no goal bundle, and the position is sent
        // as text.
        val analyticsData = PaymentAnalyticsData(
            paymentMedium = paymentMedium,
            ppId = ppId,
            productId = purchaseModel.productId,
            productName = purchaseModel.title,
            productType = productType,
            instalmentOption = instalmentOption,
            partnerPosition = position.toString(),
            goalId = purchaseModel.goalBundle?.goalId.orEmpty(),
            goalName = purchaseModel.goalBundle?.goalName.orEmpty()
        )
        Analytics.trackEvent(
            PaymentPartnerSelectedEvent(analyticsData),
            binding.root.context
        )
    }

    companion object Factory {
        /**
         * attachToRoot is false because the RecyclerView adds the row view itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String,
            lifecycleOwner: LifecycleOwner
        ): PaymentPartnerViewHolder =
            PaymentPartnerViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.extra_payment_partner_item,
                    viewGroup,
                    false
                ),
                viewModel,
                paymentUIType, lifecycleOwner
            )

    }

}
