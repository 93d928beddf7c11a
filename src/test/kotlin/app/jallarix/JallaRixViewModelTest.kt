package app.jallarix

import app.testseries.livepanel.AttemptedTestRepo
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer

/** A student's attempted tests of a goal's test series: the first page asked for by the goal, further pages as the list scrolls to its end. */
@RunWith(RobolectricTestRunner::class)
class JallaRixViewModelTest {
    private val server = MockWebServer()
    private val submissions = "/api/v2/students/me/test-submissions"

    @After
    fun stop() = server.shutdown()

    private fun attemptedTests(): JallaRixViewModel {
        val app = startLocalServer(server, mapOf(submissions to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"tests":[]}}"""))
        return JallaRixViewModel(AttemptedTestRepo(app.resources), false, "t1")
    }

    /** The list's end reached while its page still loads (as after a retry) waits for the page. */
    @Test
    fun scrollingToTheEndWhileThePageLoadsWaitsForIt() {
        val viewModel = attemptedTests()

        viewModel.loadJallaRix(0L, goalId = "g1", isFromTestSeriesSection = true)
        viewModel.loadMoreJallaRix()
        idleUntil { viewModel.resultLiveData.value !is RequestResult.Loading<*> }

        assertTrue(viewModel.resultLiveData.value.toString(), viewModel.resultLiveData.value is RequestResult.Success<*>)
    }

    /** A list first asked for by its goal asks for its next page by the goal too. */
    @Test
    fun aGoalsListPagesOnByTheGoal() {
        val viewModel = attemptedTests()
        viewModel.loadJallaRix(0L, goalId = "g1", isFromTestSeriesSection = true)
        idleUntil { viewModel.resultLiveData.value is RequestResult.Success<*> }

        viewModel.loadMoreJallaRix()
        val asked = requestsUntil(server) { it.size >= 2 }.map { it.requestUrl!! }

        assertEquals(listOf(submissions, submissions), asked.map { it.encodedPath() })
        assertEquals(listOf("g1", "g1"), asked.map { it.queryParameter("goalIds") })
    }
}
