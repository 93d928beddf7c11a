/*
 * Loads the first page of the suggested test series data source directly, using the same singleton
 * setup as the repository tests: a saved student, the mock server as API endpoint and a reset API
 * client. The test calls loadInitial with a callback that records the list and the next page key
 * and then releases a latch. It waits up to ten seconds for that latch. It then checks the series
 * kept, the next key, the first-item mark, and the query the server received.
 */
package app.testseries.suggested

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.paging.PageKeyedDataSource
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.ApiClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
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
 * The suggested test series screen's first page: the popular series of the enrolled courses, ten
 * at a time, and the offset of the next page.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestedTestsDataSourceTest {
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
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()
    @Test
    fun theFirstPageListsThePopularSeriesOfEnrolledCourses() {
        // The reply's list holds a null between the two series, and the second series has no test
        // counts.
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"popularTestSeries":[{"id":"ts1","name":"Series one","freeTestCount":2,"paidTestCount":8},null,{"id":"ts2","name":"Series two"}]}}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val source = SuggestedTestsDataSourceFactory(app.resources).create() as SuggestedTestsDataSource
        val done = CountDownLatch(1)
        var items: List<PopularTestSeries> = emptyList()
        var nextKey: Long? = null
        // LoadInitialParams(10, false) asks for ten items with placeholders turned off.
        source.loadInitial(
            PageKeyedDataSource.LoadInitialParams(10, false),
            object : PageKeyedDataSource.LoadInitialCallback<Long, PopularTestSeries>() {
                // Forwards the overload that carries position and total count to the shorter one,
                // so the result is recorded whichever overload the source calls.
                override fun onResult(data: List<PopularTestSeries>, position: Int, totalCount: Int, previousPageKey: Long?, nextPageKey: Long?) = onResult(data, previousPageKey, nextPageKey)

                override fun onResult(data: List<PopularTestSeries>, previousPageKey: Long?, nextPageKey: Long?) {
                    items = data
                    nextKey = nextPageKey
                    done.countDown()
                }
            }
        )
        // await returns false if the latch is not counted down within ten seconds, so the test
        // fails instead of hanging.
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS))
        // The null entry is dropped: three raw entries give two series.
        assertEquals(listOf("Series one", "Series two"), items.map { it.name })
        // The next key is 2, the number of series kept from this first page fetched at skip 0.
        assertEquals(2L, nextKey)
        assertTrue(items.first().isFirstItem)
        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/api/v1/test-series/popular?"))
        // The request asks for skip 0, limit 10 and the enrolled courses.
        assertTrue(path, path.contains("skip=0") && path.contains("limit=10") && path.contains("courseType=enrolledCourses"))
    }
}
