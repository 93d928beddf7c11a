package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.dornerio.tbapp.R
import com.google.android.material.tabs.TabLayout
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

/** A test series opened by its id: the page shows its name and one tab per section the server lists. */
@RunWith(RobolectricTestRunner::class)
class TestSeriesSectionsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun openingASeriesShowsItsSectionsAsTabs() {
        val app: Application = startLocalServer(server, linkedMapOf(
            "/api/v1/test-series/ts1" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{
               "details":{"id":"ts1","slug":"ssc-cgl","name":"SSC CGL Mock Series","colourHex":"#1A73E8","icon":"i.png",
                 "description":"","freeTestCount":2,"paidTestCount":3,"isFree":false,"showSyllabus":false,"languages":["English"],
                 "target":[],"targetGroup":[],"targetSuperGroup":[],"features":[],"faqDetails":[],
                 "sections":[{"id":"sec1","name":"Full Tests","freeTestCount":1,"paidTestCount":2,"subsections":[]},
                             {"id":"sec2","name":"Sectional Tests","freeTestCount":1,"paidTestCount":1,"subsections":[]}]},
               "studentStats":{"testsAttempted":0,"accessDetails":{"canAccess":false,"enrolled":false}}}}""",
            "/api/v2.1/products/ts1" to """{"success":true,"data":{"product":{"cost":499,"oldCost":999}}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}"""))
        // As the series cards do: start() builds the intent the screen is opened with.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TestSeriesSectionsActivity.start(host, "ts1")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.test_series_tl)
        idleUntil { tabs.tabCount > 0 }

        assertEquals("SSC CGL Mock Series", activity.findViewById<TextView>(R.id.test_series_exam_name_tv).text.toString())
        assertEquals(listOf("Full Tests", "Sectional Tests"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
