package com.dornerio.tbapp.tb_super.ui.fragments.drariRoList

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.zaltetia.notes.ZalteTiaNotesFragment
import galritra.GalriTraListState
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

/** A goal's study notes opened from the goal page: the screen shows the goal's subjects as filters and the first subject's chapters that hold notes. */
@RunWith(RobolectricTestRunner::class)
class GalriTraListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theNotesScreenShowsTheSubjectsAndTheirChaptersWithNotes() {
        startLocalServer(server, linkedMapOf(
            "/api/v2.1/study-tab/groups" to """{"success":true,"data":{"groups":[{"_id":"gr1"}]}}""",
            // The fields the chapters' projection asks for; a chapter without notes is left out.
            "/api/v2/study-tab/subjects/s1/chapters" to """{"success":true,"data":{"chapters":[{"_id":"c1","properties":{"title":"Percentages"},
                "meta":{"noteCount":3}},{"_id":"c2","properties":{"title":"Ratios"},"meta":{"noteCount":0}}]}}""",
            "/api/v2/study-tab/subjects" to """{"success":true,"data":{"subjects":[{"_id":"s1","properties":{"title":"Quant"}},
                {"_id":"s2","properties":{"title":"Reasoning"}}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GalriTraListActivity.start(from, "g1", "SSC Goal", "", "", "", "")
        val activity = Robolectric.buildActivity(GalriTraListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = (activity.supportFragmentManager.findFragmentByTag("GalriTraListFragment") as ZalteTiaNotesFragment).viewModel
        idleUntil { page.getGoalNotesStateFlow().value !is GalriTraListState.Loading }
        assertTrue(page.getGoalNotesStateFlow().value.toString(), page.getGoalNotesStateFlow().value is GalriTraListState.Data) // (a loader left running would never let the looper idle)
        // Compose lays out on draw, which Robolectric never does; the first subject's chapters are asked for once it is laid out, in a reply of its own.
        val composed = allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single()
        idleUntil { composed.measureAndLayoutForTest(); !page.chapterState.value.isLoading }
        composed.measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        assertEquals(listOf("Quant", "Reasoning", "Percentages, 3 PDF Notes", "SSC Goal Study Notes"), shown)
    }
}
