package com.dornerio.tbapp.masterclass.ui.allSeries

import android.app.Activity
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

/** The masterclass series page, opened from a "view all": the server's categories as chips, and the first one's ongoing series, whose card opens it. */
@RunWith(RobolectricTestRunner::class)
class AllMasterclassSeriesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSeriesPageListsTheCategoriesAndTheFirstOnesSeries() {
        startLocalServer(server, mapOf(
            "/api/v1/mclass-series/super-groups" to """{"success":true,"data":{"superGroups":[
                {"_id":"sg1","name":"Banking Exams","count":4,"hasOngoing":true},{"_id":"sg2","name":"Teaching","count":2,"hasOngoing":false}]}}""",
            "/api/v1/mclass-series/lessons" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[]}}""",
            "/api/v1/mclass-series/ongoing?superGroupId=sg1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","message":"","data":{"ongoingSeries":[
                {"_id":"ms1","isEnrolled":false,"marketingDetails":{"thumb":"","pitchImage":"","pitchCids":[]},
                "properties":{"title":"Reasoning in 30 days","createdOn":"2026-11-01T10:00:00Z","startTime":"2026-11-05T10:00:00Z","endTime":"2027-01-05T10:00:00Z"}}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        AllMasterclassSeriesActivity.start(host)
        val screen = Robolectric.buildActivity(AllMasterclassSeriesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.binding.recyclerLesson
        fun categories() = screen.binding.categoryList.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.let { rowTexts(it) }.orEmpty()
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 && categories().isNotEmpty() }

        assertEquals(listOf("Banking", "Teaching"), categories())
        // The ongoing series' heading, then the series' card, which opens that series.
        assertEquals(listOf("Ongoing live class series"), rowTexts(list))
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("ms1", shadowOf(screen).nextStartedActivity.getStringExtra("masterclassID"))
    }
}
