package app.examscreen

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.resource_module.R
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
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * An exam opened from the app: ExamScreenActivity (as its start() builds it) hosts ExamScreenFragment,
 * which loads the exam's details, shows its title and student count, the sections the server turns on
 * and one tab per known tab name, the first (Learn) open with its list of the exam's subjects; an exam the student has not added yet is added to their exams.
 * An exam whose details fail shows the error state, whose retry asks for them again.
 */
@RunWith(RobolectricTestRunner::class)
class ExamScreenTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamOpensWithItsDetailsAndIsAddedToTheStudentsExams() {
        startLocalServer(server, mapOf(
            "/api/v2/target/exam-1/details" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":{"details":{
                "id":"exam-1","title":"Exam One","slug":"exam-one","studentCount":12500,"tabs":["Learn","Tests","Quizzes","Unknown"],
                "notifications":[],"isEnrolled":false,"showInfoAndUpdates":true,"infoAndUpadatesNewCount":3,
                "showPrepStrategies":false,"showPyp":true,"showDoubts":false}}}""",
            "/api/v1/students/targets" to """{"success":true}""",
            "/api/v1/target/exam-1/enrolled-courses" to """{"success":true,"data":{}}""",
            "/api/v1/target/exam-1/unattempted-courses" to """{"success":true,"data":{}}""",
            "/api/v1/target/exam-1/learn-tab-order" to """{"success":true,"data":{"order":["GalveVanSubjects"]}}""",
            "/api/v2/study-tab/subjects" to """{"success":true,"data":{"subjects":[{"_id":"s1","properties":{"title":"Algebra","logo":"","bgColor":"#FFFFFF"}}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ExamScreenActivity.start(host, "exam-1")

        val screen = Robolectric.buildActivity(ExamScreenActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val title = screen.findViewById<TextView>(com.dornerio.tbapp.R.id.exam_title_tv)
        idleUntil { title.text.isNotEmpty() && server.requestCount >= 2 }
        assertEquals("Exam One", title.text.toString())
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ExamScreenFragment>().single()
        val binding = fragment.binding
        assertEquals("Exam One", binding.header.descText.text.toString())
        assertTrue(binding.header.nameText.text.toString(), binding.header.nameText.text.startsWith("12K"))
        assertEquals(2, binding.header.recyclerView.adapter!!.itemCount)
        assertEquals(3, binding.content.pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.tabs.visibility)
        assertEquals(listOf(R.string.practice_tab_title, R.string.tests, R.string.quizzes_first_cap).map(screen::getString), (0 until binding.tabs.tabCount).map { binding.tabs.getTabAt(it)!!.text.toString() })
        // The first tab, Learn, opens with its list.
        val learn = { screen.supportFragmentManager.fragments.filterIsInstance<exam.learn.LearnFragment>().firstOrNull() }
        idleUntil { learn()?.view != null }
        assertTrue(learn()!!.learnBinding.recycler.adapter is exam.learn.LearnAdapter)
        val learnList = learn()!!.learnBinding.recycler
        // Laid out with room for the subjects grid, which is drawn once the list has its sections.
        idleUntil { learnList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); learnList.layout(0, 0, 1080, 4000); "Algebra" in texts(learnList) }
        assertTrue(texts(learnList).toString(), "Algebra" in texts(learnList)) // the subjects grid shows the exam's subject

        // The exam is added to the student's exams by a request of its own: it is waited for itself.
        val requests = requestsUntil(server) { asked -> asked.any { it.path!!.startsWith("/api/v1/students/targets") } }
        val details = requests.first { it.path!!.startsWith("/api/v2/target/exam-1/details") }
        assertTrue(details.path, details.requestUrl!!.queryParameter("__projection")!!.contains("\"showPyp\""))
        val add = requests.first { it.path!!.startsWith("/api/v1/students/targets") }
        assertEquals("POST", add.method)
        assertEquals("exam-1", add.requestUrl!!.queryParameter("ids"))
    }

    @Test
    fun anExamWhoseDetailsFailShowsTheErrorStateAndItsRetryAsksAgain() {
        startLocalServer(server, emptyMap()) // the details request fails
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamScreenActivity.start(host, "exam-2")
        val screen = Robolectric.buildActivity(ExamScreenActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun isDetails(r: okhttp3.mockwebserver.RecordedRequest) = r.path!!.startsWith("/api/v2/target/exam-2/details")
        requestsUntil(server) { it.any(::isDetails) }

        val retry = { allViews(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == "Retry" } }
        idleUntil { retry() != null }
        retry()!!.performClick()
        assertTrue(requestsUntil(server) { it.any(::isDetails) }.any(::isDetails))
    }

    /** An exam whose Learn tab has no section to show: the tab shows its empty state, not a blank list. */
    @Test
    fun anExamWithNothingToLearnShowsTheLearnTabsEmptyState() {
        startLocalServer(server, mapOf(
            "/api/v2/target/exam-3/details" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":{"details":{
                "id":"exam-3","title":"Exam Three","slug":"exam-three","studentCount":10,"tabs":["Learn"],
                "notifications":[],"isEnrolled":true,"showInfoAndUpdates":false,"infoAndUpadatesNewCount":0,
                "showPrepStrategies":false,"showPyp":false,"showDoubts":false}}}""",
            "/api/v1/target/exam-3/enrolled-courses" to """{"success":true,"data":{}}""",
            "/api/v1/target/exam-3/unattempted-courses" to """{"success":true,"data":{}}""",
            "/api/v1/target/exam-3/learn-tab-order" to """{"success":true,"data":{"order":["GalveVanSubjects"]}}""",
            "/api/v2/study-tab/subjects" to """{"success":true}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamScreenActivity.start(host, "exam-3")
        val screen = Robolectric.buildActivity(ExamScreenActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val learn = { screen.supportFragmentManager.fragments.filterIsInstance<exam.learn.LearnFragment>().firstOrNull() }
        idleUntil { learn()?.view != null && learn()!!.learnBinding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, learn()!!.learnBinding.emptyView.visibility)
        assertEquals(View.GONE, learn()!!.learnBinding.recycler.visibility)
    }
}
