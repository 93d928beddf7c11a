/*
 * Checks the first page of a category's quizzes as the view model shows it. The view model starts
 * loading when it is constructed, so the test only waits until quizzesState leaves Loading. The
 * reply holds two paid quizzes, the first with status resumable. The rows come back marked free
 * and with the QUIZ screen, and only the first is resumable.
 */
package belsanix

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExamRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A category's quizzes: the first page of ten is fetched for the exam and shown as free quiz rows. */
@RunWith(RobolectricTestRunner::class)
class CategoriesQuizzesViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFirstPageOfACategorysQuizzesIsShown() {
        val app = startLocalServer(server, mapOf("/api/v1/target/e1/quizzes/category" to """{"success":true,
            "curTime":"2025-06-01T00:00:00Z","data":{"tests":[{"_id":"t1","title":"Polity Quiz 1","isFree":false,
            "availFrom":"2020-01-01T00:00:00Z","availTill":"2099-01-01T00:00:00Z","startTime":"2020-01-01T00:00:00Z",
            "endTime":"2099-01-01T00:00:00Z","status":"resumable"},{"_id":"t2","title":"Polity Quiz 2","isFree":false,
            "availFrom":"2020-01-01T00:00:00Z","availTill":"2099-01-01T00:00:00Z","startTime":"2020-01-01T00:00:00Z",
            "endTime":"2099-01-01T00:00:00Z"}]}}"""))
        // e1 is the exam id in the request path, and c1 is sent as subjectId.
        val viewModel = CategoriesQuizzesViewModel(app, ExamRepo(app.resources), "e1", "c1")

        idleUntil { viewModel.quizzesState.value !is RequestResult.Loading<*> }

        val items = (viewModel.quizzesState.value as RequestResult.Success<*>).data as List<*>
        // The first item is not a quiz row; the quiz rows follow it.
        val tests = items.drop(1).map { it as TestSeriesSectionTest }
        assertEquals(listOf("t1", "t2"), tests.map { it.id })
        assertEquals(listOf(true, true), tests.map { it.isFree })
        assertEquals(listOf("QUIZ", "QUIZ"), tests.map { it.screen })
        assertEquals(listOf(true, false), tests.map { it.isResumable })
        val request = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/target/e1/quizzes/category", request.encodedPath())
        // The category id is the fixed "quizzes", and the first page is skip 0, limit 10.
        assertEquals(listOf("c1", "quizzes", "0", "10"), listOf("subjectId", "categoryId", "skip", "limit")
            .map { request.queryParameter(it) })
    }
}
