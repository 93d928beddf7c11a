/*
 * Checks AlnoLiaViewModel against a local server answering the goal-subscription request. The view
 * model is built with a goal id and a dash-joined string of plan ids, then fetchSubscriptions is
 * called and the test waits until its list is non-empty. The first case checks the plans, the goal
 * title copied onto them, the recommended plan being selected, and the query that was sent. The
 * second case applies a parsed coupon reply and checks which plan ends up selected, both through
 * the getter and through the LiveData.
 */
package app.lanlarix.enrollment

import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.google.gson.Gson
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
        // The JSON fields every plan shares, inserted after each plan's own fields in the reply
        // below.
        val plan = """"type":"goal","goalId":"g1","isJuspayTrans":false,"releaseDate":"2026-01-01","validity":90"""
        startLocalServer(server, mapOf("/api/v1/products/goal-subscription" to """{"success":true,"data":{
            "goalProperties":{"title":"SSC Goal","heading":"h","subHeading":"s","showEntirePrice":true},"subscriptions":[
            {"_id":"p1","title":"3 months","description":"d","oldCost":1200,"cost":999,$plan},
            {"_id":"p2","title":"12 months","description":"d","oldCost":4000,"cost":2999,"isRecommended":true,$plan}]}}"""))
        // Plan ids are joined here by dashes; the request below shows them sent comma-separated.
        val viewModel = AlnoLiaViewModel("g1", "p1-p2")

        viewModel.fetchSubscriptions()
        idleUntil { viewModel.getSubscriptions().isNotEmpty() }

        assertEquals(listOf("3 months", "12 months"), viewModel.getSubscriptions().map { it.title })
        assertEquals("SSC Goal", viewModel.getSubscriptions()[1].goalTitle)
        // p2 is the plan marked isRecommended, so it is selected even though it comes second.
        assertEquals("p2", viewModel.getSelectedSubscriptionId())
        assertTrue(viewModel.isShowEntirePrice())
        val url = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/products/goal-subscription", url.encodedPath())
        // The dashes in p1-p2 have become commas in pIds.
        assertEquals("g1" to "p1,p2", url.queryParameter("gid") to url.queryParameter("pIds"))
    }

    /** A coupon that fits several plans: the plan its payment goes for is the plan the page selects, the one it saves most on. */
    @Test
    fun aCouponOnSeveralPlansGoesToThePlanItSelects() {
        val plan = """"type":"goal","goalId":"g1","isJuspayTrans":false,"releaseDate":"2026-01-01","validity":90"""
        startLocalServer(server, mapOf("/api/v1/products/goal-subscription" to """{"success":true,"data":{
            "goalProperties":{"title":"SSC Goal","heading":"h","subHeading":"s","showEntirePrice":true},"subscriptions":[
            {"_id":"p1","title":"1 month","description":"d","oldCost":500,"cost":400,"isRecommended":true,$plan},
            {"_id":"p2","title":"3 months","description":"d","oldCost":1200,"cost":999,$plan},
            {"_id":"p3","title":"12 months","description":"d","oldCost":4000,"cost":2999,$plan}]}}"""))
        // p1 is the recommended plan here, so before the coupon the selection is p1.
        val viewModel = AlnoLiaViewModel("g1", "p1-p2-p3")
        viewModel.fetchSubscriptions()
        idleUntil { viewModel.getSubscriptions().isNotEmpty() }

        // The server's reply to the coupon, as the coupon sheet hands it on: half off the 3 months, a tenth off the 12 months.
        val reply = Gson().fromJson("""{"success":true,"couponCode":"SAVE","data":{"couponData":[{"id":"p2","oldCost":1200,"cost":600},
            {"id":"p3","oldCost":4000,"cost":3600}],"couponMetaInfo":{"couponCode":"SAVE","couponDesc":"Coupon applied"}}}""", CouponCodeResponse::class.java)
        // The coupon covers p2 and p3 but not p1. p2 saves 600 of 1200 and p3 saves 400 of 4000,
        // so p2 saves most and is picked over both the recommended p1 and the dearer p3.
        viewModel.onCouponApplied(reply, "SAVE", ApplicationProvider.getApplicationContext(), "goal_subscription_page")

        assertEquals("p2", viewModel.getSelectedSubscriptionId())
        // The same selection is published through the LiveData, which is what the page's observers
        // read.
        assertEquals("p2", viewModel.getSelectedGoalIdLiveData().value)
    }
}
