/*
 * Checks how the practice view model merges two course requests that differ only in
 * ignoreAuthCode. A dispatcher answers the true request with the cached ids and the false one with
 * the live ids, each wrapped in the same courseInfo envelope. serve must run before load: it
 * prepares the app singletons, the saved student and the endpoint. Only then does load build the
 * view model and poll the main looper until its result turns Success.
 */
package practice

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.models.practice.models.PracticeHeaderViewType
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PracticeRepo
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/**
 * The practice tab's course list: the courses the server lists live come first, then the cached
 * ones it does not list live, each course once, under the list's header.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The id fills both _id and the text, so reading _id is enough to check the order.
     */
    private fun course(id: String) =
        """{"_id":"$id","d":1,"del":false,"hideInAndroid":false,"hip":false,"text":"Course $id","type":"exam","logo":null}"""

    /**
     * Order matters here: preferences and holders are initialised before the student is saved, and
     * the server is started before its URL is stored as the endpoint and the client is reset.
     */
    private fun serve(cached: List<String>, live: List<String>) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // With a,b cached and b,c live, a path containing ignoreAuthCode=true gets a and
                // b, and any other path gets b and c.
                val ids = if (request.path!!.contains("ignoreAuthCode=true")) cached else live
                return MockResponse().setBody("""{"success":true,"data":{"courseInfo":[${ids.joinToString(",") { course(it) }}]}}""")
            }
        }
        server.start()
        // server.url("") ends with a slash, which trimEnd strips, leaving scheme, host and port.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    private fun load(): List<Any> {
        val viewModel = PracticeViewModel(ApplicationProvider.getApplicationContext(), PracticeRepo())
        viewModel.fetchPracticeCourses()
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs what is queued on the main looper and sleeps 20 ms so work on other
        // threads can post back; the loop stops on Success or after 10 s.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.result.value !is RequestResult.Success && System.currentTimeMillis() < deadline)
        val result = viewModel.result.value
        assertTrue("$result", result is RequestResult.Success)
        return ((result as RequestResult.Success).data as PracticeCoursesResponse).items
    }

    @Test
    fun liveCoursesComeFirstAndCachedOnesFollowOnce() {
        serve(cached = listOf("a", "b"), live = listOf("b", "c"))

        val items = load()

        assertTrue(items.first() is PracticeHeaderViewType)
        // Live b and c come first in server order, then a, the cached course the live list lacks;
        // the shared b appears once.
        assertEquals(listOf("b", "c", "a"), items.drop(1).map { (it as CourseInfo)._id })
        // takeRequest waits for each of the two requests; sorting removes their arrival order,
        // putting false before true.
        val paths = List(2) { server.takeRequest().path!! }.sorted()
        assertEquals(listOf("/api/v1/practice/courses?ignoreAuthCode=false&language=English", "/api/v1/practice/courses?ignoreAuthCode=true&language=English"), paths)
    }

    @Test
    fun withNoLiveCoursesTheCachedOnesAreShown() {
        serve(cached = listOf("a", "b"), live = emptyList())

        assertEquals(listOf("a", "b"), load().drop(1).map { (it as CourseInfo)._id })
    }
}
