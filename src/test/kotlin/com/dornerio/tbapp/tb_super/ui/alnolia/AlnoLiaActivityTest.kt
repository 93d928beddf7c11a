package com.dornerio.tbapp.tb_super.ui.alnolia

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.lanlarix.enrollment.AlnoLiaViewModel
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.semanticsNodes
import testjobs.allViews

/** A goal's plans opened from a course page's coupon: the page, laid out by the server's component list, lists the goal's plans for the plan ids it was given. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen: the plans sit below the page's header
class AlnoLiaActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theGoalsPlansAreListed() {
        val plan = """"type":"goal","goalId":"g1","isJuspayTrans":false,"releaseDate":"2026-01-01","validity":90"""
        startLocalServer(server, mapOf(
            // The plans page is laid out by the components the server names: here only the plans.
            "/api/v1/dashboard-info?type=alnoLiaPage" to """{"success":true,"data":{"parentComponents":[{"type":"alnoLiaPage",
                "componentSequences":[{"type":"plans","id":"goal_subscription","weight":1,"isHidden":false}]}]}}""",
            "/api/v1/products/goal-subscription" to """{"success":true,"data":{
            "goalProperties":{"title":"SSC Goal","heading":"h","subHeading":"s","showEntirePrice":true},"subscriptions":[
            {"_id":"p1","title":"3 months","description":"d","oldCost":1200,"cost":999,$plan},
            {"_id":"p2","title":"12 months","description":"d","oldCost":4000,"cost":2999,"isRecommended":true,$plan}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlnoLiaActivity.start(from, "g1", "SSC Goal", "p1-p2", "", "ZalteTia Course")
        val activity = Robolectric.buildActivity(AlnoLiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = ViewModelProvider(activity)[AlnoLiaViewModel::class.java] // the plans page shares the screen's
        idleUntil { page.getSubscriptions().isNotEmpty() }
        // Compose lays out on draw, which Robolectric never does.
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // Each plan card with its saving, old and new price; the recommended one marked.
        assertEquals(listOf("SSC Goal", "3 months, Save \u20b9201, \u20b91,200, \u20b9999", "12 months, Save \u20b91,001, \u20b94,000, \u20b92,999",
            "Recommended", "Proceed to Payment"), shown)
    }
}
