package com.dornerio.tbapp.android.selvoLia

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.texts

/**
 * A student opens a course they bought from their enrolled courses: the screen shows the course's
 * name, its tabs, the dashboard's modules, the study plan's sections with the student's progress
 * and the course's doubts, all from the server.
 */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @After
    fun restoreRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /** The bought course c1 on the local server, opened as its card on the enrolled courses list opens it. */
    private fun openCourse(): BoughtCourse {
        val sections = """{"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2026-12-01T10:00:00Z","moduleCount":{"Notes":1,"Quiz":1}}},
            {"id":"sec2","name":"Geometry","metadata":{"availableFrom":"2026-12-01T10:00:00Z","moduleCount":{"Video":3}}}"""
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "classProperties":{"classType":{"type":"Self Paced"}},"postNote":"New sections every week","items":[$sections]}}}""",
            "/api/v2/products/c1/subjects/sections" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":[$sections]}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"classes":{"sId":"c1",
                "sections":[{"id":"sec1","name":"Algebra","modules":[{"id":"m1","status":"complete"}]}]}}}""",
            "/api/v1/classes/c1/dashboard" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"sections":[{"name":"Algebra","order":1,"modules":[
                {"id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2026-12-01T10:00:00Z"},
                {"id":"m2","name":"Algebra quiz","type":"Quiz","availableFrom":"2026-12-02T10:00:00Z"}]}]}}""",
            "/api/v1/gen-announcements" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":{"announcements":[],"maxLength":0}}""",
            "/api/v2/doubt/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2/doubts/global" to """{"success":true,"data":{"doubts":[{"id":"d1","entityId":"c1","entityType":"product","on":"2026-12-09T10:00:00Z",
                "details":{"text":"How to factor x2-1?"},"answersCount":1,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}]}}"""))
        return BoughtCourse(server) // as its card on the enrolled courses list opens it
    }

    private fun tabsOf(root: View) = allViews(root).filterIsInstance<TabLayout>().map { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.toList()

    @Test
    fun aBoughtCourseShowsItsNameTabsStudyPlanAndDoubts() {
        val course = openCourse()
        val screen = course.screen
        val root = screen.window.decorView
        fun tabs() = tabsOf(root)
        fun doubtsShown() = allViews(root).filter { it.id == com.dornerio.tbapp.doubt.R.id.all_doubts_rv && it.isShown }.flatMap { texts(it) }.toList()
        idleUntil { course.rebuilt() && tabs().isNotEmpty() && "How to factor x2-1?" in doubtsShown() && "Formula sheet" in texts(root) }

        val toolbar = screen.findViewById<View>(R.id.toolbar_actionbar)
        assertEquals("Maths Course", toolbar.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertEquals(listOf("Dashboard", "Study plan", "Announcement", "Downloads", "Doubts"), tabs()[0].map { it.text.toString() })
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Formula sheet", "Algebra quiz")))
        assertTrue(doubtsShown().toString(), doubtsShown().containsAll(listOf("How to factor x2-1?", "Asha")))

        // The study plan tab, then its sections by subject.
        tabs()[0][1].select()
        idleUntil { tabs().size > 1 }
        tabs()[1][1].select()
        fun plan() = screen.findViewById<RecyclerView>(R.id.subjectwise_bottom_rv)
        // The sections and the student's progress in them are replies of their own: both are waited for.
        fun planShown() = plan()?.takeIf { (it.adapter?.itemCount ?: 0) == 2 }?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920); texts(it).filter { t -> t.isNotEmpty() } }
        idleUntil { planShown() == listOf("Algebra", "1/2 items", "Geometry", "0/3 items") }
        assertEquals(listOf("Algebra", "1/2 items", "Geometry", "0/3 items"), planShown())
    }

    /**
     * A course with no announcements says so on its Announcement tab, and a tap on that text takes the student back to
     * the first tab. (The pager's pages are not laid out here, so the tap goes to the text's clickable ancestor.)
     */
    @Test
    fun theEmptyAnnouncementsTabLeadsBackToTheFirstTab() {
        val course = openCourse()
        val root = course.screen.window.decorView
        idleUntil { course.rebuilt() && tabsOf(root).isNotEmpty() }
        tabsOf(root)[0][2].select()
        val coursePager = course.screen.findViewById<ViewPager2>(R.id.purchased_courses_vp)
        idleUntil { coursePager.currentItem == 2 && shownViewReading("No item available") != null }

        val text = shownViewReading("No item available") ?: error("the empty announcements show no text")
        generateSequence<View>(text) { it.parent as? View }.first { it.isClickable }.performClick()
        idleUntil { coursePager.currentItem == 0 }
        assertEquals(0, coursePager.currentItem)
    }

    /**
     * The study plan's timetable page takes the horizontal drags, so while it is shown the course's
     * own tabs can't be swiped (the study plan sets the shared flag, the course screen reads it).
     */
    @Test
    fun theStudyPlansTimetableStopsTheCourseTabsSwiping() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_timetable" to true))
        val course = openCourse()
        val root = course.screen.window.decorView
        idleUntil { course.rebuilt() && tabsOf(root).isNotEmpty() }
        tabsOf(root)[0][1].select()
        idleUntil { tabsOf(root).size > 1 && tabsOf(root)[1].size == 3 }
        tabsOf(root)[1][2].select()
        val coursePager = course.screen.findViewById<ViewPager2>(R.id.purchased_courses_vp)
        idleUntil { !coursePager.isUserInputEnabled }
        assertFalse("the course tabs still swipe", coursePager.isUserInputEnabled)
    }
}
