/*
 * Checks UpdatesViewModel over ExamInfoAndUpdatesRepo against a MockWebServer. The server answers
 * the exam's page-info and recent-childpages paths by prefix and gives 404 to anything else. After
 * fetch, the test steps the main looper and sleeps in turns until updatesState leaves Loading or
 * ten seconds pass. The single Success is then expected to hold the page's title, child pages and
 * stage dates, with the recent child pages as latestExamUpdates, from exactly two requests.
 */
package app.exam.viewmodels

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.examPages.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/**
 * An exam's updates and info screen: its view model asks a local server for the exam's info page
 * and recent child pages, and hands the screen the page with those as its latest updates.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatesViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamsInfoPageComesWithItsLatestUpdates() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.dispatcher = object : Dispatcher() {
            // Paths are matched by prefix, so whatever query parameters the repo adds do not
            // affect the match.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The info page maps salary to the one child page it lists, and gives one stage
                // with a single date range.
                request.path!!.startsWith("/api/v2/target/ssc-cgl/page-info") -> MockResponse().setBody("""{"success":true,"data":{
                    "target":{"slug":"ssc-cgl","properties":{"title":"SSC CGL"},"pageProperties":{"infoChildPageMapping":{"salary":"ssc-cgl-salary"}}},
                    "targetInfo":{"registrationStart":"2026-01-05T00:00:00Z","lastDateToApply":"2026-02-20T00:00:00Z","noOfVacancies":7500,
                      "stages":[{"name":"Tier 1","events":[{"dates":[{"from":"2026-03-01T00:00:00Z","to":"2026-03-10T00:00:00Z"}]}]}]},
                    "childPages":[{"slug":"ssc-cgl-salary","url":"ssc-cgl-salary","heading":"SSC CGL Salary","parentPageUrl":"ssc-cgl"}]}}""")
                // The recent child pages come back on the result as latestExamUpdates, in place of
                // anything in the page-info body.
                request.path!!.startsWith("/api/v1/target/ssc-cgl/recent-childpages") -> MockResponse().setBody(
                    """{"success":true,"data":{"childPages":[{"url":"ssc-cgl-admit-card","updatedOn":"2026-01-02T00:00:00Z"}]}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The endpoint is stored before ApiClient is reset, following the same order as the other
        // repository tests.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()

        val viewModel = UpdatesViewModel(ExamInfoAndUpdatesRepo())
        viewModel.fetch("ssc-cgl")
        // The loop stops either when the state is no longer Loading or at the ten second deadline;
        // the assertions below run in both cases.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.updatesState.value is RequestResult.Loading && System.currentTimeMillis() < deadline) {
            // Idling runs whatever was posted to the main looper; the sleep gives the server and
            // client threads time between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val result = viewModel.updatesState.value
        // Uses the result's text as the message, so a failure shows the actual state.
        assertTrue(result.toString(), result is RequestResult.Success)
        val page = (result as RequestResult.Success<ExamUpdateAndInfoData>).data
        assertEquals("SSC CGL", page.target.properties.title)
        assertEquals(listOf("ssc-cgl-admit-card"), page.latestExamUpdates!!.map { it.url })
        assertEquals("SSC CGL Salary", page.childPages!!.single().heading)
        // dateToShow is derived from the stage's event dates. Only the year text is checked, not
        // the format.
        val dates = page.targetInfo.stages!!.single().dateToShow
        assertTrue(dates.toString(), dates!!.contains("2026"))
        // Exactly two requests, page-info and recent-childpages; a retry or any extra call fails
        // this check.
        assertEquals(2, server.requestCount)
    }
}
