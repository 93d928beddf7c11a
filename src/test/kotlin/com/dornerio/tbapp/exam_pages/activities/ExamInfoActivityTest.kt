package com.dornerio.tbapp.exam_pages.activities

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.platform.ViewRootForTest
import testjobs.allViews
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer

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
}
