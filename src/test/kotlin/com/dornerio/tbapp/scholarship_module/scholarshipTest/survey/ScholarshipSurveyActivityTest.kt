/*
 * Robolectric tests of ScholarshipSurveyActivity, opened with a test id, a test name and a
 * scholarship id. The first test serves two single-choice questions, picks one option in each,
 * submits, and then checks that the screen finishes and that the POST carries the scholarship id
 * and each chosen option. The second test starts with no route for the questions, so the load
 * fails; it then adds the route to the same mutable map and taps retry. Taps go through a helper
 * that first advances the main looper by a second.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest.survey

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.dornerio.tbapp.R
import java.util.concurrent.TimeUnit
import scholarship.survey.ScholarshipSurveyFragment
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * The survey after a scholarship test: the screen loads the survey's questions and shows each with
 * its choices; once every question has a choice, submitting sends the chosen option of each
 * question for the scholarship and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScholarshipSurveyActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSurveyIsAnsweredAndSentForTheScholarship() {
        // A linked map keeps the routes in the order they are written.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v1/feedback-form" to """{"data":{"forms":[
                {"id":"f1","title":"How did you hear of us?","globalForType":"mcq","options":[{"id":"o1","text":"A friend"},{"id":"o2","text":"An advert"}]},
                {"id":"f2","title":"Was the test hard?","globalForType":"mcq","options":[{"id":"o3","text":"Yes"},{"id":"o4","text":"No"}]}]}}""",
            "/api/v1/feedback/scholarship" to """{"success":true,"message":"saved"}"""))

        // As a scholarship test's card opens the survey.
        val intent = Intent(app, ScholarshipSurveyActivity::class.java)
            .putExtra("test_id", "t1").putExtra("test_name", "Scholarship Test").putExtra("scholarship_id", "sch1")
        // The extras are read when the activity is created, so they must be on the intent passed
        // to buildActivity.
        val screen = Robolectric.buildActivity(ScholarshipSurveyActivity::class.java, intent).setup().get()

        // Re-reads the view tree on every call, since the choices appear only after the questions
        // load.
        fun choices() = allViews(screen.window.decorView).filterIsInstance<RadioButton>().toList()
        // Two questions with two options each give four radio buttons.
        idleUntil { choices().size == 4 }
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("How did you hear of us?", "A friend", "An advert", "Was the test hard?", "Yes", "No")))

        // Each tap after a second, as the taps' debounce wants.
        fun tap(view: View) = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS).also { view.performClick() }
        // "An advert" is option o2 of form f1, and "Yes" below is o3 of f2, which the expected
        // body pairs up.
        tap(choices().first { it.text == "An advert" })
        tap(choices().first { it.text == "Yes" })
        // Submits through the single fragment's button, once every question has a choice.
        tap((screen.supportFragmentManager.fragments.single() as ScholarshipSurveyFragment).binding.scBtnCl)
        idleUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        // requestCount counts requests already received, so each takeRequest returns at once. The
        // first one to the feedback path is the submission.
        val post = (0 until server.requestCount).map { server.takeRequest() }.first { it.path!!.startsWith("/api/v1/feedback/scholarship") }
        // Only the part before any "&" is compared, so docId must be the first query parameter and
        // any later ones are ignored.
        assertEquals("POST" to "/api/v1/feedback/scholarship?docId=sch1", post.method to post.path!!.substringBefore("&"))
        // Parsing and printing the body again gives a compact form, so the check does not depend
        // on the whitespace that was sent.
        assertEquals("""[{"ffid":"f1","mo":["o2"]},{"ffid":"f2","mo":["o3"]}]""", JSONArray(post.body.readUtf8()).toString())
    }

    @Test
    fun afterAServerErrorRetryLoadsTheSurvey() {
        // The survey's questions are not served at first: the request fails.
        val answers = mutableMapOf<String, String>()
        // The test relies on the server reading this map at request time, so that the route added
        // before the retry is served.
        val app = startLocalServer(server, answers)
        val intent = Intent(app, ScholarshipSurveyActivity::class.java)
            .putExtra("test_id", "t1").putExtra("test_name", "Scholarship Test").putExtra("scholarship_id", "sch1")
        val screen = Robolectric.buildActivity(ScholarshipSurveyActivity::class.java, intent).setup().get()
        val error = screen.findViewById<View>(R.id.empty_state_error_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The server-error state's retry asks again, and the question shows with its choices.
        answers["/api/v1/feedback-form"] = """{"data":{"forms":[
            {"id":"f1","title":"How did you hear of us?","globalForType":"mcq","options":[{"id":"o1","text":"A friend"},{"id":"o2","text":"An advert"}]}]}}"""
        // Retry sends the request again, now answered with one question.
        error.findViewById<View>(R.id.retry).performClick()
        idleUntil { allViews(screen.window.decorView).filterIsInstance<RadioButton>().count() == 2 }
        assertTrue(texts(screen.window.decorView).containsAll(listOf("How did you hear of us?", "A friend", "An advert")))
        // After a successful load the error state is hidden again.
        assertEquals(View.GONE, error.visibility)
    }
}
