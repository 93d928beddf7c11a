package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.BoughtCourse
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
        val course = BoughtCourse(server) // as its card on the enrolled courses list opens it
        val screen = course.screen
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        fun dashboard() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 2 }
            ?.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920); texts(it).filter(String::isNotEmpty) }
        idleUntil { course.rebuilt() && dashboard()?.containsAll(listOf("1/2 items", "Mock test on Sunday")) == true }

        // The study plan's section with the student's progress in it, then the announcement.
        assertEquals(listOf("Algebra", "1/2 items", "Ravi", "Your Coach", "Mock test on Sunday", "1 day Ago"), dashboard())
    }
}
