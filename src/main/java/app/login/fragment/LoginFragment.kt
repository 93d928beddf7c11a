/*
 * Checks that the typed text is a ten-digit number or an e-mail address, then asks the shared
 * LoginViewModel for that account's login details and shows a loading dialog while they arrive.
 * When the details come back through loginDetailsLive, it stamps them with the submitted text and
 * turns them into a LoginEvent posted on loginStateLive, which the other login steps read. The
 * view model is scoped to the activity, so the details this step receives are the ones the next
 * step sees. Failures and unsuccessful responses stay on this screen as error messages.
 */
package app.login.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.ViewModelFactoryDefaults
import app.ui2.LoadingDialog
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import messages.Event2
import messages.EventObserver
import messages.MessageHelper

/**
 * First login step: takes the e-mail or mobile number, asks the server how that account logs in,
 * and tells the host which step comes next (OTP, password, or sign-up for a new e-mail).
 */
class LoginFragment : Fragment() {

    /**
     * Lazy so requireActivity runs only once the fragment is attached. The same dialog serves
     * every result and is closed again in onStop.
     */
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }

    /**
     * Scoped to the activity, so other fragments that get LoginViewModel the same way share its
     * live data with this one.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactoryDefaults())[LoginViewModel::class.java]
    }

    private lateinit var emailOrMobileEt: EditText
    /**
     * Set only after the input passes the check, and read when the response arrives. The details
     * therefore carry the submitted value, not whatever the field holds by then.
     */
    private var emailOrNumber = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailOrMobileEt = view.findViewById(R.id.email_or_mobile_et)
        view.findViewById<Button>(R.id.continue_btn).setOnClickListener { submit() }
        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.loginDetailsLive.observe(viewLifecycleOwner, EventObserver { handleLoginDetails(it) })
    }

    private fun submit() {
        // Trimmed so surrounding spaces do not fail the checks below.
        val input = emailOrMobileEt.text.toString().trim()
        // Either form passes. For example, "9876543210" passes as a mobile number, while "98765"
        // fails both checks and shows an error without sending a request.
        if (!isMobile(input) && !Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            MessageHelper.showError(requireContext(), getString(R.string.enter_valid_mobile_number))
            return
        }
        emailOrNumber = input
        viewModel.getLoginDetails(input)
    }

    /**
     * Exactly ten ASCII digits and nothing else. "98765 43210" or a number with a leading plus
     * sign is not treated as mobile.
     */
    private fun isMobile(input: String) = input.matches(Regex("[0-9]{10}"))

    private fun handleLoginDetails(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> loadingDialog.startLoading(getString(R.string.profile_getting_details))
            is RequestResult.Error -> {
                loadingDialog.dismiss()
                // The message is chosen by connectivity at the moment the error is handled, not
                // when the request was made.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    MessageHelper.showError(requireContext(), getString(R.string.server_error_occurred))
                } else {
                    MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
                }
            }
            is RequestResult.Success -> {
                loadingDialog.dismiss()
                // as? turns any payload that is not a LoginDetailsResponse into null, which then
                // takes the error branch below.
                val response = result.data as? LoginDetailsResponse
                val details = response?.loginDetails
                if (response == null || !response.success || details == null) {
                    MessageHelper.showError(
                        requireContext(),
                        response?.message ?: getString(R.string.server_error_occurred)
                    )
                    return
                }
                // The next steps log in with what was typed here.
                details.emailOrNumber = emailOrNumber
                // Order decides the result. An "otp" login type or a mobile input gives Unverified
                // even if isSignUp is true. Only an e-mail with another login type and isSignUp
                // true gives Error. For example, an e-mail with login type "password" and a null
                // isSignUp gives Verified.
                val next = when {
                    details.loginType == OTP_LOGIN_TYPE || isMobile(emailOrNumber) -> LoginViewModel.LoginEvent.Unverified
                    details.isSignUp == true -> LoginViewModel.LoginEvent.Error
                    else -> LoginViewModel.LoginEvent.Verified
                }
                // Uses setValue, which is fine here because LiveData observers run on the main
                // thread.
                viewModel.loginStateLive.value = Event2(next)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the dialog so it does not stay over the activity when the fragment stops during a
        // request.
        loadingDialog.dismiss()
    }

    companion object {
        private const val OTP_LOGIN_TYPE = "otp"

        fun newInstance() = LoginFragment()
    }
}
