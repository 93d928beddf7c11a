/*
 * Opens a finished test's analysis screen against a local server that answers every call made for
 * test t1. It then turns to the solutions tab and exercises the question list, the type chips, the
 * bookmark icon and the drawer. The helpers response and result build the JSON for one question
 * and for a whole result, so the server can serve all three questions or only the incorrect one.
 * openSolutions returns the screen together with a lookup that finds the solutions fragment again
 * on each call, because the fragment and its view appear only after the pager builds that page.
 * Started activities are read from the screen's shadow.
 */
package app.solutions

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testanalysis.TestAnalysisSolutionsFragment
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.drawer.TestSolutionNavDrawerFragment
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.google.gson.JsonParser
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
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn
import testjobs.texts
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.core.view.children
import java.time.Duration

/**
 * The solutions tab of a finished test's analysis lists the test's questions under their section,
 * with the question-type chips (all, correct, incorrect, unattempted) above them; a tapped chip
 * asks the server for that type only, and a tapped question opens on its own page.
 */
@RunWith(RobolectricTestRunner::class)
class TestSolutionFragmentTest {
    /**
     * Each test gets a new server through a new test instance, and stop shuts it down.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one question's JSON: id, number and text as given, A marked by the student while B is
     * correct, and a status of Correct, Incorrect or Unattempted. personality sets isPersonality.
     */
    private fun response(id: String, no: String, text: String, status: String, personality: Boolean = false) = """{"quesNum":"$no",
        "question":{"_id":"$id","type":"mcq","isPersonality":$personality,"ques":{"value":"$text","options":[]}},
        "answer":{"correctOption":"B","sol":{"value":"Add them."},"stats":{"averageTime":20,"bestTime":5,"totalStudents":10,"attempts":{"correct":6}},
          "studentResponse":{"time":12,"markedOption":"A"},"studentResStatus":"$status"}}"""

    /**
     * Puts the given responses into one Maths section. The totals (three questions, two attempted)
     * and the one-each filters stay fixed whatever is passed, so a filtered answer still reports
     * the full counts.
     */
    private fun result(vararg responses: String) = """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"title":"Mock One",
        "totalQuestions":3,"totalAttemptedQues":2,"analysis":{"marks":0.75,"accuracy":0.5,"percentile":50,"rank":3},"languages":["English"],"subjectFilters":["Maths"],
        "filters":[{"Correct":"1"},{"Incorrect":"1"},{"Unattempted":"1"}],"containsSections":true,
        "sections":[{"title":"Maths","SSNo":1,"responses":[${responses.joinToString(",")}]}]}}"""

    private val q1 = response("q1", "1", "What is 2+2?", "Correct")
    private val q2 = response("q2", "2", "What is 1+2?", "Incorrect")
    /**
     * q3 is both unattempted and a personality question, which the colour check in the first test
     * relies on.
     */
    private val q3 = response("q3", "3", "What is 3+3?", "Unattempted", personality = true)

    /** Opens test t1's analysis as a test list's link does and turns to its solutions tab. */
    private fun openSolutions(): Pair<TestAnalysis2Activity, () -> TestSolutionFragment?> {
        // An ordered map in which the filtered result path comes before the plain result path it
        // starts with. It also answers the analysis, saved questions (none saved), feedback,
        // recommendations and merit list.
        startLocalServer(server, linkedMapOf(
            "/api/v1/tests/t1/student-test-result?filter=Incorrect" to result(q2),
            "/api/v1/tests/t1/student-test-result" to result(q1, q2, q3),
            "/api/v2/tests/t1/analysis" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"testDetails":{"hasPersonalitySection":false},
                "analysis":{"maxMarks":3,"avgMarks":1,"totalStudents":12,"rankMarksData":[{"marks":3,"rank":1}]}}}""",
            "/api/v1/saved-question/test/t1" to """{"success":true,"data":{"qids":[]}}""",
            "/api/v1/saved-question" to """{"success":true}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/tests/t1/recommend" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"items":{}}}""",
            "/api/v2/tests/t1/meritlist" to """{"success":true,"curTime":"","message":"","data":[]}"""))
        // launch starts the screen from a plain host activity. The intent it started is taken from
        // the host's shadow, so the analysis screen is built with the extras launch put in.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TestAnalysis2Activity.launch(host, "t1")
        val screen = Robolectric.buildActivity(TestAnalysis2Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The first TestAnalysisSolutionsFragment holds the pager whose page 1 is the solutions.
        val tabs = screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysisSolutionsFragment>().first()
        tabs.binding.viewPager.currentItem = 1
        // Returned as a function, so each call looks the fragment up again. It gives null until
        // the fragment exists and has a view.
        return screen to { screen.supportFragmentManager.fragments.filterIsInstance<TestSolutionFragment>().firstOrNull()?.takeIf { it.view != null } }
    }

    @Test
    fun theSolutionsListTheQuestionsAndATappedOneOpensOnItsPage() {
        val (screen, solutions) = openSolutions()
        // Waits for four rows; the texts below show they are the section's heading row and one row
        // per question.
        idleUntil { solutions()?.binding?.recyclerView?.childCount == 4 }
        val list = solutions()!!.binding.recyclerView
        // Texts containing "got it right" are dropped, so only the heading, question numbers and
        // question texts are compared.
        assertEquals(listOf("Maths", "3 Test analysis questions", "1", "What is 2+2?", "2", "What is 1+2?", "3", "What is 3+3?"),
            rowTexts(list).filter { !it.contains("got it right") })
        // The chip counts follow the result's fixed totals: 3 in all and one of each type.
        assertEquals(listOf("Test all ques (3)", "Correct (1)", "Incorrect (1)", "Unattempted (1)"), rowTexts(solutions()!!.binding.secondRecyclerView))
        // The third is a personality question: its number takes the personality style (white on its own circle), not the unattempted one.
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val third = rows.createViewHolder(list, rows.getItemViewType(3)).also { rows.bindViewHolder(it, 3) }.itemView
        assertEquals(screen.getColor(com.dornerio.tbapp.resource_module.R.color.white),
            allViews(third).filterIsInstance<TextView>().first { it.text.toString() == "3" }.currentTextColor)

        // Tapping the second question's text starts the reattempt screen. It carries the test id,
        // the title from the result and the tapped question's id.
        tap("What is 1+2?", list)
        val question = shadowOf(screen).nextStartedActivity
        assertEquals(QuestionsReattemptActivity::class.java.name, question.component?.className)
        assertEquals(listOf("t1", "Mock One", "q2"), listOf("key_test_id", "key_test_name", "ques_id").map { question.getStringExtra(it) })
    }

    @Test
    fun theIncorrectChipListsOnlyTheIncorrectQuestions() {
        val (_, solutions) = openSolutions()
        // Waits for all four chips before one is tapped.
        idleUntil { solutions()?.binding?.secondRecyclerView?.childCount == 4 }

        tap("Incorrect (1)", solutions()!!.binding.secondRecyclerView)
        // The filtered request carries more parameters after the filter, hence the & at the end of
        // the expected prefix.
        val asked = requestsUntil(server) { seen -> seen.any { it.path!!.startsWith("/api/v1/tests/t1/student-test-result?filter=Incorrect&") } }
        // Two rows are expected: the heading and the one incorrect question.
        idleUntil { solutions()!!.binding.recyclerView.childCount == 2 }
        // The heading's count follows the filtered list, so it now reads 1.
        assertEquals(listOf("Maths", "1 Test analysis questions", "2", "What is 1+2?"), rowTexts(solutions()!!.binding.recyclerView).filter { !it.contains("got it right") })
        // Exactly one filtered request must be among those recorded.
        assertEquals(1, asked.count { it.path!!.contains("filter=Incorrect") })
    }

    /**
     * On a phone's screen, a question's bookmark icon is a finger's size, and tapped it saves the question: the server gets
     * it, and the icon turns to the saved one.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aQuestionsBookmarkIconTappedSavesTheQuestion() {
        val (screen, solutions) = openSolutions()
        idleUntil { solutions()?.binding?.recyclerView?.childCount == 4 }
        // The row whose texts include q1's question.
        val row = solutions()!!.binding.recyclerView.children.first { "What is 2+2?" in texts(it) }
        val bookmark = row.findViewById<ImageView>(com.dornerio.tbapp.test.R.id.bookmark_iv)
        // It starts with the unsaved icon, because the saved-question answer lists no ids.
        assertEquals(com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmark, shadowOf(bookmark.drawable).createdFromResId)
        // 48 dp in pixels: at a density of 2.0 this is 96 px.
        val finger = (48 * screen.resources.displayMetrics.density).toInt()
        assertTrue("the bookmark icon is ${bookmark.width}x${bookmark.height} px, a finger $finger", bookmark.width >= finger && bookmark.height >= finger)

        tapOn(bookmark)
        // The saved-question list path for t1 starts with the same prefix, so the method is
        // checked as well, to tell a save apart from that call.
        fun isSave(request: RecordedRequest) = request.method == "POST" && request.path!!.startsWith("/api/v1/saved-question")
        val asked = requestsUntil(server) { seen -> seen.any(::isSave) }
        // Fails with every recorded method and path when no save request was made.
        val saved = asked.firstOrNull(::isSave)
            ?: error("the tap saved nothing: ${asked.map { "${it.method} ${it.path}" }}")
        // The body is a JSON array, and its first object's qid must be q1.
        assertEquals("q1", JsonParser.parseString(saved.body.readUtf8()).asJsonArray[0].asJsonObject["qid"].asString)
        // Waits for the icon to be replaced by the saved drawable.
        idleUntil { shadowOf(bookmark.drawable).createdFromResId == com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked }
        assertEquals(com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked, shadowOf(bookmark.drawable).createdFromResId)
    }

    /**
     * The solutions' drawer lists the test's sections (title, then saved, correct, incorrect and
     * unattempted counts); a tapped section lists its questions by number and text, and a tapped
     * question opens on its page.
     */
    @Test
    fun theDrawerListsTheQuestionsAndATappedOneOpensOnItsPage() {
        val (screen, _) = openSolutions()
        val tabs = screen.supportFragmentManager.fragments.filterIsInstance<TestAnalysisSolutionsFragment>().first()
        // The drawer is a child fragment of the solutions tabs. This gives null until that
        // fragment and its binding exist.
        fun drawer() = tabs.childFragmentManager.fragments.filterIsInstance<TestSolutionNavDrawerFragment>().firstOrNull()?.binding?.recyclerView
        // Before a section is opened, the drawer holds a single row: the Maths section.
        idleUntil { drawer()?.childCount == 1 }
        tapOn(tabs.binding.toolbar.menuButton) // the toolbar's menu icon opens the drawer
        // Moves the paused main looper's clock on by a second, so the drawer's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tabs.binding.drawerLayout.computeScroll() // no frames are drawn here: the drawer's slide ends on its next scroll step
        idleUntil { tabs.binding.drawerLayout.isDrawerOpen(GravityCompat.END) }
        tap("Maths", drawer()!!) // the section opens
        // Four rows once the section opens: the section and its three questions.
        idleUntil { drawer()!!.childCount == 4 }
        // The section's counts are 0 saved and then one correct, one incorrect and one
        // unattempted. The fifth text, 1, is the first question's number. Empty texts are dropped
        // before comparing.
        assertEquals(listOf("Maths", "0", "1", "1", "1", "1", "What is 2+2?", "2", "What is 1+2?", "3", "What is 3+3?"),
            rowTexts(drawer()!!).filter { it.isNotEmpty() })

        tap("What is 1+2?", drawer()!!)
        val question = shadowOf(screen).nextStartedActivity
        assertEquals(QuestionsReattemptActivity::class.java.name, question.component?.className)
        // A drawer tap carries the tapped question's id, q2, the same as a tap in the list.
        assertEquals("q2", question.getStringExtra("ques_id"))
    }
}
