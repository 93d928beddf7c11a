package com.dornerio.tbapp.android.current_affairs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.findView
import testjobs.rowTexts
import testjobs.idleUntil
import testjobs.routeHosts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap

/**
 * Current affairs, opened as the current-affairs channel opens it (tab 2, start the quiz): the quizzes tab is shown, its rows the server's quizzes (a quiz row binds: its layout gives the views it moves ConstraintLayout parents).
 * On a phone-sized screen the tab words stand under the toolbar, over the pages: a tap on one switches the page.
 * The News tab's list, scrolled to the end of its first ten posts, asks the next ten, and keeps its posts when none come;
 * at its end the last post shows, above the loading row, which is as tall as its text.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theQuizzesTabOpensWithTheQuizzes() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/live-quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{}}""",
            "/api/v2/quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[{"_id":"q1","title":"Weekly current affairs quiz",
                "availFrom":"2026-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","startTime":"2026-01-01T00:00:00Z","endTime":"2030-01-01T00:00:00Z","isFree":true,"status":""}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CurrentAffairsActivity.start(caller, CurrentAffairsStartBundleWrapper().apply { startTab = 2; shouldStartQuiz = true })
        val screen = Robolectric.buildActivity(CurrentAffairsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val pager = findView<ViewPager>(screen.window.decorView)!!
        fun quizRows() = allViews(pager).filterIsInstance<RecyclerView>().filter { it.adapter != null }.flatMap { rowTexts(it) }.toList()
        idleUntil { "Weekly current affairs quiz" in quizRows() }

        assertEquals(2, pager.currentItem)
        val rows = quizRows()
        assertEquals("Start quiz", rows[rows.indexOf("Weekly current affairs quiz") + 1])

        tap("News")
        assertEquals(1, pager.currentItem)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theNewsListAsksTheNextPostsAtItsEndAndKeepsItsPostsWhenNoneCome() {
        val app = startLocalServer(server, emptyMap())
        val posts = (1..10).joinToString(",") { """{"id":"p$it","title":"Article $it","content":"About $it","date":1767225600,"ttid":"20","slug":"p$it"}""" }
        val skips = mutableListOf<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = request.requestUrl!!.takeIf { it.encodedPath() == "/blog.example/blog/mobile_blog_api.php" }
                ?.queryParameter("skip")?.also { skips += it }?.let { MockResponse().setBody("""{"success":true,"message":"","data":[${if (it == "0") posts else ""}]}""") }
                ?: MockResponse().setResponseCode(404)
        }
        routeHosts(server, "blog.example")
        BaseUiChannels.localeManager = LocaleManager(app)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CurrentAffairsActivity.start(caller, CurrentAffairsStartBundleWrapper().apply { startTab = 1 })
        val screen = Robolectric.buildActivity(CurrentAffairsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        fun list() = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.blog_list)
        idleUntil { list()?.adapter?.itemCount == 11 } // the ten posts and the loading row

        // The student scrolls to the end of the list; the next posts come back empty.
        list().scrollToPosition(10)
        idleUntil { shownViewReading("No more articles to load") != null }
        assertEquals(listOf("0", "10"), skips)
        val loading = allViews(list()).first { it is TextView && it.isShown && it.text.toString() == "Loading" }
        assertEquals(loading.height, list().findContainingItemView(loading)!!.height)
        val top = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }[1] }
        val last = shownViewReading("Article 10")
        assertTrue(last != null && top(last) >= top(list()) && top(last) + last.height <= top(list()) + list().height)
        // Back at the top, the first posts are still listed.
        list().scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list().isShown && shownViewReading("Article 1") != null)
    }
}
