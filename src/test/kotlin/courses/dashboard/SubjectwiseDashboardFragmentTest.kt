package courses.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts
import java.time.Duration
import testjobs.tap

/**
 * A student on the study plan of a bought course with three subjects picks one of the subject chips: the sections
 * of that subject, as the server gives them for it, are what the plan then lists. On a goal course's study plan, the
 * subject-wise dashboard lists the course's announcements and modules (a coding problem, which it has no row for, left
 * out), and a tapped module row opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class SubjectwiseDashboardFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pickingASubjectListsOnlyItsSections() {
        fun section(id: String, name: String) = """{"id":"$id","name":"$name","metadata":{"availableFrom":"2026-12-01T10:00:00Z","moduleCount":{"Notes":1}}}"""
        val sections = listOf(section("sec1", "Motion"), section("sec2", "Acids"), section("sec3", "Algebra")).joinToString()
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "classProperties":{"classType":{"type":"Self Paced"}},"postNote":"","items":[$sections]}}}""",
            "/api/v2/products/c1/subjects/sections?subjectIds=chem" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":[${section("sec2", "Acids")}]}""",
            "/api/v2/products/c1/subjects/sections" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":[$sections]}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[{"id":"phy","name":"Physics"},{"id":"chem","name":"Chemistry"},{"id":"math","name":"Maths"}]}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}"""))
        val course = BoughtCourse(server) // as its card on the enrolled courses list opens it
        val screen = course.screen
        val root = screen.window.decorView
        fun tabs() = allViews(root).filterIsInstance<TabLayout>().map { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.toList()
        idleUntil { course.rebuilt() && tabs().isNotEmpty() }
        tabs()[0][1].select() // Study plan
        idleUntil { tabs().size > 1 }
        tabs()[1][1].select() // its sections by subject
        fun laidOut(id: Int) = screen.findViewById<RecyclerView>(id)?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        fun chips() = screen.findViewById<RecyclerView>(R.id.subjectwise_top_rv)?.takeIf { it.adapter != null }?.let { rowTexts(it) }.orEmpty()
        fun plan() = laidOut(R.id.subjectwise_bottom_rv)?.let { texts(it).filter { t -> t.isNotEmpty() && !t.endsWith("items") } }.orEmpty()
        idleUntil { chips().size == 4 && plan() == listOf("Motion", "Acids", "Algebra") }
        assertEquals(listOf("All Subjects", "Physics", "Chemistry", "Maths"), chips())
        assertEquals(listOf("Motion", "Acids", "Algebra"), plan())

        // Each chip is as wide as the strip; its binding is done on the next frame. The course screen may still
        // rebuild its pages (another answer for the course), so the chip is found, and tapped, on the page shown.
        fun chemistry(): View? {
            screen.findViewById<RecyclerView>(R.id.subjectwise_top_rv)?.scrollToPosition(2)
            return allViews(laidOut(R.id.subjectwise_top_rv) ?: return null).filterIsInstance<TextView>().firstOrNull { it.text == "Chemistry" }?.parent as View?
        }
        idleUntil { plan() == listOf("Acids") || false.also { chemistry()?.takeIf { it.hasOnClickListeners() }?.performClick() } }
        assertEquals(listOf("Acids"), plan())
    }

    @Test
    fun aTappedTestRowOpensTheTest() {
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "servesFrom":["goalSubs"],"classProperties":{"classType":{"type":"Self Paced"}},"postNote":"","items":[]}}}""",
            "/api/v2/products/c1/subjects/sections" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":[
                {"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2026-12-01T10:00:00Z","moduleCount":{"Test":1}}}]}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v1/classes/c1/dashboard" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"sections":[{"name":"Algebra","order":1,"modules":[
                {"id":"t1","name":"Algebra mock test","type":"Test","availableFrom":"2026-12-01T10:00:00Z"},
                {"id":"cp1","name":"Matrix solver","type":"CodingProblem","availableFrom":"2026-12-01T10:00:00Z"}]}]}}""",
            "/api/v1/gen-announcements" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":{"announcements":[],"maxLength":0}}"""))
        val course = BoughtCourse(server) // a goal course: its study plan is the subject-wise dashboard
        val screen = course.screen
        fun modules() = screen.findViewById<RecyclerView>(R.id.dashboard_content)?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        idleUntil { course.rebuilt() && modules()?.let { "Algebra mock test" in texts(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard
        while (shadowOf(screen).nextStartedActivity != null) continue
        // The row as it stands now: the course screen may have rebuilt its pages in that second.
        fun row() = modules()?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { row -> allViews(row).any { it is TextView && it.isShown && it.text.toString() == "Algebra mock test" } }
        idleUntil { row() != null }
        tap("Algebra mock test", row()!!)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(TestQuestionsActivity::class.java.name, opened?.component?.className)
        assertEquals("t1", opened?.getStringExtra("test_id"))
    }

    @Test
    fun theCourseAnnouncementIsListed() {
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "servesFrom":["goalSubs"],"classProperties":{"classType":{"type":"Self Paced"}},"postNote":"","items":[]}}}""",
            "/api/v2/products/c1/subjects/sections" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":[]}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v1/classes/c1/dashboard" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"sections":[{"name":"Algebra","order":1,"modules":[
                {"id":"t1","name":"Algebra mock test","type":"Test","availableFrom":"2026-12-01T10:00:00Z"}]}]}}""",
            "/api/v1/gen-announcements" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":{"announcements":[{"_id":"a1",
                "collection":"classes","announcedBy":{"dp":"","name":"Asha Rao","role":"Coach","userId":"u1"},"createdOn":"2026-12-09T10:00:00Z",
                "docId":"c1","isActive":true,"msg":"Live doubt session on Sunday","timeLeft":""}],"maxLength":40}}"""))
        val course = BoughtCourse(server) // a goal course: its study plan is the subject-wise dashboard
        fun modules() = course.screen.findViewById<RecyclerView>(R.id.dashboard_content)?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        idleUntil { course.rebuilt() && modules()?.let { "Algebra mock test" in texts(it) } == true }
        assertEquals(listOf("Asha Rao", "Your Coach", "Live doubt session on Sunday"),
            texts(modules()!!).filter { it in setOf("Live doubt session on Sunday", "Asha Rao", "Your Coach") })
    }
}
