/*
 * Sends an OTP to the number passed in, and shows a Compose form where the user types it. The view
 * model is shared with the activity, so the request, the typed OTP's confirmation and the final
 * number update all go through the profile screen's LiveData. The fragment watches
 * otpConfirmResult. Success stores the number and closes the sheet; an error resets the result and
 * shows a toast.
 */
package app.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.profile.edit.EditProfileViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Verifies a new mobile number of the profile: an OTP is sent to the number when the sheet opens,
 * and the OTP typed in is confirmed. A confirmed number is stored as the verified one, which the
 * profile screen reports through the view model's mobile update result.
 */
class VerifyMobileNumberDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this sheet and the profile screen share one EditProfileViewModel.
     */
    private lateinit var viewModel: EditProfileViewModel

    /**
     * A missing argument reads as an empty string.
     */
    private val mobile: String
        get() = arguments?.getString(ARG_MOBILE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity())[EditProfileViewModel::class.java]
        // The OTP is sent only on first creation, so a recreated sheet (for example, after
        // rotation) does not send it again.
        if (savedInstanceState == null) requestOtp()
        return ComposeView(requireContext()).apply {
            setContent { OtpForm() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view's lifecycle stops updates once the sheet's view is gone.
        viewModel.otpConfirmResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> onOtpConfirmed()
                is RequestResult.Error -> {
                    // Clearing the value keeps a re-attached observer from replaying the same
                    // error and toast.
                    viewModel.otpConfirmResult.value = null
                    Toast.makeText(
                        requireContext(), getString(R.string.verify_mobile_incorrect_otp), Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {}
            }
        }
    }

    private fun requestOtp() {
        // Absent view-model values fall back to "false", APP_TYPE and SCREEN_NAME.
        viewModel.getOTPEditNumber(
            mobile,
            viewModel.onCall.value ?: "false",
            viewModel.appType.value ?: APP_TYPE,
            viewModel.screenName.value ?: SCREEN_NAME
        )
    }

    private fun confirmOtp(otp: String) {
        // The second argument is always passed as an empty string.
        viewModel.confirmOTPEditNumber(otp, "", mobile, viewModel.screenName.value ?: SCREEN_NAME)
    }

    private fun onOtpConfirmed() {
        // Reset first, so the success is not delivered again to the next observer.
        viewModel.otpConfirmResult.value = null
        viewModel.newMobile.value = mobile
        // newMobile is set before the view model is told to update the verified number. Dismissing
        // then ends the flow.
        viewModel.updateMobileVerificationNumber(mobile)
        dismiss()
    }

    @androidx.compose.runtime.Composable
    private fun OtpForm() {
        // remember keeps the typed OTP across recompositions but not across recreation of the
        // view.
        var otp by remember { mutableStateOf("") }
        val otpSent = viewModel.otpEditResult.observeAsState().value
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(stringResource(R.string.verify_mobile_number), style = MaterialTheme.typography.h6)
            Text(
                if (otpSent is RequestResult.Loading) stringResource(R.string.verify_mobile_sending_otp)
                else stringResource(R.string.an_otp_has_been_sent_to) + " " + mobile,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body2
            )
            OutlinedTextField(
                value = otp,
                onValueChange = { value -> otp = value.filter { it.isDigit() } },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                label = { Text(stringResource(R.string.verify_mobile_otp_hint)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            Button(
                onClick = { confirmOtp(otp) },
                enabled = otp.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            ) {
                Text(stringResource(R.string.submit))
            }
        }
    }

    companion object {
        private const val ARG_MOBILE = "mobile"
        private const val APP_TYPE = "android"
        private const val SCREEN_NAME = "EditProfile"

        /**
         * The number travels in the fragment arguments, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(mobile: String): VerifyMobileNumberDialog =
            VerifyMobileNumberDialog().apply {
                arguments = Bundle().apply { putString(ARG_MOBILE, mobile) }
            }
    }
}
