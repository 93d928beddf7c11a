/*
 * Sends an OTP to the number carried in the shared login details and logs in with the code the
 * user types. The number comes from the inherited loginDetailsResponse, and both the automatic
 * first request and the user's resend go through requestOtp. Their results arrive on smsLive and
 * are shown as a toast or an error, while the outcome of the login itself is handled in
 * OnboardingLoginFragment.
 */
package app.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.login.binding.ProfileBindingBase
import app.onboarding.login.OnboardingLoginFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.RequestResult
import messages.EventObserver
import messages.MessageHelper

/**
 * Login step for a mobile number: sends an OTP to it and logs in with the code typed; the token,
 * profile and blocked-user results are handled by OnboardingLoginFragment.
 */
class LoginOtpFragment : OnboardingLoginFragment() {

    /**
     * Read on each access, so it always reflects the details currently held. It falls back to an
     * empty string when there are none, and that value is then sent as is.
     */
    private val emailOrNumber: String
        get() = loginDetailsResponse?.loginDetails?.emailOrNumber ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The included user-info view is bound here and handed to the inherited bindUserInfo.
        bindUserInfo(ProfileBindingBase.bind(view.findViewById(R.id.include_user_info)))
        val otpEt = view.findViewById<EditText>(R.id.otp_et)
        view.findViewById<Button>(R.id.verify_otp_btn).setOnClickListener {
            val otp = otpEt.text.toString().trim()
            // Only emptiness is checked. The code's length and digits are left to the server.
            if (otp.isEmpty()) {
                MessageHelper.showError(requireContext(), getString(R.string.otp_field_empty))
            } else {
                viewModel.getUserLoggedInWithOtp(emailOrNumber, otp)
            }
        }
        view.findViewById<TextView>(R.id.request_otp_tv).setOnClickListener { requestOtp(true) }
        // The initial send and any resend report through this same observer.
        viewModel.smsLive.observe(viewLifecycleOwner, EventObserver { handleOtpRequest(it) })
        // The OTP is sent only on first creation. After a recreation such as a rotation,
        // savedInstanceState is non-null, so no second SMS goes out automatically.
        if (savedInstanceState == null) {
            requestOtp(false)
        }
    }

    private fun requestOtp(resend: Boolean) {
        // resend is false for the automatic first send and true when the user taps the request
        // link.
        viewModel.requestOTP(emailOrNumber, OTP_SENT_VIA, SCREEN_NAME, resend)
    }

    private fun handleOtpRequest(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success ->
                MessageHelper.showShortToast(requireContext(), "${getString(R.string.an_otp_has_been_sent_to)} $emailOrNumber")
            is RequestResult.Error ->
                MessageHelper.showError(requireContext(), result.error.message ?: getString(R.string.server_error_occurred))
        }
    }

    companion object {
        private const val OTP_SENT_VIA = "sms"
        private const val SCREEN_NAME = "OnBoardingLogin"

        fun newInstance() = LoginOtpFragment()
    }
}
