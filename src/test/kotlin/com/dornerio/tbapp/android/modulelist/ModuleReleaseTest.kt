package com.dornerio.tbapp.android.modulelist

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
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
import testjobs.texts
import java.time.Duration

/** A bought section's notes: a released one opens the notes, one not yet released opens its state page. */
@RunWith(RobolectricTestRunner::class)
class ModuleReleaseTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun releasedNotesOpenAndUpcomingNotesShowTheirState() {
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec2","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"},"moduleEntities":[
                    {"_id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-01T10:00:00Z"},
                    {"_id":"m2","name":"Next week notes","type":"Notes","availableFrom":"2027-01-17T10:00:00Z"}]}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ModuleListActivity.start(host, ModuleListBundle("Maths Course", "c1", "sec2", true, true, 0, null),
            SelvoLiaSectionBundle(courseId = "c1", sectionId = "sec2", type = true, courseName = "Maths Course", name = "Algebra"))
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.module_list_rv)
        idleUntil { list.childCount > 1 && "Next week notes" in texts(list) }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard

        fun tap(position: Int) = allViews(list.findViewHolderForAdapterPosition(position)!!.itemView).first { it.hasOnClickListeners() }.performClick().let { shadowOf(screen).nextStartedActivity }
        assertEquals(IxbeVexNotesActivity::class.java.name, tap(0)?.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val upcoming = tap(1)
        assertEquals(ModuleStateHandlingActivity::class.java.name, upcoming?.component?.className)
    }
}
