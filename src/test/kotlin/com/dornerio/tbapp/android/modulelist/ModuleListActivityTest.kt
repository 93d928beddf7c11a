package com.dornerio.tbapp.android.modulelist

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.tap
import java.time.Duration

/**
 * A section of a bought course opened from the course dashboard: the module list screen loads the
 * section's modules (notes, a quiz, a live class and a coding problem) with the student's progress and
 * shows them under the section's name and its completed share, each row with its meta line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the section's name and its share stand over its rows, a row's name is tapped as shown
class ModuleListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPurchasedSectionListsItsModulesWithProgress() {
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1",
                "sections":[{"id":"sec2","modules":[{"id":"m2","status":"complete"}]}]}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec1","name":"Intro","moduleEntities":[]},
                {"id":"sec2","name":"Algebra","postNote":"More soon","metadata":{"availableFrom":"2027-01-01T10:00:00Z"},"moduleEntities":[
                    {"_id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-01T10:00:00Z"},
                    {"_id":"m2","name":"Algebra quiz","type":"Quiz","availableFrom":"2027-01-02T10:00:00Z"},
                    {"_id":"m3","name":"Live doubt session","type":"Live Class","availableFrom":"2027-01-03T10:00:00Z"},
                    {"_id":"m4","name":"Equation solver","type":"CodingProblem","availableFrom":"2027-01-04T10:00:00Z"}]}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As SubjectwiseDashboardFragment opens a section of a bought course.
        ModuleListActivity.start(host, ModuleListBundle("Maths Course", "c1", "sec2", true, true, 0, null),
            SelvoLiaSectionBundle(courseId = "c1", sectionId = "sec2", type = true, courseName = "Maths Course", name = "Algebra"))
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.module_list_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // The section's name and its completed share stand on top of the window, where the student reads them.
        val listTop = IntArray(2).also(list::getLocationOnScreen)[1]
        fun aboveRows(text: String) = shownViewReading(text)?.let { v -> val y = IntArray(2).also(v::getLocationOnScreen)[1]; v.height > 0 && y >= 0 && y + v.height <= listTop } == true
        assertEquals("Algebra", screen.findViewById<TextView>(com.dornerio.tbapp.R.id.toolbar_title_tv).text.toString())
        assertEquals("25%", screen.findViewById<TextView>(com.dornerio.tbapp.R.id.section_progress_text).text.toString())
        assertTrue("the title and its share over the rows", aboveRows("Algebra") && aboveRows("25%"))
        assertEquals(5, list.adapter!!.itemCount)
        val shown = rowTexts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Formula sheet", "Algebra quiz", "Live doubt session", "Equation solver", "More soon")))
        // The rows' meta lines: the notes row's kind after its bullet, the coding row's kind under its name.
        assertTrue(shown.toString(), shown.containsAll(listOf("\u2022 Notes", "Coding Problem")))

        // The student taps the notes' name as shown: the notes open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard
        tap("Formula sheet")
        assertEquals(IxbeVexNotesActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
