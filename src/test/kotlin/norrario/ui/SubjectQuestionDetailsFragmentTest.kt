/*
 * Robolectric tests of NorraRioActivity, the saved-questions screen, served by a MockWebServer
 * with fixed answers for the subjects and saved-question paths. startLocalServer returns the
 * application, which backs the locale manager assigned before the activity is built. Three tests
 * find the saved question's row among the RecyclerView children, let the main clock run a second
 * and tap it. Two of them then locate SubjectQuestionDetailsFragment's page by the HTML its
 * WebView last loaded, read through Robolectric's shadow. The Hindi and retry tests instead check
 * the requests the server receives and the error state.
 */
package norrario.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.texts
import java.time.Duration
import java.util.concurrent.TimeUnit
import testjobs.tapOn

/**
 * A recently saved question tapped in the saved questions list opens its page: the question, its options, the right answer and its
 * solution. A saved question switched to Hindi is asked for in Hindi.
 */
@RunWith(RobolectricTestRunner::class)
class SubjectQuestionDetailsFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTappedSavedQuestionShowsItsOptionsAnswerAndSolution() {
        // A multiple-answer question with three options and right answers given as ["3","1"].
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-question/subjects" to """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Quantitative Aptitude","count":1}]}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{"norraRio":[{"qid":"q1","title":"Speed of the train","type":"mamcq","lang":"English","languages":["English"],
                "globalConcepts":[{"s":{"id":"sub1","title":"Quantitative Aptitude"}}],"updatedOn":"2026-03-15T10:00:00.000Z",
                "data":{"value":"<p>A train runs 60 km in an hour.</p>","options":[{"prompt":"A","value":"1 km/min"},{"prompt":"B","value":"50 km/h"},{"prompt":"C","value":"60 km/h"}],"mco":["3","1"],"sol":[{"value":"Distance over time."}]}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { texts(root).any { "A train runs" in it } }

        // Scans the direct children of every RecyclerView for the question text. A child that also
        // shows "Recently saved" contains the whole section, so it is skipped in favour of the row
        // itself.
        val row = allViews(root).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .first { texts(it).any { t -> "A train runs" in t } && texts(it).none { t -> "Recently saved" in t } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        row.performClick()
        // Null until a WebView in the details page has loaded HTML that contains the question.
        fun page() = screen.supportFragmentManager.fragments.filterIsInstance<SubjectQuestionDetailsFragment>().firstOrNull()?.view
            ?.let { allViews(it).filterIsInstance<WebView>().mapNotNull { w -> shadowOf(w).lastLoadDataWithBaseURL?.data }.firstOrNull { "A train runs" in it } }
        idleUntil { page() != null }

        val html = page()!!
        // The right answers appear sorted in the text: ["3","1"] becomes "1, 3".
        assertTrue(html, listOf("A train runs 60 km in an hour.", "1 km/min", "50 km/h", "60 km/h", "Correct Answers Is: 1, 3", "Distance over time.").all { it in html })
    }

    /** A saved question with several right answers: its page's script holds the right options, as script, not as source text. */
    @Test
    fun aSavedMultiAnswerQuestionsScriptNamesItsRightOptions() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-question/subjects" to """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Quantitative Aptitude","count":1}]}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{"norraRio":[{"qid":"q1","title":"Speed of the train","type":"mamcq","lang":"English","languages":["English"],
                "globalConcepts":[{"s":{"id":"sub1","title":"Quantitative Aptitude"}}],"updatedOn":"2026-03-15T10:00:00.000Z",
                "data":{"value":"<p>A train runs 60 km in an hour.</p>","options":[{"prompt":"A","value":"1 km/min"},{"prompt":"B","value":"50 km/h"},{"prompt":"C","value":"60 km/h"}],"mco":["3","1"],"sol":[{"value":"Distance over time."}]}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { texts(root).any { "A train runs" in it } }
        val row = allViews(root).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .first { texts(it).any { t -> "A train runs" in t } && texts(it).none { t -> "Recently saved" in t } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        row.performClick()
        fun page() = screen.supportFragmentManager.fragments.filterIsInstance<SubjectQuestionDetailsFragment>().firstOrNull()?.view
            ?.let { allViews(it).filterIsInstance<WebView>().mapNotNull { w -> shadowOf(w).lastLoadDataWithBaseURL?.data }.firstOrNull { "A train runs" in it } }
        idleUntil { page() != null }

        val html = page()!!
        // The script keeps the server's order [3,1], and the original answers are empty.
        assertTrue(html, "var correctAnsIndexes = [3,1];" in html && "var orignalAnswers = [];" in html)
        // The HTML must contain no quote-plus-quote sequence.
        assertTrue(html, "\" + \"" !in html)
    }

    @Test
    fun aSavedQuestionSwitchedToHindiIsAskedForInHindi() {
        // A single-answer question offered in English and Hindi.
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-question/subjects" to """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Quantitative Aptitude","count":1}]}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{"norraRio":[{"qid":"q1","title":"Speed of the train","type":"mcq","lang":"English","languages":["English","Hindi"],
                "globalConcepts":[{"s":{"id":"sub1","title":"Quantitative Aptitude"}}],"updatedOn":"2026-03-15T10:00:00.000Z",
                "data":{"value":"<p>A train runs 60 km in an hour.</p>","options":[{"prompt":"A","value":"1 km/min"},{"prompt":"B","value":"50 km/h"}],"co":"1"}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { texts(root).any { "A train runs" in it } }
        val row = allViews(root).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .first { texts(it).any { t -> "A train runs" in t } && texts(it).none { t -> "Recently saved" in t } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        row.performClick()
        val details = { screen.supportFragmentManager.fragments.filterIsInstance<SubjectQuestionDetailsFragment>().firstOrNull() }
        idleUntil { screen.findViewById<View>(com.dornerio.tbapp.ui.R.id.lang_ic).visibility == View.VISIBLE } // the question comes in two languages
        // takeRequest with a zero timeout returns null once no request is queued, so this drains
        // everything recorded so far.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit // the list's own requests

        // Same tap guard as before the row tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(com.dornerio.tbapp.ui.R.id.lang_ic).performClick()
        // The language sheet is a dialog fragment on the details fragment's child manager; this is
        // null until its dialog window exists.
        val sheet = { (details()?.childFragmentManager?.findFragmentByTag("ChooseLanguageBottomSheetFragment") as? DialogFragment)?.dialog?.window?.decorView }
        idleUntil { sheet()?.let { texts(it) }.orEmpty().contains("Hindi") }
        allViews(sheet()!!).first { (it as? TextView)?.text == "Hindi" }
            .let { name -> tapOn(name) }

        // The "?" keeps the subjects path out, so only the question re-fetch is picked.
        val asked = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v1/saved-question?") } }
            .first { it.path!!.startsWith("/api/v1/saved-question?") }.requestUrl!!
        // The language goes out as the full name "Hindi".
        assertEquals(asked.toString(), "Hindi", asked.queryParameter("language"))
    }

    /** The saved questions' subjects fail to load: the server-error state shows, and its retry asks again and lists them. */
    @Test
    fun afterAServerErrorRetryListsTheSubjects() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-question/subjects" to """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Quantitative Aptitude","count":1}]}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{"norraRio":[{"qid":"q1","title":"Speed of the train","type":"mamcq","lang":"English","languages":["English"],
                "globalConcepts":[{"s":{"id":"sub1","title":"Quantitative Aptitude"}}],"updatedOn":"2026-03-15T10:00:00.000Z",
                "data":{"value":"<p>A train runs 60 km in an hour.</p>","options":[{"prompt":"A","value":"1 km/min"},{"prompt":"B","value":"50 km/h"},{"prompt":"C","value":"60 km/h"}],"mco":["3","1"],"sol":[{"value":"Distance over time."}]}}]}}"""))
        var failing = true
        // Keeps the dispatcher that startLocalServer installed, so the wrapper can hand every
        // other request to it.
        val served = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (failing && request.path!!.startsWith("/api/v1/saved-question/subjects")) MockResponse().setResponseCode(500) else served.dispatch(request)
        }
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        // single() throws unless exactly one subjects fragment is present right after setup.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<SavedQuestionSubjectsFragment>().single().requireView()
        // Found once; the same view object is checked after the retry.
        val error = page.findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // Cleared before the tap, so the retried subjects request is served normally.
        failing = false
        error.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        idleUntil { "Quantitative Aptitude" in texts(screen.window.decorView) }
        assertTrue("Quantitative Aptitude" in texts(screen.window.decorView))
        assertEquals(View.GONE, error.visibility)
    }
}
