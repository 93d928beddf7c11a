/*
 * Opens the live-classes screen for a goal with a local server that answers lessons and ongoing
 * series. The ongoing-series reply holds one enrolled and one unenrolled series. The test binds
 * every row of the first non-empty list and checks the two headings and the nested lessons list.
 */
package com.dornerio.tbapp.tb_super.postPurchase.caltaza

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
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
import testjobs.findView
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** A purchased goal's live classes opened from its dashboard: the screen lists today's live lessons and the series the student is enrolled in. */
@RunWith(RobolectricTestRunner::class)
class AllPostCaltaZaActivityTest {
    /**
     * A fresh server per test, shut down after each one.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPurchasedGoalsLiveClassesAreListed() {
        val now = """"success":true,"curTime":"2026-01-05T10:00:00Z","message":"""""
        startLocalServer(server, linkedMapOf(
            "/api/v1/mclass-series/lessons" to """{$now,"data":{"lessons":[{"_id":"l1","mcSeriesId":"ms1","mcSeriesName":"Algebra Live",
                "properties":{"name":"Ratios","availFrom":"2026-01-05T00:00:00Z","availTill":"2026-01-06T00:00:00Z",
                "startTime":"2026-01-05T12:00:00Z","endTime":"2026-01-05T13:00:00Z"}}]}}""",
            "/api/v1/mclass-series/ongoing" to """{$now,"data":{"ongoingSeries":[{"_id":"ms1","isEnrolled":true,
                "marketingDetails":{"pitchImage":"p.png","pitchCids":[],"thumb":"t.png"},
                "properties":{"createdOn":"2026-01-01","startTime":"2026-01-02T00:00:00Z","endTime":"2026-02-01T00:00:00Z","title":"Algebra Live"}},
                {"_id":"ms2","isEnrolled":false,"marketingDetails":{"pitchImage":"p.png","pitchCids":[],"thumb":"t.png"},
                "properties":{"createdOn":"2026-01-01","startTime":"2026-01-02T00:00:00Z","endTime":"2026-02-01T00:00:00Z","title":"Geometry Live"}}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The screen is built from the intent this start() call fires from the host, as navigation
        // would do.
        AllPostCaltaZaActivity.start(from, "g1", "SSC Goal", "", "", "")
        val activity = Robolectric.buildActivity(AllPostCaltaZaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // Looked up afresh each call: the first RecyclerView in the window that already holds
        // rows.
        val list = { allViews(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        idleUntil { list()?.adapter?.itemCount == 4 } // the lessons and the series are two replies
        // Each row is created and bound into its own holder, so all four can be read whether or
        // not the recycler laid them out.
        val rows = list()!!.let { rv -> (rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { ad ->
            (0 until ad.itemCount).map { ad.createViewHolder(rv, ad.getItemViewType(it)).also { row -> ad.bindViewHolder(row, it) }.itemView } } }
        // Today's lessons (a row of their own), then only the series the student is enrolled in.
        assertEquals(4, rows.size)
        // Rows 0 and 2 are the headings, read by their first non-empty text.
        assertEquals(listOf("Daily live class", "Enrolled live series"), listOf(rows[0], rows[2]).map { texts(it).first { t -> t.isNotEmpty() } })
        // Row 1 holds the lessons as a nested RecyclerView.
        val lessons = findView<RecyclerView>(rows[1])!!
        idleUntil { lessons.adapter!!.itemCount > 0 } // its rows are diffed off the main thread
        // Exactly one lesson, the one served.
        assertEquals(1, lessons.adapter!!.itemCount)
        assertTrue(rowTexts(lessons).toString(), "Ratios" in rowTexts(lessons))
    }
}
