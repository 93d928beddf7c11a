package com.dornerio.tbapp.android.home.dashboard

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import app.goalstate.AppPreferences
import app.redeem.RedeemFragment
import app.referral2.ReferralsFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizListActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import okhttp3.mockwebserver.MockWebServer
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
import testjobs.assertReadable
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.shownViewReading
import testjobs.texts
import testjobs.startLocalServer
import testjobs.tap

/**
 * App links handed to the home screen (a notification's, a banner's, a note's or a blog post's link goes to
 * HomeScreenView.openDeepLink; the link screen hands an app link on as the dashboard's data): each opens its screen
 * with the values the link names.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardLinksTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** The home screen, signed in, against a local server; [link] is the screen the home opened for it. */
    private fun open(link: String): Intent {
        startLocalServer(server, emptyMap())
        AppPreferences.markOnboardingCompleted()
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        home.openDeepLink(link, null)
        var opened: Intent? = null
        idleUntil { opened = opened ?: shadowOf(home).nextStartedActivity; opened != null }
        return opened!!
    }

    @Test
    fun aBlogPostLinkOpensThePost() {
        val opened = open("learnhub://tbapp/blog/ssc-cgl-syllabus")
        assertEquals(BlogPostActivity::class.java.name, opened.component?.className)
        assertEquals(Uri.parse("learnhub://tbapp/blog/ssc-cgl-syllabus"), opened.data)
    }

    @Test
    fun aTestAnalysisLinkOpensTheTestsAnalysis() {
        val opened = open("learnhub://tbapp/test/analysis/t42")
        assertEquals(TestAnalysis2Activity::class.java.name, opened.component?.className)
        assertEquals("t42", opened.getStringExtra("key_test_id"))
        assertTrue(opened.getBooleanExtra("is_from_deeplink", false))
    }

    @Test
    fun aCourseNotesLinkOpensTheNotesOfThatCourse() {
        val opened = open("learnhub://tbapp/courses/c7/notes/n3")
        assertEquals(IxbeVexNotesActivity::class.java.name, opened.component?.className)
        assertEquals(listOf("n3", "c7"), listOf(opened.getStringExtra("entity_id"), opened.getStringExtra("course_id")))
    }

    @Test
    fun aDailyQuizLinkOpensTheQuizList() {
        val opened = open("learnhub://tbapp/daily_quiz/all/gk")
        assertEquals(DailyQuizListActivity::class.java.name, opened.component?.className)
        assertEquals("gk", opened.getStringExtra("courseId"))
    }

    /**
     * A referral link comes through the link screen to the dashboard, which shows the referral page; its leaderboard
     * shows the column heads, then the top referrers, then the student's own row.
     */
    @Test
    fun aReferralLinkShowsTheReferralPageWithItsLeaderboard() {
        startLocalServer(server, mapOf("/api/v2/students/referrals/leaderboard" to """{"success":true,"data":{
            "leaderBoardDetails":[{"count":12,"name":"Asha","point":120,"rank":1,"sid":"s2","sum":600}],
            "studentDetails":{"count":2,"point":20,"rank":9,"sid":"s1","sum":100}}}"""))
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/referral"))).setup()
        val homeIntent = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val home = Robolectric.buildActivity(DashboardActivity::class.java, homeIntent).setup().get()
        fun page() = home.supportFragmentManager.fragments.firstOrNull { it is ReferralsFragment }
        idleUntil { page()?.isResumed == true }
        assertTrue(home.supportFragmentManager.fragments.toString(), page()?.view?.isShown == true)

        fun rows() = page()!!.requireView().findViewById<ViewGroup>(R.id.leaderboard_ll).children.map { texts(it) }.filter { it.isNotEmpty() }.toList()
        idleUntil { rows().size == 3 }
        assertEquals(listOf(listOf("Rank", "Name", "Sign-ups", "Cashback", "Points"), listOf("#1", "Asha", "12", "₹600", "120"),
            listOf("#9", "You", "2", "₹100", "20")), rows())
    }

    /** A test series' app link comes through the link screen to the home, which opens that series' page over the dashboard. */
    @Test
    fun aTestSeriesLinkThroughTheLinkScreenOpensTheSeries() {
        startLocalServer(server, emptyMap())
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/testseries/ts1"))).setup()
        val homeIntent = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val home = Robolectric.buildActivity(DashboardActivity::class.java, homeIntent).setup().get()
        var opened: Intent? = null
        idleUntil { opened = opened ?: shadowOf(home).nextStartedActivity; opened != null }
        assertEquals(TestSeriesSectionsActivity::class.java.name, opened?.component?.className)
        assertEquals("ts1", opened!!.getParcelableExtra<TestSeriesSectionsBundle>(TestSeriesSectionsFragment.bundleKey())?.testSeriesId)
    }

    /**
     * The e-card link's redeem page first asks only for the code (its field hinted, and Submit); a refused code shows
     * Retry, which asks for the code again.
     */
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun theEcardLinksPageAsksForTheCodeAndARefusedCodesRetryAsksAgain() {
        startLocalServer(server, mapOf("/api/v2/ecards" to """{"success":false,"message":"Incorrect Coupon Code"}"""))
        AppPreferences.markOnboardingCompleted()
        AppPreferences.setMobileVerified("true")
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/ecard_promo"))).setup()
        val homeIntent = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val screen = Robolectric.buildActivity(DashboardActivity::class.java, homeIntent).setup()
        val home = screen.get()
        try {
            val code = home.findViewById<EditText>(R.id.redeem_promotion_code)
            idleUntil { code.isShown }
            val page = home.supportFragmentManager.fragments.first { it is RedeemFragment }.requireView().findViewById<View>(R.id.scroller)
            // the page's shown words, each field read by its hint
            fun shown() = allViews(page).filterIsInstance<TextView>().filter { it.isShown }.map { (if (it is EditText) it.hint ?: "" else it.text).toString() }.toList()
            assertEquals(listOf("Enter your e-card code", "Submit"), shown())

            code.setText("WRONG1")
            tap("Submit")
            idleUntil { shownViewReading("Retry") != null }
            tap("Retry")
            assertEquals(listOf("Enter your e-card code", "Submit"), shown())
        } finally {
            screen.pause().stop().destroy()
        }
    }

    /**
     * The e-card link comes through the link screen to the home, which shows the redeem page; a code typed and submitted
     * is sent to the server, and the e-card it unlocks shows.
     */
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun theEcardLinksSubmitSendsTheCodeAndShowsTheAnswer() {
        startLocalServer(server, mapOf("/api/v2/ecards" to """{"success":true,"data":{"type":"ecards","products":[{"_id":"p1","title":"Pass 1 year"}]}}"""))
        AppPreferences.markOnboardingCompleted()
        AppPreferences.setMobileVerified("true")
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/ecard_promo"))).setup()
        val homeIntent = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val screen = Robolectric.buildActivity(DashboardActivity::class.java, homeIntent).setup()
        val home = screen.get()
        try {
            val code = home.findViewById<EditText>(R.id.redeem_promotion_code)
            idleUntil { code.isShown }
            code.setText("CARD42")
            tap("Submit")

            val sent = requestsUntil(server) { taken -> taken.any { it.requestUrl!!.encodedPath() == "/api/v2/ecards" } }
                .first { it.requestUrl!!.encodedPath() == "/api/v2/ecards" }
            assertEquals("CARD42", sent.requestUrl!!.queryParameter("code"))
            val answer = "Success you can now add Pass 1 year in ur account"
            idleUntil { home.findViewById<TextView>(R.id.redeem_ecards_text).text.toString() == answer }
            assertReadable(home, answer)
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
