/*
 * Opens the passes screen against a local server that stubs only the pass-screen and pass-list
 * calls, starts a checkout from it with a hand-built purchase, then hands two checkout outcomes
 * back to the passes screen through Robolectric's result delivery. The first outcome is whatever
 * the real checkout activity sets when backed out of. The second is built by hand. After each, the
 * test reads the screen's texts, and after the second it also reads the payment view model's live
 * data and the stored pass state.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentViewModel
import com.dornerio.tbapp.payment.PaymentViewModelFactory
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A pass checkout that does not end paid: backing out of the checkout comes back as cancelled (no
 * error shown), a checkout ended by a network error comes back as failed (the error shown); in
 * neither is the pass marked bought.
 */
@RunWith(RobolectricTestRunner::class)
class PassCheckoutResultTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCancelledOrFailedCheckoutShowsItsOutcomeAndBuysNothing() {
        startLocalServer(server, mapOf(
            "/api/v1/pass-screen" to """{"success":true,"data":{}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}"""))
        AppPreferences.setCouponCode("")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val passes = Robolectric.buildActivity(PassesActivity::class.java, Intent(app, PassesActivity::class.java)).setup().get()
        // A provider on the same owner and class returns the instance already kept in that owner's
        // store, so the live data read at the end is the one the passes screen works with.
        val payment = ViewModelProvider(passes, PaymentViewModelFactory(passes)).get(BasePaymentViewModel::class.java)
        val model = ToPurchaseModel(999, 1999, "Pass 1 year", "p1", "globalPass", null, null, null, null,
            productCategory = "GlobalPass", costWithoutCoupon = 999)
        passes.openAllPaymentActivity(model)
        // Taking the recorded start consumes it. Its intent is reused below as the key that ties
        // each delivered result to this request.
        val opened = shadowOf(passes).nextStartedActivityForResult
        assertEquals(AllPaymentsActivity::class.java.name, opened.intent.component!!.className)
        val checkout = Robolectric.buildActivity(AllPaymentsActivity::class.java, opened.intent).setup().get()

        checkout.onBackPressed()
        assertTrue(checkout.isFinishing)
        // The result code and intent are whatever the checkout set while finishing, passed on
        // unchanged so the passes screen's result handling runs on them.
        shadowOf(passes).receiveResult(opened.intent, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
        // Posted UI work runs before the texts are read, so a wrongly shown error would be caught
        // here.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Reads the view tree again on each call, so later checks see the current texts.
        fun shown() = texts(passes.window.decorView)
        assertFalse(shown().toString(), shown().contains("Unexpected error occured"))

        // Uses the same cancelled code as the back press. Only the payment_result extra marks this
        // one as a network failure.
        shadowOf(passes).receiveResult(opened.intent, android.app.Activity.RESULT_CANCELED,
            Intent().putExtra("payment_result", "payment_network_error_result"))
        // The error may appear only after posted work runs, so the check waits for it.
        idleUntil { shown().contains("Unexpected error occured") }
        assertTrue(shown().toString(), shown().contains("Unexpected error occured"))
        // Failure is set to true, success is never set, and the stored preferences show no active
        // pass.
        assertEquals(true, payment.failureLiveData.value)
        assertNull(payment.successLiveData.value)
        assertFalse(AppPreferences.hasActiveTbPass())
    }
}
