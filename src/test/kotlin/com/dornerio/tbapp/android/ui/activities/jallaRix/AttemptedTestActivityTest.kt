package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import testjobs.texts

/**
 * An exam's attempted tests: the screen the exam page's "attempted tests" opens (startExam) asks the
 * server for the student's test submissions for that exam and lists each attempted test, with its
 * marks and rank, under the month it was attempted in.
 */
@RunWith(RobolectricTestRunner::class)
class AttemptedTestActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamsAttemptedTestsAreListed() {
        // The first page holds one test; the list asks for the next page (skip=1) while it is short.
        startLocalServer(server, mapOf("/api/v2/students/me/test-submissions?_projection=&skip=0&" to
            """{"success":true,"curTime":"2026-03-20T10:00:00Z","data":{"tests":[{"details":{"_id":"t1","title":"Full Mock 1","isQuiz":false,"isAttempted":true,
                "questionCount":100,"totalMark":200,"duration":3600,"availFrom":"2026-01-01T00:00:00Z","availTill":"2027-01-01T00:00:00Z"},
                "summary":{"attemptedOn":"2026-03-12T10:00:00Z","markScored":120,"rank":4,"totalStudents":900,"isAttempted":true}}]}}""",
            "/api/v2/students/me/test-submissions" to """{"success":true,"curTime":"2026-03-20T10:00:00Z","data":{"tests":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        AttemptedTestActivity.startExam(host, false, "exam-1", "Exam One")

        val screen = Robolectric.buildActivity(AttemptedTestActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.attempted_test_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && server.requestCount >= 2 }
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val texts = texts(list)
        assertEquals(texts.toString(), "Mar 2026", texts.first())
        assertEquals(texts.toString(), 1, texts.count { it == "Full Mock 1" })
        assertTrue(texts.toString(), texts.containsAll(listOf("120/200.0 Marks . 4/900 Rank", "Attempted on 12 Mar, 2026")))
        val request = List(server.requestCount) { server.takeRequest().requestUrl!! }
            .first { it.encodedPath() == "/api/v2/students/me/test-submissions" }
        assertEquals("exam-1", request.queryParameter("targetId"))
        assertEquals("false", request.queryParameter("isQuiz"))
        assertEquals("0", request.queryParameter("skip"))
    }
}
