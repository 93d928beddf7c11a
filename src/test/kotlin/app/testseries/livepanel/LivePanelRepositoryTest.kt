/*
 * Checks that the live panel repository turns one server reply into display wrappers. Setup points
 * the app's shared singletons at a local mock server: preferences, Firebase, remote config, a
 * saved student with a token, and the API base URL. The API client is then reset so that it is
 * rebuilt. Each test queues one reply, calls fetchLivePanel, and passes its result to
 * collectWrappers inside runBlocking.
 */
package app.testseries.livepanel

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * The live panel: a registered upcoming test and an attempted old test with its result summary.
 */
@RunWith(RobolectricTestRunner::class)
class LivePanelRepositoryTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Adds the debuggable flag to the test application's info before any of the singletons
        // below are initialised.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        // The saved student gives the API client a signed-in user with a token and an expiry.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // server.url("") ends in a slash, which trimEnd removes, so the stored base URL has no
        // trailing slash.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        // Runs after setSelectedApiEndPoints, so the next client built reads the mock server's
        // URL.
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one test's JSON. The start value is used for both availFrom and startTime, while
     * availTill is fixed.
     */
    private fun test(id: String, start: String, end: String) =
        """{"_id":"$id","title":"Mock $id","availFrom":"$start","availTill":"2026-03-01T00:00:00Z","course":{"id":"c1"},"startTime":"$start","endTime":"$end","isAnalysisGenerated":true,"isFree":true,"isLive":true}"""

    @Test
    fun registeredLiveTestAndAttemptedOldTest() {
        // The reply's curTime, 10 January, falls after t2's window on 1 January and before t1's on
        // 12 January. t1 is listed in registeredTests, and t2 has a submission with rank 3.
        server.enqueue(MockResponse().setBody("""{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{
            "liveTests":[${test("t1", "2026-01-12T10:00:00Z", "2026-01-12T12:00:00Z")}],
            "oldAttemptedTests":[${test("t2", "2026-01-01T10:00:00Z", "2026-01-01T12:00:00Z")}],
            "registeredTests":["t1"],
            "submissions":[{"id":"t2","attemptedOn":"2026-01-01T11:00:00Z","correct":7,"markScored":14.0,"rank":3,"totalStudents":90,"isAttempted":true}]}}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = LivePanelRepository(app.resources)

        val wrappers = runBlocking { repository.collectWrappers(repository.fetchLivePanel()) }

        // Live tests come before old attempted tests in the wrappers.
        assertEquals(listOf("t1", "t2"), wrappers.map { it.id })
        assertEquals(LiveStatusConstants.REGISTERED, wrappers[0].status)
        assertTrue(wrappers[0].liveTest.registered)
        assertEquals(LiveStatusConstants.VIEW_RESULT, wrappers[1].status)
        assertEquals(3, wrappers[1].liveTest.submittedTest!!.rank)
        val path = server.takeRequest().path!!
        // The panel is requested with a __projection query parameter.
        assertTrue(path, path.startsWith("/api/v2_1/live-panel/get?__projection="))
    }

    /** A live test's question count and total marks are the server's, which its sections add up to. */
    @Test
    fun aLiveTestKeepsTheServersTotals() {
        // dropLast(1) removes the closing brace of the test's JSON, so the question count, total
        // marks and sections can be appended to the same object.
        val sectioned = test("t1", "2026-01-12T10:00:00Z", "2026-01-12T12:00:00Z").dropLast(1) +
            ""","questionCount":55,"totalMark":110.0,"sections":[{"qCount":25,"maxM":50.0},{"qCount":30,"maxM":60.0}]}"""
        server.enqueue(MockResponse().setBody("""{"success":true,"curTime":"2026-01-10T00:00:00Z","data":{
            "liveTests":[$sectioned],"registeredTests":[],"submissions":[]}}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = LivePanelRepository(app.resources)

        val wrappers = runBlocking { repository.collectWrappers(repository.fetchLivePanel()) }

        // The sections add up to the same totals: 25 + 30 = 55 questions and 50.0 + 60.0 = 110.0
        // marks.
        assertEquals(55, wrappers[0].liveTest.questionCount)
        assertEquals(110f, wrappers[0].liveTest.totalMark, 0f)
    }
}
