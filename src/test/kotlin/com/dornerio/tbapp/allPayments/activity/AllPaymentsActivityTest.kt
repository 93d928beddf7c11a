package com.dornerio.tbapp.allPayments.activity

import allpayments.viewmodel.AllPaymentsViewModel
import android.os.Looper
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap

/**
 * The checkout page, opened as a paying screen opens it (AllPaymentsActivity.newIntent): it shows the product,
 * its price and old price, the server's payment choices in order and each choice's partner rows: a vertical list
 * and a thumb row cut to their visible count with a "more" item, and a share-payment card's rows. With the payment
 * SDK's stand-in up, a picked bank is declined (the failure sheet, no product granted), and on a phone-sized screen
 * the page stays at its top while its replies come in.
 */
@RunWith(RobolectricTestRunner::class)
class AllPaymentsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    @Test
    fun theCheckoutShowsTheProductItsPriceAndThePaymentChoices() {
        fun medium(ui: String, layout: String, ppids: List<String>) = """{"paymentUi":"$ui","title":"$ui title","uiLayout":"$layout","items":[${
            ppids.joinToString(",") { """{"ppid":"$it","img":"","title":"$it","shortTitle":"$it","description":"$it details"}""" }}]}"""
        val banks = listOf("bankOne", "bankTwo", "bankThree", "bankFour")
        val wallets = (1..5).map { "wallet$it" }
        startLocalServer(server, mapOf("/api/v2/payments/juspay/auth" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"",
            "data":{"sid":"s1","juspayCustId":"cust1","juspay":{"client_auth_token_expiry":"2026-01-02T00:00:00Z","client_auth_token":"tok"}}}""",
            "/api/v2/payments/partners/" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":{
            "sequence":["upi","netbanking","wallet","sharePayment"],"paymentPartner":{"upi":{"gpay":{"payWithApp":"com.pay.one"}},"netbanking":{${banks.joinToString(",") { """"$it":{"paymentMethod":"NB_$it"}""" }}},
            "wallet":{${wallets.joinToString(",") { """"$it":{"paymentMethod":"W_$it","shouldLink":false}""" }}}},
            "upi":${medium("upi", "list", listOf("gpay"))},"netbanking":${medium("netbanking", "vertical", banks)},
            "wallet":${medium("wallet", "thumb", wallets)},"sharePayment":${medium("sharePayment", "vertical", listOf("link"))}}}"""))
        val model = ToPurchaseModel(799, 1999, "Course one year", "c1", "course", null, null, null, null,
            productCategory = "selectCourse", costWithoutCoupon = 799)
        val screen = Robolectric.buildActivity(AllPaymentsActivity::class.java,
            AllPaymentsActivity.newIntent(ApplicationProvider.getApplicationContext(), model)).setup().get()
        val choices = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The choices' cards stack one under another, taller than the test's screen: the list is laid out as tall as they
        // are, as a student scrolling it sees each in turn.
        fun partners() = choices.also { it.measure(exactly(1080), exactly(6000)); it.layout(0, 0, 1080, 6000) }.let { allViews(it) }
            .filterIsInstance<RecyclerView>().filter { it.id == R.id.recycler_inner }
            .map { rowTexts(it).filter { text -> text.isNotEmpty() } }.filter { it.isNotEmpty() }.toList()
        idleUntil { partners().size == 3 }

        assertEquals("Course one year", screen.findViewById<TextView>(R.id.productTitle).text.toString())
        assertEquals("₹ 799" to "1999", screen.findViewById<TextView>(R.id.price).text.toString() to
            screen.findViewById<TextView>(R.id.oldPrice).text.toString())
        assertEquals(listOf("upi title", "netbanking title", "wallet title", "sharePayment title"),
            rowTexts(choices).filter { it.endsWith(" title") })
        assertEquals(listOf(banks.take(3).flatMap { listOf(it, "$it details", "Pay now") } + "View more", wallets.take(4) + "More", listOf("link details", "link")), partners())
        assertFalse(screen.isFinishing)
    }

    private val token = """"juspay":{"client_auth_token_expiry":"2099-01-01T00:00:00Z","client_auth_token":"tok"}"""

    /** Opens the checkout of a course as a paying screen does, the server offering UPI apps and then one bank. */
    private fun openUpiAndBankCheckout(): AllPaymentsActivity {
        startLocalServer(server, mapOf("/api/v2/payments/juspay/auth" to """{"success":true,"curTime":"","message":"","data":{"sid":"s1","juspayCustId":"cust1",$token}}""",
            "/api/v2/payments/partners/" to """{"success":true,"curTime":"","message":"","data":{"sequence":["upi","netbanking"],
            "paymentPartner":{"upi":{"gpay":{"payWithApp":"com.pay.one","displayNote":"Course"}},"netbanking":{"bankOne":{"paymentMethod":"NB_ONE"}}},
            "upi":{"paymentUi":"upi","title":"UPI apps","uiLayout":"list","items":[{"ppid":"gpay","img":"","title":"Pay One","shortTitle":"One"}]},
            "netbanking":{"paymentUi":"netbanking","title":"Net banking","uiLayout":"vertical","items":[{"ppid":"bankOne","img":"","title":"Bank one","shortTitle":"One"}]}}}""",
            "/api/v2/payments/product-order" to """{"success":true,"curTime":"","message":"","data":{"id":"jp1","order_id":"o1",
                "customer_id":"cust1","sid":"s1","currency":"INR","amount":799,$token}}""",
            "/api/v2/payments/status" to """{"success":true,"curTime":"","message":"","data":{"status":"AUTHORIZATION_FAILED","transaction":"t1","firsttimepaid":false}}"""))
        val model = ToPurchaseModel(799, 999, "Course one year", "c1", "course", null, null, null, null,
            productCategory = "selectCourse", costWithoutCoupon = 799)
        val screen = Robolectric.buildActivity(AllPaymentsActivity::class.java,
            AllPaymentsActivity.newIntent(ApplicationProvider.getApplicationContext(), model)).setup().get()
        idleUntil { shownViewReading("Bank one") != null }
        return screen
    }

    /** The payment SDK comes up and answers: a picked bank orders the course, the SDK declines the payment, and the app's own failure path runs (no product granted). */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPickedBankIsDeclinedAndTheFailureOffersARetry() {
        val screen = openUpiAndBankCheckout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the rows' tap guards count from the clock's start

        tap("Bank one")
        idleUntil { shownViewReading("Transaction failed") != null }
        assertTrue(shownViewReading("Retry") != null)
        val taken = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/status") } }
        assertTrue(taken.first { it.path!!.startsWith("/api/v2/payments/product-order") }.body.readUtf8().contains("ppid=bankOne"))
        assertTrue(taken.first { it.path!!.startsWith("/api/v2/payments/status") }.path!!.contains("orderId=o1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
    }

    /** Once the payment choices and the SDK's UPI apps (none here) are in, the checkout still stands at its top on a phone-sized screen: net banking and its bank in the window. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theCheckoutStaysAtItsTopOnceItsChoicesAreIn() {
        val screen = openUpiAndBankCheckout()
        val payments = ViewModelProvider(screen).get(AllPaymentsViewModel::class.java)
        idleUntil { payments.orderLiveData.value is RequestResult.Success<*> }
        assertTrue(payments.orderLiveData.value is RequestResult.Success<*>)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        fun top(text: String) = IntArray(2).also { shownViewReading(text)!!.getLocationOnScreen(it) }[1]
        assertTrue("Net banking at ${top("Net banking")}", top("Net banking") >= 0)
        assertTrue("Bank one at ${top("Bank one")}", top("Bank one") >= 0)
        assertEquals(0, allViews(screen.window.decorView).filterIsInstance<ScrollView>().first().scrollY)
    }
}
