/*
 * Exercises the checkout activity end to end against a MockWebServer and UnpaidSdk. openCheckout
 * serves the auth, partners, product-order and status paths, and places an AllPaymentsViewModel
 * holding UnpaidSdk in the activity's store before setup. It then waits until the wanted row shows
 * and the SDK has had two process calls. Each test taps a row or button and collects requests with
 * requestsUntil. It then reads their form or JSON bodies and checks the payload the SDK was asked
 * to process. Every transaction is answered as failed, so paid flows end on the payment error
 * sheet with the activity still open.
 */
package app.payment

import allpayments.viewmodel.AllPaymentsViewModel
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import com.google.gson.Gson
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.juspay.services.HyperServices
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.bottomsheet.PayInPartsBottomSheet
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/**
 * The checkout page (AllPaymentsActivity with AllPaymentFragment) opened as a paying screen opens it, with a payment SDK
 * that comes up and never takes a payment: the coupon and the price after it, the free claim, EMI plans, and a pick of
 * each payment kind (bank, UPI app, linked wallet, new card) creating the product order the server is sent and the
 * SDK's unpaid answer showing the payment error sheet.
 */
@RunWith(RobolectricTestRunner::class)
class AllPaymentFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** The payment SDK as a device runs it (answers on the main thread later), that never takes a payment. */
    private class UnpaidSdk : HyperServices(null, null) {
        // Only initiate sets this. An answer posted before initiate has run would fail when it
        // reads the callback, so the checkout must initiate before it processes anything.
        lateinit var callback: HyperPaymentsCallbackAdapter
        // Every payload passed to process, in call order. Tests read the last entry, or search by
        // action for the transaction the checkout sent.
        val processed = mutableListOf<JSONObject>()
        // Posting to the main looper means the callback runs only when the test lets the looper
        // run, never inside the call that caused it.
        private fun answer(json: String) = Handler(Looper.getMainLooper()).post { callback.onEvent(JSONObject(json), null) }
        override fun isInitialised() = true
        override fun initiate(payload: JSONObject, callback: HyperPaymentsCallbackAdapter) {
            this.callback = callback
            answer("""{"event":"initiate_result","error":false}""")
        }
        override fun process(payload: JSONObject) {
            processed += payload
            val request = payload.getJSONObject("payload")
            val action = request.getString("action")
            // A request for available apps is answered with one app, com.pay.one, so only that UPI
            // app counts as present on the device.
            if (request.optBoolean("getAvailableApps")) answer("""{"event":"process_result","error":false,
                "payload":{"action":"upiTxn","availableApps":[{"packageName":"com.pay.one","appName":"Pay One"}]}}""")
            else if (action == "refreshWalletBalances") answer("""{"event":"process_result","error":false,"payload":{"action":"$action",
                "list":[{"wallet":"WALLET_ONE","token":"wt1","linked":true,"currentBalance":250,"id":"w1"}]}}""")
            else if (action in listOf("nbTxn", "upiTxn", "walletTxn", "cardTxn")) answer("""{"event":"process_result","error":true,"errorMessage":"declined",
                "payload":{"action":"$action","orderId":"${request.getString("orderId")}","status":"AUTHORIZATION_FAILED"}}""")
        }
    }

    /**
     * The auth token's expiry lies far ahead, so no expiry check trips during a test.
     */
    private val token = """"juspay":{"client_auth_token_expiry":"2099-01-01T00:00:00Z","client_auth_token":"tok"}"""
    /**
     * Kept as a Pair so it can go straight into mapOf alongside other path entries.
     */
    private val auth = "/api/v2/payments/juspay/auth" to """{"success":true,"curTime":"","message":"","data":{"sid":"s1","juspayCustId":"cust1",$token}}"""

    /** Opens the checkout for [model] as a paying screen does, with [sdk] as its payment SDK, once its bank row shows. */
    private fun openCheckout(model: ToPurchaseModel, sdk: UnpaidSdk, extra: Map<String, String> = mapOf(), row: String = "Bank one",
        partners: String = """"sequence":["netbanking"],"paymentPartner":{"netbanking":{"bankOne":{"paymentMethod":"NB_ONE"}}},
            "netbanking":{"paymentUi":"netbanking","title":"Net banking","uiLayout":"vertical","items":[{"ppid":"bankOne","img":"","title":"Bank one","shortTitle":"One"}]}"""
    ): AllPaymentsActivity {
        // extra comes first in the sum, so on a shared path the fixed entries win; new paths such
        // as the emi or card lookups are simply added.
        startLocalServer(server, extra + mapOf(auth,
            "/api/v2/payments/partners/" to """{"success":true,"curTime":"","message":"","data":{$partners}}""",
            "/api/v2/payments/product-order" to """{"success":true,"curTime":"","message":"","data":{"id":"jp1","order_id":"o1",
                "customer_id":"cust1","sid":"s1","currency":"INR","amount":799,$token}}""",
            "/api/v2/payments/status" to """{"success":true,"curTime":"","message":"","data":{"status":"AUTHORIZATION_FAILED","transaction":"t1","firsttimepaid":false}}"""))
        val controller = Robolectric.buildActivity(AllPaymentsActivity::class.java,
            AllPaymentsActivity.newIntent(ApplicationProvider.getApplicationContext(), model))
        // The view model is put into the activity's store before setup(), keyed by its class. The
        // test relies on the activity's own lookup by class then finding this instance with
        // UnpaidSdk rather than making one.
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = AllPaymentsViewModel(AllPaymentsRepo(), sdk) as T
        }).get(AllPaymentsViewModel::class.java)
        val screen = controller.setup().get()
        // Taps come only after the list shows the wanted row and UnpaidSdk has received at least
        // two process payloads.
        idleUntil { row(screen, row) != null && sdk.processed.size >= 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the rows' tap guards count from the clock's start
        return screen
    }

    private fun row(screen: AllPaymentsActivity, title: String) =
        allViews(screen.findViewById(R.id.recyclerView)).filterIsInstance<TextView>().firstOrNull { it.text == title }

    /**
     * Walks from the view up through its parents to the first one with a click listener and clicks
     * it, since the title text itself may not be clickable. A null view or no clickable ancestor
     * makes first throw.
     */
    private fun tap(view: View?) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /** The requests up to the product order, taken while the looper runs. */
    private fun untilOrder() = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/product-order") } }

    /**
     * readUtf8 drains the recorded body buffer, so a second read of the same request's body
     * returns nothing; each body is read only once.
     */
    private fun List<RecordedRequest>.body(path: String) = first { it.path!!.startsWith(path) }.body.readUtf8()

    @Test
    fun aBankPickedWithACouponOrdersWithTheCouponAndAnUnpaidAnswerShowsTheError() {
        val model = ToPurchaseModel(799, 999, "Course one year", "c1", "course", null, null, null, null, couponCode = "SAVE200",
            productCategory = "selectCourse", costWithoutCoupon = 999)
        val sdk = UnpaidSdk()
        val screen = openCheckout(model, sdk)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        // The discount is costWithoutCoupon 999 less the price 799, which is 200; the price and
        // the final price both show 799.
        assertEquals(listOf("₹ 799", "SAVE200", "- ₹  200", "₹ 799"), listOf(text(R.id.price), text(R.id.couponCodeTv), text(R.id.discountTv), text(R.id.finalPrice)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.couponAppliedGroup).visibility)
        tap(row(screen, "Bank one"))

        val ordered = untilOrder()
        // The order is sent form-encoded, so splitting on & gives name=value pairs that are
        // matched exactly.
        val order = ordered.body("/api/v2/payments/product-order").split("&")
        assertTrue(order.toString(), order.containsAll(listOf("productId=c1", "productType=course", "coupon=SAVE200", "ppid=bankOne")))
        idleUntil { screen.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet") != null }
        val txn = sdk.processed.last().getJSONObject("payload")
        // The transaction names o1 from the product-order answer and NB_ONE, the paymentMethod
        // that partners maps to ppid bankOne.
        assertEquals(listOf("nbTxn", "o1", "NB_ONE"), listOf(txn.getString("action"), txn.getString("orderId"), txn.getString("paymentMethod")))
        assertTrue(screen.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet")!!.isAdded)
        // The status request may come in with the order's (a loaded machine), so both takes are searched.
        fun statusOf(taken: List<RecordedRequest>) = (ordered + taken).lastOrNull { it.path!!.startsWith("/api/v2/payments/status") }
        val status = statusOf(requestsUntil(server) { taken -> statusOf(taken) != null })
        // The status lookup that follows the failed answer carries the order id o1 in its query.
        assertTrue(status?.path, status?.path.orEmpty().contains("orderId=o1"))
        // A failed payment leaves the checkout open.
        assertFalse(screen.isFinishing)
    }

    /** An EMI plan picked instead of paying in full ("How it works" first opening and closing its sheet): the price shown is its first part, and the order names the plan's due instalment. */
    @Test
    fun anEmiPlanPickedShowsItsFirstPartAndOrdersItsDueInstalment() {
        // Three parts of 340, 330 and 329 add up to totalAmount 999, the product's price, with a
        // raise of 0.
        val emi = Gson().fromJson("""{"emiId":"e3","emiPlanId":"p1","totalAmount":999,"raisePercentage":0,"frequency":30,
            "emiPaymentStructures":[{"installmentNo":1,"amount":340},{"installmentNo":2,"amount":330},{"installmentNo":3,"amount":329}]}""", Emi::class.java)
        val model = ToPurchaseModel(999, 999, "Course one year", "c1", "course", null, null, null, null,
            productCategory = "selectCourse", costWithoutCoupon = 999, emis = listOf(emi))
        // The emi path answers with a plan record whose duePayments, inst1, must later reach the
        // order.
        val screen = openCheckout(model, UnpaidSdk(), mapOf("/api/v2/payments/emi" to
            """{"success":true,"data":{"_id":"i1","productId":"c1","productName":"Course one year","emiPlanId":"p1","status":"inComplete","duePayments":["inst1"]}}"""))
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        val plans = screen.findViewById<RecyclerView>(R.id.rvEmiOptions)
        idleUntil { rowTexts(plans).isNotEmpty() }
        // Before any plan is picked, the summary shows paying in full at the whole 999.
        assertEquals(listOf("Pay in Full", "₹ 999"), listOf(text(R.id.payRemainingTv), text(R.id.tvTvPayRemainingPrice)))
        // "How it works" opens the pay-in-parts sheet; its close button shuts it.
        fun sheet() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PayInPartsBottomSheet>().firstOrNull()
        screen.findViewById<View>(R.id.tvHowIt).performClick()
        // sheet() searches the child fragments of each of the activity's fragments, where the
        // pay-in-parts sheet is found. The wait ends once its view exists.
        idleUntil { sheet()?.view != null }
        sheet()!!.binding.closeIv.performClick()
        // Waiting until it is gone makes sure the close click removed the fragment before a plan
        // is picked.
        idleUntil { sheet() == null }

        // The plan row is found by text starting with "Pay in 3", for the three-part plan, and is
        // clicked through its clickable ancestor.
        tap(allViews(plans).filterIsInstance<TextView>().first { it.text.startsWith("Pay in 3") })
        screen.findViewById<View>(R.id.btnContinue).performClick()
        // The wait ends once the final price shows after Continue.
        idleUntil { screen.findViewById<View>(R.id.finalPrice).visibility == View.VISIBLE }
        assertEquals("Pay in 3 parts", text(R.id.tvPaymentPartTitle))
        // Both the part price and the final price are the first instalment, 340, not the 999
        // total. The rupee prefix is stripped so both compare as numbers.
        assertEquals(listOf(340.0, 340.0), listOf(R.id.tvPaymentPartPrice, R.id.finalPrice).map { text(it).removePrefix("₹ ").toDouble() })
        tap(row(screen, "Bank one"))

        val taken = untilOrder()
        // The emi body is JSON, unlike the form-encoded order. It names plan e3, product c1 and a
        // coupon object with no code.
        val plan = JSONObject(taken.body("/api/v2/payments/emi"))
        assertEquals(listOf("e3", "c1", ""), listOf(plan.getString("emiId"), plan.getString("productId"), plan.getJSONObject("coupon").optString("code")))
        val order = taken.body("/api/v2/payments/product-order").split("&")
        // coupon has no value because no coupon applies, and duePayments=inst1 comes from the emi
        // answer.
        assertTrue(order.toString(), order.containsAll(listOf("productId=c1", "coupon=", "ppid=bankOne", "duePayments=inst1")))
        assertFalse(screen.isFinishing)
    }

    /** A coupon that makes the product free: the claim layout in place of the payment choices; a claim orders it free with the coupon, and a refusal shows the server error. */
    @Test
    fun aCouponThatMakesItFreeOffersTheClaimAndARefusedClaimShowsTheError() {
        // Only auth and the free order are served. The test expects no partners request, and the
        // free-order answer reports failure with the message refused.
        startLocalServer(server, mapOf(auth, "/api/v2/payments/free-product-order" to """{"success":false,"message":"refused"}"""))
        val model = ToPurchaseModel(0, 999, "Course one year", "c1", "course", null, null, null, null, couponCode = "FREE100",
            productCategory = "selectCourse", costWithoutCoupon = 999)
        // No view model is preset here, so the activity builds its own; the test checks that no
        // payment choices are requested.
        val screen = Robolectric.buildActivity(AllPaymentsActivity::class.java,
            AllPaymentsActivity.newIntent(ApplicationProvider.getApplicationContext(), model)).setup().get()
        // A price of 0 shows the claim layout and hides the payment list.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.freeLayout, R.id.recyclerView).map { screen.findViewById<View>(it).visibility })
        assertEquals("₹ 0", screen.findViewById<TextView>(R.id.price).text.toString())

        screen.findViewById<View>(R.id.freeButtonClaimBt).performClick()
        val taken = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/free-product-order") } }
        val order = taken.body("/api/v2/payments/free-product-order").split("&")
        assertTrue(order.toString(), order.containsAll(listOf("productId=c1", "productType=course", "coupon=FREE100")))
        assertTrue(taken.none { it.path!!.startsWith("/api/v2/payments/partners") })
        // The screen shows this generic text, not the server's message "refused".
        idleUntil { texts(screen.window.decorView).contains("Server error occurred") }
        assertTrue(texts(screen.window.decorView).contains("Server error occurred"))
        assertFalse(screen.isFinishing)
    }

    /** UPI apps (thumbs of their short titles): only those the SDK finds on the device are listed; picking one orders with it and hands the order to that app. */
    @Test
    fun onlyTheUpiAppsOnTheDeviceAreListedAndAPickOrdersWithIt() {
        val model = ToPurchaseModel(799, 999, "Course one year", "c1", "course", null, null, null, null,
            productCategory = "selectCourse", costWithoutCoupon = 799)
        val sdk = UnpaidSdk()
        // The wait is on row "One" because the UPI list shows each app by its short title.
        val screen = openCheckout(model, sdk, row = "One", partners = """"sequence":["upi"],"paymentPartner":{"upi":{
            "one":{"payWithApp":"com.pay.one","displayNote":"Course"},"two":{"payWithApp":"com.pay.two","displayNote":"Course"}}},
            "upi":{"paymentUi":"upi","title":"UPI","uiLayout":"list","items":[{"ppid":"one","img":"","title":"Pay One","shortTitle":"One"},
            {"ppid":"two","img":"","title":"Pay Two","shortTitle":"Two"}]}""")
        // "Two" is listed by partners, but the SDK reported only com.pay.one, so no row shows it.
        assertEquals(null, row(screen, "Two"))
        tap(row(screen, "One"))

        val order = untilOrder().body("/api/v2/payments/product-order").split("&")
        assertTrue(order.toString(), order.containsAll(listOf("productId=c1", "ppid=one")))
        // The wait is for the last payload to name an app, which marks the UPI transaction rather
        // than the earlier app query.
        idleUntil { sdk.processed.last().getJSONObject("payload").has("payWithApp") }
        val txn = sdk.processed.last().getJSONObject("payload")
        assertEquals(listOf("upiTxn", "o1", "com.pay.one"), listOf(txn.getString("action"), txn.getString("orderId"), txn.getString("payWithApp")))
        idleUntil { screen.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet") != null }
        assertFalse(screen.isFinishing)
    }

    /** A linked wallet: its balance shows on its row; a pick offers Pay Now, which orders with the wallet and debits it by its token. */
    @Test
    fun aLinkedWalletShowsItsBalanceAndPayNowDebitsItByItsToken() {
        val model = ToPurchaseModel(199, 199, "Course one year", "c1", "course", null, null, null, null,
            productCategory = "selectCourse", costWithoutCoupon = 199)
        val sdk = UnpaidSdk()
        val screen = openCheckout(model, sdk, row = "Wallet one", partners = """"sequence":["wallet"],"paymentPartner":{"wallet":{
            "walletOne":{"paymentMethod":"WALLET_ONE","shouldLink":true,"sdkPresent":"ANDROID_W1"}}},"wallet":{"paymentUi":"wallet",
            "title":"Wallets","uiLayout":"vertical","items":[{"ppid":"walletOne","img":"","title":"Wallet one","shortTitle":"One"}]}""")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // 250 is the balance from UnpaidSdk's wallet refresh, so the row shows it only after that
        // posted answer has been applied.
        idleUntil { texts(list).contains("250") }
        assertTrue(texts(list).toString(), texts(list).contains("250"))
        tap(row(screen, "Wallet one"))
        // The row's item view is the ancestor whose parent is the RecyclerView. Pay Now is
        // searched only inside it, and single fails if the row holds any other Button.
        val wallet = generateSequence<View>(row(screen, "Wallet one")) { it.parent as? View }.first { it.parent is RecyclerView }
        val payNow = allViews(wallet).filterIsInstance<android.widget.Button>().single()
        assertEquals(View.VISIBLE, payNow.visibility)
        payNow.performClick()

        val order = untilOrder().body("/api/v2/payments/product-order").split("&")
        assertTrue(order.toString(), order.containsAll(listOf("productId=c1", "ppid=walletOne")))
        idleUntil { sdk.processed.any { it.getJSONObject("payload").getString("action") == "walletTxn" } }
        // The debit is found by action, since other payloads such as the wallet refreshes share
        // the list.
        val txn = sdk.processed.first { it.getJSONObject("payload").getString("action") == "walletTxn" }.getJSONObject("payload")
        // paymentMethod and sdkPresent come from the partners entry for walletOne, and
        // directWalletToken is wt1 from the refresh answer.
        assertEquals(listOf("o1", "WALLET_ONE", "ANDROID_W1", "wt1"), listOf("orderId", "paymentMethod", "sdkPresent", "directWalletToken").map { txn.getString(it) })
        idleUntil { screen.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet") != null }
        assertFalse(screen.isFinishing)
    }

    /** A new card: "Pay with card" opens the card form; the typed number's card details are looked up, and Pay orders with the card's type, bank and brand. */
    @Test
    fun aNewCardIsLookedUpAndOrderedWithItsTypeBankAndBrand() {
        val model = ToPurchaseModel(799, 799, "Course one year", "c1", "course", null, null, null, null,
            productCategory = "selectCourse", costWithoutCoupon = 799)
        val sdk = UnpaidSdk()
        // The row waited for, "Pay with card", is not among the partners' titles, which name the
        // item only "Card".
        val screen = openCheckout(model, sdk, row = "Pay with card",
            extra = mapOf("/api/v2/payments/juspay/card" to """{"success":true,"curTime":"","message":"",
                "data":{"bank":"BANK1","brand":"VISA","country":"IN","id":"411111","type":"CREDIT","img":""}}"""),
            partners = """"sequence":["cards"],"cards":{"paymentUi":"cards","title":"Cards","uiLayout":"list",
            "items":[{"ppid":"card","img":"","title":"Card","shortTitle":"Card"}]}""")
        tap(row(screen, "Pay with card"))
        idleUntil { screen.supportFragmentManager.findFragmentByTag("NewCardFragment")?.view != null }
        val form = (screen.supportFragmentManager.findFragmentByTag("NewCardFragment") as NewCardFragment).binding.layoutCard
        form.etCardNumber.setText("4111 1111 1111 1111")
        form.etExpiryOn.setText("12/40")
        form.cvvInput.setText("123")
        form.nameInput.setText("Card Holder")
        // The lookup sends the number's first six digits, 411111, as cardToken, not the whole
        // number.
        val lookup = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/juspay/card") } }
        assertTrue(lookup.last().path, lookup.last().path!!.contains("cardToken=411111"))
        // Proceed is pressed only after the looked-up details reach the view model, so the order
        // can carry type, bank and brand.
        idleUntil { ViewModelProvider(screen).get(AllPaymentsViewModel::class.java).getCardMetaDetails() != null }
        form.btnProceed.performClick()

        val order = untilOrder().body("/api/v2/payments/product-order").split("&")
        // CREDIT, BANK1 and VISA are the type, bank and brand from the lookup answer.
        assertTrue(order.toString(), order.containsAll(listOf("productId=c1", "ppid=card", "cardType=CREDIT", "bank=BANK1", "brand=VISA")))
        idleUntil { sdk.processed.any { it.getJSONObject("payload").getString("action") == "cardTxn" } }
        idleUntil { screen.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet") != null }
        assertFalse(screen.isFinishing)
    }

    /** Tapping the applied coupon takes it off: the price without it shows and the payment choices are asked for again without it. */
    @Test
    fun removingTheCouponBringsBackThePriceWithoutIt() {
        val model = ToPurchaseModel(799, 999, "Course one year", "c1", "course", null, null, null, null, couponCode = "SAVE200",
            productCategory = "selectCourse", costWithoutCoupon = 999)
        val screen = openCheckout(model, UnpaidSdk())
        // The first partners request carries the coupon in its path, as partners/SAVE200.
        requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/partners/SAVE200") } }
        screen.findViewById<View>(R.id.couponCodeTv).performClick()

        // Without a coupon, the path is partners/ followed directly by the query.
        val again = requestsUntil(server) { taken -> taken.any { it.path!!.startsWith("/api/v2/payments/partners/?") } }
        assertTrue(again.toString(), again.none { it.path!!.contains("SAVE200") })
        // The price falls back to costWithoutCoupon, 999.
        assertEquals("₹ 999", screen.findViewById<TextView>(R.id.price).text.toString())
        // The applied-coupon group hides and the coupon entry group shows again.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.couponAppliedGroup, R.id.couponGroup).map { screen.findViewById<View>(it).visibility })
    }

    /** The screen rotated while the pay-in-parts sheet ("How it works") is still open: the checkout is rebuilt, not crashed. */
    @Test
    fun aRotationWithTheHowItWorksSheetOpenRebuildsTheCheckout() {
        val emi = Gson().fromJson("""{"emiId":"e3","emiPlanId":"p1","totalAmount":999,"raisePercentage":0,"frequency":30,
            "emiPaymentStructures":[{"installmentNo":1,"amount":500},{"installmentNo":2,"amount":499}]}""", Emi::class.java)
        val model = ToPurchaseModel(999, 999, "Course one year", "c1", "course", null, null, null, null,
            productCategory = "selectCourse", costWithoutCoupon = 999, emis = listOf(emi))
        val screen = openCheckout(model, UnpaidSdk())
        fun sheet() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PayInPartsBottomSheet>().firstOrNull()
        screen.findViewById<View>(R.id.tvHowIt).performClick()
        idleUntil { sheet()?.view != null }

        // recreate destroys this activity instance and builds a new one, with the open sheet kept
        // in the saved fragment state.
        screen.recreate()
        // Idling runs the rebuild and any posted work; a crash there fails the test.
        shadowOf(Looper.getMainLooper()).idle()
        // screen still refers to the old instance, which must now be destroyed.
        assertTrue(screen.isDestroyed)
    }
}
