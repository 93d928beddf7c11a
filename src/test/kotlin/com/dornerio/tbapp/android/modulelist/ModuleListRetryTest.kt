/*
 * Drives the module list of a bought course section against a local server that at first has no
 * sections answer, so the screen shows its error state with the list hidden. The answer is then
 * added and a tap on retry must bring back the list with its module. A plain host activity
 * launches ModuleListActivity through its start helper, and the captured intent is replayed into a
 * Robolectric-built screen. The error must be seen before the answer is added, or the first load
 * could already succeed.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** A bought course's section whose modules fail to load: the error state shows, and its retry loads the modules again. */
@RunWith(RobolectricTestRunner::class)
class ModuleListRetryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedModuleListShowsItsErrorAndRetryLoadsIt() {
        // Kept mutable so that the sections answer put in after the error state is served to the
        // retry.
        val answers = mutableMapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}""")
        startLocalServer(server, answers) // the sections request is refused (404) until it is added below
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both bundles name course c1 and section sec2, matching the server paths and the section
        // id in the sections answer.
        ModuleListActivity.start(host, ModuleListBundle("Maths Course", "c1", "sec2", true, true, 0, null),
            SelvoLiaSectionBundle(courseId = "c1", sectionId = "sec2", type = true, courseName = "Maths Course", name = "Algebra"))
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val error = screen.findViewById<View>(R.id.empty_state_error_container)
        val list = screen.findViewById<RecyclerView>(R.id.module_list_rv)
        // Loading is asynchronous, so the test waits for the error container before asserting on
        // it.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, list.visibility)

        // One section, sec2, with a single Notes module whose availableFrom lies before curTime.
        answers["/api/v1/classes/c1/sections"] = """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
            {"id":"sec2","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"},"moduleEntities":[{"_id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-01T10:00:00Z"}]}]}}"""
        error.findViewById<View>(R.id.retry).performClick()
        // The wait covers both visibility and at least one bound row, since the list may turn
        // visible before its rows exist.
        idleUntil { list.visibility == View.VISIBLE && list.childCount > 0 }
        assertEquals(View.GONE, error.visibility)
        // The row texts are the failure message, so a failing run shows what the list held.
        assertTrue(texts(list).toString(), "Formula sheet" in texts(list))
    }
}
