/*
 * Runs a blog category screen under Robolectric. It is launched through its own launchWithDetails
 * from a plain host activity, and the host's next started intent is then built into the screen.
 * One test checks the toolbar title the slug gives: for example "bank-exams" reads as "BANK
 * EXAMS". The other test serves two posts from a MockWebServer and reads the list's row texts.
 * Each test starts the shared server itself and the After method shuts it down, so no test depends
 * on another test's routes.
 */
package com.dornerio.tbapp.android.blogCategoryArticles

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.routeHosts
import testjobs.rowTexts
import testjobs.startLocalServer

/**
 * A blog category opened from a web link shows its slug, spaced and in capitals, as the toolbar's title, and lists the
 * articles the blog server has for that category.
 */
@RunWith(RobolectricTestRunner::class)
class BlogCategoryArticlesActivityTest {
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own server and its routes
     * never carry over.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun linkedCategoryShowsItsTitleInTheToolbar() {
        // No routes are given, so the title has to come from the launch extras alone.
        startLocalServer(server, emptyMap())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlogCategoryArticlesActivity.launchWithDetails(host, "bank-exams", "t1", false, true)
        val activity = Robolectric.buildActivity(BlogCategoryArticlesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The title TextView is looked up inside the toolbar, and the safe calls in the wait let
        // it poll while the view is absent.
        val title = activity.findViewById<Toolbar>(R.id.toolbar_actionbar).findViewById<TextView>(R.id.toolbar_title_tv)
        idleUntil { title?.text?.toString() == "BANK EXAMS" } // (its articles' request never reaches the local server: a wait for it only ran out)
        assertEquals("BANK EXAMS", title?.text?.toString())
        assertEquals(View.VISIBLE, title.visibility)
    }

    @Test
    fun linkedCategoryListsItsArticles() {
        // Builds one post's JSON with the id reused as the slug; the two posts differ only in id
        // and title.
        fun post(id: String, title: String) = """{"id":"$id","title":"$title","content":"About $title","date":1767225600,"ttid":"t1","slug":"$id"}"""
        startLocalServer(server, mapOf("/learning.example/blog/mobile_blog_api.php?category=bank-exams&" to
            """{"success":true,"message":"","data":[${post("p1", "IBPS PO syllabus")},${post("p2", "SBI clerk cut-offs")}]}"""))
        // The route key above begins with this host name, and the host is routed to the local
        // server before the screen is launched.
        routeHosts(server, "learning.example")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlogCategoryArticlesActivity.launchWithDetails(host, "bank-exams", "t1", false, true)
        val activity = Robolectric.buildActivity(BlogCategoryArticlesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.blogCategoryArticlesRV)
        // Gives an empty list until the adapter is attached, so the wait below can poll before the
        // first load.
        fun listed() = list.takeIf { it.adapter != null }?.let(::rowTexts) ?: emptyList()
        idleUntil { "SBI clerk cut-offs" in listed() }

        assertTrue(listed().containsAll(listOf("IBPS PO syllabus", "SBI clerk cut-offs")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pull_to_refresh_container).visibility)
    }
}
