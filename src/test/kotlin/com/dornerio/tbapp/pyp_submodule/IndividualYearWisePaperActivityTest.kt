/*
 * Opens the previous-year papers page through its start helpers, capturing the intent with a
 * ContextWrapper, and drives it against a local server whose answers each test shapes. The tests
 * cover the year and paper lists, a PDF paper opening its viewer, and a year's load more asking
 * for the next page. They also cover a folded year loading all its papers, a stage chip
 * refetching, a super goal's paper opening its test, and the retry after a server error. Lists and
 * texts are recomputed on each wait because the page fills them asynchronously.
 */
package com.dornerio.tbapp.pyp_submodule

import android.content.ContextWrapper
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import android.view.View
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import java.util.concurrent.TimeUnit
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
import testjobs.tapOn

/**
 * An exam's previous-year papers, opened from an exam card: the years with papers, each listing its papers by name;
 * tapping a paper that is only a PDF opens the PDF viewer, which fetches that paper's files; a year's load more appends its next papers,
 * and a ticked stage filter fetches that stage's papers (unticked, all of them again).
 */
@RunWith(RobolectricTestRunner::class)
class IndividualYearWisePaperActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamsPapersAreListedByYearAndAPdfPaperOpens() {
        // The test flag sets isTestAvailable; every paper is a PDF whose pdfId is "r-" plus its
        // id, so the viewer's resourceId can be traced to one paper.
        fun paper(id: String, title: String, test: Boolean) = """{"id":"$id","title":"$title","duration":3600,"questionCount":100,
            "totalMark":200.0,"isFree":true,"isPdfAvailable":true,"isTestAvailable":$test,"languages":["English"],"pdfLanguages":["English"],"pdfId":"r-$id"}"""
        // yearFilters lists 2023 and 2022, but papers come only for 2023: the year list must still
        // show 2022, while the paper list holds p1 and p2.
        val app = startLocalServer(server, mapOf(
            "/api/v1/target/t1/overview" to """{"success":true,"data":{"overView":{"title":"SSC CGL"}}}""",
            "/api/v1/previous-year-papers/target/t1" to """{"success":true,"data":{"stageFilters":["Tier I"],"canUnlockTest":false,
                "yearFilters":[{"year":2023,"pypCount":2},{"year":2022,"pypCount":4}],
                "yearWiseTests":[{"year":2023,"tests":[${paper("p1", "CGL 2023 Shift 1", true)},${paper("p2", "CGL 2023 Shift 2", false)}]}]}}"""))
        AppPreferences.setMobileVerified("9999999999")
        var opened: Intent? = null
        // The ContextWrapper overrides startActivity to keep the intent start builds, which then
        // opens the activity under test.
        IndividualYearWisePaperActivity.start(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "t1", "SSC CGL")  // as an exam card does
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, opened).setup().get()
        // Recomputed on each call: every RecyclerView in the window that has at least one row, the
        // years list first and the papers list second.
        val lists = { allViews(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter?.itemCount ?: 0 > 0 }.toList() }
        // Waits for both lists, the 2022 year row and the "Tier I" stage chip, since each fills
        // from the server at its own time.
        idleUntil { lists().size == 2 && "2022" in rowTexts(lists()[0]) && "Tier I" in texts(activity.window.decorView) }

        assertTrue(rowTexts(lists()[0]).toString(), rowTexts(lists()[0]).containsAll(listOf("2023", "2022")))
        val papers = lists()[1]
        // Only rows starting with "CGL" are kept, which drops the other texts a paper row shows.
        assertEquals(listOf("CGL 2023 Shift 1", "CGL 2023 Shift 2"), rowTexts(papers).filter { it.startsWith("CGL") })
        assertTrue("Tier I" in texts(activity.window.decorView))

        // Position 1 is p2, whose isTestAvailable is false, so tapping its first visible text
        // opens the PDF viewer rather than a test.
        tapOn(allViews(papers.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<android.widget.TextView>().first { it.isShown && it.text.isNotEmpty() })
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(PreviousYearPaperPDFActivity::class.java.name to "r-p2", pdf.component?.className to pdf.getStringExtra("resourceId"))
        // The viewer is built with write storage already granted to the application.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java, pdf).setup()
        var fetched = false
        // takeRequest with a zero timeout returns null once the queue is empty, ending the
        // sequence. Taken requests are consumed, so fetched latches true once the resource call
        // has been seen.
        idleUntil { fetched = fetched || generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.any { it.path!!.startsWith("/api/v1/resource/r-p2?") }; fetched }
        assertTrue("the viewer fetches the paper's files", fetched)
    }

    @Test
    fun loadMoreAppendsTheYearsNextPapers() {
        fun paper(id: String, title: String) = """{"id":"$id","title":"$title","duration":3600,"questionCount":100,"totalMark":200.0,
            "isFree":true,"isPdfAvailable":true,"isTestAvailable":false,"languages":["English"],"pdfLanguages":["English"],"pdfId":"r-$id"}"""
        // Starts with no mapped paths; the dispatcher below then answers the overview and the
        // papers by looking at each request's query.
        val app = startLocalServer(server, emptyMap())
        val pages = mutableListOf<String?>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Every path other than the papers gets the overview body.
                if (!url.encodedPath().startsWith("/api/v1/previous-year-papers/target/t2")) return MockResponse().setBody("""{"success":true,"data":{"overView":{"title":"Bank PO"}}}""")
                val year = url.queryParameter("year")
                // Only a year's own page carries a year parameter, so the first load is not
                // recorded and pages holds each later year/skip/limit.
                if (year != null) pages += "$year/${url.queryParameter("skip")}/${url.queryParameter("limit")}"
                val tests = if (year == null) (1..5).joinToString(",") { paper("a$it", "PO 2024 Set $it") } else paper("a6", "PO 2024 Set 6")
                // pypCount 6 against five papers on the first load leaves one more for 2024, so
                // load more is offered.
                return MockResponse().setBody("""{"success":true,"data":{"stageFilters":[],"canUnlockTest":false,"yearFilters":[{"year":2024,"pypCount":6}],
                    "yearWiseTests":[{"year":2024,"tests":[$tests]}]}}""")
            }
        }
        AppPreferences.setMobileVerified("9999999999")
        var opened: Intent? = null
        IndividualYearWisePaperActivity.start(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "t2", "Bank PO")
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, opened).setup().get()
        val root = activity.window.decorView
        val papers = { texts(root).filter { it.startsWith("PO 2024") } }
        idleUntil { papers().size == 5 }

        root.findViewById<View>(R.id.loadMore_TV).performClick()
        idleUntil { papers().size == 6 }
        assertEquals((1..6).map { "PO 2024 Set $it" }, papers())
        // Worked: five papers were shown, so the single later request asks for year 2024 with skip
        // 5 and limit 5, and gets a6.
        assertEquals(listOf("2024/5/5"), pages)
    }

    @Test
    fun aFoldedYearOpenedOnAllItsPapersOffersNoLoadMore() {
        fun paper(id: String, title: String) = """{"id":"$id","title":"$title","duration":3600,"questionCount":100,"totalMark":200.0,
            "isFree":true,"isPdfAvailable":true,"isTestAvailable":false,"languages":["English"],"pdfLanguages":["English"],"pdfId":"r-$id"}"""
        val app = startLocalServer(server, emptyMap())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                if (!url.encodedPath().startsWith("/api/v1/previous-year-papers/target/t5")) return MockResponse().setBody("""{"success":true,"data":{"overView":{"title":"SBI Clerk"}}}""")
                // 2024's paper comes with the years; 2023's five papers when its folded row is tapped
                val year = url.queryParameter("year") ?: "2024"
                // 2024 gets its one paper; any other year, here only 2023 when its row is tapped,
                // gets five papers, matching its pypCount of 5.
                val tests = if (year == "2024") paper("c1", "Clerk 2024 Set 1") else (1..5).joinToString(",") { paper("b$it", "Clerk 2023 Set $it") }
                return MockResponse().setBody("""{"success":true,"data":{"stageFilters":[],"canUnlockTest":false,"yearFilters":[{"year":2024,"pypCount":1},{"year":2023,"pypCount":5}],
                    "yearWiseTests":[{"year":$year,"tests":[$tests]}]}}""")
            }
        }
        AppPreferences.setMobileVerified("9999999999")
        var opened: Intent? = null
        IndividualYearWisePaperActivity.start(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "t5", "SBI Clerk")
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, opened).setup().get()
        val root = activity.window.decorView
        // Finds the year_text view reading "2023" and takes its grandparent as that year's row;
        // null until the row is shown.
        val year2023 = { allViews(root).filterIsInstance<android.widget.TextView>().firstOrNull { it.id == R.id.year_text && it.text.toString() == "2023" }?.let { it.parent.parent as View } }
        idleUntil { year2023() != null }

        // Tapping the folded row makes the page request 2023's papers with a year parameter.
        year2023()!!.performClick()
        val papers = { texts(root).filter { it.startsWith("Clerk 2023") } }
        idleUntil { papers().size == 5 }
        assertEquals((1..5).map { "Clerk 2023 Set $it" }, papers())
        assertEquals(View.GONE, year2023()!!.findViewById<View>(R.id.load_more_layout).visibility) // all five of its five papers are shown
    }

    @Test
    fun aTickedStageFilterFetchesThatStagesPapersAndUntickedAllAgain() {
        val app = startLocalServer(server, emptyMap())
        val stages = mutableListOf<String?>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                if (!url.encodedPath().startsWith("/api/v1/previous-year-papers/target/t3")) return MockResponse().setBody("""{"success":true,"data":{"overView":{"title":"Railways"}}}""")
                val stage = url.queryParameter("stage")
                // Calls whose projection asks for stageFilters are not recorded, so stages holds
                // only the stage sent with each paper load.
                if ("stageFilters" !in url.queryParameter("__projection").orEmpty()) stages += stage
                // No stage or an empty one gives the Prelims title, any other stage its own, so
                // the shown title tells which load answered.
                val title = if (stage.isNullOrEmpty()) "RRB 2024 Prelims" else "RRB 2024 $stage"
                return MockResponse().setBody("""{"success":true,"data":{"stageFilters":["Mains"],"canUnlockTest":false,"yearFilters":[{"year":2024,"pypCount":1}],
                    "yearWiseTests":[{"year":2024,"tests":[{"id":"r-${stage.orEmpty()}","title":"$title","duration":3600,"questionCount":100,"totalMark":100.0,"isFree":true,
                    "isPdfAvailable":true,"isTestAvailable":false,"languages":["English"],"pdfLanguages":["English"],"pdfId":"r-r1"}]}]}}""")
            }
        }
        AppPreferences.setMobileVerified("9999999999")
        var opened: Intent? = null
        IndividualYearWisePaperActivity.start(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "t3", "Railways")
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, opened).setup().get()
        val root = activity.window.decorView
        val papers = { texts(root).filter { it.startsWith("RRB 2024") } }
        val chip = { allViews(root).filterIsInstance<Chip>().firstOrNull { it.text.toString() == "Mains" } }
        idleUntil { papers() == listOf("RRB 2024 Prelims") && chip() != null }

        // Ticking Mains refetches with that stage; the second click unticks it and the papers are
        // fetched again.
        chip()!!.performClick()
        idleUntil { papers() == listOf("RRB 2024 Mains") }
        assertEquals(listOf("RRB 2024 Mains"), papers())
        chip()!!.performClick()
        idleUntil { papers() == listOf("RRB 2024 Prelims") }
        assertEquals(listOf("RRB 2024 Prelims"), papers())
        // Worked: first load, ticked, unticked. The loads without a ticked stage still send a
        // stage parameter with no value, so they read back as empty strings, not null.
        assertEquals(listOf("", "Mains", ""), stages)
    }

    @Test
    fun aSuperGoalsPaperOpensItsTestWithTheGoal() {
        // The only paper is a test, not a PDF: isPdfAvailable false and isTestAvailable true, so
        // tapping it must open the test.
        val app = startLocalServer(server, mapOf(
            "/api/v1/target/t4/overview" to """{"success":true,"data":{"overView":{"title":"UPSC CSE"}}}""",
            "/api/v1/previous-year-papers/target/t4" to """{"success":true,"data":{"stageFilters":[],"canUnlockTest":false,"yearFilters":[{"year":2023,"pypCount":1}],
                "yearWiseTests":[{"year":2023,"tests":[{"id":"u1","title":"CSE 2023 Prelims","status":"unattempted","duration":7200,"questionCount":100,"totalMark":200.0,
                "isFree":true,"isPdfAvailable":false,"isTestAvailable":true,"languages":["English"]}]}]}}"""))
        AppPreferences.setMobileVerified("9999999999")
        var opened: Intent? = null
        // as a trending exam card of a goal's page does (BaseUiChannelHandler)
        IndividualYearWisePaperActivity.startWithGoal(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } },
            "t4", "UPSC CSE", isSuper = true, goalTitle = "UPSC Goal", goalId = "g1")
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, opened).setup().get()
        // Recomputed each call: the first list that has a row reading the paper's title.
        val paper = { allViews(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { "CSE 2023 Prelims" in rowTexts(it) } }
        idleUntil { paper() != null }

        tapOn(allViews(paper()!!.findViewHolderForAdapterPosition(0)!!.itemView).filterIsInstance<android.widget.TextView>().first { it.isShown && it.text.isNotEmpty() })
        val test = shadowOf(activity).nextStartedActivity
        // The test screen gets the paper's id and the goal's id, title and super flag, all taken
        // from startWithGoal.
        assertEquals(listOf("u1", "g1", "UPSC Goal", "true"),
            listOf(test.getStringExtra("test_id"), test.getStringExtra("goal_id"), test.getStringExtra("goal_title"), test.getBooleanExtra("is_super", false).toString()))
    }

    /** The papers fail to load: the server-error state shows, and its retry asks again and lists the years and papers. */
    @Test
    fun afterAServerErrorRetryListsThePapers() {
        // Only the overview is served at first; the papers path is left out, and the test expects
        // the page to show its error state.
        val answers = mutableMapOf("/api/v1/target/t1/overview" to """{"success":true,"data":{"overView":{"title":"SSC CGL"}}}""")
        val app = startLocalServer(server, answers)
        AppPreferences.setMobileVerified("9999999999")
        var opened: Intent? = null
        IndividualYearWisePaperActivity.start(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "t1", "SSC CGL")
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, opened).setup().get()
        val error = activity.findViewById<View>(R.id.empty_state_error_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The papers path is added to the same map after the error, so the test relies on the
        // server reading the map at each request.
        answers["/api/v1/previous-year-papers/target/t1"] = """{"success":true,"data":{"stageFilters":["Tier I"],"canUnlockTest":false,
            "yearFilters":[{"year":2023,"pypCount":1}],"yearWiseTests":[{"year":2023,"tests":[{"id":"p1","title":"CGL 2023 Shift 1","duration":3600,"questionCount":100,
            "totalMark":200.0,"isFree":true,"isPdfAvailable":true,"isTestAvailable":false,"languages":["English"],"pdfLanguages":["English"],"pdfId":"r-p1"}]}]}}"""
        error.findViewById<View>(R.id.retry).performClick()
        val lists = { allViews(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter?.itemCount ?: 0 > 0 }.toList() }
        idleUntil { lists().any { "CGL 2023 Shift 1" in rowTexts(it) } }
        assertTrue(lists().any { "CGL 2023 Shift 1" in rowTexts(it) })
        // Once the retry loads, the error state hides again.
        assertEquals(View.GONE, error.visibility)
    }
}
