/*
 * Opens a coding-problem lesson row through LessonSubModuleRouter from a bare host activity and
 * starts the DalreLioActivity from the intent it launched. It then taps the coding button and
 * checks that a WebViewActivity is started with a lesson URL built from the bundle's course,
 * lesson and module ids.
 */
package com.dornerio.tbapp.base_course.dalreLio

import android.app.Activity
import android.os.Looper
import android.view.View
import app.lesson.navigation.LessonSubModuleRouter
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.startLocalServer
import java.time.Duration

/** A lesson's coding problem, opened as a lesson row of a bought section opens it: its page's button opens the problem in the lesson's coding page. */
@RunWith(RobolectricTestRunner::class)
class DalreLioActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aLessonsCodingProblemOpensItsCodingPage() {
        startLocalServer(server, emptyMap())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The moduleType "CodingProblem" is the case under test, and courseId, lessonId and
        // moduleId reappear in the URL expected below.
        LessonSubModuleRouter.openModule(LessonSubModuleClickedBundle().apply {
            moduleType = "CodingProblem"; courseId = "c1"; moduleId = "cp1"; lessonId = "l1"; courseName = "Python Course"
        }, host)
        val screen = Robolectric.buildActivity(DalreLioActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        screen.findViewById<View>(com.dornerio.tbapp.R.id.codingButton).performClick()

        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The URL has courseId c1 and lessonId l1 in its path, with moduleId cp1 passed as
        // activeId and activeType set to code.
        assertEquals("https://learn.example/courses/c1/class/entity/lesson/l1?activeId=cp1&activeType=code", page.getStringExtra("URL"))
    }
}
