/*
 * Checks that the exam videos screen for exam "e1" titles itself with the exam's name followed by
 * the videos string. It also checks that the screen lists the live video and both video
 * categories. The server answers the live, popular, categories and exam-details paths separately.
 * The test waits until the list holds all three names and the title is set, then checks the title
 * and the order of those names.
 */
package com.dornerio.tbapp.android.ui.activities.examvideos

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.texts
import testjobs.startLocalServer

/** An exam's videos, opened from the exam's videos card: the toolbar names the exam's videos, the list shows the live video and the video categories. */
@RunWith(RobolectricTestRunner::class)
class ExamVideosListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theExamsVideosShowUnderItsTitle() {
        // The shared success, curTime and message fields, spliced into the braces of each reply
        // below.
        val ok = """"success":true,"curTime":"2026-01-01T00:00:00Z","message":"""""
        // The popular-videos reply is empty. The bare /api/v1/target/e1 path supplies "Exam One",
        // which the toolbar title is built from.
        startLocalServer(server, mapOf(
            "/api/v1/target/e1/live-videos" to """{$ok,"data":{"videos":[{"_id":"v1","name":"Live revision","description":"","startTime":"2025-12-01T10:00:00Z","url":"u1","duration":90,"courses":[]}]}}""",
            "/api/v1/target/e1/popular-videos" to """{$ok,"data":{"videos":[]}}""",
            "/api/v1/target/e1/video-categories" to """{$ok,"data":{"categories":[{"_id":"c1","name":"Maths"},{"_id":"c2","name":"Reasoning"}]}}""",
            "/api/v1/target/e1" to """{$ok,"data":{"details":{"id":"e1","title":"Exam One"}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // createParams builds the launch arguments from the exam id alone; the title then comes
        // from the server.
        ExamVideosListActivity.start(host, ExamVideosListActivity.createParams("e1"))

        val screen = Robolectric.buildActivity(ExamVideosListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val title = screen.findViewById<TextView>(R.id.toolbar_title_tv)
        val list = screen.findViewById<RecyclerView>(R.id.exam_video_list_rv)
        idleUntil { texts(list).containsAll(listOf("Live revision", "Maths", "Reasoning")) && title.text.isNotEmpty() } // each block is its own reply
        // The title joins the served exam title and the videos string with a single space.
        assertEquals("Exam One " + screen.getString(com.dornerio.tbapp.resource_module.R.string.videos), title.text.toString())
        val rows = texts(list).filter { it.isNotEmpty() }
        // Keeping only the three expected names in list order lets other rows sit between them,
        // but the live video must still come before Maths, and Maths before Reasoning.
        assertEquals(listOf("Live revision", "Maths", "Reasoning"), rows.filter { it in setOf("Live revision", "Maths", "Reasoning") })
    }
}
