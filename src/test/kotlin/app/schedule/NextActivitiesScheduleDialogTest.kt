/*
 * Opens ModuleStateHandlingActivity from a plain host activity with canned server replies, then
 * taps its section row to show the NEXTFragment sheet and waits for the sheet's list to have rows.
 * The first test lays the list out and taps each row in turn, checking which screen each tap
 * starts and with which extras. The second only checks that modules without a start time are
 * listed. The third, opened with the "free" instance, taps the demo quiz. Each tap's intent is
 * taken off the activity's shadow, so the next wait sees only the intent the next tap starts.
 */
package app.schedule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import com.dornerio.tbapp.R as AppR

/**
 * A module opened from the daily plan (instance "from_day_view"): its section row opens the
 * schedule sheet, which lists the modules scheduled that day; a tap on a row opens that module's
 * screen (video, notes, quiz) with the course's and the module's ids. Opened from a free demo module, the sheet lists the
 * course's demo, and a demo quiz the student has attempted opens its result.
 */
@RunWith(RobolectricTestRunner::class)
class NextActivitiesScheduleDialogTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDaysModulesAreListedAndOpen() {
        // Every module gets the same availableFrom and startTime, so the three modules differ only
        // in id, name and type.
        fun module(id: String, name: String, type: String) = """{"_id":"$id","name":"$name","type":"$type","availableFrom":"2027-01-10T06:00:00Z","startTime":"2027-01-10T06:00:00Z"}"""
        // classDays is a JSON object sent as a string, with day-month-year keys. So 2027-01-10
        // becomes "10-01-2027", the day key passed to start().
        startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{
                "entity":{"_id":"n1","type":"Notes","name":"Algebra notes","hasAccess":true,"availableFrom":"2099-01-20T10:00:00Z"},
                "basicClassInfo":{"_id":"c1","titles":"Maths course","isPremium":false},"sectionInfo":{"sectionId":"s1","sectionName":"Algebra"}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v1/products/c1/class-days" to """{"success":true,"data":{"classDays":"{\"10-01-2027\":\"a\",\"11-01-2027\":\"b\"}"}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v1/students/me/class-schedule" to """{"curTime":"2027-01-10T10:00:00Z","data":{"classes":[{"_id":"c1","titles":"Maths course","moduleEntities":[
                ${module("v1", "Fractions", "Video")},${module("n2", "Formula sheet", "Notes")},${module("q1", "Ratio quiz", "Quiz")}]}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens the Notes module n1 of course c1 for the day "10-01-2027". That day is in
        // classDays and is the day the schedule's modules start.
        ModuleStateHandlingActivity.start(host, "Notes", "n1", "c1", "from_day_view", "Jan 10, 2027", "10-01-2027", "Maths course")
        val screen = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The screen fills after its loads, so the test waits for the section row before clicking
        // it.
        idleUntil { screen.findViewById<View>(AppR.id.category_cl) != null }
        screen.findViewById<View>(AppR.id.category_cl).performClick()

        fun sheet() = screen.supportFragmentManager.findFragmentByTag("NEXTFragment")?.view
        // Returns the list only once its adapter has rows, so null means the sheet or its data is
        // not there yet.
        fun list() = sheet()?.findViewById<RecyclerView>(AppR.id.next_activities_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }
        // Waits for the first two names only. The order check below also needs "Ratio quiz", whose
        // absence gives index -1 and fails that check.
        idleUntil { list()?.let { rowTexts(it) }.orEmpty().containsAll(listOf("Fractions", "Formula sheet")) }
        val rows = rowTexts(list()!!)
        // The start times are equal, and the check expects the rows in the order the server listed
        // the modules.
        assertTrue(rows.toString(), rows.indexOf("Fractions") < rows.indexOf("Formula sheet") && rows.indexOf("Formula sheet") < rows.indexOf("Ratio quiz"))

        // A tap on each row opens its module's screen with the course's and the module's ids.
        val list = list()!!
        // Lays the list out on a 1080 by 1920 area so that view holders exist for the three rows
        // being tapped.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        fun tap(position: Int): Intent {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard
            // Clicks the first view in the row that has a click listener, which may be the row
            // itself or a child inside it.
            allViews(list.findViewHolderForAdapterPosition(position)!!.itemView).first { it.hasOnClickListeners() }.performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            // nextStartedActivity removes the intent it returns, so the next tap's peek waits for
            // a new intent instead of seeing this one.
            return shadowOf(screen).nextStartedActivity
        }
        val video = tap(0)
        assertEquals(CourseVideoActivity::class.java.name, video.component!!.className)
        // The extra keys differ per screen. The video screen takes courseId and moduleId, and
        // notes take course_id and entity_id. A quiz reopens ModuleStateHandlingActivity with
        // MODULE_TYPE, MODULE_ID and COURSE_ID.
        assertEquals(listOf("c1", "v1"), listOf("courseId", "moduleId").map { video.getStringExtra(it) })
        val notes = tap(1)
        assertEquals(IxbeVexNotesActivity::class.java.name, notes.component!!.className)
        assertEquals(listOf("c1", "n2"), listOf("course_id", "entity_id").map { notes.getStringExtra(it) })
        val quiz = tap(2)
        assertEquals(ModuleStateHandlingActivity::class.java.name, quiz.component!!.className)
        assertEquals(listOf("Quiz", "q1", "c1"), listOf("MODULE_TYPE", "MODULE_ID", "COURSE_ID").map { quiz.getStringExtra(it) })
    }

    /** Opened from a video, the sheet lists the day's modules, the video (the current row) and a practice set among them, though the server gives neither a start time. */
    @Test
    fun modulesWithoutAStartTimeAreListed() {
        // Unlike the first test's helper, this one gives only availableFrom and no startTime.
        fun module(id: String, name: String, type: String) = """{"_id":"$id","name":"$name","type":"$type","availableFrom":"2027-01-10T06:00:00Z"}"""
        startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/v1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{
                "entity":{"_id":"v1","type":"Video","name":"Fractions","hasAccess":true,"availableFrom":"2099-01-20T10:00:00Z"},
                "basicClassInfo":{"_id":"c1","titles":"Maths course","isPremium":false},"sectionInfo":{"sectionId":"s1","sectionName":"Algebra"}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v1/products/c1/class-days" to """{"success":true,"data":{"classDays":"{\"10-01-2027\":\"a\"}"}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true}}""",
            "/api/v1/students/me/class-schedule" to """{"curTime":"2027-01-10T10:00:00Z","data":{"classes":[{"_id":"c1","titles":"Maths course","moduleEntities":[
                ${module("v1", "Fractions", "Video")},${module("p1", "Ratio drills", "Practice")}]}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opened on the video v1 itself, so the current module is one of the listed rows.
        ModuleStateHandlingActivity.start(host, "Video", "v1", "c1", "from_day_view", "Jan 10, 2027", "10-01-2027", "Maths course")
        val screen = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { screen.findViewById<View>(AppR.id.category_cl) != null }
        screen.findViewById<View>(AppR.id.category_cl).performClick()

        fun list() = screen.supportFragmentManager.findFragmentByTag("NEXTFragment")?.view
            ?.findViewById<RecyclerView>(AppR.id.next_activities_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }
        idleUntil { list() != null }
        val rows = rowTexts(list()!!)
        // containsAll, so neither the order nor any other rows matter here.
        assertTrue(rows.toString(), rows.containsAll(listOf("Fractions", "Ratio drills")))
    }

    @Test
    fun aFreeDemosAttemptedQuizOpensItsResult() {
        // The entity's section is named "Free Demo", and the demo reply holds one quiz, q1. The
        // student's class reply marks q1 completed, which makes it the attempted quiz.
        startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2027-01-10T10:00:00Z","success":true,"data":{
                "entity":{"_id":"n1","type":"Notes","name":"Algebra notes","hasAccess":true,"availableFrom":"2099-01-20T10:00:00Z"},
                "basicClassInfo":{"_id":"c1","titles":"Maths course","isPremium":false},"sectionInfo":{"sectionId":"s1","sectionName":"Free Demo"}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2.2/classes/c1/demo" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"sectionModule":[{"_id":"q1","type":"Quiz",
                "isDemoClass":true,"availableFrom":"2027-01-01T06:00:00Z","startTime":"2027-01-01T06:00:00Z","name":"Ratio quiz"}],
                "entities":{"q1":{"_id":"q1","name":"Ratio quiz","stage":"published","qCount":10,"maxM":10}}}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"data":{"classes":{"sId":"c1","sections":[{"id":"d1","modules":[{"id":"q1","status":"completed"}]}]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The "free" instance, with section s1 and its name, makes the sheet list the course's
        // demo rather than a day's modules.
        ModuleStateHandlingActivity.start(host, "Notes", "n1", "c1", "free", "Free Demo", "s1", "Maths course")
        val screen = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { screen.findViewById<View>(AppR.id.category_cl) != null }
        screen.findViewById<View>(AppR.id.category_cl).performClick()

        // The sheet lists the course's free demo; the quiz the student has attempted, tapped, opens the quiz's result.
        fun list() = screen.supportFragmentManager.findFragmentByTag("NEXTFragment")?.view
            ?.findViewById<RecyclerView>(AppR.id.next_activities_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }
        idleUntil { list()?.let { rowTexts(it) }.orEmpty().contains("Ratio quiz") }
        val list = list()!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard
        // Position 0 is the quiz, the demo's only module.
        allViews(list.findViewHolderForAdapterPosition(0)!!.itemView).first { it.hasOnClickListeners() }.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val quiz = shadowOf(screen).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, quiz?.component?.className)
        // The result screen takes the quiz id as test_id and "Quiz Analysis" as from.
        assertEquals(listOf("q1", "Quiz Analysis"), listOf("test_id", "from").map { quiz.getStringExtra(it) })
    }
}
