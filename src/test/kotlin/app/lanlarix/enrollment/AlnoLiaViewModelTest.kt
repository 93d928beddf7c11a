package app.lanlarix.enrollment

import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A goal's subscription plans: fetched for the goal and its plan ids, shown with the goal's title, the recommended one picked. */
@RunWith(RobolectricTestRunner::class)
class AlnoLiaViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGoalsPlansComeWithTheRecommendedOnePicked() {
        val plan = """"type":"goal","goalId":"g1","isJuspayTrans":false,"releaseDate":"2026-01-01","validity":90"""
        startLocalServer(server, mapOf("/api/v1/products/goal-subscription" to """{"success":true,"data":{
            "goalProperties":{"title":"SSC Goal","heading":"h","subHeading":"s","showEntirePrice":true},"subscriptions":[
            {"_id":"p1","title":"3 months","description":"d","oldCost":1200,"cost":999,$plan},
            {"_id":"p2","title":"12 months","description":"d","oldCost":4000,"cost":2999,"isRecommended":true,$plan}]}}"""))
        val viewModel = AlnoLiaViewModel("g1", "p1-p2")

        viewModel.fetchSubscriptions()
        idleUntil { viewModel.getSubscriptions().isNotEmpty() }

        assertEquals(listOf("3 months", "12 months"), viewModel.getSubscriptions().map { it.title })
        assertEquals("SSC Goal", viewModel.getSubscriptions()[1].goalTitle)
        assertEquals("p2", viewModel.getSelectedSubscriptionId())
        assertTrue(viewModel.isShowEntirePrice())
        val url = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/products/goal-subscription", url.encodedPath())
        assertEquals("g1" to "p1,p2", url.queryParameter("gid") to url.queryParameter("pIds"))
    }
}
