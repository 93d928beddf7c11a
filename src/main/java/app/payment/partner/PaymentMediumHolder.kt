/*
 * Binds one payment medium row: a header with an add action and, for most mediums, a nested list
 * of payment partners fed to a PaymentPartnerAdapter. bind clears the state left by an earlier
 * medium and sets up the header. It then either builds the partner list or, for cards, hides it.
 * For upi the list is not filled at bind time; it comes from the order result observed on the view
 * model, filtered to the apps found there. A typed UPI id goes out through validateUpiVpa and
 * comes back through a second observer, and every observer goes through observeBound so the next
 * bind can remove it.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import analytics.attributes.PaymentAnalyticsData
import analytics.attributes.UpiAppsDetectedEventAttributes
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.image.KeyboardUtils
import app.image.ThemeUtils
import app.image.UiUtils
import app.image.gone
import app.image.setDebouncedClickListener
import app.image.visible
import app.payment.binding.BaseCheckoutBinding
import app.payment.helpers.InstalmentHelper
import app.payment.helpers.PaymentMethodCodes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.PaymentPartnerSelectedEvent
import com.dornerio.tbapp.analytics.analytics_events.UpiAppsDetectedEvent
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import messages.EventObserver
import messages.MessageHelper
import messages.StateObserver

/**
 * All LiveData observation uses lifecycleOwner, so observers live as long as that owner, not as
 * long as this row's current binding.
 */
class PaymentMediumHolder(
    val binding: BaseCheckoutBinding,
    val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rebuilt on each bindMediumList call. handleMediumSuccess relies on it being set, which holds
     * because its observer is registered only after the assignment.
     */
    lateinit var adapter: PaymentPartnerAdapter
    /**
     * Set by addTextWatcher and cleared in bind, so repeated invalid submissions attach only one
     * watcher per binding.
     */
    private var watcherAttached = false
    /**
     * Kept so bind can detach the watcher before the row shows another medium.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * The divider added last, kept so a rebind removes it before adding a new one; otherwise each
     * rebind of a vertical list would add another divider.
     */
    private var dividerDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Each entry removes one observer added by observeBound; bind runs and then clears them all.
     */
    private val boundObservers = mutableListOf<() -> Unit>()

    /**
     * Routes an order result for this medium: loading shows the progress bar, error only hides it,
     * and success may fill the upi list.
     */
    private fun handleMediumResult(it: RequestResult<Any>, medium: PaymentMedium) {
        when (it) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleMediumSuccess(it, medium)
            is RequestResult.Error -> showErrorState()
        }
    }

    /**
     * Only the progress bar changes; no message is shown and the list keeps what it had.
     */
    private fun showErrorState() {
        binding.progressBar.gone()


    }

    private fun showLoadingState() {
        binding.progressBar.visible()
    }

    /**
     * Keeps only the card items whose UPI partner's payWithApp value is a key of the result map.
     * Example: with three items and a map holding keys for two of their apps, the list gets two
     * rows and the event reports count 2 with both titles. Results of any other type are ignored.
     */
    private fun handleMediumSuccess(
        it: RequestResult.Success<Any>,
        medium: PaymentMedium
    ) {
        if (it.data is HashMap<*, *>) {
            val paymentuis = mutableListOf<PaymentUI>()
            medium.cardItems.forEach() { paymentUi ->
                if ((it.data as Map<*, *>).containsKey(viewModel.getUpiPartner(paymentUi.ppid)?.payWithApp)) {
                    paymentuis.add(paymentUi)
                }
            }

            adapter.submitList(paymentuis.toList<Any>())

            binding.progressBar.gone()
            // An empty filtered list hides the divider and sends no detection event.
            if (paymentuis.isEmpty()) {
                binding.divider.gone()
            } else {
                binding.divider.visible()

                val partnercount = paymentuis.size
                val partners = paymentuis.map { it.title }
                val attribute = UpiAppsDetectedEventAttributes(partnercount, ArrayList(partners))
                Analytics.trackEvent(
                    UpiAppsDetectedEvent(attribute),
                    binding.root.context
                )
            }
        }

    }

    private fun showNetworkNotFound() {
        binding.root.context?.run {
            MessageHelper.showError(this, getString(R.string.network_not_found))
        }

    }

    private fun showMessage(msg: String) {
        binding.root.context?.run {
            MessageHelper.showError(this, msg)
        }
    }

    /**
     * Hides the keyboard, then picks the message by connectivity: with a network the server error
     * text is shown, without one the network-not-found text.
     */
    private fun showErrorMessage() {
        binding.root.context?.run {
            KeyboardUtils.hideKeyboard(binding.input, this)
            if (NetworkUtils.isNetworkAvailable(this)) {
                showMessage(getString(R.string.server_error_occurred))
            } else {
                showNetworkNotFound()
            }
        }
    }

    private fun handleValidationResult(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleValidationSuccess(it)
            is RequestResult.Error -> showErrorMessage()
        }
    }

    /**
     * On a VALID status the collect flow is not started here; it is stored on the view model as a
     * callback holding the remote-config partner id and the returned vpa. Any other status shows
     * the error label and hooks the watcher that hides it on the next edit.
     */
    private fun handleValidationSuccess(
        it: RequestResult.Success<Any>
    ) {
        if (it.data is ValidateUPIResponse) {
            if (it.data.validateUPIDetails.status == "VALID") {
                binding.labelText.gone()
                binding.root.context?.run {
                    viewModel.setProcessCallback {
                        viewModel.startUpiCollectProcessAction(
                            RemoteConfigManager.getInstance().upiCollectPpIdValue,
                            it.data.validateUPIDetails.vpa,
                            getString(R.string.upi_collect)
                        )
                    }
                }
            } else {
                binding.labelText.visible()
                addTextWatcher()
            }
        }
    }

    /**
     * The watcher hides the error label on any text change, so editing the id clears the message
     * at once.
     */
    private fun addTextWatcher() {
        if (watcherAttached) {
            return
        }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.labelText.gone()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        binding.input.addTextChangedListener(watcher)
        textWatcher = watcher
        watcherAttached = true

    }

    private fun bindMediumList(medium: PaymentMedium) {

        val paymentUiType = medium.paymentUiType
        val uiLayout = medium.uiLayout
        adapter = PaymentPartnerAdapter(
            viewModel,
            paymentUiType,
            uiLayout,
            lifecycleOwner
        )
        val linearLayoutManager = SmoothScrollLayoutManager(
            binding.root.context,
            RecyclerView.VERTICAL, false
        )
        // Of the layouts, only "thumb" lists horizontally and has no divider. Every other layout
        // lists vertically and gets a divider decoration, which replaces the one added by an
        // earlier run.
        if (medium.uiLayout == "thumb") {
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        } else {
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL)

            val divider =
                DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
            val drawable =
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.drawable_divider_dce9f3
                )
            if (drawable != null) {
                divider.setDrawable(drawable)
            }
            dividerDecoration?.let { binding.recycler.removeItemDecoration(it) }
            binding.recycler.addItemDecoration(divider)
            dividerDecoration = divider

        }

        binding.recycler.setLayoutManager(linearLayoutManager)
        binding.recycler.adapter = adapter
        binding.recycler.isVisible = true
        binding.progressBar.isVisible = false

        val items = mutableListOf<Any>()
        // Example: seven card items with a visible count of four give four partners plus a More
        // entry, five rows in all. Exactly four items give four rows and no More entry.
        val maxPaymentPartnerCount = PaymentMethodCodes.getVisibleCount(medium)
        // upi skips this. Its adapter stays empty until handleMediumSuccess filters the order
        // result, which is why its observers are registered here, after the adapter exists.
        if (medium.paymentUiType != "upi") {

            if (medium.cardItems.size > maxPaymentPartnerCount) {
                items.addAll(medium.cardItems.take(maxPaymentPartnerCount).toList())
                items.add(
                    MorePaymentPartnerUI(
                        title = binding.root.context.getString(R.string.more)
                    )
                )

            } else {
                items.addAll(medium.cardItems)

            }
            adapter.submitList(items)
        } else {
            // bind has already called bindAddButton; for upi it runs again here and sets the same
            // listeners once more.
            bindAddButton(medium)
            observeMediumEvents(medium)
        }

        // These two mediums are also published on the view model after the list is submitted:
        // netbanking to paymentMediumLiveData, wallet as the selected medium.
        if (medium.paymentUiType == "netbanking") {
            viewModel.paymentMediumLiveData.value = medium
        }

        if(medium.paymentUiType == "wallet") {
            viewModel.getSelectedPaymentMediumLiveData().value = medium
        }

    }

    /**
     * Styles the header icon as an add button for every medium, then sets up the header action
     * according to the medium type.
     */
    private fun bindAddButton(medium: PaymentMedium) {
        val addButton = binding.headerInclude
        val addIcon = binding.headerInclude.iconImage
        addIcon.run {
            setImageResource(R.drawable.ic_add)
            ImageViewCompat.setImageTintList(
                this, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this.context,
                        R.color.dodger_blue
                    )
                )
            )
            setBackgroundResource(R.drawable.bg_hollow_round_7_dae7fd)
        }


        // Used in analytics as index + 1. Example: a sequence [upi, cards] gives cards index 1,
        // reported as 2. A type missing from the sequence gives -1, reported as 0, and a null
        // sequence gives 0, reported as 1.
        val index =
            (viewModel.paymentSequence?.indexOf(medium.paymentUiType) ?: 0)
        if (medium.paymentUiType == "cards") {
            with(addButton) {
                titleText.setText(R.string.pay_with_card_text)
                subtitleText.setText(R.string.visa_mastercard_rupay_amp_more)

                arrowImage.visible()
                linkText.gone()
                itemLayout.visible()
                // The click reads the first card item's ppid, so the cards medium is expected to
                // carry at least one item.
                addButton.itemLayout.setDebouncedClickListener {
                    viewModel.getUiEventLiveData().value =
                        AllPaymentsViewModel.UiEvent.CardPaymentSelected(cardPPId = medium.cardItems[0].ppid)
                    trackPaymentClick("cards", medium.cardItems[0].ppid, index + 1)

                }

                infoImage.gone()

            }
        } else if (medium.paymentUiType == "upi") {
            with(addButton) {
                arrowImage.visible()
                linkText.gone()
                itemLayout.visible()
                infoImage.gone()
                titleText.setText(R.string.add_upi_id)
                subtitleText.setText(R.string.pay_with_upi_id)
                arrowImage.visible()
                infoImage.gone()
                // Tapping swaps the header for the input field and opens the keyboard; the header
                // shows again only when the row is bound again.
                itemLayout.setOnClickListener {
                    itemLayout.gone()
                    binding.inputLayout.visible()
                    KeyboardUtils.showKeyboard(binding.input.context, binding.input)
                }

            }
            // The keyboard's Done action takes the same path as tapping submit; other actions
            // return false and get default handling.
            binding.input.setOnEditorActionListener { v, actionId, event ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.submitButton.callOnClick()
                    true
                } else {
                    false
                }
            }

            // Debounced to one second, and blank input is ignored. The click is tracked before the
            // format check, so an id without '@' is still tracked, then flagged through the label
            // and watcher instead of being validated. Example: name@bank is sent for validation,
            // name is not.
            binding.submitButton.setDebouncedClickListener(1000L) {
                binding.labelText.gone()
                if (binding.input.text.isNullOrBlank()) {
                    return@setDebouncedClickListener
                }
                KeyboardUtils.hideKeyboard(binding.input, binding.input.context)

                val ppId = RemoteConfigManager.getInstance().upiCollectPpIdValue

                trackPaymentClick("upi-collect", ppId, index + 1)
                val address = binding.input.text.toString()

                if (address.contains("@")) {
                    viewModel.validateUpiVpa(address)
                } else {
                    binding.labelText.visible()
                    binding.labelText.requestFocus()
                    addTextWatcher()
                }

            }
        } else {
            // Every medium other than cards and upi gets a 58 dp square icon through new
            // ConstraintLayout params.
            addButton.iconImage.layoutParams = ConstraintLayout.LayoutParams(
                /* width = */ UiUtils.dpToPx(58),
                /* height = */ UiUtils.dpToPx(58)
            )
        }

    }

    private fun observeMediumEvents(medium: PaymentMedium) {
        // The observers are registered with lifecycleOwner, not the view, and bind() removes
        // the previous set before a rebind adds new ones.
        observeBound(viewModel.orderLiveData, Observer {
            it?.let {
                // medium is captured here, so results always go to the medium bound when the
                // observer was added; this is why bind removes it before a rebind.
                handleMediumResult(it, medium)
            }
        })

        observeBound(viewModel.getValidateUpiLiveData(), Observer {
            it?.let {
                handleValidationResult(it)
            }
        })

        // Once authentication reports ready, the typed UPI id is cleared.
        observeBound(viewModel.authLiveData, EventObserver {
            if (it is AllPaymentsViewModel.AuthUiState.AuthReady) {
                binding.input.setText("")
            }
        })

    }

    /**
     * Public and routed through observeBound, so a call made outside bind adds an observer that
     * lasts until the next bind removes it.
     */
    fun observeForeground() {
        observeBound(viewModel.getEmiStateLiveData(), StateObserver { state ->
            when (state) {
                is AllPaymentsViewModel.EmiState.EmiEnabled, is AllPaymentsViewModel.EmiState.EmiIdSelected -> {
                    // Both EMI states cover the card with a theme-colour overlay; any other state
                    // removes the overlay.
                    binding.card.foreground = ColorDrawable(
                        ThemeUtils.resolveThemeColor(
                            binding.root.context,
                            R.attr.color_appBackground_90_alpha
                        )
                    )
                }
                else -> {
                    binding.card.foreground = null
                }
            }
        })
    }

    /**
     * Sends nothing if no purchase model is loaded. Example: a selectCourse purchase (any letter
     * case) marked as a skill course, with an EMI state, is reported as productType skillCourse
     * with the instalment type from InstalmentHelper. Without an EMI state, or for any other
     * product, the payment type is FullPayment.
     */
    fun trackPaymentClick(paymentMedium: String, ppId: String, position: Int) {
        val purchaseModel = viewModel.getPurchaseModelLiveData().value ?: return
        val emiSelectionState = viewModel.getEmiStateLiveData().value?.peekContent()

        val paymentType = if (purchaseModel.productType.equals("selectCourse", true)) {
            when {
                emiSelectionState != null -> InstalmentHelper.getInstalmentType(
                    purchaseModel,
                    emiSelectionState
                )
                else -> "FullPayment"
            }
        } else {
            "FullPayment"
        }

        var productType = purchaseModel.productType
        if (purchaseModel.productType.equals("selectCourse", true)) {
            if (purchaseModel.isSkillCourse) {
                productType = "skillCourse"
            }
        }
        val paymentPartnerSelectedEvent = with(purchaseModel) {
            PaymentPartnerSelectedEvent(
                PaymentAnalyticsData(
                    paymentMedium = paymentMedium,
                    paymentPartner = ppId,
                    productId = productId,
                    title = title,
                    productType = productType,
                    paymentType = paymentType,
                    sectionNumber = position.toString(),
                    bundleId = goalBundle?.goalId.orEmpty(),
                    bundleName = goalBundle?.goalName.orEmpty()
                )
            )
        }
        Analytics.trackEvent(paymentPartnerSelectedEvent, binding.root.context)
    }


    /**
     * The only path that lets bind detach observers. The lifecycleOwner outlives a recycled row,
     * so without removal an old observer would keep writing into this holder for a medium it no
     * longer shows.
     */
    private fun <T> observeBound(data: LiveData<T>, observer: Observer<in T>) {
        data.observe(lifecycleOwner, observer)
        boundObservers.add { data.removeObserver(observer) }
    }

    private fun onLoading() {
        // No loading indicator while the UPI id is being validated
    }

    /**
     * Must run before any other setup for a new medium: it clears the watcher and every observer
     * from the previous binding, then rebuilds the header, the list and the EMI overlay.
     */
    fun bind(medium: PaymentMedium) {
        // The old watcher is removed first, so this reset lets a recycled holder attach a
        // watcher again.
        textWatcher?.let { binding.input.removeTextChangedListener(it) }
        watcherAttached = false
        boundObservers.forEach { it() }
        boundObservers.clear()
        binding.footerText.text = medium.title
        // contentLayout is hidden on every bind, and nothing in this class shows it again.
        binding.contentLayout.isVisible = false
        bindAddButton(medium)
        // For cards only the header action is shown; the partner list and divider are hidden.
        if (medium.paymentUiType != "cards") {
            bindMediumList(medium)
        } else {
            binding.divider.gone()
            binding.recycler.gone()
        }
        observeForeground()

    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            lifecycleOwner: LifecycleOwner
        ): PaymentMediumHolder {
            val root = DataBindingUtil.inflate<BaseCheckoutBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.payment_partner_medium_item,
                viewGroup,
                false
            )

            return PaymentMediumHolder(root!!, viewModel, lifecycleOwner)
        }
    }


}
