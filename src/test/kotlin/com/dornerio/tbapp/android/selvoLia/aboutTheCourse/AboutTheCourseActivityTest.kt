/*
 * Opens the course's about screen with product_id and course_name extras against a local server
 * that stubs the product and the current activity. It then checks the product's texts in the
 * fragment's list, and the module name and button text in its resume strip.
 */
package com.dornerio.tbapp.android.selvoLia.aboutTheCourse

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** A course's about page, opened with the product's extras: it lists the product the server sends and the module where the student left off. */
@RunWith(RobolectricTestRunner::class)
class AboutTheCourseActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheCourseAndWhereTheStudentLeftOff() {
        startLocalServer(server, mapOf(
            "/api/v2_1/products/p1" to """{"success":true,"data":{"product":{"_id":"p1","titles":"Spoken English","shortDesc":"Speak with ease"}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{"moduleId":"m1","moduleName":"Tenses","moduleType":"Notes","isNextModule":true}}}"""))
        val intent = Intent(ApplicationProvider.getApplicationContext(), AboutTheCourseActivity::class.java)
            .putExtra("product_id", "p1").putExtra("course_name", "Spoken English")
        val screen = Robolectric.buildActivity(AboutTheCourseActivity::class.java, intent).setup().get()
        // single() fails unless exactly one fragment is attached, and requireView throws if that
        // fragment has no view yet.
        val page = screen.supportFragmentManager.fragments.single().requireView()
        val list = page.findViewById<RecyclerView>(R.id.about_the_course_rv)
        val module = page.findViewById<TextView>(R.id.module_name_tv)

        // The product and the current activity come from separate requests, so the wait holds
        // until both the list and the module name are filled.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && module.text.isNotEmpty() }

        assertTrue(rowTexts(list).containsAll(listOf("Spoken English", "Speak with ease")))
        // With isNextModule true in the reply, the resume button reads Start.
        assertEquals(listOf("Tenses", "Start"), listOf(module.text.toString(), page.findViewById<TextView>(R.id.resume_cta).text.toString()))
    }
}
