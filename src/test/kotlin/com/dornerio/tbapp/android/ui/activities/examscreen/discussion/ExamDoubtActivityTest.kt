/*
 * Checks that the exam Discussion screen, started for exam "e1" named "Bank Clerk", fetches the
 * exam's doubts and shows them along with the exam name. The server serves empty tag and subject
 * replies plus one doubt. The test waits for the visible doubts list to fill, checks the doubt's
 * text and the exam name, and then finds the recorded doubts request to check its query
 * parameters.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.ui.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** An exam's Discussion: the screen asks for the exam's doubts and lists them under the exam's name. */
@RunWith(RobolectricTestRunner::class)
class ExamDoubtActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theExamsDoubtsAreListed() {
        // The doubt is served under the /api/v2/doubts/ prefix; the request check below expects
        // the screen to call /api/v2/doubts/global.
        startLocalServer(server, mapOf(
            "/api/v1/doubt-tags/filter" to """{"success":true,"data":{"tags":[]}}""",
            "/api/v2/doubt/" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2/doubts/" to """{"success":true,"data":{"doubts":[{"id":"d1","entityId":"e1","entityType":"global","on":"2026-12-09T10:00:00Z",
                "details":{"text":"Is the cut-off out yet?"},"answersCount":0,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the exam page's Discussion button opens it (ExamScreenFragment.onDiscussionClick).
        ExamDoubtActivity.start(host, "e1", "Bank Clerk")
        val screen = Robolectric.buildActivity(ExamDoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Matches both the id and isShown, so a hidden view with the same id is skipped; the cast
        // yields null while no such view exists.
        fun list() = allViews(screen.window.decorView).firstOrNull { it.id == R.id.all_doubts_rv && it.isShown } as RecyclerView?
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }

        assertTrue(rowTexts(list()!!).toString(), "Is the cut-off out yet?" in rowTexts(list()!!))
        assertTrue(texts(screen.window.decorView).toString(), "Bank Clerk" in texts(screen.window.decorView))
        // Takes recorded requests with no wait until one has the exact path /api/v2/doubts/global.
        // encodedPath leaves out the query, so the comparison is exact.
        val asked = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .map { it.requestUrl!! }.first { it.encodedPath() == "/api/v2/doubts/global" }
        // Maps the three query names to their values in a single list, so a failure shows all
        // three at once: e1, global and Exam Screen.
        assertEquals(listOf("e1", "global", "Exam Screen"), listOf("entityId", "entityType", "screen").map { asked.queryParameter(it) })
    }
}
