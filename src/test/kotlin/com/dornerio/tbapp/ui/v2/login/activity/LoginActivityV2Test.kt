package com.dornerio.tbapp.ui.v2.login.activity

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import app.login.fragment.LoginOtpFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.network.ApiClient
import com.facebook.FacebookSdk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/**
 * The login screen: a mobile number typed on the first step is looked up on the server (a local one,
 * chosen through the debug build's endpoint setting); an OTP account moves on to the OTP step, which
 * asks the server to send the code by SMS.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityV2Test {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aMobileNumberLeadsToTheOtpStep() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        // What the Application's attachBaseContext and onCreate set up for the screens (the
        // Application isn't built yet).
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        // What the Facebook SDK's own start-up provider does in an app that registers it (sign-in only).
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"loginType":"otp"}}"""))
        server.enqueue(MockResponse().setBody("""{"success":true,"message":"sent"}"""))

        val activity = Robolectric.buildActivity(LoginActivityV2::class.java).setup().get()
        activity.findViewById<EditText>(com.dornerio.tbapp.R.id.email_or_mobile_et).setText("9876543210")
        activity.findViewById<Button>(com.dornerio.tbapp.R.id.continue_btn).performClick()
        val container = com.dornerio.tbapp.login.R.id.container
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentById(container) !is LoginOtpFragment &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.supportFragmentManager.findFragmentById(container) is LoginOtpFragment)
        assertEquals("/api/v2/signon/login-details?emailOrUserNameOrMobile=9876543210&language=English", server.takeRequest().path)
        val otp = server.takeRequest()
        assertEquals("POST", otp.method)
        assertTrue(otp.path, otp.path!!.startsWith("/api/v2/otp/send?emailOrMobile=9876543210&otpSentVia=sms"))
    }

    /** Turning the phone on the login screen keeps one first step: the restored one is not covered by a second. */
    @Test
    fun aRecreatedLoginScreenShowsOneFirstStep() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()

        val activity = Robolectric.buildActivity(LoginActivityV2::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = com.dornerio.tbapp.login.R.id.container
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.id == container })
    }
}
