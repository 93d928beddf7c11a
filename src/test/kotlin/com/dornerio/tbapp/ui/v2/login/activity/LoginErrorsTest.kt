/*
 * Drives the login screen through three wrong inputs against a mock server that answers the
 * login-details, OTP-send and OTP-login paths and returns 404 for anything else. For each input,
 * text is typed into a view, its button is clicked, and the main looper runs until the expected
 * message is among the window's texts. Request counts taken between the steps show which inputs
 * reached the server. At the end the recorded requests are read back in order to check their paths
 * and the code that was sent.
 */
package com.dornerio.tbapp.ui.v2.login.activity

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.goalstate.AppPreferences
import app.login.fragment.LoginOtpFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.facebook.FacebookSdk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts
import java.time.Duration

/**
 * The login's wrong inputs: a number that is not a mobile number is refused on the screen with no
 * request; on the OTP step an empty code is refused likewise, and a code the server rejects shows the
 * server's reason, stores no token and stays on the step.
 */
@RunWith(RobolectricTestRunner::class)
class LoginErrorsTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun wrongNumberAndOtpAreRefused() {
        val app = startLocalServer(server, emptyMap(), signedIn = false)
        // Matches on the encoded path only, so query strings such as the code on the OTP login
        // don't change which answer is chosen. The OTP login always answers 400 with the message
        // the screen is expected to show.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath()) {
                "/api/v2/signon/login-details" -> MockResponse().setBody("""{"success":true,"data":{"loginType":"otp"}}""")
                "/api/v2/otp/send" -> MockResponse().setBody("""{"success":true,"message":"sent"}""")
                "/api/v1/otp/login" -> MockResponse().setResponseCode(400).setBody("""{"success":false,"message":"Incorrect OTP"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The locale manager, analytics, the Facebook SDK and the server token are all set up
        // here, before setup() below runs the activity's creation.
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        // The token set here is what the final check expects to find unchanged after the rejected
        // code.
        AppPreferences.setServerToken("", 0)

        val activity = Robolectric.buildActivity(LoginActivityV2::class.java).setup().get()
        val shown = { texts(activity.window.decorView) }
        // Each message is a snackbar queued behind the one before: the clock moves on until it shows.
        val later = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        // A five-digit number is refused on the screen, and the request count stays 0, so the
        // refusal comes before any call.
        activity.findViewById<EditText>(R.id.email_or_mobile_et).setText("98765")
        activity.findViewById<Button>(R.id.continue_btn).performClick()
        idleUntil { activity.getString(R.string.enter_valid_mobile_number) in shown() }
        assertTrue(shown().toString(), activity.getString(R.string.enter_valid_mobile_number) in shown())
        assertEquals(0, server.requestCount)

        // A ten-digit number goes through, and the login-details and OTP-send calls bring the
        // count to 2.
        activity.findViewById<EditText>(R.id.email_or_mobile_et).setText("9876543210")
        activity.findViewById<Button>(R.id.continue_btn).performClick()
        val container = com.dornerio.tbapp.login.R.id.container
        // The condition waits for both parts, so the OTP step exists and the send call has been
        // counted before the empty-code check reads the count.
        idleUntil { activity.supportFragmentManager.findFragmentById(container) is LoginOtpFragment && server.requestCount == 2 }
        val otpStep = activity.supportFragmentManager.findFragmentById(container) as LoginOtpFragment
        // Clicked with the code field untouched; the count is still 2 afterwards, which shows the
        // empty code never reached the server.
        otpStep.requireView().findViewById<Button>(R.id.verify_otp_btn).performClick()
        idleUntil { later(); activity.getString(R.string.otp_field_empty) in shown() }
        assertTrue(shown().toString(), activity.getString(R.string.otp_field_empty) in shown())
        assertEquals(2, server.requestCount)

        otpStep.requireView().findViewById<EditText>(R.id.otp_et).setText("111111")
        otpStep.requireView().findViewById<Button>(R.id.verify_otp_btn).performClick()
        // later() runs inside the condition, so the queued snackbar gets clock time on every round
        // of the wait.
        idleUntil { later(); "Incorrect OTP" in shown() }
        assertTrue(shown().toString(), "Incorrect OTP" in shown())
        assertEquals("", AppPreferences.getServerToken())
        assertTrue(activity.supportFragmentManager.findFragmentById(container) is LoginOtpFragment)
        // takeRequest returns requests in arrival order, so index 2 is the third call, the OTP
        // login, and its otp query parameter carries the typed code.
        val paths = List(server.requestCount) { server.takeRequest().requestUrl!! }
        assertEquals(listOf("/api/v2/signon/login-details", "/api/v2/otp/send", "/api/v1/otp/login"), paths.map { it.encodedPath() })
        assertEquals("111111", paths[2].queryParameter("otp"))
    }
}
