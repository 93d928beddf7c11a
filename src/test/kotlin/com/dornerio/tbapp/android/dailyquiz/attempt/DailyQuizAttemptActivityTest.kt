/*
 * Runs a course quiz under Robolectric against a MockWebServer and checks what reaches the server.
 * The first test launches the attempt screen through startCourseQuiz and waits for the question in
 * a WebView's loaded HTML. It then reports an answer, confirms the submit dialog, and builds the
 * solutions screen from the intent the quiz started. The second test drives TestApi directly with
 * a dispatcher that fails one sync, to check that a changed answer is sent again.
 * eventHandlersAsOnADevice must run after the screen is set up, because it only opens the methods
 * already in EventBus's cache.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.network.RequestManager
import app.network.TestApi
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.dailyquiz.solution.DailyQuizSolutionsActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.models.misc.TestResponse
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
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
import org.robolectric.shadows.ShadowDialog
import testjobs.allViews
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A course quiz, opened as the lesson screen opens it: its question is shown, the answer the page
 * reports is submitted, and the solutions screen then shows the question with its solution.
 */
@RunWith(RobolectricTestRunner::class)
class DailyQuizAttemptActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Returns, for each WebView, the data Robolectric recorded as last passed to
     * loadDataWithBaseURL, or an empty string when nothing was loaded.
     */
    private fun pages(activity: Activity) = allViews(activity.window.decorView).filterIsInstance<WebView>()
        .map { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }.toList()

    /** ART lets EventBus call a public handler of a package-private class (the presenter); the JVM wants it made accessible. */
    private fun eventHandlersAsOnADevice() {
        // Reads EventBus's static methodCache by reflection; its values are lists of subscriber
        // method entries.
        val cache = Class.forName("de.greenrobot.event.SubscriberMethodFinder").getDeclaredField("methodCache")
            .apply { isAccessible = true }.get(null) as Map<*, List<*>>
        // Unwraps the Method each entry holds and makes it accessible, so the reflective calls to
        // the presenter's handlers go through on the JVM.
        cache.values.flatten().forEach { (it!!.javaClass.getDeclaredField("method").apply { isAccessible = true }.get(it) as Method).isAccessible = true }
    }

    @Test
    fun theAnswerIsSubmittedAndTheSolutionShown() {
        // linkedMapOf keeps this written order, so the q7?testLang key stands ahead of the bare
        // q7? key it also begins with.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v2/tests/q7/state" to """{"success":true,"data":{"isActive":true,"remT":300,"currentQuestion":"s~1~q~1"}}""",
            "/api/v2/tests/q7/responses" to """{"success":true,"data":{}}""",
            "/api/v2/tests/q7/solutions" to """{"success":true,"data":{"title":"Daily GK Quiz","subject":"GK","languages":["English"],"questions":[
                {"_id":"x1","type":"mcq","en":{"value":"Capital of France?","options":"1","co":"1","sol":"Paris is its capital."}}]}}""",
            "/api/v2/tests/q7?testLang" to """{"success":true,"data":{"_id":"q7","title":"Daily GK Quiz","duration":300,"languages":["English"],
                "sections":[{"title":"GK","qCount":1,"time":300,"questions":[
                {"_id":"x1","type":"mcq","posMarks":1,"negMarks":0,"en":{"value":"Capital of France?","options":"1"}}]}]}}""",
            "/api/v2/tests/q7?" to """{"success":true,"data":{"remT":290}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        pointBaseApiAt(server)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DailyQuizAttemptActivity.startCourseQuiz(host, "q7", "c1", "l1", "c1", "GK Course", false, "1", "Daily GK Quiz", "Quiz Analysis", true)
        val quiz = Robolectric.buildActivity(DailyQuizAttemptActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { pages(quiz).any { "Capital of France?" in it } }
        assertTrue(texts(quiz.window.decorView).containsAll(listOf("Quiz", "Daily GK Quiz")))

        // The page reports the first option marked; submit, then yes.
        eventHandlersAsOnADevice()
        quiz.onAnswered(0, "1", null)
        quiz.findViewById<View>(R.id.submit_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the quiz has started its next screen, which follows the confirmed submit.
        idleUntil { shadowOf(quiz).peekNextStartedActivity() != null }

        // Reads the body of every recorded request and requires exactly one that carries the
        // submit task; single() fails on none or several.
        val submit = (1..server.requestCount).map { server.takeRequest() }.map { it.body.readUtf8() }.single { "\"task\":\"submit\"" in it }
        assertTrue(submit, "\"x1\":{" in submit && "\"markedOption\":\"1\"" in submit)
        val next = shadowOf(quiz).nextStartedActivity
        // The solutions screen is then built from this same intent.
        assertEquals("q7", next.getStringExtra("quizId"))

        val solutions = Robolectric.buildActivity(DailyQuizSolutionsActivity::class.java, next).setup().get()
        idleUntil { pages(solutions).any { "Paris is its capital." in it } }
        assertTrue(pages(solutions).any { "Capital of France?" in it && "Paris is its capital." in it })
        // The first question tab reads "1", the number of the single served question.
        assertEquals("1", texts(solutions.findViewById(R.id.question_tabs)).first())
    }

    /**
     * The quiz syncs each answer as it is marked (its TestApi, the response changed in place). An
     * answer changed while the sync of the one before is on its way, whose own sync then fails,
     * is sent again.
     */
    @Test
    fun anAnswerChangedWhileTheOneBeforeSyncsIsSentAgain() {
        val app = startLocalServer(server, emptyMap())
        pointBaseApiAt(server)
        RequestManager.init(app)
        // Read in the dispatcher, where also() returns true and clears the flag. Because &&
        // short-circuits, only the first request carrying option 2 gets a failure.
        var failOnce = true
        server.dispatcher = object : Dispatcher() {
            // The body is cloned before reading, so the recorded request keeps its body for the
            // later check.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if ("\"markedOption\":\"2\"" in request.body.clone().readUtf8() && failOnce.also { failOnce = false }) """{"success":false}"""
                else """{"success":true,"data":{"remT":290}}""")
        }
        val quiz = TestApi("q7", "c1", "b1")
        // One response object is queued, changed in place to option 2, and queued again, so both
        // syncs refer to the same object.
        val response = TestResponse(false, "1", 0, null, null)
        quiz.addResponseToSyncList(app, 0, 0, "x1", response, 0, "s1")
        response.markedOption = "2"
        quiz.addResponseToSyncList(app, 0, 0, "x1", response, 0, "s1")
        repeat(2) { server.takeRequest(20, TimeUnit.SECONDS) } // both syncs reach the server before either reply is handled

        // Collects further requests until at least one arrives. There must be exactly one: the
        // resend that carries option 2 for x1.
        val again = requestsUntil(server) { it.isNotEmpty() }
        assertTrue(again.toString(), again.single().body.readUtf8().contains("\"x1\":{\"isBookmarked\":false,\"markedOption\":\"2\""))
    }
}
