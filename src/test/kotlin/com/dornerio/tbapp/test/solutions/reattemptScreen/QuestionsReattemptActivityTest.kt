/*
 * Drives the reattempt question screen in Robolectric against a local MockWebServer whose answers
 * are a map from request path to JSON, built by testResult with response entries. Each test starts
 * the screen from a plain host activity, rebuilds it from the intent that start fired, and polls
 * until the fragment shows the questions. The first test checks the opened page, the tab labels,
 * the feedback request and the status filter sheet. The second wraps the server's dispatcher so
 * the result fails until a flag flips, then taps retry. The server is shut down after each test.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.rallarel.AttemptStatusFilterDialogFragment
import app.zentano.QuestionsReAttemptFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.findView
import testjobs.rowTexts
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A question of a submitted test opened from its analysis: the screen loads the test's result with
 * every section's questions and answers, lists the questions as numbered tabs under the test's name
 * and opens on the question that was tapped; it also asks for the test's feedback. Its status
 * filter lists the answer statuses. A result that fails to load shows the error state, whose retry loads it.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionsReattemptActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop shuts
     * it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one entry of a section's responses array. The status comes from marked: "B", the
     * correct option, gives "Correct" and anything else gives "Incorrect". Both calls in
     * testResult pass "B".
     */
    private fun response(id: String, no: String, text: String, marked: String) = """{"quesNum":"$no",
        "question":{"_id":"$id","type":"mcq","isNum":false,"isPersonality":false,"posMarks":1,"negMarks":0.25,
          "ques":{"value":"$text","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
        "answer":{"correctOption":"B","sol":{"value":"Add them."},"stats":{"averageTime":20,"bestTime":5,"totalStudents":10,"attempts":{"correct":6}},
          "studentResponse":{"time":12,"markedOption":"$marked"},"studentResStatus":"${if (marked == "B") "Correct" else "Incorrect"}","isOvertime":false,"votes":0}}"""

    /** The server's answers for test t1: its result with two questions, no saved question, no feedback. */
    private fun testResult() = linkedMapOf(
        "/api/v1/tests/t1/student-test-result" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"title":"Mock One",
            "isAsm":false,"isFree":true,"isLive":false,"containsSections":true,"showCalculator":false,"totalQuestions":2,"totalAttemptedQues":2,
            "languages":["English"],"subjectFilters":["Maths"],"filters":[{"Correct":"1"},{"Incorrect":"1"}],
            "sections":[{"title":"Maths","SSNo":1,"isPersonality":false,"score":0.75,"totalMarks":2,"timeSpent":30,"totalTimeAllotted":60,
              "hasOptionalQuestions":false,"responses":[${response("q1", "1", "What is 2+2?", "B")},${response("q2", "2", "What is 1+2?", "B")}]}]}}""",
        "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
        "/api/v2/feedbacks" to """{"success":true,"data":[]}""")

    @Test
    fun aQuestionOpenedFromTheAnalysisShowsAmongTheTestsQuestions() {
        // Serves the three answers of testResult. The dispatcher left on the server is reused by
        // the second test.
        startLocalServer(server, testResult())
        // A plain Activity is enough as a host: start only needs it to fire an intent, which its
        // shadow records.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the test analysis opens a question of a chapter.
        QuestionsReattemptActivity.start(host, "t1", "Mock One", "q2", "English", courseId = "")
        // nextStartedActivity is the intent start fired, so the screen is built with exactly the
        // extras start put in.
        val screen = Robolectric.buildActivity(QuestionsReattemptActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Looked up on every call because the fragment may not be attached yet; it returns null
        // until it is.
        fun frag() = screen.supportFragmentManager.fragments.filterIsInstance<QuestionsReAttemptFragment>().firstOrNull()
        // Collects the HTML each WebView last loaded through loadDataWithBaseURL and keeps only
        // pages containing "What is", so other web content isn't counted. It is empty while the
        // fragment or its view is missing.
        fun pages() = frag()?.view?.let { allViews(it).filterIsInstance<WebView>().mapNotNull { w -> shadowOf(w).lastLoadDataWithBaseURL?.data }.filter { it.contains("What is") }.toList() }.orEmpty()
        // Waits until both questions have been rendered into pages.
        idleUntil { pages().size == 2 }

        val shown = frag()!!
        // The pager is zero-based, so item 1 is q2, the question passed to start.
        assertEquals(1, shown.binding.durationPager.currentItem)
        assertTrue(pages().toString(), pages().any { it.contains("What is 2+2?") } && pages().any { it.contains("What is 1+2?") })
        val labels = texts(shown.view!!)
        // The title and the tab numbers "1" and "2" come from the result's title and each
        // response's quesNum.
        assertTrue(labels.toString(), labels.containsAll(listOf("Mock One", "1", "2")))
        // The feedback is asked for apart from the result the pages come from: it is waited for itself.
        val paths = requestsUntil(server) { asked -> asked.any { it.path!!.startsWith("/api/v2/feedbacks?") } }.map { it.path!! }
        // Only the query's start is checked: docId t1, collection tests, type quizzes. Whatever
        // follows the last & may vary.
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v2/feedbacks?docId=t1&collection=tests&type=quizzes&") })
        // The status filter lists the test's answer statuses.
        shown.binding.tabsContainer.performClick()
        fun sheet() = shown.childFragmentManager.fragments.filterIsInstance<AttemptStatusFilterDialogFragment>().firstOrNull()?.view
        // Two rows are expected, one for each entry of the result's filters array.
        idleUntil { sheet()?.let { findView<RecyclerView>(it)?.adapter?.itemCount } == 2 }
        assertEquals(listOf("Correct", "Incorrect"), rowTexts(findView<RecyclerView>(sheet()!!)!!))
    }

    @Test
    fun aResultThatFailsToLoadShowsTheErrorStateAndItsRetryLoadsIt() {
        startLocalServer(server, testResult())
        var failing = true
        // Keeps the existing dispatcher so that every request the wrapper doesn't fail still gets
        // its mapped answer.
        val served = server.dispatcher
        // Only the result path fails, with a 500, and only while failing is true. The
        // saved-question and feedback requests pass through untouched.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (failing && request.path!!.startsWith("/api/v1/tests/t1/student-test-result")) MockResponse().setResponseCode(500) else served.dispatch(request)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuestionsReattemptActivity.start(host, "t1", "Mock One", "q2", "English", courseId = "")
        val screen = Robolectric.buildActivity(QuestionsReattemptActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Re-finds the container on each call so the wait and the asserts see the view as it is at
        // that moment.
        val error = { screen.findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container) }
        idleUntil { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error()?.visibility)
        // The error state holds exactly these two texts, the message and the retry label.
        assertEquals(listOf("Something went wrong", "Retry"), texts(error()!!))

        // Flipped before the tap so that the retried result request reaches the real answer.
        failing = false
        error()!!.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        fun frag() = screen.supportFragmentManager.fragments.filterIsInstance<QuestionsReAttemptFragment>().first()
        // An adapter count of 2 means both questions of the result were loaded.
        idleUntil { frag().binding.durationPager.adapter?.count == 2 }
        assertEquals(2, frag().binding.durationPager.adapter?.count)
        assertEquals(View.GONE, error()?.visibility)
    }
}
