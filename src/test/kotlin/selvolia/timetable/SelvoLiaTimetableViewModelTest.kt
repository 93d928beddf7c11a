/*
 * Drives SelvoLiaTimetableViewModel directly against a local server and reads the events it posts
 * to modulesResultLiveData. Each test serves one class-schedule reply and calls
 * setupModulesFromDate with a single day as both dates. It then waits for a Success and checks the
 * events' fields against the served modules and the server's curTime. The first test also checks
 * the date range in the request path.
 */
package selvolia.timetable

import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.network.RequestResult
import java.util.Calendar
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A class's timetable opened on a day: nine days of the schedule are asked for and its modules become events. */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaTimetableViewModelTest {
    private val server = MockWebServer()

    /**
     * Stops the server, so each test's replies and recorded requests stay its own.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun theScheduleOfTheDaysShownBecomesEvents() {
        // The application returned by startLocalServer supplies the resources the view model is
        // built with.
        val app = startLocalServer(server, mapOf("/api/v1/students/me/class-schedule" to """{"curTime":"2027-01-09T10:00:00Z",
            "data":{"classes":[{"_id":"c1","titles":"Batch A","moduleEntities":[
            {"_id":"m1","name":"Algebra test","type":"Test","startTime":"2027-01-12T10:00:00Z","duration":1800000000000,"qCount":25}]}]}}"""))
        val viewModel = SelvoLiaTimetableViewModel(app.resources)
        // Only the calendar day matters here, since the requested range runs from midnight of that
        // day; the milliseconds left over from now play no part.
        val day = Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 10, 9, 0, 0) }.time

        viewModel.setupModulesFromDate("c1", "Maths", day, day, true)
        idleUntil { viewModel.modulesResultLiveData.value is RequestResult.Success }

        // Exactly one event, since one class with one module is served.
        val event = ((viewModel.modulesResultLiveData.value as RequestResult.Success<*>).data as List<*>).single() as TimetableEvent
        // qCount 25 comes back as "25", and duration 1800000000000 comes back as "30", that is,
        // divided by 60,000,000,000.
        assertEquals(listOf("Algebra test", "Batch A", "m1", "Test", "25", "30"),
            listOf(event.moduleName, event.className, event.moduleId, event.type, event.questionCount, event.duration))
        // The schedule request is the first one the server recorded.
        val path = server.takeRequest().path!!
        // The range runs from 00:00:00 on the given day to 23:59:59 nine days later, URL-encoded
        // (%3A for ":" and %2B for "+"). It carries a +05:30 offset, so the check holds only when
        // dates are formatted in that zone.
        assertTrue(path, path.startsWith("/api/v1/students/me/class-schedule?classId=c1&modulesFrom=2027-01-10T00%3A00%3A00%2B05%3A30" +
            "&modulesTo=2027-01-19T23%3A59%3A59%2B05%3A30&supportsLesson=true"))
    }

    @Test
    fun eachLiveClassGetsItsStateFromTheServersTime() {
        // Each live class lasts 3600000000000, which is 60 on the same scale as the 30 above.
        fun live(id: String, start: String) = """{"_id":"$id","name":"Class $id","type":"Live Class","startTime":"$start","duration":3600000000000}"""
        val app = startLocalServer(server, mapOf("/api/v1/students/me/class-schedule" to """{"curTime":"2027-01-09T10:00:00Z",
            "data":{"classes":[{"_id":"c1","titles":"Batch A","moduleEntities":[${live("soon", "2027-01-09T10:10:00Z")},${live("later", "2027-01-09T12:00:00Z")},
            ${live("now", "2027-01-09T09:30:00Z")},${live("over", "2027-01-09T07:00:00Z")}]}]}}"""))
        val viewModel = SelvoLiaTimetableViewModel(app.resources)
        // The same day as the served curTime, so every class falls in the range asked for.
        val day = Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 9, 9, 0, 0) }.time

        viewModel.setupModulesFromDate("c1", "Maths", day, day, true)
        idleUntil { viewModel.modulesResultLiveData.value is RequestResult.Success }

        val events = ((viewModel.modulesResultLiveData.value as RequestResult.Success<*>).data as List<*>).map { it as TimetableEvent }
        // Each class is in exactly one state (starting soon, later, live now, was live), as the class card reads them in turn.
        assertEquals(listOf("soon", "later", "now", "over"), events.map { it.moduleId })
        // Against a curTime of 10:00: "soon" starts ten minutes later, "later" starts two hours
        // later, "now" began at 9:30 and runs until 10:30, and "over" ended at 8:00.
        assertEquals(listOf(listOf(true, false, false, false), listOf(false, true, false, false), listOf(false, false, true, false), listOf(false, false, false, true)),
            events.map { listOf(it.startingSoon, it.willBeLive, it.liveNow, it.wasLive) })
        // Only the class that starts later gets no button to go to it.
        assertEquals(listOf(true, false, true, true), events.map { it.showGoToModuleCta })
    }
}
