/*
 * Shows a non-cancelable bottom sheet with two actions tied to the host activity's payment flow.
 * The view model is taken lazily from that activity, so a retry from here runs on the activity's
 * own instance. The confirm button instead hands control to the activity's back handling.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.payment.binding.ConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.resource_module.R
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory

class PaymentLinkShareSheet : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(): PaymentLinkShareSheet {
            return PaymentLinkShareSheet()
        }
    }

    lateinit var binding: ConfirmBinding

    /**
     * The cast requires the host to be an AllPaymentsActivity, and it is checked only when a click
     * first touches the view model.
     */
    private val viewModel: AllPaymentsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(
                requireActivity() as AllPaymentsActivity
            )
        ).get(AllPaymentsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.payment_link_share_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
    }

    private fun bindClicks() {
        with(binding) {
            messageText.setOnClickListener {
                viewModel.retryPayment()
                // dismissAllowingStateLoss lets the sheet close even after the activity has saved
                // its state, where plain dismiss would throw.
                dismissAllowingStateLoss()
            }

            confirmButton.setOnClickListener {
                // This listener does not dismiss the sheet itself. Whether the sheet closes
                // depends on what the activity's back handling does.
                activity?.onBackPressed()
            }
        }
    }
}
