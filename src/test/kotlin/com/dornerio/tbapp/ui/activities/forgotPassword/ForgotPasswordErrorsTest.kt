/*
 * Walks ForgotPasswordActivity through each refused input against a MockWebServer whose dispatcher
 * rejects every verification code but one. After each wrong input, the refused helper advances the
 * main looper's clock until the expected message appears among the window's texts. At the end, the
 * test drains every recorded request to show that no reset was sent and that the first request
 * came only after the valid number.
 */
package com.dornerio.tbapp.ui.activities.forgotPassword

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.login.R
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
import org.robolectric.shadows.ShadowDialog
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts
import java.time.Duration

/**
 * A forgotten password's wrong inputs: a short number is refused on the screen with no request; a
 * reset code the server rejects shows the server's reason and no password dialog; in the password
 * dialog a too-short password and two that differ are refused on the screen, with no reset sent.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordErrorsTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun wrongNumberCodeAndPasswordsAreRefused() {
        // Starts with no mapped answers because the dispatcher is replaced right away.
        val app = startLocalServer(server, emptyMap(), signedIn = false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // The verify path gets a 400 with a message unless the code is "551177". Every
                // other request, including a reset if one were sent, gets a success body.
                return if (url.encodedPath() == "/api/v2/signon/forgot-password/verify" && url.queryParameter("otp") != "551177")
                    MockResponse().setResponseCode(400).setBody("""{"success":false,"message":"Code does not match"}""")
                else MockResponse().setBody("""{"success":true,"message":"ok"}""")
            }
        }
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)

        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // Collects the texts in the whole window on every call, so a snackbar shown later is
        // included.
        val shown = { texts(activity.window.decorView) }
        // Each message is a snackbar queued behind the one before: the clock moves on until it shows.
        fun refused(message: String) {
            // Each poll moves the paused main looper's clock on by 500 ms before checking, which
            // lets queued snackbars time out and the next one show.
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); message in shown() }
            // On failure, the texts shown are put in the assertion message.
            assertTrue(shown().toString(), message in shown())
        }
        // Five digits are too few, so the screen refuses the number itself.
        activity.findViewById<EditText>(R.id.fp_mobil_number).setText("98765")
        activity.findViewById<Button>(R.id.fp_submit).performClick()
        refused(activity.getString(com.dornerio.tbapp.R.string.custom_note_wrong_mob_number))
        // Zero requests show the check happened on the screen.
        assertEquals(0, server.requestCount)

        activity.findViewById<EditText>(R.id.fp_mobil_number).setText("9876543210")
        activity.findViewById<Button>(R.id.fp_submit).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.edit_text_verification_code) != null }
        val verification = ShadowDialog.getLatestDialog()
        // A code other than "551177" gets the 400 answer.
        verification.findViewById<EditText>(R.id.edit_text_verification_code).setText("000000")
        verification.findViewById<Button>(R.id.button_submit_verification).performClick()
        refused("Code does not match")
        // The verification dialog stays open so the code can be typed again.
        assertTrue(verification.isShowing)
        // Checks every dialog shown so far, not just the latest, so no password dialog opened at
        // any point.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<EditText>(R.id.edit_password1) != null })

        verification.findViewById<EditText>(R.id.edit_text_verification_code).setText("551177")
        verification.findViewById<Button>(R.id.button_submit_verification).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.edit_password1) != null }
        val reset = ShadowDialog.getLatestDialog()
        // A three-character password is refused as too short.
        reset.findViewById<EditText>(R.id.edit_password1).setText("abc")
        reset.findViewById<EditText>(R.id.edit_password2).setText("abc")
        reset.findViewById<Button>(R.id.button_submit_verification).performClick()
        refused(activity.getString(com.dornerio.tbapp.R.string.password_too_short))
        reset.findViewById<EditText>(R.id.edit_password1).setText("n3wSecret")
        // The two passwords differ only in their last character.
        reset.findViewById<EditText>(R.id.edit_password2).setText("n3wSecrex")
        reset.findViewById<Button>(R.id.button_submit_verification).performClick()
        refused(activity.getString(com.dornerio.tbapp.R.string.passwords_do_not_match))

        // requestCount counts every request received, so this drains them all in arrival order.
        val paths = List(server.requestCount) { server.takeRequest().requestUrl!!.encodedPath() }
        assertTrue(paths.toString(), "/api/v2/signon/forgot-password/reset" !in paths)
        // The first request is the reset-code request made after the valid number, which confirms
        // the short number sent nothing.
        assertEquals("/api/v2/signon/forgot-password", paths.first())
    }
}
