/*
 * Checks the list that LeaderBoardViewModel builds for test t1 from a MockWebServer holding one
 * queued merit-list reply with six rankers. The test sets up the app singletons and saves a
 * student with a token. It points the API base URL at the server, resets ApiClient, calls
 * fetchLeaderBoard and pumps the main looper until resultLiveData holds Success or ten seconds
 * pass. The first item groups ranks 1 to 3, and ranks 4 to 6 follow as single rows.
 */
package leaderboard

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/**
 * A test's leaderboard: the first three rankers stand together on top, the others follow one row
 * each, the first and last of them marked, with the marks shown without trailing zeros.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderBoardViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one ranker's JSON. marks is inserted unquoted, so "95.5" becomes a JSON number, and
     * every ranker has totalMarks 100.
     */
    private fun ranker(rank: Int, marks: String) =
        """{"followeeCount":0,"name":"Student $rank","rank":$rank,"id":"u$rank","marks":$marks,"dp":"","followerCount":0,"timestamp":"","isFollowee":false,"totalMarks":100}"""

    @Test
    fun theTopThreeStandTogetherAndTheRestFollow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        val marks = listOf("95.5", "90", "85.25", "80", "75", "70.125")
        // Only one reply is queued, and the view model's request gets it whatever its path, so the
        // path is checked separately at the end.
        server.enqueue(MockResponse().setBody("""{"curTime":"","success":true,"message":"","data":[${marks.mapIndexed { i, m -> ranker(i + 1, m) }.joinToString(",")}]}"""))

        val viewModel = LeaderBoardViewModel()
        viewModel.fetchLeaderBoard("t1")
        // The loop idles the looper and sleeps 20 ms each turn while the reply arrives off the
        // main thread. If ten seconds pass, the loop ends and the cast below fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.resultLiveData.value !is RequestResult.Success && System.currentTimeMillis() < deadline)

        val items = (viewModel.resultLiveData.value as RequestResult.Success).data as List<*>
        val top3 = items.first() as LeaderBoardTop3Item
        assertEquals(listOf(1, 2, 3), top3.list.map { it.rank })
        // The mark 90 must come back as "90", with no ".0".
        assertEquals(listOf("95.5", "90", "85.25"), top3.list.map { it.marksSecured })
        val rest = items.drop(1).map { it as LeaderBoardRankItem }
        assertEquals(listOf(4, 5, 6), rest.map { it.rank })
        // Among the rows after the top three, only rank 4 is marked first and only rank 6 is
        // marked last.
        assertEquals(listOf(true, false, false), rest.map { it.isFirst })
        assertEquals(listOf(false, false, true), rest.map { it.isLast })
        // The sent mark 70.125 must come back as "70.12", with two decimals.
        assertEquals("70.12", rest.last().marksSecured)
        val path = server.takeRequest().path!!
        // The request must start at skip=0 with a limit of 30.
        assertTrue(path, path.startsWith("/api/v2/tests/t1/meritlist?skip=0&limit=30"))
    }
}
