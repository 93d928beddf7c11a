package com.dornerio.tbapp.android.ui.activities.testpromotion

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import java.util.Date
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
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/**
 * The page around a live quiz, opened as the quizzes list opens it (TestPromotionActivity.start
 * with the quiz's start params): the toolbar shows the quiz's name, and the page lists what the
 * server gives for it, the referral card and the live and upcoming masterclass lessons. Opened after a quiz
 * with the quiz's exams to offer, a sheet asks whether the student prepares for each exam not yet followed. A page that fails
 * to load shows the error state, whose retry loads it again.
 */
@RunWith(RobolectricTestRunner::class)
class TestPromotionActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** The server's answers for the quiz's page: its exam, the student's pass, the referral card and a masterclass lesson. */
    private val quizPage = mapOf(
        "/api/v2.2/tests/q1" to """{"success":true,"data":{"targetSuperGroup":[{"_id":"g1","title":"Banking"}]}}""",
        "/api/v2/students/me/pass-details" to """{"success":true,"data":{},"curTime":"2026-12-01T10:00:00Z"}""",
        "/api/v2/students/me/referral-card" to """{"success":true,"data":{"card":{"_id":"c1","heading":"Invite your friends","subTitle":"Both of you get a discount"}}}""",
        "/api/v1/mclass-series/lessons" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"lessons":[{"_id":"l1",
            "properties":{"name":"Percentages in one hour","availFrom":"2026-11-01T00:00:00Z","availTill":"2027-01-01T00:00:00Z",
            "startTime":"2026-12-01T12:00:00Z","endTime":"2026-12-01T13:00:00Z"},"mcSeriesId":"m1","mcSeriesName":"Quant Series",
            "instructors":[],"modules":[]}]}}""")

    @Test
    fun aQuizsPromotionPageShowsItsNameAndRows() {
        startLocalServer(server, quizPage)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        TestPromotionActivity.start(host, TestPromoStartParams("q1", -1, false, Date(), "QUIZ", "", "Daily GK Quiz"))

        val screen = Robolectric.buildActivity(TestPromotionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<View>(com.dornerio.tbapp.base_test_series_module.R.id.promotion_activity_fl)
            .let { findView<RecyclerView>(it)!! }
        // Lay the page out, let the lessons row's own list take its page, and lay it out again; the
        // referral card and the lessons come in replies of their own, so both are waited for.
        fun laidOut(): List<String> {
            repeat(2) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 4000)
            }
            return texts(list)
        }
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 && laidOut().containsAll(listOf("Invite your friends", "Percentages in one hour")) }
        val toolbar = screen.findViewById<Toolbar>(com.dornerio.tbapp.base_test_series_module.R.id.toolbar_actionbar)
        assertEquals("Daily GK Quiz", toolbar.findViewById<TextView>(com.dornerio.tbapp.R.id.toolbar_title_tv)?.text?.toString())
        val texts = texts(list)
        assertTrue(texts.toString(), texts.contains("Invite your friends"))
        assertTrue(texts.toString(), texts.contains("Percentages in one hour"))
    }

    @Test
    fun afterAQuizTheExamsNotFollowedAreOffered() {
        startLocalServer(server, mapOf(
            "/api/v1/students/target/suggestion/q1" to """{"success":true,"data":[{"_id":"t1","title":"SSC CGL"},{"_id":"t2","title":"SSC CHSL"}]}""",
            "/api/v2.2/tests/q1" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the quiz attempt screen opens the page once a quiz is submitted.
        TestPromotionActivity.start(host, TestPromoStartParams("q1", -1, false, Date(), "QUIZ", "", "Daily GK Quiz", isQuiz = true, showTestTarget = true))
        val screen = Robolectric.buildActivity(TestPromotionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val sheet = { screen.supportFragmentManager.findFragmentByTag("EnrollTestTargetsBottomSheetFragment")?.view }
        idleUntil { sheet()?.let { "SSC CHSL" in texts(it) } == true }
        val texts = texts(sheet()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("You attempted Daily GK Quiz", "SSC CGL", "SSC CHSL", "Yes", "No")))
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorStateAndItsRetryLoadsIt() {
        startLocalServer(server, quizPage)
        var failing = true
        val served = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (failing && request.path!!.startsWith("/api/v2.2/tests/q1")) MockResponse().setResponseCode(500) else served.dispatch(request)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        TestPromotionActivity.start(host, TestPromoStartParams("q1", -1, false, Date(), "QUIZ", "", "Daily GK Quiz"))
        val screen = Robolectric.buildActivity(TestPromotionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val error = { screen.findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container) }
        idleUntil { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error()?.visibility)

        failing = false
        val retry = error()!!.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
        assertEquals("Retry", retry.text.toString())
        retry.performClick()
        val list = { findView<RecyclerView>(screen.findViewById(com.dornerio.tbapp.base_test_series_module.R.id.promotion_activity_fl))!! }
        idleUntil { (list().adapter?.itemCount ?: 0) > 0 && error()?.visibility != View.VISIBLE }
        assertEquals(View.GONE, error()?.visibility)
        assertTrue(rowTexts(list()).toString(), "Invite your friends" in rowTexts(list()))
    }
}
