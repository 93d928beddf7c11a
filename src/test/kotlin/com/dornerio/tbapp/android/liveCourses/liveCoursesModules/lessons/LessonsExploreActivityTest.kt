/*
 * Drives LessonsExploreActivity through Robolectric: a plain host activity calls the screen's
 * static start or launch helper, and the intent recorded on the host's shadow is passed to
 * buildActivity, so the screen runs with exactly the extras that helper packed. Each test first
 * points the app at a MockWebServer that answers the feedback path. One test posts a payment event
 * on the default EventBus and checks that the screen relaunches itself; the other checks that a
 * null module id leaves the screen open.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import android.app.Activity
import com.dornerio.tbapp.models.events.EventSuccess
import de.greenrobot.event.EventBus
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.startLocalServer

/** A lesson of a course, opened as the course's module list opens it: once its purchase completes, the screen closes and reopens the lesson list of that course and lesson. */
@RunWith(RobolectricTestRunner::class)
class LessonsExploreActivityTest {
    private val server = MockWebServer()

    /**
     * Runs after every test, pass or fail, so no server keeps its port into the next test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun aCompletedPurchaseReopensTheLesson() {
        startLocalServer(server, mapOf("/api/v2/feedbacks" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric records this start on the host's shadow instead of launching it;
        // nextStartedActivity below takes that recorded intent.
        LessonsExploreActivity.start(host, "c1", "l1")
        val screen = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // No looper idling follows, so the assertions rely on the subscriber having finished and
        // relaunched the screen by the time post returns.
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))

        assertTrue(screen.isFinishing)
        // The relaunch must carry the ids the screen was first started with: c1 as course_id and
        // l1 as module_id.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LessonsExploreActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("c1", "l1"), listOf(next.getStringExtra("course_id"), next.getStringExtra("module_id")))
    }

    @Test
    fun aLessonListLaunchedWithoutAModuleOpens() {
        startLocalServer(server, mapOf("/api/v2/feedbacks" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // launch is called here, not start, and with a null module id.
        LessonsExploreActivity.launch(host, "c1", null)
        val screen = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // setup has already run onCreate through onResume, so a screen that had closed itself at
        // creation would report isFinishing as true here.
        assertFalse(screen.isFinishing)
    }
}
