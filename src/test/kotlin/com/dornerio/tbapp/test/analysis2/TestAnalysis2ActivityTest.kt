package com.dornerio.tbapp.test.analysis2

import android.app.Activity
import analysis.viewholder.SingleAttemptQuickStatsViewHolder
import app.testanalysis.TestAnalysis2Fragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * A finished test's analysis: the screen a test's analysis link opens (TestAnalysis2Activity.launch,
 * as the test lists call it) asks the server for the test's analysis and the student's result, and
 * its first card shows the student's rank among all who took it, the marks out of the maximum, the
 * accuracy, the attempted count, the topper's score and the percentile. The screen's other tabs
 * (solutions, leaderboard) are built alongside it.
 */
@RunWith(RobolectricTestRunner::class)
class TestAnalysis2ActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFinishedTestsAnalysisShowsRankAndScore() {
        startLocalServer(server, mapOf(
            "/api/v2/tests/t1/analysis" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"testDetails":{"hasPersonalitySection":false},
                "analysis":{"maxMarks":100,"avgMarks":40.5,"totalStudents":120,"rankMarksData":[{"marks":88,"rank":1}]}}}""",
            "/api/v1/tests/t1/student-test-result" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"testName":"Mock One",
                "totalQues":50,"totalAttemptedQues":40,"analysis":{"marks":62.5,"accuracy":0.8,"percentile":97.5,"rank":3,"correct":35,"inCorrect":5,"partiallyCorrect":0},
                "sections":[]}}""",
            "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/tests/t1/recommend" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"items":{}}}""",
            "/api/v2/tests/t1/meritlist" to """{"success":true,"curTime":"","message":"","data":[]}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        TestAnalysis2Activity.launch(host, "t1")

        val screen = Robolectric.buildActivity(TestAnalysis2Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var card: SingleAttemptQuickStatsViewHolder? = null
        idleUntil {
            val analysis = screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysis2Fragment>().firstOrNull()
            card = analysis?.view?.let { analysis.binding.recyclerView.findViewHolderForAdapterPosition(0) } as? SingleAttemptQuickStatsViewHolder
            // The card's figures come from two replies (the test's analysis and the student's result): both are waited for.
            card?.binding?.let { listOf(it.oneCount, it.partialCount, it.fourCount, it.zeroCount).map { v -> v.text.toString() } } == listOf("3", " /120", "88", "97.5 %")
        }
        val shown = card!!.binding
        assertEquals("3", shown.oneCount.text.toString())
        assertEquals(" /120", shown.partialCount.text.toString())
        assertEquals("62.5", shown.twoCount.text.toString())
        assertEquals("/100.0", shown.incorrectCount.text.toString())
        assertEquals("80 %", shown.scoreLabel.text.toString())
        assertEquals("40", shown.timeValue.text.toString())
        assertEquals("88", shown.fourCount.text.toString())
        assertEquals("97.5 %", shown.zeroCount.text.toString())
        val paths = List(server.requestCount) { server.takeRequest().path!!.substringBefore('?') }
        assertTrue(paths.toString(), paths.containsAll(listOf("/api/v2/tests/t1/analysis", "/api/v1/tests/t1/student-test-result")))
    }
}
