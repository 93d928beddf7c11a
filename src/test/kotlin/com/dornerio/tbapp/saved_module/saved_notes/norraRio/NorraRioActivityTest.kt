/*
 * Robolectric tests of NorraRioActivity run against a MockWebServer that startLocalServer fills
 * with canned JSON for each path. Each test starts the server first, because the app it returns is
 * what the locale manager is built from, and both are in place before the activity is built. The
 * tests then poll the UI with idleUntil until the expected texts appear, and only then assert. The
 * removal test replaces the dispatcher so that it can record DELETE requests, and openSubject is
 * the shared setup that taps a subject and returns its question list for the subject and filter
 * tests.
 */
package com.dornerio.tbapp.saved_module.saved_notes.norraRio

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts
import app.norrario.NorraRioFilterFragment
import norrario.ui.NorraRioFragment

/** Saved questions, opened as the vault's questions tile opens them (no extras): the subjects with their counts, then the recently saved questions. A question removed there leaves the list and lowers its subject's count, undo puts it back, and the removal is sent to the server when the screen is left. */
@RunWith(RobolectricTestRunner::class)
class NorraRioActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()

    /**
     * Runs after every test, whether it passed or failed, so no server outlives its test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun theSubjectsAndRecentQuestionsAreListed() {
        // The subjects path is served its own body, separate from the broader saved-question path,
        // so the two lists come back from different requests.
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-question/subjects" to """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Quantitative Aptitude","count":4}]}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{"norraRio":[{"qid":"q1","title":"Speed of the train","updatedOn":"2026-03-15T10:00:00.000Z","data":{"value":"<p>A train runs 60 km in an hour.</p>"}}]}}"""))
        // Assigned before the activity is built, so the screen is created with this locale manager
        // already in place.
        BaseUiChannels.localeManager = LocaleManager(app)
        // Built with no intent extras, and setup() drives the activity through create, start and
        // resume before the UI is read.
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val root = screen.window.decorView
        // Both conditions are needed because the subjects and the questions arrive in separate
        // responses. The body is matched with a contains check because the rendered HTML text may
        // carry extra characters.
        idleUntil { "Quantitative Aptitude" in texts(root) && texts(root).any { "A train runs" in it } }

        // Trimmed so that texts with surrounding whitespace, such as the rendered question body,
        // compare equal.
        val shown = texts(root).map { it.trim() }
        assertTrue(shown.containsAll(listOf("Saved questions", "Quantitative Aptitude", "Recently saved", "Speed of the train", "A train runs 60 km in an hour.")))
        // In view order the count sits just before its subject's title, so the "count":4 from the
        // JSON is read at index minus one.
        assertEquals("4", shown[shown.indexOf("Quantitative Aptitude") - 1])
    }

    @Test
    fun aRemovedQuestionLeavesTheListUntilUndoneAndIsDeletedOnTheServerWhenTheScreenIsLeft() {
        // The empty map only gets the app running, because the dispatcher set below answers every
        // request.
        val app = startLocalServer(server, emptyMap())
        val deletes = mutableListOf<String>()
        // DELETE is checked first, so a removal sent to the saved-question path is recorded and
        // not answered with the list. The subjects prefix is checked before the catch-all branch
        // that serves the questions.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(when {
                // Each record joins the path and the body, so one string checks both the endpoint
                // and the ids sent.
                request.method == "DELETE" -> { deletes += request.requestUrl!!.encodedPath() + " " + request.body.readUtf8(); """{"success":true}""" }
                // Both q7 and q8 are under sub1, so removing q7 should lower this count from 4 to
                // 3.
                request.path!!.startsWith("/api/v1/saved-question/subjects") -> """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Reasoning","count":4}]}}"""
                else -> """{"success":true,"data":{"norraRio":[{"qid":"q7","title":"Odd one out","globalConcepts":[{"s":{"id":"sub1","title":"Reasoning"}}],"updatedOn":"2026-03-15T10:00:00.000Z","data":{"value":"<p>Pick the odd one.</p>"}},
                    {"qid":"q8","title":"Blood relation","globalConcepts":[{"s":{"id":"sub1","title":"Reasoning"}}],"updatedOn":"2026-03-14T10:00:00.000Z","data":{"value":"<p>Who is the uncle?</p>"}}]}}"""
            })
        }
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Odd one out" in texts(root) && texts(root).any { "Pick the odd one." in it } } // (only the first row is laid out)
        val click = { view: View -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); view.performClick() } // the buttons ignore taps within 600 ms of the clock's start
        fun remove() {
            // Collects the laid-out children of every RecyclerView in the tree, nested lists
            // included. A row that also contains "Blood relation" holds more than one question, so
            // it is filtered out to leave the single question's row.
            val row = allViews(root).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
                .first { "Odd one out" in texts(it) && "Blood relation" !in texts(it) }
            // The options menu has to be opened before its remove entry exists to be tapped.
            click(row.findViewById(R.id.options))
            click(row.findViewById(R.id.remove_question_ll))
            // The confirm dialog is added asynchronously, so the test waits for its tag before
            // reaching into it.
            idleUntil { screen.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") != null }
            click((screen.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") as DialogFragment).dialog!!.findViewById(R.id.deleteMb))
            idleUntil { "Odd one out" !in texts(root) }
        }
        // A lambda, so every call reads the current screen after each removal or undo.
        val shown = { texts(root).map { it.trim() } }

        remove()
        // The shown list is the failure message, so a failing run prints what was actually on
        // screen.
        assertTrue(shown().toString(), "Blood relation" in shown() && "Odd one out" !in shown())
        // The first removal is reflected in the subject count at once (4 to 3), before anything is
        // sent.
        assertEquals("3", shown()[shown().indexOf("Reasoning") - 1])
        click(root.findViewById(R.id.undo_tv))
        idleUntil { "Odd one out" in texts(root) }
        // Undo restores both the row and the count.
        assertEquals("4", shown()[shown().indexOf("Reasoning") - 1])

        remove()
        assertEquals(emptyList<String>(), deletes) // a removal is sent when the screen is left, so that it can be undone until then
        // Leaving the screen is what triggers the pending removal to be sent.
        screen.onBackPressed()
        // The DELETE goes out asynchronously, so the test waits for it.
        idleUntil { deletes.isNotEmpty() }
        // Only q7 is sent, once: the first removal was undone, and only the second one survived to
        // the point where the screen was left.
        assertEquals(listOf("""/api/v1/saved-question {"qids":["q7"]}"""), deletes)
    }

    /**
     * Serves the chapters of sub1 next to the subjects and the list. It taps the subject tile and
     * returns the fragment that replaced the content, once that fragment shows the subject's
     * question.
     */
    private fun openSubject(): NorraRioFragment {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-question/subjects/sub1/chapters" to """{"success":true,"data":{"chapter":[{"id":"c1","title":"Time and Distance","count":1}]}}""",
            "/api/v1/saved-question/subjects" to """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Quantitative Aptitude","count":1}]}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{"norraRio":[{"qid":"q1","title":"Speed of the train","globalConcepts":[{"s":{"id":"sub1","title":"Quantitative Aptitude"}}],"updatedOn":"2026-03-15T10:00:00.000Z","data":{"value":"<p>A train runs 60 km in an hour.</p>"}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Quantitative Aptitude" in texts(root) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the tile ignores taps within 600 ms of the clock's start
        allViews(root).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .last { "Quantitative Aptitude" in texts(it) && "Speed of the train" !in texts(it) }.performClick() // the tile, inside the subjects row
        // The safe cast keeps the wait false until the content container holds a NorraRioFragment
        // whose view has rendered the question body.
        idleUntil { (screen.supportFragmentManager.findFragmentById(screen.binding.content.id) as? NorraRioFragment)?.view?.let { texts(it).any { "A train runs" in it } } == true }
        return screen.supportFragmentManager.findFragmentById(screen.binding.content.id) as NorraRioFragment
    }

    @Test
    fun aSubjectOpensItsSavedQuestions() {
        val list = openSubject()
        assertTrue(texts(list.requireView()).toString(), texts(list.requireView()).map { it.trim() }.containsAll(listOf("Speed of the train", "A train runs 60 km in an hour.")))
    }

    @Test
    fun theFilterOfASubjectsQuestionsListsItsChapters() {
        val list = openSubject()
        // Advances the clock past the tap debounce before tapping the filter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.requireView().findViewById<View>(R.id.saved_question_filter).performClick()
        // Null until the filter fragment is attached under the list's child manager and its dialog
        // has a window, so every use goes through a null check.
        val sheet = { (list.childFragmentManager.findFragmentByTag("SavedItemsFilterBottomSheetFragment") as? NorraRioFilterFragment)?.dialog?.window?.decorView }
        // The chapter comes from the chapters endpoint, so seeing it proves that the sheet loaded
        // the subject's chapters.
        idleUntil { sheet()?.let { "Time and Distance" in texts(it) } == true }
        assertTrue(sheet()?.let { texts(it) }.orEmpty().contains("Time and Distance"))
    }

    @Test
    fun theFilterSheetsTitleCountsTheChaptersPicked() {
        val list = openSubject()
        // Advances past the debounce before the filter tap, and again before the chapter tap
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.requireView().findViewById<View>(R.id.saved_question_filter).performClick()
        val sheet = { (list.childFragmentManager.findFragmentByTag("SavedItemsFilterBottomSheetFragment") as? NorraRioFilterFragment)?.dialog?.window?.decorView }
        idleUntil { sheet()?.let { "Time and Distance" in texts(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Taps the first clickable view that holds the chapter's title, which is the control that
        // picks the chapter.
        allViews(sheet()!!).first { it.isClickable && "Time and Distance" in texts(it) }.performClick()
        idleUntil { sheet()?.let { "Filters (1 Selected)" in texts(it) } == true }
        // Reads the title view through the module's own R class, where filter_tv is declared.
        assertEquals("Filters (1 Selected)", sheet()!!.findViewById<android.widget.TextView>(com.dornerio.tbapp.saved_module.R.id.filter_tv).text.toString())
    }
}
