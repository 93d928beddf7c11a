/*
 * Launches the unenrolled test series screen against a mock server that answers with one series.
 * It then compares the list's non-empty row texts in order. The expected strings show how the row
 * formats the counts: paidTestCount 40 as the total and freeTestCount 3 as the free part, with a
 * leading separator.
 */
package com.dornerio.tbapp.android.unEnrollTestSeries.activity

import android.app.Activity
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
import testjobs.rowTexts
import testjobs.startLocalServer

/** The test series the student has not enrolled in: each is listed with its test counts. */
@RunWith(RobolectricTestRunner::class)
class UnEnrolledTestSeriesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theUnenrolledSeriesAreListed() {
        startLocalServer(server, linkedMapOf(
            "/api/v2/test-series/un-enrolled" to """{"success":true,"data":{"testSeries":[
                {"id":"ts1","name":"Banking Mock Series","icon":"","freeTestCount":3,"paidTestCount":40}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnEnrolledTestSeriesActivity.start(host)
        // The intent started from the host is replayed, so the screen opens as its start helper
        // launches it.
        val activity = Robolectric.buildActivity(UnEnrolledTestSeriesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.unenroll_test_series_rv)
        // Any row at all is the sign that the server's answer was bound to the list.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Empty texts are dropped so that only filled views are compared. Order matters: the name
        // first, then the 40 total, then the 3 free with its separator.
        assertEquals(listOf("Banking Mock Series", "40 Total Tests", " | 3 Free Test"), rowTexts(list).filter { it.isNotEmpty() })
    }
}
