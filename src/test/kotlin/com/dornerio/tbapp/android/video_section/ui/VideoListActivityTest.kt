/*
 * Tests the video list screen opened for an exam's category. The first test checks the extras the
 * start helper puts on the intent, the single row shown from the mock answer, and the query of the
 * videos request. The second wraps the server's dispatcher so that the videos path fails with 500
 * until a flag flips. It waits for the no-network state, clicks its retry and checks that both
 * videos requests named the exam.
 */
package com.dornerio.tbapp.android.video_section.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer

/**
 * A video category tapped on an exam's videos page: the list screen gets the category's and the
 * exam's names under the keys its VideoCategoryFragment reads in exam mode (examCategoryName,
 * examName), fetches the category's videos for that exam and shows them in its list.
 */
@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamsVideoCategoryOpensWithItsVideos() {
        startLocalServer(server, mapOf("/api/v2_1/entities/videos" to
            """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"categories":{},"videos":{"cat-1":[{"_id":"v1","title":"Video One","startTime":"2025-12-01T10:00:00Z","duration":600000}]},"latestLiveVideos":[],"latestVideos":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The arguments end up as categoryId, examId, examCategoryName and examName, as the check
        // below reads them.
        VideoListActivity.startVideosList(host, "cat-1", "exam-1", "Mock Tests", "Exam One")

        // Read once, because nextStartedActivity takes the intent off the shadow's queue; the same
        // value is reused below.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(listOf("cat-1", "exam-1", "Mock Tests", "Exam One"),
            listOf("categoryId", "examId", "examCategoryName", "examName").map { next.getStringExtra(it) })
        val screen = Robolectric.buildActivity(VideoListActivity::class.java, next).setup().get()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recycler_view)
        // One row for the single video under cat-1.
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        // Matched by prefix because a recorded request's path includes its query string.
        val request = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2_1/entities/videos") } }
            .first { it.path!!.startsWith("/api/v2_1/entities/videos") } // other requests of the start may come first
        assertEquals("cat-1", request.requestUrl!!.queryParameter("categoryId"))
        // targetId carries the exam id, which puts the list in exam mode.
        assertEquals("exam-1", request.requestUrl!!.queryParameter("targetId"))
    }

    /** The exam's videos of the category fail to load: the no-network state's retry asks again for the exam's videos and shows them. */
    @Test
    fun afterAFailedLoadRetryAsksForTheExamsVideos() {
        startLocalServer(server, mapOf("/api/v2_1/entities/videos" to
            """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"categories":{},"videos":{"cat-1":[{"_id":"v1","title":"Video One","startTime":"2025-12-01T10:00:00Z","duration":600000}]},"latestLiveVideos":[],"latestVideos":[]}}"""))
        // Read by the dispatcher at each request, and set to false just before retry.
        var failing = true
        // The dispatcher that startLocalServer installed is kept, so all other requests, and the
        // videos requests after the flag flips, still go through it.
        val served = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            // Only the videos path fails while failing is true; every other request passes
            // through.
            override fun dispatch(request: RecordedRequest) =
                if (failing && request.path!!.startsWith("/api/v2_1/entities/videos")) MockResponse().setResponseCode(500) else served.dispatch(request)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoListActivity.startVideosList(host, "cat-1", "exam-1", "Mock Tests", "Exam One")
        val screen = Robolectric.buildActivity(VideoListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Finds the container by id among all the window's views, but only while it is shown, so a
        // hidden copy does not match.
        fun noNetwork() = allViews(screen.window.decorView).firstOrNull { it.id == com.dornerio.tbapp.R.id.empty_state_no_network_container && it.isShown }
        idleUntil { noNetwork() != null }
        // The flag flips before the click, so the request that retry sends gets the normal answer.
        failing = false
        noNetwork()!!.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()

        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recycler_view)
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, list.visibility)
        // At least two videos requests: the failed first load and the retry.
        val loads = requestsUntil(server) { taken -> taken.count { it.path!!.startsWith("/api/v2_1/entities/videos") } >= 2 }
            .filter { it.path!!.startsWith("/api/v2_1/entities/videos") }
        // Both requests carry targetId exam-1, so the retry asks for the exam's videos just as the
        // first load did.
        assertEquals(listOf("exam-1", "exam-1"), loads.map { it.requestUrl!!.queryParameter("targetId") })
    }
}
