/*
 * Mounts ClassLeaderboardFragment in a bare activity and serves its summary request from a local
 * server. The first case uses a dispatcher that builds its reply from a mutable list at each
 * request. Changing that list and then writing a new user time under the class's poll node makes
 * the second load return different rankers. Rows are read from the two RecyclerViews' laid-out
 * children, and the own-rank container is checked shown while the student is unlisted and hidden
 * once listed. The second case leaves the summary unanswered and checks the empty state.
 */
package app.leaderboard2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.pass.notice.FirebaseUrls
import com.jaltetia.liveclasspolling.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * A live class's leaderboard: loaded when the class's user-time node in the realtime database
 * reports, it shows the podium (first in the middle), the ranks from four on, and the student's
 * own rank when they are not listed; a new user time loads it again.
 */
@RunWith(RobolectricTestRunner::class)
class ClassLeaderboardRankTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * One ranker row of the summary's JSON; every ranker gets rank 0, so the expected layout
     * follows list order alone.
     */
    private fun ranker(name: String, sid: String) = """{"rank":0,"name":"$name","cc":3,"at":4.0,"tt":12.0,"sid":"$sid"}"""

    @Test
    fun theClassLeaderboardShowsThePodiumTheRestAndTheStudentsOwnRank() {
        // A var, because the dispatcher reads it at each request and so serves the updated list on
        // the second load.
        var leaderboard = listOf("Al" to "a", "Bo" to "b", "Cy" to "c", "Di" to "d", "Ed" to "e")
        startLocalServer(server, emptyMap())
        // The class's leaderboard as it stands when asked: rankers best first, and the student's own row.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (!request.path!!.startsWith("/api/v2/entities/e1/summary")) MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"success":true,"data":{"leaderboard":[${leaderboard.joinToString { ranker(it.first, it.second) }}],
                       "userInfo":[{"sid":"s1","rank":9,"name":"Me","cc":2,"tt":10.0}]}}""")
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Entity e1, then c1, class and l1, which the request checked below shows sent as
        // parentId, parentType and lessonId.
        val fragment = ClassLeaderboardFragment.newInstance("e1", "c1", "class", "l1", false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val podium = fragment.requireView().findViewById<RecyclerView>(R.id.rvTopThreeRankers)
        val rest = fragment.requireView().findViewById<RecyclerView>(R.id.rvClassTopRankers)
        // Names are read from laid-out children, so only rows that are bound and attached count.
        fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
        // Five rankers: three go to the podium and two to the rest.
        idleUntil { rest.childCount == 2 }
        // The podium puts the first ranker in the middle, so Al, Bo, Cy shows as Bo, Al, Cy.
        assertEquals(listOf("Bo", "Al", "Cy"), names(podium))
        assertEquals(listOf("Di", "Ed"), names(rest))
        // Drains every recorded request and keeps the one summary call; single fails if there is
        // none or more than one.
        val request = (1..server.requestCount).map { server.takeRequest().requestUrl!! }.single { it.encodedPath() == "/api/v2/entities/e1/summary" }
        assertEquals(listOf("c1", "class", "l1"), listOf("parentId", "parentType", "lessonId").map { request.queryParameter(it) })
        // The student s1 is not among the rankers, so their own row shows, with rank 9 from
        // userInfo.
        assertEquals(View.VISIBLE, fragment.binding.myRankContainer.visibility)
        assertEquals("9", fragment.binding.tvRank.text.toString())

        // The class's user time changes: the leaderboard is loaded again, now with the student fourth.
        leaderboard = listOf("Al" to "a", "Bo" to "b", "Cy" to "c", "Me" to "s1")
        // Writing a new value to livepolling-e1/lb/ut is what triggers the reload, which then
        // reads the updated list.
        FirebaseUrls.getPollDatabaseReference().child("livepolling-e1").child("lb").child("ut").setValue(1700000000L)
        // Four rankers now: the podium takes three and the rest holds only Me.
        idleUntil { rest.childCount == 1 }
        assertEquals(listOf("Me"), names(rest))
        // The student is now listed, so the own-rank row is hidden.
        assertEquals(View.GONE, fragment.binding.myRankContainer.visibility)
    }

    @Test
    fun aLeaderboardThatFailsToLoadShowsItsEmptyState() {
        startLocalServer(server, emptyMap()) // the summary is not found
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ClassLeaderboardFragment.newInstance("e2", "c1", "class", "l1", false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        idleUntil { fragment.binding.tvEmptyTitle.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding.tvEmptyTitle.visibility)
        assertEquals(View.GONE, fragment.binding.leaderboardContent.visibility)
        // The summary was still requested; it only had no answer.
        val paths = (1..server.requestCount).map { server.takeRequest().requestUrl!!.encodedPath() }
        assertTrue(paths.toString(), "/api/v2/entities/e2/summary" in paths)
    }
}
