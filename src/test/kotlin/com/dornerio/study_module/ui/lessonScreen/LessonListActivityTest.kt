/*
 * Opens the lesson list from the study landing page's lesson-list call to action and checks the
 * chapter page it shows. A plain AppCompatActivity hosts the call-to-action holder. Clicking its
 * text records a started intent, which then launches LessonListActivity. The mock server answers
 * both the chapter and its practice sections.
 */
package com.dornerio.study_module.ui.lessonScreen

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import galvevan.landing.VerticalCtaHolder
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** The study landing page's lesson-list call to action opens the lesson list, a chapter page with the server's chapter and practices. */
@RunWith(RobolectricTestRunner::class)
class LessonListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theLessonListCtaOpensTheChapterPage() {
        // The subject and chapter ids are empty, so this path has a double slash, and the
        // practice-sections path gets another one.
        val chapter = "/api/v2/study-tab/subjects//chapters/"
        // Shared practice fields, spliced into the practice object after its id, title and
        // question count.
        val practice = """"completedQuestionsCount":0,"accuracy":0.0,"speed":0.0,"speedStage":0,"accuracyStage":0,"studentImages":[],"languages":["English","Hindi"],"type":"practice""""
        startLocalServer(server, mapOf(
            "$chapter/practice-sections" to """{"success":"true","data":{"sections":[
                {"_id":"s1","properties":{"title":"Basics"},"practices":[{"_id":"p1","title":"Number Drill","quesCount":12,$practice}]}]}}""",
            chapter to """{"success":"true","data":{"chapter":{"_id":"","subId":"","properties":{"title":"Number System"},"meta":{"questionCount":12}}}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cta = VerticalCtaHolder.create(LayoutInflater.from(host), FrameLayout(host), host.supportFragmentManager)
        cta.bind(VerticalCTA("See all lessons", 2))

        cta.itemView.findViewById<android.view.View>(R.id.ctaTv).performClick()
        // Robolectric records the intent instead of starting the activity, and the activity is
        // then launched by hand with that intent.
        val started: Intent = shadowOf(host).nextStartedActivity
        assertEquals(LessonListActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(LessonListActivity::class.java, started).setup().get()

        // The chapter (its title) and its practices come in two replies: both are waited for.
        idleUntil { shownList(screen).contains("Number Drill") && texts(screen.window.decorView).contains("Number System") }
        // "12 Qs" comes from the practice's quesCount of 12.
        assertTrue(shownList(screen).toString(), shownList(screen).containsAll(listOf("Basics", "Number Drill", "12 Qs")))
        assertTrue(texts(screen.window.decorView).contains("Number System"))
    }

    /**
     * Takes the texts of the last shown RecyclerView on the page, or an empty list when none is
     * shown.
     */
    private fun shownList(page: Activity): List<String> =
        allViews(page.window.decorView).filterIsInstance<RecyclerView>().lastOrNull { it.isShown }?.let { texts(it) }.orEmpty()
}
