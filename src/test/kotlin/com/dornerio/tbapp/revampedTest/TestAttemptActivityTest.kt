package com.dornerio.tbapp.revampedTest

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.pass.sheet.PassBottomSheetFragment
import app.testbook.instructions.TestInstructionsFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testjobs.idleUntil
import testjobs.texts
import testjobs.startLocalServer

/**
 * A previous-year paper's test, handed to the attempt screen as the old test screen hands it over
 * (is_from_pyp, is_pyp_test_acessible from the list's can-unlock flag): its instructions load, and
 * "Agree and Continue" then starts the attempt only for a test the student may open; a locked one,
 * for a student without a pass, gets the pass sheet instead and no attempt state is asked for.
 */
@RunWith(RobolectricTestRunner::class)
class TestAttemptActivityTest {
    private val server = MockWebServer()
    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
    @After fun stop() = server.shutdown()

    /** The old test screen's hand-over to the attempt screen, for a paper the list may or may not unlock. */
    private fun open(accessible: Boolean): TestAttemptActivity = Robolectric.buildActivity(TestAttemptActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), TestAttemptActivity::class.java)
            .putExtra("test_id", "p1").putExtra("is_test", true).putExtra("is_from_pyp", true)
            .putExtra("is_pyp_test_acessible", accessible).putExtra("test_name", "Paper 2019")).setup().get()

    private fun sheets(fm: FragmentManager): List<Fragment> = fm.fragments.filterIsInstance<PassBottomSheetFragment>()

    @Test
    fun aLockedPaperShowsThePassSheetAndAnOpenOneStarts() {
        startLocalServer(server, mapOf(
            "/api/v1/tests/p1/instructions" to """{"success":true,"data":{"title":"Paper 2019","duration":600,"languages":["English"],
                "sections":[{"title":"GK","qCount":10,"maxM":20}],"instructions":[{"value":"<p>Read carefully</p>"}]}}"""))
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.dispatch(request).also { paths += request.path!!.substringBefore('?') }
        }

        val locked = open(false)
        val instructions = locked.supportFragmentManager.fragments.filterIsInstance<TestInstructionsFragment>().single()
        val agree = instructions.requireView().findViewById<View>(com.dornerio.tbapp.test.R.id.continue_button)
        idleUntil { agree.isEnabled }
        assertTrue("Read carefully" in texts(instructions.requireView()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        agree.performClick()
        idleUntil { sheets(locked.supportFragmentManager).isNotEmpty() }
        assertEquals(1, sheets(locked.supportFragmentManager).size)
        assertTrue(paths.toString(), "/api/v1/tests/p1/instructions" in paths && paths.none { it.endsWith("/state") })
        paths.clear()

        val open = open(true)
        idleUntil { paths.any { it.endsWith("/state") } }
        assertTrue(sheets(open.supportFragmentManager).isEmpty())
        assertTrue(paths.toString(), paths.any { it.endsWith("/tests/p1/state") })
    }
}
