package com.dornerio.tbapp.tb_super.ui.course.garviNor

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.goal.ui.GoalFragment
import app.goalstate.AppPreferences
import app.videoplayer.EventPlayPause
import com.google.gson.JsonParser
import de.greenrobot.event.EventBus
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer
import video.player.SimpleExoPlayerFragment

/** A course's free lesson opened from its course page: the screen loads the lesson's video entity within the course and shows the lesson. */
@RunWith(RobolectricTestRunner::class)
class SuperPromotedVideoLessonActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aFreeLessonIsShown() {
        startLocalServer(server, linkedMapOf(
            "/api/v2.2/videos/e1" to """{"success":true,"data":{"entity":{"name":"Ratios in 10 minutes","instructors":[]}}}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}"""))
        AppPreferences.setGoalSubs(arrayListOf()) // the page's purchase state reads the stored goal subscriptions
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPromotedVideoLessonActivity.start(from, "g1", "c1", "e1", "l1", "Lesson")
        val activity = Robolectric.buildActivity(SuperPromotedVideoLessonActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = (activity.supportFragmentManager.findFragmentByTag("DalteViaVideoFragment") as GoalFragment).feedbackViewModel
        // (showLoading starts false, before the load has begun: the wait is for its outcome)
        idleUntil { page.courseStateFlow.value.run { entityInfo != null || error != null } }
        assertEquals(page.courseStateFlow.value.error, "Ratios in 10 minutes", page.courseStateFlow.value.entityInfo?.title) // (a loader left running would never let the looper idle)
        // Compose lays out on draw, which Robolectric never does.
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        assertEquals(listOf("Ratios in 10 minutes"), shown.filter { it.isNotEmpty() })
        // The page's details and its player ask for the promoted lesson's video within the course, as a lesson.
        // (the player's request is its own, and may come after the page has shown the details)
        val videos = requestsUntil(server) { asked -> asked.count { it.requestUrl!!.encodedPath() == "/api/v2.2/videos/e1" } >= 2 }
            .map { it.requestUrl!! }.filter { it.encodedPath() == "/api/v2.2/videos/e1" }
        assertEquals(List(2) { listOf("l1", "c1", "Lesson") }, videos.map { v -> listOf("lessonId", "parentId", "parentType").map { v.queryParameter(it) } })
    }

    @Test
    fun joiningFromTheLessonPostsTheCourseAsTheLeadsProduct() {
        startLocalServer(server, linkedMapOf(
            "/api/v2.2/videos/e1" to """{"success":true,"data":{"entity":{"name":"Ratios in 10 minutes","instructors":[]}}}""",
            "/api/v1/leads" to """{"success":true}"""))
        AppPreferences.setGoalSubs(arrayListOf())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPromotedVideoLessonActivity.start(from, "g1", "c1", "e1", "l1", "Lesson")
        val activity = Robolectric.buildActivity(SuperPromotedVideoLessonActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val page = (activity.supportFragmentManager.findFragmentByTag("DalteViaVideoFragment") as GoalFragment).feedbackViewModel

        // as the page's join button does (GoalFragment.openAlnoLia)
        page.postJoinGoalLead(goalId = "g1", courseId = "c1")
        val lead = requestsUntil(server) { asked -> asked.any { it.path!!.startsWith("/api/v1/leads") } }.first { it.path!!.startsWith("/api/v1/leads") }
        val body = com.google.gson.JsonParser.parseString(lead.body.readUtf8()).asJsonObject
        assertEquals(listOf("g1", "course", "c1"), listOf("parentId", "prodType", "prodId").map { body[it]?.asString })
    }

    /** The free lesson e1 with its stream opened from its course page; [more] are further answers. */
    private fun openStreamedLesson(vararg more: Pair<String, String>): ActivityController<SuperPromotedVideoLessonActivity> {
        startLocalServer(server, linkedMapOf(
            "/api/v2.2/videos/e1" to """{"success":true,"data":{"entity":{"name":"Ratios in 10 minutes","instructors":[],"m3u8":"https://cdn.local/e1/index.m3u8","duration":600}}}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""", *more))
        AppPreferences.setGoalSubs(arrayListOf())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPromotedVideoLessonActivity.start(from, "g1", "c1", "e1", "l1", "Lesson")
        return Robolectric.buildActivity(SuperPromotedVideoLessonActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun player(screen: SuperPromotedVideoLessonActivity) =
        fragments(screen.supportFragmentManager).filterIsInstance<SimpleExoPlayerFragment>().firstOrNull()?.playerController

    @Test
    fun theLessonsVideoComesBackWhenTheStudentReturnsToTheApp() {
        val screen = openStreamedLesson()
        idleUntil { player(screen.get()) != null }

        // The student leaves the app and comes back to it: the player plays the lesson's stream again.
        screen.pause().stop()
        screen.start().resume()
        idleUntil { player(screen.get()) != null }
        assertEquals("https://cdn.local/e1/index.m3u8", player(screen.get())?.videoData?.url)
    }

    @Test
    fun aPlayedIntervalIsSentWhenTheStudentLeavesTheApp() {
        val screen = openStreamedLesson("/api/v2/videos/app-sync" to """{"success":true}""")
        idleUntil { player(screen.get()) != null }

        // Playback starts (as the player reports it), and a second later the student leaves the app.
        EventBus.getDefault().post(EventPlayPause(true))
        Thread.sleep(1100)
        screen.pause().stop()
        val sent = requestsUntil(server) { asked -> asked.any { it.requestUrl!!.encodedPath() == "/api/v2/videos/app-sync" } }
            .firstOrNull { it.requestUrl!!.encodedPath() == "/api/v2/videos/app-sync" }?.body?.readUtf8()
        assertEquals(listOf("e1"), sent?.let { JsonParser.parseString(it).asJsonArray.map { i -> i.asJsonObject["moduleId"].asString } })
    }
}
