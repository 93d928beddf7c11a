/*
 * Opens a bought course through its Study plan tab and then its Timetable tab, and checks what the
 * WeekView lists and what tapping a row does. Each test serves the course's access, product and
 * class schedule, switches on show_timetable, and waits first for the tab layouts and then for two
 * WeekView rows. A row tap fills the module details card of the SelvoLiaTimetableFragment that
 * hosts the WeekView. The tests then read that card's views and the activity the card's button
 * starts.
 */
package selvolia.timetable

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alamkanak.weekview.WeekView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A bought course whose class ran 5-10 Jan 2026: its study plan's Timetable tab shows the last days of the class with the
 * classes and lessons on each day; a lesson tapped shows its card, whose "Go to Lesson" opens that lesson.
 */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaTimetableFragmentTest {
    /**
     * Shared by the two tests of an instance and shut down after each one.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        // Restores the defaults so that show_timetable and the quiz card count set by a test do
        // not carry into the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    @Test
    fun theTimetableShowsTheClassDaysAndALessonTappedOpensIt() {
        // Builds one module entity of the schedule reply from its id, name, type and ISO start
        // time.
        fun module(id: String, name: String, type: String, start: String) = """{"_id":"$id","name":"$name","type":"$type","startTime":"$start"}"""
        // The product's class runs for six days. Of the three modules, the Sets lesson falls
        // before the days the timetable shows, so only the other two become rows.
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-12T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-01-05T06:00:00Z","classTill":"2026-01-10T06:00:00Z"}}}}}""",
            "/api/v1/students/me/class-schedule" to """{"curTime":"2026-01-12T10:00:00Z","data":{"classes":[{"_id":"c1","titles":"Batch A","moduleEntities":[
                ${module("m0", "Sets lesson", "Lesson", "2026-01-06T06:00:00Z")},${module("m1", "Algebra lesson", "Lesson", "2026-01-08T06:00:00Z")},
                ${module("m2", "Algebra test", "Test", "2026-01-09T06:00:00Z")}]}]}}"""))
        // Both keys are set as remote config defaults before the course opens.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_timetable" to true, "show_quiz_card_after_x_number" to 5))
        val course = BoughtCourse(server) // as its card on the enrolled courses list opens it
        val screen = course.screen
        val root = screen.window.decorView
        // Lists the tabs of each TabLayout, one list per layout in the order allViews yields them.
        // Index 0 is the course's tabs, and index 1 is the study plan's tabs once they exist.
        fun tabs() = allViews(root).filterIsInstance<TabLayout>().map { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.toList()
        idleUntil { course.rebuilt() && tabs().isNotEmpty() }

        // The study plan tab, then its Timetable tab.
        tabs()[0].first { it.text == "Study plan" }.select()
        // The study plan's inner TabLayout exists only after its tab is selected, so the test
        // waits for a second list.
        idleUntil { tabs().size > 1 }
        assertEquals("Timetable", tabs()[1][2].text.toString())
        tabs()[1][2].select()
        fun week() = allViews(root).filterIsInstance<WeekView>().firstOrNull()
        // Two rows, not three: the lesson before the shown days has none.
        idleUntil { (week()?.childCount ?: 0) == 2 }

        // The class ended on 10 Jan: the last three days it can show (7-9 Jan) are shown, with their lesson and test.
        assertEquals(listOf("Thu, 08 Jan Algebra lesson", "Fri, 09 Jan Algebra test"), texts(week()!!))
        // Child 0 is the Algebra lesson, the first of the texts asserted above.
        week()!!.getChildAt(0).performClick()
        // findFragment walks up from the WeekView to the fragment that hosts it; its root view
        // holds the module details card.
        val timetable = FragmentManager.findFragment<SelvoLiaTimetableFragment>(week()!!).requireView()
        assertEquals(View.VISIBLE, timetable.findViewById<View>(R.id.module_details).visibility)
        assertEquals("Algebra lesson", timetable.findViewById<TextView>(R.id.module_name).text.toString())
        val go = timetable.findViewById<TextView>(R.id.go_to_class_tv)
        assertEquals("Go to Lesson", go.text.toString())
        go.performClick()
        // Read without waiting, so the lesson screen has to be started within the click.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(LessonsExploreActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf("c1", "m1"), listOf(opened.getStringExtra("course_id"), opened.getStringExtra("module_id")))
    }

    @Test
    fun aLiveClassTappedAfterOneStartingSoonShowsItIsLive() {
        // Every module this helper builds is a Live Class.
        fun module(id: String, name: String, start: String) = """{"_id":"$id","name":"$name","type":"Live Class","startTime":"$start"}"""
        // The schedule's curTime, not the product's, is the time the states are taken from. It
        // puts Algebra live five minutes after its start and Geometry live ten minutes before its
        // start.
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-12T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-01-05T06:00:00Z","classTill":"2026-01-10T06:00:00Z"}}}}}""",
            "/api/v1/students/me/class-schedule" to """{"curTime":"2026-01-09T08:05:00Z","data":{"classes":[{"_id":"c1","titles":"Batch A","moduleEntities":[
                ${module("m3", "Algebra live", "2026-01-09T08:00:00Z")},${module("m4", "Geometry live", "2026-01-09T08:15:00Z")}]}]}}"""))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_timetable" to true, "show_quiz_card_after_x_number" to 5))
        val course = BoughtCourse(server)
        val screen = course.screen
        val root = screen.window.decorView
        fun tabs() = allViews(root).filterIsInstance<TabLayout>().map { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.toList()
        idleUntil { course.rebuilt() && tabs().isNotEmpty() }
        tabs()[0].first { it.text == "Study plan" }.select()
        idleUntil { tabs().size > 1 }
        tabs()[1][2].select()
        fun week() = allViews(root).filterIsInstance<WeekView>().firstOrNull()
        // The first WeekView child whose joined texts contain the name. Each call looks the
        // children up again.
        fun row(name: String) = week()!!.let { w -> (0 until w.childCount).map(w::getChildAt).first { name in texts(it).joinToString() } }
        idleUntil { (week()?.childCount ?: 0) == 2 }

        // The class starting in ten minutes, then the one that began five minutes ago: its card reads live again.
        row("Geometry live").performClick()
        // The fragment is found after the first tap, and the same card view is then read after the
        // second.
        val timetable = FragmentManager.findFragment<SelvoLiaTimetableFragment>(week()!!).requireView()
        // Tapping the live class after the one starting soon must replace the card's state. The
        // red dot shows, and the title is no longer the starting-soon one.
        row("Algebra live").performClick()
        assertEquals(View.VISIBLE, timetable.findViewById<View>(R.id.red_dot_lottie_anim).visibility)
        assertNotEquals(screen.getString(R.string.starting_soon_title), timetable.findViewById<TextView>(R.id.live_now).text.toString())
    }
}
