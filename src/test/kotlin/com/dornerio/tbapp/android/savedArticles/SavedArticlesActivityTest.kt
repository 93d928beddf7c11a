package com.dornerio.tbapp.android.savedArticles

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testjobs.idleUntil
import testjobs.startLocalServer
import kotlin.concurrent.thread

/**
 * Saved articles: opening the screen syncs the vault with the server and lists the posts it sends,
 * the latest save first; a post removed there (confirmed) leaves the list and is deleted on the
 * server and in the store. (One test: the repository is one per process and keeps the first
 * server's address; another test class may have built it, so this one builds it afresh.)
 */
@RunWith(RobolectricTestRunner::class)
class SavedArticlesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun titles(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount - 1).map { position ->
        val adapter = list.adapter!!
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
            .itemView.findViewById<TextView>(R.id.blog_title).text.toString()
    }

    @Test
    fun theServersVaultPostsAreListedAndARemovedOneIsDeleted() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/students/s1/vault?" to """{"success":true,"message":"","data":{"count":2,"deletedPids":[],"vaultBlogPosts":[
               {"id":"p1","title":"Older save","content":"First","date":1767225600,"saved_time":1.0E12,"ttid":"t1"},
               {"id":"p2","title":"Newer save","content":"Second","date":1767225600,"saved_time":2.0E12,"ttid":"t1"}]}}""",
            "/api/v1/students/s1/vault/delete" to """{"success":true,"message":"deleted"}"""))
        SavedArticlesRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BaseUiChannels.localeManager = LocaleManager(app)
        val activity = Robolectric.buildActivity(SavedArticlesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.savedArticlesRV)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }

        // Two posts and the closing load-more row.
        assertEquals(listOf("Newer save", "Older save"), titles(list))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pull_to_refresh_container).visibility)

        // Removing the first row: its bookmark button, then yes in the confirmation.
        val holder = list.adapter!!.let { it.createViewHolder(list, 0).also { h -> it.bindViewHolder(h, 0) } }
        holder.itemView.findViewById<View>(R.id.blog_save_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_yes).performClick()
        val dao = AppDatabase.getInstance().blogPostDao()
        fun stored(): List<String> { var ids = listOf<String>(); thread { ids = dao.getAllBlogPosts()!!.map(BlogPost::id) }.join(); return ids }
        idleUntil { stored() == listOf("p1") }

        assertEquals(listOf("Older save"), titles(list))
        assertEquals(listOf("p1"), stored())
        val requests = (1..server.requestCount).map { server.takeRequest() }
        val sync = requests.first { it.path!!.startsWith("/api/v1/students/s1/vault?") }.requestUrl!!
        assertEquals(listOf("blogPost", "20"), listOf(sync.queryParameter("type"), sync.queryParameter("limit")))
        val delete = requests.single { it.path!!.startsWith("/api/v1/students/s1/vault/delete") }
        assertEquals("POST" to "p2", delete.method to delete.requestUrl!!.queryParameter("pids"))
    }
}
