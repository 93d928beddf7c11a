/*
 * Checks that opening a quiz category lists that category's quizzes and puts the category's name
 * in the toolbar. It runs under Robolectric against a local mock server that holds one canned
 * category reply. The screen is started through its own start method from a plain host activity,
 * and the intent that method fired is then replayed to build it. The test waits for the list to
 * fill before it asserts.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** An exam's quiz category opened from the exam: the screen lists the category's quizzes under its name. */
@RunWith(RobolectricTestRunner::class)
class CategoriesQuizzesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theCategorysQuizzesAreListed() {
        // The reply holds one quiz whose availability window spans the served curTime, and the
        // path carries the exam id "e1" passed to start below.
        startLocalServer(server, mapOf("/api/v1/target/e1/quizzes/category" to """{"success":true,
            "curTime":"2025-06-01T00:00:00Z","data":{"tests":[{"_id":"t1","title":"Polity Quiz 1","isFree":false,
            "availFrom":"2020-01-01T00:00:00Z","availTill":"2099-01-01T00:00:00Z","startTime":"2020-01-01T00:00:00Z",
            "endTime":"2099-01-01T00:00:00Z"}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only "e1" appears in the served path and only "Polity" is asserted below; the other
        // arguments are passed through unchecked.
        CategoriesQuizzesActivity.start(from, "e1", "SSC CGL", "c1", "Polity")
        // Builds the screen from the intent that start recorded on the host, so it receives the
        // same extras a real launch would.
        val activity = Robolectric.buildActivity(CategoriesQuizzesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.exam_categories_quizzes_rv)
        // The reply arrives asynchronously, so the test waits for at least one row instead of
        // asserting right after setup.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(rowTexts(list).toString(), rowTexts(list).containsAll(listOf("Polity Quiz 1", "Start quiz")))
        // The category's name is the toolbar's title.
        assertEquals("Polity", activity.supportFragmentManager.fragments.single().requireView().findViewById<View>(com.dornerio.tbapp.R.id.toolbar_actionbar).findViewById<TextView>(com.dornerio.tbapp.R.id.title_tv).text.toString())
    }
}
