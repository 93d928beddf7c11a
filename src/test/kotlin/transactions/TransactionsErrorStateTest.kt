/*
 * Drives the transactions page, opened from its deep link, against a local server whose dispatcher
 * counts the transactions requests and fails a chosen one with a 500. The link Activity only hands
 * over the intent it starts, and the dashboard is then built from that intent. Each test waits on
 * the main looper with idleUntil, then checks which view shows and how many requests were made.
 */
package transactions

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import com.dornerio.tbapp.ui.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import java.time.Duration

/**
 * The transactions page when the server fails: its error state with a retry shows; the retry loads
 * again, and an empty reply then shows the no-transactions card in place of the list.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsErrorStateTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, shut down after
     * it.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aServerErrorShowsTheRetryAndAnEmptyReplyTheEmptyCard() {
        startLocalServer(server, emptyMap())
        // Counts transactions requests only, since other paths get a 404 before the counter moves.
        var asked = 0
        server.dispatcher = object : Dispatcher() {
            // Request 0 fails with a 500, and every later one gets an empty list: asked 0→1
            // answers 500, asked 1→2 answers the empty reply.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!request.path!!.startsWith("/api/v2/students/me/transactions")) MockResponse().setResponseCode(404)
                else if (asked++ == 0) MockResponse().setResponseCode(500).setBody("""{"success":false}""")
                else MockResponse().setBody("""{"success":true,"data":{"transactions":[]}}""")
        }
        // Set before the link Activity is built, because setup() runs its start at once.
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/transactions"))).setup()
        // The intent the link Activity started, which the dashboard below is built from.
        val home = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val root = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get().window.decorView
        val error = root.findViewById<View>(R.id.empty_state_error_container)
        // findViewById may give null, hence the safe call; idleUntil gives up after 20 s, so the
        // asserts below catch a timeout.
        idleUntil { error?.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, error.visibility)
        // Exactly one request means the page did not retry on its own.
        assertEquals(1, asked)
        error.findViewById<TextView>(R.id.retry).performClick()
        // The no-transactions card is the heading's parent.
        val empty = root.findViewById<View>(R.id.no_transaction_heading).parent as View
        idleUntil { empty.visibility == View.VISIBLE }

        assertEquals(2, asked)
        assertEquals(View.VISIBLE, empty.visibility)
        assertFalse(root.findViewById<RecyclerView>(R.id.rv).isShown)
        assertTrue(error.visibility != View.VISIBLE)
    }

    @Test
    fun aTapRefreshThatFailsLetsTheNextTapRefreshLoad() {
        startLocalServer(server, emptyMap())
        var asked = 0
        server.dispatcher = object : Dispatcher() {
            // Only the second request (asked 1→2) fails: the first loads one row, the tap's
            // refresh gets the 500, and the next tap's loads again.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!request.path!!.startsWith("/api/v2/students/me/transactions")) MockResponse().setResponseCode(404)
                else if (asked++ == 1) MockResponse().setResponseCode(500).setBody("""{"success":false}""")
                else MockResponse().setBody("""{"success":true,"data":{"transactions":[{"_id":"t1","txn_id":"TX1","status":"success",
                    "cost":999.0,"bundles":[{"name":"Bank Exams Pass"}],"createdOn":"2026-11-02T10:00:00Z"}]}}""")
        }
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/transactions"))).setup()
        val home = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val root = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get().window.decorView
        val list = root.findViewById<RecyclerView>(R.id.rv)
        idleUntil { list.childCount > 0 }
        val error = root.findViewById<View>(R.id.empty_state_error_container)
        // A tap on the list refreshes it; taps less than 600 ms apart count as one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.performClick()
        idleUntil { error.visibility == View.VISIBLE }

        assertEquals(2, asked)
        // Moves past the 600 ms window again so the second tap is not merged with the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.performClick()
        idleUntil { asked == 3 }

        // A third request shows the failed refresh left the next tap able to load.
        assertEquals(3, asked)
    }
}
