package com.dornerio.tbapp.android.practise

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity as CoursePracticeActivity
import com.dornerio.tbapp.models.practice.models.CourseInfo
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import testjobs.startLocalServer
import testjobs.texts

/**
 * A practice course's saved tab lists the chapters holding the student's bookmarked questions with
 * their counts; a tapped chapter opens its revision, which shows the bookmarked questions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the placeholder rows are tall: the list must fit them all
class RevisionActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBookmarkedChapterOpensItsRevision() {
        startLocalServer(server, mapOf(
            "/api/v2/practice/c1/chapters" to """{"success":true,"data":[]}""",
            "/api/v2/practice/c1/analysis" to """{"success":true,"data":{}}""",
            "/api/v2/students/s1/vault/chapters" to """{"success":true,"data":{"chapterWiseQuestions":[
                {"chapterId":"ch1","chapterName":"Percentages","qids":["q1","q2"]},{"chapterId":"ch2","chapterName":"Tenses","qids":["q3"]}]}}""",
            "/api/v2/students/s1/vault?" to """{"success":true,"data":{"vaultQuestions":[
                {"qid":"q1","type":"mcq","lang":"English","en":{"value":"What is ten percent of fifty?","co":"1","sol":"Five"}},
                {"qid":"q2","type":"mcq","lang":"English","en":{"value":"What is half of eighty?","co":"2","sol":"Forty"}}]}}""",
            "/api/v2/up-vote/get" to """{"success":true,"data":{}}"""))
        // Asked again with the questions it has, the vault answers with no new ones. The saved
        // chapters come after the screen's first layout, as over a network (the saved tab only
        // hears replies once the pager has built it).
        // The revision's questions come once its options menu is built, as they do when the screen opens
        // at once: a question already there when the menu is built has the menu's language icon read,
        // which the menu does not have yet (RevisionActivity.onCreateOptionsMenu, reported).
        val served = server.dispatcher
        val laidOut = CountDownLatch(1)
        val menuBuilt = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path!!.contains("availableQids=q"))
                MockResponse().setBody("""{"success":true,"data":{"vaultQuestions":[]}}""")
            else served.dispatch(request).also {
                if (request.path!!.contains("/vault/chapters")) laidOut.await(10, TimeUnit.SECONDS)
                if (request.path!!.startsWith("/api/v2/students/s1/vault?")) menuBuilt.await(10, TimeUnit.SECONDS)
            }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CoursePracticeActivity.start(host, CourseInfo("c1", 1, false, false, false, "Banking Exams", "exam", null))
        val course = Robolectric.buildActivity(CoursePracticeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        allViews(course.window.decorView).filterIsInstance<ViewPager>().first().currentItem = 2
        laidOut.countDown()

        val list = { course.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.practice_bookmark_list) }
        val saved = { list()?.let { texts(it) }.orEmpty() }
        idleUntil { saved().contains("Tenses") }
        assertTrue(saved().toString(), saved().containsAll(listOf("Percentages", "2 questions", "Tenses", "1 questions")))

        allViews(list()).first { (it as? TextView)?.text == "Percentages" }.let { name ->
            generateSequence(name) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick() }
        val started: Intent = shadowOf(course).nextStartedActivity
        assertEquals(RevisionActivity::class.java.name, started.component!!.className)
        val revision = Robolectric.buildActivity(RevisionActivity::class.java, started).setup().get()

        val shown = { allViews(revision.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString() }
        val menu = revision.findViewById<androidx.appcompat.widget.Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar).menu
        idleUntil { if (menu.findItem(com.dornerio.tbapp.ui.R.id.language_menu_practise) != null) menuBuilt.countDown(); shown().contains("What is ten percent of fifty?") }
        assertTrue(shown(), shown().contains("What is ten percent of fifty?"))
        assertTrue(texts(revision.window.decorView).contains("Percentages"))
    }

    /** A chapter whose bookmarks come back empty says so instead of loading forever. */
    @Test
    fun aChapterWithNoBookmarksShowsItsEmptyState() {
        startLocalServer(server, mapOf(
            "/api/v2/students/s1/vault?" to """{"success":true,"data":{"vaultQuestions":[]}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RevisionActivity.launch(host, "ch1", "Percentages")
        val revision = Robolectric.buildActivity(RevisionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val empty = revision.findViewById<android.view.View>(com.dornerio.tbapp.R.id.empty_state_questions_container)
        idleUntil { empty.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, empty.visibility)
        assertEquals(android.view.View.GONE, revision.findViewById<android.view.View>(com.dornerio.tbapp.R.id.progress_review).visibility)
    }
}
