/*
 * Asks RecommendationViewModel for the courses recommendations of test t1 from a local server,
 * then checks the list it builds and the request it sent. The server's items hold two classes and
 * one entity; only the classes become Course rows under a single section title.
 */
package recommendation

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import exam.screen.repo.RecommendationRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** After a test, the courses recommendations: one titled section with the courses in server order. */
@RunWith(RobolectricTestRunner::class)
class RecommendationCoursesTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun coursesSectionShowsTitleThenTheRecommendedCourses() {
        val app = startLocalServer(server, mapOf("/api/v1/tests/t1/recommend" to
            """{"success":true,"message":"","curTime":"2026-01-01T00:00:00Z","data":{"items":{"classes":[{"_id":"c1","titles":"Algebra"},{"_id":"c2","titles":"Geometry"}],"entities":[{"_id":"v1"}]}}}"""))
        val vm = RecommendationViewModel(RecommendationRepo(app.resources))

        vm.getRecommendationResponse("t1", "courses")
        idleUntil { vm.resultLiveData.value is RequestResult.Success }

        val list = (vm.resultLiveData.value as RequestResult.Success).data as List<*>
        // Three items: the title row plus c1 and c2; the entity v1 adds no row.
        assertEquals(3, list.size)
        assertEquals(R.string.courses_cap, (list[0] as SectionTitleViewType2).appStringResId)
        assertEquals(listOf("c1", "c2"), list.drop(1).map { (it as Course)._id })
        assertEquals(listOf("Algebra", "Geometry"), list.drop(1).map { (it as Course).titles })
        val request = server.takeRequest()
        assertTrue(request.path!!.startsWith("/api/v1/tests/t1/recommend?"))
        // The request carries a __projection query parameter, a JSON object whose first key is
        // items.
        assertTrue(request.requestUrl!!.queryParameter("__projection")!!.startsWith("{\"items\":"))
    }
}
