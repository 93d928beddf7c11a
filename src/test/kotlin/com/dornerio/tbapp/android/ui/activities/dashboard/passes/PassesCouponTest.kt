package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.payment.BasePaymentViewModel
import com.dornerio.tbapp.payment.PaymentViewModelFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A coupon on the passes page: the coupon row's apply asks for a code; a code the server refuses
 * is told as invalid and leaves the prices, an accepted one shows the pass's price after it and the
 * buy button orders the pass with it (nothing is paid), and taking it off brings the old price
 * back; a later code that fits none of the passes is told as not applicable.
 */
@RunWith(RobolectricTestRunner::class)
class PassesCouponTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRefusedCouponKeepsThePriceAndAnAcceptedOneLowersItTillRemoved() {
        val day = 86_400_000L
        val offers = """"offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}"""
        startLocalServer(server, mapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","mobileVerified":"9999999999","isPaidUser":false,"referral":{"id":"R1","coins":0}}}""",
            "/api/v2/payment/log" to """{"success":true,"data":{"transaction":"T1","productId":"p1","isFree":false,
                "razorpayClientParams":{"key":"k1","order_id":"o1","amount":79900,"name":"Pass 1 year"}}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[
                {"_id":"p1","title":"Pass 1 year","type":"globalPass","validity":${365 * day},"durationDesc":"12 months","cost":999,"oldCost":1999,$offers}]}}"""))
        val base = server.dispatcher
        val orders = mutableListOf<okhttp3.HttpUrl>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/api/v2/payment/log") -> base.dispatch(request).also { orders += request.requestUrl!! }
                request.path!!.contains("coupon=OLD") -> MockResponse().setResponseCode(400)
                    .setBody("""{"success":false,"message":"Coupon expired"}""")
                request.path!!.contains("coupon=SAVE") -> MockResponse().setBody("""{"success":true,"couponCode":"SAVE",
                    "data":{"couponData":[{"id":"p1","cost":799,"oldCost":1999}],"couponMetaInfo":{"couponDesc":"Flat 200 off"}}}""")
                request.path!!.contains("coupon=OTHER") -> MockResponse().setBody("""{"success":true,"couponCode":"OTHER",
                    "data":{"couponData":[{"id":"p9","cost":99,"oldCost":199}],"couponMetaInfo":{"couponDesc":"Flat 100 off"}}}""")
                else -> base.dispatch(request)
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PassesActivity::class.java)
        val screen = Robolectric.buildActivity(PassesActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.tb_pass_container_rv)
        // The pass cards stack taller than the test's screen: the list is laid out as tall as its rows before it is read or tapped.
        fun laidOut() = list.also { it.measure(0, 0); it.layout(0, 0, 1080, 6000) }
        fun shown(): List<String> = texts(laidOut())
        idleUntil { shown().contains("₹999") }

        fun apply(code: String) {
            laidOut().findViewById<View>(R.id.more_offer_tv).performClick()
            val dialog = ShadowDialog.getLatestDialog() as Dialog
            dialog.findViewById<EditText>(R.id.redeem_coupon_code_et).setText(code)
            dialog.findViewById<View>(R.id.coupon_code_button).performClick()
        }
        apply("OLD")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Invalid coupon code" }
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast())
        assertTrue(shown().contains("₹999"))

        apply("SAVE")
        idleUntil { shown().contains("₹799") }
        assertFalse(shown().toString(), shown().contains("₹999"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Buying now orders the pass with the coupon (and unlocks nothing: the order is not paid).
        screen.clickTime -= 1_000 // the tap comes a second after the screen opened (startPayment ignores earlier taps)
        laidOut().findViewById<View>(R.id.buy_pass_tv).performClick()
        idleUntil { orders.isNotEmpty() }
        assertEquals(listOf("p1", "SAVE"), listOf("products", "coupon").map { orders.single().queryParameter(it) })
        assertNull(ViewModelProvider(screen, PaymentViewModelFactory(screen)).get(BasePaymentViewModel::class.java).successLiveData.value)

        laidOut().findViewById<View>(R.id.coupon_code_remove_tv).performClick()
        idleUntil { shown().contains("₹999") }
        assertFalse(shown().contains("₹799"))

        // A code for none of these passes, after the first was taken off, is told as not applicable.
        apply("OTHER")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Coupon Code is not applicable" }
        assertEquals("Coupon Code is not applicable", ShadowToast.getTextOfLatestToast())
        assertTrue(shown().contains("₹999"))
    }
}
