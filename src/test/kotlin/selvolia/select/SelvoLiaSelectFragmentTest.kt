/*
 * Opens the bought course with the stats dashboard flag on, serves each of its requests from a
 * local server, and reads the dashboard's texts once its list is laid out. Each test first maps
 * API paths to reply bodies. It then sets the remote config flag, opens the course through
 * BoughtCourse, and waits until both the second build and the expected content are there. Finally
 * it taps a row or button and checks which activity or tab that opens. The server and the remote
 * config defaults are shared by every test, and both are reset after each one.
 */
package selvolia.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.texts
import testjobs.startLocalServer

/**
 * A student opens a course they bought whose dashboard tab is the stats dashboard (switched on in the remote config): it
 * lists their instalment due soon, where they left off and the course's announcements, from the server.
 */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaSelectFragmentTest {
    /**
     * One server per test instance, started by startLocalServer and shut down in stop().
     */
    private val server = MockWebServer()

    /**
     * Runs after each test, so the next one starts with a stopped server and the defaults from the
     * resource.
     */
    @After
    fun stop() {
        server.shutdown()
        // Puts the defaults back from the XML resource, so that the show_select_stats value a test
        // sets is replaced before the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Builds an EXACTLY MeasureSpec; the tests measure and lay out the dashboard list at 1080 by
     * 1920 so that its rows are bound and their texts can be read.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun aBoughtSelectCourseDashboardShowsWhereTheStudentLeftOffAndTheAnnouncements() {
        // The due date is two days after now (48 * 3600_000 ms = 172,800,000 ms), formatted in
        // UTC. This keeps the instalment due soon whatever day the test runs.
        val inTwoDays = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(System.currentTimeMillis() + 48 * 3600_000L))
        // The instalment reply has instalment 2 unpaid with a pendingAmount of 1500; the Int comes
        // back as "Pay 1500.0" below. The current activity is a Quiz with totalQuestions "20", and
        // the announcement has a timeLeft of "1 day" and the role "Coach".
        startLocalServer(server, mapOf(
            "/api/v1/student/emis?pid=c1" to """{"success":true,"data":[{"_id":"e1","productId":"c1","productName":"Maths Course","emiPlanId":"p1","status":"active",
                "pendingAmount":1500,"gracePeriod":3,"duePayments":["i2"],"instalmentPayments":[{"instalmentId":"i1","installmentNumber":1,"status":"paid"},
                {"instalmentId":"i2","installmentNumber":2,"dueOn":"$inTwoDays","status":"unpaid"}]}]}""",
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true,"classFrom":"2026-11-01T10:00:00Z","enrolledOn":"2026-11-01T10:00:00Z"}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course","classProperties":{"classType":{"type":"Self Paced"}},"items":[]}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{"moduleId":"m2","moduleName":"Algebra quiz","moduleType":"Quiz","sectionId":"sec1","sectionName":"Algebra","totalQuestions":"20"}}}""",
            "/api/v1/gen-announcements" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"maxLength":200,"announcements":[{"_id":"a1","collection":"classes","docId":"c1","isActive":true,
                "createdOn":"2026-12-09T10:00:00Z","msg":"Mock test on Sunday","timeLeft":"1 day","announcedBy":{"dp":"","name":"Ravi","role":"Coach","userId":"u1"}}]}}"""))
        // The flag is set as a default value, not a fetched one, and it must be set before the
        // course opens.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_select_stats" to true))
        val course = BoughtCourse(server) // as its card on the enrolled courses list opens it
        val screen = course.screen
        // Returns null until a list with SelvoLiaDashboardAdapter holds three items, one for each
        // kind served here: instalment, resume row and announcement. It then lays that list out
        // and returns its non-empty texts, so the indices below count only shown strings.
        fun dashboard() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is app.dashboard.adapters.SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 3 }
            ?.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920); texts(it).filter(String::isNotEmpty) }
        // rebuilt() comes first so that each poll can release the held access reply. The content
        // check then ensures the texts come from the second build.
        idleUntil { course.rebuilt() && dashboard()?.containsAll(listOf("Algebra quiz", "Mock test on Sunday")) == true }

        // shown[0], the greeting, is not checked; index 1 onwards follows the order the comment
        // below gives.
        val shown = dashboard()!!
        // First the instalment due in two days (its greeting, what is due, then its pay button with the amount), then the row
        // where the student left off (the quiz, its section and size), then the announcement.
        assertTrue(shown[1], shown[1].startsWith("Installment 2nd of Maths Course is due on "))
        assertEquals("Pay 1500.0", shown[2])
        // "20 Qs" is the totalQuestions value, "Algebra | " is the sectionName with its separator
        // and nothing after it, "Your Coach" comes from the role, and "1 day Ago" comes from
        // timeLeft.
        assertEquals(listOf("Algebra quiz", "20 Qs", "Algebra | ", "Ravi", "Your Coach", "Mock test on Sunday", "1 day Ago"), shown.drop(3))

        // Tapping the row opens that quiz of the course.
        allViews(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is app.dashboard.adapters.SelvoLiaDashboardAdapter }
            .getChildAt(1).performClick()
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity on the next line
        // then takes it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val quiz = shadowOf(screen).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, quiz.component?.className)
        // is_quiz is read with false as its default, so a missing extra fails the check just as a
        // false one does.
        assertEquals(listOf("m2", "c1", true), listOf(quiz.getStringExtra("test_id"), quiz.getStringExtra("course_id"), quiz.getBooleanExtra("is_quiz", false)))
    }

    @Test
    fun aTappedVideoWhereTheStudentLeftOffOpensTheVideo() {
        // Only access, product and current activity are served, so the dashboard holds a single
        // item, the video row.
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true,"classFrom":"2026-11-01T10:00:00Z","enrolledOn":"2026-11-01T10:00:00Z"}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course","classProperties":{"classType":{"type":"Self Paced"}},"items":[]}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{"moduleId":"v1","moduleName":"Algebra basics","moduleType":"Video","sectionId":"sec1","sectionName":"Algebra","duration":600000000000}}}"""))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_select_stats" to true))
        val course = BoughtCourse(server)
        val screen = course.screen
        // Uses also rather than let, so it returns the list itself, whose child can then be
        // clicked.
        fun dashboard() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is app.dashboard.adapters.SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 1 }
            ?.also { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
        idleUntil { course.rebuilt() && dashboard()?.let { "Algebra basics" in texts(it) } == true }

        // Tapping the row where the student left off opens that video of the course.
        dashboard()!!.getChildAt(0).performClick()
        // The click may start the activity later, so the test waits for an intent before taking
        // it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, video.component?.className)
        // The video screen's extras are camel-cased courseId and moduleId, unlike the course_id
        // used for the quiz.
        assertEquals(listOf("c1", "v1"), listOf(video.getStringExtra("courseId"), video.getStringExtra("moduleId")))
    }

    @Test
    fun aStudentWhoHasNotBegunIsOfferedToStartLearningWhichOpensTheSchedule() {
        // An empty currentActivity object is what makes the dashboard show the not-started card
        // instead of a resume row.
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true,"classFrom":"2026-11-01T10:00:00Z","enrolledOn":"2026-11-01T10:00:00Z"}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course","classProperties":{"classType":{"type":"Self Paced"}},"items":[]}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{}}}"""))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_select_stats" to true))
        val course = BoughtCourse(server)
        val screen = course.screen
        fun dashboard() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is app.dashboard.adapters.SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 1 }
            ?.also { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
        // A child count of 1 means the card is attached after layout, so the button inside it can
        // be found.
        idleUntil { course.rebuilt() && dashboard()?.childCount == 1 }

        // The not-started card's button takes the student to the course's schedule tab.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the button's 600 ms tap guard
        // single() also checks that the card holds exactly one MaterialButton.
        allViews(dashboard()!!.getChildAt(0)).filterIsInstance<com.google.android.material.button.MaterialButton>().single().performClick()
        // The course screen's pager; the test waits for it to move from its first page to index 1,
        // the schedule tab.
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.purchased_courses_vp)
        idleUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }
}
