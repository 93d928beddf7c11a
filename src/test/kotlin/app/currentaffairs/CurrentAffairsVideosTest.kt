/*
 * Adds CurrentAffairsVideosFragment to a plain activity against a local server and checks how it
 * handles the videos request. Given an answer, it lists only the current-affairs entries and hides
 * the progress bar. Given a 404, it hides the bar and shows the error container. Each test sets
 * the locale manager before the fragment is added.
 */
package app.currentaffairs

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The current affairs videos tab: opening it asks for the current-affairs category and lists that category's videos (not the others'), the loader hidden; a failed request gives way to the error state. */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsVideosTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theTabListsTheCurrentAffairsVideos() {
        val app = startLocalServer(server, mapOf("/api/v2_1/entities/videos" to
            """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"categories":{},"videos":{
               "current-affairs":[{"_id":"v1","title":"Week 1","startTime":"2026-11-01T10:00:00Z","duration":600000},{"_id":"v2","title":"Week 2","startTime":"2026-11-08T10:00:00Z","duration":600000}],"maths":[{"_id":"v3","title":"Algebra"}]}}}"""))
        // BaseUiChannels holds it in one shared field, so each test sets it again for its own app.
        BaseUiChannels.localeManager = LocaleManager(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CurrentAffairsVideosFragment()

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits for both, so the asserts below cannot catch the list filled while the loader still
        // shows.
        idleUntil { fragment.recyclerView.adapter?.itemCount == 2 && fragment.progressBar.visibility == View.GONE }

        assertEquals(2, fragment.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, fragment.progressBar.visibility)
        // Takes every recorded request, requestCount of them; single() insists that the videos
        // path was asked for exactly once.
        val videosRequest = (1..server.requestCount).map { server.takeRequest().requestUrl!! }.single { it.encodedPath() == "/api/v2_1/entities/videos" }
        // Only current-affairs is asked for, and the answer's maths entry, v3, is not among the 2
        // rows.
        assertEquals("current-affairs", videosRequest.queryParameter("categoryId"))
    }

    @Test
    fun aFailedRequestHidesTheLoaderAndShowsTheErrorState() {
        val app = startLocalServer(server, mapOf()) // the videos request gets a 404
        BaseUiChannels.localeManager = LocaleManager(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CurrentAffairsVideosFragment()

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { fragment.emptyStateErrorContainer.visibility == View.VISIBLE }

        assertEquals(View.GONE, fragment.progressBar.visibility)
        assertEquals(View.VISIBLE, fragment.emptyStateErrorContainer.visibility)
    }
}
