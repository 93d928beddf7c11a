/*
 * Each test starts a local server that answers the saved-entities search paths and opens
 * UserLibrarySearchActivity with a plain intent. It then looks up the search fragment under the
 * GalveVanSearchFragment tag and submits a term through the toolbar's SearchView. Results are read
 * back only from views: tab pages by the pager's item tags, the no-results text and error
 * container by id, and found rows by their shown text. The second test swaps in its own dispatcher
 * and a captured reply, so one screen goes through an empty answer, a failing one and a found one
 * in that order.
 */
package com.dornerio.tbapp.android.navdrawer.vault.search

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.librarysearch.UserLibrarySearchFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.resource_module.R as Strings
import android.view.View
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import studysearch.GalveVanSearchFragment
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap

/**
 * The vault's search: a term submitted in the search box asks the server for the saved items that
 * match it, then for each section that had any; the screen shows an "All" tab with every item and
 * one tab per section holding that section's items only, and searches so again once a rotation has
 * recreated it. No saved item found shows the no-results text (gone again once items are found); a
 * server error shows the error state, whose retry searches again. A found note's row opens the note,
 * a found article's row the post.
 */
@RunWith(RobolectricTestRunner::class)
class UserLibrarySearchActivityTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh server.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSearchedTermShowsEachSectionsSavedItemsInItsTab() {
        // The same lesson and article JSON is served by the combined search and by each section
        // search, so "All" and the section tabs show the same titles.
        val lesson = """{"id":"l1","title":"Energy of a falling ball"}"""
        val article = """{"post_id":"a1","post_title":"Energy in daily life","word_count":"400"}"""
        // There are three routes: the combined search, which returns both lists and a searchId,
        // and one search per section. The returned app supplies strings and intents.
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-entities/search?" to """{"success":"true","data":{"zalsaTix":[$lesson],"savedArticles":[$article],"searchId":"q1"}}""",
            "/api/v1/saved-entities/lessons/search?" to """{"success":"true","data":{"zalsaTix":[$lesson]}}""",
            "/api/v1/saved-entities/articles/search?" to """{"success":"true","data":{"savedArticles":[$article]}}"""))
        // The vault opens it with a plain intent.
        val opened = Robolectric.buildActivity(UserLibrarySearchActivity::class.java,
            Intent(app, UserLibrarySearchActivity::class.java)).setup()
        // The controller `opened` is kept so that recreate can run on it later.
        val activity = opened.get()
        // The fragment is found under GalveVanSearchFragment's tag but cast to
        // UserLibrarySearchFragment; a fragment of another type there would throw
        // ClassCastException.
        val search = activity.supportFragmentManager
            .findFragmentByTag(GalveVanSearchFragment::class.java.simpleName) as UserLibrarySearchFragment

        // With submit set to true, setQuery submits the term as if the search key had been
        // pressed.
        search.binding.toolbarBinding.searchView.setQuery("energy", true)
        // Each tab's page, as the pager tags it.
        fun rows(tab: Int, screen: UserLibrarySearchFragment = search): List<String> {
            val pager = screen.binding.viewPager
            // The takeIf on itemCount keeps getItemId within range while the tabs are still being
            // built.
            val page = pager.adapter?.takeIf { it.itemCount > tab }?.let { screen.parentFragmentManager.findFragmentByTag("f${it.getItemId(tab)}") }
            // Returns an empty list until the page, its view and a non-empty adapter all exist, so
            // it can be polled safely.
            return page?.view?.findViewById<RecyclerView>(R.id.searchResultRv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.let(::rowTexts).orEmpty()
        }
        // Tabs 0 to 2 are "All" and the two sections.
        idleUntil { (0..2).all { rows(it).isNotEmpty() } }

        assertEquals(listOf(app.getString(Strings.string.all_results_search_tab_title), app.getString(Strings.string.lessons_title),
            app.getString(Strings.string.articles_title)), search.getTabTitles())
        val titles = listOf("Energy of a falling ball", "Energy in daily life")
        // Filtering to the known titles drops any other row text but keeps the order: "All" lists
        // the lesson before the article.
        assertEquals(titles, rows(0).filter { it in titles })
        assertEquals(titles.take(1), rows(1).filter { it in titles })
        assertEquals(titles.drop(1), rows(2).filter { it in titles })
        // requestCount counts every request received so far, so this drains each recorded request
        // without blocking.
        val requested = (1..server.requestCount).map { server.takeRequest().requestUrl!! }
        assertEquals("energy", requested.first { it.encodedPath() == "/api/v1/saved-entities/search" }.queryParameter("term"))

        // Turning the phone recreates the screen, its tabs with it; the new screen searches again.
        val turned = opened.recreate().get().supportFragmentManager
            .findFragmentByTag(GalveVanSearchFragment::class.java.simpleName) as UserLibrarySearchFragment
        // The recreated screen has a new fragment, so the term must be submitted again on it.
        turned.binding.toolbarBinding.searchView.setQuery("energy", true)
        // Passing `turned` makes rows look for pages in the new fragment's manager, not the old
        // one.
        idleUntil { (0..2).all { rows(it, turned).isNotEmpty() } }
        assertEquals(titles, rows(0, turned).filter { it in titles })
    }

    @Test
    fun noSavedItemsShowTheNoResultsTextAndAServerErrorItsRetry() {
        // The empty map is replaced by the dispatcher below, which alone answers in this test.
        val app = startLocalServer(server, emptyMap())
        // A var captured by the dispatcher: reassigning it changes what the next combined search
        // receives. This first reply has a searchId but no lists, which leads to the no-results
        // text.
        var reply = MockResponse().setBody("""{"success":"true","data":{"searchId":"q2"}}""")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // request.path includes the query string, so the "?" keeps the match to this exact
                // path whatever the term.
                request.path!!.startsWith("/api/v1/saved-entities/search?") -> reply
                // The lessons search always finds "Magnets at home"; whether it is reached depends
                // on what the combined reply lists.
                request.path!!.startsWith("/api/v1/saved-entities/lessons/search?") -> MockResponse().setBody("""{"success":"true","data":{"zalsaTix":[{"id":"l2","title":"Magnets at home"}]}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val activity = Robolectric.buildActivity(UserLibrarySearchActivity::class.java, Intent(app, UserLibrarySearchActivity::class.java)).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag(GalveVanSearchFragment::class.java.simpleName) as UserLibrarySearchFragment
        val message = activity.findViewById<TextView>(R.id.no_data_available_main_tv)
        // isShown is true only when the view and every ancestor are visible and the view is
        // attached.
        val shown = { view: View -> view.isShown }

        search.binding.toolbarBinding.searchView.setQuery("zzz", true)
        idleUntil { shown(message) && message.text.isNotEmpty() }
        // The {term} placeholder is filled with the quoted term, for example zzz becomes "zzz" in
        // quotes.
        assertEquals(app.getString(Strings.string.no_results_found_for_term).replace("{term}", "\"zzz\""), message.text.toString())
        assertFalse(shown(search.binding.rootLayout))

        // A 500 on the combined search makes the next submission end in the error state.
        reply = MockResponse().setResponseCode(500)
        search.binding.toolbarBinding.searchView.setQuery("magnet", true)
        val error = activity.findViewById<View>(R.id.empty_state_error_container)
        idleUntil { shown(error) }
        assertTrue(shown(error))

        // This reply now lists a lesson, so the retry should lead to the tabs.
        reply = MockResponse().setBody("""{"success":"true","data":{"zalsaTix":[{"id":"l2","title":"Magnets at home"}],"searchId":"q3"}}""")
        error.findViewById<View>(R.id.retry).performClick()
        idleUntil { shown(search.binding.rootLayout) && !shown(error) && search.binding.viewPager.adapter?.itemCount ?: 0 > 0 }
        // In the order error, message, tabs: only the tabs are shown, and the earlier no-results
        // text is gone as well.
        assertEquals(listOf(false, false, true), listOf(error, message, search.binding.rootLayout).map(shown))
    }

    /**
     * Runs on a 360 by 800 dp screen; the taps below find rows by their shown text, so the rows
     * must be laid out on it.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aFoundNotesRowOpensTheNoteAndAFoundArticlesRowThePost() {
        val note = """{"entityId":"v7","parentId":"c7","entityName":"Energy notes","parentType":"course","lessonId":"l7"}"""
        val article = """{"post_id":"a1","post_title":"Energy in daily life","post_name":"energy-in-daily-life","post_date":"1767225600","word_count":"400"}"""
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-entities/search?" to """{"success":"true","data":{"studentNotes":[$note],"savedArticles":[$article],"searchId":"q1"}}""",
            "/api/v1/saved-entities/student-notes/search?" to """{"success":"true","data":{"studentNotes":[$note]}}""",
            "/api/v1/saved-entities/articles/search?" to """{"success":"true","data":{"savedArticles":[$article]}}"""))
        val activity = Robolectric.buildActivity(UserLibrarySearchActivity::class.java, Intent(app, UserLibrarySearchActivity::class.java)).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag(GalveVanSearchFragment::class.java.simpleName) as UserLibrarySearchFragment
        search.binding.toolbarBinding.searchView.setQuery("energy", true)
        idleUntil { shownViewReading("Energy notes") != null && shownViewReading("Energy in daily life") != null }

        tap("Energy notes")
        // peek leaves the intent in place; nextStartedActivity then consumes it, so the second
        // tap's intent is the next one read.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, video.component!!.className)
        assertEquals(listOf("c7", "v7", "l7"), listOf("courseId", "moduleId", "lesson_id").map { video.getStringExtra(it) })

        tap("Energy in daily life")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val post = shadowOf(activity).nextStartedActivity
        assertEquals(BlogPostActivity::class.java.name, post.component!!.className)
        assertEquals(listOf("a1", "energy-in-daily-life"), listOf("blogId", "slug").map { post.getStringExtra(it) })
    }
}
