/*
 * Runs two searches through the search view model against a local server. It checks the tabs built
 * from the response, the all-results feed and the query parameters sent, then checks that the
 * stored search terms list the newer query first.
 */
package app.search

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The global search screen: a query gives the tabs and the all-results feed in server order, and the query joins the recent searches, newest first. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSearchGivesTabsAndFeedAndIsRememberedNewestFirst() {
        val app = startLocalServer(server, mapOf("/api/v1/search/global" to
            """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q1","order":["tests","courses"],"totalCount":{"value":2},
               "results":{"courses":[{"_id":"c1","titles":"Algebra"},{"_id":"c2","titles":"Geometry"}]}}}"""))
        // The factory's first argument is null here.
        val vm = SearchViewModelFactory(null, app.resources).create(SearchViewModel::class.java)

        vm.loadSearchTabs("algebra", "courses", "g1")
        idleUntil { vm.searchTabs.value is RequestResult.Success }

        val tabs = (vm.searchTabs.value as RequestResult.Success).data as List<*>
        assertEquals(listOf("all_result", "courses"), tabs.map { (it as SearchTabType).id })
        vm.loadRecentSearches()
        // searchHistory is read right after the call, with no wait. It holds a heading titled with
        // the courses string, followed by the course results in server order.
        val feed = (vm.searchHistory.value as RequestResult.Success).data as List<*>
        assertEquals(R.string.courses, (feed[0] as ViewMoreItemViewType).stringResId)
        assertEquals(listOf("c1", "c2"), feed.drop(1).map { (it as Course)._id })
        val url = server.takeRequest().requestUrl!!
        assertEquals("algebra", url.queryParameter("term"))
        assertEquals("g1", url.queryParameter("targetId"))

        // A second search, with a different query, so that two terms are stored.
        vm.loadSearchTabs("geometry", "courses", "g1")
        idleUntil { vm.searchTabs.value is RequestResult.Success }
        vm.loadSearchTerms("courses")
        idleUntil { vm.searchTerms.value is RequestResult.Success }

        val terms = (vm.searchTerms.value as RequestResult.Success).data as List<*>
        // The newer query comes first.
        assertEquals(listOf("geometry", "algebra"), terms.map { (it as SearchTerm).term })
    }
}
