/*
 * Creates a VideoPlayerViewModel against a local server and marks one played interval from
 * position 12 to 45. It then posts that interval for a module and reads the POST body the server
 * received as a JSON array of intervals.
 */
package video.player.viewmodel

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.startLocalServer
import video.AnalyticsHelper
import java.util.concurrent.TimeUnit

/** The video player's watch progress: a played interval is sent to the server with the player positions and the lesson it belongs to. */
@RunWith(RobolectricTestRunner::class)
class VideoProgressSyncTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPlayedIntervalIsSentWithItsPositions() {
        val app = startLocalServer(server, mapOf("/api/v2/videos/app-sync" to """{"success":true}"""))
        AnalyticsHelper.initialize(app)
        val vm = VideoPlayerViewModelFactory().create(VideoPlayerViewModel::class.java)

        vm.markStart(12)
        // Over a second passes between start and end, so the interval's wall-clock playback stop
        // can come out later than its start, as the last assertion demands.
        Thread.sleep(1100)
        vm.markEnd(45)
        vm.postVideoModuleProgress("c1", "v1", "l1", "c1", "class")

        // Waits up to 10 seconds; takeRequest gives null on timeout, which the !! turns into a
        // failure.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/api/v2/videos/app-sync", request.requestUrl!!.encodedPath())
        val sent = JsonParser.parseString(request.body.readUtf8()).asJsonArray
        assertEquals(1, sent.size())
        val interval = sent[0].asJsonObject
        assertEquals(listOf("v1", "c1", "l1", "class"), listOf("moduleId", "classId", "lessonId", "goalCategory").map { interval[it].asString })
        assertEquals(listOf(12L, 45L), listOf(interval["videoStartTime"].asLong, interval["videoStopTime"].asLong))
        assertEquals(true, interval["playbackStopTime"].asLong > interval["playbackStartTime"].asLong)
    }
}
