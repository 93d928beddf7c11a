/*
 * Checks that SuggestedTestsActivity, started from a plain host through its start helper, lists
 * the popularTestSeries the server returns. The dispatcher answers skip=0 with two series and
 * every other request with none, so the list is complete after one full page and one empty page.
 * The test waits for at least two items and two requests. It then keeps only the row texts
 * starting with Series, because the rows also hold other text.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** The suggested test series, as the test series channel opens them: the popular series of the enrolled courses are listed. */
@RunWith(RobolectricTestRunner::class)
class SuggestedTestsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSuggestedSeriesAreListed() {
        startLocalServer(server, emptyMap())
        server.dispatcher = object : Dispatcher() { // the first page holds both series, the next one none
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(if (request.requestUrl!!.queryParameter("skip") == "0")
                """{"success":true,"data":{"popularTestSeries":[{"id":"ts1","name":"Series one","freeTestCount":2,"paidTestCount":8},{"id":"ts2","name":"Series two"}]}}"""
                else """{"success":true,"data":{"popularTestSeries":[]}}""")
        }
        // The FirebaseRemoteConfig instance is placed in AnalyticsSetup.remoteConfig before the
        // host and the screen are built.
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        SuggestedTestsActivity.start(host)

        val screen = Robolectric.buildActivity(SuggestedTestsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // list is a lambda, so each call searches again for the first RecyclerView with an adapter
        // rather than holding a view found before the screen has filled.
        val list = { testjobs.allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter != null } }
        // The elvis binds tighter than >=, so a missing list counts as zero items; waiting for two
        // requests as well lets the empty second page be answered before the rows are read.
        idleUntil { list()?.adapter?.itemCount ?: 0 >= 2 && server.requestCount >= 2 }
        val rows = rowTexts(list()!!)
        // Filtering by the Series prefix drops the counts and labels in the same rows, and the
        // remaining names must keep the response's order.
        assertEquals(listOf("Series one", "Series two"), rows.filter { it.startsWith("Series") })
    }
}
