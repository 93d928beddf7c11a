/*
 * Checks SignUpActivity2's first step against a MockWebServer that refuses every request with a
 * 400 and a reason. A short number is checked on the screen: the error line shows, the button is
 * disabled and no request is made. Typing a full number clears the error at once, and the click
 * that follows reaches the server, whose reason is then shown while the first step stays in place.
 */
package com.dornerio.tbapp.ui.activities.register

import android.view.View
import app.signup.personaldetails.SignUpFragment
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * Sign-up's wrong inputs: a short number marks the field in error with no request, a full number
 * clears the mark, and a number the server refuses shows the server's reason and stays on the step.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpErrorsTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aShortNumberIsMarkedAndARefusedOneShowsTheServersReason() {
        val app = startLocalServer(server, emptyMap(), signedIn = false)
        // Every request gets the same 400 and message, so any request the screen makes is refused.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setResponseCode(400).setBody("""{"success":false,"message":"Number is barred"}""")
        }
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)

        val activity = Robolectric.buildActivity(SignUpActivity2::class.java).setup().get()
        val container = com.dornerio.tbapp.login.R.id.container
        val step = activity.supportFragmentManager.findFragmentById(container) as SignUpFragment
        assertEquals(View.GONE, step.binding.errorText.visibility) // no error before a number is given
        step.binding.mobileInput.setText("98765")
        step.binding.signupButton.performClick()
        // Runs the main looper's pending work so the error state is applied before the asserts.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, step.binding.errorText.visibility)
        assertEquals("Enter valid mobile number", step.binding.errorText.text.toString()) // the error line says what is wrong
        // The button stays disabled while the error is shown.
        assertFalse(step.binding.signupButton.isEnabled)
        // No request was made for the short number.
        assertEquals(0, server.requestCount)

        step.binding.mobileInput.setText("9876543210")
        // Setting the full number clears the error and re-enables the button without a click, as
        // the asserts right after setText show.
        assertEquals(View.GONE, step.binding.errorText.visibility)
        assertTrue(step.binding.signupButton.isEnabled)
        step.binding.signupButton.performClick()
        // The server's message is searched for among all the window's texts.
        idleUntil { "Number is barred" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).toString(), "Number is barred" in texts(activity.window.decorView))
        // After the refusal the first step is still in the container, so the flow didn't move on
        // to the OTP step.
        assertTrue(activity.supportFragmentManager.findFragmentById(container) is SignUpFragment)
        // The single request recorded is the sign-up request for the full number.
        assertEquals("/api/v1/mobile/signup", server.takeRequest().requestUrl!!.encodedPath())
    }
}
