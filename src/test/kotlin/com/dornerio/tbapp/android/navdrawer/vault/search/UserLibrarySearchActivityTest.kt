package com.dornerio.tbapp.android.navdrawer.vault.search

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.librarysearch.UserLibrarySearchFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as Strings
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import studysearch.GalveVanSearchFragment
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/**
 * The vault's search: a term submitted in the search box asks the server for the saved items that
 * match it, then for each section that had any; the screen shows an "All" tab with every item and
 * one tab per section holding that section's items only.
 */
@RunWith(RobolectricTestRunner::class)
class UserLibrarySearchActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSearchedTermShowsEachSectionsSavedItemsInItsTab() {
        val lesson = """{"id":"l1","title":"Energy of a falling ball"}"""
        val article = """{"post_id":"a1","post_title":"Energy in daily life","word_count":"400"}"""
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-entities/search?" to """{"success":"true","data":{"zalsaTix":[$lesson],"savedArticles":[$article],"searchId":"q1"}}""",
            "/api/v1/saved-entities/lessons/search?" to """{"success":"true","data":{"zalsaTix":[$lesson]}}""",
            "/api/v1/saved-entities/articles/search?" to """{"success":"true","data":{"savedArticles":[$article]}}"""))
        // The vault opens it with a plain intent.
        val activity = Robolectric.buildActivity(UserLibrarySearchActivity::class.java,
            Intent(app, UserLibrarySearchActivity::class.java)).setup().get()
        val search = activity.supportFragmentManager
            .findFragmentByTag(GalveVanSearchFragment::class.java.simpleName) as UserLibrarySearchFragment

        search.binding.toolbarBinding.searchView.setQuery("energy", true)
        // Each tab's page, as the pager tags it.
        fun rows(tab: Int): List<String> {
            val pager = search.binding.viewPager
            val page = pager.adapter?.takeIf { it.itemCount > tab }?.let { activity.supportFragmentManager.findFragmentByTag("f${it.getItemId(tab)}") }
            return page?.view?.findViewById<RecyclerView>(R.id.searchResultRv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.let(::rowTexts).orEmpty()
        }
        idleUntil { (0..2).all { rows(it).isNotEmpty() } }

        assertEquals(listOf(app.getString(Strings.string.all_results_search_tab_title), app.getString(Strings.string.lessons_title),
            app.getString(Strings.string.articles_title)), search.getTabTitles())
        val titles = listOf("Energy of a falling ball", "Energy in daily life")
        assertEquals(titles, rows(0).filter { it in titles })
        assertEquals(titles.take(1), rows(1).filter { it in titles })
        assertEquals(titles.drop(1), rows(2).filter { it in titles })
        val requested = (1..server.requestCount).map { server.takeRequest().requestUrl!! }
        assertEquals("energy", requested.first { it.encodedPath() == "/api/v1/saved-entities/search" }.queryParameter("term"))
    }
}
