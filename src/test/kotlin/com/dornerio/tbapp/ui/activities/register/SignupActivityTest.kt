/*
 * Fills every field of SignupActivity's e-mail form and submits it against a MockWebServer that
 * answers the sign-up and profile paths. It collects requests until the profile fetch arrives. It
 * then checks the sign-up request's method, query, body and the token stored from its answer.
 */
package com.dornerio.tbapp.ui.activities.register

import android.view.View
import android.widget.EditText
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.login.R
import com.facebook.FacebookSdk
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.requestsUntil
import testjobs.startLocalServer

/**
 * The e-mail sign-up form: the filled form posts the name, e-mail, password and the country code
 * joined to the number to the sign-up endpoint; the token it answers is stored and the profile fetched.
 */
@RunWith(RobolectricTestRunner::class)
class SignupActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFilledFormSignsUpAndStoresTheToken() {
        // The sign-up answer carries the token to store; the profile answer is what the screen
        // fetches next.
        val app = startLocalServer(server, mapOf(
            "/api/v2/signon/signup" to """{"success":true,"data":{"token":"token-signup","tokenExpiry":3600,"isSignUp":true}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s-mail","name":"Asha Rao","email":"asha@mail.example","isPaidUser":false,"referral":{"id":"R9"}}}"""),
            signedIn = false)
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)

        val activity = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.name_tv).setText("Asha Rao")
        activity.findViewById<EditText>(R.id.email_address_et).setText("asha@mail.example")
        activity.findViewById<EditText>(R.id.password_et).setText("secret12")
        // The country code is typed into its own field, apart from the number.
        activity.findViewById<EditText>(R.id.country_code_et).setText("+91")
        activity.findViewById<EditText>(R.id.mobile_number_et).setText("9876543210")
        activity.findViewById<View>(R.id.signup_button_BTN).performClick()
        // The list is read in arrival order: its first entry is the sign-up post and its last the
        // profile fetch.
        val requests = requestsUntil(server) { taken -> taken.any { it.requestUrl!!.encodedPath() == "/api/v2/students/me" } }

        val signUp = requests.first()
        assertEquals("POST", signUp.method)
        assertEquals("/api/v2/signon/signup", signUp.requestUrl!!.encodedPath())
        // The number sent joins the code and the digits: "+91" and "9876543210" give
        // "+919876543210". The password is not in the query.
        assertEquals(listOf("Asha Rao", "asha@mail.example", null, "+919876543210"),
            listOf("name", "email", "password", "mobile").map { signUp.requestUrl!!.queryParameter(it) })
        // The password goes only in the form body; trimEnd removes a trailing & before comparing.
        assertEquals("password=secret12", signUp.body.readUtf8().trimEnd('&'))
        assertEquals("token-signup", AppPreferences.getServerToken())
        assertEquals("/api/v2/students/me", requests.last().requestUrl!!.encodedPath())
    }
}
