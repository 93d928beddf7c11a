/*
 * Opens the wallet screen with the extras the checkout gives it and waits for the OTP area to show
 * in place of the send-OTP area. It then checks the generate-OTP call the screen made.
 */
package com.dornerio.tbapp.payment.paytm

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.models.misc.TbPaymentObject
import com.dornerio.tbapp.payment.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The wallet screen, opened as the checkout opens it for the wallet: it shows the product and its
 * price, asks the server to send an OTP to the student's number and, once sent, asks for the OTP.
 */
@RunWith(RobolectricTestRunner::class)
class PaytmPaymentActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun openingTheWalletSendsAnOtpAndAsksForIt() {
        startLocalServer(server, mapOf("/api/v2/students/me/paytm/generateotp" to
            """{"success":true,"data":{"smsFormat":"","message":"OTP sent"}}"""))
        // The mobile extra is the number the screen must pass to the server, as the final
        // assertion checks against the recorded request.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaytmPaymentActivity::class.java)
            .putExtra("productName", "Pass 1 year").putExtra("mobile", "9999999999").putExtra("productPrice", 499)
            .putExtra("productDetails", TbPaymentObject().apply { transaction = "T1"; products = arrayOf("p1") })
        val screen = Robolectric.buildActivity(PaytmPaymentActivity::class.java, intent).setup().get()
        val otpArea = screen.findViewById<View>(R.id.otp_area)
        // The OTP area is awaited rather than asserted at once, since asking for the OTP follows
        // the server's answer that it was sent.
        idleUntil { otpArea.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, otpArea.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.send_otp_area).visibility)
        assertEquals("Pass 1 year", screen.findViewById<TextView>(R.id.product_name).text.toString())
        // Only the generate-OTP path is served, so the first recorded request is expected to be
        // that call; the mobile travels as a query parameter of the POST.
        val otp = server.takeRequest()
        assertEquals("POST /api/v2/students/me/paytm/generateotp" to "9999999999",
            "${otp.method} ${otp.requestUrl!!.encodedPath()}" to otp.requestUrl!!.queryParameter("mobile"))
    }
}
