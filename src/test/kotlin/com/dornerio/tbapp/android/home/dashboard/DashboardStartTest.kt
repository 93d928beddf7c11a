package com.dornerio.tbapp.android.home.dashboard

import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.models.students.StudentTargetsResponse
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

/**
 * A signed-in student's start: the router opens the dashboard, whose list takes the student's
 * exams from the server as its targets section.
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
                {"_id":"t2","title":"Officer Exam","colorHex":"#000000","studentCount":20,"superGroupId":"g2","superGroupTitle":"Defence"}]}}"""))
        AppPreferences.markOnboardingCompleted()
        AppPreferences.setRelogin(false) // preferences outlive a test: a signed-in student has no pending relogin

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
    }
}
