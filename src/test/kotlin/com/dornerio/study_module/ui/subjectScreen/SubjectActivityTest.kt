/*
 * Walks the study screens from a subject tile to a chapter's practices, using a local
 * MockWebServer that serves each study-tab path. Each screen is built from the intent the previous
 * one started, which is read from that screen's shadow. The test then waits on the main looper
 * until the expected texts appear. A shared helper reads the texts of the last shown list, which
 * is how the test reaches the current tab's rows. Another test opens a chapter directly on its
 * practices and checks which child fragment resumes. A third serves no routes and expects the
 * subject page's error container.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.adapter.ChapterFragment
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subject.grid.GridCardViewHolder
import testjobs.allViews
import testjobs.idleUntil
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.texts
import testjobs.tapOn

/**
 * The study chain: a tapped subject tile opens the subject's page, which lists the subject's
 * chapters with their question counts; a tapped chapter opens the chapter's page, titled with the
 * chapter's name, which lists its practices section by section, and a practice card's menu icon
 * opens the card's menu. A chapter opened on its practices shows them first. A subject page that
 * fails to load shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
class SubjectActivityTest {
    /**
     * A fresh server for each test instance, so routes set by one test do not carry over.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The 360×800 dp qualifier gives the views a real size, which the toolbar check (width > 0,
     * isShown) and the menu icon tap need.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aSubjectsChaptersThenAChaptersPracticesAreShown() {
        // Base path of subject sub1; the chapter, practice-summary and practice-section routes all
        // extend it.
        val subject = "/api/v2/study-tab/subjects/sub1"
        // JSON fields shared by practice cards, spliced into the practice object after its id,
        // title and quesCount.
        val practice = """"completedQuestionsCount":0,"accuracy":0.0,"speed":0.0,"speedStage":0,"accuracyStage":0,"studentImages":[],"languages":["English","Hindi"],"type":"practice""""
        // Chapter ch1 reports questionCount 15 in the chapter list and on its own page, matching
        // its single practice's quesCount of 15; ch2 reports 40.
        startLocalServer(server, mapOf(
            "$subject/chapters/ch1/practice-sections" to """{"success":"true","data":{"sections":[
                {"_id":"s1","properties":{"title":"Ratios"},"practices":[{"_id":"p1","title":"Ratio Drill","quesCount":15,$practice}]}]}}""",
            "$subject/chapters/ch1" to """{"success":"true","data":{"chapter":{"_id":"ch1","subId":"sub1","properties":{"title":"Arithmetic"},"meta":{"questionCount":15}}}}""",
            "$subject/chapters?" to """{"success":"true","data":{"chapters":[
                {"_id":"ch1","subId":"sub1","properties":{"title":"Arithmetic"},"meta":{"questionCount":15,"lessonCount":2}},
                {"_id":"ch2","subId":"sub1","properties":{"title":"Geometry"},"meta":{"questionCount":40,"lessonCount":1}}]}}""",
            "$subject/practice-summary" to """{"success":"true","data":{"summary":{"totalAttempts":0}}}""",
            "/api/v2/study-tab/recent-practice" to """{"success":"true","data":{}}""",
            subject to """{"success":"true","data":{"subject":{"_id":"sub1","properties":{"title":"Quantitative Aptitude"},
                "summary":{"completedQuestionCount":3},"meta":{"questionCount":55,"lessonCount":3}}}}"""))
        // An AppCompatActivity host supplies the fragment manager and context that
        // GridCardViewHolder.create takes.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(host)
        // The FrameLayout serves only as the inflation parent; the tile is never attached to a
        // window.
        val tile = GridCardViewHolder.create(LayoutInflater.from(host), parent, host.supportFragmentManager, host)
        tile.bind(GridCardWithBorderData("sub1", "Quantitative Aptitude", numberOfColumns = 3), 0, null)

        // Clicking the tile's root view is what starts the subject page, whose intent is captured
        // on the next line.
        tile.itemView.findViewById<View>(R.id.rootLayout).performClick()
        val subjectPage = Robolectric.buildActivity(SubjectActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // A lambda, so each call reads the list again as rows bind.
        val chapters = { chapterList(subjectPage) }
        // Waits for both chapters and the subject title, since the chapter list and the subject
        // header come from separate requests.
        idleUntil { chapters().containsAll(listOf("Arithmetic", "Geometry")) && texts(subjectPage.window.decorView).contains("Quantitative Aptitude") }
        // Each chapter row shows its meta.questionCount, for example 15 for Arithmetic giving "15
        // Practice question".
        assertTrue(chapters().toString(), chapters().containsAll(listOf("Arithmetic", "15 Practice question", "Geometry", "40 Practice question")))
        assertTrue(texts(subjectPage.window.decorView).contains("Quantitative Aptitude"))

        // Tapping a chapter opens its page (through the study channel the app starts).
        val title = allViews(subjectPage.window.decorView).first { (it as? TextView)?.text == "Arithmetic" }
        tapOn(title)
        var started: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so it is kept in started
        // the moment it appears.
        idleUntil { started = shadowOf(subjectPage).nextStartedActivity; started != null }
        assertEquals(ChapterActivity::class.java.name, started!!.component!!.className)
        val chapterPage = Robolectric.buildActivity(ChapterActivity::class.java, started).setup().get()
        idleUntil { chapterList(chapterPage).contains("Ratio Drill") }
        // "Ratios" is the section title and "15 Qs" comes from the practice's quesCount of 15.
        assertTrue(chapterList(chapterPage).toString(), chapterList(chapterPage).containsAll(listOf("Ratios", "Ratio Drill", "15 Qs")))
        // Only toolbar text views that are shown and laid out are read, so hidden or zero-width
        // title views do not count.
        val toolbar = allViews(chapterPage.findViewById(R.id.toolbar_actionbar)).filter { it is TextView && it.isShown && it.width > 0 }
        val read = toolbar.map { (it as TextView).text.toString() }.toList()
        assertTrue(read.toString(), "Arithmetic" in read && chapterPage.getString(com.dornerio.tbapp.R.string.app_name) !in read) // the chapter's name, not the app's
        // The practice card's menu icon, tapped where it shows, opens the card's menu.
        tapOn(allViews(chapterPage.window.decorView).first { it.id == R.id.menuIv && it.isShown })
        // Passes only when a shown view reading "Share menu item" is found after the tap.
        assertTrue(shownViewReading("Share menu item") != null)
    }

    @Test
    fun aChapterOpenedOnItsPracticesShowsThePractices() {
        // Only the chapter's own route is served; this test checks only which fragment resumes,
        // not the practices' contents.
        startLocalServer(server, mapOf("/api/v2/study-tab/subjects/sub1/chapters/ch1" to
            """{"success":"true","data":{"chapter":{"_id":"ch1","subId":"sub1","properties":{"title":"Arithmetic"},"meta":{"questionCount":15,"noteCount":3}}}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the app's link to a chapter's practices opens the chapter.
        ChapterActivity.start(host, ChapterPageBundle(chapterId = "ch1", subjectId = "sub1", defaultScreen = "practice"))
        val chapterPage = Robolectric.buildActivity(ChapterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // single() fails unless the page holds exactly one ChapterFragment.
        val chapter = chapterPage.supportFragmentManager.fragments.filterIsInstance<ChapterFragment>().single()
        // Waits for either child to resume, so the wait does not assume the answer that the next
        // lines assert.
        idleUntil { chapter.chapterPracticeFragment.isResumed || chapter.chapterDrariRoFragment.isResumed }
        // The practices are the page shown, not the study notes.
        assertTrue(chapter.chapterPracticeFragment.isResumed)
        assertFalse(chapter.chapterDrariRoFragment.isResumed)
    }

    @Test
    fun aSubjectThatFailsToLoadShowsTheErrorState() {
        startLocalServer(server, emptyMap()) // the subject request fails
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tile = GridCardViewHolder.create(LayoutInflater.from(host), FrameLayout(host), host.supportFragmentManager, host)
        tile.bind(GridCardWithBorderData("sub9", "Reasoning", numberOfColumns = 3), 0, null)
        tile.itemView.findViewById<View>(R.id.rootLayout).performClick()
        val subjectPage = Robolectric.buildActivity(SubjectActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Looked up on each call, because the error container may not be inflated or shown until
        // the failed reply arrives.
        val error = { subjectPage.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container) }
        // The comparison with true also covers a null view.
        idleUntil { error()?.isShown == true }
        assertTrue(error()?.isShown == true)
    }

    /** The texts of the list on the page's shown tab. */
    private fun chapterList(page: Activity): List<String> =
        allViews(page.window.decorView).filterIsInstance<RecyclerView>().lastOrNull { it.isShown }?.let { texts(it) }.orEmpty()
}
