/*
 * Checks the notifications screen's error and empty states against scripted server replies. open
 * starts a local server and replaces its dispatcher with one that answers the notification path
 * from a list of replies in order. It then launches the screen from a host activity. The test
 * first serves a 500 and then a page, expecting the error panel and, after retry, the list. It
 * then opens a second screen on a second server whose only reply is an empty page, and expects the
 * empty panel with both the list and the error panel hidden.
 */
package com.dornerio.tbapp.android.ui.activities.notification

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.notification.Result
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The notifications screen's other states: a failed load shows the error panel, whose retry loads
 * again and shows the list; a student with no notifications sees the empty panel instead of the list.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationErrorStatesTest {
    /**
     * One server per screen the test opens, each with its own reply script; both are shut down
     * after the test.
     */
    private val servers = listOf(MockWebServer(), MockWebServer())

    @After
    fun stop() = servers.forEach { it.shutdown() }

    private fun open(server: MockWebServer, replies: List<MockResponse>): Activity {
        // Started with no canned routes; assigning the dispatcher next replaces whatever routing
        // that start set up.
        startLocalServer(server, emptyMap())
        // Counts notification requests; each request moves on to the next reply.
        val asked = AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (!request.path!!.startsWith("/api/v2/students/s1/notification"))
                // minOf clamps the index to the last reply, so once the script runs out every
                // later request repeats the last reply. For example, with [500, page] the first
                // request gets 500 and the second and later get the page. Any other path gets 404.
                MockResponse().setResponseCode(404) else replies[minOf(asked.getAndIncrement(), replies.size - 1)]
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NotificationActivity.start(host)
        return Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun aFailedLoadOffersARetryAndAnEmptyOneShowsTheEmptyPanel() {
        val page = MockResponse().setBody("""{"success":true,"data":{"notifications":{"results":[
            {"id":"n1","verb":"answered","is_read":false,"activities":[{"id":"a1","title":"Your doubt was answered","text":"See it","verb":"answered"}]}]}}}""")
        // The first load fails with 500; the retry gets the page.
        val screen = open(servers[0], listOf(MockResponse().setResponseCode(500), page))
        val error = screen.findViewById<View>(R.id.empty_state_error_container)
        val list = screen.findViewById<RecyclerView>(R.id.notification_rv)
        // On failure the error panel shows and the list is hidden, so the wait checks both
        // together.
        idleUntil { error.visibility == View.VISIBLE && list.visibility == View.GONE }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(error.visibility, list.visibility))

        // The retry button inside the error panel sends a second request, which the dispatcher
        // answers with the page.
        error.findViewById<View>(R.id.retry).performClick()
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // filterIsInstance keeps only Result items from currentList before the first id is checked
        // against the served "n1".
        assertEquals("n1", (list.adapter as NotificationAdapter).currentList.filterIsInstance<Result>().first().id)
        // After a successful retry the two visibilities swap.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(error.visibility, list.visibility))

        // A one-reply script: every request to the second server gets the empty results page.
        val empty = open(servers[1], listOf(MockResponse().setBody("""{"success":true,"data":{"notifications":{"results":[]}}}""")))
        val emptyPanel = empty.findViewById<View>(R.id.empty_state_nodata_container)
        idleUntil { emptyPanel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, emptyPanel.visibility)
        // With no results, neither the list nor the error panel is shown.
        assertEquals(listOf(View.GONE, View.GONE), listOf(empty.findViewById<View>(R.id.notification_rv).visibility,
            empty.findViewById<View>(R.id.empty_state_error_container).visibility))
    }
}
