/*
 * Loads a masterclass series through SeriesViewModel and then joins it, all against a local
 * server. getSeriesDetails fills the title LiveData and the analytics event as side effects.
 * enrollUser then posts to the series' activity path for the id seeded in getSeriesIdLive. Each
 * returned LiveData is observed forever, and the test waits until it holds a settled value.
 */
package seriesdetails

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A live class series opened and joined: its details give the title and the analytics attributes, and joining posts an enrol activity for that series. */
@RunWith(RobolectricTestRunner::class)
class SeriesJoinTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun openingASeriesShowsItsDetailsAndJoiningEnrolsInIt() {
        // linkedMapOf keeps the activity path ahead of the series path, which is its prefix.
        startLocalServer(server, linkedMapOf(
            "/api/v1/mclass-series/ms1/activity" to """{"curTime":"2026-01-01T00:00:00Z","message":"enrolled","success":true}""",
            "/api/v1/mclass-series/ms1" to """{"success":true,"data":{"masterclassSeries":{"_id":"ms1","isEnrolled":false,
               "marketingDetails":{"pitchImage":"p.png","pitchCids":[],"thumb":"t.png"},
               "properties":{"createdOn":"2026-01-01","startTime":"2026-01-02","endTime":"2026-02-01","title":"Algebra Live",
               "target":[{"_id":"t1","title":"Bank PO"}],"targetSuperGroup":[{"_id":"g1","title":"Banking"}]}}}}"""))
        // As SeriesDetailsTabActivity: the view model from its factory, the series id from the intent.
        val vm = RepositoryViewModelFactory().create(SeriesViewModel::class.java)
        // enrollUser is later called without an id, yet its POST goes to ms1's activity path.
        vm.getSeriesIdLive().value = "ms1"

        val details = vm.getSeriesDetails("ms1")
        // The LiveData is kept observed for the rest of the test, so one that starts its work only
        // when active still runs.
        details.observeForever {}
        idleUntil { details.value != null }

        val series = (details.value as RequestResult.Success<SeriesDetailsModel>).data!!.details.masterclassSeries
        assertEquals("ms1" to false, series._id to series.isEnrolled)
        // The title is set as a side effect of loading the details.
        assertEquals("Algebra Live", vm.getSeriesTitleLive().value)
        val event = vm.getSeriesEvent()
        // targetName is the title of the first target in the reply.
        assertEquals(listOf("ms1", "Algebra Live", "Bank PO"), listOf(event.seriesId, event.seriesName, event.targetName))
        // Only the prefix is checked, since query parameters follow the "?".
        assertTrue(server.takeRequest().path!!.startsWith("/api/v1/mclass-series/ms1?"))

        val joined = vm.enrollUser(true)
        joined.observeForever {}
        // Waits past Loading, so that the value checked is the final one.
        idleUntil { joined.value != null && joined.value !is RequestResult.Loading<*> }

        // On failure, the message shows the actual value.
        assertTrue(joined.value.toString(), joined.value is RequestResult.Success<*>)
        assertEquals(true, (joined.value as RequestResult.Success<Boolean>).data)
        val post = server.takeRequest()
        // The query string is cut off, so only the method and the bare path are compared.
        assertEquals("POST" to "/api/v1/mclass-series/ms1/activity", post.method to post.path!!.substringBefore("?"))
        val body = JSONObject(post.body.readUtf8())
        // A join sends enroll true and both unroll and isAutoEnroll false.
        assertEquals(listOf(true, false, false), listOf(body.getBoolean("enroll"), body.getBoolean("unroll"), body.getBoolean("isAutoEnroll")))
    }
}
