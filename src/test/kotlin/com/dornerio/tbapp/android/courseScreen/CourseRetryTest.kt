/*
 * Starts the course page with the product missing from the served answers, so the first load
 * fails. The error container then shows while the pager is gone. The test adds the product to the
 * same mutable map, taps retry, and checks that the price appears and the two views swap back.
 */
package com.dornerio.tbapp.android.courseScreen

import android.app.Activity
import android.view.View
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** A course page whose course fails to load shows its error state, and its retry loads the course. */
@RunWith(RobolectricTestRunner::class)
class CourseRetryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedCoursePageShowsItsErrorAndRetryLoadsIt() {
        // Kept mutable and passed to startLocalServer as it is; the test relies on a later put
        // being served.
        val answers = mutableMapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""")
        startLocalServer(server, answers) // the course itself is refused (404) until it is added below
        AppPreferences.setPrefLanguage("en")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.startWithPosition(host, "Maths", "c1", false, 0, "")
        val screen = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val error = screen.findViewById<View>(R.id.empty_state_error_container)
        // Waits for the failed first load to reveal the error container.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        // While the error shows, the course pager is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.courseViewPager).visibility)

        // Added only after the error state has been seen, so the first load cannot succeed.
        answers["/api/v2_1/products/c1"] = """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"hasPurchased":false,"product":{"_id":"c1",
            "titles":"Maths Course","cost":499,"oldCost":999,"quantity":-1,"availTill":"2027-12-10T10:00:00Z",
            "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-12-01T10:00:00Z","classTill":"2027-06-01T10:00:00Z",
            "lastEnrollmentDate":"2027-01-01T10:00:00Z"}}}}}"""
        // The retry button is looked up inside the error container.
        error.findViewById<View>(R.id.retry).performClick()
        idleUntil { "\u20B9499" in texts(screen.window.decorView) }
        assertTrue("\u20B9499" in texts(screen.window.decorView))
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.courseViewPager).visibility)
    }
}
