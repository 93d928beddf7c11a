package com.dornerio.tbapp.doubt.doubt

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.solmeren.SolmeRenModule
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.params.DraftDoubtActivityParams
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import dramevo.SavedQuestionDetailFragment
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.texts

/** A draft doubt's card opens the doubt solved by similar ones: the draft first, then the server's top similar doubt and the other suggested one. */
@RunWith(RobolectricTestRunner::class)
class QuickSolvedDoubtActivityTest {
    private val server = MockWebServer()
    private lateinit var controller: ActivityController<QuickSolvedDoubtActivity>

    @After
    fun stop() = server.shutdown()

    private fun doubt(id: String, text: String) = """{"id":"$id","entityId":"g1","entityType":"goal","on":"2026-12-09T10:00:00Z",
            "details":{"text":"$text"},"answersCount":1,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}"""

    /** Opens the draft d1 as its card does, the server suggesting the [similar] hits. */
    private fun openDraft(similar: String): QuickSolvedDoubtActivity {
        startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":${doubt("d1", "Why is the sky blue?")}}}""",
            "/api/v2.1/doubt/d1/similar" to """{"success":true,"data":{"doubt":{"id":"d1"},"searchResult":{"showSuggestions":true,"doubtsAndQuestions":[$similar]}}}""",
            "/api/v1/doubt/d4" to """{"success":true,"data":{"doubt":${doubt("d4", "Why is the sea salty?")}}}""",
            "/api/v2.1/doubt/d4/similar" to """{"success":true,"data":{"doubt":{"id":"d4"},"searchResult":{"showSuggestions":true,"doubtsAndQuestions":[]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a draft doubt's card opens it (DoubtViewHolder.setupDraftClick, through the doubt module's route).
        SolmeRenModule.initSolmeRenCourseValtaRa(Pair(host, DraftDoubtActivityParams(doubtBundle = DoubtBundle(type = "g1", doubtId = "d1", courseIdParam = "s2"))))
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        controller = Robolectric.buildActivity(QuickSolvedDoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        return controller.get()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the draft stands in the window, with no state's words beside it
    fun theDraftShowsWithItsSimilarDoubts() {
        val screen = openDraft("""{"type":"doubt","score":0.9,"doubt":${doubt("d2", "What makes the sky blue?")}},
                {"type":"doubt","score":0.5,"doubt":${doubt("d3", "Why are sunsets red?")}}""")
        val list = screen.findViewById<RecyclerView>(R.id.doubt_rv)
        idleUntil { (list?.adapter?.itemCount ?: 0) == 5 }

        val rows = rowTexts(list)
        val order = listOf("Why is the sky blue?", "What makes the sky blue?", "Why are sunsets red?").map { rows.indexOf(it) }
        assertTrue(rows.toString(), order.all { it >= 0 } && order == order.sorted())
        // The loaded list stands in the window with no error state's Retry beside it.
        idleUntil { shownViewReading("Why is the sky blue?")?.let { it.height > 0 && IntArray(2).also(it::getLocationOnScreen)[1] + it.height <= it.rootView.height } == true }
        assertEquals(null, shownViewReading("Retry"))
    }

    @Test
    fun anotherDraftOpenedWhileTheScreenRunsShowsThatDraft() {
        val screen = openDraft("""{"type":"doubt","score":0.9,"doubt":${doubt("d2", "What makes the sky blue?")}}""")
        idleUntil { "Why is the sky blue?" in (screen.findViewById<RecyclerView>(R.id.doubt_rv)?.takeIf { it.adapter != null }?.let(::rowTexts).orEmpty()) }

        // A second draft's card opens the screen while it runs: the launch is delivered to the running screen.
        QuickSolvedDoubtActivity.start(screen, DoubtBundle(type = "g1", doubtId = "d4", courseIdParam = "s2"))
        controller.newIntent(shadowOf(screen).nextStartedActivity)
        fun rows() = screen.findViewById<RecyclerView>(R.id.doubt_rv)?.takeIf { it.adapter != null }?.let(::rowTexts).orEmpty()
        idleUntil { "Why is the sea salty?" in rows() }

        assertTrue(rows().toString(), "Why is the sea salty?" in rows() && "Why is the sky blue?" !in rows())
    }

    /** A suggested question tapped in the list opens its page: its title and the question itself. */
    @Test
    fun aSuggestedQuestionOpensItsPage() {
        val screen = openDraft("""{"type":"doubt","score":0.9,"doubt":${doubt("d2", "What makes the sky blue?")}},
                {"type":"question","score":0.7,"question":{"id":"q1","title":"Light scattering","type":"mamcq","lang":"English",
                    "data":{"value":"<p>Which colour scatters most?</p>","options":[{"prompt":"A","value":"Blue"},{"prompt":"B","value":"Red"}],"mco":["1"],"sol":[{"value":"Shorter waves scatter more."}]}}},
                {"type":"doubt","score":0.5,"doubt":${doubt("d3", "Why are sunsets red?")}}""")
        val list = screen.findViewById<RecyclerView>(R.id.doubt_rv)
        idleUntil { (list?.adapter?.itemCount ?: 0) == 6 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)

        val row = (0 until list.childCount).map(list::getChildAt).first { texts(it).contains("Light scattering") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        row.performClick()
        fun page() = screen.supportFragmentManager.fragments.filterIsInstance<SavedQuestionDetailFragment>().firstOrNull()?.view
        idleUntil { page() != null }

        val html = allViews(page()!!).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString()
        assertTrue(texts(page()!!).toString(), texts(page()!!).contains("Light scattering"))
        assertTrue(html, "Which colour scatters most?" in html)
    }

    /** Back from a suggested question's page, the draft and the question are listed again. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun backFromASuggestedQuestionsPageTheListShowsAgain() {
        val screen = openDraft("""{"type":"question","score":0.7,"question":{"id":"q1","title":"Light scattering","type":"mamcq","lang":"English",
                    "data":{"value":"<p>Which colour scatters most?</p>","options":[{"prompt":"A","value":"Blue"}],"mco":["1"]}}}""")
        idleUntil { shownViewReading("Light scattering") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        allViews(screen.findViewById(R.id.doubt_rv)).first { it.hasOnClickListeners() && "Light scattering" in texts(it) }.performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is SavedQuestionDetailFragment && it.view != null } }

        screen.onBackPressed()
        idleUntil { shownViewReading("Why is the sky blue?") != null }
        assertTrue(shownViewReading("Light scattering") != null && shownViewReading("Why is the sky blue?") != null)
    }
}
