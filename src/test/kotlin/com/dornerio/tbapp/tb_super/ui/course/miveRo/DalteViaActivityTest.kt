package com.dornerio.tbapp.tb_super.ui.course.miveRo

import android.app.Activity
import android.app.DownloadManager
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import mivero.DalteViaFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's course opened from a course card: its page loads the course's overview, free lessons and subjects for that goal and shows the overview under its tabs. */
@RunWith(RobolectricTestRunner::class)
class DalteViaActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        ShadowChoreographer.setPaused(false)
    }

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

    /** A course that lists no subjects still opens: its page shows the overview, the syllabus holding only its free demo. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aCourseWithoutSubjectsStillShowsItsOverview() {
        startLocalServer(server, linkedMapOf(
            "/api/v2.1/classes?ids=c1" to """{"success":true,"data":{"classes":[{"titles":"Quant Foundation","coachingName":"SSC Goal",
                "purchaseInfo":[{"type":"goalSubs","id":"g1"}]}]}}""",
            "/api/v2.2/classes/c1/demo" to """{"success":true,"data":{"sectionModule":[],"entities":{}}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DalteViaActivity.start(from, "c1", "g1", "SSC Goal")
        val activity = Robolectric.buildActivity(DalteViaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = activity.supportFragmentManager.findFragmentByTag("DalteViaFragment") as DalteViaFragment
        idleUntil { page.courseViewModel.uiState.value.dalteViaPageUiModel != null }
        assertEquals(listOf("Free Demo"), page.courseViewModel.uiState.value.dalteViaPageUiModel!!.syllabusList?.map { it.name })
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Overview", "Syllabus", "Quant Foundation"),
            semanticsNodes(activity).map { it.text() }.filter { it in setOf("Overview", "Syllabus", "Quant Foundation") })
    }

    /**
     * A student on a course they have not bought books a free call from the page's callback card; the card then
     * offers the course's brochure, and its button downloads the course's curriculum PDF (storage already allowed).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    @Config(qualifiers = "h4000dp") // the page's lazy list composes only the rows on screen
    fun theCallbackCardsBrochureButtonDownloadsTheCoursesCurriculum() {
        val app = startLocalServer(server, linkedMapOf(
            "/api/v2.1/classes?ids=c1" to """{"success":true,"data":{"classes":[{"titles":"Quant Foundation","coachingName":"SSC Goal",
                "purchaseInfo":[{"type":"goalSubs","id":"g1"}],"classProperties":{"curriculum":{"url":"https://cdn.example.com/quant-curriculum.pdf"}}}]}}""",
            "/api/v2.2/classes/c1/demo" to """{"success":true,"data":{"sectionModule":[],"entities":{}}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[{"id":"s1","name":"Arithmetic"}]}}""",
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":false}}""",
            "/api/v1/goals/g1?" to """{"success":true,"data":{"goal":{"_id":"g1","properties":{"title":"SSC Goal"}}}}""",
            "/api/v1/products/goal-subscription" to """{"success":true,"data":{"goalProperties":{"title":"SSC Goal","showEntirePrice":false},"subscriptions":[{"_id":"p1","title":"3 months","oldCost":1200,"cost":999,
                "validity":7776000000000000,"type":"goal","goalId":"g1","isJuspayTrans":false,"releaseDate":"2026-01-01","description":"d"}]}}""",
            "/api/v1/leads" to """{"success":true}"""))
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The card's helper image bobs without end: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DalteViaActivity.start(from, "c1", "g1", "SSC Goal")
        val screen = Robolectric.buildActivity(DalteViaActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val activity = screen.get()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Compose lays out on draw, which Robolectric never does.
            allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
            return semanticsNodes(activity)
        }
        fun labelled(label: String) = nodes().firstOrNull { it.text() == label || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
        fun waitFor(label: String): SemanticsNode {
            val deadline = System.currentTimeMillis() + 20_000
            while (labelled(label) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
            return labelled(label)!!
        }

        // The student's number, then "Book a Free Call".
        waitFor("Book a Free Call")
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("9876543210"))
        nodes()
        labelled("Book a Free Call")!!.config[SemanticsActions.OnClick].action!!()
        waitFor("Your Free session is booked")
        // Two seconds after the booked message the brochure is offered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor("Download Free Brochure").config[SemanticsActions.OnClick].action!!()

        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val queued = (0 until downloads.requestCount).map { shadowOf(downloads.getRequest(it.toLong())).uri.toString() }
        // The page is closed and its last frame run, so no frame of its endless animation is left pending for the next test.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("https://cdn.example.com/quant-curriculum.pdf"), queued)
    }
}
