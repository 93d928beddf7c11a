package com.dornerio.tbapp.orderSummary

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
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
 * The order summary of a transaction, opened as a transaction's card opens it: the
 * server's payment log shows the product with its price before GST, the applied coupon and the
 * amount paid.
 */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theOrderShowsTheServersProductPriceAndCoupon() {
        startLocalServer(server, mapOf("/api/v2/payment/log" to """{"success":true,"data":{"cost":1180,"status":"success",
            "bundles":[{"name":"Pass 1 year","cost":1180,"type":"TBPass"}],
            "coupons":{"couponCode":"SAVE","amount":180},"gstData":{"passGST":18,"courseGST":12}}}"""))
        // As a transaction's card opens it (TransactionViewHolder.openOrderSummary).
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderSummaryActivity::class.java).putExtra("transId", "T1")
        val screen = Robolectric.buildActivity(OrderSummaryActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.order_summary_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // One row (the order, paid): its products' list, coupon, GST and amount paid.
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val order = list.getChildAt(0)
        fun text(id: Int) = order.findViewById<TextView>(id).text.toString()
        val products = order.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(1, products.adapter!!.itemCount)
        assertEquals(listOf("1. Pass 1 year", "₹ 1000.0"),
            listOf(R.id.product_name_tv, R.id.product_price_tv).map { products.getChildAt(0).findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("SAVE", "- ₹ 180.0", "₹ 180.0", "₹ 1000.0"),
            listOf(R.id.coupon_applied_tv, R.id.coupon_amount_text, R.id.total_gst_amount_text, R.id.paid_amount_text).map(::text))
        // The screen's toolbar names it.
        assertEquals("Order summary", screen.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val log = List(server.requestCount) { server.takeRequest().requestUrl!! }.first { it.encodedPath() == "/api/v2/payment/log" }
        assertEquals("T1", log.queryParameter("txn_id"))
    }

    @Test
    fun afterAServerErrorRetryShowsTheOrder() {
        // The payment log is not served at first: the order's request fails.
        val answers = mutableMapOf<String, String>()
        startLocalServer(server, answers)
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderSummaryActivity::class.java).putExtra("transId", "T1")
        val screen = Robolectric.buildActivity(OrderSummaryActivity::class.java, intent).setup().get()
        val error = screen.findViewById<View>(R.id.empty_state_error_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The server-error state's retry asks again, and the order is shown.
        answers["/api/v2/payment/log"] = """{"success":true,"data":{"cost":1180,"status":"success","bundles":[{"name":"Pass 1 year","cost":1180,"type":"TBPass"}],
            "coupons":{"couponCode":"SAVE","amount":180},"gstData":{"passGST":18,"courseGST":12}}}"""
        error.findViewById<View>(R.id.retry).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.order_summary_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, error.visibility)
    }
}
