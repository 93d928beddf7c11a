/*
 * Checks the preparation-strategy screen for exam "exam-1". It covers the toolbar title and
 * subtitle, the order of the video and article sections, and that a section of four articles shows
 * only three until view-all is tapped. Each test serves canned prep-strategy replies from the
 * local server and starts the screen through its start method from a host activity. It then waits
 * on the main looper until the list reaches the expected state and compares the flattened row
 * texts in order.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.preparation

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.allViews
import testjobs.rowTexts
import testjobs.texts
import testjobs.startLocalServer

/** An exam's preparation strategy, opened from the exam screen: the toolbar names it and the exam, and the videos' section comes before the articles' section; a section shows three items until its view-all is tapped. */
@RunWith(RobolectricTestRunner::class)
class ExamPreparationActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePrepStrategyListsTheExamsVideosThenItsArticles() {
        // One video and two articles. The first article's content "<p>Weekly</p>" is expected to
        // show as plain "Weekly", so markup does not reach the row text.
        startLocalServer(server, mapOf(
            "/api/v1/target/exam-1/prep-strategy/videos" to """{"success":true,"message":"","curTime":"2026-01-01T00:00:00Z","data":{"videos":[
                {"_id":"v1","name":"How to plan","description":"Plan","startTime":"2026-01-01T00:00:00Z","duration":600}]}}""",
            "/api/v1/target/exam-1/prep-strategy/articles" to """{"success":true,"data":{"articles":[
                {"id":"a1","title":"Study timetable","content":"<p>Weekly</p>"},{"id":"a2","title":"Revision tips","content":"Revise"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ExamPreparationActivity.start(host, "exam-1", "Exam One")

        val screen = Robolectric.buildActivity(ExamPreparationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The toolbar title is the prep-strategy string and the subtitle is the exam name passed
        // to start.
        assertEquals(screen.getString(com.dornerio.tbapp.resource_module.R.string.prep_strategy), screen.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text.toString())
        assertEquals("Exam One", screen.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_sub_title).text.toString())
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recyclerView)
        // Five items: the videos heading, the one video, the articles heading and the two
        // articles, as the assertion below reads them.
        idleUntil { list.adapter?.itemCount == 5 }
        // Row texts are trimmed and blanks are dropped, so empty or padded views in a row do not
        // disturb the ordered comparison; the videos heading must come before the
        // read-prep-strategy heading.
        assertEquals(listOf(screen.getString(com.dornerio.tbapp.resource_module.R.string.prep_strategy_videos), "How to plan", "Plan",
            screen.getString(com.dornerio.tbapp.resource_module.R.string.read_prep_strategy), "Study timetable", "Weekly", "Revision tips", "Revise"),
            rowTexts(list).map { it.trim() }.filter { it.isNotEmpty() })
    }

    @Test
    fun aLongSectionShowsThreeArticlesUntilViewAllIsTapped() {
        // Builds four articles, "Article 1" to "Article 4", one more than the section shows before
        // view-all.
        val articles = (1..4).joinToString(",") { """{"id":"a$it","title":"Article $it","content":"Text $it"}""" }
        // Only the articles path is served here; the checks below look only at article titles and
        // the view-all label.
        startLocalServer(server, mapOf("/api/v1/target/exam-1/prep-strategy/articles" to """{"success":true,"data":{"articles":[$articles]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamPreparationActivity.start(host, "exam-1", "Exam One")
        val screen = Robolectric.buildActivity(ExamPreparationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recyclerView)
        val viewAll = screen.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
        // Waits for the view-all label itself, since the first assertion depends on it.
        idleUntil { viewAll in texts(list) }
        // Filtering to article titles and the view-all label checks that exactly three articles
        // come before view-all.
        assertEquals(listOf("Article 1", "Article 2", "Article 3", viewAll), rowTexts(list).filter { it.startsWith("Article") || it == viewAll })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the button ignores taps within its interval of the clock's start
        // Finds the view-all TextView among all views under the list by its text and clicks it
        // directly.
        allViews(list).filterIsInstance<TextView>().first { it.text.toString() == viewAll }.performClick()
        idleUntil { "Article 4" in texts(list) }
        // After the tap the fourth article appears and view-all is no longer among the rows.
        assertEquals(listOf("Article 1", "Article 2", "Article 3", "Article 4"), rowTexts(list).filter { it.startsWith("Article") || it == viewAll })
    }
}
