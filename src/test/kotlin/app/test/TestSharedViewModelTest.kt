package app.test

import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The test screen's saves when the server fails: an answer whose save failed travels with the next
 * save, a save whose reply says the time is over raises the time-up flag (the screen then opens its
 * submit dialog), and a submit the server refused ("Submission failed") is sent again when the
 * student submits again, with the answers it carried.
 */
@RunWith(RobolectricTestRunner::class)
class TestSharedViewModelTest {
    private val server = MockWebServer()
    private val refused = mutableListOf<EventSuccess>()
    /** The screen's receiver of the bus's failure events. */
    inner class Screen { fun onEventMainThread(event: EventSuccess) { refused += event } }
    private val screen = Screen().also { EventBus.getDefault().register(it) }
    @After fun stop() { EventBus.getDefault().unregister(screen); server.shutdown() }

    @Test
    fun failedSavesKeepTheAnswersAndARefusedSubmitIsSentAgain() {
        startLocalServer(server, emptyMap())
        val replies = ArrayDeque(listOf(500 to "", 200 to """{"success":true,"data":{"remT":-2}}""", 500 to "", 200 to """{"success":true,"data":{"remT":0}}"""))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = replies.removeFirst().let { MockResponse().setResponseCode(it.first).setBody(it.second) }
        }
        val viewModel = TestSharedViewModel().apply { testId = "t1" }
        fun answer(option: String) = QuestionResponseDetails().apply { markedOption = option; lang = "English"; time = 20 }
        fun body() = server.takeRequest().body.readUtf8()

        viewModel.syncQuestion(answer("1"), true, 0, 0, "q1", "sync", 7, "", "", "")
        idleUntil { viewModel.syncState.value is RequestResult.Error }
        assertTrue(viewModel.syncState.value is RequestResult.Error)
        body()
        viewModel.syncQuestion(answer("3"), true, 0, 1, "q2", "sync", 7, "", "", "")
        idleUntil { viewModel.timeUpFlag.value == true }
        assertEquals(true, viewModel.timeUpFlag.value)
        val retried = body()
        assertTrue(retried, "\"q1\":{" in retried && "\"q2\":{" in retried)

        viewModel.submitTest(answer("4"), "q3", 0, 0, true, "English", "", "", "", 3, 0, 2, "backend_time_over", 7)
        idleUntil { refused.isNotEmpty() }
        assertEquals(listOf(EventSuccess.TYPE.CANNOT_SUBMIT_TEST), refused.map { it.type })
        assertEquals("submit", server.takeRequest().requestUrl!!.queryParameter("task"))
        viewModel.submitTest(answer("4"), "q3", 0, 0, true, "English", "", "", "", 3, 0, 2, "submit_button", 7)
        idleUntil { viewModel.submitTestState.value is RequestResult.Success }
        assertTrue(viewModel.submitTestState.value is RequestResult.Success)
        val resubmit = server.takeRequest()
        assertEquals("submit_button", resubmit.requestUrl!!.queryParameter("submit_source"))
        assertTrue(resubmit.body.readUtf8().contains("\"q3\":{"))
    }
}
