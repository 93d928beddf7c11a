/*
 * Runs ModuleListActivity for a section of a course the student has not bought, against a local
 * MockWebServer answering course access, class record, sections, passes and product paths.
 * openSection starts the screen as the course page does, and Robolectric builds it from the intent
 * the host recorded. Each test waits until its rows appear, lays the list out so view holders
 * exist, lets the main looper run for a second so taps are accepted, then taps a row's allItemsCl
 * view. Depending on the module and the course's cost, that opens the notes screen, shows a
 * VelviRaEnrollDialogFragment, or enrols with a POST and shows PurchasedModuleListFragment.
 */
package app.modulelist

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import java.time.Duration

/**
 * A section of a paid course not bought: its free demo notes open, while a paid notes module stays
 * locked, and a tap on it offers the course for sale instead of opening it.
 */
@RunWith(RobolectricTestRunner::class)
class UnpurchasedModuleUnlockTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun everyKindOfModuleIsListed() {
        // One module kind per entry; every kind must be listed even though nothing is bought.
        val kinds = listOf("Video", "Live Class", "Doubt Class", "Test", "Quiz", "Practice")
        // Each kind gets an "open" module, available before the reply's curTime, and a "later" one
        // available after it, with ids equal to their names; a single Lesson entry is appended.
        val entities = kinds.flatMap { kind -> listOf("open" to "2027-01-01T10:00:00Z", "later" to "2027-02-01T10:00:00Z").map { (state, from) ->
            """{"_id":"$kind $state","name":"$kind $state","type":"$kind","isDemoClass":false,"availableFrom":"$from","startTime":"$from"}""" } } +
            """{"_id":"l1","name":"Lesson one","type":"Lesson","isDemoClass":false,"availableFrom":"2027-01-01T10:00:00Z"}"""
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":false}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec2","name":"Algebra","postNote":"More soon","moduleEntities":[${entities.joinToString(",")}]}]}}"""))
        val list = openSection().findViewById<RecyclerView>(R.id.module_list_rv)
        // The list gets its adapter once the section has loaded.
        idleUntil { list.adapter != null }

        val rows = rowTexts(list)
        val names = kinds.flatMap { listOf("$it open", "$it later") } + listOf("Lesson one", "More soon")
        // Each expected name only has to appear somewhere in the rows, so order and extra texts do
        // not matter; the open and later module of every kind and the post note must all be shown.
        assertTrue(rows.toString(), names.all { it in rows })
    }

    @Test
    fun aPaidModuleOffersTheCourseAndADemoOpens() {
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":false}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec2","name":"Algebra","moduleEntities":[
                    {"_id":"m1","name":"Demo notes","type":"Notes","isDemoClass":true,"availableFrom":"2027-01-01T10:00:00Z"},
                    {"_id":"m2","name":"Paid notes","type":"Notes","isDemoClass":false,"availableFrom":"2027-01-01T10:00:00Z"}]}]}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"hasPurchased":false,"product":{"_id":"c1",
                "titles":"Maths Course","cost":499,"oldCost":999,"quantity":-1,"availTill":"2027-12-10T10:00:00Z",
                "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-12-01T10:00:00Z",
                "classTill":"2027-06-01T10:00:00Z","lastEnrollmentDate":"2027-06-01T10:00:00Z"}}}}}"""))
        val screen = openSection()
        val list = screen.findViewById<RecyclerView>(R.id.module_list_rv)
        // Waits until the paid notes row is shown, not just until the adapter exists.
        idleUntil { list.adapter != null && "Paid notes" in rowTexts(list) }
        // A 1080 by 1920 frame, so both rows get view holders.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard
        // Taps a row's allItemsCl view at the given adapter position.
        fun tap(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.allItemsCl).performClick()

        // Position 1 is the paid notes, which must show the enrol dialog and start no activity.
        tap(1)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("VelviRaEnrollDialogFragment") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("VelviRaEnrollDialogFragment"))
        assertNull(shadowOf(screen).nextStartedActivity)

        // Position 0 is the demo notes, which open IxbeVexNotesActivity even though the course is
        // not bought.
        tap(0)
        assertEquals(IxbeVexNotesActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aFreeCoursesModuleEnrolsTheStudentAndShowsTheBoughtList() {
        // The activity path takes the enrol request, and the product's cost of 0 makes the course
        // free.
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/activity" to """{"success":true}""",
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":false}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec2","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"},"moduleEntities":[
                    {"_id":"m2","name":"Course notes","type":"Notes","isDemoClass":false,"availableFrom":"2027-01-01T10:00:00Z"}]}]}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"hasPurchased":false,"product":{"_id":"c1",
                "titles":"Maths Course","cost":0,"quantity":-1,"availTill":"2027-12-10T10:00:00Z",
                "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-12-01T10:00:00Z",
                "classTill":"2027-06-01T10:00:00Z","lastEnrollmentDate":"2027-06-01T10:00:00Z"}}}}}"""))
        // The cost of 0 also goes into the ModuleListBundle, matching the product served.
        val screen = openSection(cost = 0)
        val list = screen.findViewById<RecyclerView>(R.id.module_list_rv)
        idleUntil { list.adapter != null && "Course notes" in rowTexts(list) }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.allItemsCl).performClick()
        // Looks for the bought list among the screen's fragments; it is null until that fragment
        // has been added.
        fun bought() = screen.supportFragmentManager.fragments.filterIsInstance<com.dornerio.tbapp.android.modulelist.PurchasedModuleListFragment>().firstOrNull()
        idleUntil { bought() != null }
        assertNotNull(bought())
        // Exactly one request must go to the activity path; single fails if there is none or more
        // than one.
        val enrol = List(server.requestCount) { server.takeRequest() }.single { it.path!!.startsWith("/api/v2/courses/c1/activity") }
        // It must be a POST whose JSON body equals the enrol request with newBatchRequest false;
        // comparing parsed JSON ignores key order and spacing.
        assertEquals("POST" to JsonParser.parseString("""{"enrollRequest":true,"newBatchRequest":false}"""), enrol.method to JsonParser.parseString(enrol.body.readUtf8()))
        // Enrolling swaps the list inside this screen; no other activity is started.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** Opens a section of a paid course not bought, as the course page opens it. */
    private fun openSection(cost: Int = 499): ModuleListActivity {
        // A bare host activity records the intent that start builds.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bundle arguments are passed as they stand: course name, course id c1, section sec2,
        // two flags, the cost and null; the section bundle repeats the ids and names.
        ModuleListActivity.start(host, ModuleListBundle("Maths Course", "c1", "sec2", true, false, cost, null),
            SelvoLiaSectionBundle(courseId = "c1", sectionId = "sec2", type = false, courseName = "Maths Course", name = "Algebra"))
        return Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }
}
