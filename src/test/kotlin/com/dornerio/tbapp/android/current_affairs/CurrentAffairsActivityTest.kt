package com.dornerio.tbapp.android.current_affairs

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import testjobs.startLocalServer
import testjobs.tap

/**
 * Current affairs, opened as the current-affairs channel opens it (tab 2, start the quiz): the quizzes tab is shown, its rows the server's quizzes (a quiz row binds: its layout gives the views it moves ConstraintLayout parents).
 * On a phone-sized screen the tab words stand under the toolbar, over the pages: a tap on one switches the page.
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
}
