/*
 * Starts the enrollment screen the way a paying screen does, through
 * LanlaRixEnrollmentActivity.start, and builds it from the intent that call produced. One test
 * waits for the goal's pitches to render and for the goal subscriptions from students/me to be
 * stored. The other recreates the screen and checks that no EventTellaNiaItemClicked is posted.
 */
package com.dornerio.tbapp.payment_module.postgoalscreen

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import de.greenrobot.event.EventBus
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
import testjobs.semanticsNodes
import testjobs.startLocalServer

/**
 * A goal's payment confirmed by the server: the paying screen starts the enrollment screen
 * (LanlaRixEnrollmentActivity.start), which shows the goal with the pitches the server lists for
 * it and stores the student's goal subscriptions the server now reports.
 */
@RunWith(RobolectricTestRunner::class)
class LanlaRixEnrollmentActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        AppPreferences.setGoalSubs(arrayListOf()) // the stored subscription would make g1 bought for the tests after this one
    }

    /**
     * Joins a node's Text values with the default comma separator; a node without text yields an
     * empty string and so never matches a label.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    @Test
    fun theEnrolledGoalShowsItsPitchesAndItsSubscriptionIsStored() {
        startLocalServer(server, mapOf(
            "/api/v1/goals/g1" to """{"success":true,"data":{"goal":{"_id":"g1","stats":{},"properties":{"title":"Banking",
                "pitch":[{"heading":"Mock Tests","count":"500+","icon":""},{"heading":"Live Classes","count":"40","icon":""}]}}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"goalSubs":[{"goalId":"g1","expiry":"2027-12-31T00:00:00Z",
                "goalTitle":[{"language":"English","value":"Banking"}]}]}}"""))
        // Empties the stored subscriptions so findGoalSubById("g1") turns non-null only after the
        // screen stores what students/me returned.
        AppPreferences.setGoalSubs(arrayListOf())
        val payer = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The intent start produces is read back from the bare activity's shadow and used to build
        // the screen, so the screen sees exactly the extras start puts.
        LanlaRixEnrollmentActivity.start(payer, "g1", "Banking")
        val opened: Intent = shadowOf(payer).nextStartedActivity
        val screen = Robolectric.buildActivity(LanlaRixEnrollmentActivity::class.java, opened).setup().get()

        // A pitch row joins count and heading: "500+" and "Mock Tests" read "500+ Mock Tests".
        // Both conditions are awaited because the goal and the subscriptions come from separate
        // calls.
        idleUntil { semanticsNodes(screen).any { it.text() == "500+ Mock Tests" } && AppPreferences.findGoalSubById("g1") != null }
        val shown = semanticsNodes(screen).map { it.text() }
        assertTrue(shown.toString(), shown.containsAll(listOf("PAYMENT SUCCESSFUL", "Banking", "Start Your Banking Preparation",
            "You have unlocked unlimited access to:", "500+ Mock Tests", "40 Live Classes")))
        assertEquals("2027-12-31T00:00:00Z", AppPreferences.findGoalSubById("g1")!!.expiry)
        // Drains every request received, so the students/me call can be picked out by its path; it
        // asks only for goalSubs through __projection.
        val paths = List(server.requestCount) { server.takeRequest().requestUrl!! }
        assertEquals("{\"goalSubs\":1}", paths.first { it.encodedPath() == "/api/v2/students/me" }.queryParameter("__projection"))
    }

    /** The enrollment screen turned (recreated as a rotation recreates it): the student stays on it, no open-the-goal click goes out. */
    @Test
    fun turningTheScreenOpensNoGoal() {
        startLocalServer(server, mapOf(
            "/api/v1/goals/g1" to """{"success":true,"data":{"goal":{"_id":"g1","stats":{},"properties":{"title":"Banking","pitch":[]}}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"goalSubs":[]}}"""))
        val payer = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanlaRixEnrollmentActivity.start(payer, "g1", "Banking")
        // The controller from setup() is kept, not its activity, so recreate() can run on it.
        val screen = Robolectric.buildActivity(LanlaRixEnrollmentActivity::class.java, shadowOf(payer).nextStartedActivity).setup()
        val opened = mutableListOf<EventTellaNiaItemClicked>()
        // This EventBus delivers to methods named onEvent, so the object collects each
        // EventTellaNiaItemClicked posted while it is registered.
        val goalPage = object { fun onEvent(event: EventTellaNiaItemClicked) { opened += event } }
        EventBus.getDefault().register(goalPage)
        try {
            screen.recreate()
            idleUntil { screen.get().supportFragmentManager.fragments.isNotEmpty() }
        } finally {
            EventBus.getDefault().unregister(goalPage)
        }
        assertEquals(emptyList<EventTellaNiaItemClicked>(), opened)
    }
}
