/*
 * A Robolectric test of the course view model's enrol call against a MockWebServer: a success
 * reply for course c1 sets the status true, and a second call for c2 sets it false. Between the
 * two calls, the status is reset to null so that the second wait sees a new value.
 */
package app.brirerix

import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** Enrolling in a free course from the course page: the enrol request is posted for the course; a refusal leaves the student not enrolled. */
@RunWith(RobolectricTestRunner::class)
class CourseEnrollTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun enrollingInAFreeCoursePostsTheEnrolRequest() {
        // Only c1's activity path has a reply; c2 has none.
        val app = startLocalServer(server, mapOf("/api/v2/courses/c1/activity" to """{"success":true}"""))
        val viewModel = CourseViewModelFactory(app.resources, "c1").create(CourseViewModel::class.java)

        viewModel.checkEnrollment("c1")
        // The status is LiveData set asynchronously, and null means no answer yet.
        idleUntil { viewModel.enrollStatus.value != null }

        assertEquals(true, viewModel.enrollStatus.value)
        // takeRequest gives the first request the server received, which is the c1 enrol post.
        val request = server.takeRequest()
        assertEquals("POST /api/v2/courses/c1/activity", "${request.method} ${request.requestUrl!!.encodedPath()}")
        assertEquals("""{"enrollRequest":true,"newBatchRequest":false}""", request.body.readUtf8())

        // Without this reset, the next wait would pass at once on the old true.
        viewModel.enrollStatus.value = null
        viewModel.checkEnrollment("c2")
        idleUntil { viewModel.enrollStatus.value != null }
        assertEquals(false, viewModel.enrollStatus.value)
    }
}
