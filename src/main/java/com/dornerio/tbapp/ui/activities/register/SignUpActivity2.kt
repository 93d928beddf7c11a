/*
 * Runs the sign-up flow inside a social-login activity. onCreate clears the app caches and the
 * Truecaller SDK, sets Truecaller up again, adds the first sign-up fragment, then gets the shared
 * view model and observes its profile state. Each state event selects one next step: show the OTP
 * or personal-details fragment, open login, go to the dashboard, or close. Fragments swapped in
 * are pushed on the back stack, and back pops all of them at once before the activity itself is
 * left.
 */
package com.dornerio.tbapp.ui.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.auth.social.SocialLoginActivity
import messages.Event2
import messages.EventObserver
import app.goalstate.AppCacheManager
import app.login.LoginModule
import app.signup.personaldetails.SignUpFragment
import app.signup.personaldetails.SignUpOtpFragment
import app.signup.personaldetails.SignUpPersonalDetailsFragment
import app.ui2.LoadingDialog
import app.valtara.NavigationHost
import com.dornerio.tbapp.base.utils.ActivityNameEnum
import extensions.exhaustive
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.truecaller.android.sdk.TruecallerSDK
import signup.SignUpViewModel

class SignUpActivity2 : SocialLoginActivity() {
    lateinit var progressDialog: LoadingDialog
    lateinit var signUpSharedViewModel:SignUpViewModel
    companion object{
        /**
         * Starts the sign-up screen with the should_open_truecaller extra set to the given flag.
         */
        fun start2(context: Context,shouldOpenTruecaller:Boolean?){
            val intent = Intent(context, SignUpActivity2::class.java)
            intent.putExtra("should_open_truecaller",shouldOpenTruecaller)
            context.startActivity(intent)
        }
    }

    /**
     * Read again on each access from the OTP send state; null when there is none or it does not
     * hold a Success with LoginDetailsResponse.
     */
    val loginDetailsResponse: LoginDetailsResponse?
        get() =
        if(signUpSharedViewModel.otpSendState.value != null){
            ((signUpSharedViewModel.otpSendState.value as Event2<RequestResult<Any?>>).peekContent() as? RequestResult.Success<*>)?.data as? LoginDetailsResponse
        }else{
            null
        }

    /**
     * SignUpFragment is added without a back-stack entry, so it stays as the base screen that
     * onBackPressed returns to.
     */
    private fun addLoginFragment() = supportFragmentManager.beginTransaction()
        .add(com.dornerio.tbapp.login.R.id.container, SignUpFragment.newInstance(), "loginFirstFragment")
        .commit()

    private fun observeViewModel() {
        // Cleared before observing because LiveData hands its current value to a new observer, so
        // a state kept in the view model across a recreation is not acted on again.
        signUpSharedViewModel.profileState.value = null
        signUpSharedViewModel.profileState.observe(this, EventObserver {
            // Each sign-up state maps to one screen action; exhaustive makes the when an
            // expression, so the compiler demands a branch for every state.
            when (it) {
                SignUpViewModel.SignUpState.OtpSent -> this.finishFromEvent()
                SignUpViewModel.SignUpState.Failed -> this.navigateToHome()
                SignUpViewModel.SignUpState.Verified -> this.openLoginActivity()
                SignUpViewModel.SignUpState.Unverified -> this.showSignUpFragment()
                SignUpViewModel.SignUpState.Registered -> this.showLoginDetailsFragment()
                is SignUpViewModel.SignUpState.StudentLoaded -> this.handleStudentEvent(it.eventGsonStudent)
            }.exhaustive
        })
    }

    private fun setupViews(){
        // On recreation the restored fragment is kept and it is not added again.
        if (supportFragmentManager.findFragmentById(com.dornerio.tbapp.login.R.id.container) == null) addLoginFragment()
        setToolbarAndLinkTexts()
    }
    private fun setToolbarAndLinkTexts() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.signup_title)
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.additional_link_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.login)
    }
    /**
     * Slide animations are given as enter, exit, pop-enter and pop-exit, so going back plays the
     * slide in reverse.
     */
    private fun replaceFragment(fragment: Fragment) = supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(
            com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
            com.dornerio.tbapp.resource_module.R.anim.slide_out_left,
            com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
            com.dornerio.tbapp.resource_module.R.anim.slide_out_right
        )
        // Entries are unnamed; onBackPressed removes them all by the id of the first one.
        replace(com.dornerio.tbapp.login.R.id.container, fragment).addToBackStack(null)
    }.commit()
    private fun showSignUpFragment() {
        replaceFragment(SignUpOtpFragment.create())
    }

    private fun showLoginDetailsFragment() {
        replaceFragment(SignUpPersonalDetailsFragment.newInstance(Bundle().apply {
            // False when there are no login details, no loginDetails in them, or isSignUp is null.
            putBoolean("isSigningUp", loginDetailsResponse?.loginDetails?.isSignUp?:false)
        }))
    }

    /** The OTP was sent from another screen of the flow: this host closes. */
    private fun finishFromEvent() {
        finish()
    }

    /** Sign-up could not go on here: the app's home (dashboard) opens instead and this screen closes. */
    private fun navigateToHome() {
        // The application object must implement NavigationHost, or this cast throws
        // ClassCastException.
        val dashboard = (application as NavigationHost).getActivityClass(ActivityNameEnum.DashboardActivity)
        startActivity(Intent(this, dashboard))
        finish()
    }

    private fun openLoginActivity() {
        // This activity is not finished, so it stays under the login screen; the login screen
        // slides in from the right and this one has no exit animation.
        LoginActivityV2.launch(baseContext)
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, 0)
    }


    private fun initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        signUpSharedViewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
    }

    private fun setClickListeners() {
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).setOnClickListener { onBackPressed() }
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).setOnClickListener { onBackPressed() }
        findViewById<ConstraintLayout>(com.dornerio.tbapp.ui.R.id.image_container).setOnClickListener { onBackPressed() }
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.additional_link_tv).setOnClickListener { openLoginActivity() }
    }

    /**
     * The view model must be created before observeViewModel, since reading the lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    private fun init() {
        setupViews()
        initViewModel()
        observeViewModel()
        setClickListeners()
    }
    override fun onLoginComplete() {


         // The background thread only issues the request; the success listener, added without an
         // executor, runs on the main thread. A null or empty id is skipped, and any exception
         // from saving it is printed and swallowed.
         Thread(Runnable {
             FirebaseAnalytics.getInstance(this).appInstanceId.addOnSuccessListener { userPseudoId: String? ->
                 try {
                     if (userPseudoId == null || userPseudoId.isEmpty()) return@addOnSuccessListener
                     else   signUpSharedViewModel.saveFbAppId(userPseudoId)
                 }catch (e:Exception){
                     e.printStackTrace()
                 } }
             }).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reapplies the locale to the base context after every result, whatever the request or
        // result code.
        val localeModule = LoginModule
        localeModule.setLocale(baseContext)

    }

    override fun onBackPressed() {
        // Pops inclusively from the first entry, so every pushed step goes at once: with OTP and
        // details fragments stacked, both are removed and SignUpFragment shows again.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // Only with an empty back stack does back leave the activity, with its own animations,
            // and then onLoginStarted is called.
            super.onBackPressed()
            this.overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.slide_in_from_top,
                com.dornerio.tbapp.resource_module.R.anim.slide_in_bottom
            )
            onLoginStarted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.login.R.layout.activity_sign_up2)
        AppCacheManager.clearCaches()
        TruecallerSDK.clear()
        initTruecaller()
        init()
        // Created last; onStop checks isInitialized because it is lateinit.
        progressDialog = LoadingDialog(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result, granted or not, ends in onLoginCancelled.
        onLoginCancelled()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from another activity records the screen again.
        Analytics.trackScreenChange(EventParam("OnBoardingSignUp", "OnBoardingSignUp", true), this)
    }

    override fun onStop() {
        Analytics.stopSession(Analytics.ServicesName.WEB_ENGAGE,this)
        if(::progressDialog.isInitialized && progressDialog.isShowing){
            progressDialog.dismiss()
        }
        super.onStop()

    }

}
