/*
 * Robolectric tests of results from the search inside a course, served by a MockWebServer. search
 * answers the access, class, search, lesson-summary and entity paths, and starts the search screen
 * through its start intent. It then submits the query, takes the "All results" fragment from the
 * pager's adapter and lays out its list. searchTheLesson wraps it for one lesson hit and casts row
 * 0 to LessonItemViewHolder. The tests check the lesson row's parts and progress, the screen each
 * tap starts with its extras, and the search-click request's body.
 */
package app.course.module

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.coursesearch.CourseSearchFragment
import app.coursesearch.CourseSearchSectionFragment
import app.fragment.adapter.FragmentManagerStateAdapter
import com.dornerio.tbapp.android.courseSearch.CourseSearchActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.resource_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.routeHosts
import testjobs.startLocalServer
import testjobs.texts
import java.time.Duration

/**
 * A lesson found by a search inside a bought course: the course search fetches the lesson's details,
 * and its row (LessonItemViewHolder, from ModuleListAdapter) lists the lesson's parts with the
 * student's progress; a tap on a part opens that part, a tap on the row reports the search click.
 */
@RunWith(RobolectricTestRunner::class)
class SearchedLessonRowTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Searches course-1 for its lesson l1 (a video v1, seen, and notes n1) and gives the screen and the lesson's row. */
    private fun searchTheLesson(): Pair<CourseSearchActivity, LessonItemViewHolder> =
        search("""{"_id":"l1","type":"Lesson","name":"Ratios lesson","availableFrom":"2026-01-01T00:00:00Z","modules":[{"_id":"v1"},{"_id":"n1"}]}""")
            .let { (screen, list) -> screen to list.findViewHolderForAdapterPosition(0) as LessonItemViewHolder }

    /** Searches course-1 for "ratio", the search answering this hit; gives the screen and the "All results" list, laid out. */
    private fun search(hit: String): Pair<CourseSearchActivity, RecyclerView> {
        // hit is placed inside the hits array, so several comma-joined objects give several hits.
        // The lesson summary marks v1 complete, and the entity gives l1 its two modules, v1 and
        // n1.
        startLocalServer(server, mapOf(
            "/api/v2/courses/course-1/access" to """{"success":true,"data":{"access":true,"isSkillCourse":false}}""",
            "/api/v2/class/course-1/student/" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"classes":{"sId":"course-1","classId":"course-1","sections":[]}}}""",
            "/api/v1/search/course" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"searchId":"sr-1","hits":[$hit]}}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v1/lesson/l1/summary/me" to """{"success":true,"data":{"lessonSummary":[{"_id":"l1","modules":[{"id":"v1","status":"complete"}]}]}}""",
            "/api/v1/class/course-1/entity/l1" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"basicClassInfo":{"_id":"course-1","titles":"Course One"},
                "entity":{"_id":"l1","name":"Ratios lesson","hasAccess":true,"startTime":"2026-01-01T00:00:00Z","availableFrom":"2026-01-01T00:00:00Z","modules":[
                    {"_id":"v1","name":"Ratios in one hour","type":"Video","availableFrom":"2026-01-01T00:00:00Z","duration":3600000000000},
                    {"_id":"n1","name":"Ratio notes","type":"Notes","availableFrom":"2026-01-01T00:00:00Z"}]}}}""",
            "/tracker.learnapp.example/" to "{}"))
        // The tracker host is routed to the local server, whose map has an entry for it.
        routeHosts(server, "tracker.learnapp.example")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseSearchActivity.start(host, CourseSearchBundle("course-1", "Course One"))
        val screen = Robolectric.buildActivity(CourseSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Passing true submits the query, which starts the search.
        screen.findViewById<SearchView>(com.dornerio.tbapp.R.id.searchView).setQuery("ratio", true)
        val search = screen.supportFragmentManager.fragments.filterIsInstance<CourseSearchFragment>().single()
        // Both the tabs and the pager's adapter must exist before a page fragment can be taken.
        idleUntil { search.binding.courseSearchTabs.tabCount > 0 && search.binding.courseSearchPager.adapter != null }
        // Position 0's fragment is taken straight from the pager's adapter.
        val all = (search.binding.courseSearchPager.adapter as FragmentManagerStateAdapter).createFragment(0) as CourseSearchSectionFragment
        val list = all.binding.itemsList
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The list is measured and then laid out at a fixed size so that its rows are bound;
        // findViewHolderForAdapterPosition only returns bound rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return screen to list
    }

    @Test
    fun aSearchedLessonListsItsPartsAndATapOpensThePart() {
        val (screen, row) = searchTheLesson()

        // The row's second line joins the lesson design string with the count of its two modules.
        assertEquals(listOf("Ratios lesson", screen.getString(R.string.lesson_dot_design) + " 2 Modules"),
            listOf(row.binding.titleText.text.toString(), row.binding.durationText.text.toString()))
        val parts = row.binding.downloadStateLayout
        // Each module of the entity reply gets one child here, in reply order.
        assertEquals(2, parts.childCount)
        // The video's duration from the entity reply shows as 1 hr.
        assertEquals(screen.getString(R.string.video_dot_design) + " 1 hr", texts(parts.getChildAt(0)).first())
        assertEquals(View.GONE, parts.getChildAt(0).findViewById<View>(BaseCourseR.id.moduleNumTv).visibility) // seen: a tick, no number
        // The notes part shows its name, its position (2) and its type.
        assertEquals(listOf("Ratio notes", "2", "Notes"), texts(parts.getChildAt(1)))

        parts.getChildAt(0).performClick()
        // The part's screen is started asynchronously, so the test waits for it before reading the
        // intent.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, opened.component!!.className)
        // The video screen gets the course, the module and the lesson it came from.
        assertEquals(listOf("course-1", "v1", "l1"), listOf("courseId", "moduleId", "lesson_id").map { opened.getStringExtra(it) })
    }

    /** The row's tap ends in the search fragment's click report, whose event name SearchAttributes gave as null (a crash). */
    @Test
    fun aTapOnTheSearchedLessonReportsTheSearchClick() {
        val (_, row) = searchTheLesson()
        // The main looper's clock is advanced one second before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        row.binding.itemLayout2.performClick()

        // requestsUntil keeps taking the server's requests until one is the search-click event,
        // then the first such request's body is read.
        val click = requestsUntil(server) { taken -> taken.any { it.path!!.contains("/events/search-click") } }
            .first { it.path!!.contains("/events/search-click") }.body.readUtf8()
        // The body must carry the lesson id, the search id sr-1 from the search reply and the
        // hit's type; the body itself is the failure message.
        assertTrue(click, listOf("\"l1\"", "\"sr-1\"", "\"Lesson\"").all { it in click })
    }

    /**
     * A video, a quiz and a video in several languages found by the search open in their own screens, with the course's
     * id: their rows' click tags are ones the search fragment routes.
     */
    @Test
    fun searchedModulesOpenTheirScreens() {
        // Three hits are given, so the list should hold three rows.
        val (screen, list) = search("""{"_id":"v2","type":"Video","name":"Ratio shortcuts","availableFrom":"2026-01-01T00:00:00Z","duration":600000000000},
            {"_id":"q2","type":"Quiz","name":"Ratio quiz","availableFrom":"2026-01-01T00:00:00Z"},
            {"_id":"v3","type":"Multilang Video","name":"Ratios in two languages","availableFrom":"2026-01-01T00:00:00Z"}""")
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        // The list is laid out again after the wait so that all three rows are bound.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        fun tap(position: Int): Intent {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard
            // The first view with a click listener in the row is tapped, since the row's clickable
            // view is not fixed by id here.
            allViews(list.findViewHolderForAdapterPosition(position)!!.itemView).first { it.hasOnClickListeners() }.performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            // nextStartedActivity removes the intent it returns, so the next tap's wait only sees
            // that tap's own screen.
            return shadowOf(screen).nextStartedActivity
        }

        val video = tap(0)
        assertEquals(CourseVideoActivity::class.java.name, video.component!!.className)
        assertEquals(listOf("course-1", "v2"), listOf("courseId", "moduleId").map { video.getStringExtra(it) })
        val quiz = tap(1)
        assertEquals(ModuleStateHandlingActivity::class.java.name, quiz.component!!.className)
        // A quiz opens the module screen, with its own uppercase extra keys for the type, the
        // module and the course.
        assertEquals(listOf("Quiz", "q2", "course-1"), listOf("MODULE_TYPE", "MODULE_ID", "COURSE_ID").map { quiz.getStringExtra(it) })
        val multilang = tap(2)
        assertEquals(CourseVideoActivity::class.java.name, multilang.component!!.className)
        // The multi-language video opens the same video screen as the plain video.
        assertEquals(listOf("course-1", "v3"), listOf("courseId", "moduleId").map { multilang.getStringExtra(it) })
    }
}
