package com.dornerio.tbapp.base

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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

/**
 * The in-app web page screen, as a lesson's resource link opens it: a link given without a scheme
 * is opened over https, under the title it was given, with the student's token set as the site's
 * cookie.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGivenPageOpensUnderItsTitle() {
        startLocalServer(server, emptyMap())
        AppPreferences.setServerToken("tok-5", 3600)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        WebViewActivity.start(host, "notes.learning-portal.example/unit/3", "Unit 3 notes")

        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("https://notes.learning-portal.example/unit/3",
            shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar_actionbar)
        assertEquals("Unit 3 notes", toolbar.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertTrue(CookieManager.getInstance().getCookie("https://portal.example").orEmpty().contains("tb_token=tok-5"))
    }

    /** The page's file chooser is closed without a pick: the page is told that no file was chosen. */
    @Test
    fun aCancelledFileChooserAnswersThePageWithNoFile() {
        startLocalServer(server, emptyMap())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.start(host, "forms.learning-portal.example/upload", "Upload")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = screen.findViewById<WebView>(R.id.webView)
        var answered = false
        var files: Array<Uri?>? = arrayOf()
        shadowOf(page).webChromeClient.onShowFileChooser(page, ValueCallback<Array<Uri?>?> { answered = true; files = it }, null)

        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        assertTrue(answered)
        assertNull(files)
    }
}
