/*
 * Checks that TestPassSeriesActivity, started with CLASS_TYPE TBPass, shows one tab per category
 * in the categories response, in the server's order. The categories route carries
 * testSeriesType=TBPass in its key, and a second route answers the category path with empty data.
 */
package com.dornerio.tbapp.android.ui.activities.testPassSeries

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The pass's test series: one tab per test series category the server gives for the pass. */
@RunWith(RobolectricTestRunner::class)
class TestPassSeriesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun eachCategoryOfThePassGetsATab() {
        // linkedMapOf keeps insertion order, so the full categories route stays ahead of the
        // shorter category path.
        startLocalServer(server, linkedMapOf(
            "/api/v2.2/test-series/categories?testSeriesType=TBPass" to """{"success":true,"data":[{"categoryId":"c1","categoryName":"Banking"},{"categoryId":"c2","categoryName":"SSC"}]}""",
            "/api/v2.2/category/" to """{"success":true,"data":{}}"""))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(TestPassSeriesActivity::class.java,
            Intent(app, TestPassSeriesActivity::class.java).putExtra("CLASS_TYPE", "TBPass")).setup().get()

        val tabs = activity.findViewById<TabLayout>(com.dornerio.tbapp.ui.R.id.tests_tl)
        // Tabs appear only once the categories are read, so a count above zero is the sign to
        // compare their names.
        idleUntil { tabs.tabCount > 0 }
        // Tab names follow categoryName in the response's order, so Banking comes before SSC.
        assertEquals(listOf("Banking", "SSC"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
