package com.dornerio.tbapp.revampedTest

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.pass.sheet.PassBottomSheetFragment
import app.question.html.TestAttemptViewModel
import app.testattempt.submit.SubmitConfirmationFragment
import app.testbook.instructions.TestInstructionsFragment
import app.test.instructions.InstructionsDialogFragment
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.Dispatcher
import testattempt.ui.TestAttemptFragment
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
import testjobs.idleUntil
import testjobs.allViews
import testattempt.ui.toolbar
import pause.PauseTestDialogFragment
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import android.widget.TextView
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.ScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.question.html.MaxAttemptableDialog
import com.google.android.material.tabs.TabLayout
import androidx.core.view.GravityCompat
import com.dornerio.tbapp.revampedTest.fragments.test.navFrag.TestAttemptNavigationFragment
import testjobs.texts
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn
import testjobs.shownViewReading
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import reportquestion.ui.ReportQuestionDialogFragment

/**
 * The test attempt screen (TestAttemptActivity), opened as the old test screen hands a test over to
 * it, with the test, its state and the student's stored answers from a local server.
 */
@RunWith(RobolectricTestRunner::class)
class TestAttemptActivityTest {
    private val server = MockWebServer()
    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
    @After fun stop() = server.shutdown()

    /** A three-question test, as its attempt screen loads it. */
    private val questions = """{"success":true,"data":{"_id":"t1","title":"Mock 1","duration":600,"sectionTimeSharedFlag":true,"languages":["English"],"langFilteredSections":[
                {"title":"Maths","qCount":3,"time":600,"SSNo":1,"langFilteredQuestions":[
                {"_id":"q1","type":"mcq","posMarks":1,"negMarks":0.25,"lang":"English","ques":{"value":"Q one","options":[{"value":"a"},{"value":"b"}]}},
                {"_id":"q2","type":"mcq","posMarks":1,"negMarks":0.25,"lang":"English","ques":{"value":"Q two","options":[{"value":"a"},{"value":"b"}]}},
                {"_id":"q3","type":"mcq","posMarks":1,"negMarks":0.25,"lang":"English","ques":{"value":"Q three","options":[{"value":"a"},{"value":"b"}]}}]}]}}"""

    /** The old test screen's hand-over to the attempt screen, for a paper the list may or may not unlock. */
    private fun open(accessible: Boolean, pdfId: String? = null): TestAttemptActivity = Robolectric.buildActivity(TestAttemptActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java)
            .putExtra("test_id", "p1").putExtra("is_test", true).putExtra("is_from_pyp", true)
            .putExtra("is_pyp_test_acessible", accessible).putExtra("test_name", "Paper 2019")
            .putExtra("pdf_id", pdfId).putExtra("is_pdf_available", pdfId != null)).setup().get()

    private fun sheets(fm: FragmentManager): List<Fragment> = fm.fragments.filterIsInstance<PassBottomSheetFragment>()

    /**
     * A previous-year paper (is_from_pyp, is_pyp_test_acessible from the list's can-unlock flag): a
     * locked one shows its instructions, and "Agree and Continue" then shows the pass sheet to a
     * student without a pass, with no attempt state asked for; an open one asks for its state at once.
     */
    @Test
    fun aLockedPaperShowsThePassSheetAndAnOpenOneStarts() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/p1/instructions" to """{"success":true,"data":{"title":"Paper 2019","duration":600,"languages":["English"],
                "sections":[{"title":"GK","qCount":10,"maxM":20}],"instructions":[{"value":"<p>Read carefully</p>"}]}}"""))
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.dispatch(request).also { paths += request.path!!.substringBefore('?') }
        }

        val locked = open(false)
        val instructions = locked.supportFragmentManager.fragments.filterIsInstance<TestInstructionsFragment>().single()
        val agree = instructions.requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.continue_button)
        idleUntil { agree.isEnabled }
        assertTrue("Read carefully" in texts(instructions.requireView()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        agree.performClick()
        idleUntil { sheets(locked.supportFragmentManager).isNotEmpty() }
        assertEquals(1, sheets(locked.supportFragmentManager).size)
        assertTrue(paths.toString(), "/api/v1/tests/p1/instructions" in paths && paths.none { it.endsWith("/state") })
        paths.clear()

        val open = open(true)
        idleUntil { paths.any { it.endsWith("/state") } }
        assertTrue(sheets(open.supportFragmentManager).isEmpty())
        assertTrue(paths.toString(), paths.any { it.endsWith("/tests/p1/state") })
    }

    /**
     * A previous-year paper with a PDF: its instructions show the header's PDF button, and a tap on
     * it opens the paper's PDF.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPapersInstructionsPdfButtonOpensItsPdf() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/p1/instructions" to """{"success":true,"data":{"title":"Paper 2019","duration":600,"languages":["English"],"instructions":[{"value":"Read carefully"}]}}"""))
        val screen = open(false, pdfId = "pdf1")
        idleUntil { shownViewReading("Read carefully") != null }

        tap("View PDF")
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PreviousYearPaperPDFActivity::class.java.name to "pdf1", opened?.component?.className to opened?.getStringExtra("resourceId"))
    }

    /**
     * A test left midway, opened again: the state says it is a refresh, so the attempt screen opens at
     * once in the last language with the server's time left, each question keeps its stored time, and
     * the resume confirmation counts the stored answers (one answered, two not, one marked for review).
     */
    @Test
    fun aTestLeftMidwayResumesWithItsAnswersAndTime() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Mock 1","duration":600}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":true,"finalStuLang":"English","remT":500,"currentQuestion":"s~1~q~2"}}""",
            "/api/v2/tests/t1/responses" to """{"success":true,"data":{"q1":{"markedOption":"2","time":"30"},"q2":{"isBookmarked":true,"time":"12"}}}""",
            "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v2.2/tests/t1" to questions))
        val screen = Robolectric.buildActivity(TestAttemptActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java).putExtra("test_id", "t1").putExtra("is_test", true)).setup().get()

        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun summary() = all(screen.supportFragmentManager).filterIsInstance<SubmitConfirmationFragment>().firstOrNull()?.view?.let { texts(it) }.orEmpty()
        // The state (time left), the answers and the questions are replies of their own: all are waited for.
        idleUntil { "Marked" in summary() && texts(screen.window.decorView).containsAll(listOf("08:20", "00:30", "00:12")) }
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), "08:20" in shown && shown.containsAll(listOf("00:30", "00:12", " - 0.25 ")))
        val counts = summary().let { rows -> listOf("Practice attempted", "Unattempted", "Marked").map { rows[rows.indexOf(it) + 1] } }
        assertEquals(listOf("1", "2", "1"), counts)
    }

    /**
     * A fresh test opened with the network up, as a test series' free test row opens it: its
     * instructions show with no no-network state ("No internet connection", Retry) above them.
     */
    @Test
    fun aFreshTestsInstructionsShowNoNetworkState() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Mock 1","duration":10,"languages":["English"],"instructions":[{"value":"Go"}]}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":false,"remT":600,"currentQuestion":"s~1~q~1"}}"""))
        val screen = Robolectric.buildActivity(TestAttemptActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java).putExtra("test_id", "t1").putExtra("is_test", true)).setup().get()
        fun shown() = screen.supportFragmentManager.fragments.filterIsInstance<TestInstructionsFragment>().firstOrNull()?.view
            ?.let { allViews(it).filter { v -> v is TextView && v.isShown }.map { v -> (v as TextView).text.toString() }.toList() }.orEmpty()
        idleUntil { "Go" in shown() }
        assertTrue(shown().toString(), "Go" in shown() && "No internet connection" !in shown() && "Retry" !in shown())
    }

    /**
     * A fresh attempt whose time runs out: the attempt screen submits the test by itself, with no
     * network dialog; a submit without network still shows it.
     */
    @Test
    fun whenTheTimeRunsOutTheTestIsSubmitted() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Mock 1","duration":600,"languages":["English"],"instructions":[{"value":"Go"}]}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":false,"remT":2,"currentQuestion":"s~1~q~1"}}""",
            "/api/v2/tests/t1/responses" to """{"success":true,"data":{}}""",
            "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v2.2/tests/t1" to questions,
            "/api/v1/tests/t1" to """{"success":true,"data":{"remT":0}}"""))
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.dispatch(request).also { paths += request.method + " " + request.path }
        }
        val screen = Robolectric.buildActivity(TestAttemptActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java).putExtra("test_id", "t1").putExtra("is_test", true)).setup().get()
        var instructions: TestInstructionsFragment? = null
        idleUntil { instructions = screen.supportFragmentManager.fragments.filterIsInstance<TestInstructionsFragment>().firstOrNull(); instructions?.view?.findViewById<View>(com.dornerio.tbapp.test.R.id.continue_button)?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        instructions!!.requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.continue_button).performClick()
        idleUntil { paths.any { "task=submit" in it } }
        assertTrue(paths.toString(), paths.any { it.startsWith("POST /api/v1/tests/t1?") && "task=submit" in it })
        // No network dialog on the way; a submit without network (the drawer's submit) asks for it.
        val attempt = screen.supportFragmentManager.fragments.filterIsInstance<TestAttemptFragment>().single()
        assertTrue(attempt.childFragmentManager.findFragmentByTag("NoInternetAvailableDialogFragment") == null)
        ViewModelProvider(screen).get(TestAttemptViewModel::class.java).onSubmitWithoutNetwork(false)
        idleUntil { attempt.childFragmentManager.findFragmentByTag("NoInternetAvailableDialogFragment") != null }
    }

    /**
     * The question drawer of a running attempt: the toolbar's drawer icon opens it, it lists the
     * questions under its section's row (each count beside what it counts), and tapping question 3
     * moves the attempt to that question. The test has instructions,
     * so the drawer shows its info icon: a tap shows the instructions and asks for no submit summary.
     * Its list view lists the questions' texts.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the section's row reads its counts with their labels
    fun theDrawerJumpsToTheTappedQuestion() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Mock 1","duration":600}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":true,"finalStuLang":"English","remT":500,"currentQuestion":"s~1~q~1"}}""",
            "/api/v2/tests/t1/responses" to """{"success":true,"data":{}}""",
            "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v2.2/tests/t1" to questions.replace("\"duration\":600,", "\"duration\":600,\"instructions\":[{\"value\":\"Read carefully\"}],")))
        val screen = Robolectric.buildActivity(TestAttemptActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java).putExtra("test_id", "t1").putExtra("is_test", true)).setup().get()
        var attempt: TestAttemptFragment? = null
        idleUntil { attempt = screen.supportFragmentManager.fragments.filterIsInstance<TestAttemptFragment>().firstOrNull(); attempt?.binding?.testViewPager?.adapter?.itemCount == 3 }
        val binding = attempt!!.binding
        val drawer = attempt!!.childFragmentManager.fragments.filterIsInstance<TestAttemptNavigationFragment>().single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the icon's double-tap guard
        binding.toolbar.sideNavigationIv.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.analysisDrawer.computeScroll() // no frames are drawn here: the drawer's slide ends on its next scroll step
        // Question 3's cell in the drawer's grid.
        fun cell() = allViews(drawer.requireView()).filterIsInstance<TextView>().firstOrNull { it.id == com.dornerio.tbapp.test.R.id.question_number_tv && it.text == "3" }
        idleUntil { binding.analysisDrawer.isDrawerOpen(GravityCompat.END) && cell() != null }
        assertTrue(binding.analysisDrawer.isDrawerOpen(GravityCompat.END))
        assertEquals(0, binding.testViewPager.currentItem)
        // The section's row above its cells: each count read with what it counts.
        val section = allViews(drawer.requireView()).first { it.id == com.dornerio.tbapp.test.R.id.section_name_tv && it.isShown }.parent as View
        assertEquals(listOf("Maths", "Attempted", "0", "Unattempted", "1", "Unseen", "2", "Marked", "0"), allViews(section)
            .takeWhile { it.id != com.dornerio.tbapp.test.R.id.view_rv }.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }.toList())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cell()!!.performClick()
        // The page shown: its first text is the question's number.
        fun shown() = attempt!!.childFragmentManager.findFragmentByTag("f" + binding.testViewPager.currentItem)?.view?.let { texts(it).first() }
        idleUntil { shown() == "3" }
        assertEquals(2, binding.testViewPager.currentItem)
        assertEquals("3", shown())
        // The info icon: the instructions show, and the resume summary's details are not asked again.
        val vm = ViewModelProvider(screen).get(TestAttemptViewModel::class.java)
        idleUntil { vm.getConfirmationLiveData().value is RequestResult.Success }
        val summary = vm.getConfirmationLiveData().value
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        allViews(drawer.requireView()).single { it.id == com.dornerio.tbapp.test.R.id.info_iv && it.visibility == View.VISIBLE }.performClick()
        fun dialog() = attempt!!.childFragmentManager.fragments.filterIsInstance<InstructionsDialogFragment>().firstOrNull()?.view
        idleUntil { dialog()?.let { "Read carefully" in texts(it) } == true }
        assertTrue("no instructions shown", dialog()?.let { "Read carefully" in texts(it) } == true)
        assertTrue(summary === vm.getConfirmationLiveData().value)
        // The drawer's list view: a row per question, with its text.
        allViews(drawer.requireView()).filterIsInstance<TabLayout>().first().getTabAt(1)!!.select()
        idleUntil { "Q three" in texts(drawer.requireView()) }
        assertTrue(texts(drawer.requireView()).containsAll(listOf("Q one", "Q two", "Q three")))
    }

    /**
     * A bought course's quiz, opened as its module row opens it (is_quiz): the quiz overview shows the
     * quiz's name and question count, starts the quiz by itself after its countdown, and the quiz's
     * first question shows.
     */
    @Test
    fun aQuizOpensOnItsOverviewAndStartsWithItsFirstQuestion() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/qz1/instructions" to """{"success":true,"data":{"title":"Percentages Quiz","duration":300,"languages":["English"],"sections":[{"title":"Quant","qCount":3,"maxM":5}]}}""",
            "/api/v2/tests/qz1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":false,"remT":300,"currentQuestion":"s~1~q~1"}}""",
            "/api/v2/tests/qz1/responses" to """{"success":true,"data":{}}""",
            "/api/v1/saved-question/test/qz1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v2.2/tests/qz1" to questions.replace("\"t1\"", "\"qz1\"")))
        // The quiz's start (its state asked with asmInfo) is answered only once the overview has been seen:
        // the countdown may run out before the looper shows the overview to the test.
        val overviewSeen = java.util.concurrent.CountDownLatch(1)
        val answers = server.dispatcher
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = answers.dispatch(request.also {
                if ("/state?asmInfo=true" in it.path!!) overviewSeen.await(10, java.util.concurrent.TimeUnit.SECONDS) })
        }
        val screen = Robolectric.buildActivity(TestAttemptActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java).putExtra("test_id", "qz1").putExtra("is_quiz", true)
                .putExtra("parent_type", "class").putExtra("parent_id", "c1").putExtra("from", "Quiz Analysis")).setup().get()
        idleUntil { "Percentages Quiz" in texts(screen.window.decorView) }
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).containsAll(listOf("3", "5")))
        overviewSeen.countDown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the overview's start countdown
        // The question itself is shown in its page's web view.
        fun shownQuestions() = allViews(screen.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.toList()
        idleUntil { shownQuestions().any { "Q one" in it } }
        assertTrue(shownQuestions().toString(), shownQuestions().any { "Q one" in it })
    }

    /** A test left midway at [question], reopened and resumed from its resume confirmation; the attempt's syncs are recorded. */
    private fun resumed(question: String, test: String = questions): Pair<TestAttemptActivity, TestAttemptFragment> {
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Mock 1","duration":600}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":true,"finalStuLang":"English","remT":500,"currentQuestion":"$question"}}""",
            "/api/v2/tests/t1/responses" to """{"success":true,"data":{"q1":{"markedOption":"2","time":"30"},"q2":{"isBookmarked":true,"time":"12"}}}""",
            "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v2.2/tests/t1" to test,
            "/api/v1/tests/t1" to """{"success":true,"data":{"remT":480}}""",
            "/api/v2/questions/report" to """{"success":true}"""))
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.dispatch(request).also { paths += request.method + " " + request.path }
        }
        val screen = Robolectric.buildActivity(TestAttemptActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java).putExtra("test_id", "t1").putExtra("is_test", true)).setup().get()
        idleUntil { confirmation(screen)?.view?.let { "Resume Test" in texts(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        confirmation(screen)!!.requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.proceed_mb).performClick()
        idleUntil { confirmation(screen) == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<TestAttemptFragment>().single()
    }

    private fun confirmation(screen: TestAttemptActivity): SubmitConfirmationFragment? {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(screen.supportFragmentManager).filterIsInstance<SubmitConfirmationFragment>().firstOrNull()
    }

    /**
     * A test that offers the calculator (showCalculator): the toolbar's calculator icon, tapped
     * through the window, shows the calculator panel with its scientific page.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theCalculatorIconShowsTheCalculator() {
        val (_, attempt) = resumed("s~1~q~1", questions.replace("\"duration\":600,", "\"duration\":600,\"showCalculator\":true,"))
        idleUntil { attempt.binding.toolbar.calculatorIcon.visibility == View.VISIBLE }
        tapOn(attempt.binding.toolbar.calculatorIcon)
        val panel = attempt.binding.calculatorView
        idleUntil { panel.visibility == View.VISIBLE }
        val page = shadowOf(panel.findViewById<WebView>(com.dornerio.tbapp.base_question.R.id.calculator_webview)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<title>Scientific calculator</title>"))
    }

    /**
     * Pausing: the toolbar's pause icon asks whether to pause the test; yes syncs the current
     * answer (task=sync) and, once the server has it, closes the attempt screen.
     */
    @Test
    fun pausingATestSyncsItAndClosesTheScreen() {
        val (screen, attempt) = resumed("s~1~q~1")
        attempt.binding.toolbar.pauseIv.performClick()
        fun pause() = attempt.childFragmentManager.fragments.filterIsInstance<PauseTestDialogFragment>().firstOrNull()?.view
        idleUntil { pause() != null }
        assertTrue(texts(pause()!!).toString(), "Are you sure you want to pause the test?" in texts(pause()!!))
        paths.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pause()!!.findViewById<View>(com.dornerio.tbapp.test.R.id.proceed_mb).performClick()
        idleUntil { screen.isFinishing }
        assertTrue("the screen stays open", screen.isFinishing)
        assertTrue(paths.toString(), paths.any { it.startsWith("POST /api/v1/tests/t1?") && "task=sync" in it })
    }

    /**
     * Reporting a question: its report icon, tapped through the window, opens the report sheet; an
     * issue picked there and send tapped post the report for the question.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aQuestionReportedFromItsIconIsSent() {
        val (screen, attempt) = resumed("s~1~q~1")
        fun page() = attempt.childFragmentManager.findFragmentByTag("f" + attempt.binding.testViewPager.currentItem)?.view
        idleUntil { page()?.findViewById<View>(com.dornerio.tbapp.test.R.id.report_iv)?.isShown == true }
        tapOn(page()!!.findViewById(com.dornerio.tbapp.test.R.id.report_iv))
        fun sheet() = screen.supportFragmentManager.fragments.filterIsInstance<ReportQuestionDialogFragment>().firstOrNull()?.view
        idleUntil { sheet()?.let { "Wrong Question" in texts(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap("Wrong Question")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The sheet stands taller than the window: the user drags it up and scrolls down to its send icon.
        val content = sheet() as ScrollView
        BottomSheetBehavior.from(content.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        content.scrollTo(0, content.getChildAt(0).height)
        shadowOf(Looper.getMainLooper()).idle()
        paths.clear()
        tapOn(content.findViewById(com.dornerio.tbapp.test.R.id.send_iv))
        idleUntil { paths.any { it.startsWith("POST /api/v2/questions/report") } }
        assertTrue(paths.toString(), paths.any { it.startsWith("POST /api/v2/questions/report") })
    }

    /**
     * Submitting a resumed test from its last question: "Save & Submit" opens the submit
     * confirmation with the attempt's counts (one answered, two not, one marked); yes submits the
     * test and opens its analysis.
     */
    @Test
    fun theLastQuestionsSubmitShowsTheCountsAndOpensTheAnalysis() {
        val (screen, attempt) = resumed("s~1~q~3")
        idleUntil { attempt.binding.saveNextButton.text == "Save & Submit" }
        attempt.binding.saveNextButton.performClick()
        fun shown() = confirmation(screen)?.view?.let { texts(it) }.orEmpty()
        idleUntil { "Submit test" in shown() && "Marked" in shown() }
        val counts = shown().let { rows -> listOf("Practice attempted", "Unattempted", "Marked").map { rows[rows.indexOf(it) + 1] } }
        assertEquals(listOf("1", "2", "1"), counts)
        paths.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmation(screen)!!.requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.proceed_mb).performClick()
        idleUntil { screen.isFinishing }
        assertTrue(paths.toString(), paths.any { it.startsWith("POST /api/v1/tests/t1?") && "task=submit" in it })
        val analysis = shadowOf(screen).nextStartedActivity
        assertEquals(TestAnalysis2Activity::class.java.name to "t1", analysis.component?.className to analysis.getStringExtra("key_test_id"))
    }

    /**
     * The submit animation shown with a confirmed submit waits for the server to take the submit
     * (the synced task "submit"); once its animation is over it marks the test as submitted.
     */
    @Test
    fun theSubmitAnimationMarksTheTestSubmittedOnceTheServerHasIt() {
        val (screen, attempt) = resumed("s~1~q~3")
        idleUntil { attempt.binding.saveNextButton.text == "Save & Submit" }
        attempt.binding.saveNextButton.performClick()
        idleUntil { confirmation(screen)?.view?.let { "Submit test" in texts(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmation(screen)!!.requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.proceed_mb).performClick()
        idleUntil { screen.isFinishing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the animation's 2.5 s
        assertEquals(true, ViewModelProvider(screen).get(TestAttemptViewModel::class.java).getSubmitLiveData().value)
    }

    /**
     * A section that takes at most one answer, with its one answer given: choosing an option of
     * another of its questions shows the limit dialog instead of marking it; resuming closes it.
     */
    @Test
    fun aSectionsAttemptLimitStopsAnotherAnswer() {
        val (_, attempt) = resumed("s~1~q~2", questions.replace("\"duration\":600,", "\"duration\":600,\"optionalQuesPresent\":true,")
            .replace("\"SSNo\":1,", "\"SSNo\":1,\"hasOptionalQuestions\":true,\"maxAttemptableCount\":1,"))
        fun page() = attempt.childFragmentManager.findFragmentByTag("f" + attempt.binding.testViewPager.currentItem)?.view
        idleUntil { page()?.let { allViews(it).filterIsInstance<RadioButton>().count() } == 2 }
        allViews(page()!!).filterIsInstance<RadioButton>().first().performClick()
        fun limit() = attempt.childFragmentManager.fragments.filterIsInstance<MaxAttemptableDialog>().firstOrNull()?.view
        idleUntil { limit() != null }
        // Its resume button closes it.
        limit()!!.findViewById<View>(com.dornerio.tbapp.test.R.id.resume_btn).performClick()
        idleUntil { limit() == null }
        assertTrue("the limit stays open", limit() == null)
    }
}
