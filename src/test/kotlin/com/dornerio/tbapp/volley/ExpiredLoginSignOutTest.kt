/*
 * Answers every request with 401 and a token-expired body, then opens TransactionReceiptActivity
 * for transaction "T1" through its start helper. The receipt's intent is caught from a plain
 * caller activity and used to build the receipt screen. Once a next started activity appears, the
 * test checks the payment log request, the login intent with relogin set, that the receipt is
 * finishing, and that the stored token has been emptied.
 */
package com.dornerio.tbapp.volley

import android.app.Activity
import android.content.Intent
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.tbmoney.TransactionReceiptActivity
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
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
import testjobs.pointBaseApiAt
import testjobs.startLocalServer

/** An ordinary request that the server refuses with 401 (the login has expired) signs the student out: the token goes and the screen is taken to the login page with relogin set. */
@RunWith(RobolectricTestRunner::class)
class ExpiredLoginSignOutTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun a401OnTheReceiptSignsTheStudentOut() {
        startLocalServer(server, emptyMap())
        // Every path, whatever it is, gets the same 401 answer, including the receipt's own call.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Token expired"}""")
        }
        pointBaseApiAt(server)
        // Checked first, so the sign-out seen later can only come from the 401.
        assertTrue(AppPreferences.isLoggedIn())
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransactionReceiptActivity.start(caller, "T1")
        val receipt = Robolectric.buildActivity(TransactionReceiptActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        idleUntil { shadowOf(receipt).peekNextStartedActivity() != null }

        // The first request recorded is the receipt's payment log call.
        assertEquals("/api/v2/payment/log", server.takeRequest().requestUrl!!.encodedPath())
        val next: Intent? = shadowOf(receipt).nextStartedActivity
        assertEquals(LoginActivityV2::class.java.name, next?.component?.className)
        assertTrue(next!!.getBooleanExtra("relogin", false))
        assertTrue(receipt.isFinishing)
        // The token read back after the 401 must be empty, as the sign-out leaves it.
        assertEquals("", AppPreferences.getServerToken())
    }
}
