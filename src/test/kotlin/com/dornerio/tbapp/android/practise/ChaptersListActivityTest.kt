/*
 * Opens the practice screen of course c1 through its start helper and moves its pager to the
 * analysis page. It scrolls until "Practice ongoing" shows, clicks that entry's nearest clickable
 * ancestor, and replays the resulting intent into ChaptersListActivity. The server has three
 * chapters, but only two of them have analysis, so the list must show exactly those two with their
 * progress.
 */
package com.dornerio.tbapp.android.practise

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity as CoursePracticeActivity
import com.dornerio.tbapp.models.practice.models.CourseInfo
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
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** A practice course's analysis tab: tapping its "ongoing" chapters opens the list of those chapters with their progress. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the placeholder rows are tall: the list must fit them all
class ChaptersListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theOngoingChaptersOpenAsAList() {
        // qcount is the chapter's question total, shown as the denominator of its progress text.
        val chapter = { id: String, name: String, count: Int -> """{"chapterId":"$id","chapterName":"$name","section":"Quantitative Aptitude","qcount":$count}""" }
        // Analysis exists only for ch1 (3 correct) and ch3 (2 incorrect). The test expects 3/15
        // and 2/10, so correct and incorrect answers both count, and ch2 with no entry is left
        // out.
        startLocalServer(server, mapOf(
            "/api/v2/practice/c1/chapters" to """{"success":true,"data":[${chapter("ch1", "Percentages", 15)},${chapter("ch2", "Ratios", 40)},${chapter("ch3", "Averages", 10)}]}""",
            "/api/v2/practice/c1/analysis" to """{"success":true,"data":{"ch1":{"correct":{"count":3,"time":60}},"ch3":{"incorrect":{"count":2,"time":20}}}}""",
            "/api/v2/students/s1/vault/chapters" to """{"success":true,"data":{"chapterWiseQuestions":[]}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CoursePracticeActivity.start(host, CourseInfo("c1", 1, false, false, false, "Banking Exams", "exam", null))
        val course = Robolectric.buildActivity(CoursePracticeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Page 1 of the first ViewPager found is taken as the analysis tab, whose recycler is read
        // next.
        allViews(course.window.decorView).filterIsInstance<ViewPager>().first().currentItem = 1

        val ongoing = { allViews(course.window.decorView).firstOrNull { (it as? TextView)?.text == "Practice ongoing" } }
        val analysis = course.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.practice_analysis_recycler_view)
        // The scroll runs inside the condition, so each poll moves the analysis down another 300
        // px until the text appears.
        idleUntil { analysis.scrollBy(0, 300); ongoing() != null } // the chapters breakdown sits further down the analysis
        // The TextView itself may have no listener, so the walk climbs its parents to the first
        // one that has a listener. It throws if no ancestor has one.
        generateSequence(ongoing()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val started: Intent = shadowOf(course).nextStartedActivity
        assertEquals(ChaptersListActivity::class.java.name, started.component!!.className)

        val list = Robolectric.buildActivity(ChaptersListActivity::class.java, started).setup().get()
        // Returns an empty list while the chapters recycler is not yet in the layout.
        val shown = { list.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.chapters_list)?.let { texts(it) }.orEmpty() }
        idleUntil { shown().contains("Averages") }
        assertTrue(shown().toString(), shown().containsAll(listOf("Percentages", "3/15 questions", "Averages", "2/10 questions")))
        // Ratios has no analysis entry, so it is not among the ongoing chapters.
        assertTrue(shown().toString(), "Ratios" !in shown())
    }
}
