/*
 * Checks the search inside a course from end to end. The first test reads the tabs built from the
 * hits' types, the All results list and the query the search request carried. The second checks
 * that a results tab detached and reattached lists its hits again. Both build the launch intent
 * with CourseSearchActivity.start on a bare host activity and run the screen from that intent.
 * They submit the query through the search view, then wait on the fragment's views, since the
 * server's replies come asynchronously.
 */
package app.coursesearch

import android.app.Activity
import androidx.appcompat.widget.SearchView
import app.fragment.adapter.FragmentManagerStateAdapter
import com.dornerio.tbapp.android.courseSearch.CourseSearchActivity
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.resource_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A search inside a course: CourseSearchActivity (as its start() builds it) takes a term from its
 * search view, asks the server for the course's access, the student's class schedule and the
 * course's hits for that term, and shows an "All results" tab followed by one tab per hit type.
 */
@RunWith(RobolectricTestRunner::class)
class CourseSearchTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTermSearchedInACourseShowsItsHitsByType() {
        startLocalServer(server, mapOf(
            "/api/v2/courses/course-1/access" to """{"success":true,"data":{"access":true,"isSkillCourse":false}}""",
            "/api/v2/class/course-1/student/" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"accessCode":1,"version":"1",
                "classes":{"_id":"course-1","sId":"course-1","sections":[]}}}""",
            "/api/v1/search/course" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"searchId":"sr-1","hits":[
                {"_id":"v1","type":"Video","name":"Algebra Basics","availableFrom":"2026-01-01T00:00:00Z","startTime":"2026-01-01T00:00:00Z"},
                {"_id":"n1","type":"Notes","name":"Algebra Notes","availableFrom":"2026-01-01T00:00:00Z"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        CourseSearchActivity.start(host, CourseSearchBundle("course-1", "Course One"))

        // Robolectric records the intent from start() instead of launching it; nextStartedActivity
        // hands it over so the screen runs with the course bundle.
        val screen = Robolectric.buildActivity(CourseSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<SearchView>(com.dornerio.tbapp.R.id.searchView).setQuery("algebra", true)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CourseSearchFragment>().single()
        val tabs = fragment.binding.courseSearchTabs
        // The tab count stays 0 until the search result is shown, so this wait covers the requests
        // behind it.
        idleUntil { tabs.tabCount > 0 }
        // All results comes first, then one tab per hit type in the order the hits came: Video,
        // then Notes.
        assertEquals(listOf(screen.getString(R.string.all_results_search_tab_title), "Video", "Notes"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // createFragment(0) asks the pager's adapter for the All results page; its list is then
        // waited on, since its data arrives later.
        val all = (fragment.binding.courseSearchPager.adapter as FragmentManagerStateAdapter).createFragment(0) as CourseSearchSectionFragment
        idleUntil { (all.binding.itemsList.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, all.binding.itemsList.adapter!!.itemCount)
        val list = all.binding.itemsList
        // The list is measured and laid out by hand at 1080 by 1920 so that its rows exist as
        // children to read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Row i must contain the name of hit i, so this also checks that the list keeps the
        // server's order.
        assertEquals(listOf(true, true), listOf("Algebra Basics", "Algebra Notes").mapIndexed { i, name -> name in texts(list.getChildAt(i)) })

        // Reads recorded requests without waiting, timeout 0, until the first search request.
        // takeRequest gives null when none are left, which ends the sequence and makes first()
        // throw.
        val search = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path!!.startsWith("/api/v1/search/course") }.requestUrl!!
        // The term is sent as typed, beside the bundle's course id.
        assertEquals(listOf("course-1", "algebra"), listOf(search.queryParameter("courseId"), search.queryParameter("term")))
    }

    /** A results tab whose view is made again (the tab kept, its view let go and rebuilt) lists its hits again. */
    @Test
    fun aResultsTabWhoseViewIsMadeAgainListsItsHits() {
        startLocalServer(server, mapOf(
            "/api/v2/courses/course-1/access" to """{"success":true,"data":{"access":true,"isSkillCourse":false}}""",
            "/api/v2/class/course-1/student/" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"accessCode":1,"version":"1",
                "classes":{"_id":"course-1","sId":"course-1","sections":[]}}}""",
            "/api/v1/search/course" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"searchId":"sr-1","hits":[
                {"_id":"n1","type":"Notes","name":"Algebra Notes","availableFrom":"2026-01-01T00:00:00Z"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseSearchActivity.start(host, CourseSearchBundle("course-1", "Course One"))
        val screen = Robolectric.buildActivity(CourseSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<SearchView>(com.dornerio.tbapp.R.id.searchView).setQuery("algebra", true)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CourseSearchFragment>().single()
        idleUntil { fragment.binding.courseSearchTabs.tabCount > 0 }
        val all = (fragment.binding.courseSearchPager.adapter as FragmentManagerStateAdapter).createFragment(0) as CourseSearchSectionFragment
        idleUntil { (all.binding.itemsList.adapter?.itemCount ?: 0) > 0 }

        // Detaching destroys the tab's view but keeps the fragment, and attaching builds a new
        // view. commitNow runs each change at once, so the old view is gone before the new one is
        // made.
        all.parentFragmentManager.beginTransaction().detach(all).commitNow()
        all.parentFragmentManager.beginTransaction().attach(all).commitNow()
        idleUntil { (all.binding.itemsList.adapter?.itemCount ?: 0) > 0 }
        // Exactly one row, the single Notes hit, after the rebuild.
        assertEquals(1, all.binding.itemsList.adapter?.itemCount)
    }
}
