/*
 * Checks that TestSolutionSharedViewModel turns one section's merit list from a local server into
 * leaderboard items: a section-list item first, then a top-three item. The fetch completes
 * asynchronously, so the test waits for a Success result before reading it. It then checks the
 * single recorded request's path and paging parameters.
 */
package app.solutions

import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A test's solutions screen: the toppers of one section come from that section's merit list. */
@RunWith(RobolectricTestRunner::class)
class TestSolutionSharedViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSectionsToppersAreListed() {
        startLocalServer(server, mapOf("/api/v2/tests/t1/section/sec2/meritlist" to """{"success":true,"curTime":"","message":"","data":[
            {"name":"Asha","rank":1,"marks":45.5,"totalMarks":50,"dp":"a.png"},{"name":"Ravi","rank":2,"marks":40.0,"totalMarks":50,"dp":"r.png"}]}"""))
        val viewModel = TestSolutionSharedViewModel()

        // The assertions below expect the 1 passed here back as the first item's scrollToPosition.
        viewModel.fetchLeaderBoard("t1", SectionViewData("sec2", 1))
        idleUntil { viewModel.getLeaderBoardResult().value is RequestResult.Success }

        val items = (viewModel.getLeaderBoardResult().value as RequestResult.Success<*>).data as List<*>
        assertEquals(1, (items[0] as SectionListData).scrollToPosition)
        val toppers = (items[1] as LeaderBoardTop3Item).list
        // Marks are expected as text with no trailing zero: 45.5 stays 45.5 and 40.0 becomes 40.
        assertEquals(listOf("Asha" to "45.5", "Ravi" to "40"), toppers.map { it.name to it.marksSecured })
        assertEquals(listOf(1, 2), toppers.map { it.rank })
        val path = server.takeRequest().path!!
        // The first page is requested with skip=0 and limit=30, after the section's merit-list
        // path.
        assertTrue(path, path.startsWith("/api/v2/tests/t1/section/sec2/meritlist?skip=0&limit=30"))
    }
}
