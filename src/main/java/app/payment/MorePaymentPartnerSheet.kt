/*
 * Shows a bottom sheet listing the payment partners that follow the leading items of a payment
 * medium, for either the "netbanking" or "wallet" type passed to newInstance. The type set at
 * creation decides which activity-scoped view-model LiveData is read and observed:
 * paymentMediumLiveData for netbanking, getSelectedPaymentMediumLiveData for wallet. Each LiveData
 * update and each edit of the search field ends in a submitList call on the adapter. The list is
 * either the full trailing range starting at getMoreItemsStartIndex or that range filtered by
 * title and short title. The hosting activity must be an AllPaymentsActivity.
 */
package app.payment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.payment.binding.BaseInputListBinding
import app.payment.helpers.PaymentMethodCodes
import app.payment.partner.PaymentUiAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.PaymentMedium
import addDoubt.model.KeyboardUtils

class MorePaymentPartnerSheet : BottomSheetDialogFragment(), DialogInterface.OnShowListener {

    lateinit var binding: BaseInputListBinding

    /**
     * Set only in onCreate from the "payment_ui_type" argument and read by setupViews and the
     * observers, so it must be set before the view is created.
     */
    private lateinit var paymentUiType: String

    /**
     * Scoped to the activity so the sheet shares state with the host's other screens; the cast for
     * the factory fails if the host is not an AllPaymentsActivity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ).get(AllPaymentsViewModel::class.java)
    }

    /**
     * Assigned in setupViews and used by the text watcher, submitCards and applyQueryFilter.
     */
    lateinit var adapter: PaymentUiAdapter

    companion object {
        /**
         * Keeps the type in the arguments bundle so it survives fragment recreation; only
         * "netbanking" and "wallet" match the branches in this class.
         */
        fun newInstance(paymentUiType: String): MorePaymentPartnerSheet {

            return MorePaymentPartnerSheet().apply {
                arguments = Bundle().apply {
                    putString("payment_ui_type", paymentUiType)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.AllPaymentSheetDialog)
        arguments?.let {
            // A bundle without this key throws, so the sheet cannot be created without a type.
            paymentUiType = it.getString("payment_ui_type") ?: throw IllegalArgumentException(
                "More Payment partner payment UI type missing, either netbanking or wallet required"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.more_payment_partner_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before observing because the observer callbacks submit
        // to the adapter and read the search text.
        setupViews()
        observePaymentMedium()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        KeyboardUtils.hideKeyboard(this@MorePaymentPartnerSheet)
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // The fragment's adapter field is set alongside the RecyclerView's adapter so the text
            // watcher and update handlers can reach it.
            adapter = PaymentUiAdapter(
                viewModel,
                paymentUiType,
                this@MorePaymentPartnerSheet.viewLifecycleOwner
            ).also { this@MorePaymentPartnerSheet.adapter = it }
            setHasFixedSize(true)
        }

        // The handler returns false, so the field still gets the touch for focus and cursor
        // placement after the sheet expands.
        binding.searchInput.setOnTouchListener { v, event -> expandSheetOnTouch(v, event) }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field resubmits the untouched trailing range; for example, with 10
                // card items and a start index of 4, items 4 to 9 are shown.
                if (s.isNullOrEmpty()) {
                    when (paymentUiType) {
                        "netbanking" -> {
                            viewModel.paymentMediumLiveData.value?.let {
                                adapter.submitList(
                                    it.cardItems.toMutableList<Any>().subList(
                                        PaymentMethodCodes.getMoreItemsStartIndex(it),
                                        it.cardItems.size
                                    )
                                )
                            }
                        }
                        "wallet" -> {
                            viewModel.getSelectedPaymentMediumLiveData().value?.let {
                                adapter.submitList(
                                    it.cardItems.toMutableList<Any>().subList(
                                        PaymentMethodCodes.getMoreItemsStartIndex(it),
                                        it.cardItems.size
                                    )
                                )
                            }
                        }
                    }
                }
                // This runs on every edit, including an empty one, where the empty query matches
                // every item and so also hides the no-results message.
                if (::adapter.isInitialized) {
                    filterCards(s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
        // Closes the sheet and hides any keyboard the search field opened.
        binding.icon.setOnClickListener {
            dismiss()
            KeyboardUtils.hideKeyboard(this@MorePaymentPartnerSheet)
        }
    }

    private fun observePaymentMedium() {
        if (paymentUiType == "netbanking") {
            // The fragment itself is the lifecycle owner here, so updates follow the fragment's
            // lifecycle rather than its view's.
            viewModel.paymentMediumLiveData.observe(this@MorePaymentPartnerSheet) {
                handleNetbankingUpdate(it)
            }
        }

        if (paymentUiType == "wallet") {
            viewModel.getSelectedPaymentMediumLiveData().observe(this@MorePaymentPartnerSheet) {
                handleWalletUpdate(it)
            }
        }
    }

    // Expands the sheet fully when the search field is touched.
    private fun expandSheetOnTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // With the default dialog of a BottomSheetDialogFragment this cast holds; the
                // sheet container is found by id to reach its behavior.
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(com.intercom.input.gallery.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.searchInput.requestFocus()
            }
        }
        return false
    }

    /**
     * Null updates are ignored, so the last submitted list stays on screen.
     */
    private fun handleNetbankingUpdate(paymentMedium: PaymentMedium?) {
        if (paymentMedium != null) {
            submitCards(paymentMedium)
        }
    }

    private fun handleWalletUpdate(paymentMedium: PaymentMedium?) {
        if (paymentMedium != null) {
            submitCards(paymentMedium)
        }
    }

    private fun submitCards(paymentMedium: PaymentMedium) {
        // An empty card list leaves the adapter's current contents in place.
        if (paymentMedium.cardItems.size > 0) {
            val query = binding.searchInput.text?.toString().orEmpty()
            // A non-empty query takes precedence, so a data update keeps the user's filter instead
            // of showing the whole range.
            if (query.isNotEmpty()) {
                applyQueryFilter(query, paymentMedium)
                return
            }
            adapter.submitList(
                paymentMedium.cardItems.toMutableList<Any>().subList(
                    PaymentMethodCodes.getMoreItemsStartIndex(paymentMedium),
                    paymentMedium.cardItems.size
                )
            )
        }
    }

    /**
     * Filters the current value for the sheet's type, and does nothing while that LiveData has no
     * value.
     */
    fun filterCards(query: String) {
        when (paymentUiType) {
            "netbanking" -> {
                viewModel.paymentMediumLiveData.value?.let {
                    applyQueryFilter(query, it)
                }
            }
            "wallet" -> {
                viewModel.getSelectedPaymentMediumLiveData().value?.let {
                    applyQueryFilter(query, it)
                }
            }
        }

    }

    fun applyQueryFilter(query: String, paymentMedium: PaymentMedium) {
        // Only the trailing partners are searched, never the leading items before the start index.
        val paymentParnters = paymentMedium.cardItems.subList(
            PaymentMethodCodes.getMoreItemsStartIndex(paymentMedium),
            paymentMedium.cardItems.size
        )

        val filtered = paymentParnters.filter {
            // Matching is case-insensitive on either field; for example, query "ab" matches a
            // title "Abc Bank" or a short title "ABC".
            it.title.contains(query, ignoreCase = true) or
                it.shortTitle.contains(query, ignoreCase = true)
        }
        // The message shows when nothing matches and is hidden again as soon as any item matches.
        if (filtered.isEmpty()) {
            binding.messageText.visibility = View.VISIBLE
        } else {
            binding.messageText.visibility = View.GONE
        }
        if (::adapter.isInitialized) {
            adapter.submitList(filtered)
        }
    }

    override fun onShow(dialog: DialogInterface?) {
    }
}
