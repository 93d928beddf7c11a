/*
 * Prepares the app-wide state PreparationRepo depends on: context, preferences, Firebase, remote
 * config, a saved student and a batch size. It then points the API client at a MockWebServer and
 * calls getPreparationList once for exam e1. The result is one flat list: a videos header, the
 * first batch of videos, a view-all marker, an articles header and the articles. Videos beyond the
 * batch stay on the repo for later.
 */
package app.exam.ui

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.course.helpers.BatchSizeHolder
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.resource_module.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/** An exam's preparation tab: strategy videos (first three, then "view all") and articles. */
@RunWith(RobolectricTestRunner::class)
class PreparationRepoTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        // With four stubbed videos, a batch of 3 gives v1 to v3 in the list and leaves v4 on
        // repo.videoItems.
        BatchSizeHolder.setBatchSize(3)
        server.dispatcher = object : Dispatcher() {
            // Matched on the whole path with its query, so a request without language=English or
            // with any extra parameter gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/target/e1/prep-strategy/videos?language=English" -> MockResponse().setBody(
                    """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":{"videos":[""" +
                        (1..4).joinToString(",") { """{"_id":"v$it","name":"Video $it","description":"","startTime":""}""" } + "]}}"
                )
                "/api/v1/target/e1/prep-strategy/articles?language=English" -> MockResponse().setBody(
                    """{"success":"true","curTime":"2026-01-01T00:00:00Z","data":{"articles":[{"id":"a1","title":"How to plan"}]}}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The base URL is stored without its trailing slash, and only after that is ApiClient
        // reset.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun videosShowThreeThenViewAllAndArticlesFollow() {
        val repo = PreparationRepo()

        // Run inside runBlocking because the call is made from a coroutine there; the result is
        // nullable and asserted present with !!.
        val items = runBlocking { repo.getPreparationList("e1") }!!

        // Expected layout, traced: 0 videos header, 1 to 3 v1 to v3, 4 ViewAllModel of type 0, 5
        // articles header, 6 the article, giving 7 items.
        assertEquals(TestSeriesExploreSectionTitle(R.string.prep_strategy_videos), items[0])
        assertEquals(listOf("v1", "v2", "v3"), items.subList(1, 4).map { (it as Video)._id })
        assertEquals(ViewAllModel(type = 0), items[4])
        assertEquals(TestSeriesExploreSectionTitle(R.string.read_prep_strategy), items[5])
        assertEquals("How to plan", (items[6] as BlogPost).title)
        assertEquals(7, items.size)
        // The rest waits for "view all".
        assertEquals(listOf("v4"), repo.videoItems!!.map { (it as Video)._id })
    }
}
