package com.dornerio.tbapp.android.applink

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.network.ApiClient
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A test-series web link: the series id of its slug prefix comes from a local server; its sections open. */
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
}
