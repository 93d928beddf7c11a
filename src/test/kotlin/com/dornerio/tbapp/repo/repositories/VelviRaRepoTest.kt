/*
 * Checks the page built for a bought course from a local server's coupons reply. Before each test,
 * setup saves a student and points the API endpoint at the server. The test then queues one reply
 * and builds the page for course c1. It checks the course's info item first, one coupon list with
 * SAVE10, and the request's path.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.models.course.ClassProperties
import com.dornerio.tbapp.models.course.ClassType
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Data
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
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
 * The selling page of a bought course, with the coupons the server offers for it.
 */
@RunWith(RobolectricTestRunner::class)
class VelviRaRepoTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Marks the test app as debuggable before the holders and preferences below are set up
        // from it.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // server.url("") ends with a slash, and trimming it leaves the stored endpoint ending at
        // the port.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        // Reset only once the endpoint points at the local server.
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBoughtCoursePageListsItsCoupons() {
        // MockWebServer serves queued replies in order whatever the path, so this one reply
        // answers the first request; its path is checked at the end.
        server.enqueue(MockResponse().setBody("""{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"coupons":[{"code":"SAVE10","discountValue":10,"expiresOn":"2026-02-01T00:00:00Z"}]}}"""))
        val course = CourseResponse(
            data = Data(
                product = Product(
                    id = "c1",
                    titles = "Course one",
                    isFree = true,
                    classProperties = ClassProperties(classType = ClassType(type = "Self Paced", courseDuration = 86_400_000_000_000L))
                )
            )
        )

        val page = runBlocking { VelviRaRepo().getCouponResponse("c1", course) }

        // The cast throws if the first item is of another type.
        val info = page.itemList.first() as VelviRaInfo
        assertEquals("Course one", info.title)
        assertEquals("1", info.liveTag)
        // single() fails on zero or on more than one coupon list.
        val coupons = page.itemList.filterIsInstance<DynamicCouponList>().single()
        assertEquals("SAVE10", coupons.couponList.single().code)
        // takeRequest returns the first recorded request; its path includes the query, so
        // startsWith lets more parameters follow prodIds=c1.
        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/api/v2/student-coupons?prodIds=c1"))
    }
}
