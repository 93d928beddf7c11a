package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.navigation.PurchasedCoursesFragment
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A student opens a skill course they bought (and have started: the server names where they left off): its dashboard tab
 * lists the study plan with their progress and the course's announcements.
 */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBoughtSkillCourseDashboardShowsItsStudyPlanProgressAndAnnouncements() {
        val section = """{"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2026-12-01T10:00:00Z","moduleCount":{"Notes":1,"Quiz":1}}}"""
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true,"isSkillCourse":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "classProperties":{"classType":{"type":"Self Paced"}},"postNote":"New sections every week","items":[$section]}}}""",
            "/api/v2/products/c1/subjects/sections" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":[$section]}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"classes":{"sId":"c1",
                "sections":[{"id":"sec1","name":"Algebra","modules":[{"id":"m1","status":"complete"}]}]}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{"moduleId":"m2","moduleName":"Algebra quiz","moduleType":"Quiz","sectionId":"sec1","sectionName":"Algebra","totalQuestions":"20"}}}""",
            "/api/v1/gen-announcements" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"maxLength":200,"announcements":[{"_id":"a1","collection":"classes","docId":"c1","isActive":true,
                "createdOn":"2026-12-09T10:00:00Z","msg":"Mock test on Sunday","timeLeft":"1 day","announcedBy":{"dp":"","name":"Ravi","role":"Coach","userId":"u1"}}]}}"""))
        // The screen asks for the course's access twice and builds its tabs anew on each reply (as in SelvoLiaActivityTest):
        // the second reply waits for the first build, and the wait below holds for the second build's rows.
        val served = server.dispatcher
        val accessAsked = AtomicInteger()
        val firstBuilt = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = served.dispatch(request.also {
                if (it.path!!.startsWith("/api/v2/courses/c1/access") && accessAsked.incrementAndGet() == 2) firstBuilt.await(10, TimeUnit.SECONDS) })
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a bought course's card on the enrolled courses list opens it.
        SelvoLiaActivity.launch(host, SelvoLiaBundle(courseId = "c1", coursTitle = "Maths"))
        val opening = Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(host).nextStartedActivity)
        var built = 0
        opening.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { if (f is PurchasedCoursesFragment) built++ }
        }, false)
        val screen = opening.setup().get()
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        fun dashboard() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 2 }
            ?.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920); texts(it).filter(String::isNotEmpty) }
        idleUntil { if (built == 1) firstBuilt.countDown(); built == 2 && dashboard()?.containsAll(listOf("1/2 items", "Mock test on Sunday")) == true }

        // The study plan's section with the student's progress in it, then the announcement.
        assertEquals(listOf("Algebra", "1/2 items", "Ravi", "Your Coach", "Mock test on Sunday", "1 day Ago"), dashboard())
    }
}
