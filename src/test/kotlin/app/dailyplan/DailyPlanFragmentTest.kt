/*
 * Each test serves fixed JSON for the course's endpoints from a local MockWebServer, opens the
 * bought course through BoughtCourse, picks the "Study plan" tab and then polls the daily plan
 * list until the expected day card and module rows are bound. The server must be started with its
 * answers before BoughtCourse is built, because the screen asks for them as it opens. The lookups
 * are local functions that search the window's view tree again on each call, so they keep working
 * as views are rebuilt. The shared server is shut down after every test.
 */
package app.dailyplan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A bought course's study plan opens on its Daily plan tab: today's day (of the class's days) opens expanded, with
 * today's progress and the rows of the modules scheduled today; a tap on the notes row opens those notes. A test
 * announced before its launch that begins later today is listed too.
 */
@RunWith(RobolectricTestRunner::class)
class DailyPlanFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun todayOpensWithItsModulesAndANotesRowOpensTheNotes() {
        val now = Date()
        // Day keys use the device's local zone in dd-MM-yyyy form, the same form as the keys of
        // dayModules below.
        val day = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        // The 'Z' is a literal, so the zone must be set to UTC for the times to mean what they
        // claim.
        val serverTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val today = day.format(now)
        // Each module opens an hour (3,600,000 ms) before now, so at the served curTime it has
        // already begun.
        fun module(id: String, name: String, type: String) = """{"_id":"$id","name":"$name","type":"$type","availableFrom":"${serverTime.format(Date(now.time - 3_600_000))}"}"""
        // dayModules is a JSON object sent as an escaped string. It holds yesterday (now minus
        // 86,400,000 ms) with v0, and today with n1 then t1. The student's progress marks only n1
        // complete, which gives today's "1/2 Modules".
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"${serverTime.format(now)}","data":{"product":{"_id":"c1","titles":"Maths Course"}}}""",
            "/api/v1/products/c1/class-days" to """{"success":true,"data":{"dayModules":"{\"${day.format(Date(now.time - 86_400_000))}\":[\"v0\"],\"$today\":[\"n1\",\"t1\"]}"}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"data":{"classes":{"sId":"c1","sections":[{"id":"sec1","modules":[{"id":"n1","status":"complete"}]}]}}}""",
            "/api/v1/students/me/class-schedule" to """{"curTime":"${serverTime.format(now)}","data":{"classes":[{"_id":"c1","titles":"Maths Course","moduleEntities":[
                ${module("n1", "Formula sheet", "Notes")},${module("t1", "Algebra test", "Test")}]}]}}"""))
        val course = BoughtCourse(server) // as its card on the enrolled courses list opens it
        val root = course.screen.window.decorView
        // Flattens each TabLayout found into its list of tabs, in view-tree order; tabs()[0] is
        // the first TabLayout's tabs.
        fun tabs() = allViews(root).filterIsInstance<TabLayout>().map { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.toList()
        // Waits for the rebuilt course screen and its tabs before a tab can be selected.
        idleUntil { course.rebuilt() && tabs().isNotEmpty() }
        tabs()[0].first { it.text == "Study plan" }.select()

        // Today's day (the second of the class's two days) is expanded with its two modules.
        fun days() = allViews(root).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.daily_plan_rv && it.isShown }
            ?.apply { measure(0, 0); layout(0, 0, 1080, 1920) } // the looper's clock stands, so no frame lays the list out
        // Adapter position 1 is today, because yesterday sorts first at 0. The takeIf keeps
        // returning null until both of today's module rows are bound.
        fun todayRows() = days()?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.modulesRecyclerView)
            ?.takeIf { it.isShown && it.childCount == 2 }
        idleUntil { todayRows() != null }
        // Today's expanded card. Yesterday's card at position 0 is checked next for a collapsed
        // modules layout.
        val todayCard = days()!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("1/2 Modules", todayCard.findViewById<TextView>(R.id.progressText).text.toString())
        assertEquals(View.GONE, days()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.modulesLayout).visibility)
        val rows = todayRows()!!
        // The first non-empty text in each row is taken as its title. The order follows today's
        // list in dayModules: n1, then t1.
        assertEquals(listOf("Formula sheet", "Algebra test"), (0 until 2).map { texts(rows.getChildAt(it)).first { t -> t.isNotEmpty() } })

        // A tap on the notes row opens those notes of the course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard
        // Clicks the first view in the notes row that has a click listener.
        allViews(rows.getChildAt(0)).first { it.hasOnClickListeners() }.performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the next
        // line still returns it.
        idleUntil { shadowOf(course.screen).peekNextStartedActivity() != null }
        val notes = shadowOf(course.screen).nextStartedActivity
        assertEquals(IxbeVexNotesActivity::class.java.name, notes.component!!.className)
        // The notes screen gets the course id under "course_id" and the module id under
        // "entity_id".
        assertEquals(listOf("c1", "n1"), listOf("course_id", "entity_id").map { notes.getStringExtra(it) })
    }

    @Test
    fun aPrelaunchTestLaterTodayIsListed() {
        val now = Date()
        val serverTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val today = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now)
        // The only module is t1, flagged isPrelaunch, and it opens 600,000 ms (ten minutes) after
        // now. The student has no sections, so there is no progress for it.
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"${serverTime.format(now)}","data":{"product":{"_id":"c1","titles":"Maths Course"}}}""",
            "/api/v1/products/c1/class-days" to """{"success":true,"data":{"dayModules":"{\"$today\":[\"t1\"]}"}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v1/students/me/class-schedule" to """{"curTime":"${serverTime.format(now)}","data":{"classes":[{"_id":"c1","titles":"Maths Course","moduleEntities":[
                {"_id":"t1","name":"Algebra test","type":"Test","isPrelaunch":true,"availableFrom":"${serverTime.format(Date(now.time + 600_000))}"}]}]}}"""))
        val course = BoughtCourse(server)
        val root = course.screen.window.decorView
        fun tabs() = allViews(root).filterIsInstance<TabLayout>().map { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.toList()
        idleUntil { course.rebuilt() && tabs().isNotEmpty() }
        tabs()[0].first { it.text == "Study plan" }.select()

        // The test, not yet begun and announced before its launch, is today's one row.
        fun days() = allViews(root).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.daily_plan_rv && it.isShown }
            ?.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // With one class day, today's card is at adapter position 0.
        fun todayRows() = days()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.modulesRecyclerView)
            ?.takeIf { it.isShown && it.childCount == 1 }
        idleUntil { todayRows() != null }
        assertEquals("Algebra test", texts(todayRows()!!.getChildAt(0)).first { it.isNotEmpty() })
    }

    @Test
    fun afterAServerErrorRetryLoadsTheDays() {
        val now = Date()
        val serverTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val today = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now)
        // The course's days are not served at first: the plan's request fails.
        val answers = mutableMapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"${serverTime.format(now)}","data":{"product":{"_id":"c1","titles":"Maths Course"}}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v1/students/me/class-schedule" to """{"curTime":"${serverTime.format(now)}","data":{"classes":[{"_id":"c1","titles":"Maths Course","moduleEntities":[
                {"_id":"t1","name":"Algebra test","type":"Test","availableFrom":"${serverTime.format(Date(now.time - 3_600_000))}"}]}]}}""")
        // At first the answers map has no class-days entry. The entry is added to this same map
        // before retry, so the retried request can find it.
        startLocalServer(server, answers)
        val course = BoughtCourse(server)
        val root = course.screen.window.decorView
        fun tabs() = allViews(root).filterIsInstance<TabLayout>().map { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.toList()
        idleUntil { course.rebuilt() && tabs().isNotEmpty() }
        tabs()[0].first { it.text == "Study plan" }.select()

        // The server-error state shows; its retry asks again, and the day's module is listed.
        fun error() = allViews(root).firstOrNull { it.id == R.id.daily_plan_rv }
            ?.let { (it.parent as View).findViewById<View>(R.id.empty_state_error_container) }?.takeIf { it.isShown }
        idleUntil { error() != null }
        // Today's day is served only from here on, so only the retried request can load it.
        answers["/api/v1/products/c1/class-days"] = """{"success":true,"data":{"dayModules":"{\"$today\":[\"t1\"]}"}}"""
        error()!!.findViewById<View>(R.id.retry).performClick()
        fun days() = allViews(root).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.daily_plan_rv && it.isShown }
            ?.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        fun todayRows() = days()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.modulesRecyclerView)
            ?.takeIf { it.isShown && it.childCount == 1 }
        idleUntil { todayRows() != null }
        assertEquals("Algebra test", texts(todayRows()!!.getChildAt(0)).first { it.isNotEmpty() })
        // Once the days have loaded, the error container is no longer shown.
        assertEquals(null, error())
    }
}
