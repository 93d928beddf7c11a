/*
 * Exercises the practice screen against a local server. Each test serves the practice's details,
 * questions, responses and related calls, launches the screen through one of its static launchers
 * from a bare host activity, builds it with the recorded intent, and then inspects the fragments
 * it shows. Question pages are read from the HTML last loaded into their WebViews, drawer and
 * reattempt rows from their RecyclerViews, and sent requests from the server's log. The served map
 * is the shared base, and a test replaces or adds paths by merging its own map over it.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.practice.adapter.ReattemptPracticeFragment
import app.syritia.CytaNoFragment
import cytano.questions.CytaNoQuestionViewModel
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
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
import java.time.Duration
import practice.language.LanguageBottomSheet
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.tap

/**
 * A class practice opened from a course module: the screen loads the practice's details, as many
 * questions as the details count, the saved answers and bookmarks, and shows each question on its
 * own page with the loader hidden. Opened from the study tab, its drawer's filter panel lists the
 * question states to filter by, and a state chosen and applied leaves its questions in the drawer's
 * list; once every question is answered it opens on the reattempt view: the student's remark with
 * the reattempt button, the pass offer for a student without a pass, and the filters of the answered
 * questions. A solution voted on after switching the practice to Hindi is voted on in Hindi.
 */
@RunWith(RobolectricTestRunner::class)
class CytaNoActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * When a test merges its map with plus, the LinkedHashMap order is kept: a replaced path stays
     * where it stood here and new paths follow. The quesCount of 2 in the details is what the
     * first test checks the questions request's limit=2 against.
     */
    private val served = linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"What is 2+2?","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
                {"_id":"q2","type":"mcq","en":{"value":"What is 3+3?","options":[{"prompt":"A","value":"6"},{"prompt":"B","value":"7"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"practice":{"_id":"m1","title":"Sums","quesCount":2,"languages":["English"]}}}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[]}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{},"accessCode":0,"version":"1"}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{}}""")

    @Test
    fun aClassPracticeShowsItsQuestions() {
        startLocalServer(server, served)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a course's module list opens a practice module.
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course"))
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Collects the HTML last loaded into each WebView of the question fragment; the result is
        // empty while the fragment has no view, so the wait keeps going.
        fun pages() = screen.supportFragmentManager.findFragmentByTag(CytaNoFragment.tag)?.view
            ?.let { allViews(it).filterIsInstance<WebView>().mapNotNull { w -> shadowOf(w).lastLoadDataWithBaseURL?.data }.toList() }.orEmpty()
        // Two pages mean both questions have been loaded and rendered.
        idleUntil { pages().size == 2 }
        val pages = pages()
        // Pages follow question order: the first holds q1's text and the second holds q2's.
        assertTrue(pages.toString(), pages[0].contains("What is 2+2?") && pages[1].contains("What is 3+3?"))
        assertEquals(View.GONE, screen.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility)
        // Takes exactly the recorded number of requests, since takeRequest would block once the
        // log is empty.
        val paths = (0 until server.requestCount).map { server.takeRequest().path!! }
        // skip=0 with limit=2 shows that both of the details' two questions were asked for in one
        // page.
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v2/practice/m1/questions?classId=c1&skip=0&limit=2&") })
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun fromTheStudyTabTheDrawerFiltersByQuestionState() {
        startLocalServer(server, served + linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"What is 2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
                {"_id":"q2","type":"mcq","en":{"value":"What is 3+3?","co":"A","options":[{"prompt":"A","value":"6"},{"prompt":"B","value":"7"}]}}]}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"B","time":5}]}}""")) // q1 answered right, q2 not yet
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the study tab opens a practice.
        CytaNoActivity.LAUNCHER.launchFromGalveVan(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course"), true, false)
        // Built from the intent the study-tab launcher recorded, like the screen a real launch
        // would start.
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Each lookup is a lambda, so every check finds the fragment's views as they are at that
        // moment rather than as first created.
        val drawer = { screen.supportFragmentManager.findFragmentByTag("PRACTICE_REVAMP")?.view }
        val states = { drawer()?.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.filter_rv) }
        val page = { screen.supportFragmentManager.findFragmentByTag(CytaNoFragment.tag)?.view?.let { allViews(it).filterIsInstance<WebView>().firstOrNull { w -> w.isShown } } }
        idleUntil { (states()?.adapter?.itemCount ?: 0) > 0 && page() != null } // the first question's page laid out

        tap("Got it") // the bookmark tooltip over the page
        // The toolbar's drawer item opens the drawer over the pages.
        shadowOf(screen).clickMenuItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_drawer)
        // Advances the main looper by a second so that work queued for later on it, such as the
        // drawer's opening, can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val drawerLayout = screen.findViewById<DrawerLayout>(com.dornerio.tbapp.R.id.course_practice_dl)
        drawerLayout.computeScroll() // no frames are drawn here: the drawer's slide ends on its next scroll step
        idleUntil { drawerLayout.isDrawerOpen(GravityCompat.END) }
        assertEquals(View.GONE, states()!!.visibility) // the filter panel is closed until its button is tapped
        // Tapping it shows the filter panel, which the next check finds visible.
        tap("Apply Filter")

        assertEquals(View.VISIBLE, states()!!.visibility)
        val rows = rowTexts(states()!!)
        // containsAll lets the list hold other rows besides the five states.
        assertTrue(rows.toString(), rows.containsAll(listOf("Saved", "Unattempted", "Incorrect", "Partially correct", "Correct")))

        // Choosing Correct and applying leaves only the correct question in the drawer's list.
        tap("Correct", states()!!)
        // Scoped to the drawer's view, so the Apply inside the drawer is the one tapped.
        tap("Apply", drawer()!!)
        val questions = { rowTexts(drawer()!!.findViewById(com.dornerio.tbapp.R.id.practice_revamp_drawer_questions_rv)) }
        idleUntil { questions().none { "What is 3+3?" in it } }
        // Checks that q1 is still listed as well as that q2 is gone, so an emptied list would
        // fail.
        assertTrue(questions().toString(), questions().any { "What is 2+2?" in it } && questions().none { "What is 3+3?" in it })
    }

    @Test
    fun fromTheStudyTabAnAnsweredPracticeOffersAReattempt() {
        // Both questions are answered B, which makes q1 right and q2 wrong against their co
        // options; this gives the summary's accuracy of 50 and the filters one correct and one
        // incorrect question, and the pass offer's counts come from pass-screen.
        startLocalServer(server, served + linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"What is 2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
                {"_id":"q2","type":"mcq","en":{"value":"What is 3+3?","co":"A","options":[{"prompt":"A","value":"6"},{"prompt":"B","value":"7"}]}}]}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"B","time":5},{"qid":"q2","mo":"B","time":5}]}}""",
            "/api/v2.2/practices/m1/summary" to """{"success":true,"data":{"summary":{"accuracy":50,"accuracyStage":2,"speed":40,"speedStage":1,"targetAccuracy":80,"targetSpeed":60}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{}}""", // no pass held
            "/api/v1/pass-screen" to """{"success":true,"data":{"title":"Pass","mockTests":{"count":"1200","title":"Mock Tests"},"onlineCourses":{"count":"40","title":"Courses"},
                "totalPYPCount":{"count":"900","title":"Previous Papers"},"activeGlobalPasses":{"countInt":5000,"title":"students"},"examCountInfo":"400 exams"}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[],"activePassStudents":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        CytaNoActivity.LAUNCHER.launchFromGalveVan(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course"), true, false)
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ReattemptPracticeFragment>().firstOrNull()?.view?.let { allViews(it).filterIsInstance<RecyclerView>().firstOrNull() } }
        // Waits for the reattempt fragment's list to hold more than two rows before reading them.
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 2 }

        val rows = rowTexts(list()!!)
        // The remark is read from the app's string resource, so the check follows its wording; 400
        // Exams is expected from the served examCountInfo of 400 exams.
        assertTrue(rows.toString(), rows.containsAll(listOf(screen.getString(com.dornerio.tbapp.resource_module.R.string.accuracy_bad_speed_slow), "Reattempt Now",
            "1200 Mock Tests", "400 Exams", "900 Previous Papers", screen.getString(com.dornerio.tbapp.resource_module.R.string.buy_testbook_pass))))
        // An unchecked cast, so that a holder of any view type can be created and bound.
        val rowsAdapter = list()!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The list's view types are compared with a layout id, so this finds the first
        // filter-group row, binds it off-screen, and takes the RecyclerView inside it that holds
        // the filter rows.
        val filters = (0 until rowsAdapter.itemCount).first { rowsAdapter.getItemViewType(it) == com.dornerio.tbapp.R.layout.item_filter_group }
            .let { at -> rowsAdapter.createViewHolder(list()!!, rowsAdapter.getItemViewType(at)).also { rowsAdapter.bindViewHolder(it, at) }.itemView }
            .let { allViews(it).filterIsInstance<RecyclerView>().first() }
        // All questions counts both questions, Incorrect counts q2 and Correct counts q1.
        assertEquals(listOf("All questions (2)", "Incorrect (1)", "Correct (1)"), rowTexts(filters).filter { it.isNotEmpty() }) // a state no question is in is left out
    }

    @Test
    fun anAnsweredPracticeWithoutItsSummaryStillOffersAReattempt() {
        // The answers are the same as in the previous test, but the summary path is absent from
        // the map; the reattempt button is expected regardless.
        startLocalServer(server, served + linkedMapOf( // no summary served
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"What is 2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
                {"_id":"q2","type":"mcq","en":{"value":"What is 3+3?","co":"A","options":[{"prompt":"A","value":"6"},{"prompt":"B","value":"7"}]}}]}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"B","time":5},{"qid":"q2","mo":"B","time":5}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        CytaNoActivity.LAUNCHER.launchFromGalveVan(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course"), true, false)
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ReattemptPracticeFragment>().firstOrNull()?.view?.let { allViews(it).filterIsInstance<RecyclerView>().firstOrNull() } }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 2 }

        assertTrue(rowTexts(list()!!).toString(), rowTexts(list()!!).contains("Reattempt Now"))
    }

    @Test
    fun aSolutionVotedOnAfterSwitchingToHindiIsVotedOnInHindi() {
        // A single question with English and Hindi text, with details listing both languages so
        // the switch can offer Hindi.
        startLocalServer(server, served + linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"What is 2+2?","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]},
                    "hn":{"value":"2+2 kitna hai?","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"practice":{"_id":"m1","title":"Sums","quesCount":1,"languages":["English","Hindi"]}}}""",
            "/api/v2/up-vote/question" to """{"success":true}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course"))
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = { screen.supportFragmentManager.findFragmentByTag(CytaNoFragment.tag)?.view?.let { allViews(it).filterIsInstance<WebView>().firstOrNull() } }
        // Waits for the English page first, so the later Hindi check shows a reload.
        idleUntil { page()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty().contains("What is 2+2?") }

        tap("Got it") // the bookmark tooltip over the page
        // The toolbar's language switch: Hindi.
        shadowOf(screen).clickMenuItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_lang)
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<LanguageBottomSheet>().firstOrNull()?.view?.let { allViews(it).filterIsInstance<RecyclerView>().first() } }
        // More than one child means the sheet lists at least two languages before Hindi is tapped.
        idleUntil { sheet()?.childCount ?: 0 > 1 }
        tap("Hindi", sheet()!!)
        // The page reloads with the question's hn text once Hindi is chosen.
        idleUntil { shadowOf(page()!!).lastLoadDataWithBaseURL?.data.orEmpty().contains("2+2 kitna hai?") }
        assertTrue(shadowOf(page()!!).lastLoadDataWithBaseURL?.data.orEmpty().contains("2+2 kitna hai?")) // the page is shown in Hindi

        // The page's like button calls the app as the page does.
        (shadowOf(page()!!).getJavascriptInterface("Android1") as CytaNoQuestionViewModel).onLikeSolution("q1")
        // Waits until the vote for q1 reaches the server, then reads its URL.
        val sent = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/up-vote/question/q1") } }
        val vote = sent.first { it.path!!.startsWith("/api/v2/up-vote/question/q1") }.requestUrl!!
        // testLang carries the code hn, matching the language the page now shows.
        assertEquals("hn", vote.queryParameter("testLang"))
    }
}
