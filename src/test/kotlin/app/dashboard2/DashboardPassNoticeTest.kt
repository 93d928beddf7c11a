/*
 * Each test serves a pass-details answer whose passExpiry lies a chosen number of hours from now,
 * and an empty pass list. It builds the dashboard view model through its factory and asks it for
 * the classes list, then polls until the LiveData holds a value. The test then inspects the single
 * TestPassNoticeItem, or the empty list, that the expiry leads to.
 */
package app.dashboard2

import app.valtara.AppContextProvider
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.repo.repositories.TbPassRepo
import com.dornerio.tbapp.resource_module.R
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
 * The home dashboard's pass notice: a pass ending within the week brings the "add more days" notice with the days left,
 * one ending within two weeks the days-left notice, an expired one the renew notice, and a far expiry none.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardPassNoticeTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPassEndingThisWeekGivesTheAddMoreDaysNotice() {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The expiry is 5 days and 12 hours (132 h) ahead. The expected daysLeftToExpire of 6
        // shows that the part day is counted as a whole day.
        val expiry = format.format(Date(System.currentTimeMillis() + (5 * 24 + 12) * 3_600_000L))
        val app = startLocalServer(server, mapOf(
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":true,"passExpiry":"$expiry"}}"""))
        // The view model is built through its factory rather than directly.
        val viewModel = DashboardViewModelFactory(app.resources, AppContextProvider).create(DashboardViewModel::class.java)

        viewModel.fetchYourClassesList(TbPassRepo(app.resources))
        // Waits until the fetch has posted any list, even an empty one.
        idleUntil { viewModel.getYourClassesLiveData().value != null }

        val notice = viewModel.getYourClassesLiveData().value!!.single() as TestPassNoticeItem
        assertFalse(notice.expired)
        assertEquals(6, notice.daysLeftToExpire)
        assertEquals(R.string.pass_add_more_days to R.string.your_pass_will_expire_in_x_days, notice.ctaInt to notice.subtitleInt)
    }

    @Test
    fun anExpiredPassGivesTheRenewNoticeAndAFarExpiryNone() {
        // Each call gets its own server, shut down in the finally block, so the three expiries
        // below do not share answers.
        fun notices(hoursFromNow: Int): List<Any> {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val expiry = format.format(Date(System.currentTimeMillis() + hoursFromNow * 3_600_000L))
            val server = MockWebServer()
            try {
                val app = startLocalServer(server, mapOf(
                    "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
                    "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false,"passExpiry":"$expiry"}}"""))
                val viewModel = DashboardViewModelFactory(app.resources, AppContextProvider).create(DashboardViewModel::class.java)
                viewModel.fetchYourClassesList(TbPassRepo(app.resources))
                idleUntil { viewModel.getYourClassesLiveData().value != null }
                return viewModel.getYourClassesLiveData().value!!.toList()
            } finally {
                server.shutdown()
            }
        }

        // 50 hours in the past, with hasActiveGlobalPass false, gives the expired notice with the
        // renew action.
        val expired = notices(-50).single() as TestPassNoticeItem
        assertTrue(expired.expired)
        assertEquals(R.string.renew_pass to R.string.expiry_text, expired.ctaInt to expired.subtitleInt)
        // 10 × 24 − 12 = 228 hours is 9.5 days. That lies past one week but within two, which
        // gives the days-left subtitle.
        val tenDays = notices(10 * 24 - 12).single() as TestPassNoticeItem
        assertEquals(R.string.pass_add_more_days to R.string.x_days_left, tenDays.ctaInt to tenDays.subtitleInt)
        // 30 × 24 = 720 hours (30 days) away gives no notice at all, so the list is empty.
        assertEquals(emptyList<Any>(), notices(30 * 24))
    }
}
