/*
 * Validates the mobile number after each edit: a valid number enables the sign-up button and
 * clears the fragment's error state, and an invalid one disables the button and shows the phone
 * error.
 */
package app.signup.personaldetails

import android.text.Editable
import android.text.TextWatcher
import app.toast.HtmlUtil
import app.login.binding.MobileLoginBinding

class MobileNumberWatcher(
    private val binding: MobileLoginBinding,
    val fragment: SignUpFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Runs on every edit, so the form's look follows validity as the user types.
        if (HtmlUtil.isValidMobileNumber(s.toString())) {
            binding.signupButton.isEnabled = true
            fragment.clearErrorState()
        } else {
            binding.signupButton.isEnabled = false
            fragment.showPhoneError()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
