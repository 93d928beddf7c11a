/*
 * Tests OrderSummaryRepo.getOrderDetail, a suspend call that takes an id, fetches the order's log
 * from the local server and returns the summary rows. The repository is built with the app's
 * resources. The log helper builds one order body with a chosen status, so tests vary only the
 * status. Setup stores a student, makes the server the API endpoint and resets ApiClient.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * The summary of an order whose payment failed adds the "any concern?" row (the paid order's
 * price, coupon and GST are checked through its screen in OrderSummaryActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryRepoTest {
    private val server = MockWebServer()
    /**
     * Set in start, because the test passes its resources to the repository.
     */
    private lateinit var app: Application

    @Before
    fun start() {
        app = ApplicationProvider.getApplicationContext()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * The same bundle, coupon and GST data for every status; only the status string is filled in.
     */
    private fun log(status: String) = """{"success":true,"data":{"cost":1180,"finalCost":0,"status":"$status",
        "bundles":[{"name":"Pass 1 year","cost":1180,"gst":0,"type":"TBPass"}],
        "coupons":{"couponCode":"SAVE","amount":180},
        "gstData":{"passGST":18,"courseGST":12,"gstAmount":0,"gst":0}}}"""

    @Test
    fun aFailedPaymentAddsTheConcernRow() {
        server.enqueue(MockResponse().setBody(log("failed")))

        // runBlocking drives the suspend call; T2 is passed as the order id.
        val items = runBlocking { OrderSummaryRepo(app.resources).getOrderDetail("T2") }

        // Exactly two rows, with the concern row in second place.
        assertEquals(2, items.size)
        assertTrue(items[1] is OrderConcern)
    }
}
