/*
 * Renders one profile-completion card in a RecyclerView, where the item string ("mobile",
 * "pincode", "dob" or "email") picks the prompt, input type and submit action. A valid submit
 * removes the card from the shared list. Except for email, it also sends the value through the
 * activity-scoped DashboardViewModel and parks it in a LiveData or in the shared pendingDob.
 * Results come back through LiveData observers that each holder registers once; these save the
 * value to AppPreferences, add coins and reset the result to null. Email is saved and credited at
 * once, with no request.
 */
package app.dashboard.profile

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardSharedViewModel
import app.dashboard2.ActivityViewModelProvider
import app.dashboard2.DashboardViewModel
import app.goalstate.AppPreferences
import app.databinding5.LoginFormBinding
import app.image.KeyboardUtils
import app.image.ToastUtils
import app.input.TextInputFormatter
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * Built through Factory.create, the holder must live in an activity that is a BaseActivity, a
 * HomeScreenView, a LifecycleOwner and an AppCompatActivity, since its methods cast the item
 * view's context to each of these.
 */
class ProfileFieldViewHolder(private val binding: LoginFormBinding) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    /**
     * Per-holder guard: a recycled holder registers its three observers once, however often it is
     * rebound, and they keep reacting to results whatever item the holder now shows.
     */
    private var observersAdded = false


    fun bind(item: String, currentList: MutableList<String>) {
        val context = itemView.context

        // View models are looked up on every bind; ViewModelProvider returns the instance the
        // activity already holds, so all holders share one DashboardViewModel.
        initViewModels(context)
        observeViewModels(context)

        // An item string other than these four leaves the texts, input type and click listener as
        // an earlier bind set them.
        when (item) {
            "mobile" -> bindMobileInput(currentList, context)
            "pincode" -> bindPincodeInput(currentList, context)
            "dob" -> bindDobInput(currentList, context)
            "email" -> bindEmailInput(currentList, context)
        }
    }

    private fun initViewModels(context: Context) {
        // Both casts throw ClassCastException if the item view's context is not an activity of
        // these types.
        dashboardViewModel = ViewModelProvider(context as BaseActivity).get(DashboardViewModel::class.java)
        dashboardSharedViewModel = ActivityViewModelProvider.getViewModel(context as HomeScreenView)
    }

    /**
     * LiveData delivers its current value to each new observer. Because of that, any result still
     * held is replayed to the observers a holder adds on its first bind until it is reset to null.
     */
    private fun observeViewModels(context: Context) {
        if (observersAdded) return
        observersAdded = true
        val lifecycleOwner = context as LifecycleOwner

        dashboardViewModel.getDobUpdateLiveData().observe(lifecycleOwner) { result ->
            handleDobResult(result)
        }

        dashboardViewModel.getMobileUpdateLiveData().observe(lifecycleOwner) { result ->
            handleMobileResult(result)
        }

        dashboardViewModel.getPincodeUpdateLiveData().observe(lifecycleOwner) { result ->
            handlePincodeResult(result)
        }
    }


    private fun handleDobResult(result: RequestResult<*>) {
        // Loading needs no UI here; Error drops the stashed date and clears the result so it is
        // not replayed to a later observer.
        when (result) {
            is RequestResult.Loading -> {

            }

            is RequestResult.Success -> {
                handleDobSuccess(result)
            }

            is RequestResult.Error -> {
                pendingDob = null
                dashboardViewModel.getDobUpdateLiveData().value = null

            }
        }
    }

    private fun handleDobSuccess(result: RequestResult.Success<*>) {
        // A Success whose data is not a UserProfileUpdateResponse is ignored and stays in the
        // LiveData.
        if (result.data is UserProfileUpdateResponse) {
            val dob = pendingDob
            // The stashed value is the date as typed, e.g. "05/08/1990", so the preference keeps
            // that form, not the RFC 3339 string sent in the request; if coins is null it stays
            // null.
            if (!dob.isNullOrEmpty()) {
                AppPreferences.setDob(dob)
                dashboardSharedViewModel.coins.value = dashboardSharedViewModel.coins.value?.plus(10)
            }
            pendingDob = null
            ToastUtils.showToast(itemView.context, itemView.context.getString(R.string.congrats_dob_added))
            dashboardViewModel.getDobUpdateLiveData().value = null
        }
    }


    private fun handleMobileResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {

            }

            is RequestResult.Success -> {
                handleMobileSuccess(result)
            }

            is RequestResult.Error -> {
                dashboardViewModel.getMobileUpdateLiveData().value = null
                // The notice flag returns to true, undoing the false that bindMobileInput set
                // while the card was shown.
                dashboardViewModel.getNoticeFlagLiveData().value = true
                ToastUtils.showToast(itemView.context, itemView.context.getString(R.string.mobile_already_linked))
            }
        }
    }

    private fun handleMobileSuccess(result: RequestResult.Success<*>) {
        if (result.data is UserProfileUpdateResponse) {
            val coins = dashboardSharedViewModel.coins.value
            dashboardSharedViewModel.coins.value = coins?.plus(10)

            // submitMobile parked the typed number in deeplinkLiveData; e.g. "9876543210" is
            // stored as "919876543210".
            val mobile = dashboardViewModel.deeplinkLiveData.value

            if (!mobile.isNullOrEmpty()) {
                AppPreferences.setMobile("91$mobile")
            }

            ToastUtils.showToast(itemView.context, itemView.context.getString(R.string.congrats_mobile_added))
            dashboardViewModel.getNoticeFlagLiveData().value = true
            dashboardViewModel.getPremiumStatusLiveData().value = true
            dashboardViewModel.getMobileUpdateLiveData().value = null
        }
    }


    private fun handlePincodeResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {

            }

            is RequestResult.Success -> {
                handlePincodeSuccess(result)
            }

            is RequestResult.Error -> {
                dashboardViewModel.getPincodeUpdateLiveData().value = null
                // As with mobile, a failed pincode request sets the notice flag back to true after
                // bindPincodeInput set it false.
                dashboardViewModel.getNoticeFlagLiveData().value = true
                ToastUtils.showToast(itemView.context, itemView.context.getString(R.string.pincode_seems_incorrect))
            }
        }

    }

    private fun handlePincodeSuccess(result: RequestResult.Success<*>) {
        if (result.data is UserProfileUpdateResponse) {
            val coins = dashboardSharedViewModel.coins.value
            // Pincode earns 15 coins, against 10 for the other fields, matching the " 15%" title
            // set in bindPincodeInput.
            dashboardSharedViewModel.coins.value = coins?.plus(15)

            // submitPincode parked the typed pincode in courseNameLiveData.
            val pincode = dashboardViewModel.courseNameLiveData.value

            if (!pincode.isNullOrEmpty()) {
                AppPreferences.setPin(pincode)
            }

            ToastUtils.showToast(itemView.context, itemView.context.getString(R.string.congrats_pincode_added))
            dashboardViewModel.getPincodeUpdateLiveData().value = null
        }

    }

    /**
     * The position is read before removal, and a holder with no position changes nothing. The list
     * is shrunk only when that position lies inside it, but the adapter is notified either way. The
     * range count passed on is the list size after removal.
     */
    private fun removeItemAndNotify(list: MutableList<String>) {
        val pos = bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        if (pos < list.size) {
            list.removeAt(pos)
        }
        bindingAdapter?.notifyItemRemoved(pos)
        bindingAdapter?.notifyItemRangeChanged(pos, list.size)
    }

    private fun bindDobInput(list: MutableList<String>, context: Context) {
        // Every bind rewrites the texts, input type and listener, because a recycled holder still
        // carries the previous item's values.
        binding.errorText.text = itemView.context.getString(R.string.when_were_you_born)
        binding.inputLayout.hint = itemView.context.getString(R.string.dob_string)
        binding.titleText.text = itemView.context.getString(R.string.add) + " 10%"
        binding.inputField.inputType = InputType.TYPE_CLASS_DATETIME
        TextInputFormatter(binding.inputField)
        // The listener captures this bind's list; at click time the card's current adapter
        // position is what gets removed from it.
        binding.submitButton.setOnClickListener { view -> submitDob(this, list, context, view) }
    }

    private fun bindEmailInput(list: MutableList<String>, context: Context) {
        binding.errorText.text = "Enter your email"
        binding.inputLayout.hint = "Email"
        binding.titleText.text = itemView.context.getString(R.string.add) + " 10%"
        binding.inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // An empty filter array drops a length limit that a mobile (10) or pincode (6) bind left
        // on this recycled field.
        binding.inputField.filters = arrayOf<InputFilter>()
        binding.submitButton.setOnClickListener { view -> submitEmail(this, context, list, view) }
    }

    private fun bindMobileInput(list: MutableList<String>, context: Context) {
        binding.errorText.text = itemView.context.getString(R.string.what_is_mob_no)
        binding.inputLayout.hint = itemView.context.getString(R.string.mobile_number)
        binding.titleText.text = itemView.context.getString(R.string.add) + " 10%"
        binding.inputField.inputType = InputType.TYPE_CLASS_PHONE
        // The filter caps typing at 10 characters; isValidMobile still checks for digits only and
        // an exact length.
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(10))

        // The notice flag stays false while a mobile card is bound; both outcomes of the request
        // set it back to true.
        dashboardViewModel.getNoticeFlagLiveData().value = false

        binding.submitButton.setOnClickListener { view -> submitMobile(this, list, context, view) }
    }

    private fun bindPincodeInput(list: MutableList<String>, context: Context) {
        binding.errorText.text = itemView.context.getString(R.string.enter_your_pincode)
        binding.inputLayout.hint = itemView.context.getString(R.string.pincode)
        binding.inputField.inputType = InputType.TYPE_CLASS_PHONE
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.titleText.text = itemView.context.getString(R.string.add) + " 15%"

        dashboardViewModel.getNoticeFlagLiveData().value = false

        binding.submitButton.setOnClickListener { view -> submitPincode(this, list, context, view) }
    }


    /**
     * SimpleDateFormat is lenient by default, so the text is parsed, formatted back and compared.
     * "31/02/2020" parses to 02/03/2020 and fails, "1/2/2020" comes back as "01/02/2020" and
     * fails, and trailing text such as "01/02/2020x" is dropped by the parse and also fails.
     */
    fun isValidDob(textToBeValidated: String): Boolean {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        try {
            val actualDate = dateFormat.parse(textToBeValidated)
            val dateAsString = dateFormat.format(actualDate)
            return dateAsString.equals(textToBeValidated)
        } catch (ex: ParseException) {
            return false
        }
    }

    private fun isPastDate(dateInput: String): Boolean {

        try {

            // dd/MM/yyyy format
            val deliveryDate = SimpleDateFormat("dd/MM/yyyy")
            val deliveryCompareDate = deliveryDate.parse(dateInput)

            //current date
            val dateString = SimpleDateFormat("dd/MM/yyyy").format(Date())
            // Formatting now and parsing it back gives midnight today, so the time of day is
            // ignored; a date equal to today is not before it and yields false.
            val currentDate = deliveryDate.parse(dateString)

            val isCompareDate: Boolean = deliveryCompareDate.before(currentDate)
            if (isCompareDate) return true

        } catch (ex: Exception) {
        }

        // Parse failures land here too and also yield false.
        return false
    }

    private fun isValidEmail(target: String): Boolean {
        // matches() requires the whole string to fit the pattern, so an address with a leading
        // space fails.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Only all-digit input is accepted here, and the length must be exactly 10. Digits with
     * symbols such as "98765-4321" fail the pattern check.
     */
    private fun isValidMobile(target: String) =
        Pattern.matches("[0-9]+", target) && target.length == 10

    /**
     * Only length is checked, so any six characters pass, e.g. "560001".
     */
    private fun isValidPincode(target: String) = target.length == 6

    /**
     * The dd/MM/yyyy text is parsed and the Date is passed to AppUtils.toRFC3339; any exception
     * yields an empty string. submitDob calls this only after isValidDob has passed.
     */
    private fun formatDobToRfc3339(dateInput: String): String {
        val format = SimpleDateFormat("dd/MM/yyyy")
        return try {
            return AppUtils.toRFC3339(format.parse(dateInput))
        } catch (e: Exception) {
            println("Excep$e")
            ""
        }
    }

    /**
     * The submit functions live in the companion but run with(holder), which gives them the
     * holder's private binding, view models, validators and removeItemAndNotify.
     */
    companion object Factory {
        private val layoutRes = com.dornerio.tbapp.R.layout.profile_card_with_edit_text
        /**
         * A single pendingDob is shared by all holders: submitDob sets it, and the DOB success
         * handler or the Error branch clears it.
         */
        private var pendingDob: String? = null

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProfileFieldViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<LoginFormBinding>(inflater, layoutRes, parent, false)
            return ProfileFieldViewHolder(binding)
        }

        fun getLayoutRes() = layoutRes

        /**
         * Each submit reads the field text at click time; on invalid input it only shows a toast
         * and leaves the card in place.
         */
        private fun submitPincode(holder: ProfileFieldViewHolder, list: MutableList<String>, context: Context, view: View?) = with(holder) {
            val userInput: String = binding.inputField.text.toString()

            if (isValidPincode(userInput)) {

                // The request goes out, the value is parked for handlePincodeSuccess and the card
                // is removed, all before any result arrives.
                dashboardViewModel.updateUserPincode(userInput)
                dashboardViewModel.courseNameLiveData.value = userInput
                removeItemAndNotify(list)

                // The cast requires the context to be an AppCompatActivity, or it throws.
                KeyboardUtils.hideKeyboard(context as AppCompatActivity)
            } else {
                ToastUtils.showToast(
                    context,
                    itemView.context.getString(R.string.enter_valid_pincode)
                )
            }
        }

        private fun submitDob(holder: ProfileFieldViewHolder, list: MutableList<String>, context: Context, view: View?) = with(holder) {
            val userInput: String = binding.inputField.text.toString()

            if (isValidDob(userInput) && isPastDate(userInput)) {

                val dob = formatDobToRfc3339(userInput)
                // The typed date is stashed before the request so it is already in place when the
                // result arrives; the request itself carries the RFC 3339 form.
                pendingDob = userInput
                dashboardViewModel.updateUserDob(dob)

                // Like mobile and pincode, the date is saved and credited in handleDobSuccess once
                // the observed result succeeds.

                removeItemAndNotify(list)

                KeyboardUtils.hideKeyboard(context as AppCompatActivity)
            } else {
                ToastUtils.showToast(
                    context,
                    itemView.context.getString(R.string.enter_valid_date_of_birth)
                )
            }
        }

        private fun submitMobile(holder: ProfileFieldViewHolder, list: MutableList<String>, context: Context, view: View?) = with(holder) {
            val userInput: String = binding.inputField.text.toString()

            if (isValidMobile(userInput)) {

                dashboardViewModel.updateUserMobileNumber(userInput)
                // deeplinkLiveData carries the bare ten digits to handleMobileSuccess, which adds
                // the prefix.
                dashboardViewModel.deeplinkLiveData.value = userInput
                removeItemAndNotify(list)

                KeyboardUtils.hideKeyboard(context as AppCompatActivity)
            } else {
                ToastUtils.showToast(
                    context,
                    itemView.context.getString(R.string.enter_valid_mobile_number)
                )
            }
        }


        private fun submitEmail(holder: ProfileFieldViewHolder, context: Context, list: MutableList<String>, view: View?) = with(holder) {
            val userInput: String = binding.inputField.text.toString()

            if (isValidEmail(userInput)) {

                // Email needs no request: it is saved, credited 10 coins and removed at once, so
                // no observer is involved.
                AppPreferences.setEmail(userInput)
                ToastUtils.showToast(context, "Congrats Email Added!")
                dashboardSharedViewModel.coins.value = dashboardSharedViewModel.coins.value?.plus(10)

                removeItemAndNotify(list)
                KeyboardUtils.hideKeyboard(context as AppCompatActivity)

            } else {
                ToastUtils.showToast(context, "Enter Valid Email Address!")
            }
        }
    }
}
