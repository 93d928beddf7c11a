package com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.zaltetia.SelbeBexFragment
import goal.testseries.ui.SelbeBexState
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
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's test series opened from the goal page: the screen lists each series with its test count and its first sections' test counts. */
@RunWith(RobolectricTestRunner::class)
class SelbeBexListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theTestSeriesScreenListsTheGoalsSeries() {
        startLocalServer(server, linkedMapOf(
            "/api/v2/test-series?goalIds=g1" to """{"success":true,"data":{"testSeries":[{"details":{"id":"ts1","name":"SSC Mock Pack",
                "paidTestCount":20,"freeTestCount":5,"icon":"i.png","sections":[{"name":"Full Tests","freeTestCount":2,"paidTestCount":10}]}}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelbeBexListActivity.start(from, "g1", "SSC Goal", "", "", "GoalPage")
        val activity = Robolectric.buildActivity(SelbeBexListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<SelbeBexFragment>().single().viewModel
        idleUntil { page.state.value !is SelbeBexState.Loading }
        assertTrue(page.state.value.toString(), page.state.value is SelbeBexState.Data) // (a loader left running would never let the looper idle)
        // Compose lays out on draw, which Robolectric never does.
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // Paid and free tests count together, for the series and for each section.
        assertEquals(listOf("SSC Mock Pack, 25 Tests, ,  12 Full Tests", "SSC Goal Test Series"), shown) // the series card, then the heading
    }
}
