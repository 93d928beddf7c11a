/*
 * Builds ReferralPagePresenter with a proxy ReferralView that records only onRedeemResult, then
 * redeems a code. It checks the button's text before and after the reply, and the request the
 * server received.
 */
package app.referral2

import android.widget.TextView
import app.api.ApiFactory
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.resource_module.R
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** Refer and earn: a friend's referral code is sent to the server and the page gets the server's answer. */
@RunWith(RobolectricTestRunner::class)
class ReferralPagePresenterTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRedeemedCodeReachesThePage() {
        val app = startLocalServer(server, mapOf("/api/v2/students/me/partial" to """{"success":true,"message":"Code applied"}"""))
        var redeemed: EventSuccessSimpleGson? = null
        // Every view call returns null; only the argument of onRedeemResult is kept, and the test
        // waits on it.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReferralView::class.java)) { _, method, args ->
            if (method.name == "onRedeemResult") redeemed = args!![0] as EventSuccessSimpleGson
            null
        } as ReferralView
        val presenter = ReferralPagePresenter(view, ReferralRepository2(app), ApiFactory(app))
        val button = TextView(app)

        presenter.redeemCode("FRIEND10", button)
        // Checked before any idling: the button switches to the submitting text at once, within
        // redeemCode.
        assertEquals(app.getString(R.string.referral_submitting_code), button.text.toString())
        idleUntil { redeemed != null }

        assertEquals("Code applied", redeemed?.message)
        assertEquals(app.getString(R.string.referral_redeem), button.text.toString())
        assertTrue(button.isClickable)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path!!.startsWith("/api/v2/students/me/partial?"))
        // server.url turns the recorded path into a full URL so its query can be parsed. The code
        // travels as the refLink query parameter of the POST.
        assertEquals("FRIEND10", server.url(request.path!!).queryParameter("refLink"))
    }
}
