/*
 * Opens the post-purchase referral page through PostEnrollmentReferralInfoActivity.start, passing
 * a course name and id. It finds the single ReferralFragment that the activity hosts and reads the
 * rows of its RecyclerView. The local server answers the referral-card endpoint and the student
 * profile. The second test wraps the server's dispatcher so that profile requests get a 500 while
 * a flag is set. It checks that the error container appears first, then that after the flag is
 * cleared, tapping retry brings the rows in and hides the error again.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
    /**
     * Each test instance owns its server, so the dispatcher swap in the second test cannot leak
     * into the first.
     */
    private val server = MockWebServer()

    /**
     * Shutdown runs after every test, including the one whose dispatcher was replaced.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun showsThePurchasedCourse() {
        // Both endpoints must answer for the rows to load: the referral card with its discount and
        // post-purchase text, and the profile with the pass expiry.
        startLocalServer(server, mapOf(
            "/api/v2/students/me/referral-card" to """{"success":true,"data":{"card":{"discountPercent":"10","referralInfo":{"postPurchase":"Join me"}}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","globalPassExpiry":{"_id":"gp1","expiry":"2030-01-01T00:00:00Z"}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The course name "Clerk Batch" is what the rows are checked for, and "c1" is passed as
        // the last argument.
        PostEnrollmentReferralInfoActivity.start(host, "Clerk Batch", "", true, "c1")
        val screen = Robolectric.buildActivity(PostEnrollmentReferralInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // single fails if the activity hosts no ReferralFragment or more than one.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ReferralFragment>().single()

        // The adapter can be null until the data arrives, so a null adapter counts as zero rows.
        idleUntil { (page.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }

        val rows = rowTexts(page.binding.recyclerView)
        // Passing rows.toString() as the message prints every row text if the course is missing.
        assertTrue(rows.toString(), rows.contains("Clerk Batch"))
    }

    /** The student's pass fails to load: the server-error state shows, and its retry asks again and lists the course. */
    @Test
    fun afterAServerErrorRetryShowsThePurchasedCourse() {
        startLocalServer(server, mapOf(
            "/api/v2/students/me/referral-card" to """{"success":true,"data":{"card":{"discountPercent":"10","referralInfo":{"postPurchase":"Join me"}}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","globalPassExpiry":{"_id":"gp1","expiry":"2030-01-01T00:00:00Z"}}}"""))
        // The dispatcher reads this flag on each request, so clearing it later changes only the
        // answers to requests that come after.
        var failing = true
        // This keeps the dispatcher that startLocalServer installed, so requests that are not
        // failed still get their canned bodies.
        val served = server.dispatcher
        // Only requests whose path begins with the profile path followed by "?" fail. The
        // referral-card path continues with "/referral-card" instead of "?", so it is still served
        // normally.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (failing && request.path!!.startsWith("/api/v2/students/me?")) MockResponse().setResponseCode(500) else served.dispatch(request)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PostEnrollmentReferralInfoActivity.start(host, "Clerk Batch", "", true, "c1")
        val screen = Robolectric.buildActivity(PostEnrollmentReferralInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ReferralFragment>().single()
        // The error view is looked up once. The test then watches its visibility change rather
        // than looking it up again.
        val error = page.requireView().findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The flag is cleared before the click, so the request that the retry triggers gets the
        // normal profile answer.
        failing = false
        // The retry button is looked up inside the error container, so it is the button shown by
        // that error state.
        error.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        idleUntil { (page.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertTrue(rowTexts(page.binding.recyclerView).contains("Clerk Batch"))
        // Once the rows are in, the error container must be GONE, not just INVISIBLE.
        assertEquals(View.GONE, error.visibility)
    }
}
