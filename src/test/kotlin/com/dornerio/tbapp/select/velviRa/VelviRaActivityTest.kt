package com.dornerio.tbapp.select.velviRa

import android.app.Activity
import android.widget.TextView
import com.dornerio.tbapp.ui.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** A course's selling page, opened from a course card: the server's course gives its name and price. */
@RunWith(RobolectricTestRunner::class)
class VelviRaActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCoursePageShowsTheCoursesNameAndPrice() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/classes/request-callback/c1" to """{"success":true,"data":{"requested":[]}}""",
            "/api/v2.2/classes/c1/demo" to """{"success":true}""",
            "/api/v1/products/c1/scholarship" to """{"success":true}""",
            "/api/v2/student-coupons" to """{"success":true,"data":{"coupons":[]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"isPurchased":false,
               "product":{"_id":"c1","titles":"Algebra Course","cost":3999,"oldCost":4999,"isFree":false,"quantity":100,"numPurchased":10,"costUpfront":true,
               "classProperties":{"classType":{"type":"Live","classFrom":"2026-02-01T00:00:00Z","classTill":"2026-05-01T00:00:00Z"}}}}}"""))
        // As a course card does: the starter, then the intent it started.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        VelviRaActivity.startCourse(home, "c1", fromScreen = "Home")
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val page = activity.fragment
        fun text(id: Int) = page.view?.findViewById<TextView>(id)?.text?.toString().orEmpty()
        idleUntil { text(R.id.toolbar_title_tv).isNotEmpty() && text(R.id.new_cost_tv).isNotEmpty() }

        assertEquals("Algebra Course", text(R.id.toolbar_title_tv))
        assertEquals(listOf("₹3999", "₹ 4999", "20% OFF"), listOf(text(R.id.new_cost_tv), text(R.id.old_cost_tv), text(R.id.percent_of_tv)))
    }
}
