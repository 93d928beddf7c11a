package com.dornerio.tbapp.android.blog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.goalstate.AppPreferences
import app.goalstate.BookmarkStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.misc.BlogPost
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.tapOn
import kotlin.concurrent.thread

/**
 * A saved post opened from the saved articles list while offline shows the article stored with it, under its category's name;
 * a post saved with the screen's save button is stored as saved (its row and the bookmark store), the button shows it and
 * the post is added to the student's vault on the server. A browser link to the blog site's home page opens the post screen.
 * A student who refuses the storage a PDF link needs, for good, is offered the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class BlogPostActivityTest {
    private val server = MockWebServer()
    private val dao get() = AppDatabase.getInstance().blogPostDao()

    @After
    fun stop() {
        thread { dao.deleteBlogPost("p9"); dao.deleteBlogPost("p8") }.join()
        // The sign-in mark outlives the test (the preferences are bound once per process).
        AppPreferences.setFacebookSdkInitialized(false)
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

    @Test
    fun theSaveButtonStoresThePostAsSaved() {
        val app = startLocalServer(server, mapOf())
        BaseUiChannels.localeManager = LocaleManager(app)
        // The screen takes the student as signed in from the mark the app's start sets for one (FacebookAnalytics.configureSdk).
        AppPreferences.setFacebookSdkInitialized(true)
        pointBaseApiAt(server)
        // A post the store keeps unsaved (as the vault sync keeps one), opened from a blog list (previous screen 1).
        thread { dao.insertBlogPost(BlogPost().apply { id = "p8"; title = "Exam tips"; content = "Tips"; ttid = "t1" }) }.join()
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlogPostActivity.start(list, "p8", "Exam tips", "t1", "Tips", "0", "1767225600", "1", "t1", "Banking", "exam-tips")
        val post = Robolectric.buildActivity(BlogPostActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()

        // The article's content download goes to an outside address and fails; the local save must not wait on it.
        post.findViewById<View>(R.id.button_save_offline).performClick()
        fun row(): BlogPost? { var row: BlogPost? = null; thread { row = dao.getBlogPost("p8") }.join(); return row }
        val savedText = app.getString(com.dornerio.tbapp.resource_module.R.string.saved_offline)
        idleUntil { row()?.saved == true && post.findViewById<TextView>(R.id.save_offline_tv).text.toString() == savedText }

        assertTrue(row()!!.saved)
        assertTrue(BookmarkStore(app).containsPost("p8"))
        assertEquals(savedText, post.findViewById<TextView>(R.id.save_offline_tv).text.toString())
        val vault = requestsUntil(server) { asked -> asked.any { it.path!!.contains("/vault/") } }.filter { it.path!!.contains("/vault/") }
        assertEquals(listOf("POST /vault/multiple"), vault.map { it.method + " /vault/" + it.requestUrl!!.pathSegments().last() })
    }

    /** On a phone-sized screen the post's toolbar stands on top, its title in the window: its back arrow closes the post. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theToolbarOnTopShowsTheTitleAndItsBackArrowClosesThePost() {
        val app = startLocalServer(server, mapOf())
        BaseUiChannels.localeManager = LocaleManager(app)
        thread { dao.insertBlogPost(BlogPost().apply { id = "p8"; title = "Exam tips"; content = "Tips"; ttid = "t1" }) }.join()
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlogPostActivity.start(list, "p8", "Exam tips", "t1", "Tips", "0", "1767225600", "1", "t1", "Banking", "exam-tips")
        val post = Robolectric.buildActivity(BlogPostActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()

        val title = post.findViewById<TextView>(R.id.toolbar_title_tv)
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        assertTrue("title at ${at[1]}, ${title.height} high", title.text.isNotEmpty() && title.height > 0 && at[1] + title.height <= post.window.decorView.height)
        tapOn(post.findViewById(R.id.toolbar_navigation_iv))

        assertTrue(post.isFinishing)
    }

    /** Following the post's category from the post tells the student which category is now followed. */
    @Test
    fun followingThePostsCategoryNamesTheCategory() {
        val app = startLocalServer(server, mapOf())
        BaseUiChannels.localeManager = LocaleManager(app)
        AppPreferences.setFacebookSdkInitialized(true)
        pointBaseApiAt(server)
        thread { dao.insertBlogPost(BlogPost().apply { id = "p8"; title = "Exam tips"; content = "Tips"; ttid = "t1" }) }.join()
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlogPostActivity.start(list, "p8", "Exam tips", "t1", "Tips", "0", "1767225600", "1", "t1", "Banking", "exam-tips")
        val post = Robolectric.buildActivity(BlogPostActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()

        post.findViewById<View>(R.id.followBtn).performClick()

        assertEquals("Banking followed", ShadowToast.getTextOfLatestToast())
    }

    /** A browser link to the blog site's home page (a path with no segment) opens the post screen, which stays open. */
    @Test
    fun aLinkToTheSitesHomePageOpensThePostScreen() {
        val app = startLocalServer(server, mapOf())
        BaseUiChannels.localeManager = LocaleManager(app)

        val post = Robolectric.buildActivity(BlogPostActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://learnsite.example/"))).setup().get()

        assertFalse(post.isFinishing)
    }

    /** A PDF link in the post asks for storage; refused with don't ask again, the post offers the app's settings page. */
    @Test
    fun storageRefusedForGoodOffersTheAppsSettings() {
        val app = startLocalServer(server, mapOf())
        BaseUiChannels.localeManager = LocaleManager(app)
        thread { dao.insertBlogPost(BlogPost().apply { id = "p8"; title = "Exam tips"; content = "Tips"; ttid = "t1" }) }.join()
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlogPostActivity.start(list, "p8", "Exam tips", "t1", "Tips", "0", "1767225600", "1", "t1", "Banking", "exam-tips")
        val post = Robolectric.buildActivity(BlogPostActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val webView = post.findViewById<WebView>(R.id.blog_web_view)
        // A phone has the system's download manager, which takes the PDF.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.providers.downloads" })

        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://learnsite.example/files/syllabus.pdf")
        val asked = shadowOf(post).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Refused with don't ask again: the system answers denied and gives no rationale any more.
        post.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.dialog_continue).performClick()

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(post).nextStartedActivity.action)
    }
}
