/*
 * Drives CourseCategoryViewModel against a local mock server that answers one category path with
 * two unenrolled courses, then checks the page state, the order and fields of the category list,
 * and the query the request carried. The server is started through startLocalServer before the
 * view model is built, because the view model is given the application it returns. idleUntil waits
 * for the page state to reach "loaded" before anything is read, so the list and the recorded
 * request are complete when they are checked.
 */
package coursecategory

import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import exam.screen.repo.CoursesTabRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A course category page as the screen requests it: the category's courses on sale, in server order, then the loaded state. */
@RunWith(RobolectricTestRunner::class)
class CourseCategoryLoadTest {
    /**
     * A fresh server for each test, shut down after it so its port is released.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun categoryCoursesAreListedAndThePageLoaded() {
        // Shared JSON fragment spliced into both courses, giving each class a last enrollment date
        // later than the reply's curTime.
        val date = """"classProperties":{"classType":{"lastEnrollmentDate":"2026-01-11T00:00:00Z"}}"""
        val app = startLocalServer(server, mapOf("/api/v2.2/category/cat1/classes" to
            """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"unenrolled":[{"class":{"_id":"c1","titles":"Banking",$date}},{"class":{"_id":"c2","titles":"Railways",$date}}]}}"""))
        val vm = CourseCategoryViewModel(app, CoursesTabRepo(app.resources))

        // Only "cat1" and "live" are checked on the wire below: the first fills the path, the last
        // becomes classType.
        vm.fetchCourseCategory(CourseCategoryRequest("cat1", "Govt Jobs", true, true, true, "live"))
        idleUntil { vm.pageState.value?.state == "loaded" }

        assertEquals("loaded", vm.pageState.value?.state)
        val list = vm.categoryList.value!!
        // Each cast fails the test with a ClassCastException if the list holds any other item
        // type.
        assertEquals(listOf("c1", "c2"), list.map { (it as UnEnrolledClassData).course._id })
        assertEquals(listOf("Banking", "Railways"), list.map { (it as UnEnrolledClassData).course.titles })
        // takeRequest returns the first recorded request, which has already arrived once the page
        // is loaded.
        val url = server.takeRequest().requestUrl!!
        assertEquals("/api/v2.2/category/cat1/classes", url.encodedPath())
        assertEquals("true", url.queryParameter("segregateUnpurchased"))
        assertEquals("live", url.queryParameter("classType"))
    }
}
