/*
 * Each test serves empty pass details and a list of passes, each with a validity in milliseconds,
 * a cost, an old cost and an offers block. It then has the dashboard view model fetch its classes
 * list and waits for the value. The single TestPassStartsFrom card it produces shows which pass
 * was chosen, its monthly prices and the offer attached to it.
 */
package app.dashboard2

import app.valtara.AppContextProvider
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.repo.repositories.TbPassRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The home dashboard for a student with no pass: the "pass starts from" card offers the global pass
 * cheapest per month (not the cheapest outright, nor a pass of another type), with the offer of the
 * cheapest pass that has one running.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardPassStartsFromTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theCheapestPassPerMonthIsOffered() {
        // One day in milliseconds; validities below are multiples of it.
        val day = 86_400_000L
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The offer ends two days from now, so it is still running when the card is built.
        val end = format.format(Date(System.currentTimeMillis() + 2 * day))
        // An empty deal gives an empty normalDeal, which is how a pass without an offer is served.
        fun offers(deal: String) = """"offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{$deal},"lightningDeal":{}}"""
        // Per 30-day month, m3 costs 450 / 3 = 150 (old 200) and y1 costs 1200 / 12 = 100 (old
        // 2400 / 12 = 200). g1 is cheaper, but it is a groupPass and must not win. y1 wins at 100
        // a month, although m3 is cheaper outright.
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[
                {"_id":"m3","title":"Pass 3 months","type":"globalPass","validity":${90 * day},"cost":450,"oldCost":600,
                 ${offers(""""endTime":"$end","discountType":"cash","discountValue":50""")}},
                {"_id":"y1","title":"Pass 1 year","type":"globalPass","validity":${360 * day},"cost":1200,"oldCost":2400,${offers("")}},
                {"_id":"g1","title":"Group pass","type":"groupPass","validity":${360 * day},"cost":120,"oldCost":120,${offers("")}}]}}"""))
        val viewModel = DashboardViewModelFactory(app.resources, AppContextProvider).create(DashboardViewModel::class.java)

        viewModel.fetchYourClassesList(TbPassRepo(app.resources))
        idleUntil { viewModel.getYourClassesLiveData().value != null }

        val card = viewModel.getYourClassesLiveData().value!!.single() as TestPassStartsFrom
        assertEquals("y1", card.tbPass._id)
        assertEquals(100 to 200, card.tbPass.newPricePerMonth to card.tbPass.oldPricePerMonth)
        assertFalse(card.haveTestPass || card.tbPass.isTheOnlyTestPass)
        // The card is y1's, yet it carries the running offer. The only pass with one is m3, with
        // its cash discount of 50.
        assertTrue(card.tbPass.testPassOffersMetadata.isOfferAvailable)
        assertEquals("Rs. 50 Off", card.tbPass.testPassOffersMetadata.offerDescription)
    }

    /** A global pass shorter than a day with its own offer running (its whole cost counts as its month's) is weighed with the others. */
    @Test
    fun aPassShorterThanADayWithAnOfferIsWeighedWithTheOthers() {
        val day = 86_400_000L
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val end = format.format(Date(System.currentTimeMillis() + 2 * day))
        // Both passes get a running cash offer, differing only in its amount.
        fun offers(off: Int) = """"offers":{"bestOfferImage":{"bgImage":""},"normalDeal":{"endTime":"$end","discountType":"cash","discountValue":$off},"lightningDeal":{}}"""
        // h12 lasts half a day, so its whole 500 counts as its monthly price, against m3's 450 / 3
        // = 150. m3 is also cheaper outright (450 against 500), so its 50 off is shown, not h12's
        // 20.
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[
                {"_id":"h12","title":"Pass 12 hours","type":"globalPass","validity":${day / 2},"cost":500,"oldCost":600,${offers(20)}},
                {"_id":"m3","title":"Pass 3 months","type":"globalPass","validity":${90 * day},"cost":450,"oldCost":600,${offers(50)}}]}}"""))
        val viewModel = DashboardViewModelFactory(app.resources, AppContextProvider).create(DashboardViewModel::class.java)

        viewModel.fetchYourClassesList(TbPassRepo(app.resources))
        idleUntil { viewModel.getYourClassesLiveData().value != null }

        val card = viewModel.getYourClassesLiveData().value!!.single() as TestPassStartsFrom
        assertEquals("m3", card.tbPass._id)
        assertEquals("Rs. 50 Off", card.tbPass.testPassOffersMetadata.offerDescription)
    }
}
