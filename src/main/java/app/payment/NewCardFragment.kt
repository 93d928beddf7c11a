/*
 * Runs the screen where a user enters a new payment card: number, expiry, CVV and name. Text
 * watchers insert spaces into the card number and a slash into the expiry. Once seven characters
 * are typed, the card prefix is sent to the activity-scoped view model. Its lookup result comes
 * back through authLiveData and enables or disables Proceed and colours the number. Proceed checks
 * all four fields and, when they pass and card metadata is present, logs analytics and registers a
 * callback that starts the new-card process with the partner id given to newInstance.
 */
package app.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import analytics.attributes.PaymentCardDetailsFilledAttributes
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.allPayments.ui.PaymentInfoPopUp
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentCardDetailsFilledEvent
import com.dornerio.tbapp.models.payment.PaymentUiInfo
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.payment.R as PaymentR
import com.dornerio.tbapp.resource_module.R
import java.util.Calendar
import app.image.ImageUtils
import app.image.KeyboardUtils
import app.image.KeyboardUtils2
import app.image.PasswordMaskTransformationMethod
import app.image.clickWithDebounce
import app.payment.binding.BaseAtmCardScreenBinding
import app.payment.binding.BaseCardDetailsBinding
import messages.EventObserver
import messages.MessageHelper

class NewCardFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseAtmCardScreenBinding
    /**
     * Read from the arguments in onCreate and passed to startNewCardProcessAction; newInstance is
     * the way to supply it.
     */
    private lateinit var cardPPId: String
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance. The
     * factory casts the host to AllPaymentsActivity, so any other host throws ClassCastException
     * on first access.
     */
    private val viewModel: AllPaymentsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ).get(
            AllPaymentsViewModel::class.java
        )
    }

    companion object Factory {
        /**
         * Stores the partner id under the same key that onCreate reads.
         */
        fun newInstance(ppId: String): NewCardFragment {
            val fragment = NewCardFragment()
            fragment.arguments = Bundle().apply {
                putString("card_payment_partner_id", ppId)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but lack the key, creating the fragment fails here rather than
            // later at Proceed.
            cardPPId = it.getString("card_payment_partner_id")
                ?: throw IllegalArgumentException("Card Payment Partner Missing")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            PaymentR.layout.fragment_new_card,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in this order: listeners and the keyboard first, then the formatters and watchers,
        // then the view model observers.
        init()
        setupInputs()
        observeViewModel()
    }

    /**
     * Hides any open keyboard, then opens it on the card number field so typing starts there.
     */
    fun init() {
        KeyboardUtils.hideKeyboard(this)
        KeyboardUtils2.showKeyboard(
            requireContext(),
            binding.layoutCard.etCardNumber
        )

        binding.backArrowIv.clickWithDebounce {
            activity?.let { KeyboardUtils2.hideKeyboard(it) }
            activity?.onBackPressed()
        }

        // Each check sets or clears its own error, so every bad field shows its error at once
        // instead of stopping at the first.
        binding.layoutCard.btnProceed.clickWithDebounce(1000L) {
            val atmCardBinding = binding.layoutCard
            var isInputInvalid = false

            // Nineteen is sixteen digits plus the three spaces the formatter adds, as in "4111
            // 1111 1111 1111".
            if (atmCardBinding.etCardNumber.text.toString().length < 19) {
                atmCardBinding.cardNumberLayout.error = getString(R.string.card_no_invalid_error)
                isInputInvalid = true
            } else {
                atmCardBinding.cardNumberLayout.error = ""
            }

            // The length check runs first, so a short entry such as "12/" never reaches
            // isValidExpiry. The split relies on the slash that the expiry formatter inserts.
            val dateArray = atmCardBinding.etExpiryOn.text.toString().split("/")
            if (atmCardBinding.etExpiryOn.text.toString().length < 5) {
                atmCardBinding.expiryLayout.error = getString(R.string.invalid_date)
                isInputInvalid = true
            } else if (!isValidExpiry(dateArray[0], dateArray[1])) {
                atmCardBinding.expiryLayout.error = getString(R.string.invalid_date)
                isInputInvalid = true
            } else {
                atmCardBinding.expiryLayout.error = ""
            }

            if (atmCardBinding.cvvInput.text.toString().length < 3) {
                atmCardBinding.cvvLayout.error = getString(R.string.invalid_cvv)
                isInputInvalid = true
            } else {
                atmCardBinding.cvvLayout.error = ""
            }

            if (atmCardBinding.nameInput.text.toString().length < 3) {
                atmCardBinding.nameLayout.error = getString(R.string.invalid_name)
                isInputInvalid = true
            } else {
                atmCardBinding.nameLayout.error = ""
            }

            // Proceeding also needs card metadata from an earlier lookup; when cardMetaDetails is
            // null, nothing happens and no error is shown.
            if (!isInputInvalid) {
                KeyboardUtils2.hideKeyboard(requireActivity())
                viewModel.cardMetaDetails?.let {
                    trackCardDetails(it)
                    // The request is wrapped in a callback handed to the view model; when it runs
                    // is up to setProcessCallback. Spaces are stripped from the number, and the
                    // month and two-digit year are passed as typed.
                    viewModel.setProcessCallback {
                        viewModel.startNewCardProcessAction(
                            NewCardDetails(
                                atmCardBinding.etCardNumber.text.toString().replace(" ", ""),
                                dateArray[0],
                                dateArray[1],
                                atmCardBinding.cvvInput.text.toString()
                            ),
                            cardPPId,
                            it
                        )
                    }
                }
            }
        }

        // The pop-up gets the view lifecycle, so its lifetime is tied to this fragment's view.
        binding.layoutCard.ivInfo.clickWithDebounce {
            PaymentInfoPopUp(
                binding.root.context,
                viewLifecycleOwner.lifecycle,
                PaymentUiInfo(
                    "http://cdn.learnhub.example/images/production/cvv_info_png.png",
                    null,
                    getString(R.string.cvv_info)
                ),
            ).showAt(binding.layoutCard.ivInfo)
        }
        // Masks the CVV characters on screen.
        binding.layoutCard.cvvInput.transformationMethod = PasswordMaskTransformationMethod()
        // Pressing Done moves focus along card number, expiry, CVV and name; Done on the name
        // triggers Proceed.
        binding.layoutCard.etCardNumber.setOnEditorActionListener { v, actionId, _ ->
            onCardNumberEditorAction(binding.layoutCard, v, actionId)
        }
        binding.layoutCard.etExpiryOn.setOnEditorActionListener { v, actionId, _ ->
            onExpiryEditorAction(binding.layoutCard, v, actionId)
        }
        binding.layoutCard.cvvInput.setOnEditorActionListener { v, actionId, _ ->
            onCvvEditorAction(binding.layoutCard, v, actionId)
        }
        binding.layoutCard.nameInput.setOnEditorActionListener { v, actionId, _ ->
            onNameEditorAction(binding.layoutCard, v, actionId)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupInputs() {
        // The slash is added when the expiry reaches two characters; card spaces are added at
        // lengths 4, 9 and 14.
        binding.layoutCard.etExpiryOn.addExpiryFormatter(intArrayOf(2), binding.layoutCard.etExpiryOn)
        binding.layoutCard.etCardNumber.addCardNumberFormatter(intArrayOf(4, 9, 14), binding.layoutCard.etCardNumber)
        binding.layoutCard.nameInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not required
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // not required
                }

                // Clears the name error only when the length becomes exactly 3, which happens
                // while typing a name up to the minimum.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        if (it.length == 3)
                            binding.layoutCard.nameLayout.error = ""
                    }
                }
            }
        )
        binding.layoutCard.cvvInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not required
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // not required
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Clears the CVV error once three or more characters are present.
                        if (it.length >= 3)
                            binding.layoutCard.cvvLayout.error = ""
                    }
                }
            }
        )
        // An empty field keeps the default touch handling (false). Otherwise the touch is consumed
        // and the cursor is forced to the end, so edits happen where the formatters add and remove
        // separators.
        binding.layoutCard.etCardNumber.setOnTouchListener { _, _ ->
            if (binding.layoutCard.etCardNumber.text?.length == 0) {
                binding.layoutCard.etCardNumber.isClickable = true
                false
            } else {
                binding.layoutCard.etCardNumber.isClickable = true
                binding.layoutCard.etCardNumber.setSelection(binding.layoutCard.etCardNumber.text?.length ?: 0)
                binding.layoutCard.etCardNumber.requestFocus()
                KeyboardUtils.showKeyboard(this@NewCardFragment)
                true
            }
        }
        binding.layoutCard.etExpiryOn.setOnTouchListener { _, _ ->
            if (binding.layoutCard.etExpiryOn.text?.length == 0) {
                binding.layoutCard.etExpiryOn.isClickable = true
                false
            } else {
                binding.layoutCard.etExpiryOn.isClickable = true
                binding.layoutCard.etExpiryOn.setSelection(binding.layoutCard.etExpiryOn.text?.length ?: 0)
                binding.layoutCard.etExpiryOn.requestFocus()
                KeyboardUtils.showKeyboard(this@NewCardFragment)
                true
            }
        }
    }

    // The expiry year is entered with two digits, so it is compared against the year minus 2000
    private fun isValidExpiry(month: String, year: String): Boolean {
        // Calendar.MONTH is zero-based, hence +1. With currentYear 30 and currentMonth 6, "05/30"
        // fails, "06/30" passes and "01/31" passes.
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) - 2000
        // Non-numeric parts make toInt throw NumberFormatException; it is caught and the date
        // counts as invalid.
        return try {
            val intYear = year.toInt()
            val intMonth = month.toInt()
            when {
                intMonth < 1 || intMonth > 12 -> false
                intYear > currentYear -> true
                intYear < currentYear -> false
                else -> intYear == currentYear && !(intMonth < currentMonth)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns true only for IME_ACTION_DONE, which consumes the action; any other action returns
     * false so the default editor behaviour applies.
     */
    private fun onCardNumberEditorAction(
        binding: BaseCardDetailsBinding,
        v: TextView?,
        actionId: Int,
    ): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.etExpiryOn.requestFocus()
            handled = true
        }
        return handled
    }

    /**
     * Same pattern as the card number handler: Done moves focus to the CVV.
     */
    private fun onExpiryEditorAction(
        binding: BaseCardDetailsBinding,
        v: TextView?,
        actionId: Int,
    ): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.cvvInput.requestFocus()
            handled = true
        }
        return handled
    }

    /**
     * Done moves focus to the name field.
     */
    private fun onCvvEditorAction(
        binding: BaseCardDetailsBinding,
        v: TextView?,
        actionId: Int,
    ): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.nameInput.requestFocus()
            handled = true
        }
        return handled
    }

    private fun onNameEditorAction(
        binding: BaseCardDetailsBinding,
        v: TextView?,
        actionId: Int,
    ): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // callOnClick runs the Proceed listener, so its validation applies exactly as for a
            // tap.
            binding.btnProceed.callOnClick()
            handled = true
        }
        return handled
    }

    private fun observeViewModel() {
        // authLiveData carries the card lookup results that getCardDetails triggers. Observing
        // with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.authLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                handleCardResult(it)
            }
        )

        viewModel.cardDetailsObservable.observe(
            viewLifecycleOwner,
            EventObserver { state ->
                KeyboardUtils.hideKeyboard(this)
                // Only AuthRequired resets the form; every other state only hides the keyboard.
                when (state) {
                    is AllPaymentsViewModel.AuthUiState.AuthRequired -> {
                        clearFields()
                        hideCardIcon()
                    }
                    else -> Unit
                }
            }
        )
    }

    /**
     * A lookup counts as valid only when the data is a CardMetaResponse with success true and a
     * non-blank type. Otherwise the number is marked invalid in red, and Proceed stays disabled
     * from the Loading state.
     */
    private fun handleCardMetaSuccess(result: RequestResult.Success<Any>) {
        val metaData = result.data
        if (metaData is CardMetaResponse &&
            metaData.success &&
            !metaData.metaDetails.type.isNullOrBlank()
        ) {
            binding.layoutCard.apply {
                btnProceed.isEnabled = true
                etCardNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                cardNumberLayout.error = ""
                // Without an image URL the block exits early: Proceed is still enabled, but the
                // card-type icon keeps its current visibility.
                val imgUrl = metaData.metaDetails.img ?: return@apply
                ivCardType.visibility = View.VISIBLE
                ImageUtils.loadImageInto(ivCardType.context, ivCardType, imgUrl, R.drawable.bg_transparent)
            }
        } else {
            binding.layoutCard.cardNumberLayout.error = getString(R.string.card_no_invalid_error)
            binding.layoutCard.etCardNumber.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_200
                )
            )
        }
    }

    /**
     * Proceed is disabled for every error. IllegalArgumentException and messages containing "Bad
     * status code 404" are shown as an invalid card number; any other error becomes a toast-style
     * message chosen by network availability.
     */
    private fun handleCardError(result: RequestResult.Error<Any>) {
        binding.layoutCard.btnProceed.isEnabled = false
        when (result.throwable) {
            is IllegalArgumentException,
            -> {
                binding.layoutCard.cardNumberLayout.error = getString(R.string.card_no_invalid_error)
                binding.layoutCard.etCardNumber.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.red_200)
                )
            }
            else -> {
                if (result.throwable.message?.contains("Bad status code 404") == true) {
                    binding.layoutCard.cardNumberLayout.error = getString(R.string.card_no_invalid_error)
                    binding.layoutCard.etCardNumber.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.red_200)
                    )
                } else {
                    KeyboardUtils.hideKeyboard(this)
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        onServerError(getString(R.string.server_error_occurred))
                    } else {
                        onNetworkError()
                    }
                }
            }
        }
    }

    /**
     * Loading disables Proceed until a Success or Error arrives and decides whether it is enabled
     * again.
     */
    private fun handleCardResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                disableProceedButton()
            }
            is RequestResult.Success -> {
                handleCardMetaSuccess(result)
            }
            is RequestResult.Error -> {
                handleCardError(result)
            }
        }
    }

    private fun disableProceedButton() {
        binding.layoutCard.btnProceed.isEnabled = false
    }

    /**
     * Clearing the card number fires its formatter with an empty text, which also calls
     * hideCardIcon and so clears the view model's card details.
     */
    private fun clearFields() {
        binding.layoutCard.apply {
            etCardNumber.text?.clear()
            cvvInput.text?.clear()
            etExpiryOn.text?.clear()
            nameInput.text?.clear()
            btnProceed.isEnabled = false
        }
    }

    /**
     * Hides the icon and drops the stored lookup, so cardMetaDetails cannot be used by a later
     * Proceed.
     */
    private fun hideCardIcon() {
        binding.layoutCard.ivCardType.visibility = View.INVISIBLE
        viewModel.clearCardDetails()
    }

    private fun onNetworkError() {
        MessageHelper.showMessage(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(errorMessage: String) {
        MessageHelper.showMessage(requireContext(), errorMessage)
    }

    /**
     * Each call keeps its own isDel flag, set in onTextChanged when more characters were removed
     * than added.
     */
    private fun EditText.addExpiryFormatter(dashPositions: IntArray, text: EditText) {
        // set when the last edit removed characters, so the separator is not added back
        var isDel = false
        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not required
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    isDel = before > count
                }

                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable?) {
                    // Typing to "12" sets the text to "12/". Deleting back from "12/" leaves "12",
                    // and in that case the digit is removed too, leaving "1", so a lone separator
                    // never remains.
                    if (s != null) {
                        if (dashPositions.contains(s.length)) {
                            if (!isDel) {
                                // setText fires this watcher again with length 3, which is not a
                                // slash position, so the nesting stops after one level.
                                text.setText("$s/")
                                text.setSelection(text.text.length)
                            } else {
                                text.setText(s.removeRange(s.length - 1, s.length).toString())
                                text.setSelection(text.text.length)
                            }
                        }
                        // The expiry error stays clear while incomplete; at exactly five
                        // characters it is checked live, using the current field text rather than
                        // s.
                        if (s.isEmpty() || s.length < 5) {
                            binding.layoutCard.expiryLayout.error = ""
                        } else if (s.length == 5) {
                            val dateArray = text.text.toString().split("/")
                            if (!isValidExpiry(dateArray[0], dateArray[1])) {
                                binding.layoutCard.expiryLayout.error = getString(R.string.invalid_date)
                            } else {
                                binding.layoutCard.expiryLayout.error = ""
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Works like the expiry formatter but appends a space, so "4111" becomes "4111 ", and deleting
     * back from "4111 " gives "411".
     */
    private fun EditText.addCardNumberFormatter(dashPositions: IntArray, text: EditText) {
        // set when the last edit removed characters, so the separator is not added back
        var isDel = false
        addTextChangedListener(
            object : TextWatcher {

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    isDel = before > count
                }

                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        if (dashPositions.contains(s.length)) {
                            if (!isDel) {
                                text.setText("$s ")
                                text.setSelection(text.text.length)
                            } else {
                                text.setText(s.removeRange(s.length - 1, s.length).toString())
                                text.setSelection(text.text.length)
                            }
                        }

                        // Seven characters include one space, so "4111 11" sends the six digits
                        // "411111". A lookup is requested on every change at seven or more
                        // characters.
                        if (s.length >= 7) {
                            viewModel.getCardDetails(s.substring(0, 7).replace(" ", ""))
                        } else if (s.length < 7) {
                            hideCardIcon()
                            binding.layoutCard.etCardNumber.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            binding.layoutCard.cardNumberLayout.error = ""
                        }

                        if (s.isEmpty()) {
                            binding.layoutCard.cardNumberLayout.error = ""
                        } else {
                            // At full length, the error is cleared only when the six-digit prefix
                            // equals the id of the stored metadata.
                            if (s.length == 19) {
                                viewModel.cardMetaDetails?.let {
                                    if (s.substring(0, 7).replace(" ", "") == it.id) {
                                        binding.layoutCard.cardNumberLayout.error = ""
                                    }
                                }
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not required
                }
            }
        )
    }

    /**
     * Sends the looked-up card's type, bank and brand to analytics; the activity is passed as is
     * and may be null.
     */
    private fun trackCardDetails(card: CardMetaResponse.CardMetaDetails) {
        Analytics.trackEvent(PaymentCardDetailsFilledEvent(PaymentCardDetailsFilledAttributes(card.type, card.bank, card.brand)), activity)
    }
}
