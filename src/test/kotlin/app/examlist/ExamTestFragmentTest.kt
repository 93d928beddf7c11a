/*
 * Opens ExamScreenActivity for an exam whose only tab is Tests, with the server stubbing the
 * exam's details and its tests-for-you suggestions. The pager makes its fragment only during
 * layout. So on every poll the test measures and lays out the window at a fixed 1080 by 1920,
 * looks for ExamTestFragment and waits until its adapter holds enough items. It then reads the row
 * texts. The two tests differ only in the student stats the server sends.
 */
package app.examlist

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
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

/**
 * An exam's Tests tab (ExamTestFragment in ExamScreenActivity): the test series the server suggests for the exam are
 * listed, one not yet begun as a test series card and one the student has attempted as a row with its attempted count.
 */
@RunWith(RobolectricTestRunner::class)
class ExamTestFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theTestsTabListsTheExamsTestSeries() {
        // ts1 has no attempts and ts2 has 3. ts2's 0 free plus 10 paid tests give the "3/10 Tests"
        // text expected below.
        startLocalServer(server, mapOf(
            "/api/v2/target/exam-1/details" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":{"details":{
                "id":"exam-1","title":"Exam One","slug":"exam-one","studentCount":100,"tabs":["Tests"],"notifications":[],"isEnrolled":true}}}""",
            "/api/v1/target/exam-1/tests-for-you" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"heading":"","subHeading":"",
                "shouldShowPerMonthInCTA":false,"showPassPitch":false,"testSeries":[
                {"details":{"id":"ts1","name":"SSC CGL Mock Series","freeTestCount":2,"paidTestCount":8,"sections":[]},"studentStats":{"testsAttempted":0}},
                {"details":{"id":"ts2","name":"Bank PO Series","freeTestCount":0,"paidTestCount":10,"sections":[]},"studentStats":{"testsAttempted":3}}]}}""",
            "/" to """{"success":true,"message":"","curTime":"2026-01-01T00:00:00Z","data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start builds the launch intent on the host; the screen is then built from that recorded
        // intent.
        ExamScreenActivity.start(host, "exam-1")
        val screen = Robolectric.buildActivity(ExamScreenActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The tab's fragment is made when the pager is laid out.
        var tab: ExamTestFragment? = null
        idleUntil {
            // Measured and laid out on every pass, because the fragment only appears once the
            // pager has been laid out.
            screen.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            // Looked up again on each pass, since the fragment is missing until a layout pass
            // creates it.
            tab = screen.supportFragmentManager.fragments.filterIsInstance<ExamTestFragment>().firstOrNull()
            (tab?.adapter?.itemCount ?: 0) > 2
        }
        // Rows are read from the fragment's own binding rather than by searching the window.
        val rows = rowTexts(tab!!.safeBinding.recycler as RecyclerView)
        // Membership only, not order; the message prints every row text found.
        assertTrue(rows.toString(), rows.containsAll(listOf("SSC CGL Mock Series", "Bank PO Series", "3/10 Tests")))
    }

    /** A suggested series that the server sends without the student's stats is a row with none of its tests attempted. */
    @Test
    fun aSeriesWithoutStatsReadsNoneAttempted() {
        startLocalServer(server, mapOf(
            "/api/v2/target/exam-1/details" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":{"details":{
                "id":"exam-1","title":"Exam One","slug":"exam-one","studentCount":100,"tabs":["Tests"],"notifications":[],"isEnrolled":true}}}""",
            "/api/v1/target/exam-1/tests-for-you" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"heading":"","subHeading":"",
                "shouldShowPerMonthInCTA":false,"showPassPitch":false,"testSeries":[
                {"details":{"id":"ts2","name":"Bank PO Series","freeTestCount":0,"paidTestCount":10,"sections":[]}}]}}""",
            "/" to """{"success":true,"message":"","curTime":"2026-01-01T00:00:00Z","data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamScreenActivity.start(host, "exam-1")
        val screen = Robolectric.buildActivity(ExamScreenActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        var tab: ExamTestFragment? = null
        idleUntil {
            screen.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            tab = screen.supportFragmentManager.fragments.filterIsInstance<ExamTestFragment>().firstOrNull()
            (tab?.adapter?.itemCount ?: 0) > 1
        }
        val rows = rowTexts(tab!!.safeBinding.recycler as RecyclerView)
        // Missing stats count as 0 attempted out of 0 free plus 10 paid, so the row reads "0/10
        // Tests".
        assertTrue(rows.toString(), "Bank PO Series" in rows && "0/10 Tests" in rows)
    }
}
