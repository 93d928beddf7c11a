/*
 * A Robolectric test that drives the current-affairs screen against a MockWebServer. The server's
 * dispatcher switches on a captured online flag: it answers 500 while the flag is off and a
 * one-item notes list for yesterday once it is on. Connectivity is shadowed, with the active
 * network nulled before the screen starts and restored before the retry. Both the network and the
 * flag must be switched back before the retry is tapped, or the retry would hit the failing reply
 * again.
 */
package app.bookmarks

import android.net.ConnectivityManager
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.ca_module.R as CaR
import com.dornerio.tbapp.ca_module.views.CAActivity
import app.goalstate.AppPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** Current affairs offline: a previous day that fails to load shows the no-internet card, and its retry, once back online, loads that day's notes. */
@RunWith(RobolectricTestRunner::class)
class NewsCardRetryTest {
    /**
     * A fresh server is made per test instance and shut down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun retryOnTheNoInternetCardLoadsTheDayAgain() {
        // Yesterday is formatted as a two-digit year, month and day in Locale.US. The same string
        // is the reply's servesOn, so the notes belong to the day the left button moves to.
        val yesterday = SimpleDateFormat("yy-MM-dd", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time)
        // The route map is empty because the dispatcher set next replaces it. The returned app is
        // the context used for services below.
        val app = startLocalServer(server, mapOf())
        var online = false
        server.dispatcher = object : Dispatcher() {
            // The flag is read at each request, so flipping it later changes the following replies
            // without touching the server.
            override fun dispatch(request: RecordedRequest): MockResponse = if (!online) MockResponse().setResponseCode(500)
                else MockResponse().setBody("""[{"_id":"y1","en":{"title":"Dam completed upstream","value":"<p>Work ended.</p>"},"hn":{"title":"","value":""},"image":"",
                    "servesOn":"$yesterday","createdOn":"2026-12-14T06:00:00.000Z","read":false,"isBookmarked":false,"backLink":"","video":""}]""")
        }
        BaseUiChannels.localeManager = LocaleManager(app)
        // The page language is en, and the reply's en title is the text asserted at the end; its
        // hn fields are empty.
        AppPreferences.setPageLanguage("en")
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current active network is saved before it is nulled, so that it can be restored for
        // the retry.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network info, the screen starts out offline.
        connectivity.setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(CAActivity::class.java).setup().get()
        val root = screen.window.decorView

        // Offline, the previous day fails to load: its no-internet card is shown.
        screen.findViewById<android.view.View>(CaR.id.calendar_left_button_iv).performClick()
        // idleUntil keeps running the loopers until the retry button exists, since the failed load
        // is asynchronous.
        idleUntil { screen.findViewById<android.view.View>(CaR.id.retry_button) != null }
        assertTrue(screen.findViewById<android.view.View>(CaR.id.retry_button) != null)

        // Back online, the card's retry loads that day again and its notes replace the card.
        connectivity.setActiveNetworkInfo(network)
        // If the flag stayed false, the retry would get a 500 again and the card would stay.
        online = true
        screen.findViewById<android.view.View>(CaR.id.retry_button).performClick()
        // texts gathers the text under the decor view, so the notes may appear anywhere on screen.
        idleUntil { "Dam completed upstream" in texts(root) }
        assertTrue("Dam completed upstream" in texts(root))
    }
}
