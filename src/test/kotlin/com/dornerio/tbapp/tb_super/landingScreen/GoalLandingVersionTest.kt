/*
 * Starts RouterActivity with onboarding marked as done and follows it to DashboardActivity.
 * Starting the dashboard fetches the goal landing versions and stores them in AppPreferences. Once
 * both versions are stored, the test opens ObreDexLandingActivity for each goal with the same
 * extras. A v2 goal gets a GoalLandingFragment whose tabs come from the dashboard-info menu. A v1
 * goal gets a SyriLinFragment.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import android.content.Intent
import app.download3.SyriLinFragment
import app.goalstate.AppPreferences
import app.talbelor.GoalLandingFragment
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** The dashboard's start fetches which goals have the new landing page; a goal's landing page then opens in its version. */
@RunWith(RobolectricTestRunner::class)
class GoalLandingVersionTest {
    /**
     * Each test instance has its own server. It is shut down after the test.
     */
    private val server = MockWebServer()

    /**
     * Shutdown after each test stops the server so later tests start clean.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun theDashboardsStartDecidesWhichLandingPageAGoalOpens() {
        // One goal for each version: gv2 should get the new landing page and gv1 the old one.
        startLocalServer(server, mapOf("/api/v2/goals/versions" to
            """{"success":true,"data":{"versions":[{"goalId":"gv2","version":"v2"},{"goalId":"gv1","version":"v1"}]}}""",
            // The v2 landing's menu: its tabs, in this order.
            "/api/v1/dashboard-info" to """{"success":true,"data":{"parentComponents":[{"type":"goalLandingPage","goalId":"gv2","componentSequences":[],"sequencesV2":[]}],"v2Menu":["overview","testSeries"]}}"""))
        // Clearing the stored list to an empty JSON array means the size-2 wait below can pass
        // only after the dashboard has stored the fetched versions.
        AppPreferences.setGoalLandingVersionToShow("[]")
        // Marking onboarding done matters because the test expects the next activity the router
        // starts to be the dashboard.
        AppPreferences.markOnboardingCompleted()
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // orEmpty treats a missing stored list as empty, so the wait continues until both goals
        // are stored.
        idleUntil { AppPreferences.getGoalLandingVersionToShow().orEmpty().size == 2 }

        // With the extras the pass module's router gives a goal's landing page.
        fun landing(goalId: String) = Robolectric.buildActivity(ObreDexLandingActivity::class.java,
            Intent(dashboard, ObreDexLandingActivity::class.java).putExtra("goal_id", goalId).putExtra("goal_title", "Goal")).setup().get()
            .supportFragmentManager.findFragmentById(com.dornerio.tbapp.ui.R.id.super_landing_activity_fl)
        // The fragment is read from the activity's landing container after setup.
        val v2 = landing("gv2")
        // Passing the fragment's toString as the message names the fragment that showed up if it
        // is the wrong type.
        assertTrue(v2.toString(), v2 is GoalLandingFragment)
        val tabs = (v2 as GoalLandingFragment).binding.tabLayout
        // The tabs come from dashboard-info after the page starts, so the test waits for both of
        // them.
        idleUntil { tabs.tabCount == 2 }
        // The menu keys map to display titles in menu order: "overview" becomes Overview and
        // "testSeries" becomes Test Series.
        assertEquals(listOf("Overview", "Test Series"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val v1 = landing("gv1")
        // gv1 is stored as v1, so the same extras lead to the old landing fragment.
        assertTrue(v1.toString(), v1 is SyriLinFragment)
    }
}
