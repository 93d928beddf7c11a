/*
 * Hosts one TestSeriesSectionsFragment for a single test series and handles the payment results
 * that BasePaymentActivity reports. The companion start functions build a TestSeriesSectionsBundle
 * and put it in the launch Intent under the fragment's bundle key. onCreate sends that intent
 * through onNewIntent, which for a logged-in user may first rewrite the extra from a browser link
 * and then creates the presenter, the shared view model and the fragment. Payment callbacks and
 * EventBus events then notify the fragment, set the shared view model's event to true and send
 * purchase analytics, which are deduplicated by transaction id. The fragment and view model fields
 * are lateinit, so every callback that touches them depends on init having run first.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import app.network.api.ApiMarker
import analytics.attributes.AttemptSummary
import analytics.attributes.ProductPurchaseData
import data.TestData as UnlockCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseSubscriptionEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.ProductBundle
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentKey
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.PaymentPlaceholder
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import core.ResultCallback
import de.greenrobot.event.EventBus
import app.goalstate.AppPreferences
import app.image.ShareHelper
import app.mytests.presenter.MyTestsAnalytics
import app.mytests.presenter.MyTestsPresenter
import app.mytests.presenter.MyTestsView
import app.mytests.presenter.MyTestsDataSource as ProductBundlesListener
import app.mytests.presenter.TestPresenter
import app.ui2.LoadingDialog
import app.testseries.viewmodel2.ResultViewModel as TestSeriesSectionsSharedViewModel
import java.util.Date

class TestSeriesSectionsActivity : BasePaymentActivity(), MyTestsView {

    /**
     * Built lazily on first access; init's initialize call, onResume and onStop all reach it, so
     * whichever runs first creates the presenter.
     */
    val presenter by lazy { TestPresenter(this,MyTestsPresenter(this,""),MyTestsAnalytics(this)) }
    private lateinit var testSeriesSectionsFragment: TestSeriesSectionsFragment
    private lateinit var testSeriesSectionsSharedViewModel: TestSeriesSectionsSharedViewModel
    /**
     * Set only by a RefreshFragment event for TEST_FRAGMENT, and read in onDestroy to post a
     * refresh for the test series list.
     */
    private var shouldRefresh: Boolean = false

    companion object {

        /**
         * start TestSeriesSectionsActivity
         */
        fun startFromSection(context: Context, testSeriesSectionTest: TestSeriesSectionTest) {
            // Starts nothing when the ids are null or empty; otherwise only the first id is used
            // and the rest are ignored.
            if (testSeriesSectionTest.testSeriesIds.isNullOrEmpty())
                return
            val bundle = testSeriesSectionTest.testSeriesIds?.get(0)?.let {
                createBundle(it, testSeriesSectionTest.goalId, testSeriesSectionTest.goalTitle, testSeriesSectionTest.isSuper)
            }
            // && binds tighter than ||, so the share button is hidden when the context is itself
            // an ApiMarker, or is a HomeScreenView whose current fragment is one.
            if (context is ApiMarker || context is HomeScreenView && context.getCurrentFragment() is ApiMarker) {
                bundle?.showShareBtn = false
            }
            // The bundle is null only when the first id was null, and in that case nothing is
            // launched.
            if (bundle != null) {
                launch(context, bundle)
            }
        }

        /**
         * start TestSeriesSectionsActivity
         */
        fun start(context: Context, testSeriesId: String) {
            // No goal data is available here, so the bundle gets a null goal id and title and
            // isSuper false.
            val bundle = createBundle(testSeriesId)
            if (context is ApiMarker || context is HomeScreenView && context.getCurrentFragment() is ApiMarker) {
                bundle.showShareBtn = false
            }
            launch(context, bundle)
        }

        fun startFromLivePanel(context: Context, testSeries: com.dornerio.tbapp.models.livePanel.model.TestSeries) {
            val bundle = createBundle(testSeries.id, testSeries.goalId, testSeries.goalTitle, testSeries.isSuper)
            if (context is ApiMarker || context is HomeScreenView && context.getCurrentFragment() is ApiMarker) {
                bundle.showShareBtn = false
            }
            launch(context, bundle)
        }

        /**
         * Every start path ends here, so the fragment always finds its bundle under
         * TestSeriesSectionsFragment.bundleKey().
         */
        private fun launch(context: Context, bundle: TestSeriesSectionsBundle) {
            val intent = Intent(context, TestSeriesSectionsActivity::class.java)
            intent.putExtra(TestSeriesSectionsFragment.bundleKey(), bundle)
            context.startActivity(intent)
        }

        private fun createBundle(
                testSeriesId: String,
                goalId: String? = null,
                goalTitle: String? = null,
                isSuper:Boolean = false
        ) =
                TestSeriesSectionsBundle(testSeriesId, isSuper = isSuper, goalId = goalId, goalTitle = goalTitle)

        /**
         * Only acts when the context is this activity; it finishes it and starts the given intent,
         * so a fresh instance is created with the same extras.
         */
        private fun finishAndStart(context: Context, intent: Intent) {
            if (context is TestSeriesSectionsActivity) {
                context.finish()
                context.startActivity(intent)
            }
        }
    }

    /**
     * Publishes a dismiss bundle carrying true on the payment channel, tells the fragment with
     * false and flags the shared view model. When the fragment holds a goal id it also opens the
     * enrollment screen with an empty string and false.
     */
    private fun afterCompletePayment() {
        val bundle = TBPassBottomSheetDismissBundle(true)
        PaymentModule.initPaymentChannel(
                Pair(this, bundle)
        )

        testSeriesSectionsFragment.onPaymentSuccess(false)
        testSeriesSectionsSharedViewModel.event.value = true

        testSeriesSectionsFragment.goalId?.let { goalId ->
            LanlaRixEnrollmentActivity.start(this, goalId, "", false)
        }
    }

    /**
     * Asks an existing fragment to reload the series whose id is in the intent's bundle, without
     * creating a new fragment.
     */
    private fun refreshFragmentFromIntent() {

        if (intent != null && intent.extras != null) {

            val extras = intent.extras
            if (extras!!.containsKey(TestSeriesSectionsFragment.bundleKey())) {

                // The cast is unchecked for null and type, so an extra of another type under this
                // key throws here.
                val tempBundle = intent.extras?.get(TestSeriesSectionsFragment.bundleKey()) as TestSeriesSectionsBundle
                val testSeriesId = tempBundle.testSeriesId

                // Finds only a fragment added under this literal tag; initFragment adds it under
                // TestSeriesSectionsFragment.logTag(), so a match depends on the two being the
                // same string.
                val fragment = supportFragmentManager
                        .findFragmentByTag("TestSeriesSectionsFragment")
                if (fragment != null && fragment is TestSeriesSectionsFragment) {
                    fragment.refreshTestSeries(testSeriesId)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_series_sections_activity)
        // The first launch intent goes through onNewIntent, so it follows the same login and
        // browser-link handling as any later intent.
        onNewIntent(intent)
    }

    /**
     * The view model and the fragment must both exist before any payment callback or EventBus
     * event tries to use them.
     */
    private fun init() {
        presenter.initialize()
        initViewModel()
        initFragment()
    }

    private fun initFragment() {

        val bundle:TestSeriesSectionsBundle? = intent.extras?.get(TestSeriesSectionsFragment.bundleKey()) as TestSeriesSectionsBundle?
        val testSeriesId = bundle?.testSeriesId
        // The fragment receives the whole extras, including any bundle that handleBrowserIntent
        // just put into the activity's intent.
        testSeriesSectionsFragment = TestSeriesSectionsFragment.newInstance(intent.extras)

        // replace swaps any earlier fragment out of the container, so calling init again leaves
        // the field pointing at the newest instance.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_fl, testSeriesSectionsFragment, TestSeriesSectionsFragment.logTag())
                .commit()
    }

    private fun initViewModel() {
        testSeriesSectionsSharedViewModel = ViewModelProvider(this).get(TestSeriesSectionsSharedViewModel::class.java)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The action and data are read from the intent passed in, while the browser handler and
     * initFragment read and write the activity's own intent.
     */
    private fun handleIntent(intent: Intent?) {
        // A logged-out user is sent to SelectLangActivity; this activity stays open and no
        // presenter, view model or fragment is created.
        if (AppPreferences.isLoggedIn()) {
            // Only a VIEW intent with a data string is treated as a link opened from a browser.
            if (intent != null && Intent.ACTION_VIEW == intent.action && intent.dataString != null) {
                handleBrowserIntent(intent.dataString)
            }
            init()
        } else {
            startActivity(Intent(this, SelectLangActivity::class.java))
        }
    }

    private fun handleBrowserIntent(data: String?) {
        // Sets the flag inherited from the base activity before the link is parsed.
        isFromBrowser = true
        data?.let {
            val uri = Uri.parse(data)
            val pathSegments = uri.pathSegments
            // the test series id is the second path segment
            if (pathSegments.size >= 2) {
                // For a link whose path is /series/abc, pathSegments is [series, abc], so the id
                // is abc.
                val testSeriesId = pathSegments[1]
                val bundle = createBundle(testSeriesId)
                // This overwrites any bundle already in the activity's intent, so the fragment
                // created next loads the id taken from the link.
                intent.putExtra(TestSeriesSectionsFragment.bundleKey(), bundle)
            } else {
                // A link with fewer than two path segments sends the user to the dashboard and
                // finishes this screen; handleIntent still calls init afterwards.
                LegacyModule.emitAction(Triple(this, "", LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY))
                finish()
            }
        }
    }

    private fun showPurchaseSuccess(razorpayObject: RazorpayObject, productName: String) {
        val tId = razorpayObject.transId
        val title = getString(com.dornerio.tbapp.resource_module.R.string.congrats_purchase_successfull_for_x).replace("{productName}", productName)
        val bText = getString(com.dornerio.tbapp.resource_module.R.string.go_to_tests)
        // Starts the post-enrollment screen from the base context, passing empty strings, zero and
        // false.
        PostEnrollmentInfoActivity.start(this.baseContext,"","","",0,"",false)
    }

    /**
     * Maps the pass into ProductPurchaseData with the category and subcategory fixed to
     * "GlobalPass" and the source set to "product". The products list holds the pass object
     * itself.
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {

        val tbPass = razorpayObject.tbPass
        val data = ProductPurchaseData()
        val products: MutableList<Any> = ArrayList<Any>()
        products.add(tbPass)

        data.productId = tbPass._id
        data.productCategory = "GlobalPass"
        data.oldPrice = tbPass.oldCost
        data.coupon = tbPass.couponCode
        data.productType = tbPass.type
        // The day count is sent as text; for example, 365 becomes "365".
        data.duration = tbPass.durationInDays.toString()
        data.products = products
        data.productName = tbPass.title
        data.currency = razorpayObject.currency
        data.price = tbPass.cost
        data.source = "product"
        data.subCategory = "GlobalPass"

        Analytics.trackEvent(GlobalPassPurchasedEvent(data), this)

    }

    /**
     * Reuses AttemptSummary fields to carry purchase data: title holds the transaction id,
     * subtitle the coupon, status the currency, date the pass id, timeLimit the day count and
     * percent the old cost.
     */
    private fun triggerPurchaseSubscriptionEvent(razorpayObject: RazorpayObject) {
        var tBPass = razorpayObject.tbPass
        val data = AttemptSummary()

        data.title = razorpayObject.transId
        data.subtitle = tBPass.couponCode
        data.status = razorpayObject.currency
        // The amount is divided by 100 before conversion; for example, 50000 gives 500.0.
        data.score = (razorpayObject.amount / 100).toDouble()
        data.date = tBPass._id
        data.duration = tBPass.titles
        // The current screen name may contain a {courseName} placeholder, which is filled with the
        // pass title.
        data.url = Analytics.getCurrentScreenName().replace("{courseName}", tBPass.title)
        data.count = 1
        data.timeLimit = tBPass.durationInDays
        data.percent = tBPass.oldCost.toDouble()

        Analytics.trackEvent(PurchaseSubscriptionEvent(data), this)
    }

    /**
     * Calls on this activity run one at a time, so two callers here cannot both pass the
     * transaction-id check below before either stores the id.
     */
    @Synchronized
    fun triggerPurchaseEvents(razorpayObject: RazorpayObject, any: Any) {
        var id: String? = ""
        var expiry: Date? = null
        var validity: Long = 0
        var stopEvents: Boolean = false
        var packValidityType: String = ""
        var packType: String = ""

        // A TBPass fills the expiry, validity and stop flag and sets both pack types to
        // "GlobalPass". A TestSeries supplies only its id, and any other type keeps the empty
        // defaults.
        when (any) {
            is TBPass -> {
                id = any._id
                expiry = any.expiryDate
                validity = any.validity
                stopEvents = any.stopEvents
                packValidityType = "GlobalPass"
                packType = "GlobalPass"
            }
            is TestSeries -> {
                id = any.details.id
            }
        }

        // The comparison ignores case, so a stored "TXN1" and an incoming "txn1" count as the same
        // purchase. The new id is saved before any event is sent.
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            Analytics.trackEvent(PurchaseEvent(Analytics.EventName.EVENT_PURCHASED, razorpayObject.transId,
                    razorpayObject.description, id, null, null,
                    razorpayObject.amount / 100, 1, false,
                    expiry, validity, stopEvents, packValidityType, packType, "", "", razorpayObject.isOnOffer), this)

            // This event and the two that follow take their product fields from
            // razorpayObject.tbPass, whatever type was passed as any.
            val data = PurchasedEventAttributes()
            data.transID = razorpayObject.transId
            data.productName = razorpayObject.tbPass.title
            data.productID = razorpayObject.tbPass._id
            data.finalAmount = (razorpayObject.amount / 100).toDouble()
            data.isEcard = "false"
            data.coupon = razorpayObject.tbPass.couponCode
            data.currency = razorpayObject.currency
            data.screen = Analytics.getCurrentScreenName().replace("{courseName}", razorpayObject.tbPass.title)
            data.productCategory = razorpayObject.tbPass.type
            data.productType = razorpayObject.tbPass.type

            Analytics.trackEvent(PurchasedEvent(data), this)

            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)

        } else {
            // For a repeated transaction id, no analytics are sent; only a non-fatal exception
            // with the transaction id and user id is recorded to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(Exception("PurchaseEvent fired multiple times : tid = ${razorpayObject.transId}, userId = ${AppPreferences.getUserId()}"))
        }
    }

    /**
     * Reads the purchase from the inherited razorpayObject after the base class has handled the
     * response.
     */
    override fun onCompletePaymentResponse(tBPass: Any?) {
        super.onCompletePaymentResponse(tBPass)
        try {
            razorpayObject = razorpayObject
            val coursePaymentResponse = razorpayObject.courseResponse
            val razorPayTbPass = razorpayObject.tbPass
            val valneTro = razorpayObject.valneTro
            val razorPayTestSeries = razorpayObject.testSeries

            // When both a series and a pass are present, the when picks the series name, while the
            // events below still receive the pass.
            if (razorPayTestSeries != null || razorPayTbPass != null) {
                var productName = ""
                when {
                    razorPayTestSeries != null -> productName = razorPayTestSeries.details.name
                    razorPayTbPass != null -> {
                        // Stays false when the pass has no offer metadata.
                        razorpayObject.isOnOffer = razorPayTbPass.testPassOffersMetadata?.isOfferAvailable()
                                ?: false

                        productName = razorPayTbPass.title
                    }
                }
                showPurchaseSuccess(razorpayObject, productName)

                if (razorPayTbPass != null) {
                    triggerPurchaseEvents(razorpayObject, razorPayTbPass)
                } else {
                    triggerPurchaseEvents(razorpayObject, razorPayTestSeries)
                }
            }

            // Only a pass purchase reloads the fragment from the intent's series id.
            if (razorPayTbPass != null){
                refreshFragmentFromIntent()
            }

        } catch (e: Exception) {
            Log.e("TestSeriesSections", "onPaymentSuccessError")
        }
    }

    /**
     * Uses the fragment's default argument, unlike the false passed from afterCompletePayment.
     * Purchase events are sent only when the base class holds a payment response.
     */
    override fun onPaymentSuccess(s: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(s, paymentData)
        testSeriesSectionsFragment.onPaymentSuccess()
        testSeriesSectionsSharedViewModel.event.value = true

        paymentResponse?.let {
            triggerPurchaseEvents(razorpayObject, it)
        }
    }

    override fun onPaymentError(i: Int, s: String?, paymentData: PaymentData?) {
        super.onPaymentError(i, s, paymentData)
    }

    override fun onResume() {
        super.onResume()
        // The presenter registers when the activity resumes and is stopped in onStop.
        presenter.registerEventBus()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so this check keeps the activity from
        // registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        // While the activity is stopped, none of the onEvent handlers below receive events.
        EventBus.getDefault().unregister(this)
    }

    override fun onUiChangeShowGoalTransactionSuccess(tbPass: Any?) {
        super.onUiChangeShowTransactionSuccess(tbPass)
        // Only a Boolean true runs the post-payment steps; any other value does nothing beyond the
        // base call.
        if (tbPass is Boolean && tbPass) {
            afterCompletePayment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (shouldRefresh) {
            // Posted as the activity is destroyed, so the test series list reloads only if a
            // test-level refresh arrived while this screen was open.
            EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_SERIES_FRAGMENT))
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Fills the {courseName} placeholder with the purchase title before launching the payment
        // screen.
        purchaseModel.screen = Analytics.getCurrentScreenName().replace("{courseName}", purchaseModel.title)
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
    }

    /**
     * EventBus delivers to onEvent on the posting thread. After a completed payment, the screen is
     * refreshed and notified, then finished and restarted with the same intent.
     */
    fun onEvent(basePaymentEvent: PaymentKey) {
        if (basePaymentEvent.key == PaymentKey.paymentCompleteKey) {
            refreshFragmentFromIntent()
            testSeriesSectionsFragment.onPaymentSuccess()
            testSeriesSectionsSharedViewModel.event.value = true
            val newIntent = intent
            finishAndStart(this, newIntent)
        }
    }

    /**
     * Delivered on the main thread; it only records that a refresh is needed, and the refresh
     * itself happens in onDestroy.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.TEST_FRAGMENT) {
            shouldRefresh = true
        }
    }

    fun onEvent(baseSuperPaymentEvent: PaymentPlaceholder) {
        testSeriesSectionsFragment.onPaymentSuccess(false)
        testSeriesSectionsSharedViewModel.event.value = true
        // Removing the sticky event stops it from being delivered again when the activity
        // registers on its next onStart.
        EventBus.getDefault().removeStickyEvent(baseSuperPaymentEvent)
    }

    /**
     * Returns a new LoadingDialog on every call; nothing here keeps a reference to it.
     */
    override fun getTestSeriesData(): LoadingDialog {
        var dialog =  LoadingDialog(this)
        return dialog

    }

    override fun handleResult(resultCallback:ResultCallback<Boolean,Any>?){
        // The confirmation dialog receives the callback as given, including null.
        ShareHelper.showConfirmDialog(this,resultCallback)
    }

    /**
     * The remaining MyTestsView callbacks are empty, so whatever the presenter sends through them
     * has no effect on this screen.
     */
    override fun showLoader() {}

    override fun showProductBundle(bundle: ProductBundle?, callback: UnlockCallback?) {}

    override fun showTestDetails(test: Test?) {}

    override fun showTestsData(
            bundles: LinkedHashMap<String, ArrayList<ProductBundle>>?,
            exams: HashMap<String, TestSpecificExam>?,
            listener: ProductBundlesListener?
    ) {}

    override fun showError(message: String?) {}

    override fun showMessage(message: String?) {}

    override fun hideLoader() {}

    override fun showTestId(testId: String?) {}

    override fun showError2(testId: String?) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showToast(state: String?) {}

    override fun setLoading(refreshing: Boolean) {}

    override fun startTest(testId: String?, isResume: Boolean, langCode: String?, source: String?, test: Test?) {}

    override fun showApplicationInfo(
            info: MyTests.ApplicationNumberInfo?,
            testId: String?,
            isResume: Boolean,
            myTests: MyTests?,
            callback: UnlockCallback?,
            test: Test?
    ) {}

}
