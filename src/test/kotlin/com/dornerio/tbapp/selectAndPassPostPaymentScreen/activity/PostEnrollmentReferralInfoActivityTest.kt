package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referral.ReferralFragment
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** The referral card's "know more" page after a course purchase, opened through its start helper: the post-payment rows for that course. */
@RunWith(RobolectricTestRunner::class)
class PostEnrollmentReferralInfoActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsThePurchasedCourse() {
        startLocalServer(server, mapOf(
            "/api/v2/students/me/referral-card" to """{"success":true,"data":{"card":{"discountPercent":"10","referralInfo":{"postPurchase":"Join me"}}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","globalPassExpiry":{"_id":"gp1","expiry":"2030-01-01T00:00:00Z"}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PostEnrollmentReferralInfoActivity.start(host, "Clerk Batch", "", true, "c1")
        val screen = Robolectric.buildActivity(PostEnrollmentReferralInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ReferralFragment>().single()

        idleUntil { (page.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }

        val rows = rowTexts(page.binding.recyclerView)
        assertTrue(rows.toString(), rows.contains("Clerk Batch"))
    }
}
