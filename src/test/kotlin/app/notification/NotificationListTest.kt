/*
 * Drives the notification view model against a local MockWebServer and checks both the parsed page
 * and the paging query it sent. The first fetch has to be awaited before the second, because the
 * second request's skip is taken from how many notifications the first one loaded.
 */
package app.notification

import com.dornerio.tbapp.models.notification.NotificationResponse
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The notifications list: the student's notifications come a page of six at a time, each page skipping those already loaded. */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun notificationsArePagedFromTheCountAlreadyLoaded() {
        startLocalServer(server, mapOf("/api/v2/students/s1/notification" to
            """{"success":true,"data":{"notifications":{"results":[{"id":"n1","verb":"liked","is_read":false},{"id":"n2","verb":"answered","is_read":true}]}}}"""))
        val vm = NotificationViewModelFactory().create(NotificationViewModel::class.java)

        vm.fetchNotifications()
        idleUntil { vm.getNotifications().value is RequestResult.Success }

        val page = (vm.getNotifications().value as RequestResult.Success).data as NotificationResponse
        assertEquals(listOf("n1", "n2"), page.data!!.notifications!!.results!!.map { it.id })
        assertEquals(listOf(false, true), page.data!!.notifications!!.results!!.map { it.isRead })
        val first = server.takeRequest().requestUrl!!
        assertEquals("/api/v2/students/s1/notification", first.encodedPath())
        // Query parameters are strings, so the expected skip and limit are compared as text.
        assertEquals(listOf("0", "6"), listOf(first.queryParameter("skip"), first.queryParameter("limit")))

        vm.fetchNotifications()
        // The LiveData still holds the first page's Success, so waiting on it would end at once;
        // the wait is on the server's request count instead.
        idleUntil { server.requestCount == 2 }
        val next = server.takeRequest().requestUrl!!
        // Two notifications were loaded, so the next page skips 2. Skip is the count already held,
        // not the page number times 6, which would give 6.
        assertEquals(listOf("2", "6"), listOf(next.queryParameter("skip"), next.queryParameter("limit")))
    }
}
