/*
 * Drives the search screen of a course through its states against a local server whose answers map
 * the tests change between steps. A 404 on the access request shows the error container, and
 * adding the access answer before the retry brings back the tabs. An empty hits list shows the
 * no-results text with the quoted term. A current-activity answer fills the resume card, whose
 * button opens the video screen. Each test goes through search(), so what the first load needs
 * must be in answers before that call.
 */
package app.coursesearch

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.dornerio.tbapp.android.courseSearch.CourseSearchActivity
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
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

/** A search inside a course that fails shows the error state and its retry searches again; a search with no hits says so. */
@RunWith(RobolectricTestRunner::class)
class CourseSearchStatesTest {
    private val server = MockWebServer()
    /**
     * Kept out of answers so the first test can start with access refused; the other tests add it
     * before searching.
     */
    private val access = "/api/v2/courses/course-1/access" to """{"success":true,"data":{"access":true,"isSkillCourse":false}}"""
    private val answers = mutableMapOf(
        "/api/v1/search/course" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"searchId":"sr-1","hits":[
            {"_id":"v1","type":"Video","name":"Algebra Basics","availableFrom":"2026-01-01T00:00:00Z","startTime":"2026-01-01T00:00:00Z"}]}}""",
        "/api/v2/class/course-1/student/" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"classes":{"_id":"course-1","sId":"course-1","sections":[]}}}""")

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedSearchShowsItsErrorAndRetrySearchesAgain() {
        val fragment = search() // the course's access is refused (404) until it is added below
        val error = fragment.requireView().findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container)
        // Waits on the error container, since the failure arrives after the screen is set up.
        idleUntil { error?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The map is read per request, so this entry answers the retry's access call.
        answers += access
        error.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        val tabs = fragment.binding.courseSearchTabs
        idleUntil { tabs.tabCount > 0 }
        assertEquals(listOf(fragment.getString(com.dornerio.tbapp.resource_module.R.string.all_results_search_tab_title), "Video"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // After All results, the only tab is Video, the one hit's type, and the error view is gone
        // once the tabs are back.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun aSearchWithoutHitsSaysSo() {
        answers += access
        answers["/api/v1/search/course"] = """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"searchId":"sr-1","hits":[]}}"""
        val fragment = search()
        // Null until the text is both shown and non-empty, so the wait ends only once the message
        // is on screen.
        fun message() = fragment.view?.findViewById<TextView>(com.dornerio.tbapp.R.id.no_data_available_main_tv)?.takeIf { it.isShown && it.text.isNotEmpty() }?.text?.toString()
        idleUntil { message() != null }
        // The expected text is the resource with {term} replaced by the query in double quotes,
        // here "algebra".
        assertEquals(fragment.getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term).replace("{term}", "\"algebra\""), message())
    }

    @Test
    fun theStudentsCurrentActivityFillsTheResumeCard() {
        answers += access
        answers["/api/v1/students/me/current-activity"] = """{"success":true,"data":{"currentActivity":{"moduleId":"v9","moduleName":"Linear equations",
            "moduleType":"Video","sectionId":"s1","sectionName":"Algebra","isNextModule":false,"duration":600000000000}}}"""
        val fragment = search()
        val card = fragment.binding.nextActivityView
        fun text(id: Int) = card.findViewById<TextView>(id).text.toString()
        // The search's own requests (access, class, then the search) end too, before the server stops.
        idleUntil { text(com.dornerio.tbapp.R.id.module_name_tv).isNotEmpty() && fragment.binding.courseSearchTabs.tabCount > 0 }
        // The section label keeps a trailing " | " after the section name Algebra, as the card
        // shows it.
        assertEquals(listOf("Algebra | ", "Linear equations", "Resume"),
            listOf(com.dornerio.tbapp.R.id.section_name, com.dornerio.tbapp.R.id.module_name_tv, com.dornerio.tbapp.R.id.resume_cta).map(::text))

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the card's double-tap guard
        card.findViewById<View>(com.dornerio.tbapp.R.id.resume_cta).performClick()
        // The tap starts its screen from the card's own activity, so the started intent is read
        // from that activity's shadow.
        val opened = shadowOf(card.context as Activity).nextStartedActivity
        assertEquals(com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity::class.java.name, opened?.component?.className)
    }

    /** Searches "algebra" in a course, as the course page's search opens it. */
    private fun search(): CourseSearchFragment {
        startLocalServer(server, answers)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseSearchActivity.start(host, CourseSearchBundle("course-1", "Course One"))
        // start() only records an intent on the host; building the activity from that intent runs
        // it with the bundle's extras, as a real launch would.
        val screen = Robolectric.buildActivity(CourseSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<SearchView>(com.dornerio.tbapp.R.id.searchView).setQuery("algebra", true)
        // single() fails the test if the screen holds no CourseSearchFragment or more than one.
        return screen.supportFragmentManager.fragments.filterIsInstance<CourseSearchFragment>().single()
    }
}
