/*
 * Feeds a parsed first-time-block response into LoginModule.setAccountBlockFlow and checks that
 * the application then starts AccountBlockingActivity. That started intent is reused to build the
 * screen. The Compose semantics tree is searched by text to tick the notice's toggle and click
 * Unblock. The unblock POST is then taken from the mock server, and the next started activity's
 * extras are compared with the markup the server returns on the students path.
 */
package com.dornerio.tbapp.userprofile.accountBlockFlow

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Pair
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.login.LoginModule
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.google.gson.Gson
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer

/**
 * A login that finds the account blocked for the first time: the login job opens the blocking
 * screen with the server's notice; the student ticks the notice and taps Unblock, the unblock is
 * posted, and the screen opens again with the notice the server sends next.
 */
@RunWith(RobolectricTestRunner::class)
class AccountBlockingActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Joins all Text entries of a node into one string and gives an empty string for a node with
     * no text, so comparisons never meet null.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    @Test
    fun aFirstBlockIsAcceptedAndTheNextNoticeShown() {
        val app = startLocalServer(server, mapOf("/api/v2/students/" to """{"success":true,"data":{"markupData":{"_id":"blk-2",
            "title":"Account on hold","type":"selfUnblockWait","icon":"","description":"Try again in a day","submitText":"We will let you in"}}}"""))
        // The blocked details are parsed here rather than fetched, and the markup _id "blk-1" is
        // what the unblock path must contain.
        val details = Gson().fromJson("""{"success":true,"data":{"loginState":{"sid":"s1","firstTimeBlocked":true},
            "markupData":{"_id":"blk-1","title":"Account blocked","type":"firstTimeBlocked","icon":"","description":"Shared login",
            "submitText":"I will not share my login"}}}""", BlockedUserDetails::class.java)

        LoginModule.setAccountBlockFlow(Pair(app, details))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AccountBlockingActivity::class.java.name, opened.component!!.className)
        // The login job of every app built earlier in this test run collects the same events.
        shadowOf(Looper.getMainLooper()).idle()
        // Cleared so that the later peek only sees an activity started after the unblock.
        shadowOf(app).clearNextStartedActivities()

        val activity = Robolectric.buildActivity(AccountBlockingActivity::class.java, opened).setup().get()
        idleUntil { semanticsNodes(activity).any { it.text() == "Unblock Account" } }
        assertEquals(true, semanticsNodes(activity).any { it.text() == "I will not share my login" })

        // Tick the notice, then tap Unblock.
        semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the tick take effect before Unblock is looked up; that lookup also requires a click
        // action on the node.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        semanticsNodes(activity).first { it.text() == "Unblock Account" && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // Waits up to 10 seconds for a request, and the !! fails the test if none arrived.
        val unblock = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", unblock.method)
        assertEquals("/api/v2/students/blk-1/reset-block", unblock.requestUrl!!.encodedPath())
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(AccountBlockingActivity::class.java.name, next.component!!.className)
        // The extras keyed id, type, title and submit_text must carry blk-2's markup from the
        // server's students reply, not the first notice.
        assertEquals(listOf("blk-2", "selfUnblockWait", "Account on hold", "We will let you in"),
            listOf("id", "type", "title", "submit_text").map { next.getStringExtra(it) })
    }
}
