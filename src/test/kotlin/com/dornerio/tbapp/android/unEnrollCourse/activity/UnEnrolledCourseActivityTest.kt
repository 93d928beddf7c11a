/*
 * Drives the left-courses screen end to end against a local mock server. The server answers the
 * all_classes path with one unenrolled class, and a bare host activity launches the screen through
 * its start helper. The test waits for the fragment's list to fill, then taps the row. It checks
 * that the intent the screen starts names the course page class and carries the class id from the
 * JSON.
 */
package com.dornerio.tbapp.android.unEnrollCourse.activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.tapOn
import testjobs.allViews

/** The courses the student left, opened from the courses tab: the server's course is listed, and a tap opens its course page. */
@RunWith(RobolectricTestRunner::class)
class UnEnrolledCourseActivityTest {
    /**
     * One mock server per test instance; JUnit makes a new instance for each test method, and stop
     * shuts the server down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aLeftCourseIsListedAndOpensItsPage() {
        startLocalServer(server, mapOf("/api/v2.2/students/me/all_classes" to """{"success":true,"data":{"unenrolledClasses":[
            {"class":{"_id":"c7","titles":"Physics Live","courseLogo":"//img/p.png","classProperties":{"classType":{"type":"Live Class"}}}}]}}"""))
        // A plain Activity serves only as the caller, so the intent fired by the start helper can
        // be read back from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        UnEnrolledCourseActivity.start(host)
        // The captured intent is replayed into a real build of the screen, so any extras the start
        // helper put on it reach the screen as they would in the app.
        val screen = Robolectric.buildActivity(UnEnrolledCourseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Looked up afresh on each call, because the fragment or its view may not exist yet; it
        // yields null until they do.
        fun list() = screen.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.unenroll_course_rv)
        // Waits for exactly one row, matching the single class in the server's answer.
        idleUntil { (list()?.adapter?.itemCount ?: 0) == 1 }

        val list = list()!!
        assertTrue(rowTexts(list).toString(), "Physics Live" in rowTexts(list))
        // Measuring and laying out the list makes the RecyclerView create its view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's double-tap guard
        // The tap lands on the row's first TextView that has text; the assertion below shows that
        // this opens the course page.
        tapOn(allViews(list.findViewHolderForAdapterPosition(0)!!.itemView).filterIsInstance<android.widget.TextView>().first { it.text.isNotEmpty() })
        val opened = shadowOf(screen).nextStartedActivity
        // Class name and id are compared as one pair, so a failure shows both; c7 is the _id in
        // the server's JSON.
        assertEquals(CourseActivity::class.java.name to "c7", opened.component!!.className to opened.getStringExtra(CourseActivity.idKey))
    }
}
