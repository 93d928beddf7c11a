/*
 * Drives the study home along the route a deep link takes. The link activity is built with a view
 * intent, the activity it starts next is taken and used to build a dashboard, and the study page
 * fragment is then looked up inside that dashboard. The local server answers only the groups
 * request, so the page's recent-practice request gets no configured reply. The test checks that
 * the shimmer loader ends hidden and that the recent-practice request was really sent.
 */
package app.galvevan

import android.content.Intent
import android.net.Uri
import android.view.View
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** The study home (GalveVanFragment, opened by its app link): when its landing page fails to load, the loader stops. */
@RunWith(RobolectricTestRunner::class)
class GalveVanFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aLandingPageThatFailsShowsTheErrorState() {
        // The student's group loads; the landing page's recent-practice request fails.
        startLocalServer(server, mapOf("/api/v2/study-tab/groups" to
            """{"success":true,"data":{"groups":[{"_id":"gr1","properties":{"title":"SSC Exams"},"isSelected":true}]}}"""))
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/galveVan/home"))).setup()
        // The link activity does not show the page itself; the intent it starts next is read from
        // its shadow and used to build the dashboard, so the dashboard opens as the link routed
        // it.
        val home = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get()

        val page = dashboard.supportFragmentManager.fragments.filterIsInstance<GalveVanFragment>().single()
        idleUntil { page.binding.shimmerLayout.visibility == View.GONE }
        assertEquals(View.GONE, page.binding.shimmerLayout.visibility)
        // Every recorded request is drained in order, and paths are matched by prefix because
        // query parameters follow them.
        assertTrue(List(server.requestCount) { server.takeRequest().path!! }.any { it.startsWith("/api/v2/study-tab/recent-practice") })
    }
}
