package com.dornerio.tbapp.test.asm.activity

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.webkit.WebView
import app.instructions.SectionInstructionsDialogFragment
import app.test.submit.AsmTestSubmitDialogFragment
import asm.adapter.AsmItemAdapter
import asm.questions.AsmSectionQuestionsFragment
import asm.questions.AsmTestFragment
import asm.resume.AsmResumeConfirmDialog
import chooselanguage.ChooseLanguageSheet
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.asm.asmDrawerNavigation.fragment.ASMTestQuestionNavigationFragment
import dramero.ASMTestDrameRoDialogFragment
import asm.questions.FixedPageCompFragment
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sectionsummary.SectionsSummaryViewHolder
import testjobs.allViews
import testjobs.findView
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn
import testjobs.texts
import testsummary.TestSectionsSummaryDialog
import java.time.Duration

/**
 * A sectional (ASM) test, opened as the attempt screen opens it (ASMTestQuestionActivity.start with
 * the test and the chosen language): the screen loads the test's sections, the student's responses
 * and the attempt's state from the server and lays out one page per section, with the first
 * section's instructions page before its questions.
 */
@RunWith(RobolectricTestRunner::class)
class ASMTestQuestionActivityTest {
    private val server = MockWebServer()

    private val opened = mutableListOf<ActivityController<ASMTestQuestionActivity>>()

    // The question timer ticks on another thread until the screen stops: left running, it would lay
    // out this screen during the next test's start.
    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private val quant = """{"title":"Quant","qCount":3,"time":600,"containsCompSize":true,"asmInformationOrdering":true,"compDetails":[{"compQuesFrom":1,"compQuesTo":3,"comprehensionSizeApp":40}]}"""

    private fun openTest(responses: String, state: String, languages: String = "\"English\"", laterSections: String = quant, reasoningCount: Int = 2): ASMTestQuestionActivity {
        startLocalServer(server, mapOf(
            "/api/v2.2/tests/a1" to """{"success":true,"data":{"_id":"a1","title":"Sectional Mock","duration":1200,"languages":[$languages],
                "isSectionalSubmit":true,"sectionTimeSharedFlag":false,"sections":[{"title":"Reasoning","qCount":$reasoningCount,"time":600},
                $laterSections],
                "asmInstructions":[{"sectionNumber":1,"text":"Read each question carefully","time":60}],
                "langFilteredSections":[{"langFilteredQuestions":[{"_id":"q7","ques":{"value":"Which number comes next: 2, 4, 8?","comp":"A doubling series","options":[{"value":"12"},{"value":"16"}]}}]}]}}""",
            "/api/v2/tests/a1/responses" to """{"success":true,"data":$responses}""",
            "/api/v2/tests/a1/state" to """{"success":true,"data":$state}"""))
        val screen = startTest()
        idleUntil { findView<ViewPager2>(screen.window.decorView)?.adapter?.itemCount ?: 0 > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** Opens test a1 in English as the attempt screen does, the local server already answering. */
    private fun startTest(): ASMTestQuestionActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ASMTestQuestionActivity.start(host, "a1", "English")
        return Robolectric.buildActivity(ASMTestQuestionActivity::class.java, shadowOf(host).nextStartedActivity).also { opened += it }.setup().get()
    }

    /** The test's questions failing to load, the error state shows its message, and its Retry, tapped through the window, asks for them again. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun failedQuestionsShowTheErrorWhoseRetryAsksForThemAgain() {
        startLocalServer(server, mapOf("/api/v2/tests/a1/responses" to """{"success":true,"data":{}}""", "/api/v2/tests/a1/state" to """{"success":true,"data":{}}"""))
        startTest()
        fun questionsAsked() = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2.2/tests/a1?") } }.count { it.path!!.startsWith("/api/v2.2/tests/a1?") }
        assertEquals(1, questionsAsked())
        idleUntil { shownViewReading("Retry") != null }
        assertTrue(shownViewReading("Could not load. Tap Retry to try again.") != null)

        tap("Retry")
        assertEquals(1, questionsAsked())
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The texts of every row of the lists on [page], once they have rows. */
    private fun listed(screen: ASMTestQuestionActivity, page: Class<out Fragment>): List<String> {
        fun lists() = fragments(screen.supportFragmentManager).filter { page.isInstance(it) }.flatMap { allViews(it.requireView()).filterIsInstance<RecyclerView>().toList() }
        idleUntil { lists().isNotEmpty() && lists().all { (it.adapter?.itemCount ?: 0) > 0 } }
        return lists().flatMap { rowTexts(it) }
    }

    /** Each section's page lists its questions: a single-page section its numbered questions with their options, a fixed comprehension section its passage heading, the question and its options. */
    @Test
    fun theSectionsOfTheTestArePaged() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""")

        assertEquals(3, findView<ViewPager2>(screen.window.decorView)!!.adapter!!.itemCount)
        val tabs = findView<TabLayout>(screen.window.decorView)!!
        assertEquals(listOf("Reasoning", "Quant"), (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it)?.text?.toString() }.filter { it.isNotEmpty() })
        val request = List(server.requestCount) { server.takeRequest().requestUrl!! }.first { it.encodedPath() == "/api/v2.2/tests/a1" }
        assertEquals("English", request.queryParameter("testLang"))
        assertEquals(listOf("Question 1", "12", "16"), listed(screen, AsmSectionQuestionsFragment::class.java).filter { it in setOf("Question 1", "12", "16") })
        findView<ViewPager2>(screen.window.decorView)!!.currentItem = 2
        val fixedPage = listed(screen, FixedPageCompFragment::class.java)
        assertTrue(fixedPage.toString(), fixedPage.containsAll(listOf("Comprehension 1: questions 1-3", "Your answer", "Question 1", "12", "16")))
    }

    /** An untimed test keeps one page beside the shown one: the Reasoning page (its one question fetched), gone back to from the last of six sections, lists its question again. */
    @Test
    fun aSectionsPageGoneBackToListsItsQuestionsAgain() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""", laterSections = List(5) { quant.replace("Quant", "Quant ${it + 1}") }.joinToString(","), reasoningCount = 1)
        val pager = findView<ViewPager2>(screen.window.decorView)!!
        assertEquals(listOf("Question 1", "12", "16"), listed(screen, AsmSectionQuestionsFragment::class.java).filter { it in setOf("Question 1", "12", "16") })
        val reasoning = fragments(screen.supportFragmentManager).filterIsInstance<AsmSectionQuestionsFragment>().single()
        val firstView = reasoning.requireView()

        pager.currentItem = pager.adapter!!.itemCount - 1
        shadowOf(Looper.getMainLooper()).idle()
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("the page kept its view", reasoning.view != null && reasoning.view !== firstView)
        assertEquals(listOf("Question 1", "12", "16"), listed(screen, AsmSectionQuestionsFragment::class.java).filter { it in setOf("Question 1", "12", "16") })
    }

    /** With no saved attempt the screen opens the sections summary: each section's answered and unanswered counts, from the saved responses. */
    @Test
    fun withoutASavedStateTheSectionsSummaryShowsEachSectionsCounts() {
        val screen = openTest("""{"q1":{"markedOption":"2","sectionNumber":1},"q2":{"markedOption":"","sectionNumber":1},"q3":{"markedOption":"1","sectionNumber":2}}""", "{}")

        // The summary opens on the attempt's state, a reply of its own.
        idleUntil { fragments(screen.supportFragmentManager).any { it is TestSectionsSummaryDialog && it.view != null } }
        val summary = fragments(screen.supportFragmentManager).filterIsInstance<TestSectionsSummaryDialog>().single()
        idleUntil { allViews(summary.requireView()).filterIsInstance<RecyclerView>().count { (it.adapter?.itemCount ?: 0) > 0 } > 2 }
        val shown = texts(summary.requireView())
        fun counts(section: String) = shown.drop(shown.indexOf(section)).let { listOf(it[it.indexOf("Answered") + 1], it[it.indexOf("Not answered") + 1]) }
        assertEquals(listOf("1", "1"), counts("Reasoning"))
        assertEquals(listOf("1", "2"), counts("Quant"))
        assertTrue(shown.toString(), "Warning: You cannot go back to a section once you submit it." in shown)
    }

    /** A summary row bound again to another section, as a scrolled list reuses it, lists that section's counts. */
    @Test
    fun aSummaryRowBoundToAnotherSectionListsThatSectionsCounts() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = SectionsSummaryViewHolder.create(LayoutInflater.from(host), FrameLayout(host))
        val quant = mutableListOf<Any>(AttemptedSectionData(R.string.answered, "2", true))
        row.bind(AttemptedSectionsSummaryData("Reasoning", mutableListOf<Any>(AttemptedSectionData(R.string.answered, "1", true))))
        row.bind(AttemptedSectionsSummaryData("Quant", quant))

        val counts = findView<RecyclerView>(row.itemView)!!.adapter as AsmItemAdapter
        idleUntil { counts.currentList == quant }
        assertEquals(quant, counts.currentList)
    }

    private fun shown(screen: ASMTestQuestionActivity, type: Class<out Fragment>): Fragment? =
        fragments(screen.supportFragmentManager).firstOrNull { type.isInstance(it) && it.view != null }

    private fun toolbar(screen: ASMTestQuestionActivity) = fragments(screen.supportFragmentManager).filterIsInstance<AsmTestFragment>().single().binding.toolbarLayout

    /** Back on a question page asks before pausing the test. */
    @Test
    fun backOnAQuestionPageAsksToPauseTheTest() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""")

        screen.onBackPressed()

        idleUntil { shown(screen, AsmResumeConfirmDialog::class.java) != null }
        assertTrue(texts(shown(screen, AsmResumeConfirmDialog::class.java)!!.requireView()).contains("Are you sure you want to pause test"))
    }

    /** A test reopened after its time ran out is submitted at once, under the submission animation. */
    @Test
    fun aTestWhoseTimeRanOutIsSubmitted() {
        val screen = openTest("{}", """{"remT":-5,"isActive":true,"currentQuestion":"s~1~q~1"}""")

        idleUntil { shown(screen, ASMTestDrameRoDialogFragment::class.java) != null }
        val posts = requestsUntil(server) { taken -> taken.any { it.method == "POST" } }
        assertEquals("/api/v1/tests/a1", posts.first { it.method == "POST" }.path!!.substringBefore('?'))
    }

    /** The section info icon, tapped through the window, shows the section's instructions. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theSectionInfoIconShowsTheSectionsInstructions() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""")

        tapOn(toolbar(screen).sectionInfoIv)

        idleUntil { shown(screen, SectionInstructionsDialogFragment::class.java) != null }
        val page = findView<WebView>(shown(screen, SectionInstructionsDialogFragment::class.java)!!.requireView())!!
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Read each question carefully"))
    }

    /** A test in two languages offers both from its language icon, tapped through the window. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theLanguageIconOffersTheTestsLanguages() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""", "\"English\",\"Hindi\"")

        tapOn(toolbar(screen).langIv)

        idleUntil { shown(screen, ChooseLanguageSheet::class.java) != null }
        val list = findView<RecyclerView>(shown(screen, ChooseLanguageSheet::class.java)!!.requireView())!!
        assertEquals(listOf("English", "Hindi"), rowTexts(list).filter { it.isNotEmpty() })
    }

    /** The toolbar's navigation icon, tapped through the window, opens the sections drawer: the current section's row expanded, the other's collapsed, each with its title. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theNavigationIconOpensTheSectionsDrawer() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""")

        tapOn(toolbar(screen).navIv)
        val drawer = fragments(screen.supportFragmentManager).filterIsInstance<AsmTestFragment>().single().binding.drawerLayout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll() // no frames are drawn here: the drawer's slide ends on its next scroll step
        idleUntil { drawer.isDrawerOpen(GravityCompat.END) }
        assertTrue("the drawer stays shut", drawer.isDrawerOpen(GravityCompat.END))

        fun rows() = shown(screen, ASMTestQuestionNavigationFragment::class.java)?.let { nav -> allViews(nav.requireView()).filterIsInstance<RecyclerView>().firstOrNull { it.adapter?.itemCount == 2 } }
        idleUntil { rows() != null }
        assertEquals(listOf("Reasoning", "Quant"), rowTexts(rows()!!).filter { it in setOf("Reasoning", "Quant") })
    }

    /** The sections drawer's rows: each section's marked, attempted and unattempted counts, each read with what it counts. */
    @Test
    fun theDrawersRowsNameTheirCounts() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""")

        fun rows() = shown(screen, ASMTestQuestionNavigationFragment::class.java)?.let { nav -> allViews(nav.requireView()).filterIsInstance<RecyclerView>().firstOrNull { it.adapter?.itemCount == 2 } }
        idleUntil { rows() != null }
        assertEquals(listOf("Reasoning", "Marked", "0", "Attempted", "0", "Unattempted", "2", "Quant", "Marked", "0", "Attempted", "0", "Unattempted", "3"), rowTexts(rows()!!))
    }

    /** The toolbar's submit asks to confirm over the section's summary; the dialog's Submit, tapped by its word, submits the test under its animation. */
    @Test
    fun theToolbarsSubmitConfirmedSubmitsTheTest() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""")
        findView<ViewPager2>(screen.window.decorView)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        tap("Submit section")
        idleUntil { shown(screen, AsmTestSubmitDialogFragment::class.java)?.let { dialog -> allViews(dialog.requireView()).filterIsInstance<RecyclerView>().any { (it.adapter?.itemCount ?: 0) > 0 } } == true }
        tap("Submit")

        idleUntil { shown(screen, ASMTestDrameRoDialogFragment::class.java) != null }
        assertTrue(shown(screen, ASMTestDrameRoDialogFragment::class.java) != null)
    }
}
