package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.PaymentModule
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
import testjobs.texts

/**
 * The passes page opened from a pass card's "Know More" (a PassesActivityBundle sent down the
 * payment channel): it lists the global passes on sale from the server (title, duration, price)
 * under the page's heading, and offers the best deal on its buy button, for a student who owns none.
 * A pass paid through Juspay opens the checkout page for it from that button.
 */
@RunWith(RobolectricTestRunner::class)
class PassesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun knowMoreOpensThePassesPageListingThePassesOnSale() {
        val day = 86_400_000L
        val offers = """"offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}"""
        startLocalServer(server, mapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{"title":"One pass for every exam","mockTests":{"count":"900","title":"Mock tests"},
                "onlineCourses":{"count":"40","title":"Courses"},"totalPYPCount":{"count":"5000","title":"Papers"},
                "activeGlobalPasses":{"countInt":2,"title":"Students"},"examCountInfo":"600 exams"}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[
                {"_id":"p1","title":"Pass 1 year","type":"globalPass","validity":${365 * day},"durationDesc":"12 months","cost":999,"oldCost":1999,$offers},
                {"_id":"p2","title":"Pass 6 months","type":"globalPass","validity":${180 * day},"durationDesc":"6 months","cost":499,"oldCost":599,$offers}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        PaymentModule.initPaymentChannel(host to PassesActivityBundle(""))
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PassesActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(PassesActivity::class.java, next).setup().get()

        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.base_pass.R.id.tb_pass_container_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000) // the pass cards stack taller than the test's screen
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf(
            "Pass 1 year", "Valid for 12 months", "₹999", "Pass 6 months", "Valid for 6 months", "₹499")))
    }

    @Test
    fun buyingAJuspayPassOpensTheCheckoutWithItsPrices() {
        startLocalServer(server, mapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","mobileVerified":"9999999999","isPaidUser":false,"referral":{"id":"R1","coins":0}}}""",
            "/api/v1/initiate-payment" to """{"success":true}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[{"_id":"p1","title":"Pass 1 year","type":"globalPass",
                "validity":${365 * 86_400_000L},"cost":999,"oldCost":1999,"isJuspayTrans":true,"costBeforeDiscount":999,"discountType":"flat","discountValue":0,
                "offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}}]}}"""))
        val screen = Robolectric.buildActivity(PassesActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), PassesActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.base_pass.R.id.tb_pass_container_rv)
        // The buy row ends the list: the user scrolls down to it.
        idleUntil { list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }; list.findViewById<View>(com.dornerio.tbapp.R.id.buy_pass_tv) != null }

        screen.clickTime -= 1_000 // the tap comes a second after the screen opened (startPayment ignores earlier taps)
        list.findViewById<View>(com.dornerio.tbapp.R.id.buy_pass_tv).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(screen).nextStartedActivityForResult!!.intent
        assertEquals(AllPaymentsActivity::class.java.name, opened.component!!.className)
        val model = opened.getParcelableExtra<ToPurchaseModel>("to_purchase")!!
        assertEquals(listOf<Any?>("p1", 999, 999, 1999), listOf(model.productId, model.cost, model.costWithoutCoupon, model.oldCost))
    }
}
