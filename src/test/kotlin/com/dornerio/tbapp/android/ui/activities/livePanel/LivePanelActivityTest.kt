package com.dornerio.tbapp.android.ui.activities.livePanel

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.CategoryAdapter
import examfilter.ProgressDialogFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.assertReadable
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn
import testjobs.texts

/**
 * The live panel opened from the app's menus: the screen loads the exam filters and lists the live
 * tests of the selected one, a registered upcoming test marked registered and a running one ready
 * to start; the exams row ends with an entry that asks for more. Its toolbar stands on top with
 * the title alone (not the app's name) and the back arrow, which closes the panel.
 */
@RunWith(RobolectricTestRunner::class)
class LivePanelActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun test(id: String, title: String, start: String, end: String) = """{"_id":"$id","title":"$title","availFrom":"$start","availTill":"2026-03-01T00:00:00Z",
        "startTime":"$start","endTime":"$end","curTime":"2026-01-10T00:00:00Z","duration":60,"isFree":true,"isLive":true,"isQuiz":false,"isAttempted":false,"servesOn":"",
        "course":{"id":"c1"},"specificExams":[],"target":[],"targetGroup":[],"targetSuperGroup":[],"purchaseInfo":[],
        "sections":[{"qCount":20,"maxM":40}]}"""

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theToolbarStandsOnTopAndItsBackArrowClosesThePanel() {
        startLocalServer(server, emptyMap())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LivePanelActivity.start(host)
        val screen = Robolectric.buildActivity(LivePanelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val title = assertReadable(screen, "Live panel")
        val back = screen.findViewById<ImageView>(com.dornerio.tbapp.R.id.toolbar_navigation_iv)
        val below = top(screen.findViewById(com.dornerio.tbapp.R.id.fragment_container_fl))
        assertTrue("title at ${top(title)}, back arrow ${back.width}px at ${top(back)}, panel at $below",
            back.width > 0 && back.drawable != null && top(title) < below && top(back) < below)
        assertNull(shownViewReading(screen.getString(com.dornerio.tbapp.R.string.app_name))) // the bar reads its title alone
        tapOn(back)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theLivePanelListsTheStudentsLiveTests() {
        startLocalServer(server, mapOf(
            "/api/v2/live-panel/filter" to """{"success":true,"message":"","curTime":"2026-01-10T00:00:00Z","data":{"filter":[{"type":"target",
                "items":[{"_id":"g1","name":"Banking","testCount":2,"quizCount":0,"isSelected":true,"isFilter":true}]}]}}""",
            "/api/v2/live-panel/all" to """{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{"registeredTests":["t1"],"tests":[
                ${test("t1", "Bank PO Live Mock", "2026-01-12T10:00:00Z", "2026-01-12T12:00:00Z")},${test("t2", "Clerk Live Mock", "2026-01-09T10:00:00Z", "2026-01-11T12:00:00Z")}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        LivePanelActivity.start(host)
        val screen = Robolectric.buildActivity(LivePanelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun rows() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.id == com.dornerio.tbapp.R.id.testlist_rv }?.let { rowTexts(it).filter(String::isNotEmpty) }.orEmpty()
        idleUntil { rows().contains("Clerk Live Mock") }

        val rows = rows()
        assertTrue(rows.toString(), texts(screen.window.decorView).contains("Banking"))
        // The registered upcoming test offers nothing to do yet; the running one can be started.
        assertEquals(rows.toString(), "Registered", rows[rows.indexOf("Bank PO Live Mock") + 1])
        assertEquals(rows.toString(), "Start now", rows[rows.indexOf("Clerk Live Mock") + 1])
        // The exams row, scrolled to its end: the last entry asks for more exams (the progress dialog shows).
        val exams = allViews(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is CategoryAdapter }
        exams.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        tap("View all", exams)
        idleUntil { screen.supportFragmentManager.fragments.any { it is ProgressDialogFragment } }
        assertTrue(screen.supportFragmentManager.fragments.toString(), screen.supportFragmentManager.fragments.any { it is ProgressDialogFragment })
        val paths = (0 until server.requestCount).map { server.takeRequest().path!! }
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v2/live-panel/all?type=&SGTarget=g1&") })
    }
}
