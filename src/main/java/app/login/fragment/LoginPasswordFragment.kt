/*
 * Logs an e-mail account in with the typed password, using the address carried in the shared login
 * details from the inherited loginDetailsResponse. The forgot-password link does not call the
 * server. It only posts a LoginEvent on the shared loginStateLive, and the login result itself is
 * handled in OnboardingLoginFragment.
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
import app.login.viewmodel.LoginViewModel
import app.onboarding.login.OnboardingLoginFragment
import com.dornerio.tbapp.R
import messages.Event2
import messages.MessageHelper

/**
 * Login step for an e-mail account: logs in with the password typed, or sends the user to reset
 * it; the token, profile and blocked-user results are handled by OnboardingLoginFragment.
 */
class LoginPasswordFragment : OnboardingLoginFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUserInfo(ProfileBindingBase.bind(view.findViewById(R.id.include_user_info)))
        val passwordEt = view.findViewById<EditText>(R.id.password_et)
        view.findViewById<Button>(R.id.login_btn).setOnClickListener {
            // Not trimmed, so spaces count as part of the password. Only a fully empty field is
            // rejected, and a value of two spaces is sent as is.
            val password = passwordEt.text.toString()
            if (password.isEmpty()) {
                MessageHelper.showError(requireContext(), getString(R.string.password_cant_be_wmpty))
            } else {
                viewModel.getUserLoggedInWithPassword(
                    loginDetailsResponse?.loginDetails?.emailOrNumber ?: "",
                    password
                )
            }
        }
        view.findViewById<TextView>(R.id.forgot_password_tv).setOnClickListener {
            // Posts Cancelled on the shared loginStateLive and makes no request here. Whatever
            // observes that event decides what happens next.
            viewModel.loginStateLive.value = Event2(LoginViewModel.LoginEvent.Cancelled)
        }
    }

    companion object {
        fun newInstance() = LoginPasswordFragment()
    }
}
