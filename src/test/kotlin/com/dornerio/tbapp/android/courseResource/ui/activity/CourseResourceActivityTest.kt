/*
 * Opens the course resource screen for the Notes type through its start method from a plain host
 * activity. A MockWebServer serves the section filters, access, class and sections of course c1.
 * The test waits for the two tabs and the first page's rows. It then checks the toolbar title, the
 * tab names, the row texts and that every sections request asked for Notes. Finally it taps the
 * Formula sheet row and reads the intent for the notes screen. The private list helper finds the
 * rows inside the ViewPager2, so each check reads a page's list and not the pager's own.
 */
package com.dornerio.tbapp.android.courseResource.ui.activity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A bought course's notes opened from its resources card: the screen loads the course's section
 * filters as tabs after "Subjectwise", and the first tab lists the course's notes modules; a tapped
 * notes module opens the notes screen.
 */
@RunWith(RobolectricTestRunner::class)
class CourseResourceActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCoursesNotesAreListedUnderItsFilterTabs() {
        startLocalServer(server, mapOf(
            "/api/v1/products/c1/section-filters?moduleType=Notes" to """{"success":"true","data":{"filters":[{"id":"f1","name":"Chapterwise","type":"chapter"}]}}""",
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"data":{"classes":{"sId":"c1","sections":[]}}}""",
            "/api/v2.2/products/c1/sections?" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"modules":{
                "sec1":{"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"},"moduleEntities":[
                    {"_id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-01T10:00:00Z"}]}}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the course's resources card opens one resource type.
        CourseResourceActivity.start(host, "Notes", "c1", "Maths Course")
        val screen = Robolectric.buildActivity(CourseResourceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val tabs = findView<TabLayout>(screen.window.decorView)!!
        // Elvis binds tighter than the comparison, so this reads (childCount ?: 0) > 0. It waits
        // for the second tab, from the one served filter, and for a page list with at least one
        // row.
        idleUntil { tabs.tabCount == 2 && list(screen)?.childCount ?: 0 > 0 }
        assertEquals(screen.getString(com.dornerio.tbapp.resource_module.R.string.all_notes),
            screen.findViewById<TextView>(com.dornerio.tbapp.R.id.toolbar_title_tv).text.toString())
        // The served filter adds "Chapterwise" after the fixed first tab.
        assertEquals(listOf("Subjectwise", "Chapterwise"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val shown = texts(list(screen)!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Algebra", "Formula sheet")))
        // Takes every request recorded so far, in order, and keeps those for sections. Note that
        // all() below also holds on an empty list.
        val sections = server.requestCount.let { (0 until it).map { server.takeRequest().path!! } }.filter { it.contains("/sections") }
        assertTrue(sections.toString(), sections.all { it.startsWith("/api/v2.2/products/c1/sections?") && it.contains("moduleTypes=Notes") })

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the rows' bindings run on the next frame
        // Only a direct child of the list counts as a row, so nested views that also contain the
        // text are skipped.
        val row = list(screen)!!.let { rows -> allViews(rows).first { it.parent === rows && "Formula sheet" in texts(it) } }
        // Clicks the first view in the row that has a click listener.
        allViews(row).first { it.hasOnClickListeners() }.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(IxbeVexNotesActivity::class.java.name, next.component?.className)
        // The module id m1 and course id c1 from the served sections must reach the notes screen
        // as extras.
        assertEquals(listOf("m1", "c1"), listOf(next.getStringExtra("entity_id"), next.getStringExtra("course_id")))
    }

    /** The first list on the pager's pages (not the pager's own inner RecyclerView). */
    private fun list(screen: Activity): RecyclerView? = findView<ViewPager2>(screen.window.decorView)
        ?.let { pager -> allViews(pager).filterIsInstance<RecyclerView>().firstOrNull { it.parent !is ViewPager2 } }
}
