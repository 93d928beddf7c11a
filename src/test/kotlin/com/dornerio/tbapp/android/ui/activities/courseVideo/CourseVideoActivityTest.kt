package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.adapters.SelvoLiaDashboardAdapter
import com.dornerio.tbapp.R
import app.coursevideo.CourseVideoFragment
import app.pass.notice.FirebaseUrls
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.google.android.material.button.MaterialButton
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import leaderboard.adapters.LeaderboardAdapter
import leaderboard.adapters.RankClassLevelAdapter
import livechat.replay.SydaVioAdapter
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.texts
import testjobs.startLocalServer
import testjobs.tap
import video.player.SimpleExoPlayerFragment

/**
 * A video lesson of a bought course opened from its lesson: the screen loads the video module,
 * hands its stream URL to the player, shows the module's name as its title, and marks the module
 * as started ("incomplete") for the student. A bought course's live class, opened from where the
 * student left off on the course's dashboard, shows its parts beside the player: the recording's
 * chat replay, and while the class is live the poll questions it publishes (an answer is sent) and
 * its leaderboard.
 */
@RunWith(RobolectricTestRunner::class)
class CourseVideoActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        FirebaseUrls.getPollDatabaseReference().child("livepolling-lc1").removeValue() // the poll database outlives a test
    }

    /**
     * The bought course c1's live class lc1 ("Algebra live class"), opened from where the student left off on the
     * course's dashboard, with the class served by [answers].
     */
    private fun openLiveClass(answers: Map<String, String>): CourseVideoActivity {
        startLocalServer(server, answers + mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true,"classFrom":"2026-11-01T10:00:00Z","enrolledOn":"2026-11-01T10:00:00Z"}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course","classProperties":{"classType":{"type":"Live Class"}},"items":[]}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{"moduleId":"lc1","moduleName":"Algebra live class","moduleType":"Live Class","sectionId":"sec1","sectionName":"Algebra","duration":3600000000000}}}"""))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_select_stats" to true))
        val course = BoughtCourse(server)
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        fun leftOff() = allViews(course.screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 1 }
            ?.also { it.measure(exactly, exactly); it.layout(0, 0, 1080, 1080) }
        idleUntil { course.rebuilt() && leftOff()?.let { "Algebra live class" in texts(it) } == true }
        leftOff()!!.getChildAt(0).performClick()
        idleUntil { shadowOf(course.screen).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(course.screen).nextStartedActivity).setup().get()
    }

    /** The live class lc1 as the video call serves it; [fields] are its live-class keys. */
    private fun liveClass(fields: String) = "/api/v2.2/videos/lc1?parentId=c1&parentType=class" to
        """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"entity":{"_id":"lc1","name":"Algebra live class","type":"Live Class",
            "m3u8":"https://cdn.local/lc1/index.m3u8","duration":3600,$fields}}}"""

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

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the replayed messages stand in the window beside the player
    fun aLiveClassRecordingShowsItsChatReplayUpToWhereTheVideoIsMoved() {
        fun message(id: String, at: Long, rank: Int, user: String, text: String) =
            """{"appearTime":$at,"id":"$id","rank":$rank,"role":"participant","msgType":"type_text","roomId":"r1","text":"$text","userId":"u$rank","userName":"$user"}"""
        val screen = openLiveClass(mapOf(
            liveClass(""""isLiveNow":false,"hasChatReplay":true,"chatRoomId":"algebra-room""""),
            "/api/v1/chat/info/algebra-room" to """{"data":{"_id":"r1"}}""",
            "/api/v1/common/data?type=chatEmoji" to """{"success":true,"data":{"emoji":[]}}""",
            "/api/v2/students/block" to """{"success":true,"data":{"students":[]}}""",
            "/api/v1/chat/messages/r1" to """{"success":true,"data":{"messages":[${message("m1", 30_000, 1, "Ravi", "Is x = 3 the root?")},
                ${message("m2", 60_000, 2, "Meena", "Yes, 2x = 6")},${message("m3", 150_000, 3, "Ravi", "Thanks")}]}}"""))
        val video = screen.supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment
        fun chat() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is SydaVioAdapter }
        idleUntil { video.player != null && chat() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the player starts its stream a second after the class loads

        // The student moves the video to 2:00 (as its time bar does): the chat beside the player shows the messages
        // written up to then.
        screen.findViewById<StyledPlayerView>(com.dornerio.video_module.R.id.exoplayer).player!!.seekTo(120_000)
        idleUntil { chat()!!.adapter!!.itemCount == 2 }
        assertEquals("https://cdn.local/lc1/index.m3u8", video.player!!.videoData.url)
        assertEquals(listOf("Ravi Is x = 3 the root?", "Meena Yes, 2x = 6"), rowTexts(chat()!!).filter(String::isNotEmpty))
        // The messages stand in the window; the block dialog's words are not on the screen (no message's actions asked).
        fun inWindow(text: String) = shownViewReading(text)?.let { v -> v.height > 0 && IntArray(2).also(v::getLocationOnScreen)[1].let { it >= 0 && it + v.height <= v.rootView.height } } == true
        idleUntil { inWindow("Meena Yes, 2x = 6") }
        assertTrue(inWindow("Ravi Is x = 3 the root?") && inWindow("Meena Yes, 2x = 6"))
        assertEquals(listOf(null, null), listOf("Block", "Cancel").map(::shownViewReading))
    }

    @Test
    fun aQuestionTheLiveClassPublishesIsShownAndTheStudentsAnswerIsSent() {
        val screen = openLiveClass(mapOf(
            liveClass(""""isLiveNow":true"""),
            "/api/v1/entities/lc1/ques?ques=q1" to """{"success":true,"data":{"ques":[{"_id":"q1","type":"mcq","en":{"options":[
                {"prompt":"1","value":"x = 2"},{"prompt":"2","value":"x = 3"},{"prompt":"3","value":"x = 4"}]}}]}}""",
            "/api/v1/entities/lc1/ques/q1" to """{"success":true}"""))
        val video = screen.supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment
        idleUntil { video.player != null }

        // The teacher publishes question q1 in the class's poll database: the screen shows its options.
        FirebaseUrls.getPollDatabaseReference().child("livepolling-lc1/ques").push()
            .setValue(PublishedQuestion(qid = "q1", pt = System.currentTimeMillis() / 1000))
        fun options() = allViews(video.requireView()).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.childCount == 3 }
        idleUntil { options() != null }
        assertEquals(listOf("A", "B", "C"), (0 until 3).map { texts(options()!!.getChildAt(it)).first() })

        // The student taps B, then Submit: the answer is sent, and the screen says so.
        tap("B", options()!!)
        allViews(video.requireView()).filterIsInstance<MaterialButton>().first { it.isShown && it.text == "Submit" }.performClick()
        val sent = requestsUntil(server) { asked -> asked.any { it.method == "POST" && it.path!!.startsWith("/api/v1/entities/lc1/ques/q1?") } }
            .first { it.method == "POST" && it.path!!.startsWith("/api/v1/entities/lc1/ques/q1?") }.body.readUtf8()
        assertTrue(sent, sent.contains(""""markedOption":"2""""))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Answer submitted" }
        assertEquals("Answer submitted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLiveClassLeaderboardListsTheClassRankers() {
        fun ranker(rank: Int, name: String) = """{"rank":$rank,"name":"$name","cc":${6 - rank},"at":${4000 * rank},"tt":${20000 * rank},"sid":"s${rank + 1}"}"""
        val screen = openLiveClass(mapOf(
            liveClass(""""isLiveNow":true"""),
            "/api/v2/entities/lc1/summary?parentId=c1&parentType=class" to """{"success":true,"data":{"leaderboard":[${ranker(1, "Asha")},${ranker(2, "Ravi")},
                ${ranker(3, "Meena")},${ranker(4, "Kiran")}],"userInfo":[{"sid":"s1","rank":9,"name":"Student","cc":1,"tt":30}]}}"""))
        val video = screen.supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment
        idleUntil { video.player != null }

        // The teacher shows the class's leaderboard (its switch in the poll database): the top three on the podium (the
        // first in the middle), then the others.
        FirebaseUrls.getPollDatabaseReference().child("livepolling-lc1/lb").setValue(LB(show = true))
        val names = setOf("Asha", "Ravi", "Meena", "Kiran")
        fun ranked(adapter: Class<*>) = allViews(video.requireView()).filterIsInstance<RecyclerView>()
            .firstOrNull { adapter.isInstance(it.adapter) }?.let { rowTexts(it).filter(names::contains) }.orEmpty()
        idleUntil { ranked(LeaderboardAdapter::class.java).size == 3 && ranked(RankClassLevelAdapter::class.java).size == 1 }
        assertEquals(listOf("Ravi", "Asha", "Meena"), ranked(LeaderboardAdapter::class.java))
        assertEquals(listOf("Kiran"), ranked(RankClassLevelAdapter::class.java))
    }
}
