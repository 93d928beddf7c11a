package app.jallarix

import app.testseries.livepanel.AttemptedTestRepo
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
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

    /** The list asked for anew (its screen shown again) lists each attempted test once. */
    @Test
    fun theListAskedForAnewListsEachTestOnce() {
        val app = startLocalServer(server, mapOf(submissions to
            """{"success":true,"curTime":"2026-03-20T10:00:00Z","data":{"tests":[{"details":{"_id":"t1","title":"Full Mock 1","isQuiz":false,"isAttempted":true,
                "questionCount":100,"totalMark":200,"duration":3600,"availFrom":"2026-01-01T00:00:00Z","availTill":"2027-01-01T00:00:00Z"},
                "summary":{"attemptedOn":"2026-03-12T10:00:00Z","markScored":120,"rank":4,"totalStudents":900,"isAttempted":true}}]}}"""))
        val viewModel = JallaRixViewModel(AttemptedTestRepo(app.resources), false, "t1")

        repeat(2) {
            viewModel.loadJallaRix(0L, goalId = "g1", isFromTestSeriesSection = true)
            idleUntil { viewModel.resultLiveData.value is RequestResult.Success<*> }
        }

        val rows = (viewModel.resultLiveData.value as RequestResult.Success<*>).data as List<*>
        assertEquals(rows.toString(), 1, rows.count { it is TestSeriesSectionTest })
    }
}
