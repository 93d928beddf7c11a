package com.dornerio.tbapp.exam_pages.activities

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUiAutomation
import androidx.compose.ui.platform.ViewRootForTest
import testjobs.allViews
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer
import java.time.Duration

/** An exam's updates and info page, as the app's exam-info action opens it by the exam's slug: the exam's info page loads and its title heads the page. Opened at a child page (as an app link does), it shows that page with its important links button. */
@RunWith(RobolectricTestRunner::class)
class ExamInfoActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamsInfoPageLoadsUnderItsTitle() {
        startLocalServer(server, mapOf(
            "/api/v2/target/ssc-cgl/page-info" to """{"success":true,"data":{
                "target":{"slug":"ssc-cgl","properties":{"title":"SSC CGL"},"pageProperties":{"infoChildPageMapping":{"salary":"ssc-cgl-salary"}}},
                "targetInfo":{"registrationStart":"2026-01-05T00:00:00Z","lastDateToApply":"2026-02-20T00:00:00Z","noOfVacancies":7500},
                "childPages":[{"slug":"ssc-cgl-salary","url":"ssc-cgl-salary","heading":"SSC CGL Salary","parentPageUrl":"ssc-cgl"}]}}""",
            "/api/v1/target/ssc-cgl/recent-childpages" to """{"success":true,"data":{"childPages":[{"url":"ssc-cgl-admit-card","heading":"Admit card out","updatedOn":"2026-01-02T00:00:00Z"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ExamInfoActivity.start(host, "ssc-cgl", null)

        val screen = Robolectric.buildActivity(ExamInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val texts = { semanticsNodes(screen).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        idleUntil { "SSC CGL Updates & Info" in texts() }
        assertTrue(texts().toString(), "SSC CGL Updates & Info" in texts())
    }

    @Test
    fun anExamsChildPageShowsWithItsImportantLinksButton() {
        startLocalServer(server, mapOf(
            "/api/v2/target/ssc-cgl/child/ssc-cgl-syllabus" to """{"success":true,"data":{"childPage":{"slug":"ssc-cgl-syllabus","url":"ssc-cgl-syllabus",
                "heading":"Syllabus","subHeading":"SSC CGL Syllabus","parentPageUrl":"ssc-cgl","description":{"value":"<p>Tier 1</p>"}}}}""",
            "/api/v2/target/ssc-cgl/page-info" to """{"success":true,"data":{"target":{"slug":"ssc-cgl","properties":{"title":"SSC CGL"}}}}""",
            "/api/v1/target/ssc-cgl/recent-childpages" to """{"success":true,"data":{"childPages":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ExamInfoActivity.start(host, "ssc-cgl", "ssc-cgl-syllabus")

        val screen = Robolectric.buildActivity(ExamInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = { screen.supportFragmentManager.findFragmentByTag("ExamChildPagesFragment")?.view }
        val texts = { page()?.let { allViews(it) }.orEmpty().filterIsInstance<ViewRootForTest>().flatMap { root -> root.semanticsOwner.unmergedRootSemanticsNode
            .let { generateSequence(listOf(it)) { level -> level.flatMap { node -> node.children }.ifEmpty { null } }.flatten() } }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toList() }
        idleUntil { "ssc-cgl - ssc-cgl-syllabus Syllabus" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("ssc-cgl - ssc-cgl-syllabus Syllabus", "Important Links")))
    }

    /**
     * On a phone-sized screen the page lists the exam's child pages under Important Links, below its overview and latest
     * updates; a tap on one opens that child page over the list.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun anExamsInfoPageListsItsChildPagesAndOpensOne() {
        startLocalServer(server, mapOf(
            "/api/v2/target/ssc-cgl/page-info" to """{"success":true,"data":{
                "target":{"slug":"ssc-cgl","properties":{"title":"SSC CGL"},"pageProperties":{"infoChildPageMapping":{"salary":"ssc-cgl-salary"}}},
                "targetInfo":{"registrationStart":"2026-01-05T00:00:00Z","lastDateToApply":"2026-02-20T00:00:00Z","noOfVacancies":7500},
                "childPages":[{"slug":"ssc-cgl-salary","url":"ssc-cgl-salary","heading":"SSC CGL Salary","parentPageUrl":"ssc-cgl"},
                    {"slug":"ssc-cgl-syllabus","url":"ssc-cgl-syllabus","heading":"SSC CGL Syllabus","parentPageUrl":"ssc-cgl"}]}}""",
            "/api/v1/target/ssc-cgl/recent-childpages" to """{"success":true,"data":{"childPages":[{"url":"ssc-cgl-admit-card","heading":"Admit card out","updatedOn":"2026-01-02T00:00:00Z"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamInfoActivity.start(host, "ssc-cgl", null)
        val controller = Robolectric.buildActivity(ExamInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = { allViews(controller.get().window.decorView).filterIsInstance<ViewRootForTest>().first() }
        // Compose lays out only when drawn, which Robolectric never does: the page is laid out as a frame would.
        fun shown(text: String) = page().also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
            .let { generateSequence(listOf(it)) { level -> level.flatMap { node -> node.children }.ifEmpty { null } }.flatten() }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        idleUntil { listOf("Important Links", "SSC CGL Salary", "SSC CGL Syllabus").all { shown(it) != null } }
        assertTrue(listOf("Important Links", "SSC CGL Salary", "SSC CGL Syllabus").all { shown(it) != null })

        // A finger's tap at the middle of the child page's heading, as the window has it.
        val at = shown("SSC CGL Syllabus")!!.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
        }
        val child = { controller.get().supportFragmentManager.findFragmentByTag("ExamChildPagesFragment") }
        idleUntil { child() != null }
        assertEquals("ssc-cgl-syllabus", child()?.arguments?.getString("CHILD_SLUG"))
        // The page goes, and what Compose queued on the main looper runs, so that no later screen waits on it.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** An exam whose registration dates are not out yet (the server's zero date) but whose stages are dated: its overview still shows, with its vacancies. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun anExamWithDatedStagesShowsItsOverviewBeforeItsRegistrationDates() {
        startLocalServer(server, mapOf(
            "/api/v2/target/ssc-cgl/page-info" to """{"success":true,"data":{"target":{"slug":"ssc-cgl","properties":{"title":"SSC CGL"}},
                "targetInfo":{"registrationStart":"0001-01-01T00:00:00Z","lastDateToApply":"0001-01-01T00:00:00Z","noOfVacancies":7500,
                    "stages":[{"name":"Tier 1","events":[{"dates":[{"from":"2026-03-02T00:00:00Z","to":"2026-03-20T00:00:00Z"}]}]}]},
                "childPages":[]}}""",
            "/api/v1/target/ssc-cgl/recent-childpages" to """{"success":true,"data":{"childPages":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamInfoActivity.start(host, "ssc-cgl", null)
        val controller = Robolectric.buildActivity(ExamInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Compose lays out only when drawn, which Robolectric never does: each compose root (the overview is one of its own) is laid out as a frame would.
        val texts = { allViews(controller.get().window.decorView).filterIsInstance<ViewRootForTest>().toList().onEach { it.measureAndLayoutForTest() }
            .flatMap { root -> root.semanticsOwner.unmergedRootSemanticsNode
                .let { generateSequence(listOf(it)) { level -> level.flatMap { node -> node.children }.ifEmpty { null } }.flatten() } }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        idleUntil { "Vacancies" in texts() }

        assertTrue(texts().toString(), texts().containsAll(listOf("SSC CGL Updates & Info", "Vacancies", "7500")))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
