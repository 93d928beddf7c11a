package com.dornerio.tbapp.android.ui.activities.exam

import android.content.Intent
import android.widget.Button
import android.widget.TextView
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
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/**
 * An exam's page (ExamActivity with the exam's id): the header shows the exam's title, its student count and, for an exam
 * the student has not added, the add button; below it the sections that the remote config's default sequence names, each
 * with its rows from the server (here a test series, a quiz and a test series the student has attempted), and for a student
 * whose pass has expired the passes row with the cheapest pass's price per month.
 */
@RunWith(RobolectricTestRunner::class)
class ExamActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theExamsPageShowsItsDetailsAndSections() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/target/e1?" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z","data":{"details":{"id":"e1","title":"SSC CGL","logo":"","studentCount":1500}}}""",
            "/api/v1/target/e1/entities" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"overView":{
                "unAttemptedTestSeries":[{"details":{"id":"ts1","name":"SSC CGL Mock Series","freeTestCount":2,"paidTestCount":8,"sections":[]}}],
                "attemptedTestSeries":[{"details":{"id":"ts2","name":"Bank PO Series","freeTestCount":0,"paidTestCount":10,"sections":[]},"studentStats":{"testsAttempted":3}}],
                "quizzes":[{"_id":"q1","title":"Polity Quiz 1","availFrom":"2020-01-01T00:00:00Z","availTill":"2099-01-01T00:00:00Z",
                "startTime":"2020-01-01T00:00:00Z","endTime":"2099-01-01T00:00:00Z"}]}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[{"_id":"p1","title":"Pass","type":"globalPass","cost":3600,"oldCost":4800,
                "validity":31104000000,"offers":{"lightningDeal":{},"normalDeal":{}}}]}}""",
            "/" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z","data":{}}"""))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ExamActivity::class.java, Intent(app, ExamActivity::class.java).putExtra("exam_id", "e1")).setup().get()

        val title = activity.findViewById<TextView>(R.id.exam_title_tv)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("SSC CGL", title.text.toString())
        assertEquals("1.5K+ Students", activity.findViewById<TextView>(R.id.exam_subtitle_tv).text.toString())
        assertEquals("Add exam", activity.findViewById<Button>(R.id.exam_btn).text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.exam_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        val rows = rowTexts(list)
        // Each section's title comes before its row, in the default sequence's order (the quick bar above them says "Quizzes" too).
        val shown = listOf("Test series", "SSC CGL Mock Series", "Quizzes", "Polity Quiz 1", "Enrolled tests", "Bank PO Series").map(rows::lastIndexOf)
        assertTrue(rows.toString(), shown.none { it < 0 } && shown == shown.sorted())
        assertTrue(rows.toString(), "₹300/Course pass per month" in rows)
    }

    /** An enrolled test series whose stats the server leaves out is listed with none of its tests attempted. */
    @Test
    fun anEnrolledSeriesWithoutStatsReadsNoneAttempted() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/target/e1?" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z","data":{"details":{"id":"e1","title":"SSC CGL","logo":"","studentCount":1500}}}""",
            "/api/v1/target/e1/entities" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"overView":{
                "attemptedTestSeries":[{"details":{"id":"ts2","name":"Bank PO Series","freeTestCount":0,"paidTestCount":10,"sections":[]}}]}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z","data":{}}"""))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ExamActivity::class.java, Intent(app, ExamActivity::class.java).putExtra("exam_id", "e1")).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.exam_rv)
        idleUntil { "Bank PO Series" in rowTexts(list) }
        val rows = rowTexts(list)
        assertTrue(rows.toString(), "0/10 Tests" in rows)
    }
}
