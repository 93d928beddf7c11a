/*
 * Drives the notes screen under Robolectric against a local MockWebServer, with one test per
 * behaviour. Each test maps request paths to canned JSON bodies, or installs its own dispatcher.
 * It then opens IxbeVexNotesActivity from the intent a blank host Activity records, instead of
 * building the screen directly. Finally it steps the main looper until the expected view, toast or
 * request shows up. The course tests share the notes body and the open and list helpers, so their
 * ids must match the stubbed paths.
 */
package app.download

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.ui.R as UiR
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.tapOn

/**
 * A course's notes page (opened as the module list opens it): tapping a listed PDF downloads it and marks the notes read; a
 * server error shows the error state, whose retry loads the notes; the section's next item is offered and tapping it opens
 * it; notes that are external links list them, and a tapped link opens its page; a single link opens on its own, but not once
 * the student has left. A lesson's notes outside a course (as the video screen opens them) are asked for by lesson and parent, and stay
 * locked when the server gives no access.
 */
@RunWith(RobolectricTestRunner::class)
class IxbeVexNotesFragmentTest {
    /**
     * A fresh server for each test, because JUnit builds a new instance of the class per test
     * method; stop() shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * There are two resource groups, each with one PDF, so the list's rows read Part 1 and then
     * Part 2, and adapter position 1 is the second PDF. One test splices extra fields in right
     * after "data":{, so that text must stay exactly as written.
     */
    private val notes = """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"entity":{"_id":"n1","type":"Notes","hasAccess":true,
        "availableFrom":"2026-11-01T10:00:00Z","resourceUrls":[[{"name":"Part 1","url":"https://x/1.pdf"}],[{"name":"Part 2","url":"https://x/2.pdf"}]]}}}"""

    /**
     * Calls openNotesWithDetails on the host, which starts the notes activity, then builds the
     * real screen from the host's next started intent. The ids n1 and c1 passed here are the ones
     * in the stubbed entity path /api/v1/class/c1/entity/n1.
     */
    private fun open(): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IxbeVexNotesActivity.openNotesWithDetails(host, "n1", "Algebra notes", "Maths", true, true, null, "s1", false, "c1", "Algebra", "from_module_list")
        return Robolectric.buildActivity(IxbeVexNotesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * The first RecyclerView in the window that holds at least one item. It is null while the
     * notes load, in the error state and when access is denied, which is what those tests assert.
     */
    private fun list(screen: Activity) =
        allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }

    @Test
    fun tappingAPdfDownloadsItAndMarksTheNotesRead() {
        val app = startLocalServer(server, mapOf("/api/v1/class/c1/entity/n1" to notes, "/api/v1/notes/n1/read" to """{"success":true}""", "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}"""))
        // Write storage permission is granted before the screen opens; the test then expects the
        // tap to end in a DownloadManager request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = open()
        // The tap targets adapter position 1, so the wait lasts until that row is bound.
        idleUntil { list(screen)?.findViewHolderForAdapterPosition(1) != null }

        // Taps the first shown TextView with text inside the row, not the row's root view.
        tapOn(allViews(list(screen)!!.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<android.widget.TextView>().first { it.isShown && it.text.isNotEmpty() })
        // The returned list holds every request recorded up to the read-mark POST, including the
        // earlier entity fetch used below.
        val read = requestsUntil(server) { r -> r.any { it.path!!.startsWith("/api/v1/notes/n1/read") } }
        assertEquals("POST", read.first { it.path!!.startsWith("/api/v1/notes/n1/read") }.method)
        // The entity fetch sends a __projection query parameter holding a JSON object. Only its
        // key set is compared, so adding or dropping any of the five sections fails the test.
        val projection = read.first { it.path!!.startsWith("/api/v1/class/c1/entity/n1") }.requestUrl!!.queryParameter("__projection")
        assertEquals(setOf("nextActivity", "entity", "basicClassInfo", "sectionInfo", "nextScheduled"), JSONObject(projection!!).keys().asSequence().toSet())
        // The shadow DownloadManager keeps every enqueued request. Exactly one is expected, for
        // the URL of the tapped second part.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        assertEquals("https://x/2.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun aServerErrorShowsTheErrorStateAndRetryLoadsTheNotes() {
        // Read by the dispatcher on the server's own thread and flipped by the test thread, hence
        // an AtomicBoolean.
        val fail = AtomicBoolean(true)
        // Started with no stubs, then given its own dispatcher, so the entity path can answer 500
        // at first and the notes body after the flag flips.
        startLocalServer(server, emptyMap())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // Only the entity path can fail. Every other path gets an empty success body.
                request.path!!.startsWith("/api/v1/class/c1/entity/n1") -> if (fail.get()) MockResponse().setResponseCode(500) else MockResponse().setBody(notes)
                else -> MockResponse().setBody("""{"success":true,"data":{}}""")
            }
        }
        val screen = open()
        // Looked up on each call and nullable, since the error container may not exist yet when
        // the wait starts.
        val error = { screen.findViewById<View>(UiR.id.empty_state_error_container) }
        idleUntil { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error()?.visibility)
        assertEquals(null, list(screen))

        // Flipped before the retry click, so the request the retry sends gets the notes.
        fail.set(false)
        error()!!.findViewById<View>(R.id.retry).performClick()
        idleUntil { list(screen) != null && error().visibility == View.GONE }
        // Blank TextViews in the rows are dropped, leaving just the two part names in order.
        assertEquals(listOf("Part 1", "Part 2"), rowTexts(list(screen)!!).filter { it.isNotEmpty() })
        assertEquals(View.GONE, error().visibility)
    }

    @Test
    fun aLessonsNotesOutsideACourseStayLockedWithoutAccess() {
        // The v2.2 notes path, with hasAccess false at the data level rather than inside the
        // entity.
        startLocalServer(server, mapOf("/api/v2.2/notes/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"hasAccess":false,"entity":{"_id":"n1",
            "type":"Notes","resourceUrls":[[{"name":"Part 1","url":"https://x/1.pdf"}]]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The arguments after the notes id come back as the lessonId, parentType and parentId
        // query parameters checked below.
        IxbeVexNotesActivity.openNonCourseNotes(host, "n1", "l1", "masterclass", "m1", "Algebra notes")
        val screen = Robolectric.buildActivity(IxbeVexNotesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val asked = requestsUntil(server) { r -> r.any { it.path!!.startsWith("/api/v2.2/notes/n1") } }
        // The locked case shows only a toast, so the test waits on its text rather than on a view.
        idleUntil { ShadowToast.getTextOfLatestToast() == "You don't have access" }

        val url = asked.first { it.path!!.startsWith("/api/v2.2/notes/n1") }.requestUrl!!
        assertEquals(listOf("l1", "masterclass", "m1"), listOf("lessonId", "parentType", "parentId").map { url.queryParameter(it) })
        assertEquals("You don't have access", ShadowToast.getTextOfLatestToast())
        // Even though the entity lists a PDF, no list is shown without access.
        assertEquals(null, list(screen))
    }

    @Test
    fun theNextItemOfTheSectionIsOfferedAndTappingItOpensIt() {
        // The same notes body, with sectionInfo and nextActivity inserted as the first fields of
        // data.
        startLocalServer(server, mapOf("/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""", "/api/v1/class/c1/entity/n1" to notes.replace(""""data":{""",
            """"data":{"sectionInfo":{"sectionId":"s1","sectionName":"Algebra"},"nextActivity":{"_id":"n2","type":"Notes","name":"Geometry notes","availableFrom":"2026-11-02T10:00:00Z","curTime":"2026-12-01T10:00:00Z"},""")))
        val screen = open()
        val next = { screen.findViewById<TextView>(UiR.id.next_entity_tv) }
        idleUntil { next()?.isShown == true }

        assertEquals("Algebra", screen.findViewById<TextView>(UiR.id.category_name_tv).text.toString())
        // The label is built from the next item's type, Notes, not from its name.
        assertEquals("Next : Notes", next().text.toString())
        screen.findViewById<View>(UiR.id.next_activity_name_cl).performClick()
        // The next item opens with its id and name as the entity_id and entity_title extras, and
        // the current notes screen finishes.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(listOf("n2", "Geometry notes"), listOf(opened.getStringExtra("entity_id"), opened.getStringExtra("entity_title")))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun externalNotesListTheirLinksAndATappedLinkOpensItsPage() {
        // External notes carry isExternal and an external array of two links in place of
        // resourceUrls.
        startLocalServer(server, mapOf("/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""", "/api/v1/notes/n1/read" to """{"success":true}""",
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"hasAccess":true,"entity":{"_id":"n1","type":"Notes",
                "hasAccess":true,"availableFrom":"2026-11-01T10:00:00Z","isExternal":true,"external":[{"link":"https://x/formulas","linkText":"Formula sheet"},
                {"link":"https://x/tables","linkText":"Log tables"}]}}}"""))
        val screen = open()
        idleUntil { list(screen)?.findViewHolderForAdapterPosition(1) != null }

        // The rows show each link's linkText in server order.
        assertEquals(listOf("Formula sheet", "Log tables"), rowTexts(list(screen)!!).filter { it.isNotEmpty() })
        tapOn(allViews(list(screen)!!.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<android.widget.TextView>().first { it.isShown && it.text.isNotEmpty() })
        // The tapped second link opens with its link and linkText as the URL and TITLE extras.
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(listOf("https://x/tables", "Log tables"), listOf(page.getStringExtra("URL"), page.getStringExtra("TITLE")))
    }

    /** Notes that are a single external link open its page on their own after a short pause; a student who leaves the notes
     *  before then gets no page opened and no crash. */
    @Test
    fun aSingleLinkLeftBeforeItOpensOpensNothing() {
        // Same shape as the external test, but with exactly one link, which is the case that opens
        // on its own.
        startLocalServer(server, mapOf("/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""", "/api/v1/notes/n1/read" to """{"success":true}""",
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"hasAccess":true,"entity":{"_id":"n1","type":"Notes",
                "hasAccess":true,"availableFrom":"2026-11-01T10:00:00Z","isExternal":true,"external":[{"link":"https://x/formulas","linkText":"Formula sheet"}]}}}"""))
        // A crash in the main thread's coroutines is kept, not just printed.
        val crashes = mutableListOf<Throwable>()
        // Exceptions thrown on the test thread, which runs the main looper here, are collected so
        // the test can assert none happened.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            IxbeVexNotesActivity.openNotesWithDetails(host, "n1", "Algebra notes", "Maths", true, true, null, "s1", false, "c1", "Algebra", "from_module_list")
            // The controller is kept, not just the activity, so the test can drive the lifecycle
            // down to destroy.
            val notes = Robolectric.buildActivity(IxbeVexNotesActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            idleUntil { list(notes.get()) != null }

            // The screen is torn down once the list is shown, while the automatic open may still
            // be pending.
            notes.pause().stop().destroy()
            // Advances the main looper clock by one second, so any work posted within that time
            // runs now, after destroy.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            assertEquals(emptyList<Throwable>(), crashes)
            // Neither a crash nor a started activity is accepted.
            assertEquals(null, shadowOf(notes.get()).nextStartedActivity)
        } finally {
            // Restores the thread's handler so later tests on this thread do not have their
            // exceptions swallowed.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }
}
