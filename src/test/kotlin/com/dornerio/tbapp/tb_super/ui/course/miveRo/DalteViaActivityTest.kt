package com.dornerio.tbapp.tb_super.ui.course.miveRo

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import mivero.DalteViaFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's course opened from a course card: its page loads the course's overview, free lessons and subjects for that goal and shows the overview under its tabs. */
@RunWith(RobolectricTestRunner::class)
class DalteViaActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aGoalsCoursePageShowsTheCoursesOverview() {
        startLocalServer(server, linkedMapOf(
            "/api/v2.1/classes?ids=c1" to """{"success":true,"data":{"classes":[{"titles":"Quant Foundation","coachingName":"SSC Goal",
                "purchaseInfo":[{"type":"goalSubs","id":"g1"}],"classInfo":{"classFeature":{"features":[{"type":"Video","count":40}]}}}]}}""",
            "/api/v2.2/classes/c1/demo" to """{"success":true,"data":{"sectionModule":[],"entities":{}}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[{"id":"s1","name":"Arithmetic"}]}}"""))
        // As the course cards do: start() with the course, the goal and where it was opened from.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DalteViaActivity.start(from, "c1", "g1", "SSC Goal")
        val activity = Robolectric.buildActivity(DalteViaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = activity.supportFragmentManager.findFragmentByTag("DalteViaFragment") as DalteViaFragment
        idleUntil { page.courseViewModel.uiState.value.dalteViaPageUiModel != null }
        assertEquals(false, page.courseViewModel.uiState.value.showLoading) // (a loader left running would never let the looper idle)
        // Compose lays out on draw, which Robolectric never does.
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).map { it.text() }
        assertEquals(listOf("Overview", "Syllabus", "Quant Foundation", "SSC Goal", "40+", "Videos"),
            shown.filter { it in setOf("Overview", "Syllabus", "Quant Foundation", "SSC Goal", "40+", "Videos") })
    }
}
