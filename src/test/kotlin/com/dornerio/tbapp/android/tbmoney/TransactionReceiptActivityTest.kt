/*
 * Drives the payment receipt screen the way another screen opens it and checks the rows built from
 * the server's payment log. Each test serves a canned log, starts the receipt through its static
 * start call from a bare host activity, and builds a real receipt from the intent that call
 * recorded. It then waits for the list to fill and binds each row off-screen to read its texts.
 */
package com.dornerio.tbapp.android.tbmoney

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.startLocalServer

/**
 * The receipt of a payment, opened as the course screen's "view invoice" opens it: the server's
 * payment log shows as the paid amount after the coupon, the order id, the product and the totals.
 * (The Volley APIs keep the first server address of the process in a static final, which the
 * test points at its server.)
 */
@RunWith(RobolectricTestRunner::class)
class TransactionReceiptActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop() shuts
     * it down.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun texts(list: RecyclerView, position: Int, vararg ids: Int): List<String> {
        // Throws if the list has no adapter yet, so callers read rows only after waiting for the
        // row count.
        val adapter = list.adapter!!
        // Creates and binds a fresh holder for the position instead of reading an attached child,
        // so a row can be read whether or not the list laid it out on screen.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        return ids.map { holder.itemView.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun theReceiptShowsTheServersPaymentWithItsCoupon() {
        // The served cost of 1180 less the coupon's 180 gives the 1000 that the header, the
        // product row and the paid total are expected to show; the expected GST of 180.0 is 18 per
        // cent, the passGST served, of that 1000.
        startLocalServer(server, mapOf("/api/v2/payment/log" to """{"success":true,"data":{"_id":"T1","status":"success",
            "createdOn":"2026-01-05T10:00:00Z","cost":1180,
            "bundles":[{"name":"Pass 1 year","type":"globalPass","cost":1180,"tests":["a","b"],"isGroupPurchase":false,"quantity":1}],
            "gstData":{"passGST":18,"courseGST":12},"coupons":{"amount":180,"coupon_code":"SAVE"}}}"""))
        pointBaseApiAt(server)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransactionReceiptActivity.start(caller, "T1")
        // Pops the intent start() recorded on the host, so the receipt is built with the same
        // extras a real launch carries.
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(TransactionReceiptActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.reciept_recycler_view)
        // Rows appear only after the server answers: three here, the header, the one bundle and
        // the totals.
        idleUntil { list.adapter?.itemCount == 3 }

        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("Payment of 1000 received", "T1"), texts(list, 0, R.id.reciept_header_title, R.id.order_id))
        assertEquals(listOf("1. Pass 1 year", "₹ 1000.0"), texts(list, 1, R.id.product_name, R.id.order_amount))
        assertEquals(listOf("₹ 1180", "- ₹ 180", "₹ 1000", "₹ 180.0"),
            texts(list, 2, R.id.total_amount_text, R.id.coupon_amount_text, R.id.paid_amount_text, R.id.total_gst_amount_text))
        // Takes the first request the server recorded and checks its txn_id query parameter;
        // pairing the name with the value makes a failure message show what was compared.
        assertEquals("txn_id" to "T1", server.takeRequest().requestUrl!!.let { "txn_id" to it.queryParameter("txn_id") })
    }

    /** A payment log whose bundles come back empty still shows the payment and its totals. */
    @Test
    fun aReceiptWithNoBundlesShowsThePaymentAndItsTotals() {
        // With no bundles and no coupons, only the header and totals rows are expected, with total
        // and paid both at the cost of 500.
        startLocalServer(server, mapOf("/api/v2/payment/log" to """{"success":true,"data":{"_id":"T2","status":"success",
            "createdOn":"2026-01-05T10:00:00Z","cost":500,"bundles":[],"gstData":{"passGST":18,"courseGST":12}}}"""))
        pointBaseApiAt(server)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransactionReceiptActivity.start(caller, "T2")
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(TransactionReceiptActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.reciept_recycler_view)
        idleUntil { list.adapter?.itemCount == 2 }

        assertEquals(2, list.adapter?.itemCount)
        assertEquals(listOf("Payment of 500 received", "T2"), texts(list, 0, R.id.reciept_header_title, R.id.order_id))
        assertEquals(listOf("₹ 500", "₹ 500"), texts(list, 1, R.id.total_amount_text, R.id.paid_amount_text))
    }
}
