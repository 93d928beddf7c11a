/*
 * Checks that the schedule view model loads a course's class days from a local server and hands
 * them back sorted as calendar days. It also checks the query parameters the request carries.
 */
package app.schedule

import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A course's day-by-day schedule: the days that have classes are asked for and come back in calendar order. */
@RunWith(RobolectricTestRunner::class)
class NextActivitiesScheduleViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theClassDaysComeInDateOrder() {
        val app = startLocalServer(server, mapOf("/api/v1/products/c1/class-days" to
            """{"success":true,"data":{"classDays":"{\"15-01-2027\":\"a\",\"02-01-2027\":\"b\",\"10-12-2026\":\"c\"}"}}"""))
        val vm = ScheduleViewModelFactory(app.resources).create(NextActivitiesScheduleViewModel::class.java)

        vm.loadAvailableDates("c1", "{\"classDays\":1}")
        idleUntil { vm.availableDatesResult.value is RequestResult.Success || vm.availableDatesResult.value is RequestResult.Error }

        assertEquals(listOf("10-12-2026", "02-01-2027", "15-01-2027"), (vm.availableDatesResult.value as RequestResult.Success).data)
        val url = server.takeRequest().requestUrl!!
        assertEquals("{\"classDays\":1}", url.queryParameter("__projection"))
        assertEquals("true", url.queryParameter("supportsLesson"))
    }
}
