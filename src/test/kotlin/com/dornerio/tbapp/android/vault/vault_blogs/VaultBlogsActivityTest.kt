package com.dornerio.tbapp.android.vault.vault_blogs

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import app.goalstate.BookmarkStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.Gson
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
import testjobs.pointBaseApiAt
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts
import kotlin.concurrent.thread

/**
 * Saved articles (the vault's list): an article saved with the blog post screen's save button is listed by its title;
 * with blog sync on, the posts the server keeps for the student are listed, and load more asks again with their ids.
 */
@RunWith(RobolectricTestRunner::class)
class VaultBlogsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        thread { AppDatabase.getInstance().blogPostDao().deleteBlogPost("p7") }.join()
        // The store and the sign-in mark outlive the test (preferences are bound once per process).
        BookmarkStore(ApplicationProvider.getApplicationContext()).clear()
        AppPreferences.setFacebookSdkInitialized(false)
        server.shutdown()
    }

    @Test
    fun anArticleSavedOnItsScreenIsListed() {
        val app = startLocalServer(server, mapOf())
        BaseUiChannels.localeManager = LocaleManager(app)
        pointBaseApiAt(server)
        // Signed in, as the app's start marks a student (FacebookAnalytics.configureSdk); opened from a blog list (previous screen 1).
        AppPreferences.setFacebookSdkInitialized(true)
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlogPostActivity.start(list, "p7", "Exam tips", "t1", "Tips", "0", "1767225600", "1", "t1", "Banking", "exam-tips")
        val post = Robolectric.buildActivity(BlogPostActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        post.findViewById<View>(R.id.button_save_offline).performClick()
        idleUntil { BookmarkStore(app).containsPost("p7") }

        val screen = Robolectric.buildActivity(VaultBlogsActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.questions_recycler_view)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }

        assertTrue("Exam tips" in rowTexts(rows))
        assertEquals(View.VISIBLE, rows.visibility)
    }

    @Test
    fun withSyncOnTheServersPostsAreListedAndLoadMoreAsksWithTheirIds() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/s1/vault?availablePids=&" to """{"success":true,"message":"","data":{"count":2,"deletedPids":[],"vaultBlogPosts":[
               {"id":"p7","title":"Exam tips","content":"Tips","date":1767225600,"ttid":"t1"},
               {"id":"p6","title":"Exam plan","content":"Plan","date":1767225600,"ttid":"t1"}]}}""",
            "/api/v2/students/s1/vault?availablePids=p" to """{"success":true,"message":"","data":{"count":0,"deletedPids":[],"vaultBlogPosts":[]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        pointBaseApiAt(server)
        BookmarkStore(app).setBlogSyncEnabled(true)
        val screen = Robolectric.buildActivity(VaultBlogsActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.questions_recycler_view)
        idleUntil { rowTexts(rows).containsAll(listOf("Exam tips", "Exam plan")) }

        assertTrue(rowTexts(rows).containsAll(listOf("Exam tips", "Exam plan")))
        // The empty state's message is gone once posts are listed.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_empty_state).visibility)
        assertTrue(screen.findViewById<View>(R.id.text_status_1).isShown.not())

        // The closing load-more row: it asks for the ids the server sent; with none more, its label comes back.
        val adapter = rows.adapter!!
        val last = adapter.itemCount - 1
        val loadMore = adapter.createViewHolder(rows, adapter.getItemViewType(last)).also { adapter.bindViewHolder(it, last) }.itemView
        loadMore.findViewById<View>(R.id.go_to_blogs).performClick()
        val again = requestsUntil(server) { taken -> taken.any { it.requestUrl!!.queryParameter("availablePids") != "" } }
            .first { it.requestUrl!!.queryParameter("availablePids") != "" }
        val label = app.getString(com.dornerio.tbapp.resource_module.R.string.load_more_arrow)
        idleUntil { label in texts(loadMore) }

        assertEquals("p7,p6", again.requestUrl!!.queryParameter("availablePids"))
        assertTrue(label in texts(loadMore))
    }

    /** One saved id has no stored post, and the sync reports the listed post deleted: the list empties to its empty state. */
    @Test
    fun aPostDeletedOnTheServerLeavesTheListWhenASavedIdHasNoPost() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/s1/vault?" to """{"success":true,"message":"","data":{"count":0,"deletedPids":["p7"],"vaultBlogPosts":[]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        pointBaseApiAt(server)
        val store = BookmarkStore(app)
        store.savePost(Gson().fromJson("""{"id":"p7","title":"Exam tips","content":"Tips","date":1767225600,"ttid":"t1"}""", BlogPost::class.java))
        store.add("p9") // saved by id, its post not stored
        store.setBlogSyncEnabled(true)
        val screen = Robolectric.buildActivity(VaultBlogsActivity::class.java).setup().get()
        val empty = screen.findViewById<View>(R.id.layout_empty_state)
        idleUntil { empty.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.questions_recycler_view).visibility)
    }
}
