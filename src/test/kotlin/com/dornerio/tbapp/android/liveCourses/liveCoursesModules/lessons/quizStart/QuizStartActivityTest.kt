/*
 * Checks QuizStartActivity without any server. A bare host activity calls startQuiz, and the
 * recorded intent builds the screen. The name and meta texts are read straight after setup. The
 * main looper's clock is then advanced so that the countdown's delayed steps run, and the attempt
 * intent the screen started is read back for its extras.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.ui.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A lesson's quiz start screen, opened as a course's lesson page opens it (QuizStartActivity.startQuiz):
 * it shows the quiz's name and details, counts down, and then opens the quiz's attempt within
 * its course and lesson and closes itself.
 */
@RunWith(RobolectricTestRunner::class)
class QuizStartActivityTest {

    @Test
    fun theQuizIsShownAndItsAttemptOpensAfterTheCountdown() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Of these arguments, the test later expects the first (c1) as parent_id, the second (qz1)
        // as test_id and the sixth (l1) as lesson_id.
        QuizStartActivity.startQuiz(host, "c1", "qz1", "10 Questions . 10 Minutes", "Percentages Quiz", "c2", "l1", "Quant", true)

        val screen = Robolectric.buildActivity(QuizStartActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Percentages Quiz", screen.findViewById<TextView>(R.id.quiz_name).text.toString())
        assertEquals("10 Questions . 10 Minutes", screen.findViewById<TextView>(R.id.quiz_meta_data_tv).text.toString())
        // Seven seconds of virtual time runs every delayed step due by then. After that window the
        // text still reads "Starting in 1", and the attempt has already been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals("Starting in 1", screen.findViewById<TextView>(R.id.starting_text_tv).text.toString())
        val attempt = shadowOf(screen).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, attempt.component!!.className)
        assertEquals("qz1", attempt.getStringExtra("test_id"))
        assertTrue(attempt.getBooleanExtra("is_quiz", false))
        // parent_type is the fixed value "class", not one of the arguments passed to startQuiz.
        assertEquals("class", attempt.getStringExtra("parent_type"))
        assertEquals("c1", attempt.getStringExtra("parent_id"))
        assertEquals("l1", attempt.getStringExtra("lesson_id"))
        assertTrue(screen.isFinishing)
    }
}
