/*
 * Tests the exam video screen against a mock server that answers the video's details and the
 * related videos of its category. Each test launches the screen through startWithExamId from a
 * bare host activity and replays the started intent. VideoPlayerActivity's private player field is
 * read by reflection to see what the YouTube player plays. The first test checks the listed rows,
 * the live date of a future video and the query of the related-videos request. The second taps a
 * next video and waits for the player to switch, and the third checks that a next video with an
 * empty tag list still appears.
 */
package com.dornerio.tbapp.android.video

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.youtube.VideoPlayerActivity
import com.google.android.youtube.player.YouTubePlayer
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** An exam's video, opened as the exam's videos tab opens it: the YouTube player plays it, and the page lists it with the next videos of its category (itself left out). */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamVideoPlaysAndListsItsNextVideos() {
        // The tag cat1 on v1 is the category whose related videos are fetched. That list holds v1
        // itself and v2, whose availableFrom is two days after curTime.
        startLocalServer(server, mapOf(
            "/api/v2_1/videos/v1" to """{"success":true,"data":{"id":"v1","videoId":"yt111","name":"Percentages trick",
                "tags":[{"id":"cat1","name":"Maths"}],"statistics":{"viewCount":"120"}}}""",
            "/api/v2_1/entities/videos" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"categories":{},"videos":{"cat1":[
                {"id":"v1","videoId":"yt111","name":"Percentages trick","duration":300},
                {"id":"v2","videoId":"yt222","name":"Ratio basics","duration":172800000,"availableFrom":"2026-12-03T10:00:00Z"}]}}}"""))
        // A bare Activity is only the caller; its shadow records the intent that startWithExamId
        // fires.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoActivity.startWithExamId(host, "v1", "e1")
        val screen = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = findView<RecyclerView>(screen.window.decorView)!!
        // The player field is private to VideoPlayerActivity, so it is read by reflection; the
        // wait below treats null as not ready.
        val player = VideoPlayerActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        // The list and the player fill in separately, so the wait covers both.
        idleUntil { "Ratio basics" in rowTexts(list) && player.get(screen) != null }

        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.containsAll(listOf("Percentages trick", "Next videos", "Ratio basics")))
        // The related answer includes v1 again, yet it appears only once, because the page leaves
        // the current video out of the next videos.
        assertEquals(1, rows.count { it == "Percentages trick" })
        assertTrue(rows.toString(), "Live on Dec 03" in rows) // the next video goes live in two days: its start date
        val playing = player.get(screen) as YouTubePlayer
        // The player must be playing, not just set, once the screen has loaded.
        assertTrue(playing.isPlaying)
        // The player's private videoId, read by reflection, must be the YouTube id yt111 from the
        // video details.
        assertEquals("yt111", playing.javaClass.getDeclaredField("videoId").apply { isAccessible = true }.get(playing))
        // Drains every recorded request in order, one per counted request, and requires exactly
        // one to the related videos path; single fails if there are none or more than one.
        val related = (1..server.requestCount).map { server.takeRequest().requestUrl!! }.single { it.encodedPath() == "/api/v2_1/entities/videos" }
        // categoryId comes from the video's tag, and targetId from the exam id passed to
        // startWithExamId.
        assertEquals(listOf("cat1", "e1"), listOf(related.queryParameter("categoryId"), related.queryParameter("targetId")))
    }

    /** A next video tapped in the list plays in the player in place of the one playing. */
    @Test
    fun aTappedNextVideoPlays() {
        // Here v2 has a short duration and no availableFrom, unlike in the first test.
        val related = """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"categories":{},"videos":{"cat1":[
            {"id":"v1","videoId":"yt111","name":"Percentages trick","duration":300},{"id":"v2","videoId":"yt222","name":"Ratio basics","duration":600}]}}}"""
        // Both videos have detail answers, so tapping v2 can load its details.
        startLocalServer(server, mapOf(
            "/api/v2_1/videos/v1" to """{"success":true,"data":{"id":"v1","videoId":"yt111","name":"Percentages trick","tags":[{"id":"cat1","name":"Maths"}],"statistics":{"viewCount":"120"}}}""",
            "/api/v2_1/videos/v2" to """{"success":true,"data":{"id":"v2","videoId":"yt222","name":"Ratio basics","tags":[{"id":"cat1","name":"Maths"}],"statistics":{"viewCount":"80"}}}""",
            "/api/v2_1/entities/videos" to related))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoActivity.startWithExamId(host, "v1", "e1")
        val screen = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = findView<RecyclerView>(screen.window.decorView)!!
        val player = VideoPlayerActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        // Yields the video id only for a player that reports playing, and null otherwise, so a
        // player that is set but stopped counts as none.
        fun playing() = (player.get(screen) as YouTubePlayer?)?.takeIf { runCatching { it.isPlaying }.getOrDefault(false) } // a released player throws
            ?.let { it.javaClass.getDeclaredField("videoId").apply { isAccessible = true }.get(it) }
        // Waits until the list is filled and yt111 is playing, so the switch below starts from a
        // known state.
        idleUntil { "Ratio basics" in rowTexts(list) && playing() == "yt111" }

        // Layout gives the list its view holders, which the lookup below needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Among the laid-out rows, requiring a click listener picks the tappable row from those
        // that show the text; first throws if there is none.
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { "Ratio basics" in texts(it) && it.hasOnClickListeners() }
        row.performClick()

        // The player switches after the tap, not at once, so the test waits for yt222.
        idleUntil { playing() == "yt222" }
        assertEquals("yt222", playing())
    }

    /** A next video whose tag list is empty is still listed. */
    @Test
    fun aNextVideoWithNoTagsIsListed() {
        startLocalServer(server, mapOf(
            "/api/v2_1/videos/v1" to """{"success":true,"data":{"id":"v1","videoId":"yt111","name":"Percentages trick","tags":[{"id":"cat1","name":"Maths"}],"statistics":{"viewCount":"120"}}}""",
            "/api/v2_1/entities/videos" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"categories":{},"videos":{"cat1":[
                {"id":"v1","videoId":"yt111","name":"Percentages trick","duration":300},{"id":"v2","videoId":"yt222","name":"Ratio basics","duration":600,"tags":[]}]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoActivity.startWithExamId(host, "v1", "e1")
        val screen = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = findView<RecyclerView>(screen.window.decorView)!!
        // The wait is on the item count rather than the name, so a missing v2 fails the assertion
        // instead of timing out.
        idleUntil { list.adapter!!.itemCount >= 3 }

        assertTrue(rowTexts(list).toString(), "Ratio basics" in rowTexts(list))
    }
}
