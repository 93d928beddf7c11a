/*
 * Robolectric tests of SavedNotesActivity against a MockWebServer. The first serves one note and
 * checks that it shows under its class name, that the empty state stays hidden and that the
 * request asked for the first page. The second answers every request through a reply the test can
 * swap: a 500 first, then an empty list after retry. Each step waits with idleUntil and then
 * asserts which of the error and empty states is visible.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import java.util.concurrent.TimeUnit
import android.view.View
import com.dornerio.tbapp.R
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
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** Saved notes, opened as the vault's notes tile opens them: the first page of the student's saved notes, each under its class; a server error shows the error state, whose retry loads again, and no notes the empty state. */
@RunWith(RobolectricTestRunner::class)
class SavedNotesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFirstPageOfSavedNotesIsListed() {
        // The class and note names arrive as lists of language and value pairs, and the English
        // values are the texts expected on screen.
        val app = startLocalServer(server, mapOf("/api/v1/students/me/library/module-notes" to """{"success":true,"data":{"studentNotes":[
            {"parentId":"c1","entityId":"v1","className":[{"language":"English","value":"Railways Maths"}],
             "entityName":[{"language":"English","value":"Percentages in one go"}],"parentType":"class","lessonId":"l1"}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedNotesActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Percentages in one go" in texts(root) }

        assertTrue(texts(root).containsAll(listOf("Saved Notes", "Railways Maths", "Percentages in one go")))
        // With a note present, the empty state stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_empty_state).visibility)
        // takeRequest returns null if nothing arrives within one second, and the !! then fails the
        // test.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!!
        // The first page is asked for with skip 0 and limit 100.
        assertEquals(listOf("0", "100"), listOf(request.queryParameter("skip"), request.queryParameter("limit")))
    }

    @Test
    fun aServerErrorShowsTheErrorStateWhoseRetryLoadsAgainAndNoNotesTheEmptyState() {
        val app = startLocalServer(server, emptyMap())
        // A var captured by the dispatcher, so reassigning it changes the next response without
        // replacing the dispatcher.
        var reply = MockResponse().setResponseCode(500)
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = reply }
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedNotesActivity::class.java).setup().get()
        val shown = { id: Int -> screen.findViewById<View>(id).visibility == View.VISIBLE }
        // Waiting for exactly one request ties the error state to the first, failed load.
        idleUntil { server.requestCount == 1 && shown(R.id.empty_state_error_container) }
        // The error state shows and the empty state does not.
        assertEquals(listOf(true, false), listOf(R.id.empty_state_error_container, R.id.layout_empty_state).map(shown))

        // Swapped in before the retry, so the second load succeeds with no notes.
        reply = MockResponse().setBody("""{"success":true,"data":{"studentNotes":[]}}""")
        screen.findViewById<View>(R.id.empty_state_error_container).findViewById<View>(R.id.retry).performClick()
        // A second request proves that the retry loaded again, not just hid the error.
        idleUntil { server.requestCount == 2 && !shown(R.id.empty_state_error_container) }
        // A successful empty load shows the empty state in place of the error state.
        assertEquals(listOf(false, true), listOf(R.id.empty_state_error_container, R.id.layout_empty_state).map(shown))
    }
}
