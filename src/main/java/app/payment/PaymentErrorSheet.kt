/*
 * Shows a non-cancelable bottom sheet for a failed payment, choosing its text, image and buttons
 * from an error type string passed in the arguments. The view model is created lazily with the
 * host activity as owner, so it is the same instance the activity uses. The buttons act only by
 * calling that view model or writing to its live data before they dismiss the sheet. onCreate
 * reads the error type and onViewCreated binds the content for it. An unknown type leaves the
 * layout's defaults in place, with only the retry listener set.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.payment.binding.PaymentErrorBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.resource_module.R
import event.Event
import addDoubt.model.KeyboardUtils
import app.image.setThrottledClickListener as setOnDebouncedClickListener
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory

class PaymentErrorSheet : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(errorType: String): PaymentErrorSheet {
            return PaymentErrorSheet().apply {
                arguments = Bundle().apply {
                    putString("payment_error_type", errorType)
                }
            }
        }
    }

    lateinit var binding: PaymentErrorBinding

    /**
     * Built on first use with the activity as owner. The cast throws ClassCastException unless the
     * host activity is an AllPaymentsActivity.
     */
    private val viewModel: AllPaymentsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(
                requireActivity() as AllPaymentsActivity
            )
        ).get(AllPaymentsViewModel::class.java)
    }

    private lateinit var paymentErrorType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        // Throws when arguments exist but hold no error type. With no arguments at all,
        // paymentErrorType stays unset and the first read in bindErrorContent throws.
        arguments?.let { bundle ->
            bundle.getString("payment_error_type")?.let { errorType ->
                paymentErrorType = errorType
            } ?: kotlin.run {
                throw IllegalArgumentException("Payment error type missing, either juspay error or coupon required")
            }
        }

        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.payment_error_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindErrorContent()
    }

    private fun bindErrorContent() {
        KeyboardUtils.hideKeyboard(this)

        // This listener is set for every type before the branch, but the timeout and
        // invalid-coupon branches hide the button, so it can be pressed only in the cases where
        // the layout shows it.
        binding.paymentRetryBtn.setOnDebouncedClickListener {
            viewModel.retryPayment()
            dismiss()
        }

        when (paymentErrorType) {
            "payment_auth_time_out_error" -> {
                binding.paymentRetryBtn.visibility = View.GONE
                binding.secondaryActionTv.visibility = View.GONE
                binding.errorTitleText.text = getString(R.string.time_out_title)
                binding.errorSubtitleText.text = getString(R.string.time_out_subtitle)
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.text = getString(R.string.start_over_again)
                binding.paymentErrorActionBtn.setOnDebouncedClickListener {
                    if (activity is AllPaymentsActivity) {
                        (activity as AllPaymentsActivity).startOverAgain()
                    }

                    dismiss()
                }
            }

            "payment_invalid_coupon_order_error" -> {
                binding.secondaryActionTv.visibility = View.VISIBLE
                binding.paymentRetryBtn.visibility = View.GONE
                binding.errorTitleText.text = getString(R.string.coupon_alert)
                // Reads the coupon from the purchase model's current value. If the model or its
                // code is null, an empty string fills the {coupon} placeholder.
                val couponCode = (viewModel.getPurchaseModelLiveData().value as ToPurchaseModel?)?.couponCode ?: ""
                binding.errorSubtitleText.text =
                    getString(R.string.other_payment_subtitle_with_coupon).replace("{coupon}", couponCode, false)
                binding.paymentErrorActionBtn.text = getString(R.string.continue_without_coupon)
                binding.paymentErrorActionBtn.setOnDebouncedClickListener {
                    // Writes PaymentDismissed straight into the shared view model's UI event live
                    // data, which is the only signal this button sends before closing.
                    viewModel.getUiEventLiveData().value = AllPaymentsViewModel.UiEvent.PaymentDismissed
                    dismiss()
                }

                binding.secondaryActionTv.text = getString(R.string.enter_different_card_details)
                binding.secondaryActionTv.setOnDebouncedClickListener {
                    // go back to card
                    viewModel.getAuthLiveData().value = Event(AllPaymentsViewModel.AuthUiState.AuthRequired)
                    dismiss()
                }

                // Only the invalid-coupon branch changes the image to the coupon error drawable;
                // the timeout branch keeps the layout's image.
                binding.errorImage.setImageResource(R.drawable.ic_coupon_error)
            }
            "payment_juspay_error", "payment_order_create_for_share_error" -> {
                binding.secondaryActionTv.visibility = View.GONE
                binding.paymentRetryBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.errorImage.setImageResource(R.drawable.ic_payment_error)
                binding.errorTitleText.setText(R.string.transaction_failed)
                binding.errorSubtitleText.setText(R.string.transaction_failed_subtitle)

                binding.paymentErrorActionBtn.text = getString(R.string.try_diff_method)
                binding.paymentErrorActionBtn.setOnDebouncedClickListener {
                    // Here the sheet is dismissed before AuthReady is posted, the reverse of the
                    // order the other buttons use.
                    dismiss()
                    viewModel.getAuthLiveData().value = Event(AllPaymentsViewModel.AuthUiState.AuthReady)
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
