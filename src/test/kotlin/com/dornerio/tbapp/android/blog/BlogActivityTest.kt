package com.dornerio.tbapp.android.blog

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import app.blog.BlogPageFragment
import app.blog2.BlogCommonFragment
import app.goalstate.BookmarkStore
import blog.BlogExamsFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesActivity
import com.dornerio.tbapp.android.blogSearch.BlogSearchActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.database.AppDatabase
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
import java.time.Duration
import testjobs.allViews
import testjobs.findView
import testjobs.idleUntil
import testjobs.routeHosts
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.texts
import kotlin.concurrent.thread

/**
 * The blog home (as the blog-root link opens it) lists the server's posts on its All tab, the exam categories on its
 * Exams tab and a category's posts on its tab; the search screen its menu opens lists the posts found for a term.
 * A category followed on the categories screen (from the menu) is what the For you tab then fetches posts for; a
 * category tapped there opens its tab on the home.
 */
@RunWith(RobolectricTestRunner::class)
class BlogActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun post(id: String, title: String) = """{"id":"$id","title":"$title","content":"About $title","date":1767225600,"ttid":"20","slug":"$id"}"""

    @Test
    fun theHomeShowsTheServersPostsAndCategoriesAndSearchListsPostsFound() {
        // The categories come flat, keyed by id, each naming its parent.
        val categories = """{"success":true,"message":"","data":{
            "10":{"id":"10","name":"Blog exams","parent":"0"},"11":{"id":"11","name":"Banking","parent":"10"},
            "12":{"id":"12","name":"Railways","parent":"10"},"20":{"id":"20","name":"Current affairs blog","parent":"0"}}}"""
        val app = startLocalServer(server, mapOf(
            "/blog.example/blog/mobile_blog_api.php?type=1" to categories,
            "/examprep.example/blog/mobile_blog_api.php?type=1" to categories,
            "/blog-host.example/blog/mobile_blog_api.php?type=1" to categories,
            "/blog-host.example/blog/mobile_blog_api.php?ttid=20&" to """{"success":true,"message":"","data":[${post("p3", "Budget in brief")}]}""",
            "/blog-host.example/blog/mobile_blog_api.php?skey=interest&" to """{"success":true,"message":"","data":[${post("p4", "Interest rates explained")}]}""",
            "/blog.example/blog/mobile_blog_api.php?" to """{"success":true,"message":"","data":[${post("p1", "Exam plan")},${post("p2", "Bank clerk tips")}]}"""))
        routeHosts(server, "blog.example", "examprep.example", "blog-host.example")
        BaseUiChannels.localeManager = LocaleManager(app)
        val link = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlogActivity.launch(link, "For You")
        val home = Robolectric.buildActivity(BlogActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        fun pages(): List<Fragment> = home.supportFragmentManager.fragments
        // Each page shows its list in its pull-to-refresh container (the container its code shows once the reply is in).
        fun listed(page: Fragment?, container: Int): List<String> =
            page?.view?.findViewById<View>(container)?.let { findView<RecyclerView>(it) }?.takeIf { it.adapter != null }?.let(::rowTexts) ?: emptyList()
        val allPage = { pages().filterIsInstance<BlogPageFragment>().firstOrNull { it.requireArguments().getInt("position") == 0 } }
        val all = { listed(allPage(), R.id.blog_list_pull_to_refresh) }
        val exams = { listed(pages().filterIsInstance<BlogExamsFragment>().firstOrNull(), R.id.pull_to_refresh_container) }
        val currentAffairs = { listed(pages().filterIsInstance<BlogCommonFragment>().firstOrNull { it.requireArguments().getString("title") == "Current affairs blog" }, R.id.pull_to_refresh_common_container) }
        // The home opens on For you; the All tab lists every post.
        findView<TabLayout>(home.window.decorView)!!.getTabAt(1)!!.select()
        idleUntil { "Bank clerk tips" in all() && "Railways" in exams() && "Budget in brief" in currentAffairs() }

        assertTrue(all().containsAll(listOf("Exam plan", "Bank clerk tips")))
        // The empty-list card (its text and follow button) gives way to the list.
        assertFalse(allPage()!!.requireView().findViewById<View>(R.id.blog_card_text).isShown)
        assertTrue(exams().containsAll(listOf("Banking", "Railways")))
        assertTrue("Budget in brief" in currentAffairs())

        // On the Exams tab, a tap on an exam's shown name opens that exam's posts.
        findView<TabLayout>(home.window.decorView)!!.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pager's slide to the tab
        fun banking() = pages().filterIsInstance<BlogExamsFragment>().firstOrNull()?.view?.let(::allViews)
            ?.filterIsInstance<TextView>()?.firstOrNull { it.text.toString() == "Banking" && it.isShown && it.height > 0 }
        idleUntil { banking() != null }
        tap(home, banking()!!)
        val posts = shadowOf(home).nextStartedActivity
        assertEquals(BlogCategoryArticlesActivity::class.java.name to "Banking", posts?.component?.className to posts?.getStringExtra(blog.category2.BlogCategoryFragment.getKeyTitle()))

        // The menu's search opens the search screen; a term of three letters or more is looked up.
        shadowOf(home).clickMenuItem(com.dornerio.tbapp.ui.R.id.action_search)
        val search = Robolectric.buildActivity(BlogSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        search.findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.blogSearchView).setQuery("interest", false)
        idleUntil { "Interest rates explained" in texts(search.window.decorView) }

        assertTrue("Interest rates explained" in texts(search.window.decorView))
    }

    /** The bookmark of a post on a category's tab keeps the post for offline reading. */
    @Test
    fun aPostBookmarkedOnACategorysTabIsSaved() {
        val categories = """{"success":true,"message":"","data":{"20":{"id":"20","name":"Current affairs blog","parent":"0"}}}"""
        val app = startLocalServer(server, mapOf(
            "/blog.example/blog/mobile_blog_api.php?type=1" to categories,
            "/examprep.example/blog/mobile_blog_api.php?type=1" to categories,
            "/blog-host.example/blog/mobile_blog_api.php?type=1" to categories,
            "/blog-host.example/blog/mobile_blog_api.php?ttid=20&" to """{"success":true,"message":"","data":[${post("p3", "Budget in brief")}]}""",
            "/blog.example/blog/mobile_blog_api.php?" to """{"success":true,"message":"","data":[]}"""))
        routeHosts(server, "blog.example", "examprep.example", "blog-host.example")
        BaseUiChannels.localeManager = LocaleManager(app)
        val home = Robolectric.buildActivity(BlogActivity::class.java).setup().get()
        fun title() = home.supportFragmentManager.fragments.filterIsInstance<BlogCommonFragment>().mapNotNull { it.view }
            .flatMap { allViews(it) }.firstOrNull { it is TextView && it.text.toString() == "Budget in brief" }
        idleUntil { title() != null }

        (title()!!.parent as View).findViewById<View>(R.id.blog_save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(BookmarkStore(app).containsPost("p3"))
        // The row that the save writes on the io thread is dropped, so later tests find no saved post.
        val posts = AppDatabase.getInstance().blogPostDao()
        idleUntil { var stored = false; thread { stored = posts.getBlogPost("p3") != null }.join(); stored }
        thread { posts.deleteBlogPost("p3") }.join()
    }

    @Test
    fun aCategoryFollowedOnTheCategoriesScreenFeedsTheForYouTab() {
        val app = startLocalServer(server, mapOf(
            "/articles.example/blog/mobile_blog_api.php?type=1" to """{"success":true,"message":"","data":{
                "30":{"id":"30","ttid":"t7","name":"Banking","parent":"0"},"31":{"id":"31","ttid":"t8","name":"Railways","parent":"0"}}}""",
            "/blog.example/blog/mobile_blog_api.php?" to """{"success":true,"message":"","data":[${post("p5", "Bank exam calendar")}]}"""))
        routeHosts(server, "blog.example", "examprep.example", "blog-host.example", "articles.example")
        BaseUiChannels.localeManager = LocaleManager(app)
        val home = Robolectric.buildActivity(BlogActivity::class.java).setup()

        // The menu's categories screen lists the server's categories (in its pull-to-refresh container); Banking is followed.
        shadowOf(home.get()).clickMenuItem(com.dornerio.tbapp.ui.R.id.action_categories)
        val categories = Robolectric.buildActivity(BlogCategoryActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        fun listed() = categories.findViewById<View>(R.id.pull_to_refresh_container)?.let(::texts) ?: emptyList()
        idleUntil { "Railways" in listed() }
        val banking = allViews(categories.findViewById(R.id.pull_to_refresh_container)).first { it is TextView && it.text == "Banking" }
        (banking.parent as View).findViewById<View>(R.id.followBtn).performClick()

        // Back on the home, For you (the tab it opens on) asks for the followed category's posts.
        categories.finish()
        home.pause().resume()
        val forYou = home.get().supportFragmentManager.fragments.filterIsInstance<BlogPageFragment>().first { it.requireArguments().getInt("position") == 1 }
        fun shown() = forYou.view?.findViewById<View>(R.id.blog_list_pull_to_refresh)?.let { findView<RecyclerView>(it) }?.takeIf { it.adapter != null }?.let(::rowTexts) ?: emptyList()
        idleUntil { "Bank exam calendar" in shown() }

        assertTrue("Bank exam calendar" in shown())
        val asked = (1..server.requestCount).map { server.takeRequest().requestUrl!! }.single { it.encodedPath() == "/blog.example/blog/mobile_blog_api.php" }
        assertEquals("t7", asked.queryParameter("ttid"))
    }

    @Test
    fun aCategoryTappedOnTheCategoriesScreenOpensItsTab() {
        val app = startLocalServer(server, mapOf(
            "/articles.example/blog/mobile_blog_api.php?type=1" to """{"success":true,"message":"","data":{
                "40":{"id":"40","ttid":"t9","name":"Static GK","parent":"0"}}}""",
            "/blog.example/blog/mobile_blog_api.php?" to """{"success":true,"message":"","data":[]}"""))
        routeHosts(server, "blog.example", "examprep.example", "blog-host.example", "articles.example")
        BaseUiChannels.localeManager = LocaleManager(app)
        val home = Robolectric.buildActivity(BlogActivity::class.java).setup().get()

        // The menu's categories screen answers the tapped category's name; the home then shows that category's tab.
        shadowOf(home).clickMenuItem(com.dornerio.tbapp.ui.R.id.action_categories)
        val opened = shadowOf(home).nextStartedActivityForResult
        val categories = Robolectric.buildActivity(BlogCategoryActivity::class.java, opened.intent).setup().get()
        fun listed() = categories.findViewById<View>(R.id.pull_to_refresh_container)?.let(::texts) ?: emptyList()
        idleUntil { "Static GK" in listed() }
        allViews(categories.findViewById(R.id.pull_to_refresh_container)).first { it is TextView && it.text == "Static GK" }.performClick()
        assertTrue(categories.isFinishing)
        shadowOf(home).receiveResult(opened.intent, shadowOf(categories).resultCode, shadowOf(categories).resultIntent)
        val tabs = findView<TabLayout>(home.window.decorView)!!
        idleUntil { tabs.selectedTabPosition != 0 }

        assertEquals("Static GK", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    /**
     * On a phone-sized screen a category with sub-categories, opened by its arrow on the categories screen, shows each
     * of them in the window, one under another; the one tapped by its name opens its posts.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aCategorysArrowShowsEachOfItsSubcategories() {
        val app = startLocalServer(server, mapOf(
            "/articles.example/blog/mobile_blog_api.php?type=1" to """{"success":true,"message":"","data":{
                "50":{"id":"50","ttid":"t50","name":"Bank exams","parent":"0"},
                "51":{"id":"51","ttid":"t51","name":"IBPS PO","parent":"50"},"52":{"id":"52","ttid":"t52","name":"SBI Clerk","parent":"50"}}}""",
            "/blog.example/blog/mobile_blog_api.php?" to """{"success":true,"message":"","data":[]}"""))
        routeHosts(server, "blog.example", "examprep.example", "blog-host.example", "articles.example")
        BaseUiChannels.localeManager = LocaleManager(app)
        val home = Robolectric.buildActivity(BlogActivity::class.java).setup().get()
        shadowOf(home).clickMenuItem(com.dornerio.tbapp.ui.R.id.action_categories)
        val categories = Robolectric.buildActivity(BlogCategoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun inWindow(view: View?) = view != null && view.width > 0 && view.height > 0 &&
            IntArray(2).also(view::getLocationOnScreen).let { it[0] >= 0 && it[1] >= 0 && it[0] + view.width <= view.rootView.width && it[1] + view.height <= view.rootView.height }
        idleUntil { inWindow(shownViewReading("Bank exams")) }

        testjobs.tapOn((shownViewReading("Bank exams")!!.parent as View).findViewById(R.id.expander))
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); listOf("IBPS PO", "SBI Clerk").all { inWindow(shownViewReading(it)) } }
        assertTrue(listOf("IBPS PO", "SBI Clerk").all { inWindow(shownViewReading(it)) })
        testjobs.tap("SBI Clerk")
        val posts = shadowOf(categories).nextStartedActivity
        assertEquals(BlogCategoryArticlesActivity::class.java.name to "SBI Clerk", posts?.component?.className to posts?.getStringExtra(blog.category2.BlogCategoryFragment.getKeyTitle()))
    }

    /** A finger's tap at the middle of [view], through the screen's window as a user's touch arrives. */
    private fun tap(screen: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
