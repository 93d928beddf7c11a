/*
 * Starts buying a pass paid on the checkout page from the pass page, then reads back what the page
 * started and what it sent. The pass's prices and coupon must reach both the checkout's
 * ToPurchaseModel extra and the payment-start request body. No active pass may be stored
 * afterwards.
 */
package com.dornerio.tbapp.payment

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.google.gson.Gson
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer

/**
 * Buying a pass that is paid on the checkout page: once the student is checked, the start of the payment is logged
 * with the pass's price after its coupon, and the checkout page opens for that pass, price and coupon. Nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
class PassCheckoutOpeningTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPassPaidOnTheCheckoutOpensItWithThePriceAfterItsCoupon() {
        // The students/me body gives a verified mobile and an unpaid student for the check made
        // before paying; the payment-start path answers only success.
        startLocalServer(server, mapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","mobileVerified":"9999999999","isPaidUser":false,"referral":{"id":"R1","coins":0}}}""",
            "/api/v1/initiate-payment" to """{"success":true}"""))
        // Puts the stored coupon code in a known state before the page is built, so a coupon
        // stored by another test does not carry over.
        AppPreferences.setCouponCode("")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val passes = Robolectric.buildActivity(PassesActivity::class.java, Intent(app, PassesActivity::class.java)).setup().get()
        // costBeforeDiscount 999 less the flat discount 200 gives cost 799. oldCost 1999 is a
        // separate figure, and each value must travel unchanged into the model.
        val pass = Gson().fromJson("""{"_id":"p1","title":"Pass 1 year","type":"globalPass","cost":799,"oldCost":1999,
            "isJuspayTrans":true,"costBeforeDiscount":999,"discountType":"flat","discountValue":200}""", TBPass::class.java)
        pass.couponCode = "SAVE200"

        idleUntil { System.currentTimeMillis() - passes.clickTime > 500 } // the buy guard drops taps within 500 ms of the page's start
        passes.startPayment(pass)
        // The checkout is started for a result, so the wait peeks at that queue without consuming
        // the entry the next line takes.
        idleUntil { shadowOf(passes).peekNextStartedActivityForResult() != null }

        val opened = shadowOf(passes).nextStartedActivityForResult
        assertEquals(AllPaymentsActivity::class.java.name, opened.intent.component!!.className)
        val model = opened.intent.getParcelableExtra<ToPurchaseModel>("to_purchase")!!
        assertEquals(listOf<Any?>("p1", 799, 999, 1999, "SAVE200", "globalPass"),
            listOf(model.productId, model.cost, model.costWithoutCoupon, model.oldCost, model.couponCode, model.productCategory))
        // Collects the recorded requests until a payment start is among them, then parses that
        // request's body as JSON.
        val started = JSONObject(requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v1/initiate-payment") } }
            .first { it.path!!.startsWith("/api/v1/initiate-payment") }.body.readUtf8())
        assertEquals(listOf<Any>("p1", "SAVE200", 799), listOf(started.getString("productId"), started.getString("couponCode"), started.getInt("cost")))
        assertFalse(AppPreferences.hasActiveTbPass())
    }
}
