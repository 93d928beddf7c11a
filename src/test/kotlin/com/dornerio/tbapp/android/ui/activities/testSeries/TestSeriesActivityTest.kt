package com.dornerio.tbapp.android.ui.activities.testSeries

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/**
 * The test series explore screen: among its sections it shows the student's enrolled test series under their heading, the
 * latest test series under theirs, and the exam categories from the server in their grid.
 */
@RunWith(RobolectricTestRunner::class)
class TestSeriesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theEnrolledAndLatestTestSeriesAndTheExamCategoriesGridAreShown() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/test-series/me" to """{"success":true,"data":{"testSeries":[{"id":"ts1","name":"SSC Mock Series","colourHex":"#2196F3","icon":"","studentStats":{"testsAttempted":1},"freeTestCount":2,"paidTestCount":8}]}}""",
            "/api/v1/test-series/latest" to """{"success":true,"data":{"latestTestSeries":[{"id":"ts2","name":"RRB NTPC Series","colourHex":"#4CAF50","icon":"","freeTestCount":1,"paidTestCount":4,"languages":["English"]}]}}""",
            "/api/v1/test-series/categories" to """{"success":true,"data":[{"categoryId":"c1","categoryName":"Banking Exams","icon":""},{"categoryId":"c2","categoryName":"SSC Exams","icon":""}]}""",
            "/" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{}}"""))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(TestSeriesActivity::class.java, Intent(app, TestSeriesActivity::class.java)).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.explore_test_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(rowTexts(list).toString(), rowTexts(list).containsAll(listOf("Enrolled tests", "Test series for you", "Exams")))
        // The enrolled tests row, the latest series row and the categories row hold lists of their own: the series with its
        // progress, the latest series, then the grid.
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val grids = (0 until rows.itemCount).flatMap { i ->
            val row = rows.createViewHolder(list, rows.getItemViewType(i)).also { rows.bindViewHolder(it, i) }
            allViews(row.itemView).filterIsInstance<RecyclerView>().toList()
        }
        assertEquals(listOf("SSC Mock Series", "1/10", "RRB NTPC Series", "5 tests", "1 free tests", "English", "Banking Exams", "SSC Exams"), grids.flatMap { rowTexts(it) }.filter { it.isNotEmpty() })
        // The latest series row, scrolled into the window, shows its icon's tile with a width (the icon in it has one only
        // once its image loads from the network).
        list.scrollToPosition(rows.itemCount - 1)
        idleUntil { allViews(list).any { it.id == R.id.icon_cl && it.isShown } }
        val icon = allViews(list).first { it.id == R.id.icon_cl && it.isShown }
        assertTrue("icon_cl is ${icon.width} px wide", icon.width > 0)
    }
}
