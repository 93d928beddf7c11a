/*
 * Runs the whole forgotten-password flow on ForgotPasswordActivity against a MockWebServer
 * answering four paths. Afterwards it reads the recorded requests in order to check what each step
 * sent. First it sets up the locale manager, the analytics service and the Facebook SDK, which the
 * screen relies on. Each dialog step is awaited by polling until the latest dialog contains the
 * next step's field.
 */
package com.dornerio.tbapp.ui.activities.forgotPassword

import android.app.Dialog
import android.widget.Button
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tap

/**
 * A forgotten password: the mobile number asks the server for a reset code, the code typed in the
 * verification dialog is checked, the new password typed twice is set with that code, and the
 * student is then signed in with it. On a phone-sized screen each of the two fields says what goes in it.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The qualifier pins a 360 by 800 dp screen, so the visible-hint check runs against the phone
     * layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aResetCodeLetsTheStudentSetANewPasswordAndSignIn() {
        val ok = """{"success":true,"message":"ok"}"""
        // Every step except login gets the same plain success body. Login's token is what marks
        // the end of the flow.
        val answers = mapOf(
            "/api/v2/signon/forgot-password/verify" to ok,
            "/api/v2/signon/forgot-password/reset" to ok,
            "/api/v2/signon/forgot-password" to ok,
            "/api/v2/signon/login" to """{"success":true,"data":{"token":"token-reset","tokenExpiry":3600,"isSignUp":false}}""",
        )
        val app = startLocalServer(server, answers, signedIn = false)
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        // The SDK needs an application id and a client token before sdkInitialize accepts the
        // call.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)

        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // single fails if zero or several shown fields carry the hint, so each lookup also checks
        // that exactly one visible field says what goes in it.
        fun field(hint: String) = allViews(activity.window.decorView).filterIsInstance<EditText>().single { it.isShown && it.hint?.toString() == hint }
        assertEquals(activity.findViewById<EditText>(R.id.fp_email), field("Email"))
        field("Mobile number").setText("9876543210")
        tap("Submit")
        // The code field appearing in the latest dialog shows that the reset-code request was
        // answered.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.edit_text_verification_code) != null }

        val verification: Dialog = ShadowDialog.getLatestDialog()
        verification.findViewById<EditText>(R.id.edit_text_verification_code).setText("551177")
        verification.findViewById<Button>(R.id.button_submit_verification).performClick()
        // The password dialog reuses the verification dialog's submit button id, so the same id is
        // clicked again at the next step.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.edit_password1) != null }

        val reset: Dialog = ShadowDialog.getLatestDialog()
        reset.findViewById<EditText>(R.id.edit_password1).setText("n3wSecret")
        reset.findViewById<EditText>(R.id.edit_password2).setText("n3wSecret")
        reset.findViewById<Button>(R.id.button_submit_verification).performClick()
        // The stored token comes from the login answer, so reaching it means all four requests
        // were made.
        idleUntil { AppPreferences.getServerToken() == "token-reset" }

        // takeRequest returns requests in arrival order, so the four reads below follow the steps
        // in sequence.
        val request = server.takeRequest().requestUrl!!
        assertEquals("/api/v2/signon/forgot-password", request.encodedPath())
        // The typed ten digits are sent with 91 in front: "9876543210" becomes "919876543210".
        assertEquals("919876543210", request.queryParameter("mobile"))
        val verify = server.takeRequest().requestUrl!!
        assertEquals("/api/v2/signon/forgot-password/verify", verify.encodedPath())
        assertEquals("551177", verify.queryParameter("otp"))
        val set = server.takeRequest()
        assertEquals("/api/v2/signon/forgot-password/reset", set.requestUrl!!.encodedPath())
        // For the reset, the number and the code travel in the query while the password stays out
        // of the URL.
        assertEquals(listOf(null, "919876543210", "551177"), listOf("password", "mobile", "otp").map { set.requestUrl!!.queryParameter(it) })
        // The password goes in the form body; trimEnd drops a trailing & so the comparison doesn't
        // depend on it.
        assertEquals("password=n3wSecret", set.body.readUtf8().trimEnd('&'))
        val login = server.takeRequest()
        assertEquals("/api/v2/signon/login", login.requestUrl!!.encodedPath())
        // Login uses the prefixed number as its identifier and, again, keeps the password out of
        // the query.
        assertEquals(listOf("919876543210", null), listOf("emailOrUserNameOrMobile", "password").map { login.requestUrl!!.queryParameter(it) })
        assertEquals("password=n3wSecret", login.body.readUtf8().trimEnd('&'))
        assertEquals("token-reset", AppPreferences.getServerToken())
    }
}
