/*
 * Checks that a custom group's screen shows the group's title and its courses from the server's
 * reply for one group id. The launcher is called from a plain host activity. The intent it started
 * is taken from Robolectric's shadow and used to build the screen. The group fragment's view is
 * searched once its list has rows.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.app.Activity
import android.widget.TextView
import app.groups.ui.CustomGroupFragment
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.select.R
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

/** A custom group of courses, opened through its launcher: the group's title and its courses as the server sends them. */
@RunWith(RobolectricTestRunner::class)
class CustomGroupActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheGroupTitleAndItsCourses() {
        startLocalServer(server, mapOf("/api/v1/customGroup/g1" to
            """{"success":true,"message":"","curTime":"2026-01-01T00:00:00Z","data":{"group":{"_id":"g1","title":"Banking Batches"},"labels":{},"classes":[{"_id":"c1","titles":"Clerk Batch","courseLogo":"","availTill":"2030-01-01T00:00:00Z","purchaseInfo":[],"classProperties":{"classType":{"classFrom":"2030-01-01T00:00:00Z","classTill":"2030-06-01T00:00:00Z","lastEnrollmentDate":"2030-01-01T00:00:00Z","type":"live"}},"classInfo":{}}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CustomGroupActivity.launch(host, "sg1", "g1")
        // nextStartedActivity returns the intent that the launcher started on the host.
        val screen = Robolectric.buildActivity(CustomGroupActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // single fails the test if the screen holds no group fragment, or more than one.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CustomGroupFragment>().single().requireView()
        val list = page.findViewById<RecyclerView>(R.id.custom_group_rv)

        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // The title view's id comes from the ui module's resources, not the select module's.
        assertEquals("Banking Batches", page.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text.toString())
        // Uses contains rather than equality, since the rows may carry texts besides the course
        // name.
        assertTrue(rowTexts(list).contains("Clerk Batch"))
    }
}
