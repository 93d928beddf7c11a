package com.dornerio.tbapp.android.home.dashboard

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.doubt.delete.DeleteEvent
import app.masterclass.allseries.ViewMoreEvent
import app.goalstate.AppPreferences
import app.pass.sheet.PassBottomSheetFragment
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import de.greenrobot.event.EventBus
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.assertReadable
import testjobs.findView
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn
import testjobs.texts

/**
 * A signed-in student's start: the router opens the dashboard, whose list takes the student's
 * exams from the server as its targets section and shows them, with the student's test series
 * and the popular ones, in its rows; a course card's attempted test opens its analysis; the side menu
 * (the hamburger) lists its rows with the menu reply's values.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardStartTest {
    private val server = MockWebServer()

    private var screen: ActivityController<DashboardActivity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        // Runs what closing the home posts: a Compose dispatch left unrun when the test ends stalls later classes' Compose pages.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /** Starts as the app does (router, then the dashboard) against a local server with these answers. */
    private fun openDashboard(answers: Map<String, String>): DashboardFragment {
        startLocalServer(server, answers)
        AppPreferences.markOnboardingCompleted()

        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().also { screen = it }.get()
        return dashboard.supportFragmentManager.fragments.first { it is DashboardFragment } as DashboardFragment
    }

    private fun rowTexts(fragment: DashboardFragment): Set<String> {
        val list = fragment.view!!.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.dashRecyclerView)
        return (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); texts(list) }.toSet()
    }

    @Test
    fun aSignedInStudentsStartShowsTheirExamsOnTheDashboard() {
        val fragment = openDashboard(mapOf(
            "/api/v1/students/targets" to """{"data":{"targets":[
                {"_id":"t1","title":"Clerk Exam","colorHex":"#ffffff","studentCount":1500,"superGroupInfo":[{"_id":"g1","isPrimary":true,"title":"Banking"}]},
                {"_id":"t2","title":"Officer Exam","colorHex":"#000000","studentCount":20,"superGroupId":"g2","superGroupTitle":"Defence"}]}}""",
            "/api/v1/test-series/me" to """{"success":true,"data":{"testSeries":[
                {"id":"s1","name":"Clerk Mock Series","icon":"","colourHex":"#336699","freeTestCount":2,"paidTestCount":8,"studentStats":{"testsAttempted":3}}]}}""",
            "/api/v1/test-series/popular" to """{"success":true,"data":{"popularTestSeries":[
                {"id":"p1","name":"Officer Grand Series","icon":"","freeTestCount":5,"paidTestCount":10}]}}"""))
        fun targets() = (0 until (fragment.adapter?.itemCount ?: 0)).map { fragment.adapter.getItem(it) }
            .filterIsInstance<StudentTargetsResponse>().firstOrNull()
        idleUntil { targets() != null }

        val shown = targets()!!.studentTargetsData.targets
        assertEquals(listOf("Clerk Exam", "Officer Exam"), shown.map { it.title })
        assertEquals(listOf("g1" to "Banking", "g2" to "Defence"), shown.map { it.superGroupId to it.superGroupTitle })

        // The rows show what the server sent: each row is its section's own holder, laid out in the list.
        val expected = listOf("Clerk Exam", "Clerk Mock Series", "3/10", "Officer Grand Series")
        idleUntil { rowTexts(fragment).containsAll(expected) }
        assertTrue(rowTexts(fragment).toString(), rowTexts(fragment).containsAll(expected))
        // The series requests ask for the fields those rows show (the server sends only the fields asked for).
        fun asked(path: String, requests: List<okhttp3.mockwebserver.RecordedRequest>) =
            requests.filter { it.requestUrl!!.encodedPath() == path }.map { it.requestUrl!!.queryParameter("__projection").orEmpty() }
        val requests = requestsUntil(server) { asked("/api/v1/test-series/me", it).isNotEmpty() && asked("/api/v1/test-series/popular", it).isNotEmpty() }
        assertTrue(asked("/api/v1/test-series/me", requests).toString(), asked("/api/v1/test-series/me", requests).all { "\"testsAttempted\"" in it && "\"name\"" in it })
        assertTrue(asked("/api/v1/test-series/popular", requests).toString(), asked("/api/v1/test-series/popular", requests).all { "\"name\"" in it })
    }

    /** Blocking a doubt's author (the moderation sheet's event) refills the dashboard's doubts, shown as doubt cards. */
    @Test
    fun blockingAnAuthorRefillsTheDashboardsDoubtCards() {
        val fragment = openDashboard(mapOf("/api/v2/doubts/global" to """{"success":true,"data":{"doubts":[{"id":"d2","entityId":"g1",
            "entityType":"goal","on":"2026-12-09T10:00:00Z","details":{"text":"Why is 0! equal to 1?"},"answersCount":0,
            "requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}]}}"""))
        EventBus.getDefault().post(DeleteEvent("doubt_user_blocked", DeleteDoubtBundle(null, "d1", null, null, "doubt", "s3", "Ravi")))
        idleUntil { "Why is 0! equal to 1?" in rowTexts(fragment) }
        assertTrue(rowTexts(fragment).toString(), "Why is 0! equal to 1?" in rowTexts(fragment))
    }

    /** The page's toolbar is the home's action bar: its bell shows the server's unseen count and opens the notifications. */
    @Test
    fun theBellShowsTheUnseenCountAndOpensTheNotifications() {
        val fragment = openDashboard(mapOf("/api/v2/students/s1/notification/count" to """{"success":true,"data":{"unseen":3}}"""))
        val dashboard = fragment.requireActivity()
        fun bell() = allViews(dashboard.window.decorView).firstOrNull { it.id == com.dornerio.tbapp.ui.R.id.action_notifications }
        fun count() = bell()?.findViewById<TextView>(com.dornerio.tbapp.R.id.count_tv)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        idleUntil { count() == "3" }
        assertEquals("3", count())

        bell()!!.performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    /** A student with no goal of their own gets the pitch of the goal the server maps them to, shown as the dashboard's super pitch row. */
    @Test
    fun thePitchedGoalShowsAsTheSuperPitchRow() {
        val fragment = openDashboard(mapOf(
            "/api/v1/goals/pitch-mapping" to """{"success":true,"data":{"pitchMap":{"primaryGoal":{"_id":"g1"}}}}""",
            "/api/v1/goals/g1/faculty" to """{"success":true,"data":{"faculties":[{"_id":"f1","properties":{"name":"Asha Rao"},"marketingProperties":{"pitch":[]}}]}}""",
            "/api/v1/goals/g1?" to """{"success":true,"data":{"goal":{"_id":"g1","properties":{"title":"Railway Goal","primaryTitle":"Railway Goal",
                "descriptionTitle":"","pitchTitle":"Crack it with us","facultyTitle":"","currPdf":{}}}}}"""))
        fun pitch() = (0 until (fragment.adapter?.itemCount ?: 0)).map { fragment.adapter.getItem(it) }
            .filterIsInstance<com.dornerio.tbapp.models.tb_super.SuperPitchData>().firstOrNull()
        idleUntil { pitch() != null }
        assertEquals("Railway Goal", pitch()!!.goalResponseData.goal.goalProperties?.title)
        // The row is bound: it hosts the pitch's own list.
        val list = fragment.view!!.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.dashRecyclerView)
        val pitchList = { (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle()
            allViews(list).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is app.syrilin.ui.SyriLinAdapter } } }
        idleUntil { pitchList() != null }
        assertTrue(pitchList() != null)
    }

    /** Back from all the masterclass series (opened by the masterclass section's view-more) with a change, the dashboard asks again for its selected group's series. */
    @Test
    fun backFromAllMasterclassSeriesTheSelectedGroupsSeriesReload() {
        val fragment = openDashboard(mapOf(
            "/api/v1/mclass-series/super-groups" to """{"success":true,"data":{"superGroups":[{"_id":"g7","name":"Banking","count":2,"hasOngoing":true}]}}""",
            "/api/v1/mclass-series/ongoing" to """{"success":true,"data":{"ongoingSeries":[]}}"""))
        fun asksForG7(requests: List<okhttp3.mockwebserver.RecordedRequest>) =
            requests.any { it.requestUrl!!.encodedPath() == "/api/v1/mclass-series/ongoing" && it.requestUrl!!.queryParameter("superGroupId") == "g7" }
        assertTrue(asksForG7(requestsUntil(server, ::asksForG7)))

        EventBus.getDefault().post(ViewMoreEvent(true))
        val dashboard = fragment.requireActivity()
        val opened = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(AllMasterclassSeriesActivity::class.java.name, opened.intent.component!!.className)
        shadowOf(dashboard).receiveResult(opened.intent, Activity.RESULT_OK, null)

        assertTrue(asksForG7(requestsUntil(server, ::asksForG7)))
    }

    /**
     * The masterclass section's ongoing series show on a phone-sized screen under their heading, each as its series
     * card (the series image), a "View more" row after the first three; a card tapped opens its series' page.
     */
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun anOngoingMasterclassSeriesShowsUnderItsHeadingAndATapOpensItsPage() {
        fun series(id: String, title: String) = """{"_id":"$id","isEnrolled":false,"marketingDetails":{"thumb":"","pitchImage":"","seriesImage":"$id.png",
            "pitchCids":[]},"properties":{"title":"$title","createdOn":"2026-12-01T10:00:00Z","startTime":"2026-12-05T10:00:00Z","endTime":"2027-01-05T10:00:00Z"}}"""
        val fragment = openDashboard(mapOf(
            "/api/v1/mclass-series/super-groups" to """{"success":true,"data":{"superGroups":[{"_id":"g7","name":"Banking","count":4,"hasOngoing":true}]}}""",
            "/api/v1/mclass-series/ongoing" to """{"success":true,"curTime":"2026-12-17T10:00:00Z","message":"","data":{"ongoingSeries":[
                ${series("ms1", "Algebra Live")},${series("ms2", "Puzzles Live")},${series("ms3", "Tenses Live")},${series("ms4", "Ratios Live")}]}}"""))
        val list = fragment.view!!.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.dashRecyclerView)
        val heading = { (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle()
            shownViewReading("Ongoing live class series") } }
        idleUntil { heading() != null }
        // The heading's row scrolled to the top of the list, as the student scrolls to it: the series cards follow it.
        val at = list.getChildAdapterPosition(list.findContainingItemView(heading()!!)!!)
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(at, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = fragment.requireActivity()
        assertReadable(dashboard, "Ongoing live class series")
        val card = list.findViewHolderForAdapterPosition(at + 1)?.itemView?.findViewById<android.widget.ImageView>(com.dornerio.tbapp.masterclass.R.id.ivSeries)
        assertTrue("${card?.width}x${card?.height}", card != null && card.isShown && card.height > 0 && card.drawable != null)
        tapOn(card!!)
        val opened = generateSequence { shadowOf(dashboard).nextStartedActivity }.firstOrNull { it.component?.className == SeriesDetailsTabActivity::class.java.name }
        assertEquals("ms1" to "Algebra Live", opened?.getStringExtra("masterclassID") to opened?.getStringExtra("seriesTitle"))

        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(at + 4, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertReadable(dashboard, "View more")
    }

    /**
     * A student's course card on the dashboard lists the course's next modules; a test the student has attempted, tapped, opens
     * its analysis. On a phone-sized screen the dashboard's list takes the page's room: nothing shows beside it (the offline
     * downloads banner and the loaders start hidden).
     */
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun anAttemptedTestOnACourseCardOpensItsAnalysis() {
        val fragment = openDashboard(mapOf("/api/v2/classes/toast" to """{"success":true,"curTime":"2026-01-05T10:00:00Z","data":{"classes":[{"id":"c1",
            "titles":"Quant Batch","completedModules":2,"totalModules":10,"isFree":false,"modules":[{"_id":"t1","name":"Ratio mock test","type":"Test",
            "category":"continue","availableFrom":"2026-01-02T00:00:00Z","summary":{"status":"completed"}}],
            "classType":{"type":"live","classFrom":"2026-01-01T00:00:00Z"}}]}}"""))
        val list = fragment.view!!.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.dashRecyclerView)
        val row = { (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle()
            shownViewReading("Ratio mock test") } }
        idleUntil { row() != null }
        val beside = allViews(fragment.requireView()).filter { it.isShown && it !== list && it !== fragment.view && generateSequence(it.parent as? View) { p -> p.parent as? View }.none { p -> p === list } }
        assertEquals(emptyList<String>(), beside.map { it.resources.getResourceEntryName(it.id) }.toList())
        assertEquals(fragment.requireView().height, list.height)
        // The card's row scrolled to the top of the list, as the student scrolls to it, then its shown module name tapped.
        list.scrollToPosition(list.getChildAdapterPosition(list.findContainingItemView(row()!!)!!))
        shadowOf(Looper.getMainLooper()).idle()
        tap("Ratio mock test")

        val dashboard = fragment.requireActivity()
        var analysis: android.content.Intent? = null
        idleUntil {
            generateSequence { shadowOf(dashboard).nextStartedActivity }.forEach { if (it.component?.className == TestAnalysis2Activity::class.java.name) analysis = it }
            analysis != null
        }
        assertEquals("t1", analysis?.getStringExtra("key_test_id"))
    }

    /** The home's toolbar shows the dashboard's title once: in the page's title view, with no second one drawn by the action bar. */
    @Test
    fun theHomesToolbarShowsItsTitleOnce() {
        val dashboard = openDashboard(emptyMap()).requireActivity()
        val toolbar = dashboard.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_actionbar)
        fun titles() = allViews(toolbar).filter { it is TextView && it.isShown && it.text.toString() == "Exam Prep" }.toList()
        idleUntil { titles().isNotEmpty() }
        assertEquals(listOf(com.dornerio.tbapp.R.id.toolbar_title_tv), titles().map { it.id })
    }

    /** Refer and earn, picked in the side menu, titles the home's toolbar alone: the dashboard's title goes. */
    @Test
    fun theSideMenusReferAndEarnPageTitlesTheToolbarAlone() {
        val dashboard = openDashboard(emptyMap()).requireActivity()
        val toolbar = dashboard.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_actionbar)
        fun titles() = allViews(toolbar).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }.toList()
        val menu = findView<NavigationView>(dashboard.window.decorView)!!
        idleUntil { "Exam Prep" in titles() && "Refer and earn" in texts(menu) }

        val row = allViews(menu).filterIsInstance<TextView>().first { it.text.toString() == "Refer and earn" }
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { "Refer and earn" in titles() }
        assertEquals(listOf("Refer and earn"), titles())
    }

    /** When the menu reply fails, the side menu still lists its rows (with no pass text), and a tap on Language opens the language choice. */
    @Test
    fun theSideMenuListsItsRowsWhenTheMenuReplyFails() {
        val dashboard = openDashboard(emptyMap()).requireActivity()
        val drawer = findView<DrawerLayout>(dashboard.window.decorView)!!
        fun hamburger() = allViews(dashboard.window.decorView).filterIsInstance<ImageButton>().firstOrNull { it.contentDescription == "Open the side menu" }
        idleUntil { hamburger() != null }
        tapOn(hamburger()!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll() // no frames are drawn here: the drawer's slide ends on its next scroll step
        idleUntil { drawer.isDrawerOpen(GravityCompat.START) }

        val menu = findView<NavigationView>(dashboard.window.decorView)!!
        fun shown() = allViews(menu).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }.toList()
        val rows = listOf("Pass", "Refer and earn", "Start earning", "Language", AppPreferences.getPrefLanguage(), "Theme", "OFF")
        idleUntil { shown().containsAll(rows) }
        assertEquals(rows, shown())

        tap("Language", menu)
        assertEquals(ChangeLanguageActivity::class.java.name, shadowOf(dashboard).nextStartedActivity?.component?.className)
    }

    /** The hamburger opens the side menu: its rows show the menu reply's pass days, the chosen language and the theme, and the Language row opens the language choice. */
    @Test
    fun theSideMenuShowsThePassDaysAndItsLanguageRowOpensTheLanguageChoice() {
        val dashboard = openDashboard(mapOf("/api/v1/hamburger-menu" to """{"success":true,"data":{"pass":"12 Days left"}}""")).requireActivity()
        fun hamburger() = allViews(dashboard.window.decorView).filterIsInstance<ImageButton>().firstOrNull { it.contentDescription == "Open the side menu" }
        idleUntil { hamburger() != null }
        hamburger()!!.performClick()

        val menu = findView<NavigationView>(dashboard.window.decorView)!!
        val rows = listOf("Pass", "12 Days left", "Refer and earn", "Start earning", "Language", AppPreferences.getPrefLanguage(), "Theme", "OFF")
        idleUntil { texts(menu).containsAll(rows) }
        assertEquals(rows, texts(menu).filter { it in rows })

        val language = allViews(menu).filterIsInstance<TextView>().first { it.text.toString() == "Language" }
        generateSequence<View>(language) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(ChangeLanguageActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("dashboard_navigation", false))
    }

    /** The pass offer on the home's first screen: its "Buy pass" opens the pass sheet over the home. */
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun thePassOffersBuyPassOpensThePassSheet() {
        val fragment = openDashboard(mapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[{"_id":"y1","title":"Pass 1 year","type":"globalPass",
                "validity":31104000000,"cost":1200,"oldCost":2400,"offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}}]}}"""))
        val dashboard = fragment.requireActivity()
        idleUntil { shownViewReading("Buy pass") != null }
        assertReadable(dashboard, "Buy pass")
        tap("Buy pass")

        fun sheet() = dashboard.supportFragmentManager.findFragmentByTag(PassBottomSheetFragment.TAG) as? PassBottomSheetFragment
        idleUntil { sheet()?.dialog?.isShowing == true }
        assertTrue(dashboard.supportFragmentManager.fragments.toString(), sheet()?.dialog?.isShowing == true)
    }
}
