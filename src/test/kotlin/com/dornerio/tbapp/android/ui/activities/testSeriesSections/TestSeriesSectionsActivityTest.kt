package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.goalstate.AppPreferences
import app.pass.sheet.PassBottomSheetFragment
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.payment.PaymentKey
import com.dornerio.tbapp.prefs.SavedTestStore
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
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
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.tap
import testjobs.startLocalServer

/** A test series opened by its id: the page shows its name, one tab per section the server lists, and a section's tests. */
@RunWith(RobolectricTestRunner::class)
class TestSeriesSectionsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Opens series ts1 (its sections, the passes on sale given as JSON, the tests [attempted], whether it is [free], its
     * [freeTests] and [paidTests]) on the local server as the series cards do; [more] answers first. The student is
     * enrolled once the page posts the enrolment.
     */
    private fun openSeries(sections: String, more: Map<String, String> = emptyMap(), passes: String = "[]", attempted: Int = 0, free: Boolean = false,
                           freeTests: Int = 2, paidTests: Int = 3): TestSeriesSectionsActivity {
        var enrolled = false
        fun series() = """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{
               "details":{"id":"ts1","slug":"ssc-cgl","name":"SSC CGL Mock Series","colourHex":"#1A73E8","icon":"i.png",
                 "description":"","freeTestCount":$freeTests,"paidTestCount":$paidTests,"isFree":$free,"showSyllabus":false,"languages":["English"],
                 "target":[],"targetGroup":[],"targetSuperGroup":[],"features":[],"faqDetails":[],
                 "purchaseInfo":[{"type":"globalPass"}],"sections":$sections},
               "studentStats":{"testsAttempted":$attempted,"accessDetails":{"canAccess":false,"enrolled":$enrolled}}}}"""
        startLocalServer(server, LinkedHashMap(more) + linkedMapOf(
            "/api/v1/test-series/ts1" to series(),
            "/api/v2.1/products/ts1" to """{"success":true,"data":{"product":{"cost":499,"oldCost":999}}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":$passes}}"""))
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/api/v1/test-series/ts1" -> MockResponse().setBody(series())
                "/api/v2/test-series/ts1/enroll" -> { enrolled = true; MockResponse().setBody("""{"curTime":"2026-01-01T00:00:00Z","success":true}""") }
                else -> answers.dispatch(request)
            }
        }
        // As the series cards do: start() builds the intent the screen is opened with.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TestSeriesSectionsActivity.start(host, "ts1")
        return Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun openingASeriesShowsItsSectionsAsTabs() {
        val activity = openSeries("""[{"id":"sec1","name":"Full Tests","freeTestCount":1,"paidTestCount":2,"subsections":[]},
                             {"id":"sec2","name":"Sectional Tests","freeTestCount":1,"paidTestCount":1,"subsections":[]}]""")
        val tabs = activity.findViewById<TabLayout>(R.id.test_series_tl)
        idleUntil { tabs.tabCount > 0 }

        assertEquals("SSC CGL Mock Series", activity.findViewById<TextView>(R.id.test_series_exam_name_tv).text.toString())
        assertEquals(listOf("Full Tests", "Sectional Tests"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    /** Whether [view] stands, with a size, inside its window (a phone-sized screen here), where a student can see and tap it. */
    private fun inWindow(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val window = view.rootView
        return view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height
    }

    /**
     * A free series on a phone-sized screen: the page offers "Open test series" and no pass for sale; the tap enrols
     * the student, and the page, loaded again, offers it no more. The student then taps a section's tab and a test's
     * row in it, which opens the test from its start.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aFreeSeriesIsEnrolledAndATestOfASectionStartedByTaps() {
        val tests = "/api/v1/test-series/ts1/tests/details?sectionId="
        val none = """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[]}}"""
        val activity = openSeries("""[{"id":"sec1","name":"Full Tests","freeTestCount":1,"paidTestCount":0,
                               "subsections":[{"id":"a1","name":"All","freeTestCount":1,"paidTestCount":0}]},
                             {"id":"sec2","name":"Sectional Tests","freeTestCount":1,"paidTestCount":0,
                               "subsections":[{"id":"a2","name":"All","freeTestCount":1,"paidTestCount":0}]}]""", linkedMapOf(
            "${tests}sec1&subSectionId=&" to none,
            "${tests}sec2&subSectionId=&" to none,
            "${tests}sec1&subSectionId=a1&" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[${test("f1", true)}]}}""",
            "${tests}sec2&subSectionId=a2&" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[${test("s1", true)}]}}""",
            "/api/v1/test-series/ts1/tests/submissions" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"submittedTests":[],"resumableTests":[],"registeredTests":[]}}"""),
            free = true)
        fun shown(text: String) = shownViewReading(text)?.takeIf(::inWindow)
        val tabs = activity.findViewById<TabLayout>(R.id.test_series_tl)
        idleUntil { shown("Open test series") != null && tabs.tabCount == 2 && inWindow(tabs) }
        assertEquals(null, shownViewReading("Buy pass")) // a free series sells no pass

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the taps' double-tap guards
        tap("Open test series")
        idleUntil { shownViewReading("Open test series") == null }
        assertEquals(null, shownViewReading("Open test series")) // enrolled: the page loaded again offers it no more

        tap("Sectional Tests", tabs) // the tab (the header's section counts name the sections too)
        val pages = activity.findViewById<ViewPager2>(R.id.test_series_vp)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); pages.scrollState == ViewPager2.SCROLL_STATE_IDLE && shown("Mock s1") != null }
        val row = generateSequence(shown("Mock s1")!!) { it.parent as? View }.first { it.parent is RecyclerView }
        tap("Mock s1", row) // the row takes the tap (its Start test stands at the window's foot, half under it)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("TestQuestionsActivity s1 true", "${started.component!!.shortClassName.substringAfterLast('.')} ${started.getStringExtra("test_id")} ${started.extras!!.get("show_instructions")}")
    }

    private fun test(id: String, free: Boolean, from: String = "2025-01-01", till: String = "2030-01-01") =
        """{"id":"$id","title":"Mock $id","isFree":$free,"availFrom":"${from}T10:00:00Z","availTill":"${till}T10:00:00Z",
            "startTime":"${from}T10:00:00Z","endTime":"${till}T10:00:00Z","questionCount":100,"duration":60,"totalMark":200,"cutOffs":{}}"""

    /**
     * A section's tests for a student who has bought nothing, one row per state: each row's button and footer label, and
     * what its tap opens (a test, a test resumed, its analysis, the pass sheet for a paid test; nothing when not open).
     */
    @Test
    fun sectionRowsShowEachTestsStateAndTapOpensIt() {
        val tests = "/api/v1/test-series/ts1/tests/details?sectionId=sec1&subSectionId="
        val activity = openSeries("""[{"id":"sec1","name":"Full Tests","freeTestCount":5,"paidTestCount":1,
              "subsections":[{"id":"sub1","name":"All","freeTestCount":5,"paidTestCount":1}]}]""", linkedMapOf(
            "$tests&" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[${test("f1", true)},${test("f2", true)},${test("f3", true)}]}}""",
            "${tests}sub1&" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[${test("f4", true, from = "2026-03-01")},
                ${test("f5", true, till = "2025-06-01")},${test("p1", false)}]}}""",
            "/api/v1/test-series/ts1/tests/submissions" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{
                "submittedTests":[{"id":"f3","attemptedOn":"2025-12-01T10:00:00Z","correct":50,"markScored":120.0,"rank":3,"totalStudents":900,"isAttempted":true}],
                "resumableTests":["f2"],"registeredTests":[]}}"""))
        var rows: RecyclerView? = null
        idleUntil { rows = allViews(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 5 }; rows != null }
        val list = rows!!
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val shown = (0 until adapter.itemCount).mapNotNull { i ->
            (adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) } as? TestSeriesSectionViewHolder)
        }.associateBy { it.binding.summaryTitleTv.text.toString() }
        fun TextView.shownText() = if (visibility == View.VISIBLE) text.toString() else ""
        // What a tap opens: the screen started, with the test it opens and whether from the start (instructions first),
        // or the pass sheet. Each test's application adds its handler of the module's actions, and those of earlier tests
        // in the same run stay, so how many times the screen is started is not asserted.
        fun TestSeriesSectionViewHolder.tapped(): String {
            itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.map {
                "${it.component!!.shortClassName.substringAfterLast('.')} ${it.getStringExtra("test_id") ?: it.getStringExtra("key_test_id")}" +
                    (it.extras!!.get("show_instructions")?.let { from -> " from start $from" } ?: "")
            }.distinct().joinToString()
            return started + activity.supportFragmentManager.fragments.filterIsInstance<PassBottomSheetFragment>().joinToString { "pass sheet" }
        }
        assertEquals(mapOf(
            "Mock f1" to listOf("Start test", "", "TestQuestionsActivity f1 from start true"),
            "Mock f2" to listOf("Resume test", "", "TestQuestionsActivity f2 from start false"),
            "Mock f3" to listOf("View results", "Attempted on 01 Dec, 2025", "TestAnalysis2Activity f3"),
            "Mock f4" to listOf("", "Test available from 01 Mar, 2026", ""),
            "Mock f5" to listOf("", "Test expired", ""),
            "Mock p1" to listOf("Unlock test", "", "pass sheet"),
        ), shown.mapValues { (_, row) -> listOf(row.binding.summarySubtitleTv.shownText(), row.binding.benefitsTitleTv.shownText(), row.tapped()) })
    }

    /**
     * An attempted test kept for offline use by its row's bookmark, one of its sections holding no questions: its
     * questions, responses and answers are fetched and the test is saved on the device.
     */
    @Test
    fun anAttemptedTestIsSavedOfflineByItsBookmark() {
        val tests = "/api/v1/test-series/ts1/tests/details?sectionId=sec1&subSectionId="
        val activity = openSeries("""[{"id":"sec1","name":"Full Tests","freeTestCount":1,"paidTestCount":0,
              "subsections":[{"id":"sub1","name":"All","freeTestCount":1,"paidTestCount":0}]}]""", linkedMapOf(
            "$tests&" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[]}}""",
            "${tests}sub1&" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[${test("f7", true)}]}}""",
            "/api/v1/test-series/ts1/tests/submissions" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{
                "submittedTests":[{"id":"f7","attemptedOn":"2025-12-01T10:00:00Z","correct":50,"markScored":120.0,"rank":3,"totalStudents":900,"isAttempted":true}],
                "resumableTests":[],"registeredTests":[]}}""",
            "/api/v2/tests/f7/responses" to """{"success":true,"data":{}}""",
            "/api/v2/tests/f7/answers" to """{"success":true,"data":{}}""",
            "/api/v2/tests/f7/state" to """{"success":true,"data":{}}""",
            "/api/v2/tests/f7" to """{"success":true,"data":{"_id":"f7","title":"Mock f7","sections":[{"title":"Maths","questions":[
                {"_id":"q1","type":"mcq","en":{"value":"Which is a prime number?","options":"A~!!~2~!!~B~!!~4"}}]},{"title":"Bonus"}]}}"""))
        pointBaseApiAt(server)
        val exam = AppPreferences.getSelectedExam()
        AppPreferences.setSelectedExam("e1") // the exam the student prepares for, whose id keys a test saved offline
        var bookmark: View? = null
        idleUntil {
            bookmark = allViews(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter != null && "Mock f7" in rowTexts(it) }.flatMap { list ->
                val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                (0 until rows.itemCount).mapNotNull { rows.createViewHolder(list, rows.getItemViewType(it)).also { row -> rows.bindViewHolder(row, it) } as? TestSeriesSectionViewHolder }
            }.firstOrNull { it.binding.summaryTitleTv.text.toString() == "Mock f7" }?.binding?.actionIcon?.takeIf { it.visibility == View.VISIBLE }
            bookmark != null
        }

        bookmark!!.performClick()
        idleUntil { SavedTestStore.isTestSaved("f7") }
        assertTrue(SavedTestStore.isTestSaved("f7"))
        AppPreferences.setSelectedExam(exam) // preferences outlive a test
    }

    /** A series the student has taken tests of opens its section with the suggested next test under its heading. */
    @Test
    fun anAttemptedSeriesShowsTheSuggestedNextTest() {
        val activity = openSeries("""[{"id":"sec1","name":"Full Tests","freeTestCount":2,"paidTestCount":0,
              "subsections":[{"id":"sub1","name":"All","freeTestCount":2,"paidTestCount":0}]}]""", linkedMapOf(
            "/api/v1/test-series/ts1/suggested-tests" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"isNextTest":true,"isResumbleTest":false,
                "testDetails":${test("n1", true)}}}""",
            "/api/v1/test-series/ts1/attempted-tests" to """{"success":true,"data":{"submittedTests":[]}}""",
            "/api/v1/test-series/ts1/tests/details" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"tests":[]}}""",
            "/api/v1/test-series/ts1/tests/submissions" to """{"curTime":"2026-01-01T00:00:00Z","success":true,"data":{"submittedTests":[],"resumableTests":[],"registeredTests":[]}}"""),
            attempted = 1)
        var rows: List<String> = emptyList()
        idleUntil { rows = allViews(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter != null }.flatMap { rowTexts(it) }.toList(); "Mock n1" in rows }
        assertTrue(rows.toString(), rows.containsAll(listOf("Suggested next test", "Mock n1")))
    }

    /**
     * A paid series for a student who has bought nothing: the purchase card shows the cheapest pass's price a month (the
     * one-year pass at 1200 is 100 a month, was 200), and its Buy button opens the pass sheet; nothing is paid.
     */
    @Test
    fun purchaseCardShowsThePassPriceAMonthAndBuyOpensThePassSheet() {
        val day = 86_400_000L
        val activity = openSeries("""[{"id":"sec1","name":"Full Tests","freeTestCount":0,"paidTestCount":2,"subsections":[]}]""", passes = """[
            {"_id":"y1","title":"Pass 1 year","type":"globalPass","validity":${360 * day},"cost":1200,"oldCost":2400,
             "offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}}]""")
        val price = activity.findViewById<TextView>(R.id.pass_new_price_tv)
        idleUntil { price.text.isNotEmpty() }

        assertEquals(listOf("Test price starts from", "₹100/month", "₹200"),
            listOf(R.id.pass_title_tv, R.id.pass_new_price_tv, R.id.pass_old_price_tv).map { activity.findViewById<TextView>(it).text.toString() })
        activity.findViewById<View>(R.id.buy_pass_btn).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is PassBottomSheetFragment } }
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is PassBottomSheetFragment })
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /**
     * A paid series whose tests are not out yet: the purchase card still sells the pass, its Buy button opens the pass
     * sheet, and once the payment completes the screen opens itself again for the series.
     */
    @Test
    fun aSeriesWithNoTestsYetSellsThePassAndReopensOncePaid() {
        val day = 86_400_000L
        val activity = openSeries("[]", passes = """[
            {"_id":"y1","title":"Pass 1 year","type":"globalPass","validity":${360 * day},"cost":1200,"oldCost":2400,
             "offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}}]""", freeTests = 0, paidTests = 0)
        val price = activity.findViewById<TextView>(R.id.pass_new_price_tv)
        idleUntil { price.text.isNotEmpty() }

        activity.findViewById<View>(R.id.buy_pass_btn).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is PassBottomSheetFragment } }
        EventBus.getDefault().post(PaymentKey(PaymentKey.paymentCompleteKey))
        idleUntil { activity.isFinishing }

        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), TestSeriesSectionsActivity::class.java.name in started)
    }

    /**
     * A pass bought from the series' pass sheet with a coupon that covers its price (an order of amount 0, so no
     * gateway): the payment-complete event reaches the screen, which opens itself again for the series, now bought.
     */
    @Test
    fun aPassBoughtWithAFullCouponReopensTheSeries() {
        val day = 86_400_000L
        val activity = openSeries("""[{"id":"sec1","name":"Full Tests","freeTestCount":0,"paidTestCount":2,"subsections":[]}]""", linkedMapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","mobileVerified":"9999999999","isPaidUser":false,"referral":{"id":"R1","coins":0}}}""",
            "/api/v2/payment/log" to """{"success":true,"data":{"transaction":"T1","productId":"y1","isFree":false,
                "razorpayClientParams":{"key":"k1","order_id":"o1","amount":0,"name":"Pass 1 year"}}}"""), passes = """[
            {"_id":"y1","title":"Pass 1 year","type":"globalPass","validity":${360 * day},"cost":1200,"oldCost":2400,
             "offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}}]""")
        val price = activity.findViewById<TextView>(R.id.pass_new_price_tv)
        idleUntil { price.text.isNotEmpty() }
        activity.findViewById<View>(R.id.buy_pass_btn).performClick()
        var buy: View? = null
        idleUntil {
            val list = activity.supportFragmentManager.fragments.filterIsInstance<PassBottomSheetFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(com.dornerio.tbapp.base_pass.R.id.tb_pass_container_rv)
            list?.measure(0, 0); list?.layout(0, 0, 1080, 4000)
            buy = list?.findViewById(com.dornerio.tbapp.base_pass.R.id.buy_pass_tv)
            buy?.hasOnClickListeners() == true
        }

        activity.clickTime -= 1_000 // the tap comes a second after the screen opened (startPayment ignores earlier taps)
        buy!!.performClick()
        idleUntil { activity.isFinishing }

        val reopened = shadowOf(activity).nextStartedActivity
        assertEquals(TestSeriesSectionsActivity::class.java.name, reopened?.component?.className)
        assertEquals(activity.intent.extras!!.keySet(), reopened.extras!!.keySet())
    }
}
