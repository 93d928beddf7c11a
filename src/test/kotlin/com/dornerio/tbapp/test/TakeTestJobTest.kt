/*
 * Runs the load-then-submit path of taking a test with no screen. RequestManager is set up with
 * the app that startLocalServer returns. TestApi then fetches the test to take and hands it to a
 * callback, and TestSharedViewModel posts an answer and exposes the outcome in submitTestState.
 * The load must finish before the submit, because recorded requests are taken in order of arrival:
 * the GET first, then the POST.
 */
package com.dornerio.tbapp.test

import app.network.RequestManager
import app.network.ResultCallback
import app.network.TestApi
import app.test.TestSharedViewModel
import com.dornerio.tbapp.models.misc.TestToTake
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.network.RequestResult
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * Taking a test, as TestQuestionsActivity does it: its TestApi loads the test's questions from a
 * local server (the first question's text, positions numbered from one), then its
 * TestSharedViewModel submits the answer to the first question.
 */
@RunWith(RobolectricTestRunner::class)
class TakeTestJobTest {
    private val server = MockWebServer()
    @After fun stop() = server.shutdown()

    @Test
    fun questionsLoadAndTheAnswerIsSubmitted() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/tests/t1" to """{"success":true,"data":{"_id":"t1","title":"Mock Test 1","duration":600,
                "languages":["English"],"sections":[{"title":"Maths","qCount":2,"time":600,"questions":[
                {"_id":"q1","type":"mcq","posMarks":1,"negMarks":0.25,"en":{"value":"Which is a prime number?<br>","options":"1"}},
                {"_id":"q2","type":"mcq","posMarks":1,"negMarks":0.25,"en":{"value":"Which is even?","options":"1"}}]}]}}""",
            "/api/v1/tests/t1" to """{"success":true,"data":{"remT":540}}"""))
        // Set up before either request below is made.
        RequestManager.init(app)

        // The activity's loader: new TestApi(testId, parentId, parentType), parent extras defaulting to "".
        var loaded: TestToTake? = null
        TestApi("t1", "", "").fetchTestToTake(app, "English", null, object : ResultCallback<TestToTake> {
            override fun onSuccess(result: TestToTake) { loaded = result }
            // A failure leaves loaded null, so the wait below never sees a result.
            override fun onFailure(errorCode: Int, errorMessage: String?) {}
        })
        idleUntil { loaded != null }
        // Waits at most one second for the recorded request; !! turns a missing one into a test
        // failure.
        val load = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("GET", load.method)
        // The language passed to fetchTestToTake goes out as the testLang query parameter.
        assertEquals("English", load.requestUrl!!.queryParameter("testLang"))
        val first = loaded!!.sections[0].questions[0]
        assertEquals("q1", first._id)
        // Positions count from one in reply order: q1 is 1 and q2 is 2.
        assertEquals(1, first.position)
        assertEquals(2, loaded!!.sections[0].questions[1].position)
        // The served value ends in <br>, and getHTMLValue returns the text without it.
        assertEquals("Which is a prime number?", first.getHTMLValue("English"))

        // The activity's submit: viewModel.setTestId(testId), then submitTest with the current answer.
        val viewModel = TestSharedViewModel()
        viewModel.testId = "t1"
        val answer = QuestionResponseDetails().apply { markedOption = "2"; lang = "English"; time = 30 }
        // 570 comes back below as the app_timer parameter, and submit_button as submit_source.
        viewModel.submitTest(answer, "q1", 570, 600, true, "English", "", "", "", 1, 0, 0, "submit_button", 7)
        idleUntil { viewModel.submitTestState.value is RequestResult.Success }
        assertTrue(viewModel.submitTestState.value is RequestResult.Success)
        val submit = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST", submit.method)
        assertEquals("/api/v1/tests/t1", submit.requestUrl!!.encodedPath())
        assertEquals("submit", submit.requestUrl!!.queryParameter("task"))
        assertEquals("submit_button", submit.requestUrl!!.queryParameter("submit_source"))
        assertEquals("570", submit.requestUrl!!.queryParameter("app_timer"))
        val body = submit.body.readUtf8()
        // The body names q1, the first question of the only section, as the current question, and
        // keys the answer by its question id.
        assertTrue(body, body.contains("\"currentQuestion\":\"s~1~q~1\""))
        assertTrue(body, body.contains("\"q1\":{") && body.contains("\"markedOption\":\"2\""))
    }
}
