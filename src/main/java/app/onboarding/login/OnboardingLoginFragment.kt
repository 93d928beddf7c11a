/*
 * Drives the onboarding login steps from the LoginViewModel shared across the activity.
 * onViewCreated subscribes to three results: token, profile and blocked details. A successful
 * token is saved with its expiry, and then either the profile is requested or Pending is emitted
 * when name and email are still needed. A loaded profile gets that token and expiry, is saved, and
 * is emitted as StudentLoaded on loginStateLive. A failed token that carries a sid can trigger a
 * blocked-details lookup, whose result either opens the account block flow or shows the held-back
 * failure message; loading shows a shared dialog that errors, successes and onStop dismiss.
 */
package app.onboarding.login

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.goalstate.AppPreferences
import app.login.LoginModule
import app.login.binding.ProfileBindingBase
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.ViewModelFactoryDefaults
import app.toast.HtmlUtil
import app.ui2.LoadingDialog
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.RegistrationEvent
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.utils.SingleEvent
import messages.EventObserver
import messages.MessageHelper

/**
 * Base fragment for the onboarding login screens: observes the token, profile and
 * blocked-user results of the shared login view model.
 */
open class OnboardingLoginFragment : Fragment() {
    /**
     * Built on first use from the host activity, so it must not be touched before the fragment is
     * attached; the token and profile steps share this one dialog.
     */
    val loadingDialog by lazy { LoadingDialog(requireActivity()) }

    private lateinit var student: EventGsonStudent
    /**
     * Failure message from the last unsuccessful token result, kept so handleBlockedUser can show
     * it once the lookup finds the user not blocked.
     */
    private var lastMessage = ""
    /**
     * Expiry from the last successful token result, copied onto the loaded student; stays 0 if a
     * profile arrives without a token step in this fragment instance.
     */
    private var tokenExpiry = 0L
    /**
     * Read once, on first access, from the current login-details event via peekContent so the
     * event is not consumed; null when there is no value or it is not a Success, and later changes
     * to loginDetailsLive are not picked up.
     */
    val loginDetailsResponse by lazy {
        if(viewModel.loginDetailsLive.value != null && viewModel.loginDetailsLive.value != null &&
            (viewModel.loginDetailsLive.value as SingleEvent<RequestResult<Any?>>).peekContent() is RequestResult.Success)
            ((viewModel.loginDetailsLive.value as SingleEvent<RequestResult<Any?>>).peekContent() as RequestResult.Success).data as LoginDetailsResponse else null
    }

    /**
     * Scoped to the activity, so every fragment of the flow under the same activity shares one
     * LoginViewModel and its results.
     */
    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactoryDefaults()
        )[LoginViewModel::class.java]
    }

    /**
     * Observers are tied to viewLifecycleOwner and are removed with the view; blocked details are
     * a plain RequestResult without EventObserver, so a recreated view receives the latest blocked
     * result again.
     */
    private fun observeViewModel() {
        viewModel.otpLoginLive.observe(viewLifecycleOwner, EventObserver {
            handleTokenState(it)
        })

        viewModel.profileLive.observe(viewLifecycleOwner, EventObserver {
            handleSignInState(it)
        })
        
        viewModel.blockedDetailsLive.observe(viewLifecycleOwner) {
            handleBlockCheckState(it)
        }
    }

    /**
     * Only Success acts; Loading and Error are ignored, so a failed lookup shows neither the
     * dialog nor lastMessage.
     */
    private fun handleBlockCheckState(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                handleBlockedUser(result)
            }
            is RequestResult.Error -> {
            }
        }
    }
    
    /**
     * A payload that is not BlockedUserDetails is ignored without any message.
     */
    private fun handleBlockedUser(success: RequestResult.Success<Any>) {
        val response = success.data
        if (success.data is BlockedUserDetails) {
            val blockedDetailsData = success.data

            // Blocked, first-time blocked or waiting to self-unblock: open the account block flow
            if ((blockedDetailsData.data?.loginState?.blockedUser != null
                        && blockedDetailsData.data?.loginState?.blockedUser == true)
                || (blockedDetailsData.data?.loginState?.firstTimeBlocked != null
                        && blockedDetailsData.data?.loginState?.firstTimeBlocked == true)
                || (blockedDetailsData.data?.loginState?.selfUnblockWait != null
                        && (blockedDetailsData.data?.loginState?.selfUnblockWait == true))
            ) {
                // The whole payload, not only the login state, goes with the context to the block
                // flow.
                LoginModule.setAccountBlockFlow(Pair(requireContext(), response))
            } else {
                // Not blocked: the token failure message held back in handleTokenSuccess is shown
                // now.
                MessageHelper.showError(requireContext(), lastMessage)
            }
        }
    }

    private fun handleSignInState(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showSignInLoading(result)
            is RequestResult.Error -> handleSignInError(result)
            is RequestResult.Success -> handleSignInSuccess(result)
        }
    }

    /**
     * The network check picks the message: with a connection the failure is reported as a server
     * error, without one as missing network; handleTokenError follows the same rule.
     */
    private fun handleSignInError(error: RequestResult.Error<Any>) {
        loadingDialog.dismiss()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }

    private fun onNetworkError() {
        MessageHelper.showError(context, getString(R.string.network_not_found))
    }

    private fun onServerError(message: String) {
        (MessageHelper.showError(requireContext(), message))
    }

    private fun showSignInLoading(loading: RequestResult.Loading<Any>) {
        loadingDialog.startLoading(getString(R.string.profile_getting_details))
    }

    private fun handleSignInSuccess(success: RequestResult.Success<Any>) {
        // Throws ClassCastException if the profile stream carries any other type.
        student = success.data as EventGsonStudent
        if (student.success) {
            // Copies the token and expiry from the token step onto the student before it is
            // persisted.
            student.data.tbToken = AppPreferences.getServerToken()
            student.data.tokenExpiry = tokenExpiry
            // Example: loginType "otp" gives "Mobile", any other value gives "Email", and missing
            // login details give an empty label.
            val loginType = loginDetailsResponse?.loginDetails?.loginType?.let { if (it == defaultLoginType) "Mobile" else "Email" } ?: ""
            Analytics.trackEvent(
                RegistrationEvent(
                    Analytics.EventName.EVENT_SIGN_IN,
                    loginType,
                    student.data._id,
                    "OnBoardingLogin"
                ), requireContext()
            )

            loadingDialog.dismiss()
            AppPreferences.saveStudent(student.data)
            // Emitted only after saveStudent, so the student is already stored when StudentLoaded
            // goes out.
            viewModel.loginStateLive.value =
                SingleEvent(LoginViewModel.LoginEvent.StudentLoaded(student))
        } else {
            loadingDialog.dismiss()
            MessageHelper.showError(requireContext(), student.message)
        }
    }

    private fun handleTokenState(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showTokenLoading(result)
            is RequestResult.Error -> handleTokenError(result)
            is RequestResult.Success -> handleTokenSuccess(result)
        }
    }

    private fun handleTokenError(error: RequestResult.Error<Any>) {
        loadingDialog.dismiss()

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }


    private fun showTokenLoading(loading: RequestResult.Loading<Any>) {
        loadingDialog.startLoading(getString(R.string.logging_in))
    }

    /**
     * The dialog closes before anything else; the result counts as failed when success is false or
     * the token is an empty string.
     */
    private fun handleTokenSuccess(success: RequestResult.Success<Any>) {
        loadingDialog.dismiss()
        val eventGsonToken = success.data as EventGsonToken
        if (!eventGsonToken.success || eventGsonToken.data.token.isEmpty()) {
            lastMessage = eventGsonToken.message
            // With the account-block toggle on, a failure that carries a sid triggers a
            // blocked-details lookup instead of showing the message at once. handleBlockedUser
            // shows lastMessage later if the user is not blocked. Without a sid, the message is shown at once.
            if (RemoteConfigManager.getInstance().isToggleAccountBlock) {
                if (eventGsonToken.data != null) {
                    val sid = eventGsonToken.data.loginState.sid
                    if (sid != null) {
                        viewModel.getBlockedDetailsOfUser(sid)
                    } else {
                        MessageHelper.showError(requireContext(), eventGsonToken.message)
                    }
                } else {
                    MessageHelper.showError(requireContext(), eventGsonToken.message)
                }
            } else {
                MessageHelper.showError(requireContext(), eventGsonToken.message)
            }
        } else {
            val loginType = loginDetailsResponse?.loginDetails?.loginType?.let { if (it == defaultLoginType) "Mobile" else "Email" } ?: ""
            Analytics.trackEvent(
                ClickEvent(
                    "OnBoardingLogin",
                    "",
                    "Login",
                    loginType
                ), context
            )
            // Saved before the profile request, so handleSignInSuccess can read the token back
            // from AppPreferences.
            AppPreferences.saveServerToken(
                eventGsonToken.data.token,
                eventGsonToken.data.tokenExpiry
            )
            tokenExpiry = eventGsonToken.data.tokenExpiry
            // Without login details the flow stops here; requestNameAndEmail true emits Pending
            // instead of loading the profile.
            loginDetailsResponse?.let {
                if (it.loginDetails != null) {
                    if (!it.loginDetails!!.requestNameAndEmail) {
                        viewModel.getUserProfile()
                    } else {
                        viewModel.loginStateLive.value =
                            SingleEvent(LoginViewModel.LoginEvent.Pending)
                    }
                }
            }
        }
    }

    /**
     * The loginType value that the analytics labels treat as a mobile login.
     */
    val defaultLoginType: String
        get() = "otp"

    /**
     * Fills the profile header with the entered email or number and a welcome line using the name
     * after HtmlUtil.sanitize, or "Friend!" when the name is null or empty; tapping the welcome
     * text acts as back.
     */
    fun bindUserInfo(includeUserInfo: ProfileBindingBase) {
        includeUserInfo.userInfoText.text = loginDetailsResponse?.loginDetails?.emailOrNumber
        if (!loginDetailsResponse?.loginDetails?.name.isNullOrEmpty()) {
            includeUserInfo.editLink.text =
                getString(R.string.welcome_back_text, loginDetailsResponse?.loginDetails?.name?.let { HtmlUtil.sanitize(it) })
        } else {
            includeUserInfo.editLink.text = getString(R.string.welcome_back_text, "Friend!")
        }

        includeUserInfo.welcomeText.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts here because viewLifecycleOwner exists only once the view has been
        // created.
        observeViewModel()
    }

    override fun onStop() {
        super.onStop()
        // Closes the dialog whenever the screen stops, so it is not left open over an inactive
        // fragment.
        loadingDialog.dismiss()
    }
}
