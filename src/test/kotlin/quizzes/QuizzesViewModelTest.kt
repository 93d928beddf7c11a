/*
 * Drives QuizzesViewModel through first-page, load-more and retry calls against a local server
 * that serves two pages of quizzes. served wires the server and the remote config holders before
 * it constructs the view model. Each test then calls fetchQuizzes with a set of flags and waits on
 * resultLiveData. In these tests the list it holds starts with two fixed rows, so quiz ids are
 * read after dropping them.
 */
package quizzes

import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The current affairs quizzes tab: the first page lists the quizzes after the attempted-quizzes and all-quizzes rows, and scrolling on appends the next page. */
@RunWith(RobolectricTestRunner::class)
class QuizzesViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Status is the only field that varies; the first test maps an empty status to start_quiz and
     * resumable to resume_quiz.
     */
    private fun quiz(id: String, status: String) =
        """{"_id":"$id","title":"Quiz $id","availFrom":"2026-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","isFree":true,"status":"$status"}"""

    private fun served(): QuizzesViewModel {
        // The two quiz keys differ only in skip: 0 for the first page with q1 and q2, and 10 for
        // the next page with q3. linkedMapOf keeps the keys in the order written.
        startLocalServer(server, linkedMapOf(
            "/api/v2/live-quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{}}""",
            "/api/v2/quizzes/recommended?targets=&skip=10&limit=10" to """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[${quiz("q3", "")}]}}""",
            "/api/v2/quizzes/recommended?targets=&skip=0&limit=10" to
                """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[${quiz("q1", "")},${quiz("q2", "resumable")}]}}"""))
        // Both remote config holders point at the same instance before the view model is
        // constructed.
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        RemoteConfigManager.getInstance().remoteConfig = AnalyticsSetup.remoteConfig
        return QuizzesViewModel()
    }

    @Test
    fun theFirstPageListsTheQuizzesAndTheNextPageIsAppended() {
        val vm = served()

        vm.fetchQuizzes(null, isRetry = true, isPaginated = false, isResume = false, currentAffairs = true, examName = "", parentType = "")
        // Waiting on Error too ends the wait early on failure, which then shows as a cast
        // exception on the next line rather than as a timeout.
        idleUntil { vm.resultLiveData.value is RequestResult.Success || vm.resultLiveData.value is RequestResult.Error }

        val first = (vm.resultLiveData.value as RequestResult.Success).data as List<*>
        assertEquals(ViewAttemptedTestCard(R.string.all_attempted_quizzes), first[0])
        assertEquals(AllQuizzesItem(), first[1])
        val quizzes = first.drop(2).map { it as TestSeriesSectionTest }
        assertEquals(listOf("q1", "q2"), quizzes.map { it.id })
        assertEquals(listOf(R.string.start_quiz, R.string.resume_quiz), quizzes.map { it.cta })

        vm.fetchQuizzes(null, isRetry = false, isPaginated = true, isResume = false, currentAffairs = true, examName = "", parentType = "")
        // Five items are the two fixed rows plus q1, q2 and the appended q3.
        idleUntil { ((vm.resultLiveData.value as? RequestResult.Success)?.data as? List<*>)?.size == 5 || vm.resultLiveData.value is RequestResult.Error }

        val next = (vm.resultLiveData.value as RequestResult.Success).data as List<*>
        assertEquals(listOf("q1", "q2", "q3"), next.drop(2).map { (it as TestSeriesSectionTest).id })
    }

    /** A retry after a load-more asks for the first page again, not the page after the last one loaded. */
    @Test
    fun aRetryAfterALoadMoreListsTheFirstPageAgain() {
        val vm = served()
        vm.fetchQuizzes(null, isRetry = true, isPaginated = false, isResume = false, currentAffairs = true, examName = "", parentType = "")
        idleUntil { vm.resultLiveData.value is RequestResult.Success || vm.resultLiveData.value is RequestResult.Error }
        vm.fetchQuizzes(null, isRetry = false, isPaginated = true, isResume = false, currentAffairs = true, examName = "", parentType = "")
        idleUntil { ((vm.resultLiveData.value as? RequestResult.Success)?.data as? List<*>)?.size == 5 || vm.resultLiveData.value is RequestResult.Error }

        // isRetry is true and isPaginated false, as in the first call, so the expected page is
        // skip 0 with q1 and q2 only, without q3.
        vm.fetchQuizzes(null, isRetry = true, isPaginated = false, isResume = false, currentAffairs = true, examName = "", parentType = "")
        idleUntil { vm.resultLiveData.value is RequestResult.Success || vm.resultLiveData.value is RequestResult.Error }
        val again = (vm.resultLiveData.value as RequestResult.Success).data as List<*>
        assertEquals(listOf("q1", "q2"), again.drop(2).map { (it as TestSeriesSectionTest).id })
    }
}
