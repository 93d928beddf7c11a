package com.dornerio.tbapp.android.blog

import android.net.ConnectivityManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.misc.BlogPost
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import kotlin.concurrent.thread

/** A saved post opened from the saved articles list while offline shows the article stored with it, under its category's name. */
@RunWith(RobolectricTestRunner::class)
class BlogPostActivityTest {
    private val server = MockWebServer()
    private val dao get() = AppDatabase.getInstance().blogPostDao()

    @After
    fun stop() {
        thread { dao.deleteBlogPost("p9") }.join()
        server.shutdown()
    }

    @Test
    fun aSavedPostOpenedOfflineShowsItsStoredArticle() {
        val app = startLocalServer(server, mapOf())
        BaseUiChannels.localeManager = LocaleManager(app)
        // As a saved post is kept once its content has been fetched.
        thread { dao.insertBlogPost(BlogPost().apply { id = "p9"; title = "Exam plan"; content = "Plan"; completeContent = "<p>Whole article</p>"; ttid = "t1"; saved = true }) }.join()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // As the saved list's row opens it (previous screen 4).
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlogPostActivity.start(list, "p9", "Exam plan", "t1", "Plan", "0", "1767225600", "4", "t1", "Banking", "exam-plan")

        val post = Robolectric.buildActivity(BlogPostActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val webView = post.findViewById<WebView>(R.id.blog_web_view)
        idleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }

        assertEquals("<p>Whole article</p>", shadowOf(webView).lastLoadDataWithBaseURL.data)
        assertEquals("Banking", post.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
    }
}
