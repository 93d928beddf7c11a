package app.payment

import allpayments.viewmodel.AllPaymentsViewModel
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.juspay.services.HyperServices
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer

/**
 * The checkout page with a coupon applied: it shows the coupon, the discount and the price after it; picking a bank
 * creates the product order with the coupon and the chosen partner, hands that order to the payment SDK, and the
 * SDK's unpaid answer shows the payment error sheet and posts the order's status (the purchase stays unpaid).
 */
@RunWith(RobolectricTestRunner::class)
class AllPaymentFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** The payment SDK as a device runs it (answers on the main thread later), that never takes a payment. */
    private class UnpaidSdk : HyperServices(null, null) {
        lateinit var callback: HyperPaymentsCallbackAdapter
        val processed = mutableListOf<JSONObject>()
        private fun answer(json: String) = Handler(Looper.getMainLooper()).post { callback.onEvent(JSONObject(json), null) }
        override fun isInitialised() = true
        override fun initiate(payload: JSONObject, callback: HyperPaymentsCallbackAdapter) {
            this.callback = callback
            answer("""{"event":"initiate_result","error":false}""")
        }
        override fun process(payload: JSONObject) {
            processed += payload
            val request = payload.getJSONObject("payload")
            if (request.getString("action") == "nbTxn") answer("""{"event":"process_result","error":true,"errorMessage":"declined",
                "payload":{"action":"nbTxn","orderId":"${request.getString("orderId")}","status":"AUTHORIZATION_FAILED"}}""")
        }
    }

    @Test
    fun aBankPickedWithACouponOrdersWithTheCouponAndAnUnpaidAnswerShowsTheError() {
        val token = """"juspay":{"client_auth_token_expiry":"2099-01-01T00:00:00Z","client_auth_token":"tok"}"""
        startLocalServer(server, mapOf(
            "/api/v2/payments/juspay/auth" to """{"success":true,"curTime":"","message":"","data":{"sid":"s1","juspayCustId":"cust1",$token}}""",
            "/api/v2/payments/partners/" to """{"success":true,"curTime":"","message":"","data":{"sequence":["netbanking"],
                "paymentPartner":{"netbanking":{"bankOne":{"paymentMethod":"NB_ONE"}}},"netbanking":{"paymentUi":"netbanking",
                "title":"Net banking","uiLayout":"vertical","items":[{"ppid":"bankOne","img":"","title":"Bank one","shortTitle":"One"}]}}}""",
            "/api/v2/payments/product-order" to """{"success":true,"curTime":"","message":"","data":{"id":"jp1","order_id":"o1",
                "customer_id":"cust1","sid":"s1","currency":"INR","amount":799,$token}}""",
            "/api/v2/payments/status" to """{"success":true,"curTime":"","message":"","data":{"status":"AUTHORIZATION_FAILED","transaction":"t1","firsttimepaid":false}}"""))
        val model = ToPurchaseModel(799, 999, "Course one year", "c1", "course", null, null, null, null, couponCode = "SAVE200",
            productCategory = "selectCourse", costWithoutCoupon = 999)
        val sdk = UnpaidSdk()
        val controller = Robolectric.buildActivity(AllPaymentsActivity::class.java,
            AllPaymentsActivity.newIntent(ApplicationProvider.getApplicationContext(), model))
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = AllPaymentsViewModel(AllPaymentsRepo(), sdk) as T
        }).get(AllPaymentsViewModel::class.java)
        val screen = controller.setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        fun bank() = allViews(screen.findViewById(R.id.recyclerView)).filterIsInstance<TextView>().firstOrNull { it.text == "Bank one" }
        idleUntil { bank() != null && sdk.processed.size >= 2 }

        assertEquals(listOf("₹ 799", "SAVE200", "- ₹  200", "₹ 799"), listOf(text(R.id.price), text(R.id.couponCodeTv), text(R.id.discountTv), text(R.id.finalPrice)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.couponAppliedGroup).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's tap guard counts from the clock's start
        generateSequence<View>(bank()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val order = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/product-order") } }
            .first { it.path!!.startsWith("/api/v2/payments/product-order") }.body.readUtf8().split("&")
        assertTrue(order.toString(), order.containsAll(listOf("productId=c1", "productType=course", "coupon=SAVE200", "ppid=bankOne")))
        idleUntil { screen.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet") != null }
        val txn = sdk.processed.last().getJSONObject("payload")
        assertEquals(listOf("nbTxn", "o1", "NB_ONE"), listOf(txn.getString("action"), txn.getString("orderId"), txn.getString("paymentMethod")))
        assertTrue(screen.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet")!!.isAdded)
        val status = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/status") } }
        assertTrue(status.last().path, status.last().path!!.contains("orderId=o1"))
        assertFalse(screen.isFinishing)
    }
}
