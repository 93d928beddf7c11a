package com.dornerio.tbapp.android.dailyquiz.list

import android.app.Activity
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.dailyquiz.list.subjectwise.DailyQuizSubjectListActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.tap
import testjobs.startLocalServer
import testjobs.texts

/**
 * The daily quizzes of a course: the list shows the day's quizzes and the subjects, a subject opens its quizzes (handed
 * over in the intent), and a quiz there opens to be taken.
 */
@RunWith(RobolectricTestRunner::class)
class DailyQuizListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Opens the daily quizzes of course c1: server time 2026-05-20 12:00 UTC, one quiz served that day, one the day before, both in Polity. */
    private fun openQuizzes(): DailyQuizListActivity {
        startLocalServer(server, linkedMapOf(
            "/api/v2.1/courses/c1/products" to """{"success":true,"data":{"current_time":1779278400,
                "categories":[{"_id":"pol","name":"Polity","order":1}],
                "quizzes":[{"_id":"q1","title":"Polity Quiz Today","isQuiz":true,"totalQuestions":7,"category":"pol","servesOn":"2026-05-20T12:00:00Z"},
                    {"_id":"q0","title":"Polity Quiz Yesterday","isQuiz":true,"category":"pol","servesOn":"2026-05-19T12:00:00Z"}]}}""",
            "/api/v2/courses/c1/students/s1/products" to """{"success":true,"data":{"attemptedTests":{}}}"""))
        pointBaseApiAt(server)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DailyQuizListActivity.start(host, "c1")
        return Robolectric.buildActivity(DailyQuizListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun theDaysQuizzesAreListedAndASubjectOpensItsQuizzes() {
        val activity = openQuizzes()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.containsAll(listOf("Quizzes", "Polity Quiz Today", "7 Qs | 0 Mins", "Subjectwise", "Polity", "2 Quizzes")))
        assertTrue(rows.toString(), "Polity Quiz Yesterday" !in rows)

        // Tap the subject row: its quizzes open in the subject list.
        val adapter = list.adapter!!
        val subjectRow = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 2 }
        val holder = adapter.createViewHolder(list, 2).also { adapter.bindViewHolder(it, subjectRow) }
        holder.itemView.findViewById<android.view.View>(R.id.daily_quiz_subject_containter).performClick()
        val subjectIntent = shadowOf(activity).nextStartedActivity
        assertEquals(DailyQuizSubjectListActivity::class.java.name, subjectIntent.component!!.className)

        val subject = Robolectric.buildActivity(DailyQuizSubjectListActivity::class.java, subjectIntent).setup().get()
        val quizzes = subject.findViewById<RecyclerView>(R.id.daily_quiz_subject_rv)
        idleUntil { (quizzes.adapter?.itemCount ?: 0) > 0 }
        assertTrue(rowTexts(quizzes).toString(), rowTexts(quizzes).containsAll(listOf("Polity Quiz Today", "Polity Quiz Yesterday")))

        // A quiz not attempted opens to be taken.
        val quizRow = (0 until quizzes.adapter!!.itemCount).first { quizzes.adapter!!.getItemViewType(it) == 1 }
        quizzes.adapter!!.createViewHolder(quizzes, 1).also { quizzes.adapter!!.bindViewHolder(it, quizRow) }
            .itemView.findViewById<android.view.View>(R.id.button_start_quiz).performClick()
        val attempt = shadowOf(subject).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, attempt.component!!.className)
        assertTrue(attempt.getStringExtra("test_id") in listOf("q0", "q1"))
    }

    /** The subject's filter counts each of its quizzes once, also after the student has left the subject list and come back. */
    @Test
    fun aSubjectsFilterCountsItsQuizzesOnceAfterComingBack() {
        val activity = openQuizzes()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        val subjectRow = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 2 }
        adapter.createViewHolder(list, 2).also { adapter.bindViewHolder(it, subjectRow) }
            .itemView.findViewById<android.view.View>(R.id.daily_quiz_subject_containter).performClick()
        val subjectIntent = shadowOf(activity).nextStartedActivity

        val controller = Robolectric.buildActivity(DailyQuizSubjectListActivity::class.java, subjectIntent).setup()
        val subject = controller.get()
        val quizzes = subject.findViewById<RecyclerView>(R.id.daily_quiz_subject_rv)
        idleUntil { (quizzes.adapter?.itemCount ?: 0) > 0 }
        // Back on the subject list, its quizzes load again.
        controller.pause().stop().restart().resume()
        val progress = subject.findViewById<View>(R.id.daily_quiz_subject_progress)
        idleUntil { progress.visibility == View.GONE }

        subject.findViewById<View>(R.id.daily_quiz_subject_filter_btn).performClick()
        val subjects = { subject.findViewById<ListView>(R.id.daily_quiz_filter_subject_lv) }
        idleUntil { (subjects()?.adapter?.count ?: 0) > 0 }
        val rows = subjects()!!.let { lv -> (0 until lv.adapter.count).flatMap { texts(lv.adapter.getView(it, null, lv)) } }
        assertEquals(rows.toString(), listOf("(2)", "Others"), rows.filter { it.isNotEmpty() }.sorted())
    }

    /**
     * On a phone-sized screen the day's quiz stands under the Quizzes heading, its title above its button, in the
     * window: the student taps Start quiz and the quiz opens to be taken.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theDaysQuizIsStartedByATapOnItsButton() {
        val activity = openQuizzes()
        fun inWindow(view: View?) = view != null && view.height > 0 &&
            IntArray(2).also(view::getLocationOnScreen).let { it[1] >= 0 && it[1] + view.height <= view.rootView.height }
        idleUntil { inWindow(shownViewReading("Start quiz")) }
        val title = shownViewReading("Polity Quiz Today")!!
        val button = shownViewReading("Start quiz")!!
        assertTrue("the quiz's title above its button", IntArray(2).also(title::getLocationOnScreen)[1] < IntArray(2).also(button::getLocationOnScreen)[1])

        tap("Start quiz")
        val attempt = shadowOf(activity).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, attempt?.component?.className)
        assertEquals("q1", attempt.getStringExtra("test_id"))
    }
}
