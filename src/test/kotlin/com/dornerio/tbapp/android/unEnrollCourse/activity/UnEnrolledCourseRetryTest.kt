/*
 * Checks the left-courses screen's error and retry path. The mock server starts with an empty map,
 * so the first list request fails and the fragment's error container becomes visible. The test
 * then adds the answer to that same map and clicks retry. It expects one row in the list and the
 * error container hidden.
 */
package com.dornerio.tbapp.android.unEnrollCourse.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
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

/** The courses the student left, when they fail to load: the error state shows, and its retry loads them. */
@RunWith(RobolectricTestRunner::class)
class UnEnrolledCourseRetryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedListShowsItsErrorAndRetryLoadsIt() {
        // Mutable so that the answer can be added after the server has started; the test relies on
        // the server reading this map at each request.
        val answers = mutableMapOf<String, String>()
        startLocalServer(server, answers) // the list is refused (404) until it is added below
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnEnrolledCourseActivity.start(host)
        val screen = Robolectric.buildActivity(UnEnrolledCourseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun view() = screen.supportFragmentManager.fragments.firstOrNull()?.view
        // The container counts only once it is VISIBLE, which marks the failed load.
        idleUntil { view()?.findViewById<View>(R.id.empty_state_error_container)?.visibility == View.VISIBLE }
        val error = view()!!.findViewById<View>(R.id.empty_state_error_container)
        assertEquals(View.VISIBLE, error.visibility)

        // Added before the click, so the request that retry sends finds an answer.
        answers["/api/v2.2/students/me/all_classes"] = """{"success":true,"data":{"unenrolledClasses":[
            {"class":{"_id":"c7","titles":"Physics Live","courseLogo":"//img/p.png","classProperties":{"classType":{"type":"Live Class"}}}}]}}"""
        error.findViewById<View>(R.id.retry).performClick()
        // Looked up from the fragment's view after the retry, in the same screen that showed the
        // error.
        val list = view()!!.findViewById<RecyclerView>(R.id.unenroll_course_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) == 1 }
        assertTrue(rowTexts(list).toString(), "Physics Live" in rowTexts(list))
        // Checked on the same error view found before the retry, which retry must have hidden.
        assertEquals(View.GONE, error.visibility)
    }
}
