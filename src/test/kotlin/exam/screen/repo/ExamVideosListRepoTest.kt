/*
 * Checks the list that ExamVideosListRepo builds for exam e1 against a MockWebServer whose
 * dispatcher answers three exact paths and returns 404 for everything else. start prepares the
 * app's shared singletons and saves a student with a token. It then starts the server, points the
 * API base URL at it and resets ApiClient. The test reads the repo's items in order: the live
 * block, then one item per category, with no block for the empty popular reply.
 */
package exam.screen.repo

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.exam.examVideos.models.LiveVideo
import com.dornerio.tbapp.models.exam.videoCategoryResponse.Category
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/** An exam's videos tab: the live block first, the popular block only when it has videos, then the categories. */
@RunWith(RobolectricTestRunner::class)
class ExamVideosListRepoTest {
    private val server = MockWebServer()

    /**
     * Wraps a data JSON in the envelope that every reply here shares: success, curTime, message
     * and data.
     */
    private fun reply(data: String) =
        MockResponse().setBody("""{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":$data}""")

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // FLAG_DEBUGGABLE is or-ed into the existing flags, so the flags already set stay set.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        // A student with tbToken token-1 is saved before any request is made.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.dispatcher = object : Dispatcher() {
            // The match is on the full path including its query, so a request in another language
            // or with extra parameters falls through to the 404 branch.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/target/e1/live-videos?language=English" -> reply(
                    """{"videos":[{"_id":"v1","name":"Live revision","description":"","startTime":"","url":"u1","duration":90,"courses":[]}]}"""
                )
                "/api/v1/target/e1/popular-videos?language=English" -> reply("""{"videos":[]}""")
                "/api/v1/target/e1/video-categories?language=English" -> reply("""{"categories":[{"_id":"c1","name":"Maths"},{"_id":"c2","name":"Reasoning"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The URL from server.url("") ends in '/', and the slash is trimmed so the stored base URL
        // has none.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        // The reset comes after the endpoint is set, so the client built next uses this server's
        // URL.
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun liveVideosComeFirstThenCategoriesWithoutAnEmptyPopularBlock() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        // runBlocking lets all three replies arrive before items is read.
        val list = runBlocking { ExamVideosListRepo(app.resources).getVideosList("e1") }.items

        val live = list[0] as LiveVideo
        assertEquals(listOf("v1"), live.videos.map { it.videoId })
        // The reply's duration 90 must come back as the string "90".
        assertEquals("90", live.videos[0].durationToShow)
        assertEquals("u1", live.videos[0].youtubeUrl)
        // Everything after the live block must be the two categories in reply order, so a popular
        // block placed between them fails the cast.
        assertEquals(listOf("Maths", "Reasoning"), list.drop(1).map { (it as Category).name })
    }
}
