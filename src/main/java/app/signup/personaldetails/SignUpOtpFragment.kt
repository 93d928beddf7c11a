/*
 * Runs the OTP step of mobile sign-up. onCreateView inflates the layout, takes the activity-scoped
 * SignUpViewModel, wires the input and buttons, starts observing view-model streams, starts a
 * 31-second resend countdown, shows a looping waiting animation and starts the SMS retriever. A
 * six-character entry or an auto-read SMS both go to signUpUserWithOtp. A verified token is saved,
 * then either a profile fetch runs for returning users or Registered is posted to profileState. A
 * successful profile fetch saves the student and posts StudentLoaded. SMS and call resends share
 * the view model's resendCount, and a successful resend restarts the timer and the waiting
 * animation.
 */
package app.signup.personaldetails

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import core.ResultCallback
import app.goalstate.AppPreferences
import app.image.KeyboardUtils
import app.image.ToastUtils
import app.image.setSafeClickListener
import app.login.binding.OtpBindingBase
import app.toast.EventConsumer
import app.toast.HtmlUtil
import app.ui2.LoadingDialog
import smscallback.SmsReceiverCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.RegistrationEvent
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.smsreceiver.SmsBroadcastReceiver
import messages.EventObserver
import messages.MessageHelper
import utils.SingleEvent
import signup.SignUpViewModel

class SignUpOtpFragment : Fragment() {
    /**
     * Set by initViewModel from the activity's ViewModelProvider, so its state is shared with
     * other screens of the same activity; it must be set before loginDetailsResponse is first
     * read.
     */
    lateinit var viewModel: SignUpViewModel
    /**
     * Mobile number with which this screen has been opened
     */
    private var mobileNumber = "0"
    /**
     * Set by requestSmsOtp or requestCallOtp just before a request; the resend success toast reads
     * it to pick the SMS or call wording.
     */
    private var deliveryMode = "SMS"
    /**
     * Becomes true on the first six-character entry and never resets, so any later length other
     * than six shows the error text.
     */
    var otpSubmitted = false
    var loadingDrawable: AnimatedVectorDrawableCompat? = null
    lateinit var binding: OtpBindingBase

    /**
     * Lazy, so the dialog is created on first use with the activity the fragment is attached to at
     * that time.
     */
    val progressDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }
    private var countDownTimer: CountDownTimer? = null

    private lateinit var student: EventGsonStudent

    /**
     * Copied from the verify response so handleSignInSuccess can put it on the student before
     * saving.
     */
    private var tokenExpiry = 0L

    /**
     * Read from otpSendState only once, on first access; later emissions are ignored. If the state
     * was empty, Loading or Error at that moment, this stays null for the fragment's life and the
     * welcome-back and returning-user branches are skipped.
     */
    val loginDetailsResponse: LoginDetailsResponse? by lazy {
        val event = viewModel.otpSendState.value
        val result = event?.content
        if (result is RequestResult.Success<*>)
            result.data as LoginDetailsResponse
        else
            null
    }


    private val smsReceiver by lazy { SmsBroadcastReceiver() }

    /**
     * Both callbacks check context first, so nothing touches the views once the fragment is
     * detached.
     */
    private val smsListener = object : SmsReceiverCallback {
        override fun onSmsReceived(msgBody: String) {
            context?.let {
                showOtpDetectingState()
                // The whole message body is passed unchanged as otpSms, not as the typed otp
                // parameter.
                viewModel.signUpUserWithOtp(emailOrNumber = mobileNumber, otpSms = msgBody)
            }
        }

        override fun onSmsTimeout() {
            context?.let {
                // On timeout the "not detected" banner replaces the "sent" banner.
                binding.otpNotDetected.root.visibility = View.VISIBLE
                binding.otpSentToAll.root.visibility = View.GONE
            }
        }
    }


    /**
     * Colours the bottom bar blue while the OTP field has focus and light periwinkle otherwise. A
     * null focus value or a detached fragment throws here because of the non-null assertions.
     */
    class FocusChangeListener(private val binding: OtpBindingBase, private val fragment: SignUpOtpFragment) :
        ResultCallback<Boolean, Int>("Changed Focus", 0) {
        override fun onResult(hasFocus: Boolean?) {
            if (hasFocus!!)
                binding.otpBottomBar.setBackgroundColor(
                    ContextCompat.getColor(fragment.context!!, com.dornerio.tbapp.analytics.R.color.testbook_blue)
                )

            else
                binding.otpBottomBar.setBackgroundColor(
                    ContextCompat.getColor(fragment.context!!, R.color.light_periwinkle)
                )

        }
    }


    /**
     * Must run after binding is inflated, since the first observer writes to it.
     */
    private fun observeViewModel() {
        //send otp related
        viewModel.fbAppIdState.observe(viewLifecycleOwner) {
            it?.let {
                mobileNumber = it
                // The number is kept without the prefix for requests and shown with it, e.g.
                // "9876543210" displays as "+919876543210".
                binding.includeSignupUserInfo.phoneNumber.text = "+91${it}"
            }
        }

        observeOtpVerify()
        observeUserSignIn()
        observeOtpRequest()
    }


    private fun showWelcomeBack() {
        binding.apply {
            // The name is HTML-escaped before it goes into the string template; a null or empty
            // name falls back to "Friend!".
            val name = loginDetailsResponse?.loginDetails?.name
            if (!name.isNullOrEmpty()) {
                binding.includeSignupUserInfo.message.text =
                    getString(
                        R.string.welcome_back_text,
                        HtmlUtil.escape(name)
                    )
            } else {
                binding.includeSignupUserInfo.message.text =
                    getString(
                        R.string.welcome_back_text,
                        "Friend!"
                    )
            }
        }
    }

    private fun setupViews() {
        binding.apply {
            otpEt.setFocusHandler(FocusChangeListener(binding, this@SignUpOtpFragment))
            bindOtpInput()

            requestOtpTv.setSafeClickListener {
                requestSmsOtp(true)
            }

            requestCallOtpTv.setSafeClickListener {
                requestCallOtp()
            }

            // Changing the number just goes back to the previous screen.
            includeSignupUserInfo.changeMobile.setOnClickListener {
                requireActivity().onBackPressed()
            }

            // The "sent" banner starts visible and only its close button or an SMS timeout hides
            // it.
            otpSentToAll.root.visibility = View.VISIBLE
            otpSentToAll.close.setOnClickListener {
                otpSentToAll.root.visibility = View.GONE
            }

            otpNotDetected.close.setOnClickListener {
                otpNotDetected.root.visibility = View.GONE
            }
            //returning user: show welcome back message
            if (loginDetailsResponse?.loginDetails?.isSignUp == false) {
                showWelcomeBack()
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(SignUpViewModel::class.java)
    }

    /**
     * Shows the waiting header and animation, hides resend options and errors. Each call creates a
     * new drawable and replaces the field.
     */
    private fun startOtpDetection() {
        binding.apply {
            otpStatusText.visibility = View.VISIBLE
            hideOtpOptions()
            otpErrorText.visibility = View.GONE
            otpDetectedImage.visibility = View.GONE
            otpHeaderText.text = getString(R.string.waiting_to_detect_otp_tv)

            loadingDrawable = AnimatedVectorDrawableCompat.create(
                requireContext(),
                R.drawable.avd_3_dot_progress
            )

            loadingDrawable?.registerAnimationCallback(object :
                Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    // restart the animation so it loops
                    try {
                        waitingOtpImage.post {
                            loadingDrawable?.start()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            })
            waitingOtpImage.setImageDrawable(loadingDrawable)
            loadingDrawable?.start()

        }
    }


    private fun startResendTimer() {
        // 31 seconds with one-second ticks, so the first tick (about 30999 ms left) shows 30 and
        // the countdown ends near 0 before onFinish reveals the resend options.
        countDownTimer = object : CountDownTimer(31000, 1000) {
            override fun onFinish() {
                // Guarded by context because the timer can fire after the fragment is detached.
                context?.let {
                    onResendTimerFinished()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                context?.let {
                    binding.otpStatusText.text =
                        getString(R.string.resend_otp_in_secs, (millisUntilFinished / 1000).toInt())
                }
            }
        }.apply { start() }
    }

    private fun onResendTimerFinished() {
        binding.apply {
            updateOtpOptions()
            otpStatusText.visibility = View.GONE
        }
    }

    private fun updateOtpOptions() {
        // Remote config decides whether the call option and its separator appear; the SMS option
        // is always shown once the timer ends.
        val showRequestCallCta = RemoteConfigManager.getInstance().isOtpViaCall()
        binding.apply {

            if (showRequestCallCta) {
                requestCallOtpTv.visibility = View.VISIBLE
                ctaSeparator.visibility = View.VISIBLE
            } else {
                requestCallOtpTv.visibility = View.GONE
                ctaSeparator.visibility = View.GONE
            }
            requestOtpTv.visibility = View.VISIBLE
        }
    }

    private fun observeOtpRequest() {
        // Error stops and drops the animation, then shows a network or server message depending on
        // connectivity. Success with success=false shows the server error; only success=true
        // restarts the timer and animation and shows a toast worded for deliveryMode.
        viewModel.otpRequestState.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is RequestResult.Loading -> onResendLoading(result)
                is RequestResult.Error -> {
                    loadingDrawable?.stop()
                    loadingDrawable = null
                    binding.waitingOtpImage.visibility = View.GONE

                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        onServerError(getString(R.string.server_error_occurred))
                    } else {
                        onNetworkError()
                    }
                }
                is RequestResult.Success<*> -> {
                    // The cast throws ClassCastException if the success data is not
                    // EventSuccessSimpleGson.
                    val response = result.data as EventSuccessSimpleGson
                    if (response.success) {
                        startResendTimer()
                        startOtpDetection()
                        ToastUtils.showToast(
                            requireContext(),
                            if (deliveryMode == "SMS")
                                getString(R.string.verify_mobile_otp_sms_resend)
                            else
                                getString(R.string.verify_mobile_otp_call)
                        )
                    } else {
                        onServerError(getString(R.string.server_error_occurred))
                    }
                }
            }
        })

    }


    private fun onResendLoading(result: RequestResult.Loading<*>) {

    }


    private fun observeOtpVerify() {
        // Only success=true with a non-empty token continues; success=false or an empty token both
        // fall through to showing response.message as an error.
        viewModel.signUpWithOtpState.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is RequestResult.Loading -> onVerifyLoading(result)
                is RequestResult.Error -> {
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        onServerError(getString(R.string.server_error_occurred))
                    } else {
                        onNetworkError()
                    }
                }
                is RequestResult.Success -> {
                    val response = result.data as EventGsonToken
                    if (response.success) {
                        if (response.data.token.isNotEmpty()) {
                            Analytics.trackEvent(
                                ClickEvent(
                                    "OnBoardingSignnUp",
                                    "",
                                    "Login",
                                    "Mobile"
                                ),
                                context
                            )
                            // The token and its expiry are saved before routing, so the profile
                            // fetch that follows can rely on the stored token.
                            AppPreferences.saveServerToken(
                                response.data.token,
                                response.data.tokenExpiry
                            )

                            tokenExpiry = response.data.tokenExpiry

                            // A returning user who is not asked for name and email gets the
                            // profile fetched; everyone else, including a null
                            // loginDetailsResponse, is marked Registered.
                            if (loginDetailsResponse?.loginDetails?.isSignUp == false &&
                                loginDetailsResponse?.loginDetails?.requestNameAndEmail == false
                            ) {
                                viewModel.getUserProfile()
                            } else {
                                viewModel.profileState.value =
                                SingleEvent(SignUpViewModel.SignUpState.Registered)
                            }



                            // Skips the error message below on the success path.
                            return@EventObserver
                        }
                    }
                    MessageHelper.showError(requireContext(), response.message)
                }
            }
        })
    }

    private fun onVerifyLoading(result: RequestResult.Loading<*>) {

    }

    private fun onServerError(message: String) {
        MessageHelper.showError(requireContext(), message)
    }

    private fun onNetworkError() {
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun bindOtpInput() {
        binding.apply {
            otpEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Only a length of exactly six submits: typing the sixth digit sends it,
                    // deleting one afterwards shows the error text, and a pasted seven-character
                    // string does nothing.
                    if (s.toString().length == 6) {
                        otpSubmitted = true
                        KeyboardUtils.hideKeyboard(activity)
                        viewModel.signUpUserWithOtp(
                            emailOrNumber = mobileNumber,
                            otp = s.toString()
                        )
                        otpErrorText.visibility = View.GONE

                    } else if (otpSubmitted) {
                        otpErrorText.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Swaps the waiting animation for the detected image and clears status, errors and resend
     * options while the auto-read OTP is verified.
     */
    private fun showOtpDetectingState() {
        binding.apply {
            otpDetectedImage.visibility = View.VISIBLE
            waitingOtpImage.visibility = View.GONE
            hideOtpOptions()
            otpErrorText.visibility = View.GONE
            otpStatusText.visibility = View.GONE
            otpHeaderText.text = getString(R.string.otp_detected_tv)
        }
    }

    private fun hideOtpOptions() {
        binding.apply {
            requestCallOtpTv.visibility = View.GONE
            requestOtpTv.visibility = View.GONE
            ctaSeparator.visibility = View.GONE
        }
    }

    private fun requestCallOtp() {
        // A request goes out while the count is 6 or less, so the attempt that raises it from 6 to
        // 7 is the last one sent; after that only the max-tries toast shows. The counter is shared
        // with SMS resends.
        if (viewModel.resendCount <= 6) {
            viewModel.resendCount++
            deliveryMode = "Call"
            viewModel.requestOTP(mobileNumber, "call", EventConsumer.generateId(this))
        } else {
            ToastUtils.showLongToast(
                requireContext(),
                getString(R.string.verify_mobile_otp_max_tries)
            )
        }
    }

    private fun requestSmsOtp(resend: Boolean) {
        // Same limit and shared counter as requestCallOtp; the resend flag is forwarded to
        // requestOTP, and the only caller here passes true.
        if (viewModel.resendCount <= 6) {
            viewModel.resendCount++
            deliveryMode = "SMS"
            viewModel.requestOTP(
                mobileNumber, "sms",
                screenName = EventConsumer.generateId(this),
                isResend = resend
            )
        } else {
            ToastUtils.showLongToast(
                requireContext(),
                getString(R.string.verify_mobile_otp_max_tries)
            )
        }
    }

    private fun registerSmsReceiver() {
        // Starts the SMS retriever with smsListener, whose callbacks drive auto-verification or
        // the timeout banner.
        smsReceiver.startSmsRetriever(requireContext(), smsListener)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Binding must exist before every step below, since each of them writes to views.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            com.dornerio.tbapp.login.R.layout.fragment_signup_otp,
            container,
            false
        )


        // Order matters: the view model must be set before setupViews reads loginDetailsResponse,
        // and observers are attached before the timer and detection start.
        initViewModel()
        setupViews()
        observeViewModel()
        startResendTimer()
        startOtpDetection()
        registerSmsReceiver()
        return binding.root

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // All three steps share one try, so an exception from one, such as unregistering a
        // receiver that is not registered, skips the rest and is only printed.
        try {
            loadingDrawable?.stop()
            countDownTimer?.cancel()
            requireContext().unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here keeps the loading dialog from staying up while the screen is not
        // visible; because it is lazy, the first access here creates the dialog even if it was
        // never shown.
        progressDialog.dismiss()
    }


    /**
     * User Sign in related
     */

    private fun observeUserSignIn() {
        // Loading shows the progress dialog, Error dismisses it and shows a network or server
        // message, and Success is handled by handleSignInSuccess.
        viewModel.userProfileState.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is RequestResult.Loading -> showSignInProgress(result)
                is RequestResult.Error -> handleSignInError(result)
                is RequestResult.Success -> handleSignInSuccess(result)
            }
        })
    }

    private fun handleSignInSuccess(result: RequestResult.Success<*>) {
        // Throws ClassCastException if the data is not EventGsonStudent; the field is overwritten
        // on each result.
        student = (result.data as EventGsonStudent)
        if (student.success) {
            // The stored token and the expiry kept from verification are attached to the student
            // before saving, so the saved record carries both.
            student.data.tbToken = AppPreferences.getServerToken()
            student.data.tokenExpiry = tokenExpiry
            Analytics.trackEvent(
                RegistrationEvent(
                    Analytics.EventName.EVENT_SIGN_IN,
                    "Mobile",
                    student.data._id,
                    "OnBoardingSignUp"
                ),
                requireContext()
            )
            AppPreferences.saveStudent(student.data)

            viewModel.profileState.value = SingleEvent(
                SignUpViewModel.SignUpState.StudentLoaded(student)
            )
        } else {
            MessageHelper.showError(requireContext(), student.message)
        }
        // Dismissed on both the success and failure branches.
        progressDialog.dismiss()
    }

    private fun showSignInProgress(loading: RequestResult.Loading<*>) {
        progressDialog.startLoading(getString(R.string.profile_getting_details))
    }

    private fun handleSignInError(error: RequestResult.Error<*>) {
        progressDialog.dismiss()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }


    companion object{
        /**
         * Returns a new instance with no arguments; the screen gets its number and login details
         * from the shared view model.
         */
        fun create() : SignUpOtpFragment = SignUpOtpFragment()
    }
}
