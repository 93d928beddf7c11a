package com.dornerio.tbapp.ca_module.views

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.bookmarks.NewsCardPagerAdapter
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.model.QuestionCard
import com.dornerio.tbapp.database.AppDatabase
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread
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
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The news cards' quiz card, after every five cards of the day: its Start quiz opens the current-affairs
 * screen on its quizzes tab, to start the day's quiz. (Named to run after CAActivityTest, whose first card
 * the cards cached here would otherwise precede.)
 */
@RunWith(RobolectricTestRunner::class)
class QuizCardTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun startQuizOpensTheDaysQuiz() {
        val day = Date()
        val today = SimpleDateFormat("yy-MM-dd", Locale.US).format(day)
        val notes = (1..6).joinToString(",") { i -> """{"_id":"q$i","en":{"title":"Note $i","value":"<p>Text $i.</p>"},"hn":{"title":"","value":""},"image":"",
            "servesOn":"$today","createdOn":"2026-12-15T1$i:00:00.000Z","read":false,"isBookmarked":false,"backLink":"","video":""}""" }
        val app = startLocalServer(server, mapOf("/ca-api/v1/" to "[$notes]"))
        BaseUiChannels.localeManager = LocaleManager(app)
        thread { AppDatabase.getInstance().clearAllTables() }.join() // as on a fresh install: no cards cached by an earlier test in the run
        val screen = Robolectric.buildActivity(CAActivity::class.java).setup().get()
        val pager = findView<ViewPager>(screen.window.decorView)!!
        val items = { (pager.adapter as NewsCardPagerAdapter).items }
        idleUntil { items().size == 7 }

        pager.currentItem = items().indexOfFirst { it is QuestionCard }
        val quiz = { (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.tag == "quiz_card" } }
        idleUntil { quiz() != null }
        assertEquals(SimpleDateFormat("dd MMMM yyyy", Locale.US).format(day), quiz()!!.findViewById<TextView>(R.id.quiz_date_text).text.toString())
        quiz()!!.findViewById<TextView>(R.id.start_quiz_button).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CurrentAffairsActivity::class.java.name, opened.component!!.className)
        assertEquals(CurrentAffairsActivity.TAB_QUIZZES, opened.getIntExtra("tab", -1))
        assertTrue(opened.getBooleanExtra("shouldStartQuiz", false))
        assertEquals(today, SimpleDateFormat("yy-MM-dd", Locale.US).format(opened.getSerializableExtra("date") as Date))
    }

    /**
     * The feed keeps the newest day it has served (onNextDate, "current_date") and starts the next visit from it: when a
     * visit's first notes are of an older day (today's are not out, so the feed falls back to yesterday), its quiz card
     * still offers the newest day's quiz.
     */
    @Test
    fun aQuizCardOffersTheNewestDayAnEarlierVisitServed() {
        val day = Date()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
        val today = SimpleDateFormat("yy-MM-dd", Locale.US).format(day)
        val older = SimpleDateFormat("yy-MM-dd", Locale.US).format(yesterday)
        val notes = (1..6).joinToString(",") { i -> """{"_id":"p$i","en":{"title":"Older note $i","value":"<p>Text $i.</p>"},"hn":{"title":"","value":""},"image":"",
            "servesOn":"$older","createdOn":"2026-12-14T1$i:00:00.000Z","read":false,"isBookmarked":false,"backLink":"","video":""}""" }
        val app = startLocalServer(server, mapOf())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (URLDecoder.decode(request.path!!, "UTF-8").contains(SimpleDateFormat("yy/MM/dd", Locale.US).format(yesterday))) MockResponse().setBody("[$notes]")
                else MockResponse().setResponseCode(404)
        }
        BaseUiChannels.localeManager = LocaleManager(app)
        thread { AppDatabase.getInstance().clearAllTables() }.join()
        AppPreferences.setCurrentDate(today) // an earlier visit served today's notes

        val screen = Robolectric.buildActivity(CAActivity::class.java).setup().get()
        val pager = findView<ViewPager>(screen.window.decorView)!!
        val items = { (pager.adapter as NewsCardPagerAdapter).items }
        idleUntil { items().size == 7 }
        pager.currentItem = items().indexOfFirst { it is QuestionCard }
        val quiz = { (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.tag == "quiz_card" } }
        idleUntil { quiz() != null }
        quiz()!!.findViewById<TextView>(R.id.start_quiz_button).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(SimpleDateFormat("dd MMMM yyyy", Locale.US).format(day), quiz()!!.findViewById<TextView>(R.id.quiz_date_text).text.toString())
        assertEquals(today, SimpleDateFormat("yy-MM-dd", Locale.US).format(shadowOf(app).nextStartedActivity.getSerializableExtra("date") as Date))
    }
}
