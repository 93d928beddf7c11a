/*
 * Drives the transactions page the way a user reaches it: a local server answers the transactions
 * request, an app link goes through ApplinkActivity, and the dashboard it starts is built from
 * that same intent. The test then waits for the page's RecyclerView to fill. The first test checks
 * the first card's leading texts; the second detaches and reattaches the fragment and checks that
 * the card comes back. Each test registers its own route on the server field, which is shut down
 * after each test.
 */
package transactions

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * The transactions list, a home-screen page opened by a transactions app link through the link
 * screen and the dashboard: it fetches the student's transactions and shows each as an order card with what was bought, the
 * amount paid after its coupon and the payment's status.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theListShowsEachTransactionsCard() {
        // The card's amount is cost minus the coupon amount: 999.0 − 200.0 = 799.0, which the
        // assertion below expects as "₹ 799.0".
        startLocalServer(server, mapOf("/api/v2/students/me/transactions" to """{"success":true,"data":{"transactions":[
            {"_id":"t1","txn_id":"TX1","status":"success","cost":999.0,"bundles":[{"name":"Bank Exams Pass"}],
             "createdOn":"2026-11-02T10:00:00Z","coupons":{"code":"SAVE","amount":200.0}}]}}"""))
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/transactions"))).setup()
        // setup() has already run the link screen's lifecycle, so the intent it started is
        // recorded by its shadow.
        val home = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        assertEquals(DashboardActivity::class.java.name, home.component?.className)
        // Built from the very intent the link screen started, so whatever that screen put in it
        // reaches the dashboard.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get()
        // The list loads asynchronously; a missing RecyclerView counts as zero children, so the
        // wait goes on until one exists and has a row.
        idleUntil { findView<RecyclerView>(activity.window.decorView)?.childCount ?: 0 > 0 }

        val card = texts(findView<RecyclerView>(activity.window.decorView)!!.getChildAt(0))
        assertEquals(listOf("₹ 799.0", "Bank Exams Pass"), card.take(2))
    }

    @Test
    fun theListShowsAgainWhenItsViewIsRecreated() {
        startLocalServer(server, mapOf("/api/v2/students/me/transactions" to """{"success":true,"data":{"transactions":[
            {"_id":"t1","txn_id":"TX1","status":"success","cost":999.0,"bundles":[{"name":"Bank Exams Pass"}],
             "createdOn":"2026-11-02T10:00:00Z","coupons":{"code":"SAVE","amount":200.0}}]}}"""))
        AppPreferences.markOnboardingCompleted()
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/transactions"))).setup()
        val home = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get()
        idleUntil { findView<RecyclerView>(activity.window.decorView)?.childCount ?: 0 > 0 }
        // The page goes to the back stack and comes back: the fragment stays, its view is made anew.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TransactionsFragment>().single()
        // commitNow runs each transaction at once, so the view is torn down before attach builds a
        // new one on the same fragment instance.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        // Waits on the new RecyclerView, since the old one went with the detached view.
        idleUntil { findView<RecyclerView>(activity.window.decorView)?.childCount ?: 0 > 0 }

        val card = texts(findView<RecyclerView>(activity.window.decorView)!!.getChildAt(0))
        assertEquals(listOf("₹ 799.0", "Bank Exams Pass"), card.take(2))
    }
}
