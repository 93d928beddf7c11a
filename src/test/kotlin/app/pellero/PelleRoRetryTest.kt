/*
 * Starts the exam courses screen while the local server has no replies, and checks the error
 * container's texts. It then fills the shared reply map and taps Retry. The same map object backs
 * the server, so replies added after start are served to the retried requests. The test ends by
 * finding the course in the list with the error container hidden.
 */
package app.pellero

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.pellero.PelleRoActivity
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

/** An exam's courses page that fails to load shows its error state (what went wrong, and Retry), and its retry loads the courses. */
@RunWith(RobolectricTestRunner::class)
class PelleRoRetryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedCoursesPageShowsItsErrorAndRetryLoadsIt() {
        // Mutable so the replies can be added later, once the error state has been seen.
        val answers = mutableMapOf<String, String>()
        startLocalServer(server, answers) // every request is refused (404) until the replies are added below
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PelleRoActivity.start(host, "exam-1", "fullLengthCourses")
        val screen = Robolectric.buildActivity(PelleRoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val error = screen.findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container)
        // The failed loads are asynchronous, so the test waits for the error container to become
        // visible.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(listOf("Something went wrong", "Retry"), texts(error))

        val course = """{"_id":"c2","titles":"Topic Course","courseLogo":"","availTill":"2027-01-01T00:00:00Z","purchaseInfo":[],"classProperties":{},"classInfo":{}}"""
        // Replies go in before the tap so that the requests Retry triggers find them. The
        // unattempted-courses key has no topic query here.
        answers += mapOf(
            "/api/v1/target/exam-1/enrolled-courses" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","message":"","data":{"courses":[]}}""",
            "/api/v1/target/exam-1/unattempted-courses" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","message":"","data":{"courses":[$course]}}""",
            "/api/v1/target/exam-1?" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","message":"","data":{"details":
                {"id":"exam-1","isEnrolled":true,"logo":"","studentCount":10,"title":"Exam One"}}}""")
        error.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.exams_courses_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as CourseListAdapter
        // Looks for c2 anywhere in the list, so the check holds whichever section the course falls
        // under.
        assertEquals(true, (0 until adapter.itemCount).any { (adapter.getItem(it) as? com.dornerio.tbapp.models.coursesCategory.Course)?._id == "c2" })
        assertEquals(View.GONE, error.visibility)
    }
}
