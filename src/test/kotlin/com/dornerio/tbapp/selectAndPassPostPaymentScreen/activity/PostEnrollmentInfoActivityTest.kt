/*
 * Runs the post-payment screen under Robolectric against a local MockWebServer that answers only
 * the student profile endpoint. Each test starts a plain Activity as the payer and calls
 * PostEnrollmentInfoActivity.start on it with course extras. It then builds the screen from the
 * intent that call fired, so the screen reads its extras exactly as start packed them. The test
 * waits until the screen's RecyclerView adapter holds rows, then checks the row texts, the skill
 * logo in a bound row, or the projection sent with the profile request.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * A course bought on its selling page (VelviRaFragment, after the server confirmed the order):
 * the post-enrollment screen lists the payment, the course, when its live classes start, the coach
 * and the pass validity that came with it, and the study-plan link (a skill course's name with the skill academy's logo); a
 * bought pass shows its expiry from the server and what it opens.
 */
@RunWith(RobolectricTestRunner::class)
class PostEnrollmentInfoActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server and
     * its own request log.
     */
    private val server = MockWebServer()

    /**
     * Shutting the server down after each test frees its port and drops any requests the test did
     * not take.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun aBoughtCourseListsItsStartCoachAndPass() {
        // The map pairs a request path with the JSON body served for it. Only the pass expiry is
        // present in the profile.
        startLocalServer(server, mapOf("/api/v2/students/me" to """{"success":true,"data":{"globalPassExpiry":{"expiry":"2027-12-31T00:00:00Z"}}}"""))
        val payer = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The label "1 Year" and the course name reappear in the rows asserted below, and the
        // start time reappears as day, short month and year.
        PostEnrollmentInfoActivity.start(payer, "c1", "Banking Foundation", "2027-01-10T10:00:00Z", 1, "", true, "1 Year", false, false)
        // nextStartedActivity pops the intent that start fired on the payer. Building the screen
        // from it is what carries the extras over.
        val screen = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, shadowOf(payer).nextStartedActivity).setup().get()
        // The adapter can be null before the screen sets it, so a missing adapter counts as zero
        // rows and the wait goes on.
        idleUntil { (findView<RecyclerView>(screen.window.decorView)?.adapter?.itemCount ?: 0) > 0 }

        // The comparison is against the whole list, so a missing, extra or reordered row fails the
        // test.
        assertEquals(listOf("PAYMENT SUCCESSFUL", "Banking Foundation", "Live class start soon 10 Jan 2027", "Personal coach",
            "Pass valid till 1 Year Studybox Pass", "Study plan"), rowTexts(findView<RecyclerView>(screen.window.decorView)!!))
        // takeRequest blocks while no request is queued, so the test takes exactly requestCount
        // requests. first throws if the profile was never requested.
        val student = List(server.requestCount) { server.takeRequest().requestUrl!! }.first { it.encodedPath() == "/api/v2/students/me" }
        // The profile is asked for with a projection that names only the pass expiry field.
        assertEquals("{\"globalPassExpiry\":{\"expiry\":1}}", student.queryParameter("__projection"))
    }

    @Test
    fun aBoughtSkillCourseShowsTheSkillAcademyLogo() {
        startLocalServer(server, mapOf("/api/v2/students/me" to """{"success":true,"data":{"globalPassExpiry":{"expiry":"2027-12-31T00:00:00Z"}}}"""))
        val payer = Robolectric.buildActivity(Activity::class.java).setup().get()
        // isSkillCourse is passed by name. The parameters after it keep their defaults.
        PostEnrollmentInfoActivity.start(payer, "c2", "Data Analytics", "2027-01-10T10:00:00Z", 1, "", true, "1 Year", isSkillCourse = true)
        val screen = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, shadowOf(payer).nextStartedActivity).setup().get()
        // The lambda looks the list up again on each call rather than holding a single reference.
        val list = { findView<RecyclerView>(screen.window.decorView)!! }
        idleUntil { (list().adapter?.itemCount ?: 0) > 0 }

        // The unchecked cast lets the test call createViewHolder and bindViewHolder with a plain
        // ViewHolder.
        val rows = list().adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The test creates and binds a holder for every position itself, so it does not depend on
        // which rows the list has laid out. single fails unless exactly one row shows the course
        // name.
        val title = (0 until rows.itemCount).map { rows.createViewHolder(list(), rows.getItemViewType(it)).also { row -> rows.bindViewHolder(row, it) }.itemView }
            .single { "Data Analytics" in texts(it) }
        // A non-null drawable means the logo image was actually set on the title row.
        assertNotNull(title.findViewById<ImageView>(com.dornerio.tbapp.R.id.testbookSelectImage).drawable)
    }

    /** A pass bought from a test series (TestSeriesSectionsFragment starts the screen with empty course extras). */
    @Test
    fun aBoughtPassShowsItsExpiry() {
        // The profile answer is the same as in the course tests. Here it is the source of the
        // expiry shown in the pass row.
        startLocalServer(server, mapOf("/api/v2/students/me" to """{"success":true,"data":{"globalPassExpiry":{"expiry":"2027-12-31T00:00:00Z"}}}"""))
        val payer = Robolectric.buildActivity(Activity::class.java).setup().get()
        // These stored counts feed the summary row: 30 self-paced becomes "30 courses", 900 mock
        // tests becomes "900 tests", and 45 targets becomes "45 exams".
        AppPreferences.setMockTestCount(900); AppPreferences.setSelfPacedCount(30); AppPreferences.setTargetCount(45)
        // Empty strings, 0 and false for every course extra make the screen show the pass rows
        // instead of course rows.
        PostEnrollmentInfoActivity.start(payer, "", "", "", 0, "", false)
        val screen = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, shadowOf(payer).nextStartedActivity).setup().get()
        idleUntil { (findView<RecyclerView>(screen.window.decorView)?.adapter?.itemCount ?: 0) > 0 }

        // The expiry string from the server comes out as day, short month, comma and year.
        assertEquals(listOf("PAYMENT SUCCESSFUL", "Your Acme Pass is valid till 31 Dec, 2027", "Your pass gives you 30 courses and 900 tests for 45 exams",
            "Select download", "Select doubts", "Start learning"), rowTexts(findView<RecyclerView>(screen.window.decorView)!!))
    }
}
