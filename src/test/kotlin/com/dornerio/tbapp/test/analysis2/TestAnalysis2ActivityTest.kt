package com.dornerio.tbapp.test.analysis2

import analysis.viewholder.SingleAttemptQuickStatsViewHolder
import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.analysis.graph.CompareGraphViewHolder
import app.goalstate.AppPreferences
import app.image.UiUtils
import app.testanalysis.TestAnalysis2Fragment
import app.testanalysis.TestAnalysisSolutionsFragment
import app.testanalysis2.TestAnalysisListAdapter
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.R
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import java.time.Duration
import leaderboard.LeaderBoardFragment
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
import org.robolectric.android.controller.ActivityController
import testjobs.findView
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.tap
import testjobs.texts

/**
 * A finished test's analysis: the screen a test's analysis link opens (TestAnalysis2Activity.launch,
 * as the test lists call it) asks the server for the test's analysis and the student's result, and
 * its first card shows the student's rank among all who took it, the marks out of the maximum, the
 * accuracy, the attempted count, the topper's score and the percentile. The screen's other tabs
 * (solutions, leaderboard) are built alongside it. The list's other rows follow from the replies: the
 * comparison with the topper and the average (whole test or section by section), the rank predictor,
 * the expert's note, the discussion videos, the PDF card and the sectional summary.
 */
@RunWith(RobolectricTestRunner::class)
class TestAnalysis2ActivityTest {
    private val server = MockWebServer()
    private var opened: ActivityController<TestAnalysis2Activity>? = null

    @After
    fun stop() {
        // The screen closes first: a reply still in flight must not reach it once the next test has begun.
        opened?.pause()?.stop()?.destroy()
        server.shutdown()
        AppPreferences.setCategory(null)
    }

    @Test
    fun aFinishedTestsAnalysisShowsRankAndScore() {
        val screen = open()
        var card: SingleAttemptQuickStatsViewHolder? = null
        idleUntil {
            val analysis = screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysis2Fragment>().firstOrNull()
            card = analysis?.view?.let { analysis.binding.recyclerView.findViewHolderForAdapterPosition(0) } as? SingleAttemptQuickStatsViewHolder
            // The card's figures come from two replies (the test's analysis and the student's result): both are waited for.
            card?.binding?.let { listOf(it.oneCount, it.partialCount, it.fourCount, it.zeroCount).map { v -> v.text.toString() } } == listOf("3", " /120", "88", "97.5 %")
        }
        val shown = card!!.binding
        assertEquals("3", shown.oneCount.text.toString())
        assertEquals(" /120", shown.partialCount.text.toString())
        assertEquals("62.5", shown.twoCount.text.toString())
        assertEquals("/100.0", shown.incorrectCount.text.toString())
        assertEquals("80 %", shown.scoreLabel.text.toString())
        assertEquals("40", shown.timeValue.text.toString())
        assertEquals("/50", shown.fiveCount.text.toString())
        assertEquals("88", shown.fourCount.text.toString())
        assertEquals("97.5 %", shown.zeroCount.text.toString())
        val paths = List(server.requestCount) { server.takeRequest().path!!.substringBefore('?') }
        assertTrue(paths.toString(), paths.containsAll(listOf("/api/v2/tests/t1/analysis", "/api/v1/tests/t1/student-test-result")))
    }


    /** A failed analysis shows the server-error state; its retry asks again and the rank card shows. */
    @Test
    fun afterAServerErrorRetryShowsTheAnalysis() {
        var failing = true
        val screen = open(launch = {
            val served = server.dispatcher
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (failing && request.path!!.startsWith("/api/v2/tests/t1/analysis")) MockResponse().setResponseCode(500) else served.dispatch(request)
            }
            TestAnalysis2Activity.launch(it, "t1")
        })
        fun analysis() = screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysis2Fragment>().firstOrNull()?.takeIf { it.view != null }
        fun error() = analysis()?.view?.findViewById<View>(R.id.empty_state_error_container)
        idleUntil { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error()?.visibility)

        failing = false
        error()!!.findViewById<View>(R.id.retry).performClick()
        fun card() = analysis()?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) as? SingleAttemptQuickStatsViewHolder
        idleUntil { card()?.binding?.fourCount?.text?.toString() == "88" }
        assertEquals("88", card()?.binding?.fourCount?.text?.toString())
        assertEquals(View.GONE, error()?.visibility)
    }

    /**
     * With the test's toppers and its sections' averages in the analysis reply, the analysis lists the
     * comparison graph: the student's, the topper's and the average's bars, by score at first (axis
     * in fifths of the largest plus 2) and by time in minutes after the Time chip is tapped; a test
     * with partly marked questions also offers the Partial chip.
     */
    @Test
    fun theComparisonGraphSetsTheStudentAgainstTheTopperAndTheAverage() {
        val screen = open(
            ""","rankers":[{"marks":88,"accuracy":95,"correctCount":44,"incorrectCount":2,"partialCount":0,"totalAttemptedCount":46,
                "responses":{"q1":{"time":1800},"q2":{"time":600}}}],"sectionalAnalysis":[{"average":{"marks":40.5,
                "time":{"correct":1200,"incorrect":600,"partial":0,"skipped":0},"questions":{"correct":20,"incorrect":10,"partial":0,"skipped":20}}}]""",
            ""","totalTimeSpent":3000,"totalTimeAllotted":3600,"containsPartialMarkingQues":true""")
        idleUntil { graph(screen)?.binding?.itemsRecycler?.childCount == 3 }
        val shown = graph(screen)!!.binding
        fun seen() = listOf(shown.titleText, shown.percentText, shown.footerText, shown.subtitleText, shown.actionText).map { it.text.toString() } to
            shown.itemsRecycler.children.map { bar -> texts(bar)[1] to bar.findViewById<View>(R.id.first_tv).layoutParams.height }.toList()
        fun bars(max: Float, vararg stats: Float) = listOf("You", "Topper", "Test analysis average").zip(stats.map { UiUtils.dpToPxByXdpi(screen, 281 * it / max) })
        assertEquals(listOf("18", "36", "54", "72", "90") to bars(90f, 62.5f, 88f, 40.5f), seen())
        assertEquals(View.VISIBLE, shown.testAnalysisComparePartial.visibility)

        shown.testAnalysisCompareTime.performClick()
        idleUntil { seen().first[0] == "11" && shown.itemsRecycler.childCount == 3 }
        assertEquals(listOf("11", "22", "33", "44", "55") to bars(55f, 50f, 40f, 30f), seen())
    }

    /**
     * A test with no overall analysis but sectional ranks compares section by section: the graph shows
     * the first section's chips and figures (student, section topper, section average), and tapping the
     * second section's chip redraws it with that section's figures.
     */
    @Test
    fun aSectionalTestComparesSectionBySection() {
        fun section(id: String, you: Int, top: Int, avg: Int) = """{"_id":"$id","title":"Section $id","score":$you,"maxScore":100,"totalQuesCount":25,
            "topperAnalysis":{"score":$top},"averageAnalysis":{"score":$avg}}"""
        val screen = open(result = ""","noOverallAnalysis":true,"hasSectionalRank":true""",
            more = mapOf("/api/v1/tests/t1/sectional-test-result" to """{"success":true,"data":{"sectionalResult":[${section("s1", 30, 48, 20)},${section("s2", 70, 98, 45)}]}}"""))
        idleUntil { graph(screen)?.binding?.secondaryRecycler?.childCount == 2 && graph(screen)?.binding?.actionText?.text?.toString() == "50" }
        val chips = graph(screen)!!.binding.secondaryRecycler
        assertEquals(listOf("Section s1", "Section s2"), chips.children.map { texts(it).first() }.toList())
        assertEquals("50", graph(screen)!!.binding.actionText.text.toString())

        tap("Section s2", chips)
        idleUntil { graph(screen)?.binding?.actionText?.text?.toString() == "100" }
        assertEquals("100", graph(screen)!!.binding.actionText.text.toString())
    }

    /**
     * The rank predictor row places the student's marks (out of the test's maximum) on the marks-to-rank
     * table with their rank, and moving the marks bar shows the rank of the nearest marks in the table.
     */
    @Test
    fun theRankPredictorGivesTheRankForTheChosenMarks() {
        val screen = open(rankMarks = """[{"marks":20,"rank":60},{"marks":40,"rank":20},{"marks":62,"rank":3},{"marks":88,"rank":1}]""")
        idleUntil { row(screen, TestAnalysis2RankPredictorItem::class.java) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the bar's 500 ms slide to the student's marks
        val predictor = row(screen, TestAnalysis2RankPredictorItem::class.java)!!.itemView
        fun shown() = listOf(R.id.analysis_rank_marks_student_marks, R.id.analysis_rank_marks_max_marks, R.id.analysis_rank_marks_rank)
            .map { predictor.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("62.50", "/100.00", "3"), shown())

        predictor.findViewById<SeekBar>(R.id.analysis_rank_marks_seek_bar).progress = 2100 // 20 marks above the table's lowest, 20
        assertEquals(listOf("41.00", "/100.00", "20"), shown())
    }

    /**
     * The exam expert's note (HTML in the student's result) heads the analysis in quotes as plain text,
     * and the test's discussion videos are listed by name and minutes; tapping one opens the player.
     */
    @Test
    fun theExpertsNoteAndTheDiscussionVideosAreListed() {
        val screen = open(""","testDiscussion":[{"videoId":"v1","name":"Ratio shortcuts","duration":720000000000,"hostingMedium":"Youtube","ytid":"y1","url":"https://video.test/y1"}]""",
            ""","editorNote":"Revise <b>ratios</b> first"""")
        idleUntil { row(screen, TestAnalysis2EditorNotesItem::class.java) != null }
        assertEquals(listOf("\"Revise ratios first\""), texts(row(screen, TestAnalysis2EditorNotesItem::class.java)!!.itemView))
        idleUntil { row(screen, TestAnalysis2DiscussionItem::class.java) != null }
        val video = row(screen, TestAnalysis2DiscussionItem::class.java)!!.itemView
        assertEquals(listOf("Ratio shortcuts", "12 mins"), texts(video).filter { it.isNotEmpty() })

        tap("Ratio shortcuts", video)
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(CommonVideoActivity::class.java.name, player.component?.className)
        assertEquals("v1", player.getStringExtra("video_id"))
    }

    /** With the analysis' PDF in the result, its card is listed and tapping it (storage allowed) downloads that PDF. */
    @Test
    fun theAnalysisPdfIsDownloadedFromItsCard() {
        val screen = open(result = ""","pdfUrl":"https://files.test/t1-analysis.pdf"""")
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        idleUntil { row(screen, DownloadTestAnalysisData::class.java) != null }
        val card = row(screen, DownloadTestAnalysisData::class.java)!!.itemView
        assertEquals(listOf("Download PDF"), texts(card))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the card takes taps 600 ms after the last (here: boot)
        tap("Download PDF", card)
        val downloads = shadowOf(screen.getSystemService(DownloadManager::class.java))
        idleUntil { downloads.requestCount == 1 }
        assertEquals("https://files.test/t1-analysis.pdf", shadowOf((0L..1L).firstNotNullOf { downloads.getRequest(it) }).uri.toString())
    }

    /**
     * A test with sections lists its sectional summary: one card per criterion (score, attempted, time,
     * accuracy) with the whole test's figure, each card listing the sections' own figures; the score
     * card shows the student's category's cut-off and marks each section's cut-off on its bar.
     */
    @Test
    fun theSectionalSummaryListsEachCriterionSectionBySection() {
        AppPreferences.setCategory("General")
        val screen = open("""},"cutOffs":{"overAll":{"cutOffs":[{"category":"General","lowerBound":50,"upperBound":60}]},
            "sectional":[{"sNo":1,"cutOffs":[{"category":"General","lowerBound":20,"upperBound":30}]}]""", // the exam's cut-offs, beside "analysis"
            ""","containsSections":true,"sectionTimeSharedFlag":true,"totalTimeSpent":1500,"totalTimeAllotted":3600,"sections":[{"title":"Quant","SSNo":1,"isPersonality":false,
            "score":30,"totalMarks":50,"timeSpent":1200,"totalTimeAllotted":1800,"hasOptionalQuestions":false,"accuracy":75,"totalAttemptedCount":20,"totalQuesCount":25}]""")
        fun cards() = row(screen, MelvaVoData::class.java)?.itemView?.let { findView<RecyclerView>(it) }
        idleUntil { cards()?.getChildAt(0)?.let { findView<RecyclerView>(it)?.childCount } == 1 }
        val score = cards()!!.getChildAt(0)
        assertEquals(listOf("Score", "62.5/100", "General", "Test analysis cutoff: 50 - 60", "Quant", "30/", "50", "Test analysis cutoff \n20 - 30"),
            texts(score).filter { it.isNotEmpty() })
        assertTrue(score.findViewById<View>(R.id.cutoff_view).isShown)
        assertEquals(listOf("Attempted", "40/50", "Time", "25/60 mins", "Accuracy", "80 %"), rowTexts(cards()!!).filter { it.isNotEmpty() }.drop(4))
        // The sections share the test's timer, so the section's time is measured against the whole test's hour.
        assertEquals(listOf("Time", "25/60 mins", "Quant", "20/", "60 mins"), texts(cards()!!.getChildAt(2)).filter { it.isNotEmpty() })
    }

    /** An ASM test's sectional summary leads with its T-score card: the test's T-score, then each section's T-score out of its maximum and its cut-off. */
    @Test
    fun anAsmTestsSummaryLeadsWithItsTScores() {
        val screen = open(result = ""","isAsm":true,"tscore":48.25,"containsSections":true,"sections":[{"title":"Quant","SSNo":1,"isPersonality":false,
            "score":30,"totalMarks":50,"timeSpent":1200,"totalTimeAllotted":1800,"hasOptionalQuestions":false,"tscore":40,"maxTScore":60,"cutoff":35}]""")
        fun cards() = row(screen, MelvaVoData::class.java)?.itemView?.let { findView<RecyclerView>(it) }
        idleUntil { cards()?.getChildAt(0)?.let { findView<RecyclerView>(it)?.childCount } == 1 }
        assertEquals(listOf("Tscore", "48.2", "Quant", "40/", "60.0", "Test analysis cutoff: 35"), texts(cards()!!.getChildAt(0)).filter { it.isNotEmpty() })
    }

    /**
     * The leaderboard tab lists the merit list: the first three rankers on the podium row (second, first,
     * third: name, marks out of the total, rank), then each further ranker's row (rank, name, marks).
     */
    @Test
    fun theLeaderboardListsTheRankers() {
        val rankers = listOf("Asha" to 95, "Bina" to 90, "Chen" to 85, "Dev" to 80, "Esha" to 75, "Farid" to 70).mapIndexed { i, (name, marks) ->
            """{"name":"$name","rank":${i + 1},"id":"u$i","marks":$marks,"dp":"","totalMarks":100}""" }
        val screen = open(more = mapOf("/api/v2/tests/t1/meritlist" to """{"success":true,"curTime":"","message":"","data":[${rankers.joinToString(",")}]}"""))
        screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysisSolutionsFragment>().first().binding.viewPager.currentItem = 2
        fun board() = screen.supportFragmentManager.fragments.filterIsInstance<LeaderBoardFragment>().firstOrNull()?.takeIf { it.view != null }?.binding?.sectionRv
        idleUntil { board()?.adapter?.itemCount == 4 }
        assertEquals(listOf("Bina", "90/100", "2", "Asha", "95/100", "1", "Chen", "85/100", "3",
            "4", "Dev", "80/100", "5", "Esha", "75/100", "6", "Farid", "70/100"), rowTexts(board()!!))
    }

    /** A failed merit list shows the leaderboard's server-error state; its retry asks again and lists the rankers. */
    @Test
    fun afterAServerErrorTheLeaderboardsRetryListsTheRankers() {
        var failing = true
        val screen = open(more = mapOf("/api/v2/tests/t1/meritlist" to """{"success":true,"curTime":"","message":"","data":[
            {"name":"Asha","rank":1,"id":"u0","marks":95,"dp":"","totalMarks":100}]}"""), launch = {
            val served = server.dispatcher
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (failing && request.path!!.startsWith("/api/v2/tests/t1/meritlist")) MockResponse().setResponseCode(500) else served.dispatch(request)
            }
            TestAnalysis2Activity.launch(it, "t1")
        })
        screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysisSolutionsFragment>().first().binding.viewPager.currentItem = 2
        fun board() = screen.supportFragmentManager.fragments.filterIsInstance<LeaderBoardFragment>().firstOrNull()?.view
        fun error() = board()?.findViewById<View>(R.id.empty_state_error_container)
        idleUntil { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error()?.visibility)

        failing = false
        error()!!.findViewById<View>(R.id.retry).performClick()
        fun rankers() = board()!!.findViewById<RecyclerView>(R.id.leaderboard_rv)
        idleUntil { (rankers().adapter?.itemCount ?: 0) > 0 }
        assertTrue(rowTexts(rankers()).toString(), "Asha" in rowTexts(rankers()))
    }

    /** A sectional test's leaderboard heads its rankers with a chip for each of the test's sections. */
    @Test
    fun aSectionalTestsLeaderboardOffersItsSections() {
        fun section(id: String) = """{"_id":"$id","title":"Section $id","score":30,"maxScore":100,"totalQuesCount":25,"topperAnalysis":{"score":48},"averageAnalysis":{"score":20}}"""
        val screen = open(result = ""","noOverallAnalysis":true,"hasSectionalRank":true""",
            more = mapOf("/api/v1/tests/t1/sectional-test-result" to """{"success":true,"data":{"sectionalResult":[${section("s1")},${section("s2")}]}}""",
                "/api/v2/tests/t1/section/" to """{"success":true,"curTime":"","message":"","data":[{"name":"Asha","rank":1,"id":"u0","marks":95,"dp":"","totalMarks":100}]}"""))
        idleUntil { graph(screen)?.binding?.secondaryRecycler?.childCount == 2 }
        screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysisSolutionsFragment>().first().binding.viewPager.currentItem = 2
        fun board() = screen.supportFragmentManager.fragments.filterIsInstance<LeaderBoardFragment>().firstOrNull()?.takeIf { it.view != null }?.binding?.sectionRv
        idleUntil { board()?.let { texts(it).containsAll(listOf("Section s1", "Section s2")) } == true }
        assertTrue(texts(board()!!).containsAll(listOf("Section s1", "Section s2", "Asha")))
    }

    /** Without a target exam, the classes the server recommends are listed as course cards; a card's button opens that course's page. */
    @Test
    fun aRecommendedClassOpensItsCoursePage() {
        val screen = open(more = mapOf("/api/v2/tests/t1/recommend" to """{"success":true,"curTime":"","data":{"items":{"premiumClasses":[{"_id":"c1","courseLogo":"https://img.test/c1.png"}]}}}"""))
        fun cards() = row(screen, AllPopularClasses::class.java)?.itemView?.let { findView<RecyclerView>(it) }
        idleUntil { cards()?.childCount == 1 }
        cards()!!.getChildAt(0).findViewById<View>(R.id.view_course_btn).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val course = shadowOf(screen).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, course.component?.className)
        assertEquals("c1", course.getParcelableExtra<VelviRaStartParams>("startBundle")?.courseId)
    }

    /** A test of a course's day plan, once submitted, offers the day's next scheduled activity (not the module list's next one) on its card. */
    @Test
    fun aTestOfTheDaysPlanOffersTheNextScheduledActivity() {
        val screen = open(more = mapOf("/api/v1/class/c1/entity/t1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{
            "nextActivity":{"_id":"n1","type":"Notes","name":"Formula sheet"},"nextScheduled":{"_id":"v9","type":"Video","name":"Fractions"}}}""")) {
            // As the test screen opens the analysis when a test opened from the day's plan is submitted.
            TestAnalysis2Activity.launchDemoModuleWithPdf(it, "t1", false, "12 Jan", "2027-01-12", "c1", "Maths Course", "from_day_view", "")
        }
        fun next() = screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysis2Fragment>().firstOrNull()?.takeIf { it.view != null }
            ?.binding?.nextActivityLayout?.nextEntityTv?.text?.toString()
        idleUntil { next() == "Next :Video" }
        assertEquals("Next :Video", next())
    }

    /** The analysis list's compare graph row, scrolled into view (null until it is there). */
    private fun graph(screen: TestAnalysis2Activity) = row(screen, CompareGraphItem::class.java) as? CompareGraphViewHolder

    /** The analysis list's first row of an [item] type, scrolled into view (null until it is there). */
    private fun row(screen: TestAnalysis2Activity, item: Class<*>): RecyclerView.ViewHolder? {
        val list = screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysis2Fragment>().firstOrNull()?.takeIf { it.view != null }?.binding?.recyclerView
        val at = (list?.adapter as? TestAnalysisListAdapter)?.currentList?.indexOfFirst { item.isInstance(it) } ?: -1
        if (at >= 0) list!!.scrollToPosition(at)
        return list?.findViewHolderForAdapterPosition(at)
    }

    /** Opens the analysis of test t1 as a test list's link does (or as [launch] does); [analysis] and [result] add fields to the two replies, [more] adds replies. */
    private fun open(analysis: String = "", result: String = "", more: Map<String, String> = emptyMap(), rankMarks: String = """[{"marks":88,"rank":1}]""",
                     launch: (Activity) -> Unit = { TestAnalysis2Activity.launch(it, "t1") }): TestAnalysis2Activity {
        startLocalServer(server, mapOf(
            "/api/v2/tests/t1/analysis" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"testDetails":{"hasPersonalitySection":false},
                "analysis":{"maxMarks":100,"avgMarks":40.5,"totalStudents":120,"rankMarksData":$rankMarks$analysis}}}""",
            "/api/v1/tests/t1/student-test-result" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"title":"Mock One",
                "totalQuestions":50,"totalAttemptedQues":40,"analysis":{"marks":62.5,"accuracy":0.8,"percentile":97.5,"rank":3,"correct":35,"inCorrect":5,"partiallyCorrect":0},
                "sections":[]$result}}""",
            "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/tests/t1/recommend" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"items":{}}}""",
            "/api/v2/tests/t1/meritlist" to """{"success":true,"curTime":"","message":"","data":[]}""") + more)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return Robolectric.buildActivity(TestAnalysis2Activity::class.java, shadowOf(host).nextStartedActivity).setup().also { opened = it }.get()
    }
}
