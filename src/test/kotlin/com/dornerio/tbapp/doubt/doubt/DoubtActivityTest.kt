package com.dornerio.tbapp.doubt.doubt

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** A doubt opened from a course's doubt link: the screen shows the doubt's text, then its top answer and its other answers. */
@RunWith(RobolectricTestRunner::class)
class DoubtActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDoubtShowsWithItsAnswers() {
        fun answer(id: String, name: String, text: String) = """{"id":"$id","did":"d1","user":{"id":"$id-u","name":"$name"},"details":{"text":"$text"},"replies":0,"on":"2026-12-01T10:00:00Z"}"""
        startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityId":"c1","subjectId":"m1","on":"2026-12-01T10:00:00Z",
                "details":{"text":"Why is 0! equal to 1?"},"answersCount":2,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}}}""",
            "/api/v2/doubt//subjects" to """{"success":true,"data":{"subjects":[{"id":"m1","name":"Maths"}]}}""",
            "/api/v2/doubt/d1/answer" to """{"success":true,"data":{"topAnswers":[${answer("a1", "Ravi", "An empty product is 1.")}],
                "answers":[${answer("a2", "Meera", "It keeps n! = n(n-1)! true.")}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a course's doubt link opens it (CourseActivity.openDoubt).
        DoubtActivity.start(host, DoubtBundle("c1", "d1"))
        val screen = Robolectric.buildActivity(DoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.doubt_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) == 5 }

        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.containsAll(listOf("Why is 0! equal to 1?", "Asha", "An empty product is 1.", "Ravi", "It keeps n! = n(n-1)! true.", "Meera")))
        assertTrue(rows.toString(), rows.indexOf("Why is 0! equal to 1?") < rows.indexOf("An empty product is 1.") && rows.indexOf("An empty product is 1.") < rows.indexOf("It keeps n! = n(n-1)! true."))
    }
}
