/*
 * Loads passes from a MockWebServer into the bottom sheet view model, then checks the display list
 * it builds and how it handles a coupon. loadedPasses serves three passes, two of type globalPass
 * and one groupPass. It builds the view model through its factory and waits until the display
 * items arrive; both tests start from that state.
 */
package app.pass.sheet

import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The passes page: the global passes on sale with their monthly price, the best deal chosen, and a buy button. */
@RunWith(RobolectricTestRunner::class)
class TbPassBottomSheetViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun loadedPasses(): TbPassBottomSheetViewModel {
        val day = 86_400_000L
        val offers = """"offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{},"lightningDeal":{}}"""
        val app = startLocalServer(server, mapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[
                {"_id":"p1","title":"Pass 1 year","type":"globalPass","validity":${365 * day},"cost":999,"oldCost":1999,$offers},
                {"_id":"p2","title":"Pass 6 months","type":"globalPass","validity":${180 * day},"cost":499,"oldCost":599,$offers},
                {"_id":"g1","title":"Group pass","type":"groupPass","validity":${30 * day},"cost":99,"oldCost":99,$offers}]}}"""))
        val viewModel = PassViewModelFactory(app.resources).create(TbPassBottomSheetViewModel::class.java)

        viewModel.loadPassList()
        idleUntil { viewModel.getDisplayItems().value != null }
        return viewModel
    }

    @Test
    fun thePassesOnSaleAreListedWithTheBestDealChosen() {
        val viewModel = loadedPasses()
        val items = viewModel.getDisplayItems().value as List<*>
        // The display list mixes passes with other items such as the closing CTA, so passes are
        // picked out by type. The groupPass g1 is not among them.
        val passes = items.filterIsInstance<TBPass>()
        assertEquals(listOf("p1", "p2"), passes.map { it._id })
        // The expected prices fit validity counted in 30-day months and truncated. 999 over 365/30
        // months is 82.1, giving 82, and 499 over 6 months is 83.2, giving 83.
        assertEquals(listOf(82, 83), passes.map { it.newPricePerMonth })
        // The old costs work the same way: 1999 over 12.17 months is 164.3, and 599 over 6 months
        // is 99.8, which truncates to 99.
        assertEquals(listOf(164, 99), passes.map { it.oldPricePerMonth })
        // p1 is selected, the pass with the lower monthly price of the two, 82 against 83.
        assertEquals("p1", viewModel.getSelectedPass()?._id)
        assertEquals(TBPassBottomSheetCTA("Buy pass"), items.last())
        val paths = List(server.requestCount) { server.takeRequest().path!! }
        // The paths are printed on failure to show what was requested instead.
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v2/products/tbpasses") })
    }

    @Test
    fun aCouponThatFitsNoPassLeavesThePassesAndSaysSo() {
        val viewModel = loadedPasses()

        // The coupon response is built with no fields set. With it, neither pass is filtered out
        // and the error text is posted.
        viewModel.applyCouponCode(CouponCodeResponse(), "SAVE10")

        val passes = (viewModel.getFilteredItems().value as List<*>).filterIsInstance<TBPass>()
        assertEquals(listOf("p1", "p2"), passes.map { it._id })
        assertEquals("Coupon Code is not applicable", viewModel.getCouponErrorLiveData().value)
    }
}
