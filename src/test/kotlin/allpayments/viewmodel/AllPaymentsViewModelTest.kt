/*
 * Checks the payment partner request end to end under Robolectric. A MockWebServer answers the
 * partners path with three payment kinds, one of them empty, and the view model is given a
 * purchase with a coupon before it asks. The test waits until the LiveData leaves Loading, then
 * checks the listed kinds, the first kind's partner ids, the kept sequence and the requested path.
 */
package allpayments.viewmodel

import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import `in`.juspay.services.HyperServices
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The all-payments page's payment choices: asked for with the purchase's coupon, listed in the server's order, empty ones left out. */
@RunWith(RobolectricTestRunner::class)
class AllPaymentsViewModelTest {
    /**
     * One server per test instance; stop shuts it down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePaymentChoicesComeInTheServersOrderWithoutEmptyOnes() {
        // Builds one payment kind's JSON with one partner item per id. An empty id list gives a
        // kind with no items, which is wallet here.
        fun medium(ui: String, ppids: List<String>) = """{"paymentUi":"$ui","title":"$ui","uiLayout":"list","items":[${
            ppids.joinToString(",") { """{"ppid":"$it","img":"","title":"$it","shortTitle":"$it"}""" }}]}"""
        startLocalServer(server, mapOf("/api/v2/payments/partners/" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","message":"","data":{
            "sequence":["upi","wallet","cards"],"paymentPartner":{},
            "upi":${medium("upi", listOf("gpay", "phonepe"))},"wallet":${medium("wallet", listOf())},"cards":${medium("cards", listOf("card"))}}}"""))
        val viewModel = AllPaymentsViewModel(AllPaymentsRepo(), HyperServices(null, null))
        viewModel.getPurchaseModelLiveData().value = ToPurchaseModel(999, 1999, "Pass 1 year", "p1", "globalPass",
            null, null, null, null, couponCode = "SAVE", productCategory = "pass", costWithoutCoupon = 1199)

        viewModel.getPaymentPartnerInfo()
        // Waits until the request finishes, since a result still Loading would fail the cast
        // below.
        idleUntil { viewModel.getPaymentPartnersLiveData().value !is RequestResult.Loading }

        val details = (viewModel.getPaymentPartnersLiveData().value as RequestResult.Success<*>).data as PaymentPartnersDetails
        assertEquals(listOf("upi", "cards"), details.getList().map { it.paymentUiType })
        assertEquals(listOf("gpay", "phonepe"), details.getList()[0].cardItems.map { it.ppid })
        // The sequence keeps wallet even though the listed choices drop it.
        assertEquals(listOf("upi", "wallet", "cards"), viewModel.getUpiSequence())
        // The coupon code is appended to the partners path, so SAVE must appear in the request.
        assertEquals("/api/v2/payments/partners/SAVE", server.takeRequest().requestUrl!!.encodedPath())
    }
}
