/*
 * Runs the login flow as a stack of fragments inside one container, steered by LoginViewModel.
 * onCreate adds LoginFragment as the base and then observes loginStateLive. Each LoginEvent maps
 * to a navigation step: OTP or password fragments, the personal-details fragment, sign-up, forgot
 * password, a progress dialog or an account-picker retry. Fragments pushed by replaceFragment go
 * on the back stack, and back navigation pops straight to the base fragment before the activity
 * itself closes. loginDetailsResponse reads the login details the ViewModel last cached and
 * supplies the medium passed to the personal-details step.
 */
package com.dornerio.tbapp.ui.v2.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.activities.forgotPassword.ForgotPasswordActivity
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2
import com.truecaller.android.sdk.TruecallerSDK
import app.auth.social.SocialLoginActivity
import app.goalstate.AppCacheManager
import app.goalstate.AppPreferences
import app.login.fragment.LoginFragment
import app.login.fragment.LoginOtpFragment
import app.login.fragment.LoginPasswordFragment
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.ViewModelFactoryDefaults
import app.signup.personaldetails.SignUpPersonalDetailsFragment
import app.ui2.LoadingDialog
import messages.Event2
import messages.EventObserver
import extensions.exhaustive

class LoginActivityV2 : SocialLoginActivity() {

    /**
     * Assigned in onCreate before the observers are attached, because a Loading event calls
     * startLoading on it.
     */
    lateinit var progressDialog: LoadingDialog

    /**
     * Scoped to this activity through ViewModelProvider, so the same ViewModel and its LiveData
     * survive configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryDefaults()).get(LoginViewModel::class.java)
    }

    val loginDetailsResponse: LoginDetailsResponse?
        get() =
        // Reads the value cached in the ViewModel; any result that is not a successful
        // LoginDetailsResponse gives null. The value is read again on each access.
        if (viewModel.loginDetailsLive.value != null) {
            ((viewModel.loginDetailsLive.value as Event2<RequestResult<Any?>>).peekContent() as? RequestResult.Success<*>)?.data as? LoginDetailsResponse
        } else {
            null
        }

    private fun openForgotPassword() {
        Intent(this, ForgotPasswordActivity::class.java).apply {
            // If a ForgotPasswordActivity is already in the task, it is moved to the front instead
            // of a second one being started.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(this)
        }
    }

    private fun replaceFragment(
        fragment: Fragment
    ) {

        // The four animations are enter, exit, pop-enter and pop-exit: a new fragment slides in
        // from the right and, on back, slides out to the right.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )

        // Each call adds one unnamed back-stack entry, which onBackPressed counts and pops.
        transaction.replace(com.dornerio.tbapp.login.R.id.container, fragment).addToBackStack(null).commit()
    }

    private fun openLoginMediumFragment() {
        val details = Bundle()
        // "medium" holds the login type from a successful details response, or null when there is
        // none; "fromLogin" is always true here.
        details.putString(
            "medium",
            loginDetailsResponse?.let {
                it.loginDetails?.loginType
            }
        )
        details.putBoolean("fromLogin", true)
        replaceFragment(
            SignUpPersonalDetailsFragment.newInstance(details)
        )
    }

    private fun openLoginProgress() {
        progressDialog.startLoading(getString(R.string.logging_in))
    }

    private fun openSignUp() {
        // The new screen slides in from the right, with no exit animation for this one.
        SignUpActivity2.start2(this,true)
        overridePendingTransition(R.anim.slide_in_right, 0)
    }

    private fun openSecondaryFragment() {
        replaceFragment(LoginOtpFragment.newInstance())
    }

    private fun openTertiaryFragment() {
        replaceFragment(LoginPasswordFragment.newInstance())
    }

    private fun addLoginFirstFragment() {
        supportFragmentManager.beginTransaction()
            .add(com.dornerio.tbapp.login.R.id.container, LoginFragment.newInstance(), "loginFirstFragment")
            .commit()
    }

    private fun setupToolbar() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text = getString(R.string.login)
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.additional_link_tv).text = getString(R.string.signup_title)
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.additional_link_tv).setOnClickListener {
            openSignUp()
        }
        findViewById<ConstraintLayout>(com.dornerio.tbapp.ui.R.id.image_container).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initViewModelObservers() {
        // LiveData hands its current value to a newly added observer. Clearing it first stops a
        // state held by the retained ViewModel from replaying navigation after recreation.
        viewModel.loginStateLive.value = null
        // Calling exhaustive on the result makes the when an expression, so the compiler demands a
        // branch for every LoginEvent case.
        viewModel.loginStateLive.observe(this, EventObserver { state ->
            when (state) {
                LoginViewModel.LoginEvent.Idle -> retryAccountPicker()
                LoginViewModel.LoginEvent.Loading -> openLoginProgress()
                LoginViewModel.LoginEvent.Error -> openSignUp()
                LoginViewModel.LoginEvent.Cancelled -> openForgotPassword()
                LoginViewModel.LoginEvent.Verified -> openTertiaryFragment()
                LoginViewModel.LoginEvent.Unverified -> openSecondaryFragment()
                LoginViewModel.LoginEvent.Pending -> openLoginMediumFragment()
                is LoginViewModel.LoginEvent.StudentLoaded -> handleStudentEvent(state.eventGsonStudent)
            }.exhaustive
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.login.R.layout.activity_login_v2)
        AppCacheManager.init(this)
        // Added without a back-stack entry, so a pop with POP_BACK_STACK_INCLUSIVE at entry 0
        // returns to it. On recreation the restored fragment is kept and it is not added again.
        if (savedInstanceState == null) {
            addLoginFirstFragment()
        }
        setupToolbar()
        // Any earlier SDK instance is dropped before initTruecaller sets one up for this activity.
        TruecallerSDK.clear()
        initTruecaller()
        progressDialog = LoadingDialog(this)
        // relogin is written to preferences only when the extra is present; an absent extra leaves
        // the stored flag as it was.
        intent?.extras?.apply {
            if (containsKey("relogin")) {
                AppPreferences.setRelogin(intent.getBooleanExtra("relogin", false))
            }
        }
        initViewModelObservers()
    }

    override fun onResume() {
        super.onResume()

        // The stored session token is cleared every time this screen comes to the foreground.
        AppPreferences.resetSessionToken()
    }

    override fun onStart() {
        super.onStart()

        Analytics.trackScreenChange(
            EventParam("OnBoardingLogin"),
            this
        )
    }

    override fun onLoginComplete() {
        // The thread only issues the request. Task listeners added without an executor run on the
        // main thread, so saveFbAppId is called there. Null or empty ids are skipped, and
        // exceptions from saving are printed.
        Thread(Runnable {
            FirebaseAnalytics.getInstance(this).appInstanceId.addOnSuccessListener { instanceId ->
                try {
                    instanceId?.takeIf { it.isNotEmpty() }?.let { id ->
                        viewModel.saveFbAppId(id)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }).start()
    }

    override fun onBackPressed() {
        // Example: with LoginFragment as the base and OTP then password pushed, there are two
        // entries; one back press pops both and shows LoginFragment again.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Pop everything down to and including the first back stack entry
            supportFragmentManager.popBackStack(
                supportFragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            // Only with an empty back stack does the activity finish, using the top and bottom
            // slide animations, after which onLoginStarted is called.
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_in_bottom)
            onLoginStarted()
        }
    }

    override fun onStop() {

        Analytics.stopSession(
            Analytics.ServicesName.WEB_ENGAGE,
            this
        )

        // Checking isInitialized keeps onStop from throwing if the dialog was never assigned; a
        // showing dialog is dismissed before the activity stops.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onStop()
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
         * an application context.
         */
        fun launch(context: Context) {
            Intent(context, LoginActivityV2::class.java).run {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }
}
