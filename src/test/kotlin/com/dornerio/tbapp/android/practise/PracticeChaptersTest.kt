package com.dornerio.tbapp.android.practise

import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity as CoursePracticeActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.Chapter
import com.dornerio.tbapp.models.practice.models.CourseInfo
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import testjobs.allViews
import testjobs.assertReadable
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.shownViewReading
import testjobs.shownWindows
import testjobs.startLocalServer
import testjobs.texts
import testjobs.tap
import testjobs.tapOn

/**
 * A practice course opened from the course list shows its chapters by section, each with its
 * question count and the student's attempts; a tapped chapter opens that chapter's practice, which
 * shows the chapter's name in its toolbar and the chapter's questions; a failed questions request
 * shows its message with a Retry that asks again. Leaving a question skipped earlier sends its
 * response. The drawer at the practice's end lists the chapter's questions numbered from 1, a
 * question tapped there is shown, and its filter leaves the questions of the chosen state. A tapped
 * image in a question zooms the question, and a wrong answer plays the wrong-answer sound. A
 * question's flag opens the report dialog, whose send reports the question to the server; its
 * bookmark saves the question, and a second tap unsaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the placeholder rows are tall: the list must fit them all
class PracticeChaptersTest {
    private val server = MockWebServer()
    private val opened = mutableListOf<ActivityController<PracticeActivity>>()

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() } // a late reply can't reach the next test's screen
        server.shutdown()
    }

    /** The server answers [answers] (and no saved questions), for chapter ch2 of the selected exam c1: the old practice keys a chapter's questions by it. */
    private fun serveQuestions(answers: MutableMap<String, String>) {
        answers["/api/v2/saved-question-details"] = """{"success":true,"data":{}}"""
        startLocalServer(server, answers)
        AppPreferences.setSelectedExam("c1")
    }

    /** Opens chapter ch2's practice as a chapter's Practice does (Common.openChapterPractice). */
    private fun openPractice(chapterName: String = "Ratios"): PracticeActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Common.openChapterPractice(host, Chapter().apply { chapterId = "ch2"; this.chapterName = chapterName }, "Practice")
        return Robolectric.buildActivity(PracticeActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { opened += it }.get()
    }

    @Test
    fun aCoursesChaptersShowWithTheirQuestionCounts() {
        val chapter = { id: String, name: String, section: String, count: Int -> """{"chapterId":"$id","chapterName":"$name","section":"$section","qcount":$count}""" }
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/chapters" to """{"success":true,"data":[${chapter("ch1", "Percentages", "Quantitative Aptitude", 15)},
                ${chapter("ch2", "Ratios", "Quantitative Aptitude", 40)},${chapter("ch3", "Tenses", "English", 20)},${chapter("ch4", "Tiny", "English", 2)}]}""",
            "/api/v2/practice/c1/analysis" to """{"success":true,"data":{"ch1":{"correct":{"count":3,"time":60},"incorrect":{"count":1,"time":20}}}}""",
            "/api/v2/students/s1/vault/chapters" to """{"success":true,"data":{"chapterWiseQuestions":[]}}""",
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[{"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"}}]}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CoursePracticeActivity.start(host, CourseInfo("c1", 1, false, false, false, "Banking Exams", "exam", null))
        val screen = Robolectric.buildActivity(CoursePracticeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = { allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.isShown } }
        idleUntil { list()?.let { texts(it) }.orEmpty().contains("English") }
        assertTrue(texts(list()!!).toString(), texts(list()!!).containsAll(listOf("Quantitative Aptitude", "2 chapters", "English", "1 chapters")))

        // Opening a section lists its chapters with the attempted and total question counts.
        tap("Quantitative Aptitude", list()!!)
        idleUntil { texts(list()!!).containsAll(listOf("Percentages", "4/15 questions")) } // the attempts come in the analysis reply
        assertTrue(texts(list()!!).toString(), texts(list()!!).containsAll(listOf("Percentages", "4/15 questions", "Ratios", "0/40 questions")))

        tap("Ratios", list()!!)
        val started: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(PracticeActivity::class.java.name, started.component!!.className)
        assertEquals("ch2", (started.getSerializableExtra("chapter") as Chapter).chapterId)

        // The chapter's practice shows its questions from the server.
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, started).setup().also { opened += it }.get()
        val shown = { allViews(practice.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString() }
        idleUntil { shown().contains("Split 40 in the ratio 1:3") }
        assertTrue(shown(), shown().contains("Split 40 in the ratio 1:3"))
    }

    @Test
    fun aCoursesChaptersThatComeWhileItIsStoppedShowWhenItIsBack() {
        val chapter = { id: String, name: String, section: String, count: Int -> """{"chapterId":"$id","chapterName":"$name","section":"$section","qcount":$count}""" }
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/chapters" to """{"success":true,"data":[${chapter("ch1", "Percentages", "Quantitative Aptitude", 15)},${chapter("ch3", "Tenses", "English", 20)}]}""",
            "/api/v2/practice/c1/analysis" to """{"success":true,"data":{}}""",
            "/api/v2/students/s1/vault/chapters" to """{"success":true,"data":{"chapterWiseQuestions":[]}}"""))
        // The chapters and stats replies are held until the student has left the screen.
        val held = CountDownLatch(1)
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/api/v2/practice/c1/")) held.await(20, TimeUnit.SECONDS)
                return answers.dispatch(request)
            }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CoursePracticeActivity.start(host, CourseInfo("c1", 1, false, false, false, "Banking Exams", "exam", null))
        val screen = Robolectric.buildActivity(CoursePracticeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        screen.pause().stop()
        held.countDown()
        val lists = { allViews(screen.get().window.decorView).filterIsInstance<RecyclerView>() }
        idleUntil { lists().any { it.adapter is PracticeListRecyclerAdapter } } // the replies reach the stopped screen

        // Back on the screen, its list shows the chapters' sections.
        screen.restart().resume()
        val list = { lists().firstOrNull { it.isShown } }
        idleUntil { list()?.let { texts(it) }.orEmpty().contains("English") }
        assertTrue(list()?.let { texts(it) }.toString(), list()?.let { texts(it) }.orEmpty().containsAll(listOf("Quantitative Aptitude", "English")))
        screen.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aFailedQuestionsRequestShowsItsMessageAndItsRetryAsksAgain() {
        val answers = mutableMapOf("/api/v2/practice/c1/ch2/questions" to """{"success":false,"message":"Questions could not be loaded"}""")
        serveQuestions(answers)
        val practice = openPractice()
        val error = practice.findViewById<View>(com.dornerio.tbapp.R.id.empty_state_questions_container)

        // The failure shows the error state with the reply's message and its Retry.
        idleUntil { error.isShown && texts(error).contains("Questions could not be loaded") }
        assertTrue(texts(error).toString(), error.isShown && texts(error).contains("Questions could not be loaded"))

        // Retry asks again; this time the questions come and the error state goes.
        answers["/api/v2/practice/c1/ch2/questions"] = """{"success":true,"data":{"questions":[{"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"}}]}}"""
        tap("Retry", error)
        idleUntil { practice.pager.adapter!!.count == 1 }
        assertEquals(1, practice.pager.adapter!!.count)
        assertNull(shownViewReading("Retry"))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun thePracticesToolbarReadsTheChaptersName() {
        serveQuestions(mutableMapOf())
        assertReadable(openPractice("Ratios"), "Ratios")
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theQuestionDrawersFilterLeavesTheQuestionsOfTheChosenState() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"},"response":{"qid":"q1","mo":"2","time":20}},
                {"_id":"q2","type":"mcq","en":{"value":"Split 60 in the ratio 1:2","co":"1"}}]}}"""))
        val practice = openPractice()
        idleUntil { practice.pager.adapter!!.count == 2 }

        practice.drawerLayout.openDrawer(androidx.core.view.GravityCompat.END, false) // as a swipe from the end edge does
        val drawer = practice.questionNavigator.requireView()
        val list = drawer.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.practice_navigation_list)
        idleUntil { texts(list).any { "Split 60 in the ratio 1:2" in it } && shownViewReading("Filter") != null }
        assertTrue(shownViewReading("Analysis") != null && shownViewReading("Filter") != null) // the drawer's buttons read their words from the start

        tap("Filter", drawer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the filter panel opens
        tap("Correct", drawer)
        tap("Apply", drawer)
        idleUntil { texts(list).none { "Split 60 in the ratio 1:2" in it } }
        assertTrue(texts(list).toString(), texts(list).any { "Split 40 in the ratio 1:3" in it } && texts(list).none { "Split 60 in the ratio 1:2" in it })
        assertEquals(1, practice.pager.adapter!!.count) // the pages follow the filter
    }

    @Test
    fun leavingASkippedQuestionSendsItsResponse() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"},"response":{"qid":"q1","time":30}},
                {"_id":"q2","type":"mcq","en":{"value":"Split 60 in the ratio 1:2","co":"1"}}]}}""",
            "/api/v2/practice/c1/ch2/responses" to """{"success":true}"""))
        val practice = openPractice()
        idleUntil { practice.pager.adapter!!.count == 2 }

        // q1 was skipped earlier (time spent, no answer): moving on to q2 syncs its response.
        tap("Next", practice.findViewById<android.view.View>(com.dornerio.tbapp.R.id.next_cl))
        val sent = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/practice/c1/ch2/responses") } }
        val synced = sent.firstOrNull { it.path!!.startsWith("/api/v2/practice/c1/ch2/responses") }?.body?.readUtf8()
        assertTrue(sent.map { it.path }.toString(), synced.orEmpty().contains("\"qid\":\"q1\""))
    }

    @Test
    fun theQuestionDrawerListsTheQuestionsAndATappedOneIsShown() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"}},
                {"_id":"q2","type":"mcq","en":{"value":"Split 60 in the ratio 1:2","co":"1"}}]}}"""))
        val practice = openPractice()
        idleUntil { practice.pager.adapter!!.count == 2 }

        practice.drawerLayout.openDrawer(androidx.core.view.GravityCompat.END) // as a swipe from the end edge does
        val list = practice.questionNavigator.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.practice_navigation_list)
        idleUntil { texts(list).any { "Split 60 in the ratio 1:2" in it } }
        assertTrue(texts(list).toString(), texts(list).any { "Split 40 in the ratio 1:3" in it } && texts(list).any { "Split 60 in the ratio 1:2" in it })
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("1", "2"))) // each row is numbered as the question's place

        allViews(list).first { (it as? TextView)?.text?.contains("Split 60 in the ratio 1:2") == true }
            .let { text -> generateSequence(text) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick() }
        idleUntil { practice.pager.currentItem == 1 }
        assertEquals(1, practice.pager.currentItem)
    }

    @Test
    fun aTappedImageInAQuestionZoomsTheQuestion() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q1","type":"mcq","en":{"value":"Read the chart <img src='chart.png'>","co":"2"}}]}}"""))
        val practice = openPractice("Charts")
        idleUntil { practice.pager.adapter!!.count == 1 }

        practice.questionsAdapter.onImageClicked(-1) // the page's script calls the bridge so for the question's image
        val zoom = { practice.supportFragmentManager.findFragmentByTag("ZoomTestContentDialogFragment") }
        idleUntil { zoom()?.view != null }
        val shown = allViews(zoom()!!.requireView()).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString()
        assertTrue(shown, shown.contains("Read the chart"))
    }

    @Test
    fun aTappedImageZoomsTheQuestionInTheChosenLanguage() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q1","type":"mcq","en":{"value":"Read the chart <img src='chart.png'>","co":"2"},"hn":{"value":"Chart padhiye <img src='chart.png'>","co":"2"}}]}}"""))
        AppPreferences.setPrefLanguage("Hindi")
        try {
            val practice = openPractice("Charts")
            idleUntil { practice.pager.adapter!!.count == 1 }

            practice.questionsAdapter.onImageClicked(-1)
            val zoom = { practice.supportFragmentManager.findFragmentByTag("ZoomTestContentDialogFragment") }
            idleUntil { zoom()?.view != null }
            val shown = allViews(zoom()!!.requireView()).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString()
            assertTrue(shown, shown.contains("Chart padhiye"))
        } finally {
            AppPreferences.setPrefLanguage("English")
        }
    }

    @Test
    fun aMultiAnswerQuestionInHindiOnlyTakesItsMarkedOptions() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q1","type":"mamcq","hn":{"value":"Sahi anupat chuniye","options":"1~!!~1:3~!!~2~!!~2:6~!!~3~!!~3:1","mco":["1","2"]}}]}}""",
            "/api/v2/practice/c1/ch2/responses" to """{"success":true}"""))
        val practice = openPractice()
        idleUntil { practice.pager.adapter!!.count == 1 }

        practice.questionsAdapter.setUserMarkedOptions(0, "1,2") // the page's script reports the marked options so
        val sent = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/practice/c1/ch2/responses") } }
        val synced = sent.firstOrNull { it.path!!.startsWith("/api/v2/practice/c1/ch2/responses") }?.body?.readUtf8()
        assertTrue(sent.map { it.path }.toString(), synced.orEmpty().contains("\"qid\":\"q1\""))
    }

    @Test
    fun aQuestionsOptionsReachTheAnswerCheck() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q5","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2","options":"1~!!~5:35~!!~2~!!~10:30"}}]}}"""))
        val practice = openPractice()
        val page = { allViews(practice.window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Split 40") == true } }
        idleUntil { page() != null }

        // Each option's tap calls the page's checkclick, which marks it right or wrong and tells the practice through its bridge.
        val html = shadowOf(page()!!).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("onclick = checkclick(this);") && html.contains("function checkclick(obj)") && html.contains("Android.onAnsweredWrong(0,userAns)"))
        assertEquals(practice.questionsAdapter, shadowOf(page()!!).getJavascriptInterface("Android"))
    }

    @Test
    fun aWrongAnswerPlaysTheWrongAnswerSound() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[
                {"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"}}]}}""",
            "/api/v2/practice/c1/ch2/responses" to """{"success":true}"""))
        AppPreferences.setSound(true)
        val practice = openPractice()
        idleUntil { practice.pager.adapter!!.count == 1 }

        practice.questionsAdapter.onAnsweredWrong(0, "1") // the page's script reports the tapped option so
        val pool = practice.sound.let { player -> player.javaClass.getDeclaredField("soundPool").apply { isAccessible = true }.get(player) as SoundPool }
        assertTrue(shadowOf(pool).wasResourcePlayed(com.dornerio.tbapp.ui.R.raw.wrong_answer))
        assertFalse(shadowOf(pool).wasResourcePlayed(com.dornerio.tbapp.ui.R.raw.correct_answer))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aQuestionsFlagOpensTheReportDialogWhoseSendReportsIt() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[{"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"}}]}}""",
            "/api/v2/questions/report" to """{"success":true,"data":"reported"}"""))
        val practice = openPractice()
        idleUntil { practice.pager.adapter!!.count == 1 }

        tapOn(practice.pager.findViewById(com.dornerio.tbapp.ui.R.id.icon_holder_2))
        idleUntil { shownViewReading("Wrong question") != null }
        tap("Wrong question")
        shownWindows().last().let { dialog -> allViews(dialog).filterIsInstance<EditText>().first { it.isShown } }
            .setText("The ratio in the question is printed wrong")
        tap("Submit")
        val sent = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/questions/report") } }
        val report = sent.firstOrNull { it.path!!.startsWith("/api/v2/questions/report") }?.path
        assertTrue(sent.map { it.path }.toString(), report.orEmpty().contains("qid=q1"))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aQuestionsBookmarkSavesItAndASecondTapUnsavesIt() {
        serveQuestions(mutableMapOf(
            "/api/v2/practice/c1/ch2/questions" to """{"success":true,"data":{"questions":[{"_id":"q1","type":"mcq","en":{"value":"Split 40 in the ratio 1:3","co":"2"}}]}}""",
            "/api/v1/saved-question" to """{"success":true}"""))
        val practice = openPractice()
        idleUntil { practice.pager.adapter!!.count == 1 }
        val bookmark = practice.pager.findViewById<View>(com.dornerio.tbapp.ui.R.id.icon_holder_1)

        // Another screen's pager left open by an earlier test answers the same app-wide bookmark event: the q1 request is looked for.
        val ofQ1 = { method: String -> { r: RecordedRequest -> r.method == method && r.path!!.startsWith("/api/v1/saved-question") && r.body.clone().readUtf8().contains("\"q1\"") } }
        tapOn(bookmark)
        val saved = requestsUntil(server) { taken -> taken.any(ofQ1("POST")) }
        assertTrue(saved.map { it.method + " " + it.path }.toString(), saved.any(ofQ1("POST")))

        tapOn(bookmark)
        val unsaved = requestsUntil(server) { taken -> taken.any(ofQ1("DELETE")) }
        assertTrue(unsaved.map { it.method + " " + it.path }.toString(), unsaved.any(ofQ1("DELETE")))
    }
}
