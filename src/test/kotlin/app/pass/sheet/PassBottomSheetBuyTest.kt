/*
 * Opens the pass sheet inside a real PassesActivity, taps its buy button and checks the
 * payment-log request that results. The server answers the pass screen, the pass list, pass
 * details, the profile and the payment log. A wrapping dispatcher records each payment-log URL.
 * The sheet's list is laid out by hand so its rows exist, and the host's click time is moved back
 * before the tap. The tap must lead to exactly one order naming the pass and the sheet's item.
 */
package app.pass.sheet

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.payment.BasePaymentViewModel
import com.dornerio.tbapp.payment.PaymentViewModelFactory
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The pass sheet opened for an item (as a screen's "buy pass" opens it, with its TBPassBottomSheetBundle):
 * its buy button orders the selected pass for that item, in the payment flow of the activity it
 * was opened in; nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
class PassBottomSheetBuyTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theBuyButtonOrdersTheSelectedPassForTheSheetsItem() {
        // Validity is given in milliseconds, so one day is 86,400,000 and the pass lasts 365 of
        // them.
        val day = 86_400_000L
        val offers = """"offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}"""
        startLocalServer(server, mapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[
                {"_id":"p1","title":"Pass 1 year","type":"globalPass","validity":${365 * day},"cost":999,"oldCost":1999,$offers}]}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","mobileVerified":"9999999999","isPaidUser":false,"referral":{"id":"R1","coins":0}}}""",
            "/api/v2/payment/log" to """{"success":true,"data":{"transaction":"T1","productId":"p1","isFree":false,
                "razorpayClientParams":{"key":"k1","order_id":"o1","amount":99900,"name":"Pass 1 year"}}}"""))
        // The dispatcher installed by startLocalServer is kept and called first, so every path
        // still gets its mapped answer; the wrapper only records payment-log URLs on top.
        val base = server.dispatcher
        val orders = mutableListOf<HttpUrl>()
        // It is swapped in before the activity starts, so no order request can be sent before
        // recording begins.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = base.dispatch(request).also {
                if (request.path!!.startsWith("/api/v2/payment/log")) orders += request.requestUrl!!
            }
        }
        val host = Robolectric.buildActivity(PassesActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), PassesActivity::class.java)).setup().get()
        val sheet = PassBottomSheetFragment.newInstance(android.os.Bundle().apply {
            putParcelable(PassBottomSheetFragment.BUNDLE_KEY, TBPassBottomSheetBundle("testPassStartsFrom", "Buy Test Pass", false,
                "testPass", "testSeries", "ts1"))
        })
        sheet.show(host.supportFragmentManager, "TBPassBottomSheet")
        // A RecyclerView creates its rows only when laid out, so each poll measures it and lays it
        // out at 1080 by 4000 before looking for the buy button. The wait ends once that button
        // has a click listener.
        idleUntil { sheet.view?.findViewById<RecyclerView>(R.id.tb_pass_container_rv)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); it.findViewById<View>(R.id.buy_pass_tv)?.hasOnClickListeners() } == true }

        host.clickTime -= 1_000 // the tap comes a second after the screen opened (startPayment ignores earlier taps)
        sheet.requireView().findViewById<RecyclerView>(R.id.tb_pass_container_rv).findViewById<View>(R.id.buy_pass_tv).performClick()
        idleUntil { orders.isNotEmpty() }

        // The order's query must name p1, the only pass served, and the bundle's item ts1 of type
        // testSeries. single also fails if a second order was sent.
        assertEquals(listOf("p1", "ts1", "testSeries"), listOf("products", "itemId", "itemType").map { orders.single().queryParameter(it) })
        // The payment view model in the host's store, got with the same factory, holds no success
        // value: an order was sent but no payment completed.
        assertNull(ViewModelProvider(host, PaymentViewModelFactory(host)).get(BasePaymentViewModel::class.java).successLiveData.value)
    }
}
