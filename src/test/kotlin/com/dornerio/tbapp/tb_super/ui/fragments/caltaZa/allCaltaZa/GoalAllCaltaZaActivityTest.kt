package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.gallavex.CaltaZaState
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel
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

/** A goal's live series opened from the goal page: the screen shows the goal's series tags under its heading and loads the first tag's series for its pager. */
@RunWith(RobolectricTestRunner::class)
class GoalAllCaltaZaActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theLiveSeriesScreenShowsTheFirstTagsSeries() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/goals/g1/tag-stats" to """{"success":true,"data":{"masterClassSeries":[{"count":1,"_id":"t1","titles":"Quant Live"},
                {"count":1,"_id":"t2","titles":"Reasoning Live"}]}}""",
            "/api/v1/mclass-series/ongoing?goalIds=g1&customTagIds=t1" to """{"success":true,"curTime":"2026-01-05T10:00:00Z","message":"",
                "data":{"ongoingSeries":[{"_id":"ms1","isEnrolled":false,"marketingDetails":{"pitchImage":"p.png","seriesImage":"s.png","pitchCids":[],"thumb":"t.png"},
                "properties":{"createdOn":"2026-01-01","startTime":"2026-01-02T00:00:00Z","endTime":"2026-02-01T00:00:00Z","title":"Algebra Marathon","features":"30 live classes"}}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoalAllCaltaZaActivity.start(from, "g1", "SSC Goal", "", "", "")
        val activity = Robolectric.buildActivity(GoalAllCaltaZaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("GoalCaltaZaListFragment")!!)[GoalAllCaltaZaListViewModel::class.java]
        idleUntil { page.publicCaltaZaState.value !is CaltaZaState.Loading }
        assertTrue(page.publicCaltaZaState.value.toString(), page.publicCaltaZaState.value is CaltaZaState.Data) // (a loader left running would never let the looper idle)
        // Compose lays out on draw, which Robolectric never does; the first tag's series are asked for once it is laid out, in a reply of its own.
        val composed = allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single()
        idleUntil { composed.measureAndLayoutForTest(); !page.caltaZaByTagFlow.value.isLoading }
        composed.measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        assertEquals(listOf("Quant Live", "Reasoning Live", "SSC Goal Live Series"), shown)
        // The pager asked for the first tag's series; its card is the series' image.
        assertEquals(listOf(Triple("ms1", "Algebra Marathon", "s.png")), page.caltaZaByTagFlow.value.caltaZa!!.map { Triple(it.caltaZaId, it.caltaZaTitle, it.photo) })
    }
}
