package com.dornerio.tbapp.android.ui.activities.exploreexams

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import explore.ExploreExamsFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** Explore exams, as the dashboard's more-exams card opens it: the student's enrolled exams are listed under their heading. */
@RunWith(RobolectricTestRunner::class)
class ExploreExamsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theEnrolledExamsAreListed() {
        startLocalServer(server, mapOf(
            "/api/v1/students/targets" to """{"success":true,"data":{"targets":[
                {"_id":"t1","title":"SSC CGL","superGroupId":"g1","superGroupTitle":"SSC","colorHex":"#123456","studentCount":10}]}}""",
            "/api/v1/target-family-details" to """{"success":true,"data":{}}""",
            "/api/v2/target/popular" to """{"success":true,"data":{}}""",
            "/api/v1/students/suggested-targets" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ExploreExamsActivity.start(host)

        val screen = Robolectric.buildActivity(ExploreExamsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.explore_exams_rv)
        idleUntil { list.adapter?.itemCount ?: 0 >= 2 && "SSC CGL" in rowTexts(list) } // the page has four replies; the enrolled exams are one
        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.containsAll(listOf(screen.getString(com.dornerio.tbapp.resource_module.R.string.your_enrolled_exams), "SSC CGL")))
    }

    /** Back on the list after its view was destroyed (a screen put over it on the back stack), the exams are listed again. */
    @Test
    fun theExamsAreListedAgainWhenTheListsViewIsRebuilt() {
        startLocalServer(server, mapOf(
            "/api/v1/students/targets" to """{"success":true,"data":{"targets":[
                {"_id":"t1","title":"SSC CGL","superGroupId":"g1","superGroupTitle":"SSC","colorHex":"#123456","studentCount":10}]}}""",
            "/api/v1/target-family-details" to """{"success":true,"data":{}}""",
            "/api/v2/target/popular" to """{"success":true,"data":{}}""",
            "/api/v1/students/suggested-targets" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExploreExamsActivity.start(host)
        val screen = Robolectric.buildActivity(ExploreExamsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { screen.findViewById<RecyclerView>(R.id.explore_exams_rv).adapter?.itemCount ?: 0 >= 2 }

        // The fragment stays while its view goes and comes back, as with a screen on the back stack over it.
        val page = screen.supportFragmentManager.fragments.single { it is ExploreExamsFragment }
        screen.supportFragmentManager.beginTransaction().detach(page).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(page).commitNow()
        val list = screen.findViewById<RecyclerView>(R.id.explore_exams_rv)
        fun shown() = list.adapter != null && "SSC CGL" in rowTexts(list)
        idleUntil { shown() }
        assertTrue("the rebuilt list has no rows", shown())
    }
}
