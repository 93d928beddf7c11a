/*
 * Checks that the discussion screen loads the URL from its intent and sets a tb_token cookie with
 * the stored server token for the forum URL, but not for another host. Both tests go through open,
 * which stores the token and then builds the activity from an explicit intent. Each test then
 * reads back the web view's last loaded URL and the cookie manager.
 */
package com.dornerio.tbapp.android.discuss

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.startLocalServer

/** The discussion screen opens the page it is given, passing the sign-in token only to the discussion site. */
@RunWith(RobolectricTestRunner::class)
class DiscussActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The token has to be stored before setup(), because setup() creates and starts the activity,
     * so it reads preferences during that call.
     */
    private fun open(url: String): DiscussActivity {
        // The server gets no routes; the returned application context is only used to build the
        // intent.
        val app = startLocalServer(server, emptyMap())
        AppPreferences.setServerToken("tok-9", 3600)
        return Robolectric.buildActivity(DiscussActivity::class.java,
            Intent(app, DiscussActivity::class.java).putExtra(DiscussActivity.DISCUSS_URL, url)).setup().get()
    }

    @Test
    fun theGivenDiscussionPageOpensWithTheTokenCookie() {
        val url = "https://forum.learning-portal.example/t/42"
        val activity = open(url)

        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // getCookie gives null when the URL has no cookies, and orEmpty turns that into a failed
        // contains check rather than a crash.
        assertTrue(CookieManager.getInstance().getCookie(url).orEmpty().contains("tb_token=tok-9"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.error_tv).text.isNotEmpty())
    }

    @Test
    fun aPageOfAnotherSiteGetsNoToken() {
        val url = "https://other.example/t/42"
        val activity = open(url)

        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // For other.example the cookie manager must hold nothing, so even an unrelated cookie
        // would fail this check.
        assertNull(CookieManager.getInstance().getCookie(url))
    }
}
