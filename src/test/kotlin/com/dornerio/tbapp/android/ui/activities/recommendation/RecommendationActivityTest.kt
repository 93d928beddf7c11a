/*
 * Opens the recommendations screen through its start helper from a bare host and checks the two
 * outcomes of its request to the test's recommend route. When a reply is served, the list shows
 * the recommended course's title. When no route is served, the failed load shows a snackbar and
 * hides the progress container. Each test waits on the main looper for its result before it
 * asserts anything.
 */
package com.dornerio.tbapp.android.ui.activities.recommendation

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.SnackbarContentLayout
import androidx.recyclerview.widget.RecyclerView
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
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** The recommendations after a test, opened through the screen's start helper: the recommended courses the server sends. */
@RunWith(RobolectricTestRunner::class)
class RecommendationActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheRecommendedCourses() {
        // The path carries the test id t1 that the start param passes. The single class, Algebra,
        // is the only recommendation served.
        startLocalServer(server, mapOf("/api/v1/tests/t1/recommend" to
            """{"success":true,"message":"","curTime":"2026-01-01T00:00:00Z","data":{"items":{"classes":[{"_id":"c1","titles":"Algebra","courseLogo":"","availTill":"2030-01-01T00:00:00Z","purchaseInfo":[],"classProperties":{"classType":{"classFrom":"2030-01-01T00:00:00Z","classTill":"2030-06-01T00:00:00Z","lastEnrollmentDate":"2030-01-01T00:00:00Z","type":"live"}},"classInfo":{}}]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The param holds the test id and the kind of recommendation; the screen is then built
        // from the intent the host recorded.
        RecommendationActivity.start(host, RecommendationActivity.RecommendationStartParam("t1", "courses"))
        val screen = Robolectric.buildActivity(RecommendationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recommendation_rv)

        // A null adapter counts as zero rows, so the wait covers the list before and after its
        // adapter is set.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.contains("Algebra"))
    }

    @Test
    fun aFailedLoadShowsItsErrorWithoutTheSpinner() {
        startLocalServer(server, emptyMap()) // the recommendations' request fails
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RecommendationActivity.start(host, RecommendationActivity.RecommendationStartParam("t1", "courses"))
        val screen = Robolectric.buildActivity(RecommendationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The failure is shown as a snackbar, found by its content layout anywhere under the
        // window's decor view.
        idleUntil { allViews(screen.window.decorView).any { it is SnackbarContentLayout } }

        assertTrue(allViews(screen.window.decorView).any { it is SnackbarContentLayout })
        // The progress container comes from the ui module's resources; after the failure it must
        // be gone, not merely invisible.
        assertEquals(View.GONE, screen.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility)
    }
}
