/*
 * Checks that the curriculum screen lists a course's sections, each with its number, in the
 * server's order. Canned replies for the schedule, demo and course paths go to startLocalServer.
 * The intent that launchCourse would start is captured through a ContextWrapper, and the activity
 * is built from it. The test then waits until the list's row texts match before asserting them.
 */
package com.dornerio.tbapp.select.selectCourseCurriculum.activity

import android.content.ContextWrapper
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.findView
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** A course's full curriculum, opened from its selling page's curriculum card: the server's sections of the course, numbered in order. */
@RunWith(RobolectricTestRunner::class)
class SelectCourseCurriculumActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, and stop
     * shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theCoursesSectionsAreListed() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/products/c1/subject-schedule" to """{"success":true,"data":{"sections":[
                {"_id":"s1","name":"Quantitative Aptitude","order":1},{"_id":"s2","name":"Logical Reasoning","order":2}]}}""",
            "/api/v2.2/products/c1/demo" to """{"success":true,"data":{"sectionModule":[{"sectionId":"s2"}]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"data":{"product":{"_id":"c1","titles":"Bank PO Course","items":[{"_id":"s1","percentCompleted":0}]}}}"""))
        var opened: Intent? = null
        // Overriding startActivity records the intent instead of starting anything, so the
        // launcher's extras reach the activity built on the next line.
        SelectCourseCurriculumActivity.launchCourse(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "c1", 0, "Bank PO Course")
        val activity = Robolectric.buildActivity(SelectCourseCurriculumActivity::class.java, opened).setup().get()
        // Yields the first RecyclerView under the window only once its adapter has rows, and null
        // while the list is missing or empty, so the wait can poll it.
        val sections = { findView<RecyclerView>(activity.window.decorView)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        // Rows flatten to a number then a name, in row order: s1 gives "1" and then "Quantitative
        // Aptitude".
        val expected = listOf("1", "Quantitative Aptitude", "2", "Logical Reasoning")
        idleUntil { sections()?.let { rowTexts(it) } == expected } // the schedule, the demo and the course are three replies
        // Reads the list again after the wait, so a failure reports the rows as they now stand.
        assertEquals(expected, rowTexts(sections()!!))
    }
}
