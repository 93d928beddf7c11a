package com.dornerio.tbapp.android.applink

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.network.ApiClient
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.startLocalServer

/**
 * A test-series web link: the series id of its slug prefix comes from a local server; its sections open.
 * A screen a link opens stays on top: the link screen leaves as it comes over it, and its fallback (home, ten seconds on) with it.
 * Started offline, the link screen opens home; a test-series link handed to it after that still opens the series' sections.
 */
@RunWith(RobolectricTestRunner::class)
class ApplinkActivityTest {
    private val server = MockWebServer()
    @After fun stop() = server.shutdown()
    @Test
    fun testSeriesLinkOpensTheSeriesSections() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"ssc-cgl":"series-1"}}"""))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://learning.example/ssc-cgl-test-series"))
        val controller = Robolectric.buildActivity(ApplinkActivity::class.java, link).setup()
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(controller.get()).nextStartedActivity
        }
        controller.destroy()
        assertEquals("testseriespage", server.takeRequest(1, TimeUnit.SECONDS)?.requestUrl?.queryParameter("types"))
        assertEquals(TestSeriesSectionsActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aLinkHandedOnAfterAnOfflineStartOpensTheSeriesSections() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"ssc-cgl":"series-1"}}"""))
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://learning.example/ssc-cgl-test-series"))).setup()
        shadowOf(controller.get()).nextStartedActivity // home, opened offline
        connectivity.setActiveNetworkInfo(online)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://learning.example/ssc-cgl-test-series")))
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(controller.get()).nextStartedActivity
        }
        controller.destroy()
        assertEquals(TestSeriesSectionsActivity::class.java.name, next?.component?.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPostOpenedByItsLinkStaysOnTopPastTheFallback() {
        startLocalServer(server, emptyMap())
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://learnhub.example/blog/why-study-daily"))).setup()
        assertEquals(BlogPostActivity::class.java.name, shadowOf(link.get()).nextStartedActivity?.component?.className)

        // The post comes over the link screen, which stops; the system (Robolectric keeps no back stack) finishes a screen kept out of history then.
        link.pause().stop()
        if (link.get().packageManager.getActivityInfo(link.get().componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0) link.destroy()
        Thread.sleep(10_500) // the fallback's Timer runs on the real clock
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(link.get()).nextStartedActivity)
    }
}
