/*
 * Exercises the home screen's search against a mock server that answers either from a path map or
 * from a dispatcher that picks a reply per request. Each test opens the screen through
 * startWithScreenType with the global page type, submits a query through the SearchView and waits
 * on the main looper. It then reads tabs, feed rows and nested lists, often binding a row outside
 * layout to reach the list inside it. What the screen asked for is checked by draining the
 * server's recorded requests. The phone-sized tests also check that views lie fully inside the
 * window.
 */
package com.dornerio.tbapp.android.ui.activities.search

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.video.VideoActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.tap
import testjobs.startLocalServer
import testjobs.texts

/** The home screen's search: a submitted query shows one tab per result type, the all-results feed lists the courses and exams found, the educators tab the educators and the tests tab a tab per kind of test; opened again, search lists the query among the recent searches, and a recent search tapped runs again. A query with no results shows the no-results text; a server error shows the error state, whose retry searches again; the tests tab's previous-year papers tab first searches the exams as the papers page does. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * One server for each test instance, shut down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * A course object left open at its "_id" key. Each use appends the id and title and closes the
     * brace, so $COURSE"c1","titles":"Algebra"} forms one full course with an empty logo and
     * purchase info.
     */
    private val COURSE = """{"courseLogo":"","availTill":"2027-01-01T00:00:00Z","purchaseInfo":[],"classInfo":{},
        "classProperties":{"classType":{},"showIxbeVexTag":true,"seatsAvailInfo":"","color":"#000000"},"_id":"""

    @Test
    fun aSubmittedQueryShowsTheResultTabsAndFeed() {
        // Two pitch entries; each shows its count and heading on the educator's card, with the
        // count followed by a space as the check below expects.
        val faculty = """{"_id":"f1","properties":{"name":"Asha Rao","shortBio":"Teaches algebra","goals":[]},
            "marketingProperties":{"pitch":[{"count":"12","heading":"Years"},{"count":"3","heading":"Courses"}]}}"""
        val quiz = """{"_id":"t1","title":"Matrices Quiz","availFrom":"2025-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","curTime":"2026-01-01T00:00:00Z","startTime":"2025-01-01T00:00:00Z","endTime":"2030-01-01T00:00:00Z","isFree":true}"""
        // The order names seven result types. The tabs asserted below fold tests, freeTests and
        // quizzes into one Tests tab and show targets as Exams. The educators tab asks the
        // individual route, which is served here with the same educator.
        startLocalServer(server, mapOf("/api/v1/search/global" to
            """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q1","order":["courses","faculties","tests","freeTests","quizzes","targets","videos"],"totalCount":{"value":5},
               "results":{"courses":[$COURSE"c1","titles":"Algebra"},$COURSE"c2","titles":"Geometry"}],"faculties":[$faculty],"tests":[$quiz],"freeTests":[$quiz],"quizzes":[$quiz],
               "targets":[{"_id":"t1","properties":{"title":"SSC CGL"},"stats":{}}],
               "videos":[{"_id":"v1","name":"Matrices in ten minutes","type":"Video","url":"https://www.youtube.com/watch?v=abc","startTime":"2025-01-01T00:00:00Z","duration":600000}]}}}""",
            "/api/v1/search/individual?searchObj=faculties" to """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q1","results":{"faculties":[$faculty]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // global_page selects the home screen's search; the screen is then built from the intent
        // the host recorded.
        SearchActivity.startWithScreenType(host, "global_page")

        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Passing true submits the query, which starts the global search.
        screen.findViewById<SearchView>(R.id.search_view).setQuery("matrices", true)
        // Looked up on each call instead of held, since the result views may only be created after
        // the query.
        val feed = { screen.findViewById<RecyclerView>(R.id.all_search_result_rv) }
        idleUntil { feed()?.adapter?.itemCount ?: 0 > 0 }
        // The results container is shown, and the error state inside the screen stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.search_result).visibility)
        assertFalse(screen.findViewById<View>(R.id.empty_state_error_container).isShown) // no error state over the results
        val tabs = screen.findViewById<TabLayout>(R.id.search_result_tl)
        // The tab texts are compared as resolved strings: All, then Courses, Faculties, Tests,
        // Exams and Videos, following the server's order with the test types merged.
        assertEquals(listOf(com.dornerio.tbapp.resource_module.R.string.all_title, com.dornerio.tbapp.resource_module.R.string.courses, com.dornerio.tbapp.resource_module.R.string.faculties, com.dornerio.tbapp.resource_module.R.string.tests, com.dornerio.tbapp.resource_module.R.string.exams, com.dornerio.tbapp.resource_module.R.string.videos).map(screen::getString), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val rows = rowTexts(feed())
        assertTrue(rows.toString(), rows.containsAll(listOf("Algebra", "Geometry", "Matrices in ten minutes"))) // the video found, sent under its "_id"
        // The first row whose view type is the trending-exams layout is created and bound outside
        // layout; its item view is itself a list of exam cards.
        val examsRow = (feed().adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { all -> (0 until all.itemCount).first { all.getItemViewType(it) == R.layout.item_trending_exams_rv }
            .let { at -> all.createViewHolder(feed(), all.getItemViewType(at)).also { all.bindViewHolder(it, at) }.itemView as RecyclerView } }
        // The inner list fills on its own, so it is awaited separately from the feed.
        idleUntil { examsRow.adapter?.itemCount ?: 0 > 0 }
        assertEquals(listOf("SSC CGL"), rowTexts(examsRow)) // the exams found, each on its card
        // Index 2 is Faculties, by the tab order asserted above.
        tabs.getTabAt(2)!!.select() // the educators tab lists the educators found
        // Every list with the category id and an adapter is read, because the tab's page is found
        // in the window's views instead of through the pager.
        val educators = { allViews(screen.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.searches_category_rv && it.adapter != null }.flatMap { rowTexts(it) }.toList() }
        idleUntil { "Asha Rao" in educators() }
        assertTrue(educators().toString(), educators().containsAll(listOf("Asha Rao", "Teaches algebra", "12 ", "Years")))
        // Index 3 is Tests; its page holds its own row of tabs, with id tab_layout.
        tabs.getTabAt(3)!!.select() // the tests tab has a tab per kind of test found
        val testKinds = { allViews(screen.window.decorView).filterIsInstance<TabLayout>().filter { it.id == R.id.tab_layout }.flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }.toList() }
        idleUntil { testKinds().isNotEmpty() }
        // Of the three test lists sent, the kinds shown are free tests and then quizzes.
        assertEquals(listOf(com.dornerio.tbapp.resource_module.R.string.free_tests, com.dornerio.tbapp.resource_module.R.string.quizzes).map(screen::getString), testKinds())
        // takeRequest with a zero timeout yields null once nothing is queued, which ends the
        // sequence. first throws if no global search was recorded, and that search's term must be
        // the submitted query.
        val global = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/api/v1/search/global") }
        assertEquals("matrices", global.requestUrl!!.queryParameter("term"))

        // Opening search a second time shows the recent searches before any query is typed.
        SearchActivity.startWithScreenType(host, "global_page")
        val again = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val terms = again.findViewById<RecyclerView>(R.id.search_term_rv)
        // The recent rows load asynchronously, so the wait is for any non-empty text among them.
        idleUntil { texts(terms).any { it.isNotEmpty() } }
        assertEquals("matrices", texts(terms).first { it.isNotEmpty() }) // newest first: earlier tests' searches stay in the database

        (0 until terms.childCount).map(terms::getChildAt).first { "matrices" in texts(it) }.performClick() // a recent search runs again
        // Tapping the recent row above must submit it again, so a new feed appears.
        val feedAgain = { again.findViewById<RecyclerView>(R.id.all_search_result_rv) }
        idleUntil { feedAgain()?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(rowTexts(feedAgain()).contains("Algebra"))
        // Requests taken above stay consumed, so this finds the next global search after the one
        // already checked, which is the rerun with the same term.
        val rerun = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/api/v1/search/global") }
        assertEquals("matrices", rerun.requestUrl!!.queryParameter("term"))
    }

    @Test
    fun aQueryWithNoResultsShowsTheEmptyStateAndAServerErrorItsRetry() {
        // The empty routes are replaced by the dispatcher set next.
        startLocalServer(server, emptyMap())
        // A var read by the dispatcher on every request, so each reassignment below changes what
        // the next search gets.
        var reply = MockResponse().setBody("""{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q2","order":[],"totalCount":{"value":0},"results":{}}}""")
        // Set after startLocalServer, this dispatcher decides every reply; any path other than the
        // global search gets a 404.
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) =
            if (request.path!!.startsWith("/api/v1/search/global")) reply else MockResponse().setResponseCode(404) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startWithScreenType(host, "global_page")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Checks only the view's own visibility, not whether its parents are shown.
        val shown = { id: Int -> screen.findViewById<View>(id).visibility == View.VISIBLE }

        screen.findViewById<SearchView>(R.id.search_view).setQuery("zzz", true)
        idleUntil { shown(R.id.no_result) }
        // The string's {term} placeholder is filled with the term in double quotes, so the text
        // reads No results found for "zzz" in its resolved form.
        assertEquals(screen.getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term).replace("{term}", "\"zzz\""),
            screen.findViewById<TextView>(R.id.no_data_available_main_tv).text.toString())
        assertFalse(shown(R.id.search_result))

        // The next search, for algebra, gets a server error.
        reply = MockResponse().setResponseCode(500)
        screen.findViewById<SearchView>(R.id.search_view).setQuery("algebra", true)
        idleUntil { shown(R.id.include_network_states) && shown(R.id.empty_state_error_container) } // the error itself, not the panel of states
        val error = screen.findViewById<View>(R.id.empty_state_error_container)
        assertTrue(shown(R.id.empty_state_error_container))
        // The error state replaces the earlier no-results view; the two are not shown together.
        assertFalse(shown(R.id.no_result))

        // Set before Retry is tapped, so the retried search returns one course, Algebra.
        reply = MockResponse().setBody("""{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q3","order":["courses"],"totalCount":{"value":1},
            "results":{"courses":[$COURSE"c1","titles":"Algebra"}]}}}""")
        // Retry is found by its text among the shown TextViews inside the error container.
        allViews(error).first { it is TextView && it.isShown && it.text.toString() == "Retry" }.performClick()
        val feed = { screen.findViewById<RecyclerView>(R.id.all_search_result_rv) }
        idleUntil { feed()?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(rowTexts(feed()).contains("Algebra"))
        // After a retry that succeeds, the states panel is hidden again.
        assertFalse(shown(R.id.include_network_states))
    }

    /** Whether [view] stands, with a size, inside its window (a phone-sized screen here), where a student can see and tap it. */
    private fun inWindow(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        // A view passes only with a real height and its whole box inside the root's bounds. For
        // example, a view at x 10 with width 100 in a root 360 wide passes, since 10 + 100 stays
        // within 360.
        return view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= view.rootView.width && at[1] + view.height <= view.rootView.height
    }

    /**
     * On a phone-sized screen: the search box stands in the window; a query with no results says so, and a later
     * query's results show under their tabs with neither that no-results text nor the searching text left on screen;
     * the Courses tab, tapped, turns the results to the courses' page.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aLaterQuerysResultsShowWithoutTheEarlierStatesTexts() {
        // The empty routes are replaced by the dispatcher below, which serves every reply.
        startLocalServer(server, emptyMap())
        val none = """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q6","order":[],"totalCount":{"value":0},"results":{}}}"""
        val found = """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q7","order":["courses"],"totalCount":{"value":1},
            "results":{"courses":[$COURSE"c1","titles":"Lock keeper course"}]}}}"""
        // Only the global and individual search paths are answered. The term zqxv gets no results,
        // and any other term gets the one course, Lock keeper course.
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = when {
            !request.path!!.startsWith("/api/v1/search/global") && !request.path!!.startsWith("/api/v1/search/individual") -> MockResponse().setResponseCode(404)
            request.requestUrl!!.queryParameter("term") == "zqxv" -> MockResponse().setBody(none)
            else -> MockResponse().setBody(found) } }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startWithScreenType(host, "global_page")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val box = screen.findViewById<SearchView>(R.id.search_view)
        // Checked before any typing, on the phone-sized screen set by the Config qualifiers.
        assertTrue("the search box stands in the window", inWindow(box))

        box.setQuery("zqxv", true)
        val noResults = "No results found for \"zqxv\""
        idleUntil { shownViewReading(noResults) != null }
        // The second query must clear both the no-results text and the in-progress text.
        box.setQuery("lock keeper", true)
        // Waits until a view reading Courses lies fully inside the window, not merely until it
        // exists.
        idleUntil { shownViewReading("Courses")?.let(::inWindow) == true }
        assertEquals(null, shownViewReading(noResults))
        assertEquals(null, shownViewReading("Searching results for lock keeper"))

        tap("Courses")
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.search_result_vp)
        // Each poll advances the main looper by 100 ms so the pager's scroll can finish; page 1 is
        // the one that follows All.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); pager.currentItem == 1 }
        assertEquals("Courses", screen.findViewById<TabLayout>(R.id.search_result_tl).let { it.getTabAt(it.selectedTabPosition)!!.text.toString() })
        assertTrue("the Courses page stands in the window", inWindow(pager))
    }

    @Test
    fun thePreviousYearPapersTabSearchesTheExamsAsThePapersPageDoes() {
        val quiz = """{"_id":"t1","title":"Matrices Quiz","availFrom":"2025-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","curTime":"2026-01-01T00:00:00Z","startTime":"2025-01-01T00:00:00Z","endTime":"2030-01-01T00:00:00Z","isFree":true}"""
        // mapOf keeps insertion order, so the freeTests search path is listed before the bare
        // global path it begins with. The freeTests reply holds previous-year papers and quizzes.
        startLocalServer(server, mapOf(
            "/api/v1/search/global?searchObj=freeTests" to """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q5","order":["pyp","quizzes"],"totalCount":{"value":2},"results":{"pyp":[{"_id":"p1","title":"SSC CGL 2019 Paper","isFree":true}],"quizzes":[$quiz]}}}""",
            "/api/v1/search/global" to """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q4","order":["tests"],"totalCount":{"value":1},"results":{"tests":[$quiz]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startWithScreenType(host, "global_page")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        screen.findViewById<SearchView>(R.id.search_view).setQuery("ssc", true)
        val tabs = screen.findViewById<TabLayout>(R.id.search_result_tl)
        idleUntil { tabs.tabCount > 1 }
        // With the order being tests alone, index 1 is the Tests tab after All.
        tabs.getTabAt(1)!!.select() // the tests tab, whose papers tab first searches the exams as the papers page does
        // Waits for any search with searchObj=targets and takes the first one; its pageType must
        // be pyp.
        val exams = requestsUntil(server) { it.any { r -> r.requestUrl!!.queryParameter("searchObj") == "targets" } }
            .first { it.requestUrl!!.queryParameter("searchObj") == "targets" }
        assertEquals("pyp", exams.requestUrl!!.queryParameter("pageType"))
    }

    /** A query whose tests are of one kind only: the tests tab shows that kind's tab. */
    @Test
    fun theTestsTabShowsTheOneKindOfTestFound() {
        val quiz = """{"_id":"t1","title":"Matrices Quiz","availFrom":"2025-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","curTime":"2026-01-01T00:00:00Z","startTime":"2025-01-01T00:00:00Z","endTime":"2030-01-01T00:00:00Z","isFree":true}"""
        // The freeTests reply carries quizzes only, so the Tests tab can have just one kind.
        startLocalServer(server, mapOf(
            "/api/v1/search/global?searchObj=freeTests" to """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q6","order":["quizzes"],"totalCount":{"value":1},"results":{"quizzes":[$quiz]}}}""",
            "/api/v1/search/global" to """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q6","order":["tests"],"totalCount":{"value":1},"results":{"tests":[$quiz]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startWithScreenType(host, "global_page")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        screen.findViewById<SearchView>(R.id.search_view).setQuery("matrices", true)
        val tabs = screen.findViewById<TabLayout>(R.id.search_result_tl)
        // Waits until the result tabs hold more than All.
        idleUntil { tabs.tabCount > 1 }
        tabs.getTabAt(1)!!.select() // the tests tab
        val testKinds = { allViews(screen.window.decorView).filterIsInstance<TabLayout>().filter { it.id == R.id.tab_layout }.flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }.toList() }
        idleUntil { testKinds().isNotEmpty() }
        // A single tab, Quizzes, since no other kind of test was sent.
        assertEquals(listOf(screen.getString(com.dornerio.tbapp.resource_module.R.string.quizzes)), testKinds())
    }

    /** A video found without tags: tapped in the all-results feed, it opens the video's screen. */
    @Test
    fun aFoundVideoWithoutTagsOpensWhenTapped() {
        // The video has no tags field at all.
        startLocalServer(server, mapOf("/api/v1/search/global" to
            """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q8","order":["videos"],"totalCount":{"value":1},
               "results":{"videos":[{"_id":"v1","name":"Matrices in ten minutes","type":"Video","url":"https://www.youtube.com/watch?v=abc","startTime":"2025-01-01T00:00:00Z","duration":600000}]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startWithScreenType(host, "global_page")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        screen.findViewById<SearchView>(R.id.search_view).setQuery("matrices", true)
        idleUntil { shownViewReading("Matrices in ten minutes") != null }
        tap("Matrices in ten minutes")
        // The started intent must name VideoActivity and carry the video's _id, v1, under
        // video_id.
        val video = shadowOf(screen.application).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video?.component?.className)
        assertEquals("v1", video.getStringExtra("video_id"))
    }

    /** An educator whose marketing has a single pitch: the educators tab lists the educator with that pitch. */
    @Test
    fun anEducatorWithOnePitchIsListed() {
        // A single pitch entry.
        val faculty = """{"_id":"f1","properties":{"name":"Asha Rao","shortBio":"Teaches algebra","goals":[]},
            "marketingProperties":{"pitch":[{"count":"12","heading":"Years"}]}}"""
        startLocalServer(server, mapOf("/api/v1/search/global" to
            """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q9","order":["faculties"],"totalCount":{"value":1},"results":{"faculties":[$faculty]}}}""",
            "/api/v1/search/individual?searchObj=faculties" to """{"curTime":"2026-01-01T00:00:00Z","data":{"searchId":"q9","results":{"faculties":[$faculty]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startWithScreenType(host, "global_page")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        screen.findViewById<SearchView>(R.id.search_view).setQuery("algebra", true)
        val tabs = screen.findViewById<TabLayout>(R.id.search_result_tl)
        idleUntil { tabs.tabCount > 1 }
        // Faculties is the only result type, so index 1 is the educators tab.
        tabs.getTabAt(1)!!.select() // the educators tab
        val educators = { allViews(screen.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.searches_category_rv && it.adapter != null }.flatMap { rowTexts(it) }.toList() }
        idleUntil { "Asha Rao" in educators() }
        // The lone pitch still shows its count followed by a space, and its heading.
        assertTrue(educators().toString(), educators().containsAll(listOf("Asha Rao", "Teaches algebra", "12 ", "Years")))
    }
}
