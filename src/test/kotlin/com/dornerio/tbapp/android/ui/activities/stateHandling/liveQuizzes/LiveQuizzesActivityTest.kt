/*
 * Checks the live test screen: the local server answers the test's overview and the student's
 * profile, and LiveQuizzesActivity is built from the intent its start helper fires from a plain
 * host. The test waits until the start button has text, then reads six views and compares them
 * with the overview's title, questionCount, duration, a fixed label, totalMark and the button
 * label. Clicking the button must start TestQuestionsActivity with the same test id in its test_id
 * extra.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.liveQuizzes

import android.app.Activity
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** A live test opened by its id: the screen shows its overview and marks, and its button opens the test. */
@RunWith(RobolectricTestRunner::class)
class LiveQuizzesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRunningLiveTestIsShownAndOpens() {
        // The start and end times span the present and isLive is true, so the overview describes a
        // test that is open now; the profile lists q7 among the student's tests.
        startLocalServer(server, mapOf(
            "/api/v1/tests/q7/overview" to """{"data":{"test":{"_id":"q7","title":"SSC Live Mock","startTime":"2020-01-01T00:00:00Z",
                "endTime":"2099-01-01T00:00:00Z","availFrom":"2020-01-01T00:00:00Z","availTill":"2099-01-01T00:00:00Z","isLive":true,
                "questionCount":100,"duration":60,"totalMark":200.0,"course":{"id":"c1"}},"submission":{"isAttempted":false}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","tests":["q7"]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveQuizzesActivity.start(host, "q7", "TEST", false)
        val activity = Robolectric.buildActivity(LiveQuizzesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val button = activity.findViewById<TextView>(R.id.start_quiz_btn)
        // The other fields are read only after the button's label is non-empty, which is the sign
        // that the screen has filled.
        idleUntil { button.text.isNotEmpty() }
        // totalMark is a JSON double and shows as 200.0, while questionCount and duration show as
        // the plain integers 100 and 60.
        assertEquals(listOf("SSC Live Mock", "100", "60", "Live test", "200.0", "Start test"),
            listOf(R.id.quiz_name_tv, R.id.questions_count_tv, R.id.total_time_tv, R.id.quiz_test_text, R.id.marks_tv, R.id.start_quiz_btn)
                .map { activity.findViewById<TextView>(it).text.toString() })

        button.performClick()
        // nextStartedActivity hands back the latest intent this activity started; the button click
        // is the only start checked here.
        val questions = shadowOf(activity).nextStartedActivity
        assertEquals(TestQuestionsActivity::class.java.name, questions.component!!.className)
        assertEquals("q7", questions.getStringExtra("test_id"))
    }
}
