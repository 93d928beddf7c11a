package com.dornerio.tbapp.doubt.addDoubt

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.dornerio.tbapp.doubt.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * A post asked from an exam's discussion goes straight to the server (no tag screen): Post stays off
 * while the text is empty, a post the server refuses shows the screen's error and keeps the text, and
 * Post then sends it again and closes the screen once the server has it.
 */
@RunWith(RobolectricTestRunner::class)
class AddDoubtExamPostTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anEmptyOrRefusedPostKeepsTheScreenAndARetrySends() {
        startLocalServer(server, emptyMap())
        var refuse = true
        val posts = mutableListOf<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.method == "POST" -> {
                    posts += request.body.readUtf8()
                    if (refuse) MockResponse().setResponseCode(500) else MockResponse().setBody("""{"success":true,"data":{"doubt":{"id":"d7"}}}""")
                }
                request.method == "PATCH" -> MockResponse().setBody("""{"success":true,"data":{"doubt":{"id":"d7"}}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As an exam's doubts list opens it (DoubtsFragment.openAddDoubt on the exam screen).
        AddDoubtActivity.start(host, AddDoubtActivity.AddDoubtStartExtras(entityId = "t1", isExamScreen = true))
        val ask = Robolectric.buildActivity(AddDoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { findView<EditText>(ask.window.decorView) != null }
        val text = findView<EditText>(ask.window.decorView)!!
        val post = ask.findViewById<Button>(R.id.post_tv)
        assertFalse(post.isEnabled)
        text.setText("W")
        text.setText("")
        assertFalse(post.isEnabled)

        text.setText("Is Q4's answer B?")
        assertTrue(post.isEnabled)
        post.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Post could not be added" }
        assertEquals("Post could not be added", ShadowToast.getTextOfLatestToast())
        assertFalse(ask.isFinishing)
        assertEquals("Is Q4's answer B?", text.text.toString())

        refuse = false
        post.performClick()
        idleUntil { ask.isFinishing }
        assertTrue(ask.isFinishing)
        assertEquals(2, posts.size)
        assertTrue(posts[1], posts[1].contains("\"text\":\"Is Q4's answer B?\"") && posts[1].contains("\"entityId\":\"t1\""))
    }
}
