package com.dornerio.tbapp.android.ui.activities.testSeries

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** The enrolled test series screen lists each series the server says the student enrolled in, with its progress. */
@RunWith(RobolectricTestRunner::class)
class EnrolledTestsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        Thread.currentThread().uncaughtExceptionHandler = null
        server.shutdown()
    }

    @Test
    fun enrolledSeriesAreListedWithTheirProgress() {
        startLocalServer(server, mapOf(
            "/api/v1/test-series/me" to """{"success":true,"data":{"testSeries":[
               {"id":"ts1","name":"SSC CGL Mock Series","icon":"//i/1.png","freeTestCount":5,"paidTestCount":10,
                "studentStats":{"testsAttempted":3,"accessDetails":{"canAccess":true,"enrolled":true}}},
               {"id":"ts2","name":"Bank PO Prelims","icon":"//i/2.png","freeTestCount":2,"paidTestCount":0,
                "studentStats":{"testsAttempted":1,"accessDetails":{"canAccess":true,"enrolled":true}}}]}}"""))
        // A crash on the main thread is kept, not just printed: onResume replaces the fragment onCreate added while its load may be ending.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // As the enrolled section's "view all" does.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EnrolledTestsActivity.start(host)
        val activity = Robolectric.buildActivity(EnrolledTestsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.enrolled_tests_rv)
        idleUntil { list.childCount == 2 }

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("SSC CGL Mock Series", "Bank PO Prelims"), rows.map { it.findViewById<TextView>(R.id.nameText).text.toString() })
        assertEquals(listOf("3/15", "1/2"), rows.map { it.findViewById<TextView>(R.id.progressText).text.toString() })
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
