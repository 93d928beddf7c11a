/*
 * Binds the old-practice card holder inside a bare host activity, clicks it, and captures the
 * activity that the click starts. It then builds that activity and waits until the course titles
 * served by the local server appear in its views.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import galvevan.landing.OldPracticeWidgetHolder
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** The study tab's "old practice" card opens the practice screen, which lists the practice courses from the server. */
@RunWith(RobolectricTestRunner::class)
class PracticeGlobalActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theOldPracticeCardOpensThePracticeCourses() {
        // Builds one course entry for the stubbed response. Every field except the id and the
        // shown text is the same, so the two courses differ only in those.
        val course = { id: String, name: String -> """{"_id":"$id","d":1,"del":false,"hideInAndroid":false,"hip":false,"text":"$name","type":"exam","logo":null}""" }
        startLocalServer(server, mapOf("/api/v1/practice/courses" to
            """{"success":true,"data":{"courseInfo":[${course("c1", "Banking Exams")},${course("c2", "Railway Exams")}]}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The holder is inflated with the host's inflater, so the start triggered by its click is
        // recorded on the host's shadow.
        val card = OldPracticeWidgetHolder.create(LayoutInflater.from(host), FrameLayout(host))
        card.bind(GoToOldPracticeTitleWithSubtitle("Go to old practice", "Practice"))

        card.itemView.performClick()
        var started: Intent? = null
        // Taking the next started intent consumes it, so the loop keeps the first non-null one and
        // stops polling.
        idleUntil { started = shadowOf(host).nextStartedActivity; started != null }
        assertEquals(PracticeGlobalActivity::class.java.name, started!!.component!!.className)
        val screen = Robolectric.buildActivity(PracticeGlobalActivity::class.java, started).setup().get()

        // Collects the texts again on each call, so the wait sees rows added after the courses
        // load.
        val shown = { texts(screen.window.decorView) }
        idleUntil { shown().contains("Banking Exams") }
        assertTrue(shown().toString(), shown().containsAll(listOf("Banking Exams", "Railway Exams")))
    }
}
