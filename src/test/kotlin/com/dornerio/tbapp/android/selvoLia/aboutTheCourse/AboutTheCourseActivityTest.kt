package com.dornerio.tbapp.android.selvoLia.aboutTheCourse

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** About the course, opened with the extras a skill course's page gives its about tab: the server's course, teacher and FAQ. */
@RunWith(RobolectricTestRunner::class)
class AboutTheCourseActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aboutTheCourseShowsTheCourseItsTeacherAndFaqs() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"isPurchased":false,
                "instructors":{"t1":{"_id":"t1","name":"Ravi Kumar","shortBio":"Ten years of teaching"}},
                "product":{"_id":"c1","titles":"Data Skills","shortDesc":"Learn data from scratch",
                "classInfo":{"faqs":[[{"ques":"Is there a certificate?","ans":"Yes","position":1}]]}}}}"""))
        val intent = Intent(app, AboutTheCourseActivity::class.java)
            .putExtra("product_id", "c1").putExtra("course_name", "Data Skills").putExtra("is_premium", false).putExtra("is_skill_course", true)
        val screen = Robolectric.buildActivity(AboutTheCourseActivity::class.java, intent).setup().get()
        fun rows() = screen.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.about_the_course_rv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.let { rowTexts(it) }.orEmpty()
        idleUntil { "Is there a certificate?" in rows() }

        val rows = rows()
        assertTrue(rows.toString(), rows.containsAll(listOf("Data Skills", "Learn data from scratch", "Ravi Kumar", "Is there a certificate?")))
    }
}
