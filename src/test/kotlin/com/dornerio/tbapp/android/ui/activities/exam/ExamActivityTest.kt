package com.dornerio.tbapp.android.ui.activities.exam

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** An exam's page (ExamActivity with the exam's id): the header shows the exam's title, its student count and, for an exam the student has not added, the add button. */
@RunWith(RobolectricTestRunner::class)
class ExamActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theExamsHeaderShowsItsDetails() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/target/e1?" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z","data":{"details":{"id":"e1","title":"SSC CGL","logo":"","studentCount":1500}}}""",
            "/" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z","data":{}}"""))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ExamActivity::class.java, Intent(app, ExamActivity::class.java).putExtra("exam_id", "e1")).setup().get()

        val title = activity.findViewById<TextView>(R.id.exam_title_tv)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("SSC CGL", title.text.toString())
        assertEquals("1.5K+ Students", activity.findViewById<TextView>(R.id.exam_subtitle_tv).text.toString())
        assertEquals("Add exam", activity.findViewById<Button>(R.id.exam_btn).text.toString())
    }
}
