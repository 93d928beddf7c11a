/*
 * Offers Truecaller sign-in once a language is picked, and falls back to the sign-up screen
 * otherwise. onCreate places SelectLanguageFragment, sets up the Truecaller SDK and stores the
 * advertising id in the background. When a successful EventSelectLanguage arrives over EventBus,
 * requestTruecallerProfile2 either opens the Truecaller profile flow or opens sign-up.
 * TrueCallerCallback receives the outcome: a shared profile is sent to AuthApi with
 * progressDialog, while a failure is logged, tracked and also leads to sign-up. The SDK is cleared
 * and rebuilt on every resume, so after creation it is initialised twice.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.SignUpErrorEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel
import com.dornerio.tbapp.models.events.EventSelectLanguage
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import de.greenrobot.event.EventBus
import java.util.Locale
import app.auth.social.SocialLoginActivity
import app.goalstate.AppPreferences
import app.image.UiUtils
import app.network.AuthApi
import app.selectlanguage.SelectLanguageFragment
import app.ui2.LoadingDialog
import extensions.className

class SelectLangActivity : SocialLoginActivity() {

    val progressDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Lazy and kept for the activity's lifetime, so each SDK rebuild in onResume registers the
     * same callback instance.
     */
    private val trueCallerCallback : ITrueCallback by lazy {
        TrueCallerCallback(this)
    }

    /**
     * Nested, not inner: it holds no implicit outer reference and works only on the activity
     * passed in.
     */
    class TrueCallerCallback(private val activity: SelectLangActivity) : ITrueCallback {

        override fun onFailureProfileShared(trueError: TrueError) {
            val jsonObject = UiUtils.toJson(trueError)
            Log.e("truecaller", jsonObject ?: "")
            Analytics.trackEvent(
                SignUpErrorEvent(
                    SignUpErrorAttributes(
                        activity.className(),
                        "truecaller",
                        "truecaller error",
                        trueError.errorType
                    )
                ),
                activity
            )
            // Whatever the error type, the user is sent to the sign-up screen after the error is
            // tracked.
            activity.openSignUp()
        }

        override fun onVerificationRequired(trueError: TrueError?) {}

        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            val jsonObject = UiUtils.toJson(trueProfile)
            Log.i("truecaller", jsonObject ?: "")

            // Sends the signed payload, signature, algorithm and phone number to the server,
            // together with this screen's name and the stored referrer; the lazily created
            // progress dialog is handed over with the request.
            AuthApi(activity.baseContext).trueCallerConnect(
                activity.className(),
                AppPreferences.getReferrer(),
                TrueCallerProfileModel(
                    trueProfile.payload,
                    trueProfile.signature,
                    trueProfile.signatureAlgorithm,
                    trueProfile.phoneNumber
                ),
                activity.progressDialog
            )
        }
    }

    private fun loadAdvertisingId(){
        // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on
        // AsyncTask's background executor. Any exception is caught there, and the stored AAID
        // changes only when the lookup succeeds.
        AsyncTask.execute {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(
                    applicationContext
                )
                val adId = info.id
                AppPreferences.setAaid(adId)
            } catch (e: Exception) {
            }
        }
    }

    private fun initTruecallerSdk(){
        // Initialize Truecaller sdk
        val truecallerSdkScope = TruecallerSdkScope.Builder(
            this,
            trueCallerCallback
        )
            .consentMode(128)
            .buttonColor(ContextCompat.getColor(this, R.color.dodger_blue))
            .buttonTextColor(ContextCompat.getColor(this, R.color.white))
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)
            .footerType(256)
            .privacyPolicyUrl("https://company.example/privacy-policy")
            .termsOfServiceUrl("https://company.example/terms-of-service")
            .consentTitleOption(0)
            .build()

        TruecallerSDK.init(truecallerSdkScope)
    }

    private fun openSignUp() {
        SignUpActivity2.start2(this,false)
    }

    /**
     * Acts only if the fragment stored under SelectLanguageFragment.tag is a
     * SelectLanguageFragment; otherwise nothing happens.
     */
    override fun onLoginComplete() {
        (supportFragmentManager.findFragmentByTag(SelectLanguageFragment.tag) as? SelectLanguageFragment)
            ?.let {
                it.startPseudoIdFetch()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.login.R.layout.activity_select_lang)
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a fresh start. commitNow makes it findable by tag straight away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.dornerio.tbapp.login.R.id.container, SelectLanguageFragment.create(), SelectLanguageFragment.tag).commitNow()
        }
        initTruecallerSdk()
        loadAdvertisingId()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this by its name on the main thread for each posted EventSelectLanguage;
     * unsuccessful events are ignored.
     */
    fun onEventMainThread(data: EventSelectLanguage) {
        if (data.getSuccess()) {
            requestTruecallerProfile2()
        }
    }

    override fun onResume() {
        super.onResume()
        // Drops the previous SDK instance before building a new one bound to this activity and its
        // callback.
        TruecallerSDK.clear()
        initTruecallerSdk()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroy, so this check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun requestTruecallerProfile2() {
        val userSelectedLocale = Locale(BaseUiChannels.localeManager.getLanguage())
        // Both the SDK being usable on this device and the remote flag are required; if either
        // fails, the user goes straight to sign-up. Otherwise the app's chosen language is applied
        // to the Truecaller screen before it opens.
        if (TruecallerSDK.getInstance().isUsable && RemoteConfigManager.getInstance().isShowTruecallerLogin) {
            TruecallerSDK.getInstance().setLocale(userSelectedLocale)
            TruecallerSDK.getInstance().getUserProfile(this)
        } else {
            openSignUp()
        }
    }
}
