/*
 * Serves a livestream token from the mock server and opens CommonVideoActivity with a
 * VideoPlayerBundle holding an HLS address, plus the start time, id and name as extras. The test
 * then reads the URI of the media item in the player of the StyledPlayerView it finds. That URI is
 * compared with the address followed by the token's fields.
 */
package com.dornerio.video_module.commonVideo

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer

/** A test's discussion video, opened as the analysis list opens it: the player streams the video's HLS address signed with the server's livestream token. */
@RunWith(RobolectricTestRunner::class)
class CommonVideoActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aDiscussionVideoPlaysItsSignedStream() {
        startLocalServer(server, mapOf("/api/v2/entities/livestream-token" to
            """{"success":true,"data":{"timestamp":1765000000,"clientId":"cl1","token":"tk1"}}"""))
        val intent = Intent(ApplicationProvider.getApplicationContext(), CommonVideoActivity::class.java)
            .putExtra("video_player_bundle", VideoPlayerBundle("https://v.example/d1/index.m3u8", "Livestream", "https://v.example/d1/index.m3u8", ""))
            .putExtra("video_start_time", System.currentTimeMillis()).putExtra("video_id", "d1").putExtra("video_name", "Discussion")
        val screen = Robolectric.buildActivity(CommonVideoActivity::class.java, intent).setup().get()
        // Any step in the chain can be null while the player or its item is not set up, so null
        // means the player is not ready yet.
        fun uri() = findView<StyledPlayerView>(screen.window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
        // The clock moves one second per round, so delayed work on the main looper can run until a
        // URI appears.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); uri() != null }

        // The query is built from the token reply in this order: timestamp 1765000000, clientId
        // cl1, token tk1.
        assertEquals("https://v.example/d1/index.m3u8?timestamp=1765000000&clientId=cl1&token=tk1", uri())
    }
}
