package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.passes.TBPass
import com.google.gson.Gson
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * Buying a pass up to the payment step: the student is checked, the order is logged for the pass
 * with its coupon and the page it was bought from, and the checkout gets the order with the pass.
 * Nothing is paid yet, so no success is shown and no pass is reloaded.
 */
@RunWith(RobolectricTestRunner::class)
class BasePaymentViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun buyingAPassOpensTheCheckoutForItsOrderAndUnlocksNothing() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"passExpiry":"2027-01-01T00:00:00Z"}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","mobileVerified":"9999999999","isPaidUser":false,"referral":{"id":"R1","coins":0}}}""",
            "/api/v1/initiate-payment" to """{"success":true}""",
            "/api/v2/payment/log" to """{"success":true,"data":{"transaction":"T1","productId":"p1","isFree":false,
                "razorpayClientParams":{"key":"k1","order_id":"o1","amount":99900,"name":"Pass 1 year"}}}"""))
        val pass = Gson().fromJson("""{"_id":"p1","title":"Pass 1 year","type":"globalPass","cost":999,"oldCost":1999}""", TBPass::class.java)
        pass.couponCode = "SAVE"
        pass.itemId = "e1"
        pass.itemType = "targetPage"
        val viewModel = PaymentViewModelFactory(app).create(BasePaymentViewModel::class.java)

        viewModel.processPurchase(pass)
        idleUntil { viewModel.paymentResponseLiveData.value != null || viewModel.failureLiveData.value != null || viewModel.errorLiveData.value != null }

        val order = viewModel.paymentResponseLiveData.value!!
        assertSame(pass, order.tbPass)
        assertEquals("o1" to 99900, order.razorpayClientParams.order_id to order.razorpayClientParams.amount)
        assertNull(viewModel.successLiveData.value)
        val paths = List(server.requestCount) { server.takeRequest().requestUrl!! }
        val log = paths.single { it.encodedPath() == "/api/v2/payment/log" }
        assertEquals(listOf("p1", "SAVE", "e1", "targetPage"), listOf("products", "coupon", "itemId", "itemType").map { log.queryParameter(it) })
        assertFalse(paths.toString(), paths.any { it.encodedPath().endsWith("pass-details") || it.encodedPath().endsWith("razorpay") })
    }
}
