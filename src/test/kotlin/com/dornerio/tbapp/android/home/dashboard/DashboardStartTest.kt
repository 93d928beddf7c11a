package com.dornerio.tbapp.android.home.dashboard

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.models.students.StudentTargetsResponse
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
import testjobs.startLocalServer
import testjobs.texts

/**
 * A signed-in student's start: the router opens the dashboard, whose list takes the student's
 * exams from the server as its targets section and shows them, with the student's test series
 * and the popular ones, in its rows.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardStartTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSignedInStudentsStartShowsTheirExamsOnTheDashboard() {
        startLocalServer(server, mapOf(
            "/api/v1/students/targets" to """{"data":{"targets":[
                {"_id":"t1","title":"Clerk Exam","colorHex":"#ffffff","studentCount":1500,"superGroupInfo":[{"_id":"g1","isPrimary":true,"title":"Banking"}]},
                {"_id":"t2","title":"Officer Exam","colorHex":"#000000","studentCount":20,"superGroupId":"g2","superGroupTitle":"Defence"}]}}""",
            "/api/v1/test-series/me" to """{"success":true,"data":{"testSeries":[
                {"id":"s1","name":"Clerk Mock Series","icon":"","colourHex":"#336699","freeTestCount":2,"paidTestCount":8,"studentStats":{"testsAttempted":3}}]}}""",
            "/api/v1/test-series/popular" to """{"success":true,"data":{"popularTestSeries":[
                {"id":"p1","name":"Officer Grand Series","icon":"","freeTestCount":5,"paidTestCount":10}]}}"""))
        AppPreferences.markOnboardingCompleted()

        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()

        val fragment = dashboard.supportFragmentManager.findFragmentById(android.R.id.content) as DashboardFragment
        fun targets() = (0 until (fragment.adapter?.itemCount ?: 0)).map { fragment.adapter.getItem(it) }
            .filterIsInstance<StudentTargetsResponse>().firstOrNull()
        idleUntil { targets() != null }

        val shown = targets()!!.studentTargetsData.targets
        assertEquals(listOf("Clerk Exam", "Officer Exam"), shown.map { it.title })
        assertEquals(listOf("g1" to "Banking", "g2" to "Defence"), shown.map { it.superGroupId to it.superGroupTitle })

        // The rows show what the server sent: each row is its section's own holder, laid out in the list.
        val list = fragment.view!!.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.dashRecyclerView)
        fun rowTexts() = (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); texts(list) }.toSet()
        val expected = listOf("Clerk Exam", "Clerk Mock Series", "3/10", "Officer Grand Series")
        idleUntil { rowTexts().containsAll(expected) }
        assertTrue(rowTexts().toString(), rowTexts().containsAll(expected))
    }
}
