/*
 * Opens the answer screen directly from an intent carrying a DoubtBundle under DOUBT_ID, with a
 * local server serving doubt d1 and, in the first test, the answer endpoint. The edit box is a row
 * of the answerRV list, so each test waits for it to be bound before typing. The first test posts
 * an answer and, once the screen finishes, checks that the server saw the doubt fetch and one POST
 * naming d1 and the text. The second types and then clears the text, and checks that Post is off,
 * the screen stays open and no answer request was sent.
 */
package com.dornerio.tbapp.doubt.answerDoubt

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * Answering a doubt: the answer screen loads the doubt, the student types the answer in its text
 * row, and Post sends it to the doubt's answer endpoint; once the server has it, the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the doubt's row above the answer box stands its views one under another: the list shows the box
class AddAnswerActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTypedAnswerIsPostedToTheDoubt() {
        // The answer reply gives the doubt's id d1 as did.
        val app = startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityType":"goal","subjectId":"m1","on":"2026-12-01T10:00:00Z","requiresReview":false,"user":{"id":"s2","name":"Asker"},"tags":[]}}}""",
            "/api/v2/doubt/d1/answer" to """{"success":true,"data":{"answer":{"id":"a9","did":"d1","entityType":"goal","details":{"text":"Rayleigh scattering"}}}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        val intent = Intent(app, AddAnswerActivity::class.java)
            .putExtra("DOUBT_ID", DoubtBundle(doubtId = "d1", subjectName = "Physics"))

        val activity = Robolectric.buildActivity(AddAnswerActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(com.dornerio.tbapp.doubt.R.id.answerRV)
        // Waits for three rows as well as the box, so the list is fully filled before typing.
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 && list.findViewById<EditText>(com.dornerio.tbapp.doubt.R.id.add_doubt_et) != null }
        list.findViewById<EditText>(com.dornerio.tbapp.doubt.R.id.add_doubt_et).setText("Rayleigh scattering")
        activity.findViewById<android.view.View>(com.dornerio.tbapp.doubt.R.id.post_tv).performClick()
        // Finishing is the sign that the server accepted the answer.
        idleUntil { activity.isFinishing }

        // requestCount is the number of requests received so far, so taking that many drains them
        // all without blocking for more.
        val requests = (1..server.requestCount).map { server.takeRequest() }
        assertTrue(requests.any { it.requestUrl!!.encodedPath() == "/api/v1/doubt/d1" })
        // single: there must be exactly one answer POST, so a double submit fails the test.
        val post = requests.single { it.method == "POST" && it.requestUrl!!.encodedPath() == "/api/v2/doubt/d1/answer" }
        assertEquals("POST", post.method)
        val body = post.body.readUtf8()
        assertTrue(body, body.contains("\"entityId\":\"d1\"") && body.contains("\"text\":\"Rayleigh scattering\""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptiedAnswerCannotBePosted() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityType":"goal","subjectId":"m1","on":"2026-12-01T10:00:00Z","requiresReview":false,"user":{"id":"s2","name":"Asker"},"tags":[]}}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        val intent = Intent(app, AddAnswerActivity::class.java).putExtra("DOUBT_ID", DoubtBundle(doubtId = "d1", subjectName = "Physics"))

        val activity = Robolectric.buildActivity(AddAnswerActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(com.dornerio.tbapp.doubt.R.id.answerRV)
        val post = activity.findViewById<android.view.View>(com.dornerio.tbapp.doubt.R.id.post_tv)
        idleUntil { list.findViewById<EditText>(com.dornerio.tbapp.doubt.R.id.add_doubt_et) != null }
        val text = list.findViewById<EditText>(com.dornerio.tbapp.doubt.R.id.add_doubt_et)
        // Post is off before anything is typed.
        assertEquals(false, post.isEnabled)
        text.setText("Rayleigh")
        assertEquals(true, post.isEnabled)
        // Emptying the text after it once had content must switch Post off again.
        text.setText("")
        post.performClick()
        // Runs whatever the click posted, so any send or finish would already have happened before
        // the asserts.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(false, post.isEnabled)
        assertEquals(false, activity.isFinishing)
        // Every recorded request is drained, and none may end in /answer.
        assertTrue((1..server.requestCount).none { server.takeRequest().requestUrl!!.encodedPath().endsWith("/answer") })
    }
}
