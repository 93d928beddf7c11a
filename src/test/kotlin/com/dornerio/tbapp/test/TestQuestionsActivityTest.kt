/*
 * Runs TestQuestionsActivity under Robolectric, with its test served by a local MockWebServer,
 * through open() and the extras a bought course's test row gives. Remote config picks the
 * interface. With the bundled defaults the screen finishes and starts TestAttemptActivity. With
 * should_show_old_test_interface set, it shows the instructions fragment, then question pages in
 * WebViews after Continue. Tests act on a page through the QuestionPageJsBridge registered as its
 * Android interface, then read the side pane, the dialogs and the requests sent. Config defaults
 * are restored after each test, and the last controller is kept for recreation.
 */
package com.dornerio.tbapp.test

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ExpandableListView
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import app.testbook.instructions.TestInstructionsFragment
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import org.robolectric.shadows.ShadowDialog
import testjobs.requestsUntil
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import app.test.attemptdialog.AttemptExceededDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tapOn
import testjobs.texts

/** The test screen (TestQuestionsActivity) as a bought course section's test row opens it, with the test from a local server. */
@RunWith(RobolectricTestRunner::class)
class TestQuestionsActivityTest {
    private val server = MockWebServer()
    /**
     * A getter, so each use asks RemoteConfigManager.getInstance() again.
     */
    private val config get() = RemoteConfigManager.getInstance().remoteConfig
    @After fun stop() {
        server.shutdown()
        // Tests put should_show_old_test_interface into the defaults; restoring the bundled
        // defaults XML keeps that out of the next test.
        config.setDefaultsAsync(com.dornerio.tbapp.analytics.R.xml.remote_config_defaults)
    }

    /**
     * Overwritten by each open(), so it holds the last screen opened; the limit test recreates
     * that one.
     */
    private var opened: ActivityController<TestQuestionsActivity>? = null

    /**
     * Each call builds a new screen from the same extras: test t1 of course c1, section sec2,
     * premium and not a demo. setup() takes it up to resumed.
     */
    private fun open() = Robolectric.buildActivity(TestQuestionsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), TestQuestionsActivity::class.java)
            .putExtra("test_id", "t1").putExtra("test_activity_exam", "c1").putExtra("from", "Live Courses Notes")
            .putExtra("course_name", "Algebra course").putExtra("course_id", "c1").putExtra("should_show_next_activity", true)
            .putExtra("section_id", "sec2").putExtra("section_name", "Algebra").putExtra("is_from_premium_course", true)
            .putExtra("is_demo", false).putExtra("instance_from", "from_module_list")).setup().also { opened = it }.get()

    /**
     * With the bundled remote defaults the screen hands the test to the attempt screen. With the old
     * interface switched on it shows the test's instructions, then after "Agree and Continue" the
     * first question with its options in its page; an answer marked on the page is counted in the
     * side pane's section row (one answered, one not seen). Submitting it from the confirmation dialog
     * sends that answer and opens the test's analysis.
     */
    @Test
    fun aCourseTestShowsItsQuestionsAndIsSubmitted() {
        // Two questions in one section, each with two options. The state reply says the test is
        // active with 600 seconds left; the other endpoints answer empty data.
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Algebra mock test","duration":600,"languages":["English"],
                "sections":[{"title":"Maths","qCount":2,"maxM":2}],"instructions":[{"value":"Read carefully"}]}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":false,"remT":600}}""",
            "/api/v1/tests/t1" to """{"success":true,"data":{}}""",
            "/api/v2/tests/t1/responses" to """{"success":true,"data":{}}""",
            "/api/v2/tests/t1" to """{"success":true,"data":{"_id":"t1","title":"Algebra mock test","duration":600,"languages":["English"],"optionalQuesPresent":false,
                "sections":[{"title":"Maths","qCount":2,"time":600,"questions":[
                {"_id":"q1","type":"mcq","posMarks":1,"negMarks":0.25,"en":{"value":"Which is a prime number?","options":"A~!!~2~!!~B~!!~4"}},
                {"_id":"q2","type":"mcq","posMarks":1,"negMarks":0.25,"en":{"value":"Which is even?","options":"A~!!~3~!!~B~!!~6"}}]}]}}"""))

        val handing = open()
        // With the bundled defaults the hand-off happens during setup(), so the attempt screen's
        // intent is already recorded.
        val attempt = shadowOf(handing).nextStartedActivity
        assertTrue(handing.isFinishing)
        assertEquals(TestAttemptActivity::class.java.name, attempt.component?.className)
        assertEquals(listOf("t1", "c1", "Algebra course"), listOf("test_id", "course_id", "course_name").map { attempt.getStringExtra(it) })
        assertTrue(attempt.getBooleanExtra("is_test", false) && attempt.getBooleanExtra("is_from_premium_course", false))

        // Only the defaults change; the next open() is expected to read the flag.
        config.setDefaultsAsync(mapOf<String, Any>("should_show_old_test_interface" to true))
        val screen = open()
        idleUntil { "Read carefully" in texts(screen.window.decorView) }
        assertTrue("Algebra mock test" in texts(screen.window.decorView))
        // single() fails the test if there is no TestInstructionsFragment or more than one.
        val agree = screen.supportFragmentManager.fragments.filterIsInstance<TestInstructionsFragment>().single()
            .requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.continue_button)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        agree.performClick()
        // Only WebViews whose last loaded HTML has a question element count as pages; any other
        // WebView is left out.
        fun pages() = allViews(screen.window.decorView).filterIsInstance<WebView>().filter { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("class=\"question\"") == true }.toList()
        idleUntil { pages().any { "Which is a prime number?" in shadowOf(it).lastLoadDataWithBaseURL.data } }
        // The page for q1 is picked by its text, not by position among the pages.
        val first = pages().first { "Which is a prime number?" in shadowOf(it).lastLoadDataWithBaseURL.data }
        assertTrue(shadowOf(first).lastLoadDataWithBaseURL.data.let { "id = \"id_A\"" in it && ">4</div>" in it })

        (shadowOf(first).getJavascriptInterface("Android") as QuestionPageJsBridge).onAnswered(0, "A", null)
        val list = screen.findViewById<ExpandableListView>(com.dornerio.tbapp.R.id.test_questions_expandable_list)
        val row = list.expandableListAdapter.getGroupView(1, true, null, list)
        fun count(id: Int) = row.findViewById<TextView>(id).text.toString()
        // Side-pane counts are padded to two digits. After q1 is answered, the section row shows
        // one answered and one unseen (q2), under the test's title.
        assertEquals(listOf("Algebra mock test", "01", "01"), listOf(count(com.dornerio.tbapp.R.id.test_section_title),
            count(com.dornerio.tbapp.R.id.test_questions_answered_count), count(com.dornerio.tbapp.R.id.test_questions_unseen_count)))

        tapOn(screen.findViewById<View>(com.dornerio.tbapp.R.id.action_submit)) // the toolbar's Submit item
        val dialog = ShadowDialog.getLatestDialog()
        // The confirmation dialog shows the same counts unpadded, with q2 counted as skipped.
        assertEquals(listOf("1", "1"), listOf(com.dornerio.tbapp.R.id.test_submit_answered_count, com.dornerio.tbapp.R.id.test_submit_skipped_count)
            .map { dialog.findViewById<TextView>(it).text.toString() })
        // The student taps the dialog's "Submit".
        val word = dialog.findViewById<TextView>(com.dornerio.tbapp.R.id.test_submit_button_text)
        // The text is checked first, so the tap is known to hit Submit.
        assertEquals("Submit", word.text.toString())
        tapOn(word)
        // Gathers recorded requests until one has task=submit, and checks the last such request.
        val submit = requestsUntil(server) { it.any { r -> r.requestUrl!!.queryParameter("task") == "submit" } }.last { it.requestUrl!!.queryParameter("task") == "submit" }
        // A substring check, so it relies on isBookmarked coming right before markedOption in q1's
        // entry, which holds the A answered on the page.
        assertTrue(submit.body.readUtf8().contains("\"q1\":{\"isBookmarked\":false,\"markedOption\":\"A\""))
        idleUntil { screen.isFinishing }
        val analysis = shadowOf(screen).nextStartedActivity
        // Class name and test id are compared as one pair.
        assertEquals(TestAnalysis2Activity::class.java.name to "t1", analysis.component?.className to analysis.getStringExtra("key_test_id"))
    }

    /**
     * A section that takes at most one answer, in the old interface: once one is answered, the page's
     * refusal of another shows the section's limit, which a rotation keeps on the screen.
     */
    @Test
    fun aSectionsAttemptLimitIsShownWhenAnotherAnswerIsRefused() {
        // Same replies as the first test, except the section allows at most one attempted question
        // (maxAttemptableCount 1) and optional questions are flagged.
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Algebra mock test","duration":600,"languages":["English"],
                "sections":[{"title":"Maths","qCount":2,"maxM":2}],"instructions":[{"value":"Read carefully"}]}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":false,"remT":600}}""",
            "/api/v1/tests/t1" to """{"success":true,"data":{}}""",
            "/api/v2/tests/t1/responses" to """{"success":true,"data":{}}""",
            "/api/v2/tests/t1" to """{"success":true,"data":{"_id":"t1","title":"Algebra mock test","duration":600,"languages":["English"],"optionalQuesPresent":true,
                "sections":[{"title":"Maths","qCount":2,"time":600,"hasOptionalQuestions":true,"maxAttemptableCount":1,"questions":[
                {"_id":"q1","type":"mcq","posMarks":1,"negMarks":0.25,"en":{"value":"Which is a prime number?","options":"A~!!~2~!!~B~!!~4"}},
                {"_id":"q2","type":"mcq","posMarks":1,"negMarks":0.25,"en":{"value":"Which is even?","options":"A~!!~3~!!~B~!!~6"}}]}]}}"""))
        config.setDefaultsAsync(mapOf<String, Any>("should_show_old_test_interface" to true))
        val screen = open()
        idleUntil { "Read carefully" in texts(screen.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        screen.supportFragmentManager.fragments.filterIsInstance<TestInstructionsFragment>().single()
            .requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.continue_button).performClick()
        fun pages() = allViews(screen.window.decorView).filterIsInstance<WebView>().filter { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("class=\"question\"") == true }.toList()
        idleUntil { pages().any { "Which is a prime number?" in shadowOf(it).lastLoadDataWithBaseURL.data } }
        // The bridge is taken from the WebView's Android interface, so the test calls it as the
        // page's script would.
        val page = shadowOf(pages().first()).getJavascriptInterface("Android") as QuestionPageJsBridge
        page.onAnswered(0, "A", null)
        // With one answer given, the limit of 1 is reached, so marking question index 1 is
        // refused.
        assertTrue(!page.shouldMarkOption(1))

        page.showDialogPopup(1)
        // The dialog's view is null until it is shown, which the waits below rely on.
        fun limit() = screen.supportFragmentManager.fragments.filterIsInstance<AttemptExceededDialog>().firstOrNull()?.view
        idleUntil { limit() != null }
        assertTrue(texts(limit()!!).toString(), "You can not attempt more than 1 questions in this section." in texts(limit()!!))

        // Turning the phone recreates the screen with the limit still shown; its Resume closes it.
        val turned = opened!!.recreate().get()
        fun shownAgain() = turned.supportFragmentManager.fragments.filterIsInstance<AttemptExceededDialog>().firstOrNull()?.view
        idleUntil { shownAgain() != null }
        assertTrue("You can not attempt more than 1 questions in this section." in texts(shownAgain()!!))
        // Resume dismisses the dialog, after which no AttemptExceededDialog view remains.
        shownAgain()!!.findViewById<View>(com.dornerio.tbapp.test.R.id.resume_btn).performClick()
        idleUntil { shownAgain() == null }
        assertEquals(null, shownAgain())
    }

    /**
     * A question whose text has a rupee sign, served as UTF-8 (as the reply says): the page shows the
     * sign as it was sent.
     */
    @Test
    fun aQuestionServedAsUtf8KeepsItsRupeeSign() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/t1/instructions" to """{"success":true,"data":{"title":"Algebra mock test","duration":600,"languages":["English"],
                "sections":[{"title":"Maths","qCount":1,"maxM":1}],"instructions":[{"value":"Read carefully"}]}}""",
            "/api/v2/tests/t1/state" to """{"success":true,"data":{"isActive":true,"isRefresh":false,"remT":600}}""",
            "/api/v1/tests/t1" to """{"success":true,"data":{}}""",
            "/api/v2/tests/t1/responses" to """{"success":true,"data":{}}""",
            "/api/v2/tests/t1" to """{"success":true,"data":{"_id":"t1","title":"Algebra mock test","duration":600,"languages":["English"],"optionalQuesPresent":false,
                "sections":[{"title":"Maths","qCount":1,"time":600,"questions":[
                {"_id":"q1","type":"mcq","posMarks":1,"negMarks":0.25,"en":{"value":"What is 10% of ₹500?","options":"A~!!~₹50~!!~B~!!~₹5"}}]}]}}"""))
        // The dispatcher startLocalServer installed is kept, so the wrapper below still serves the
        // same mapped replies.
        val plain = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            // Every reply is marked as UTF-8 in its Content-Type.
            override fun dispatch(request: RecordedRequest) = plain.dispatch(request).setHeader("Content-Type", "application/json; charset=utf-8")
        }
        config.setDefaultsAsync(mapOf<String, Any>("should_show_old_test_interface" to true))
        val screen = open()
        idleUntil { "Read carefully" in texts(screen.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        screen.supportFragmentManager.fragments.filterIsInstance<TestInstructionsFragment>().single()
            .requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.continue_button).performClick()
        fun pages() = allViews(screen.window.decorView).filterIsInstance<WebView>().filter { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("class=\"question\"") == true }.toList()
        // The wait matches text before the sign, so a mangled sign still ends the wait and the
        // assertion below reports it.
        idleUntil { pages().any { "What is 10% of" in shadowOf(it).lastLoadDataWithBaseURL.data } }
        assertTrue(pages().any { "What is 10% of ₹500?" in shadowOf(it).lastLoadDataWithBaseURL.data })
    }
}
