package com.dornerio.tbapp.android.tbmoney

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.rowTexts
import testjobs.startLocalServer

/**
 * The list of the student's transactions (no screen of the app starts it; it is opened as the
 * manifest names it): each of the server's transactions shows its order id, what was bought, its
 * status and its date.
 */
@RunWith(RobolectricTestRunner::class)
class AllTransactionsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theServersTransactionsAreListed() {
        startLocalServer(server, mapOf("/api/v2/students/me/transactions" to """{"success":true,"data":{"transactions":[
            {"txn_id":"T1","status":"success","createdOn":"2026-01-05T10:00:00Z","bundles":[{"name":"Pass 1 year"}]},
            {"txn_id":"T2","status":"failed","createdOn":"2026-01-06T10:00:00Z","bundles":[{"name":"Maths"},{"name":"Physics"}]}]}}"""))
        pointBaseApiAt(server)
        val activity = Robolectric.buildActivity(AllTransactionsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.transactions_recycler_view)
        idleUntil { list.adapter?.itemCount == 2 }

        // Each row reads what was bought first, then its order id, status and date.
        assertEquals(listOf("Pass 1 year", "T1", "Payment success", "Jan 05, 2026", "Maths, Physics", "T2", "Payment failed", "Jan 06, 2026"), rowTexts(list))
    }
}
