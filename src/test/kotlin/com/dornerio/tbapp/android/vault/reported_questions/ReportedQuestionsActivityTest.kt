/*
 * Covers the reported-questions vault screen and its pager. The mock server answers the vault path
 * with one question that carries one resolved report and a reply. The list screen is opened
 * directly, and the paging query of its request is checked. The first row's WebView must hold the
 * question text. Clicking that row starts the pager, whose WebViews are searched for the page with
 * the question, which must also carry the report and the reply.
 */
package com.dornerio.tbapp.android.vault.reported_questions

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import java.util.concurrent.TimeUnit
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
import testjobs.findView
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.startLocalServer
import testjobs.texts

/** Reported questions: the vault lists the questions the student reported; a tapped one opens in the pager with the report and the expert's reply. */
@RunWith(RobolectricTestRunner::class)
class ReportedQuestionsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Reads the HTML last handed to loadDataWithBaseURL, as recorded by the Robolectric shadow; it
     * is empty when nothing was loaded that way.
     */
    private fun html(web: WebView) = shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty()

    @Test
    fun aReportedQuestionIsListedAndOpensWithTheExpertsReply() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/s1/vault?" to """{"success":true,"data":{"questions":[
              {"_id":"r1","qid":"q1","type":"mcq","en":{"value":"What is 2+2?"},"tid":"t9","testName":"Mock Test 4","courseId":"c1",
               "reports":[{"_id":"p1","type":"Wrong answer","value":"The key says 5","stage":"resolved","addedOn":"2026-12-01T10:00:00.000Z",
                 "replyMessage":"Fixed, thanks","replyReaction":0}]}]}}"""))
        // The locale manager is set on the shared channel, from the app that the server setup
        // returned, before the screen is built.
        BaseUiChannels.localeManager = LocaleManager(app)
        pointBaseApiAt(server)
        val screen = Robolectric.buildActivity(ReportedQuestionsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.questions_recycler_view)
        // More than one item is awaited even though the server sends a single question, so the
        // adapter holds at least one item besides it.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }

        // takeRequest waits up to one second and returns null on timeout, which the !! turns into
        // a failure; this is the first request the server recorded.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!!
        // The request must ask for reported questions from the start (skip 0), in pages of 60.
        assertEquals(listOf("reportedQuestion", "0", "60"), listOf("type", "skip", "limit").map { request.queryParameter(it) })
        // Texts anywhere in the window, including the screen title and the count line for one
        // question.
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Reported questions", "One question")))
        // The question text reaches the row as HTML in a WebView, not as a TextView.
        assertTrue("What is 2+2?" in html(findView<WebView>(list.getChildAt(0))!!))

        // Clicking the first child starts the pager; that intent is replayed below.
        list.getChildAt(0).performClick()
        val pager = Robolectric.buildActivity(ReportedQuestionsPagerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The pager may hold several WebViews. The page is the first one whose HTML contains the
        // question, and first throws if none does.
        val page = allViews(pager.window.decorView).filterIsInstance<WebView>().map(::html).first { "What is 2+2?" in it }
        // The report's value and the expert's replyMessage must both appear on that same page.
        assertTrue(listOf("The key says 5", "Fixed, thanks").all { it in page })
    }
}
