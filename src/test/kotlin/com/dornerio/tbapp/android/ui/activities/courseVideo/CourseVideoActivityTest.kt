package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Activity
import android.widget.TextView
import com.dornerio.tbapp.R
import app.coursevideo.CourseVideoFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.requestsUntil
import testjobs.startLocalServer
import video.player.SimpleExoPlayerFragment

/**
 * A video lesson of a bought course opened from its lesson: the screen loads the video module,
 * hands its stream URL to the player, shows the module's name as its title, and marks the module
 * as started ("incomplete") for the student.
 */
@RunWith(RobolectricTestRunner::class)
class CourseVideoActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVideoLessonPlaysItsModulesStreamUnderItsName() {
        startLocalServer(server, mapOf(
            "/api/v2.2/videos/v1?parentId=c1&parentType=class&lessonId=l1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z",
                "data":{"entity":{"_id":"v1","name":"Linear equations","m3u8":"https://cdn.local/v1/index.m3u8","duration":600,"watchProgress":0}}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a lesson's video module is opened.
        CourseVideoActivity.launchFromLesson(host, "c1", "v1", "l1", "Maths Course")
        val screen = Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val video = screen.supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment
        fun player() = video.childFragmentManager.fragments.filterIsInstance<SimpleExoPlayerFragment>().firstOrNull()?.playerController
        // The started mark is its own request, not the video's: it is waited for itself.
        val paths = requestsUntil(server) { asked -> player() != null && asked.any { it.path!!.startsWith("/api/v2/class/c1/student/s1?status=incomplete&moduleId=v1") } }
            .map { it.path!! }
        assertEquals("https://cdn.local/v1/index.m3u8", player()!!.videoData.url)
        assertEquals("Linear equations", screen.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v2/class/c1/student/s1?status=incomplete&moduleId=v1") })
    }
}
