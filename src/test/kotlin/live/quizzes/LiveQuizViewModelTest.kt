/*
 * Checks how LiveQuizViewModel derives a quiz's state from the overview of test q7 and the
 * student's test list, both served by a local server. loadLiveQuizzes is called first, and once
 * resultState leaves Loading, updateQuizState is called for q7. The assertions then read the state
 * flags, the call to action and the active and ended quiz data.
 */
package live.quizzes

import androidx.lifecycle.SavedStateHandle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** Opening a live quiz: its overview and the student's registrations give its state, button and active slot. */
@RunWith(RobolectricTestRunner::class)
class LiveQuizViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anOpenRegisteredQuizIsShownActiveWithStartQuiz() {
        // The quiz's start and availability lie in the past and its end and availability lie far
        // ahead, so it is open now. The student's tests list includes q7.
        val app = startLocalServer(server, mapOf(
            "/api/v1/tests/q7/overview" to """{"data":{"test":{"_id":"q7","title":"Daily GK","startTime":"2020-01-01T00:00:00Z",
                "endTime":"2099-01-01T00:00:00Z","availFrom":"2020-01-01T00:00:00Z","availTill":"2099-01-01T00:00:00Z","isLive":false},
                "submission":{"isAttempted":false}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","tests":["q0","q7"]}}"""))
        val viewModel = LiveQuizViewModel(LiveQuizzesRepo(app.resources), SavedStateHandle())

        viewModel.loadLiveQuizzes("q7", true)
        idleUntil { viewModel.resultState.value !is RequestResult.Loading<*> }
        viewModel.updateQuizState("q7", true)

        val data = ((viewModel.resultState.value as RequestResult.Success<*>).data as QuizResult).quizResponse.data
        assertEquals("Daily GK", data.testDetails.title)
        // The quiz must be registered, available and started, but neither ended nor expired.
        assertEquals(listOf(true, true, true, false, false), listOf(data.isQuizRegistered, data.isQuizAvailable,
            data.isQuizStarted, data.isQuizEnded, data.isQuizExpired))
        assertEquals(R.string.start_quiz, data.cta)
        // An open quiz fills activeQuizData and leaves endedQuizData null.
        assertEquals("q7", viewModel.activeQuizData.value!!.testDetails.id)
        assertEquals(null, viewModel.endedQuizData.value)
        // Exactly two requests are taken and they may come in either order, so each check uses
        // any.
        val paths = listOf(server.takeRequest().path!!, server.takeRequest().path!!)
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v1/tests/q7/overview") })
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v2/students/me") })
    }
}
