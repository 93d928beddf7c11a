/*
 * Tests CouponRepo against a local MockWebServer, set up with a stored student and the server as
 * the API endpoint. An accepted coupon is read back through couponCodeDetails.couponData, and the
 * query carries the code, client, the two item kinds and the item id. A 400 reply surfaces as a
 * retrofit HttpException. mapCouponError turns it into an error holding the server's message,
 * gives null for a 400 whose body reports success, and hands any other exception back unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.Gson
import java.io.IOException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import video.player.AppContextHolder

/**
 * Applying a coupon at checkout: the code goes to the server for one product, and a refusal comes back
 * as the server's own reason.
 */
@RunWith(RobolectricTestRunner::class)
class CouponRepoTest {
    /**
     * A fresh server for each test instance, shut down in stop.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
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

    @Test
    fun anAcceptedCouponBringsTheDiscountedPrice() {
        // The code sits at top level and the priced items under data.couponData; the assert reads
        // them back through couponCodeDetails.
        server.enqueue(MockResponse().setBody("""{"success":true,"couponCode":"SAVE10","data":{"couponData":[{"id":"p1","cost":900,"oldCost":1000}]}}"""))

        // applyCoupon returns a nullable value, hence the !!. The two "pass" arguments appear as
        // for and itemType in the query.
        val reply = CouponRepo().applyCoupon("SAVE10", "pass", "pass", "p1")!!.blockingGet()

        assertEquals(900, reply.couponCodeDetails.couponData.single().cost)
        val path = server.takeRequest().path!!
        // startsWith leaves room for any parameters after itemId.
        assertTrue(path, path.startsWith("/api/v2.1/students/coupon?coupon=SAVE10&client=android&for=pass&itemType=pass&itemId=p1"))
    }

    @Test
    fun aRefusedCouponGivesTheServersReason() {
        // Two 400 replies are queued and used in order, one per applyCoupon call. The first
        // carries a failure message; the second claims success with no message.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"success":false,"message":"Coupon expired"}"""))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"success":true}"""))
        val repo = CouponRepo()

        // runCatching keeps the thrown error, or null if the call returned, so both outcomes can
        // be checked afterwards.
        val refused = runCatching { repo.applyCoupon("OLD", "pass", "pass", "p1")!!.blockingGet() }.exceptionOrNull()
        val accepted = runCatching { repo.applyCoupon("OK", "pass", "pass", "p1")!!.blockingGet() }.exceptionOrNull()

        assertTrue(refused is HttpException)
        assertEquals("Coupon expired", repo.mapCouponError(refused)?.message)
        // The second refusal maps to null because its body gives no failure reason.
        assertNull(repo.mapCouponError(accepted))
        // An exception that is not an HttpException comes back as the very same instance, which
        // assertSame checks by identity.
        val offline = IOException("offline")
        assertSame(offline, repo.mapCouponError(offline))
    }
}
