/*
 * Runs the referral earnings screen against a local mock server. The first test stubs the
 * referrals and remind paths and waits for the list. It then lays the list out so its rows exist
 * as child views, checks the three rows and the fetch, taps the friend's remind button and polls
 * until that row shows its reminded view. The second test clears the repository's static instance
 * and waits for the invite row's share view to get a listener. It then reads the text inside the
 * intent that the tap starts.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The referral earnings page: the student's referrals come from the server and are listed as the
 * total earned, one row per referred friend and the invite row with the student's code; reminding a
 * friend who hasn't bought yet sends that friend's id to the server and marks the row reminded.
 * Sharing from the invite row shares a message with the student's code.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralsActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theServersEarningsAreListedAndAFriendIsReminded() {
        // linkedMapOf keeps the written order, so the remind path stays ahead of the referrals
        // path it begins with.
        startLocalServer(server, linkedMapOf(
            "/api/v1/students/me/referrals/remind" to """{"success":true}""",
            "/api/v1/students/me/referrals" to """{"success":true,"data":{"cashbackAmount":50,
                "referrals":{"_id":"REF42","paytmAmount":150,"conversions":[
                {"sid":"s-7","name":"Asha","stage":"signup","paytmAmount":0}]}}}"""))

        val activity = Robolectric.buildActivity(ReferralsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.referralsRV)
        // The list fills only after the server's reply, so this polls until the adapter holds
        // rows.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Without a measure and a layout the RecyclerView has no child views. An exact 1000 by
        // 4000 pixels leaves room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)

        assertEquals(3, list.adapter!!.itemCount)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The total comes from paytmAmount 150, not from cashbackAmount 50.
        assertEquals("Total earnings: Rs 150", rows[0].findViewById<TextView>(R.id.earningTV).text.toString())
        assertEquals("Asha", rows[1].findViewById<TextView>(R.id.referredUserNameTV).text.toString())
        assertEquals("REF42", rows[2].findViewById<TextView>(R.id.referral_code).text.toString())
        // takeRequest returns null when no request arrives within one second, and the !! then
        // fails the test.
        assertEquals("/api/v1/students/me/referrals", server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath())

        rows[1].findViewById<Button>(R.id.remindBTN).performClick()
        val remind = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", remind.method)
        assertEquals("/api/v1/students/me/referrals/remind", remind.requestUrl!!.encodedPath())
        // Asha's sid s-7 goes out as the referrals query parameter.
        assertEquals("s-7", remind.requestUrl!!.queryParameter("referrals"))
        // Each poll lays the list out again so that a rebound row reaches its child view.
        idleUntil {
            list.layout(0, 0, 1000, 4000)
            list.getChildAt(1).findViewById<View>(R.id.remindedTV).visibility == View.VISIBLE
        }
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.remindedTV).visibility)
    }

    @Test
    fun theInviteRowSharesAMessageWithTheCode() {
        startLocalServer(server, mapOf("/api/v1/students/me/referrals" to """{"success":true,"data":{"cashbackAmount":50,
            "referrals":{"_id":"REF42","paytmAmount":0,"conversions":[]}}}"""))
        // the referrals repository is kept once per process with the first server address it saw
        com.dornerio.tbapp.repo.repositories.ReferralsRepo::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(ReferralsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.referralsRV)
        // A row counts as the invite row once its share view has a click listener. The lambda
        // rescans the current children on each call.
        val invite = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.more_share)?.hasOnClickListeners() == true } }
        idleUntil { list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 4000); invite() != null }

        invite()!!.findViewById<View>(R.id.more_share).performClick()
        val chooser = org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity
        val message = (chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!).getStringExtra(android.content.Intent.EXTRA_TEXT).orEmpty()
        // The message must be non-blank, hold the code REF42 and contain no '{'. The message
        // itself serves as the failure text.
        assertTrue(message, message.isNotBlank() && "REF42" in message && "{" !in message)
    }
}
