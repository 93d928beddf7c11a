package doubts.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.doubt.globalFilters.GlobalDoubtsFilterActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.misc.DorlaVia
import com.google.android.material.chip.Chip
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap

/**
 * A student opens a goal's doubts and picks Physics, by its chip or on the filter screen: the list is
 * fetched again with that subject in its tag filter and shows only the server's Physics doubts. A test
 * analysis's Physics card opens the doubts already so filtered. The filter screen's search lists the chapters found, or says that it found none.
 */
@RunWith(RobolectricTestRunner::class)
class AllDoubtsFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private lateinit var screen: DoubtsActivity

    private fun list() = allViews(screen.window.decorView).first { it.id == R.id.all_doubts_rv && it.isShown } as RecyclerView

    /** The tag filter of the last doubts-list request the server got. */
    private fun lastTagFilter() = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
        .filter { it.path!!.startsWith("/api/v2/doubts/global") }.last().requestUrl!!.queryParameter("tagFilter")

    /** The server's Maths and Physics subjects and doubts (only Physics doubts when Physics is in the tag filter); returns a host to open screens from. */
    private fun serveDoubts(subjectsGate: java.util.concurrent.CountDownLatch? = null): Activity {
        fun doubt(id: String, text: String) = """{"id":"$id","entityId":"g1","entityType":"goal","on":"2026-12-09T10:00:00Z",
            "details":{"text":"$text"},"answersCount":0,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}"""
        val maths = doubt("d1", "Why is 0! equal to 1?")
        val physics = doubt("d2", "What is inertia?")
        startLocalServer(server, mapOf(
            "/api/v1/doubt-tags/filter/search" to """{"success":true,"data":{"tags":[{"id":"m1","title":"Maths","type":"subject","children":[]},
                {"id":"p1","title":"Physics","type":"subject","children":[{"id":"c1","title":"Motion","type":"chapter","count":4}]}]}}""",
            "/api/v1/doubt-tags/filter" to """{"success":true,"data":{"tags":[{"id":"m1","title":"Maths","type":"subject","children":[]},
                {"id":"p1","title":"Physics","type":"subject","children":[]}]}}""",
            "/api/v2/doubt/" to """{"success":true,"data":{"subjects":[]}}"""))
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v2/doubts/global")) MockResponse().setBody("""{"success":true,"data":{"doubts":[
                    ${if ("p1" in request.requestUrl!!.queryParameter("tagFilter")!!) physics else "$maths,$physics"}]}}""")
                else answers.dispatch(request.also { if (it.path!!.startsWith("/api/v1/doubt-tags/filter")) subjectsGate?.await(10, java.util.concurrent.TimeUnit.SECONDS) })
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The stored subject filter outlives a test; none is chosen yet (Room refuses the main thread).
        thread { AppDatabase.getInstance().classSummaryDao.clearDoubtSubjects() }.join()
        return host
    }

    /** Opens a goal's doubts as the goal page's Doubts shortcut does. */
    private fun openGoalDoubts() {
        val host = serveDoubts()
        // As the goal page's Doubts shortcut opens it (through the doubt module's route).
        DoubtsActivity.start(host, DoubtsBundle("g1", "goal"), DoubtsOnAnalysisResultInformation(DorlaVia(), ""))
        screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { (list().adapter?.itemCount ?: 0) == 2 }
        assertTrue(rowTexts(list()).toString(), rowTexts(list()).containsAll(listOf("Why is 0! equal to 1?", "What is inertia?")))
    }

    /** On a phone-sized screen the doubts list fills the room under the tabs and the ask box stands at the foot: a tap on it opens the ask screen. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theAskBoxAtTheFootOpensTheAskScreen() {
        openGoalDoubts()

        tap("Ask a doubt", screen.findViewById(R.id.user_layout_include))

        assertEquals(com.dornerio.tbapp.doubt.addDoubt.AddDoubtActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    /** Opened as the home opens a goal's doubts (its app link), the bar reads Doubts over the page; opened without the bar, the page starts at the top. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theBarReadsDoubtsAndWithoutItThePageStartsAtTheTop() {
        val host = serveDoubts()
        DoubtsActivity.start(host, DoubtsBundle("g1", "goal"), DoubtsOnAnalysisResultInformation(null), true, DoubtGoalBundle("g1", null), true)
        screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { (list().adapter?.itemCount ?: 0) == 2 }
        val bar = screen.findViewById<View>(R.id.toolbar)
        assertTrue(generateSequence(shownViewReading("Doubts")) { it.parent as? View }.contains(bar))
        assertEquals(bar.bottom, screen.findViewById<View>(R.id.container).top)

        DoubtsActivity.start(host, DoubtsBundle("g1", "goal"), DoubtsOnAnalysisResultInformation(DorlaVia(), ""))
        screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { (list().adapter?.itemCount ?: 0) == 2 }
        assertEquals(0, screen.findViewById<View>(R.id.container).top)
    }

    @Test
    fun aSubjectChipShowsOnlyThatSubjectsDoubts() {
        openGoalDoubts()
        fun chip(name: String) = allViews(list().parent as View).filterIsInstance<Chip>().firstOrNull { it.text.toString() == name }
        idleUntil { chip("Physics") != null }

        chip("Physics")!!.performClick()
        idleUntil { (list().adapter?.itemCount ?: 0) == 1 }

        val rows = rowTexts(list())
        assertTrue(rows.toString(), "What is inertia?" in rows && "Why is 0! equal to 1?" !in rows)
        assertEquals("""[{"id":"p1","type":"subject","children":[]}]""", lastTagFilter())
    }

    @Test
    fun theAnalysisCardOpensDoubtsOfItsSubject() {
        // The subjects (and with them the Physics refetch) are answered only once the first, unfiltered
        // page is shown, so that its reply cannot arrive after the filtered one.
        val subjectsGate = java.util.concurrent.CountDownLatch(1)
        val host = serveDoubts(subjectsGate)
        // The test analysis's card for Physics, clicked as the student does.
        val card = app.doubts.AnalysisInfoViewHolder.create(null, host.layoutInflater, android.widget.FrameLayout(host))
        card.bind(DoubtsOnAnalysisResultInformation(DorlaVia("p1", "Physics", "subject"), "Asha"))
        card.itemView.findViewById<View>(com.dornerio.tbapp.ui.R.id.goToDoubtPage_CTA__LL).performClick()
        screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { runCatching { list().adapter!!.itemCount == 2 }.getOrDefault(false) }
        subjectsGate.countDown()
        idleUntil { runCatching { list().adapter!!.itemCount == 1 }.getOrDefault(false) }

        val rows = rowTexts(list())
        assertTrue(rows.toString(), "What is inertia?" in rows && "Why is 0! equal to 1?" !in rows)
        assertEquals("""[{"id":"p1","type":"subject","children":[]}]""", lastTagFilter())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the filter screen's bar (Filters, Clear all) on top, Apply at its foot
    fun aSubjectAppliedOnTheFilterScreenShowsOnlyThatSubjectsDoubts() {
        openGoalDoubts()
        screen.findViewById<View>(R.id.filter_tv).performClick()
        val filters = Robolectric.buildActivity(GlobalDoubtsFilterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertTrue(listOf("Filters", "Clear all", "Apply").all { shownViewReading(it) != null })
        val pages = filters.findViewById<ViewPager2>(R.id.doubts_view_pager)
        // The subject boxes of the page in view (the other tab's page is laid out too).
        fun subjectBox(name: String) = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pages.currentItem)?.itemView
            ?.let { allViews(it) }.orEmpty().filter { it.id == R.id.subject_cb && (it.parent as View).findViewById<TextView>(R.id.subject_doubt_count_tv).text.toString() == name }.firstOrNull()
        idleUntil { subjectBox("Physics") != null }
        // A searched chapter is listed under its subject with its count of doubts; a cleared search shows the subjects again.
        val page = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pages.currentItem)!!.itemView
        val found = page.findViewById<RecyclerView>(R.id.search_rv)
        page.findViewById<android.widget.SearchView>(R.id.exam_sv).setQuery("motion", false)
        idleUntil { found.isShown && (found.adapter?.itemCount ?: 0) > 0 }
        assertTrue(rowTexts(found).toString(), rowTexts(found).containsAll(listOf("Motion", "( 4 )", "Physics")))
        // A search that finds nothing says so, with the term searched.
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v1/doubt-tags/filter/search") && "optics" in request.path!!) MockResponse().setBody("""{"success":true,"data":{"tags":[]}}""")
                else answers.dispatch(request)
        }
        page.findViewById<android.widget.SearchView>(R.id.exam_sv).setQuery("optics", false)
        idleUntil { "optics" in rowTexts(found) }
        assertEquals(listOf("No results found", "optics"), rowTexts(found))
        page.findViewById<android.widget.SearchView>(R.id.exam_sv).setQuery("", false)
        idleUntil { !found.isShown }

        subjectBox("Physics")!!.performClick()
        tap("Apply")
        idleUntil { filters.isFinishing && (list().adapter?.itemCount ?: 0) == 1 }

        val rows = rowTexts(list())
        assertTrue(rows.toString(), "What is inertia?" in rows && "Why is 0! equal to 1?" !in rows)
        assertEquals("""[{"id":"p1","type":"subject","children":[]}]""", lastTagFilter())

        // The filter screen opened again shows the applied subject still ticked (from the stored subjects).
        screen.findViewById<View>(R.id.filter_tv).performClick()
        val again = Robolectric.buildActivity(GlobalDoubtsFilterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val pagesAgain = again.findViewById<ViewPager2>(R.id.doubts_view_pager)
        fun boxAgain(name: String) = (pagesAgain.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pagesAgain.currentItem)?.itemView
            ?.let { allViews(it) }.orEmpty().filter { it.id == R.id.subject_cb && (it.parent as View).findViewById<TextView>(R.id.subject_doubt_count_tv).text.toString() == name }.firstOrNull() as android.widget.CompoundButton?
        idleUntil { boxAgain("Physics") != null && boxAgain("Maths") != null }
        assertTrue(boxAgain("Physics")!!.isChecked && !boxAgain("Maths")!!.isChecked)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        val host = serveDoubts()
        val answers = server.dispatcher
        var fail = true
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!request.path!!.startsWith("/api/v2/doubts/global")) answers.dispatch(request)
                else if (fail) MockResponse().setResponseCode(500) else MockResponse().setBody("""{"success":true,"data":{"doubts":[]}}""")
        }
        DoubtsActivity.start(host, DoubtsBundle("g1", "goal"), DoubtsOnAnalysisResultInformation(DorlaVia(), ""))
        screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The shown tab's page.
        fun page() = screen.findViewById<ViewPager2>(R.id.doubts_view_pager).let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)!!.itemView }
        fun shown(id: Int) = page().findViewById<View>(id)?.isShown == true
        idleUntil { runCatching { shown(com.dornerio.tbapp.ui.R.id.empty_state_error_container) }.getOrDefault(false) }
        assertTrue(shown(com.dornerio.tbapp.ui.R.id.empty_state_error_container))

        // The server answers again, with no doubts yet: retry loads the list and shows its empty state.
        fail = false
        page().findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry).performClick()
        idleUntil { shown(R.id.no_doubts_include) }
        assertTrue(shown(R.id.no_doubts_include) && !shown(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        assertEquals("No doubts added", page().findViewById<TextView>(R.id.no_data_tv).text.toString())
    }

    @Test
    fun theMyDoubtsTabAsksForAndShowsTheStudentsOwnDoubts() {
        val host = serveDoubts()
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!request.path!!.startsWith("/api/v2.1/doubt/me")) answers.dispatch(request)
                else MockResponse().setBody("""{"success":true,"data":{"doubts":[{"id":"d9","entityId":"g1","entityType":"goal","on":"2026-12-09T10:00:00Z",
                    "details":{"text":"How does friction act?"},"answersCount":0,"requiresReview":false,"user":{"id":"s1","name":"Ravi"},"tags":[]}]}}""")
        }
        DoubtsActivity.start(host, DoubtsBundle("g1", "goal"), DoubtsOnAnalysisResultInformation(DorlaVia(), ""))
        screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pages = screen.findViewById<ViewPager2>(R.id.doubts_view_pager)
        fun rows() = runCatching { rowTexts((pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pages.currentItem)!!
            .itemView.findViewById(R.id.all_doubts_rv)) }.getOrDefault(emptyList())
        idleUntil { "What is inertia?" in rows() }

        // The student opens the My doubts tab: it asks for the student's own doubts, not the global list.
        pages.currentItem = 1
        idleUntil { "How does friction act?" in rows() }
        assertTrue(rows().toString(), "How does friction act?" in rows() && "What is inertia?" !in rows() && "Why is 0! equal to 1?" !in rows())
        val lists = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .map { it.requestUrl!! }.filter { it.encodedPath().contains("doubts/global") || it.encodedPath().contains("doubt/me") }.toList()
        // (the pager may build both tabs' pages at once, so the two lists can reach the server in either order)
        assertEquals(setOf("/api/v2/doubts/global", "/api/v2.1/doubt/me"), lists.map { it.encodedPath() }.toSet())
        assertEquals(listOf("goal", "g1"), lists.last { it.encodedPath() == "/api/v2.1/doubt/me" }.let { listOf(it.queryParameter("entityType"), it.queryParameter("entityId")) })
    }
}
