package pyp.search

import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The previous-year papers' exam search: a query lists the exams found, and is kept as a recent search term. */
@RunWith(RobolectricTestRunner::class)
class PypExamSearchTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun examsFoundAreListedAndTheQueryIsKept() {
        val app = startLocalServer(server, mapOf("/api/v1/search/individual" to
            """{"success":true,"data":{"searchId":"q1","results":{"targets":[{"_id":"t1"},{"_id":"t2"}]}}}"""))
        val vm = PreviousYearPaperViewModel(PreviousYearPaperRepo(app.resources))

        vm.getTargetList("ssc", 0)
        idleUntil { vm.targetListResult.value is RequestResult.Success }
        idleUntil {  // the term is stored after the exams are shown, so the terms are read again until it is there
            val kept = (vm.termsResult.value as? RequestResult.Success)?.data as? List<*>
            if (kept.isNullOrEmpty()) vm.getTerms()
            !kept.isNullOrEmpty()
        }

        val exams = (vm.targetListResult.value as RequestResult.Success).data as List<*>
        assertEquals(listOf("t1", "t2"), exams.map { (it as Target).id })
        val terms = (vm.termsResult.value as RequestResult.Success).data as List<*>
        assertEquals(listOf("ssc"), terms.map { (it as PypSearchTerm).term })
        val url = server.takeRequest().requestUrl!!
        assertEquals(listOf("ssc", "targets", "pyp"), listOf("term", "searchObj", "pageType").map { url.queryParameter(it) })
    }
}
