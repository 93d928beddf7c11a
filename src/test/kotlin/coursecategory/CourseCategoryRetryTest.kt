/*
 * Mounts CourseCategoryFragment in a bare AppCompatActivity with the argument bundle the courses
 * tab would pass, lets its first load fail, then changes the server's answers and taps retry. The
 * answers map is mutable and handed to startLocalServer, so the entry added after startup is
 * served to the later request. The order matters: mount, wait for the error, add the answer, click
 * retry, wait for rows. Views are found by id from the fragment's own view, and each asynchronous
 * step is awaited with idleUntil.
 */
package coursecategory

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** A course category tab whose courses fail to load shows its error state, and its retry loads them. */
@RunWith(RobolectricTestRunner::class)
class CourseCategoryRetryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedCategoryShowsItsErrorAndRetryLoadsIt() {
        val answers = mutableMapOf<String, String>()
        startLocalServer(server, answers) // the category's courses are refused (404) until added below
        // setup() takes the activity through create, start and resume so the fragment transaction
        // can commit.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the courses tab adds a category's tab.
        val tab = CourseCategoryFragment.newInstance(Bundle().apply {
            putString("classType", "Both"); putString("categoryId", "cat1"); putString("categoryName", "Govt Jobs") })
        // commitNow runs the transaction synchronously, so requireView() below already has the
        // fragment's view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val error = tab.requireView().findViewById<View>(R.id.empty_state_error_container)
        // The failed load completes asynchronously, so the test waits until the error container is
        // shown.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        answers["/api/v2.2/category/cat1/classes"] = """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"unenrolled":[
            {"class":{"_id":"c1","titles":"Banking","classProperties":{"classType":{"lastEnrollmentDate":"2026-01-11T00:00:00Z"}}}}]}}"""
        // The retry button is looked up inside the error container, not from the fragment root.
        error.findViewById<View>(R.id.retry).performClick()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.course_category_rv)
        // itemCount counts as 0 while no adapter is set, so the wait keeps looping until rows
        // arrive.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The row texts are the failure message, so a failing run prints what the list showed.
        assertTrue(rowTexts(list).toString(), "Banking" in rowTexts(list))
        // After a successful retry the error container must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, error.visibility)
    }
}
