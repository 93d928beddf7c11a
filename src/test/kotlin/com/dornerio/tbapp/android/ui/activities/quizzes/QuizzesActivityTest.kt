/*
 * Drives the quizzes screen against a local mock server in two cases, one with quizzes and one
 * with none. Each test maps request paths to canned JSON replies and starts the screen through
 * QuizzesActivity.start from a bare host activity. The real screen is then built from the intent
 * the host recorded, so its extras are the ones the start helper wrote. The test waits on the main
 * looper until the list has rows and reads the row texts. In the first case it also drains the
 * server's recorded requests to check the query the list sent.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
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
import java.util.concurrent.TimeUnit

/** All quizzes opened from the app: the list asks for the quizzes of the student's enrolled exams and shows them, under the panel of live quizzes; with none found, the list says so. */
@RunWith(RobolectricTestRunner::class)
class QuizzesActivityTest {
    /**
     * A fresh server for each test instance; the After method shuts it down so no port or queued
     * reply carries into the next test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theQuizzesOfTheEnrolledExamsAreListed() {
        // The exam family has group g1 with enrolled exam t1 and unenrolled exam t2. The live
        // panel gets one live quiz, lq1, whose start and end times span the reply's server time.
        // The list gets one quiz, Polity Quiz.
        startLocalServer(server, linkedMapOf(
            "/api/v1/students/target-family-details" to """{"success":true,"data":{"superGroup":[{"_id":"g1","isEnrolled":true,"targets":[{"_id":"t1","isEnrolled":true},{"_id":"t2","isEnrolled":false}]}]}}""",
            "/api/v2/live-quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"registeredQuizzes":[],"liveQuizzes":[{"id":"lq1","title":"Live GK Quiz","course":{"id":"c1"},"isAnalysisGenerated":false,
                "availFrom":"2026-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","startTime":"2026-12-01T09:00:00Z","endTime":"2026-12-01T12:00:00Z"}]}}""",
            "/api/v2/quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[{"_id":"q1","title":"Polity Quiz","availFrom":"2026-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","startTime":"2026-01-01T00:00:00Z","endTime":"2030-01-01T00:00:00Z","isFree":true,"status":""}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuizzesActivity.start(from)
        // Building from the host's next started intent runs the screen with exactly the extras the
        // start helper put there.
        val activity = Robolectric.buildActivity(QuizzesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.quizzes_rv)
        // A null adapter counts as zero rows, so the wait covers both a list not yet set up and
        // data not yet loaded.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = rowTexts(list)
        // The header text, the live panel's label, the section titles and the quiz row with its
        // button must all appear among the row texts; their order is not checked.
        assertTrue(rows.toString(), rows.containsAll(listOf(activity.getString(R.string.test_your_all_india_standing), "LIVE QUIZ", "All attempted quizzes", "Latest Quizzes", "Polity Quiz", "Start quiz")))
        // The live quizzes' panel row holds its own list of them.
        val panel = (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { rows -> (0 until rows.itemCount).map { rows.getItemViewType(it) }.indexOf(R.layout.item_live_test_list_layout).let { at ->
            rows.createViewHolder(list, rows.getItemViewType(at)).also { rows.bindViewHolder(it, at) } } }
        // The panel row is found by its view type, which is its layout id, then created and bound
        // outside any layout. Its inner list must hold exactly the one live quiz served. The panel
        // row has to exist, since indexOf gives -1 when no row has that type.
        assertTrue(rows.toString(), (panel as livepanel2.LivePanelListViewHolder).binding.recyclerView.adapter!!.itemCount == 1)
        // Only the enrolled exam and its group are asked for.
        val asked = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.path!! }.toList()
        // takeRequest with a zero timeout returns null once the queue is empty, which ends the
        // sequence above, so asked holds every request recorded so far. With t1 enrolled and t2
        // not, the query carries targets=t1, targetsSGs=g1, an empty subjects value and the first
        // page (skip 0, limit 10).
        assertTrue(asked.toString(), asked.any { it.startsWith("/api/v2/quizzes/recommended?targets=t1&subjects=&targetsSGs=g1&skip=0&limit=10") })
    }

    @Test
    fun withNoQuizzesTheListSaysNoneWereFound() {
        // Every source answers empty, with no live quizzes and no quizzes, so the list can only
        // show its empty-state row.
        startLocalServer(server, linkedMapOf(
            "/api/v1/students/target-family-details" to """{"success":true,"data":{"superGroup":[{"_id":"g1","isEnrolled":true,"targets":[{"_id":"t1","isEnrolled":true}]}]}}""",
            "/api/v2/live-quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"registeredQuizzes":[],"liveQuizzes":[]}}""",
            "/api/v2/quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuizzesActivity.start(from)
        val activity = Robolectric.buildActivity(QuizzesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.quizzes_rv)
        // The wait still expects a row, because the no-quizzes message is itself a list row, as
        // the check below reads it through rowTexts.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.contains("No quizzes found for filter"))
    }
}
