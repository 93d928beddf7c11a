/*
 * Drives the exam courses screen end to end against a local server. A plain host activity calls
 * PelleRoActivity.start, and the intent that call fires is used to build the real screen. The test
 * waits for the list to fill from the four canned replies. It then checks the header title, the
 * order of section titles and course rows in CourseListAdapter, the enrolled course's rounded
 * progress, and that the laid-out course rows show their course titles.
 */
package app.pellero

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.pellero.PelleRoActivity
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem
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
import testjobs.texts

/**
 * An exam's courses page: PelleRoActivity (as its start() builds it) loads the exam's enrolled
 * courses, its not-yet-started courses of both topics and its details, and lists them under their
 * section titles below the exam's title.
 */
@RunWith(RobolectricTestRunner::class)
class PelleRoCoursesTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a minimal course JSON in which only the id and the title vary, so rows can be told
     * apart by them.
     */
    private fun course(id: String, title: String) =
        """{"_id":"$id","titles":"$title","courseLogo":"","availTill":"2027-01-01T00:00:00Z","purchaseInfo":[],"classProperties":{},"classInfo":{}}"""

    @Test
    fun anExamsCoursesAreListedBySection() {
        // The two unattempted-course keys differ only in their topic query, so each topic's
        // section gets its own course; the enrolled course's progress is 3 of a total of 8.
        startLocalServer(server, mapOf(
            "/api/v1/target/exam-1/enrolled-courses" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","message":"","data":{"courses":[
                {"class":${course("c1", "Enrolled Course")},"progress":{"count":3,"totalCount":8},
                 "liveVideo":{"_id":"lv1","name":"Live","description":"","startTime":"2026-01-12T10:00:00Z","duration":3600000}}]}}""",
            "/api/v1/target/exam-1/unattempted-courses?topic=NonCuratedTopic" to
                """{"success":true,"curTime":"2026-01-10T00:00:00Z","message":"","data":{"courses":[${course("c2", "Topic Course")}]}}""",
            "/api/v1/target/exam-1/unattempted-courses?topic=CuratedTopic" to
                """{"success":true,"curTime":"2026-01-10T00:00:00Z","message":"","data":{"courses":[${course("c3", "Curated Course")}]}}""",
            "/api/v1/target/exam-1?" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","message":"","data":{"details":
                {"id":"exam-1","isEnrolled":true,"logo":"","studentCount":10,"title":"Exam One"}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        PelleRoActivity.start(host, "exam-1", "fullLengthCourses")

        // Builds the screen from the intent start() fired, so the exam id and the course type it
        // put in reach the activity as they would on a device.
        val screen = Robolectric.buildActivity(PelleRoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.exams_courses_rv)
        // The loads finish asynchronously, so the test waits until the adapter has rows before
        // reading anything.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Exam One", screen.findViewById<TextView>(com.dornerio.tbapp.R.id.title_tv).text.toString())
        val adapter = list.adapter as CourseListAdapter
        val items = (0 until adapter.itemCount).map { adapter.getItem(it) }
        // Each row becomes a comparable string: title rows by their text, course rows by their id.
        // The NonCuratedTopic list is expected under Full Length Courses and the CuratedTopic list
        // under Subject Mastery Courses.
        assertEquals(listOf("Enrolled Courses", "c1", "Full Length Courses", "c2", "Subject Mastery Courses", "c3"), items.map {
            when (it) {
                is TitleItem -> it.title
                is EnrolledCourseData -> it.enrolledData.classes._id
                is Course -> it._id
                else -> it.toString()
            }
        })
        // 3 of 8 is 37.5 percent, so 38 shows the percentage is rounded rather than cut down to
        // 37.
        assertEquals(38, (items[1] as EnrolledCourseData).enrolledData.progressPercentage)
        // Without a measure and layout the list has no child views. A height of 5000 fits all six
        // rows, so child index equals adapter position and 1, 3 and 5 are the course rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        assertEquals(listOf(true, true, true), listOf(1 to "Enrolled Course", 3 to "Topic Course", 5 to "Curated Course")
            .map { (i, name) -> name in texts(list.getChildAt(i)) })
    }
}
