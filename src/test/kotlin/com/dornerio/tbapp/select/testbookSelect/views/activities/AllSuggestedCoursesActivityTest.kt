/*
 * Checks that the view-all screen of suggested courses shows each upcoming course's name in the
 * order the server sends them. Canned replies for the upcoming-classes path go to
 * startLocalServer. The intent that launch would start is captured through a ContextWrapper and
 * used to build the activity. Once the list has rows, its texts are filtered down to the expected
 * names.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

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

/** All suggested courses, opened from the courses page's view-all card: the server's upcoming courses by name. */
@RunWith(RobolectricTestRunner::class)
class AllSuggestedCoursesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSuggestedCoursesAreListed() {
        // Builds one course's JSON in which only the id and title vary; the dates, the Live class
        // type and the video count are shared, so both rows bind alike.
        fun course(id: String, title: String) = """{"_id":"$id","titles":"$title","courseLogo":"","availTill":"2027-01-01T00:00:00Z",
            "classProperties":{"classType":{"type":"Live","classFrom":"2027-01-01T00:00:00Z","classTill":"2027-07-01T00:00:00Z"}},
            "classInfo":{"classFeature":{"features":[{"type":"Video","count":120}]}}}"""
        val app = startLocalServer(server, mapOf("/api/v1/classes/upcoming" to
            """{"success":true,"data":{"classes":[${course("c1", "Railway Group D Batch")},${course("c2", "Teaching Exams Batch")}]}}"""))
        var opened: Intent? = null
        AllSuggestedCoursesActivity.launch(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } })
        val activity = Robolectric.buildActivity(AllSuggestedCoursesActivity::class.java, opened).setup().get()
        val courses = { findView<RecyclerView>(activity.window.decorView)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        // Waits only for the list to have rows, not for any particular text.
        idleUntil { courses() != null }

        val names = listOf("Railway Group D Batch", "Teaching Exams Batch")
        // The filter drops every other text in the rows, such as dates or counts, so only the
        // names and their order are compared: c1 before c2, as in the reply.
        assertEquals(names, rowTexts(courses()!!).filter { it in names })
    }
}
