/*
 * Collects a name and email on a sign-up screen, checks them locally, and hands them to a view
 * model scoped to the activity and shared with the rest of the sign-up flow. On view creation it
 * reads its arguments, wires the start button, binds the view model, subscribes to its two result
 * streams and opens the Google account hint picker, whose result fills both fields. A successful
 * registration triggers a profile fetch. The profile result gets the stored token and expiry
 * attached, is tracked or reported to Crashlytics, and is posted on the EventBus. One lazily
 * created loading dialog is shown for Loading results and dismissed on every error, on every
 * success and on stop.
 */
package app.signup.personaldetails

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.login.binding.SignUpDetailsBindingBase
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.RegistrationEvent
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import messages.EventObserver
import messages.MessageHelper
import de.greenrobot.event.EventBus
import app.network2.CrashlyticsEventLogger
import app.goalstate.AppPreferences
import signup.SignUpViewModel
import app.ui2.LoadingDialog
import app.image.KeyboardUtils

class SignUpPersonalDetailsFragment :
    Fragment() {
    /**
     * Arguments given here are read by readArguments; the keys it knows are "medium", "fromLogin"
     * and "isSigningUp", and each is optional.
     */
    companion object FACTORY {
        fun newInstance(bundle: Bundle): SignUpPersonalDetailsFragment {
            val fragment = SignUpPersonalDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned only in handleLoginSuccess, and sendSignUpEvent reads its id, so tracking must
     * follow that assignment or the lateinit access throws.
     */
    private lateinit var studentEvent: EventGsonStudent
    lateinit var binding: SignUpDetailsBindingBase
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so other fragments of the
     * same activity get this same instance.
     */
    lateinit var  viewModel: SignUpViewModel
    /**
     * Stays false unless the "fromLogin" argument is present; it only picks the source label of
     * the sign-up event.
     */
    var  fromLogin = false
    // Request code for the account hint picker
    private val requestHintCode = 210

    /**
     * Created on first use with requireActivity(), so the first access must happen while the
     * fragment is attached.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    /**
     * For example, fromLogin true sends method "Mobile", the student id and "OnBoardingLogin";
     * otherwise the last value is "OnBoardingSignUp".
     */
    private fun sendSignUpEvent() {
        Analytics.trackEvent(
            RegistrationEvent(
                Analytics.EventName.EVENT_SIGN_UP,
                "Mobile",
                studentEvent.data._id,
                (if (fromLogin) "OnBoardingLogin" else "OnBoardingSignUp")
            ),
            context
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_signup_personal_details, container, false) as SignUpDetailsBindingBase
        return binding.root
    }

    /**
     * Only the hint picker's request code is handled here; any other code goes to super alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestHintCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The credential's name fills the name field and its id, the chosen account
                // identifier, fills the email field; if no credential comes back, setText(null)
                // leaves both fields empty.
                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                binding.nameEt.setText(credential?.name)
                binding.emailIt.setText(credential?.id)
            }
        }
    }

    /**
     * When the fragment has no context, the let yields null and the field's background is cleared
     * rather than turned red.
     */
    private fun markFieldError(text:EditText){
        text.background = context?.let { ContextCompat.getDrawable(it, com.dornerio.tbapp.resource_module.R.drawable.bg_tv_error_red) }
    }
    private fun clearFieldError(text:EditText){
        text.background = context?.let { ContextCompat.getDrawable(it, com.dornerio.tbapp.resource_module.R.drawable.bg_text_fields_grey) }
    }

    /**
     * Re-checks the email after every edit, so the error text and red background go away as soon
     * as the input becomes valid. Only afterTextChanged does any work.
     */
    private fun addEmailWatcher(){
        binding.emailIt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                if(isValidEmail(editable.toString())){
                    binding.emailErrorText.visibility = View.GONE
                    clearFieldError(binding.emailIt)

                }else{
                    markFieldError(binding.emailIt)
                    binding.emailErrorText.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Works like the email watcher, but uses the name rule, so the error clears once two or more
     * characters are typed.
     */
    private fun addNameWatcher(){
        binding.nameEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                if(isValidName(editable.toString())){
                    binding.nameErrorText.visibility = View.GONE
                    clearFieldError(binding.nameEt)

                }else{
                    markFieldError(binding.nameEt)
                    binding.nameErrorText.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
    /**
     * The name is checked before the email, so each click flags at most one field and attaches
     * that field's watcher for live feedback. When both pass, the keyboard is hidden and the view
     * model takes over; its outcome returns through nameEmailState.
     */
    private fun init(){
        binding.letStartedButton.setOnClickListener {

            val email = binding.emailIt.text.toString()
            val name = binding.nameEt.text.toString()

            // For example, "A" fails with length 1 and "Al" passes.
            if(!isValidName(name)){
                markFieldError(binding.nameEt)
                binding.nameErrorText.visibility = View.VISIBLE
                addNameWatcher()
                return@setOnClickListener
            }

            if(!isValidEmail(email)){
                markFieldError(binding.emailIt)
                binding.emailErrorText.visibility = View.VISIBLE
                addEmailWatcher()
                return@setOnClickListener
            }

            KeyboardUtils.hideKeyboard(activity)

            viewModel.setNameAndEmail(name, email)

        }
    }

    private fun initViewModel(){
        // Scoped to requireActivity() rather than to this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(SignUpViewModel::class.java)
    }

    open fun setMedium(medium: String){

    }

    open fun setSigningUp(signingUp: Boolean){

    }

    /**
     * Each key is applied only when present, so a missing "fromLogin" leaves the field false, and
     * a missing "medium" or "isSigningUp" skips its setter.
     */
    private fun readArguments(){
        arguments?.run {

            if(containsKey("medium"))
                // Bundle.getString with a default returns that default when the mapping is absent
                // or null, so the !! cannot throw here.
                setMedium(getString("medium", "")!!)

            if(containsKey("fromLogin"))
                fromLogin = getBoolean("fromLogin")

            if(containsKey("isSigningUp"))
                setSigningUp(getBoolean("isSigningUp"))
        }
    }

    /**
     * Asks for email-address identifiers on Google accounts, with a cancel button. The fragment's
     * startIntentSenderForResult is used so the picker's result comes back to this fragment's
     * onActivityResult under requestHintCode.
     */
    private fun requestHintCredential(){

        val hintRequest = HintRequest.Builder()
            .setHintPickerConfig(
                CredentialPickerConfig.Builder()
                    .setShowCancelButton(true)
                    .build()
            )
            .setEmailAddressIdentifierSupported(true)
            .setAccountTypes(IdentityProviders.GOOGLE)
            .build()
        // Without a context nothing is launched, and the fields stay empty for manual entry.
        context?.run {
            val intent =
                Credentials.getClient(this).getHintPickerIntent(hintRequest)
            try {
                // No fill-in intent, no flag mask or values, and an empty options bundle.
                startIntentSenderForResult(
                    intent.intentSender,
                    requestHintCode, null, 0, 0, 0, Bundle()
                )
            } catch (e: IntentSender.SendIntentException) {
                // A picker that cannot start only prints the stack trace, and the screen stays
                // usable for typing.
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }


    private fun onNetworkError(){
        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(errorMessage: String){
        MessageHelper.showError(requireContext(), errorMessage)
    }

    /**
     * Both streams are observed with viewLifecycleOwner, so the observers detach with the view.
     * nameEmailState carries registration results and userProfileState carries profile-fetch
     * results.
     */
    private fun observeViewModel(){
        viewModel.nameEmailState.observe(viewLifecycleOwner, EventObserver(onEventUnhandledContent = {
            handleRegisterState(it)
        }))

        viewModel.userProfileState.observe(viewLifecycleOwner, EventObserver(onEventUnhandledContent = {
            handleLoginState(it)
        }))
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isValidName(name: String?): Boolean {
        // Only the length is checked: null or one character fails, and any two characters, spaces
        // included, pass.
        return (name != null && name.length >= 2)
    }

    private fun handleLoginState(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoginLoading(result)
            is RequestResult.Error -> handleLoginError(result)
            is RequestResult.Success<*> -> handleLoginSuccess(result)
        }
    }

    /**
     * The Error's content is not read; network availability alone picks the message, the generic
     * server error when connected and network-not-found otherwise.
     */
    private fun handleLoginError(error: RequestResult.Error<*>) {
        loadingDialog.dismiss()
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred))
        else onNetworkError()
    }

    private fun showLoginLoading(loading: RequestResult.Loading<*>) {
        loadingDialog.startLoading(getString(com.dornerio.tbapp.resource_module.R.string.profile_getting_details))
    }

    private fun handleLoginSuccess(success: RequestResult.Success<*>) {
        // Unchecked cast: a Success carrying anything other than an EventGsonStudent throws
        // ClassCastException.
        studentEvent =  success.data as EventGsonStudent

        if (studentEvent.success) {
            // The token and expiry are attached before the check below and before posting, so both
            // the check and EventBus subscribers see the stored values.
            studentEvent.data.tbToken = AppPreferences.getServerToken()
            studentEvent.data.tokenExpiry = AppPreferences.getTokenExpiryRemaining()
            // Tracking needs a non-empty id and token; otherwise the student event is wrapped in
            // CrashlyticsEventLogger and recorded, and in either case it is still posted.
            if(studentEvent.data._id.length > 0 &&
                studentEvent.data.tbToken.length > 0) {
                sendSignUpEvent()
            } else {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(CrashlyticsEventLogger(studentEvent))
            }
            EventBus.getDefault().post(studentEvent)
        } else {
            // With success false the server's message is shown and nothing is posted or tracked.
            MessageHelper.showError(requireContext(), studentEvent.message)
        }
        loadingDialog.dismiss()
    }


    private fun handleRegisterState(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showRegisterLoading(result)
            is RequestResult.Error -> handleRegisterError(result)
            is RequestResult.Success<*> -> handleRegisterSuccess(result)
        }
    }

    private fun handleRegisterError(error: RequestResult.Error<*>) {

        loadingDialog.dismiss()
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred))
        else onNetworkError()
    }

    private fun showRegisterLoading(loading: RequestResult.Loading<*>) {
        loadingDialog.startLoading(getString(com.dornerio.tbapp.resource_module.R.string.registering))
    }

    private fun handleRegisterSuccess(success: RequestResult.Success<*>) {
        // Unchecked cast to EventSuccessSimpleGson. A true success chains into getUserProfile,
        // whose result arrives through userProfileState and handleLoginState.
        val result = success.data as EventSuccessSimpleGson
        if(result.success){
            viewModel.getUserProfile()
        } else {
            onServerError(result.message)
        }

        loadingDialog.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // If the dialog was never used, this access creates it first through the lazy delegate.
        loadingDialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments runs first so fromLogin is set before any tracking. initViewModel must
        // come before observeViewModel, which reads the lateinit viewModel. The hint picker opens
        // last, on each view creation.
        readArguments()
        init()
        initViewModel()
        observeViewModel()
        requestHintCredential()
    }
}
