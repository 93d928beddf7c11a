/*
 * Shows the selling screen for one course. Launch values come from a "startBundle" extra or a
 * browser deep link and are kept in companion fields. They may start curriculum, live class or
 * lesson redirects, and then feed a VelviRaFragment through a Bundle. Payment results arrive
 * through onActivityResult, onCompletePaymentResponse or EventBus events and go either to the
 * fragment or to sendPurchasedEvents, which sends three analytics events once per transaction id.
 * Back handling, these callbacks and analytics all read the fragment that initFragment sets.
 */
package com.dornerio.tbapp.select.velviRa

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.ProductPurchaseData
import analytics.attributes.TradeSummary
import app.aldero.VelviRaFragment
import app.goalstate.AppPreferences
import app.image.UiUtils
import app.selectmodule.SelectModule
import app.toast.FragmentUtils
import app.viewmodel2.SimpleViewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.PurchasedSelectCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import io.intercom.android.sdk.Intercom
import kotlin.Pair as NavigationRequest
import messages.MessageHelper
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel

class VelviRaActivity : BasePaymentActivity() {
    /**
     * Set only by initFragment; back handling, payment callbacks and analytics read it, so they
     * rely on onCreate having run with a non-empty courseId.
     */
    lateinit var fragment: VelviRaFragment

    /**
     * Read once when the activity is constructed; when false, the Intercom launcher is never
     * touched.
     */
    private val isAnalyticsEnabled = AnalyticsSetup.intercomEnabled

    /**
     * Besides hiding the launcher, records in AppPreferences that the chat is no longer open.
     */
    private fun hideIntercomLauncher() {
        if (isAnalyticsEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPreferences.setIntercomChatOpened(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_selling_activity)
        // Order matters: launch values are read first, onNewIntent may then replace courseId from
        // a deep link and start redirects, and only after that is the fragment built from the
        // resulting values.
        readStartParams()
        onNewIntent(intent)
        initViewModel()
        initFragment()
    }

    private fun initFragment() {
        // An empty courseId, coming from neither the start params nor a deep link, closes the
        // screen before any fragment is created.
        if (TextUtils.isEmpty(courseId)) {
            finish()
            return
        }

        val bundle = Bundle().apply {
            putString("courseId", courseId)
            putBoolean("isDeepLink", isDeepLink)
            putString("couponCode", couponCode)
            putBoolean("isSkilledCourse", isSkilledCourse)
            putString("fromScreen", fromScreen)
            putString("moduleId", moduleId)
            putString("moduleType", moduleType)
            putBoolean("isDemoDeepLink", isDemoDeepLink)
        }

        // Looks up R.id.course_selling_fl, the container it adds to; a new fragment is created
        // only when nothing is found there.
        var fg = supportFragmentManager.findFragmentById(R.id.course_selling_fl) as VelviRaFragment?
        if (fg == null) {
             fg = VelviRaFragment.newInstance(bundle)

            FragmentUtils.addFragment(this, R.id.course_selling_fl, fg)
        }

        this.fragment = fg
    }

    /**
     * Prefers the stored course duration and falls back to DateFormatting.getDaysDiffCeil on
     * classTill and classFrom when that duration gives zero or less.
     */
    private fun getCourseDurationDays(product: Product): Int {
        val classFrom = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        val classTill = AppUtils.parseServerTime(product.classProperties.classType.classTill)

        var durationDays = 0
        if (product.classProperties.classType.courseDuration != null) {
            // Whole-number division by 10^9 and then by 86400: 864_000_000_000_000 gives 864_000
            // and then 10 days. Any value under 86_400_000_000_000 yields 0 and takes the
            // fallback.
            durationDays =
                (product.classProperties.classType.courseDuration!! / 1_000_000_000 / 86400).toInt()
        }

        if (durationDays <= 0) {
            durationDays = DateFormatting.getDaysDiffCeil(classTill, classFrom)
        }

        return durationDays
    }

    private fun readStartParams() {
        if (intent != null) {
            // Reads the parcelable that start stores under "startBundle" and writes its values
            // into the shared companion fields.
            val params = intent.getParcelableExtra<VelviRaStartParams>("startBundle")
            if (params != null) {
                courseId = params.courseId
                isDeepLink = params.isDeeplink
                couponCode = params.couponCode
                fromScreen = params.fromScreen
                isDemoDeepLink = params.isDemoDeepLink
                isLiveClassDeeplink = params.isLiveClassDeeplink
                isLessonDeeplink = params.isLessonDeeplink
                moduleId = params.moduleId
                moduleType = params.moduleType
                isSkilledCourse = params.isSkilledCourse
            } else {
                // Without start params only the three redirect flags are cleared; courseId and the
                // other values keep what an earlier launch stored.
                isDemoDeepLink = false
                isLiveClassDeeplink = false
                isLessonDeeplink = false
            }
        }
    }

    private fun parseDeepLink(deepLink: String?) {
        // isFromBrowser is set true on every call, even when the intent carries no data string.
        isFromBrowser = true
        deepLink?.let {
            val uri: Uri = Uri.parse(it)
            val pathSegments: List<String> = uri.pathSegments
            // Needs at least three path segments and takes the second as the course id:
            // "/course/abc123/details" splits into course, abc123 and details, so courseId becomes
            // "abc123".
            if (pathSegments.size >= 3) {
                courseId = pathSegments[1]
                isDeepLink = false
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs from onCreate with the launch intent and again whenever a new intent reaches an
        // existing instance; the three flag checks are independent, so more than one redirect can
        // start.
        parseDeepLink(intent?.dataString)

        if (isDemoDeepLink) {
            SelectCourseCurriculumActivity.launchModule(this, courseId, 0, "", moduleId, moduleType, isDemoDeepLink, isSkilledCourse)
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }

        if (isLiveClassDeeplink) {
            val params = CourseVideoActivityParams()
            params.setCourseId(courseId)
            params.setModuleId(moduleId)
            params.setDeeplink(true)

            // NavigationRequest is kotlin.Pair under another name, so this pairs the base context
            // with the params for SelectModule to route.
            val req = NavigationRequest(baseContext, params)
            SelectModule.sendSelectChannelData(req)
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }

        if (isLessonDeeplink) {
            val params = LessonExploreActivityParams()
            params.setCourseId(courseId)
            params.setModuleId(moduleId)
            params.setDeeplink(true)

            val req = NavigationRequest(baseContext, params)
            SelectModule.sendSelectChannelData(req)
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }
    }

    override fun onBackPressed() {
        // In landscape the first back press only switches the screen to portrait and consumes the
        // event.
        if (isLandScape) {
            FragmentUtils.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return
        }

        // Asked before the back-stack check, so isCoursePurchased2 runs on every back press that
        // gets this far.
        var isCourseEnrolled = fragment.isCoursePurchased2()
        // A fragment back stack is popped first; otherwise a user who is not enrolled sees the
        // callback dialog instead of leaving.
        if(supportFragmentManager.backStackEntryCount >0) {
            supportFragmentManager.popBackStack()
        }
        else if(!isCourseEnrolled) {
            fragment.showCallBackDialog()
        } else {
            finish()
        }

    }

    lateinit var viewModel2: CouponCodeApplyViewModel

    fun initViewModel() {
        // Getting CouponSharedViewModel here creates its activity-scoped instance if there is none
        // yet. The coupon view model is built by SimpleViewModelFactory, with
        // VelviRaViewModelProvider supplying the instance.
        val couponSharedViewModel =
            ViewModelProvider(this).get(CouponSharedViewModel::class.java)

        var viewModelFactory = SimpleViewModelFactory(CouponCodeApplyViewModel::class, VelviRaViewModelProvider);
        viewModel2 = ViewModelProvider(this, viewModelFactory).get(
            CouponCodeApplyViewModel::class.java
        )
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check; unregistering happens only in
        // onDestroy.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            de.greenrobot.event.EventBus.getDefault().register(this)
    }

    /**
     * The launcher is hidden on pause and shown again on resume, so it is visible only while this
     * screen is in front.
     */
    override fun onPause() {
        super.onPause()
        hideIntercomLauncher()
    }

    override fun onResume() {
        super.onResume()
        showIntercomLauncher()
    }

    private fun showIntercomLauncher() {
        if (isAnalyticsEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            // Pads the launcher 130 dp from the bottom, converted to pixels for the client.
            val pixels = UiUtils.dpToPx(130)
            Intercom.client().setBottomPadding(pixels)
            AppPreferences.setIntercomChatOpened(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers any posted String here on the main thread whatever its value, and each one
     * acts as a back press.
     */
    fun onEventMainThread(screen: String) {
        onBackPressed()
    }

    fun onEventMainThread(eventSuccess: EventSuccess) {
        // Only free-payment completion is handled; other EventSuccess types are ignored.
        if (eventSuccess.type.equals(EventSuccess.TYPE.PAYMENT_COMPLETED_FREE)) {
            fragment.openPostEnrollment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val contract  = openAllPaymentIntentContract
        // Replaces the "{courseName}" placeholder with the title before the contract launches
        // payments, so a title "Physics" gives "Specific Select Course - Physics".
        purchaseModel.screen = "Specific Select Course - {courseName}".replace("{courseName}", purchaseModel.title)
        contract.launchAllPayments(purchaseModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request 600, result 602 sends the purchase events and 603 restarts checkout with the
        // stored paymentResponse if there is one. Any other code shows the transaction error.
        if ((requestCode == 600)) {
            when (resultCode) {
                602 -> {
                    try {
                        razorpayObject = razorpayObject
                        sendPurchasedEvents(razorpayObject)
                    } catch (e: Exception) {
                        // Failures while sending the events are only logged, so the activity
                        // result still completes.
                        Log.e("VelviRaActivity", "onPaymentSuccessError")
                    }
                }
                603 -> {
                    if (paymentResponse != null)
                        setupRazorpayCheckout(paymentResponse!!)
                }
                else -> {
                    MessageHelper.showError(this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed))
                }
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Request 1000 shows a toast only when the result is RESULT_OK; other results are
            // ignored.
            Toast.makeText(this, "Course Enrolled Successfully", Toast.LENGTH_SHORT).show()

        }
    }

    override fun onCompletePaymentResponse(rzp: Any?) {
        super.onCompletePaymentResponse(rzp)
        try {
            razorpayObject = razorpayObject
            val tbPass = razorpayObject.tbPass
            // isOnOffer is set only when tbPass exists, and it is true only if the offer metadata
            // is present and reports an offer available.
            if (tbPass != null) razorpayObject.isOnOffer =
                tbPass.testPassOffersMetadata != null && tbPass.testPassOffersMetadata.isOfferAvailable
            // Both this path and the 602 result call sendPurchasedEvents, and its transaction-id
            // check keeps the events from going out twice.
            sendPurchasedEvents(razorpayObject)
        } catch (e: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowTransactionSuccess(razorPayRsp: Any?) {
        super.onUiChangeShowTransactionSuccess(razorPayRsp)
        fragment.showHideEnrollViews()
        fragment.openPostEnrollment()
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        // After the base class drops the coupon, the fragment clears its own coupon state so the
        // screen matches.
        fragment.clearCouponState()
    }

    /**
     * Builds the course-specific purchase event from the payment and from the product in the
     * fragment's loaded response.
     */
    private fun trackPurchaseAnalytics(razorpayObject: RazorpayObject) {
        val product = fragment.velviRaResponse.courseResponse.data.product
        val tradeSummary = TradeSummary()
        tradeSummary.setSymbol(razorpayObject.transId)
        tradeSummary.setLabel(razorpayObject.courseResponse.couponCode)
        tradeSummary.setCategory(razorpayObject.currency)
        // The amount is divided by 100 for the total, so 49900 is sent as 499.
        tradeSummary.setTotalValue(razorpayObject.amount / 100)
        tradeSummary.setRegion(product.id)
        tradeSummary.setCode(product.titles)
        tradeSummary.setTag("Specific Select Course - {courseName}".replace("{courseName}", product.titles))
        tradeSummary.setRank(1)
        tradeSummary.setCount(getCourseDurationDays(product))
        tradeSummary.setScore(product.oldCost)
        Analytics.trackEvent(PurchasedSelectCourseEvent(tradeSummary), this)
    }

    /**
     * Sends the global pass event with the product's fields and a one-item list that holds the
     * product itself.
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val product = fragment.velviRaResponse.courseResponse.data.product

        val productPurchaseData = ProductPurchaseData()
        val products: MutableList<Any> = ArrayList()
        products.add(product)

        productPurchaseData.setId(product.id)
        productPurchaseData.setSuperGroupIdString(product.superGroupIDString)
        productPurchaseData.setOldCost(product.oldCost)
        productPurchaseData.setCouponCode(razorpayObject.courseResponse.couponCode)
        productPurchaseData.setType(product.type)
        productPurchaseData.setCourseDurationDays(getCourseDurationDays(product))
        productPurchaseData.setProducts(products)
        productPurchaseData.setTitle(product.titles)
        productPurchaseData.setCurrency(razorpayObject.currency)
        productPurchaseData.setCost(product.cost)
        productPurchaseData.setEntityType("product")
        productPurchaseData.setSuperGroupTitle(product.superGroupTitleString)

    Analytics.trackEvent(GlobalPassPurchasedEvent(productPurchaseData), this)

    }

    /**
     * Sends the three purchase events at most once per transaction id in a row. The id is
     * compared, ignoring case, with the last stored id and is saved before any event goes out.
     */
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), ignoreCase = true)) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)

            val product = fragment.velviRaResponse.courseResponse.data.product
            // The screen change is tracked before getFirebaseCurrentScreen is read for the
            // attributes below, and any "{courseName}" in that screen is replaced by the title.
            Analytics.trackScreenChange(
                EventParam("Specific Select Course - {courseName}".replace("{courseName}", product.titles)),
                this
            )
            val eventAttrs = PurchasedEventAttributes()
            eventAttrs.setTransID(razorpayObject.transId)
            eventAttrs.setProductName(product.titles)
            eventAttrs.setProductID(product.id)
            eventAttrs.setFinalAmount(razorpayObject.amount / 100)
            eventAttrs.setEcard("false")
            eventAttrs.setCoupon(razorpayObject.courseResponse.couponCode)
            eventAttrs.setCurrency(razorpayObject.currency)
            eventAttrs.setScreen(
                Analytics.getFirebaseCurrentScreen()
                    .replace("{courseName}", product.titles)
            )
            eventAttrs.setProductCategory("selectCourse")
            eventAttrs.setProductType("selectCourse")

            Analytics.trackEvent(PurchaseEvent2(eventAttrs), this)

            triggerPurchaseEvent(razorpayObject)
            trackPurchaseAnalytics(razorpayObject)

        } else {
            // A repeat of the last transaction id sends nothing and is recorded as a non-fatal
            // Crashlytics exception with the id and user id.
            FirebaseCrashlytics.getInstance().recordException(
                java.lang.Exception("PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " + AppPreferences.getUserId())
            )
        }
    }

    /**
     * These launch values live in the companion, so they are shared by every instance and outlive
     * the activity; a later launch without "startBundle" clears the deep-link screen flags, and
     * without it or a deep link the other previous values are kept.
     */
    companion object {
        private var couponCode = ""
        private var isLessonDeeplink = false
        private var isDeepLink = false
        private var isSkilledCourse = false
        private var isDemoDeepLink = false
        private var isLiveClassDeeplink = false
        private var courseId = ""
        private var fromScreen = ""
        private var moduleId = ""
        private var moduleType = ""

        /**
         * Stores the params under "startBundle" for readStartParams. A passed intent is reused
         * with these extras added; otherwise a new one targeting this activity is built.
         */
        fun start(context: Context, startParams: VelviRaStartParams, intent: Intent?=null) {
            val bundle = Bundle()
            bundle.putParcelable("startBundle", startParams)
            val startIntent = intent ?: Intent(context, VelviRaActivity::class.java)
            startIntent.putExtras(bundle)
            context.startActivity(startIntent)
        }

        /**
         * Passes isDeepLink in the second position of VelviRaStartParams and leaves the module and
         * redirect values to its defaults.
         */
        fun startCourse(
            context: Context,
            _courseId: String,
            isDeepLink: Boolean = false,
            isSkilledCourse: Boolean = false,
            fromScreen: String = ""
        ) = start(
            context,
            VelviRaStartParams(_courseId, isDeepLink, fromScreen = fromScreen, isSkilledCourse = isSkilledCourse)
        )

        /**
         * Always passes true in the second position, unlike startCourse, and adds the module id,
         * the module type and the demo flag.
         */
        fun startCourseFromModule(
            context: Context,
            _courseId: String,
            isDemoDeepLink: Boolean,
            isSkilledCourse: Boolean,
            moduleId: String,
            moduleType: String,
            fromScreen: String
        ) = start(
            context,
            VelviRaStartParams(
                _courseId,
                true,
                fromScreen = fromScreen,
                isSkilledCourse = isSkilledCourse,
                moduleId = moduleId,
                moduleType = moduleType,
                isDemoDeepLink = isDemoDeepLink
            )
        )

        /**
         * Same as startCourseFromModule, plus the live class and lesson flags that make
         * onNewIntent route to those screens.
         */
        fun startCourseFromModuleExtended(
            context: Context,
            _courseId: String,
            isDemoDeepLink: Boolean,
            isLiveClassDeeplink: Boolean,
            isLessonDeeplink: Boolean,
            isSkilledCourse: Boolean,
            moduleId: String,
            moduleType: String,
            fromScreen: String
        ) = start(
            context,
            VelviRaStartParams(
                _courseId,
                true,
                fromScreen = fromScreen,
                isSkilledCourse = isSkilledCourse,
                moduleId = moduleId,
                moduleType = moduleType,
                isDemoDeepLink = isDemoDeepLink,
                isLiveClassDeeplink = isLiveClassDeeplink,
                isLessonDeeplink = isLessonDeeplink
            )
        )
    }
}
