/*
 * Runs the quizzes screen against canned replies, opens its filter sheet, ticks the first subject
 * and applies it, then checks the follow-up request and the reloaded list. The sheet is looked up
 * through the fragment manager on every use instead of being held, because it exists only after
 * the button is clicked and is gone once the filter is applied. Rows of the sheet's list are
 * created and bound outside layout so their checkbox can be clicked directly. The server's
 * recorded requests show which query the reload sent.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FilterDialogFragment
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** The quizzes list's filter: its button opens the filter sheet with the server's filters; a subject chosen and applied reloads the list with that subject's quizzes, and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
class QuizzesFilterTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aChosenSubjectReloadsTheQuizzesFiltered() {
        // linkedMapOf keeps insertion order, so the subject-filtered path is listed ahead of the
        // bare quizzes path it begins with. The filter reply holds a subjects category with
        // Algebra and History and a targets category with one exam.
        startLocalServer(server, linkedMapOf(
            "/api/v1/students/target-family-details" to """{"success":true,"data":{"superGroup":[{"_id":"g1","isEnrolled":true,"targets":[{"_id":"t1","isEnrolled":true}]}]}}""",
            "/api/v2/live-quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"registeredQuizzes":[],"liveQuizzes":[]}}""",
            "/api/v2/quizzes/filter" to """{"curTime":"2026-12-01T10:00:00Z","message":"","success":true,"data":{"filter":{"filters":[
                {"type":"subjects","items":[{"_id":"sub1","name":"Algebra","count":4},{"_id":"sub2","name":"History","count":7}]},
                {"type":"targets","items":[{"_id":"t1","name":"Exam One","count":9}]}]}}}""",
            "/api/v2/quizzes/recommended?subjects=sub1&" to """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[{"_id":"q2","title":"Algebra Quiz","availFrom":"2026-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","startTime":"2026-01-01T00:00:00Z","endTime":"2030-01-01T00:00:00Z","isFree":true,"status":""}]}}""",
            "/api/v2/quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[{"_id":"q1","title":"Polity Quiz","availFrom":"2026-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","startTime":"2026-01-01T00:00:00Z","endTime":"2030-01-01T00:00:00Z","isFree":true,"status":""}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuizzesActivity.start(from)
        val activity = Robolectric.buildActivity(QuizzesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.quizzes_rv)
        // The unfiltered load must show Polity Quiz first, so the later check that it is gone
        // shows the filter took effect.
        idleUntil { "Polity Quiz" in rowTexts(list) }
        assertTrue(rowTexts(list).toString(), "Polity Quiz" in rowTexts(list))

        // The filter button opens the sheet, which loads the filters and lists the first category's subjects.
        val fab = activity.findViewById<View>(R.id.filter_fab)
        // The filter button must be on screen before it is clicked.
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        // Looked up on each call: it gives null before the sheet is added and again after the
        // sheet is dismissed.
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().firstOrNull() }
        // The binding is read only once the sheet has a view. This way the wait neither reads a
        // sheet still being created nor counts a list that has no adapter yet.
        idleUntil { (sheet()?.view?.let { sheet()!!.binding.filterRecyclerView.adapter?.itemCount } ?: 0) > 0 }
        val items = sheet()!!.binding.filterRecyclerView
        // Two items: the subjects category's Algebra and History, not the targets category's exam.
        assertEquals(2, items.adapter!!.itemCount)
        // The first subject is ticked and the filter applied.
        val adapter = items.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Position 0 is bound into a detached holder, so its checkbox goes through the adapter's
        // own binding without the sheet's list being laid out.
        val rowView = adapter.createViewHolder(items, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertTrue(texts(rowView).toString(), "Algebra" in texts(rowView))
        // findView gives the row's checkbox; the !! makes a row without one fail right here.
        findView<CheckBox>(rowView)!!.performClick()
        // Apply must send the ticked subject and close the sheet.
        sheet()!!.binding.applyButton.performClick()

        // The list is asked for again with the chosen subject, shows its quizzes and the sheet closes.
        val asked = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/quizzes/recommended?subjects=sub1&") } }
        // The chosen subject is sent alone: targets and targetsSGs go empty instead of carrying
        // the enrolled t1 and g1.
        assertTrue(asked.map { it.path }.toString(), asked.any { it.path!!.startsWith("/api/v2/quizzes/recommended?subjects=sub1&targets=&targetsSGs=&") })
        // Both conditions are awaited together, since the reload and the dismissal may finish in
        // either order.
        idleUntil { "Algebra Quiz" in rowTexts(list) && sheet() == null }
        assertTrue(rowTexts(list).toString(), "Algebra Quiz" in rowTexts(list) && "Polity Quiz" !in rowTexts(list))
        assertEquals(null, sheet())
        // The applied-filter mark becomes visible once a filter is active.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filter_applied_iv).visibility)
    }
}
