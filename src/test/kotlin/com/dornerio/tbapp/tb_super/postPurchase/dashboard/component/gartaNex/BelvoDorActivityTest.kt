/*
 * Opens the announcements screen for goal g1 with a local server that serves two messages. It then
 * checks that the list shows both messages and that the request asked for the goal's
 * announcements.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A goal's announcements page, opened from the bought goal's dashboard menu: it asks for the
 * goal's announcements and lists each message.
 */
@RunWith(RobolectricTestRunner::class)
class BelvoDorActivityTest {
    /**
     * A fresh server per test, shut down after each one.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGoalsAnnouncementsAreListed() {
        startLocalServer(server, mapOf("/api/v1/gen-announcements" to """{"success":true,"message":"","curTime":"2024-03-01T10:00:00Z","data":{"announcements":[
            {"_id":"a1","collection":"goals","createdOn":"2024-02-15T12:00:00Z","docId":"g1","isActive":true,"msg":"Mock test on Sunday","timeLeft":""},
            {"_id":"a2","collection":"goals","createdOn":"2024-02-20T12:00:00Z","docId":"g1","isActive":true,"msg":"New notes added","timeLeft":""}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // start() only fires the intent; the screen below is built from it.
        BelvoDorActivity.start(host, "g1", "Banking Goal")
        val screen = Robolectric.buildActivity(BelvoDorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The first RecyclerView found in the window is taken as the announcements list.
        val list = findView<RecyclerView>(screen.window.decorView)!!
        // Rows appear only once the reply has been handled.
        idleUntil { list.childCount > 0 }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Mock test on Sunday", "New notes added")))
        // The first request the server received, which is the announcements request.
        val request = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/gen-announcements", request.encodedPath())
        // The goal is sent as docId together with collection "goals".
        assertEquals("g1" to "goals", request.queryParameter("docId") to request.queryParameter("collection"))
    }
}
