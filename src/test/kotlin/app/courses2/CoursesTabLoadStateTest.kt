package app.courses2

import app.loadstate.LoadState
import exam.screen.repo.CoursesTabRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The courses tab's categories load: a failure with an error text is a failed request carrying that text;
 * a failure without one (an empty reply) is the no-network state with its own text, which the tab shows.
 */
@RunWith(RobolectricTestRunner::class)
class CoursesTabLoadStateTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedLoadGivesTheStateTheTabShows() {
        val answers = mutableMapOf<String, String>()
        val app = startLocalServer(server, answers)
        val viewModel = CoursesTabViewModel(app, CoursesTabRepo(app.resources))
        val states = mutableListOf<LoadState>()
        viewModel.stateLiveData.observeForever { states += it }

        viewModel.fetchCourses() // refused (404): an error with its text
        idleUntil { states.last().state != "loading" }
        assertEquals("request_failed_state" to "HTTP 404 Client Error", states.last().state to states.last().message)

        answers["/api/v2.2/classes/categories"] = "null" // an empty reply: an error without a text
        viewModel.fetchCourses()
        idleUntil { states.last().state != "loading" }
        assertEquals("network_failed_state" to app.getString(com.dornerio.tbapp.R.string.no_internet_connection), states.last().state to states.last().message)
    }
}
