package com.dornerio.tbapp.android.modulelist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tapOn
import testjobs.texts
import java.time.Duration

/** Taps on a bought section's rows: released notes open, notes not yet released show their state page, an attempted test opens its test screen, an attempted quiz its quiz screen. */
@RunWith(RobolectricTestRunner::class)
class ModuleReleaseTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Opens the bought section sec2 of course c1 with these modules and this progress, once lastName and what [shown] waits for are shown; gives a tap on a row's name as shown, answering the screen it opens. */
    private fun openSection(progress: String, modules: String, lastName: String, shown: (RecyclerView) -> Boolean = { true }): (Int) -> Intent? {
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[$progress]}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec2","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"},"moduleEntities":[$modules]}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ModuleListActivity.start(host, ModuleListBundle("Maths Course", "c1", "sec2", true, true, 0, null),
            SelvoLiaSectionBundle(courseId = "c1", sectionId = "sec2", type = true, courseName = "Maths Course", name = "Algebra"))
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.module_list_rv)
        idleUntil { list.childCount > 0 && lastName in texts(list) && shown(list) }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return { position ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard
            // The student taps the row's name as shown; the row's listened layout around it takes the tap.
            tapOn(allViews(list.findViewHolderForAdapterPosition(position)!!.itemView).filterIsInstance<TextView>().first { it.text.isNotEmpty() })
            shadowOf(screen).nextStartedActivity
        }
    }

    @Test
    fun releasedNotesOpenAndUpcomingNotesShowTheirState() {
        val tap = openSection("", """{"_id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-01T10:00:00Z"},
            {"_id":"m2","name":"Next week notes","type":"Notes","availableFrom":"2027-01-17T10:00:00Z"}""", "Next week notes")
        assertEquals(IxbeVexNotesActivity::class.java.name, tap(0)?.component?.className)
        assertEquals(ModuleStateHandlingActivity::class.java.name, tap(1)?.component?.className)
    }

    /** An attempted test opens the test screen (which shows a finished test's analysis), an attempted quiz the quiz screen (its result), each with its own id. */
    @Test
    fun attemptedTestAndQuizOpenTheirOwnScreens() {
        val tap = openSection("""{"id":"sec2","name":"Algebra","modules":[{"id":"t1","status":"completed"},{"id":"q1","status":"completed"}]}""",
            """{"_id":"t1","name":"Algebra mock test","type":"Test","availableFrom":"2027-01-01T10:00:00Z"},
            {"_id":"q1","name":"Algebra quiz","type":"Quiz","availableFrom":"2027-01-01T10:00:00Z"}""", "Algebra quiz") {
            it.findViewById<View>(com.dornerio.tbapp.R.id.seenIcon)?.visibility == View.VISIBLE } // the quiz row shows its tick: the progress is read
        val test = tap(0)
        assertEquals(TestQuestionsActivity::class.java.name, test?.component?.className)
        assertEquals("t1", test?.getStringExtra("test_id"))
        val quiz = tap(1)
        assertEquals(TestAttemptActivity::class.java.name, quiz?.component?.className)
        assertEquals("q1", quiz?.getStringExtra("test_id"))
        assertEquals(true, quiz?.getBooleanExtra("is_quiz", false))
    }
}
