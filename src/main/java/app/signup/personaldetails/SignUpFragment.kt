/*
 * Runs the phone-number sign-up screen and sends a valid number to viewModel.signUpSendOTP. The
 * number comes either from the sign-up button or from a Play services phone-number hint, and must
 * pass HtmlUtil.isValidMobileNumber first. Invalid input switches the form to its error look and
 * attaches a MobileNumberWatcher. Results come back through otpSendState as RequestResult values.
 * On success the typed number and sign-up flag go into the activity-scoped view model, and
 * profileState moves to Unverified.
 */
package app.signup.personaldetails

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ApiBlockedEvent
import com.dornerio.tbapp.analytics.analytics_events.SignUpSuccessEvent
import app.login.binding.MobileLoginBinding
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.truecaller.android.sdk.TruecallerSDK
import app.auth.social.SocialLoginActivity
import app.login.LoginModule
import app.toast.HtmlUtil
import app.image.KeyboardUtils
import addDoubt.model.AttributeResolver
import app.image.setThrottledClickListener as setOnDebouncedClickListener
import signup.SignUpViewModel
import messages.EventObserver
import common.Event
import messages.MessageHelper

class SignUpFragment : Fragment() {

    /**
     * Set in initViewModel from the activity scope, so other fragments of the same activity share
     * this instance; it must be set before listeners or observers read it.
     */
    lateinit var viewModel: SignUpViewModel
    private val requestCode = 210
    lateinit var binding: MobileLoginBinding

    companion object {

        fun newInstance() = SignUpFragment()
    }

    /**
     * The cast requires the host to be a SocialLoginActivity or absent. When the SDK is unusable,
     * only the Google row is hidden; the divider and Truecaller container keep their earlier
     * visibility.
     */
    private fun showTruecallerOptions() {
        val activity =
            (activity as SocialLoginActivity?)
        activity?.initTruecaller()
        val trueClient = TruecallerSDK.getInstance()
        if (trueClient.isUsable) {
            binding.socialLanding.dividerLayout.visibility = View.VISIBLE
            binding.socialLanding.gplusLoginLayout.visibility = View.VISIBLE
            binding.socialLanding.tcLoginContainer.visibility = View.VISIBLE
        } else {
            binding.socialLanding.gplusLoginLayout.visibility = View.GONE
        }
    }


    private fun addPhoneTextWatcher() {
        binding.mobileInput.addTextChangedListener(MobileNumberWatcher(binding, this))
    }


    /**
     * Undoes showPhoneError. The input colour comes from a theme attribute while the country code
     * gets a fixed colour, and only when a context is attached.
     */
    fun clearErrorState() {
        binding.signupButton.isEnabled = true
        binding.errorText.visibility = View.GONE
        binding.inputRow.setBackgroundResource(R.drawable.bg_text_fields_grey_padding)
        binding.errorIcon.visibility = View.GONE
        binding.mobileInput.setTextColor(
            AttributeResolver.resolveColor(
                context,
                R.attr.color_textPrimary
            )
        )
        context?.let {
            binding.countryCodeInput.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.grey_custom
                )
            )
        }
    }

    /**
     * Order matters. setInitialState hides tcLoginLayout after showTruecallerOptions, and
     * updateSignUpOptions may then show it again. initViewModel must precede setUpClickListeners
     * and observeLoginEvents, which read viewModel.
     */
    private fun init() {
        TruecallerSDK.clear()
        showTruecallerOptions()
        setInitialState()
        updateSignUpOptions()
        initViewModel()
        setUpClickListeners()
        setUpTerms()
        observeLoginEvents()

        startPhoneHint()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(SignUpViewModel::class.java)
    }


    /**
     * Three views each post a different one-shot SignUpState Event to profileState; only the
     * sign-up button submits the typed number.
     */
    private fun setUpClickListeners() {
        binding.loginLinkText.setOnDebouncedClickListener {
            viewModel.profileState.value = Event(SignUpViewModel.SignUpState.Verified)
        }
        binding.socialLanding.tcLoginLayout.setOnDebouncedClickListener {
            viewModel.profileState.value = Event(SignUpViewModel.SignUpState.OtpSent)
        }
        binding.socialLanding.tcLoginContainer.setOnDebouncedClickListener {
            viewModel.profileState.value = Event(SignUpViewModel.SignUpState.Failed)
        }
        binding.signupButton.setOnClickListener { submitPhoneNumber() }
    }

    /**
     * The picker's result returns to onActivityResult under requestCode. Launch failures are only
     * printed, leaving the field for manual entry, and nothing happens without a context.
     */
    private fun startPhoneHint() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true).build()


        context?.let {
            val credentialsClient = Credentials.getClient(it)
            val pendingIntent = credentialsClient.getHintPickerIntent(hintRequest)
            try {
                // Launching through the fragment routes the result to this fragment's
                // onActivityResult.
                startIntentSenderForResult(
                    pendingIntent.intentSender, requestCode,
                    null, 0, 0, 0, Bundle()
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The terms string is parsed as HTML, and LinkMovementMethod makes its links respond to taps;
     * API 24 and up uses the flagged fromHtml overload.
     */
    private fun setUpTerms() {
        binding.privacyPolicyText.isClickable = true
        binding.privacyPolicyText.movementMethod =
            LinkMovementMethod.getInstance()

        val string = requireContext().getString(R.string.terms_condition_text)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.privacyPolicyText.text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.privacyPolicyText.text = Html.fromHtml(string)
        }
    }

    private fun setInitialState() {
        binding.countryCodeInput.isEnabled = false
        binding.socialLanding.tcLoginLayout.visibility = View.GONE
    }

    /**
     * viewLifecycleOwner drops the observer together with the view.
     */
    private fun observeLoginEvents() {

        viewModel.otpSendState.observe(viewLifecycleOwner, EventObserver {
            this.handleResult(it)
        })
    }

    private fun onNetworkError() {
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(message: String) {
        MessageHelper.showError(requireContext(), message)
    }

    /**
     * A valid number is sent, the keyboard is hidden and the button stays disabled until
     * handleResult re-enables it. An invalid number shows the error and adds a watcher, so the
     * button returns once a valid number is typed.
     */
    private fun submitPhoneNumber() {
        val phoneNumber = binding.mobileInput.text.toString()
        if (HtmlUtil.isValidMobileNumber(phoneNumber)) {
            viewModel.signUpSendOTP(phoneNumber)
            KeyboardUtils.hideKeyboard(requireActivity())
            clearErrorState()
            // Must come after clearErrorState, which itself enables the button.
            binding.signupButton.isEnabled = false
        } else {
            binding.signupButton.isEnabled = false
            showPhoneError()
            addPhoneTextWatcher()
        }
    }

    private fun handleResult(result: RequestResult<out Any>) {
        // Re-enabled for every result, Loading included: signUpSendOTP posts Loading before
        // submitPhoneNumber disables the button, so it stays disabled while the request runs.
        binding.signupButton.isEnabled = true
        when (result) {
            is RequestResult.Loading -> handleLoading(result)
            is RequestResult.Error -> handleError(result)
            is RequestResult.Success<*> -> handleSuccess(result)

        }

    }

    /**
     * With connectivity, the server-error text plus the throwable's message is shown and also
     * reported to analytics. Without connectivity only the network message appears. For example, a
     * null throwable gives text ending in ":null".
     */
    private fun handleError(e: RequestResult.Error<*>) {

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(
                "${getString(R.string.server_error_occurred)}:${e.throwable?.localizedMessage}"
            )
            Analytics.trackEvent(
                ApiBlockedEvent("SignUp : ${e.throwable?.localizedMessage}"),
                requireContext()
            )
        } else {
            onNetworkError()
        }
    }

    /**
     * Requires data to be a LoginDetailsResponse; the cast has no fallback.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        Log.e("signup", result.toString())
        val response = result.data as LoginDetailsResponse
        // isLoadingState and fbAppIdState are written before profileState changes, so both are set
        // when Unverified is seen.
        if (response.success) {
            viewModel.isLoadingState.value =
                response.loginDetails?.isSignUp
            viewModel.fbAppIdState.value = binding.mobileInput.text.toString()
            viewModel.profileState.value = Event(SignUpViewModel.SignUpState.Unverified)
            // A false or null isSignUp skips the sign-up event.
            if (response.loginDetails?.isSignUp == true) {
                trackSignUp()
            }
        } else {
            MessageHelper.showError(requireContext(), response.message)
        }
    }

    private fun handleLoading(result: RequestResult.Loading<*>) {

        Log.e("signup", result.toString())
    }

    private fun trackSignUp() {
        Analytics.trackEvent(
            SignUpSuccessEvent(),
            context
        )
    }


    /**
     * The isInitialized check covers a result arriving before onCreateView has set binding. A
     * non-empty hint is submitted at once with no tap needed; otherwise the field is only set.
     */
    private fun onPhoneHintReceived(phoneNumber: String?) {
        if (this::binding.isInitialized) {
            binding.mobileInput.setText(phoneNumber)
            if (!phoneNumber.isNullOrEmpty()) {
                submitPhoneNumber()
            }
        }

    }


    /**
     * The colours change only when a context is attached; the button and visibility changes always
     * apply.
     */
    fun showPhoneError() {
        binding.signupButton.isEnabled = false
        binding.errorText.visibility = View.VISIBLE
        binding.inputRow.setBackgroundResource(R.drawable.bg_error_red_border)
        binding.errorIcon.visibility = View.VISIBLE
        context?.let {
            binding.mobileInput.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.pale_red
                )
            )
            binding.countryCodeInput.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.pale_red
                )
            )
        }

    }


    /**
     * Shows the Truecaller row and divider only when the LoginModule check returns false;
     * otherwise the earlier visibility stands.
     */
    private fun updateSignUpOptions() {
        if (!LoginModule.isNotTestbookApp()) {
            binding.socialLanding.tcLoginLayout.visibility = View.VISIBLE
            binding.socialLanding.dividerLayout.visibility = View.VISIBLE
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, or any result other than RESULT_OK such as a dismissed picker, are
        // ignored.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val credential =
                data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
            // The first three characters of the credential id are removed before use. A missing
            // credential passes null, which leaves the field empty.
            onPhoneHintReceived(credential?.id?.substring(3))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the login module's R for the layout, unlike the resource module's R used elsewhere;
        // every other method depends on binding being set here.
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                com.dornerio.tbapp.login.R.layout.fragment_signup_first,
                container,
                false
            )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here so that viewLifecycleOwner exists for observeLoginEvents.
        init()

    }

}
