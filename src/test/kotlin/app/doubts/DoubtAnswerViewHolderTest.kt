/*
 * Each test serves a doubt with one answer and starts DoubtActivity from a plain host activity. It
 * builds the screen from the intent the host was asked to start, then polls the doubt list for the
 * answer row or its "Mark as best solution" action. The first test reads the row's upvote text.
 * The second saves a student who owns the doubt, taps the action and checks the request that
 * reached the server.
 */
package app.doubts

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.Gson
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.tap

/** A doubt's page lays out its answer's row: the answer's text, and its upvotes as a count before the label; on the student's own doubt, the answer is marked best from its row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the doubt's row stands above the answer row, its views one under another: the list shows both
class DoubtAnswerViewHolderTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theAnswerRowShowsItsTextAndUpvotes() {
        // The doubt's author is s2, not the stored student, so this doubt is not the student's
        // own.
        startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityId":"c1","subjectId":"m1","on":"2026-12-01T10:00:00Z",
                "details":{"text":"Why is 0! equal to 1?"},"answersCount":1,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}}}""",
            "/api/v2/doubt//subjects" to """{"success":true,"data":{"subjects":[{"id":"m1","name":"Maths"}]}}""",
            "/api/v2/doubt/d1/answer" to """{"success":true,"data":{"answers":[{"id":"a1","did":"d1","user":{"id":"s3","name":"Ravi"},
                "details":{"text":"An empty product is 1."},"upVotes":3,"upVoted":false,"replies":0,"on":"2026-12-01T10:00:00Z"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only asks the host to launch the screen. The next line takes that intent and
        // builds the real DoubtActivity from it, so the bundle arrives as start packed it.
        DoubtActivity.start(host, DoubtBundle("c1", "d1"))
        val screen = Robolectric.buildActivity(DoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.doubt_rv)
        // Searches only the list's attached children for a row whose shown text is the answer's.
        val answerRow = {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
                allViews(row).any { it is TextView && it.isShown && it.text.toString() == "An empty product is 1." }
            }
        }
        idleUntil { answerRow() != null }

        val row = answerRow()!!
        // The answer's upVotes of 3 is shown as the count before the label: "3 Upvotes".
        assertEquals("3 Upvotes", row.findViewById<TextView>(R.id.upvote_tv).text.toString())
        assertEquals(true, row.findViewById<View>(R.id.upvote_tv).isShown)
    }

    @Test
    fun anAnswerOnTheStudentsOwnDoubtIsMarkedBestFromItsRow() {
        // The saved student's id s1 matches the doubt's author below, which makes the doubt the
        // student's own.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityId":"c1","subjectId":"m1","on":"2026-12-01T10:00:00Z",
                "details":{"text":"Why is 0! equal to 1?"},"answersCount":1,"requiresReview":false,"user":{"id":"s1","name":"Asha"},"tags":[]}}}""",
            "/api/v2/doubt//subjects" to """{"success":true,"data":{"subjects":[{"id":"m1","name":"Maths"}]}}""",
            "/api/v2/doubt/d1/answer" to """{"success":true,"data":{"answers":[{"id":"a1","did":"d1","user":{"id":"s3","name":"Ravi"},"isBestAnswer":false,
                "details":{"text":"An empty product is 1."},"upVotes":3,"upVoted":false,"replies":0,"on":"2026-12-01T10:00:00Z"}]}}""",
            "/api/v2/doubt/d1/answer/a1/" to """{"success":true}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DoubtActivity.start(host, DoubtBundle("c1", "d1"))
        val screen = Robolectric.buildActivity(DoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Finds the shown "Mark as best solution" text anywhere in the doubt list.
        val markAsBest = { allViews(screen.findViewById(R.id.doubt_rv)).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Mark as best solution" } }
        idleUntil { markAsBest() != null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's guard against a double tap
        tap("Mark as best solution", screen.findViewById(R.id.doubt_rv))
        // Waits until a request under the answer's path arrives, then keeps only those requests.
        val sent = requestsUntil(server) { r -> r.any { it.path!!.startsWith("/api/v2/doubt/d1/answer/a1/") } }.filter { it.path!!.startsWith("/api/v2/doubt/d1/answer/a1/") }
        // Exactly one request must be sent for the tap: a PUT to the answer's mark-best path.
        assertEquals(listOf("PUT /api/v2/doubt/d1/answer/a1/mark-best"), sent.map { "${it.method} ${it.requestUrl!!.encodedPath()}" })
    }
}
