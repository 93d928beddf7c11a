/*
 * Hosts a course's module list and drives its enrollment and payment flows. The launch intent
 * decides whether the purchased or the unpurchased list fragment is added. ViewModel triggers each
 * record a string `state` and then fetch the course again. onGetCourseResponse branches on that
 * state to show a popup, start payment, open the enroll dialog or enroll directly. Completion
 * comes back through BasePaymentActivity overrides, onActivityResult and EventBus events (received
 * only between onStart and onStop). These enroll the user, swap in the purchased fragment, send
 * purchase analytics once per transaction id, and let finish() return RESULT_OK.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.AttemptSummary
import analytics.attributes.InterestedEvent
import analytics.attributes.ProductPurchaseData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedAnalyticsEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInLearnCourseEvent2
import com.dornerio.tbapp.analytics.analytics_events.InterestedInSkillCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.ProductAnalyticsInfo
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.PurchaseSubscriptionEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.InterestedInSelectCourseAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentKey
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import app.goalstate.AppPreferences
import app.aldero.VelviRaEnrollDialog
import app.download4.CourseItemFormatter
import app.modulelist.UnpurchasedModuleListFragment
import app.pass.notice.PassNoticeHelper
import app.toast.FragmentUtils
import de.greenrobot.event.EventBus

/**
 * Extends BasePaymentActivity, which supplies paymentResponse, razorpayObject,
 * setupRazorpayCheckout, startPayment, postCourseEnrollment(courseId) and
 * openAllPaymentIntentContract used below.
 */
class ModuleListActivity : BasePaymentActivity() {

    /**
     * Set true after a successful enrollment or payment; finish() reads it to decide whether the
     * caller gets RESULT_OK, so it must be set before finish() runs.
     */
    private var enrolledInCourse = false
    private lateinit var moduleListViewModel: ModuleListViewModel
    /**
     * This field and the three below, like target and targetID, are only assigned inside
     * sendEventLCInterestedInLearnCourseEvent; reading any of them before that method runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var superGroupID: String
    lateinit var superGroup: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String

    var sectionName = ""
    lateinit var targetID: String
    lateinit var target: String
    /**
     * Set true only when the enroll dialog is shown in the "showPayment" state;
     * onUiChangeShowTransactionSuccess uses it to pick the post-payment screen.
     */
    var isPremiumCourse = false
    /**
     * Created lazily on the first "showPayment" response and reused after that, so
     * removeAppliedCoupon and onUiChangeShowTransactionSuccess act on the same dialog instance.
     */
    var velviRaEnrollDialogFragment: VelviRaEnrollDialog? = null
    /**
     * Names the trigger that asked for the latest course fetch. onGetCourseResponse compares it
     * with four literal strings, and any other value, including the initial empty string, leads to
     * no action outside the DalteVia path.
     */
    private var state = ""
    /**
     * Filled from the course response's curTime each time getProduct runs.
     */
    var currTime = ""

    /**
     * Assigned, together with goalTitle, every time getIsDalteVia runs. Any code reading these two
     * fields depends on getIsDalteVia having been called first.
     */
    lateinit var goalId: String

    lateinit var goalTitle: String

    /**
     * The layout must be set before init(), because the fragment is placed into a container view
     * from this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.module_list_activity)
        init()
    }

    /**
     * The fragment is added first; the ViewModel must exist before initViewModelObservers
     * dereferences the lateinit moduleListViewModel.
     */
    private fun init() {
        initFragment()
        initViewModel()
        initViewModelObservers()
    }

    /**
     * The bundle's isPurchased flag picks the fragment; only the purchased path also calls
     * PassNoticeHelper.onSelvoLiaShown.
     */
    private fun initFragment() {
        val bundle = getModuleListBundle()
        if (bundle.isPurchased) {
            initPurchasedModuleListFragment(bundle)
            PassNoticeHelper.onSelvoLiaShown()
        } else {
            initUnPurchasedModuleListFragment(bundle)
        }
    }

    /**
     * Adds the fragment only when findFragmentById returns null. Because the cast is to a nullable
     * type, a fragment of another type at that id throws ClassCastException. Named arguments are
     * evaluated in the order written, so isDalteVia = getIsDalteVia() runs before goalTitle and
     * goalId are read and initializes them. This method is also called again after enrollment and
     * payment succeed.
     */
    private fun initPurchasedModuleListFragment(bundle: ModuleListBundle) {
        if (supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as PurchasedModuleListFragment? == null) {
            FragmentUtils.showFragment(
                this,
                com.dornerio.tbapp.R.id.fragment_container_fl,
                PurchasedModuleListFragment.newInstance(
                    moduleListBundle = bundle,
                    sectionBundle = getSectionBundle(),
                    isPremiumCourse = getCoursePremiumInfo(),
                    isDalteVia = getIsDalteVia(),
                    goalTitle = goalTitle,
                    goalId = goalId
                )
            )
        }
    }

    /**
     * Same presence check as the purchased variant, but the fragment only receives the module list
     * bundle.
     */
    private fun initUnPurchasedModuleListFragment(bundle: ModuleListBundle) {
        if (supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as UnpurchasedModuleListFragment? == null) {
            FragmentUtils.showFragment(
                this,
                com.dornerio.tbapp.R.id.fragment_container_fl,
                UnpurchasedModuleListFragment.newInstance(bundle)
            )
        }
    }

    /**
     * ViewModelProvider(this) scopes the ViewModel to this activity, so fragments asking for the
     * activity-scoped ModuleListViewModel share this instance.
     */
    private fun initViewModel() {
        moduleListViewModel =
            ViewModelProvider(this).get(ModuleListViewModel::class.java)
    }

    /**
     * Four triggers share one pattern: record which flow was requested in `state`, then re-fetch
     * the course. The result comes back through the getCourse LiveData observed at the end.
     * startPayment only reacts to a true value.
     */
    private fun initViewModelObservers() {
        moduleListViewModel.showValneTroDialog.observe(this) {
            state = "showValneTroDialog"
            getCourse()
        }
        moduleListViewModel.startPayment.observe(this) {
            if (it) {
                state = "showPayment"
                getCourse()
            }
        }

        moduleListViewModel.enrollCourse.observe(this) {
            state = "enrollCourse"
            getCourse()
        }
        moduleListViewModel.startFreeCourseEnrollment.observe(this) {
            state = "startFreeCourseEnrollment"
            getCourse()
        }
        moduleListViewModel.postEnrollCourse.observe(this) {
            onPostEnrollCourseResponse(it)
        }
        // Null values from the course LiveData are skipped; anything else, including a Throwable,
        // goes to onGetCourseResponse.
        moduleListViewModel.getCourse.observe(this) {
            it?.let {
                onGetCourseResponse(it)
            }
        }
    }

    /**
     * A Throwable shows a generic error. For DalteVia courses `state` is ignored and the goal
     * fields are handed to the ViewModel before the super payment bottom sheet opens. Otherwise
     * the branch is chosen by `state`.
     */
    private fun onGetCourseResponse(it: Any) {
        if (it is Throwable) {
            Common.showError(this, "Something went wrong")
        } else {
            // getIsDalteVia also refreshes goalId and goalTitle from the intent, which the next
            // two lines copy into the ViewModel.
            val isDalteVia = getIsDalteVia()
            if (isDalteVia) {
                moduleListViewModel.goalId = goalId
                moduleListViewModel.goalTitle = goalTitle
                moduleListViewModel.showSuperPaymentBottomSheet()
            } else {
                if (state == "showValneTroDialog") {
                    if (it is CourseResponse) {
                        val sectionName: String = this.sectionName
                        // Both flags are false when valneTroMetadata is null. When metadata is
                        // present, a null passCount or a null offer result throws here.
                        val showAvailableButton: Boolean =
                            it.valneTroMetadata != null && it.valneTroMetadata?.valneTroOffersMetadata != null && it.valneTroMetadata?.valneTroOffersMetadata?.isOfferAvailable()!!
                        val shouldShowUnlockPopup: Boolean =
                            it.valneTroMetadata != null && it.valneTroMetadata?.passCount!! > 0
                        // Example: passCount 2 shows the passes popup for this product id;
                        // passCount 0, or no valneTroMetadata at all, falls through to
                        // startPayment with the same response.
                        if (shouldShowUnlockPopup) {
                            val productId = it.data.product.id
                            showTestPassesPopUp(
                                ShowTestPassesStartEvent(
                                    sectionName,
                                    "Unlock",
                                    showAvailableButton,
                                    "testbookPass",
                                    "course",
                                    productId
                                )
                            )
                        } else {
                            startPayment(it)
                        }
                    }
                } else if (state == "enrollCourse") {
                    // The enroll result arrives through the postEnrollCourse LiveData, handled by
                    // onPostEnrollCourseResponse. A bundle without a courseId throws here.
                    val courseId = getModuleListBundle().courseId!!
                    moduleListViewModel.postEnrollCourse(courseId, resources)
                } else if (state == "startFreeCourseEnrollment") {
                    // A course the bundle marks as unenrolled goes through postReenrollCourse;
                    // every other course uses postEnrollCourse.
                    if (getModuleListBundle().isCourseUnenrolled) {
                        val courseId = getModuleListBundle().courseId!!
                        moduleListViewModel.postReenrollCourse(courseId, resources)
                    } else {
                        val courseId = getModuleListBundle().courseId!!
                        moduleListViewModel.postEnrollCourse(courseId, resources)
                    }
                } else if (state == "showPayment") {
                    // Analytics are sent only when the response is a CourseResponse. The dialog
                    // below is shown for any non-Throwable response.
                    if (it is CourseResponse) {
                        sendEventLCInterestedInLearnCourseEvent(it)
                        if (getIsSkillCourse()) {
                            postInterestedInSkillCourseEvent(it)
                        } else {
                            postInterestedInSelectCourseEvent(it)
                        }
                    }
                    // The dialog receives the course id and skill flag under the keys "courseId"
                    // and "isSkilledCourse".
                    val bundle = Bundle().apply {
                        putString("courseId", getModuleListBundle().courseId)
                        putBoolean("isSkilledCourse", getIsSkillCourse())
                    }
                    // The isAdded check keeps a repeated "showPayment" trigger from showing the
                    // same dialog twice.
                    if (velviRaEnrollDialogFragment == null) {
                        velviRaEnrollDialogFragment =
                            VelviRaEnrollDialog.newInstance(bundle)
                    }
                    velviRaEnrollDialogFragment?.let {
                        if (!it.isAdded) {
                            it.show(supportFragmentManager, "VelviRaEnrollDialogFragment")
                        }
                    }
                    // Marks the flow so that a later transaction success opens the select
                    // post-payment screen instead of the pass one.
                    isPremiumCourse = true
                }
            }
        }
    }

    /**
     * On success the enrolled flag is set before the purchased fragment is requested, so a later
     * finish() returns RESULT_OK.
     */
    private fun onPostEnrollCourseResponse(it: Any?) {
        if (it is Throwable) {
            Common.showError(this, "Something went wrong")
        } else {
            enrolledInCourse = true
            initPurchasedModuleListFragment(getModuleListBundle())
        }
    }

    /**
     * Throws NullPointerException when the bundle has no courseId. The response is delivered
     * asynchronously to the getCourse observer.
     */
    private fun getCourse() {
        val courseId = getModuleListBundle().courseId!!
        moduleListViewModel.getCourse(courseId, resources)
    }

    /**
     * Reads the parcelable from the intent on every call instead of caching it. The non-null
     * assertion holds because every companion starter writes this extra.
     */
    private fun getModuleListBundle(): ModuleListBundle {
        return intent.getParcelableExtra(MODULE_LIST_BUNDLE)!!
    }

    /**
     * Only start() writes IS_PREMIUM; both startForResult variants leave it unset, so this returns
     * false for them.
     */
    private fun getCoursePremiumInfo(): Boolean {
        return intent.getBooleanExtra(IS_PREMIUM, false)
    }

    /**
     * Has side effects: goalId and goalTitle are overwritten on every call. A missing or null
     * extra becomes "", as happens for intents built by startForResult, which writes no goal
     * extras.
     */
    private fun getIsDalteVia(): Boolean {
        val isDalteVia = intent.getBooleanExtra(IS_SUPER_COURSE, false)
        goalId = intent.getStringExtra(GOAL_ID) ?: ""
        goalTitle = intent.getStringExtra(GOAL_TITLE) ?: ""
        return isDalteVia
    }

    /**
     * Only the two startForResult variants write IS_SKILL_COURSE; intents from start() read false.
     */
    private fun getIsSkillCourse(): Boolean {
        return intent.getBooleanExtra(IS_SKILL_COURSE, false)
    }

    /**
     * Every starter writes this extra, replacing a null argument with an empty
     * SelvoLiaSectionBundle, so the assertion does not fail for intents built there.
     */
    private fun getSectionBundle(): SelvoLiaSectionBundle {
        return intent.getParcelableExtra(SECTION_BUNDLE)!!
    }

    /**
     * Casts the latest course LiveData value. This throws if the value is a Throwable or null, and
     * the final assertion throws when data has no product. As a side effect it stores the
     * response's curTime in currTime.
     */
    private fun getProduct(): Product {
        val result: CourseResponse = moduleListViewModel.getCourse.value as CourseResponse
        val product = result.data?.product
        currTime = result.curTime
        return product!!
    }

    /**
     * Only request code 600 is handled. Result 602 opens the course and closes this screen, and
     * 603 re-runs checkout with the stored paymentResponse when one exists. Any other result,
     * including a cancel, shows the transaction error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600) {
            when (resultCode) {
                602 -> {
                    openCourse()
                    finish()
                }
                603 -> {
                    if (paymentResponse != null) {
                        setupRazorpayCheckout(paymentResponse!!)
                    }
                }
                else -> {
                    Common.showError(
                        this,
                        getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                    )
                }
            }
        }
    }

    /**
     * Both branches call the base handler first. The DalteVia branch sends analytics and then
     * starts goal enrollment, and an exception from either is logged rather than propagated. The
     * other branch enrolls, sends purchase analytics, adds the purchased fragment and sets the
     * enrolled flag, with no exception handling.
     */
    override fun onCompletePaymentResponse(response: Any?) {
        if (getIsDalteVia()) {
            super.onCompletePaymentResponse(response)
            try {
                val razorPayObject = razorpayObject
                sendPurchasedEvents(razorPayObject)
                afterCompletePayment()

            } catch (e: Exception) {
                Log.e("AlnoLia", "onPaymentSuccessError")
            }
        } else {
            super.onCompletePaymentResponse(response)
            // Requires a CourseResponse already in the getCourse LiveData; it is read and cast
            // again inside postCourseEnrollment.
            postCourseEnrollment()
            val razorPayObject = razorpayObject
            sendPurchasedEvents(razorPayObject)
            initPurchasedModuleListFragment(getModuleListBundle())
            PassNoticeHelper.onSelvoLiaShown()
            enrolledInCourse = true
        }
    }

    /**
     * Starts goal enrollment with the goal fields just refreshed by getIsDalteVia; for other
     * courses it does nothing.
     */
    fun afterCompletePayment() {
        if (getIsDalteVia()) {
            // we want to start goal enrollment
            LanlaRixEnrollmentActivity.start(this, goalId, goalTitle)
        }
    }

    /**
     * Enrollment is posted only when CourseItemFormatter.shouldPostEnrollment accepts the current
     * course response; otherwise this is a no-op.
     */
    private fun postCourseEnrollment() {
        val result = moduleListViewModel.getCourse.value as CourseResponse
        if (CourseItemFormatter.shouldPostEnrollment(result)) {
            val courseID: String = getModuleListBundle().courseId!!
            super.postCourseEnrollment(courseID)
        }
    }

    /**
     * The isRegistered guard matters because greenrobot EventBus throws when the same subscriber
     * registers twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Unregistering before super.onStop means events posted while the activity is stopped are not
     * delivered to it.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * EventBus calls onEvent on the posting thread. The enrolled flag is set before finish(), so
     * the caller receives RESULT_OK after the course screen is opened.
     */
    fun onEvent(basePaymentEvent: PaymentKey) {
        if (basePaymentEvent.key == PaymentKey.paymentCompleteKey) {
            postCourseEnrollment()
            initPurchasedModuleListFragment(getModuleListBundle())
            PassNoticeHelper.onSelvoLiaShown()
            enrolledInCourse = true
            openCourse()
            finish()
        }
    }

    /**
     * Delivered on the main thread. It stores the dashboard suggestion before asking LegacyModule
     * to start the dashboard with a cleared task, then closes this screen.
     */
    fun onEventMainThread(event: EventTellaNiaItemClicked) {
        AppPreferences.setDashboardPageSuggestion("goalSelectionPage")
        LegacyModule.emitAction(
            Triple(
                this,
                "",
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_CLEAR_TASK
            )
        )
        finish()
    }

    /**
     * Only a free-payment completion is handled; every other EventSuccess type is ignored.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
            openSelectPostPaymentScreen()
        }
    }

    /**
     * DalteVia purchases report a fixed screen name. Otherwise the current screen name is used,
     * with "{courseName}" replaced by the section bundle's productName or "". Example: "Course -
     * {courseName}" with productName "Algebra" becomes "Course - Algebra".
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        if (getIsDalteVia()) {
            val screenName =
                "un_purchased_module_list_fragment"
            purchaseModel.screen = screenName
            openAllPaymentIntentContract.launchAllPayments(purchaseModel)
        } else {
            var screenName = Analytics.getCurrentScreenName()
            if (screenName.contains("{courseName}")) {
                screenName = Analytics.getCurrentScreenName().replace(
                    "{courseName}",
                    getSectionBundle().productName ?: ""
                )
            }
            purchaseModel.screen = screenName
            openAllPaymentIntentContract.launchAllPayments(purchaseModel)
        }
    }

    /**
     * The base coupon removal runs first, then the coupon is also cleared in the enroll dialog if
     * that dialog was ever created.
     */
    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        if (velviRaEnrollDialogFragment != null) {
            velviRaEnrollDialogFragment?.clearCoupon()
        }
    }

    /**
     * The dialog is dismissed before the post-payment screen is chosen by isPremiumCourse, which
     * is set only in the "showPayment" flow.
     */
    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        velviRaEnrollDialogFragment?.dismiss()
        if (isPremiumCourse) {
            openSelectPostPaymentScreen()
        } else {
            openPassPostPaymentScreen()
        }
    }

    /**
     * Runs the base onUiChangeShowTransactionSuccess, then starts goal enrollment only for a
     * response that is Boolean true; false, null or non-Boolean responses stop after the base
     * call.
     */
    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        if(response is Boolean && response) {
            afterCompletePayment()
        }

    }

    fun openPassPostPaymentScreen() {
    }

    fun openSelectPostPaymentScreen(){
        val value: Product = getProduct()
        val classType = value.classProperties?.classType
        val currTime = currTime
        val classFrom = classType?.classFrom
        currTime.compareTo(classFrom!!)
    }

    @Synchronized
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {

        // The DalteVia path reports only a goal subscription event and always returns, so none of
        // the course purchase events below run for it.
        if (getIsDalteVia()) {
            if (!razorpayObject.transId.equals(
                    AppPreferences.getLastTransactionId(),
                    true
                )
            ) {
                // The id is stored before the null check on alnoLia, so a transaction
                // without a subscription is still marked as reported and is never retried.
                AppPreferences.setLastTransactionId(razorpayObject.transId)
                val alnoLia = razorpayObject.alnoLia ?: return
                val items: ArrayList<Any> = ArrayList()
                items.add(alnoLia)
                // durationInDays is derived from the subscription's validity by
                // DateFormatting.validityInDays; the coupon code falls back to "" when absent.
                val purchaseData = ProductPurchaseData().apply {
                    productId = alnoLia.id
                    source = "GoalSubs"
                    oldCost = alnoLia.oldCost
                    couponCode = alnoLia.coupon ?: ""
                    type = alnoLia.type
                    durationInDays = DateFormatting.validityInDays(alnoLia.validity)
                    this.items = items
                    title = alnoLia.title
                    currency = razorpayObject.currency
                    cost = alnoLia.cost
                    screenType = "product"
                    productName = "GoalSubs"
                }
                Analytics.trackEvent(GlobalPassPurchasedEvent(purchaseData), this)
            }
            return
        }
        /* report each transaction id only once */
        if (!razorpayObject.transId.equals(
                AppPreferences.getLastTransactionId(),
                true
            )
        ) {
            // Throws if the course LiveData does not hold a CourseResponse, for example after a
            // failed fetch.
            val productFromTabModel = moduleListViewModel.getCourse.value as CourseResponse
            val product = productFromTabModel.data.product

            /* save it as the last transaction id */
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            // When the product is null the transaction id has already been stored, so no events
            // are sent for this id, now or later.
            if (product != null) {
                // validity starts as the product's availTill date; only paid self-paced courses
                // move it forward below.
                var validity = Common.parseDate(product.availTill)
                var durationInDays = 0
                // Integer division truncates at each step. Example: courseDuration
                // 2,592,000,000,000,000 divided by 1,000,000,000 gives 2,592,000, and divided by
                // 86400 gives 30 days.
                if (product.classProperties.classType.courseDuration != null) {
                    durationInDays =
                        (product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
                }
                // Also covers a duration too small to reach one whole day. For example,
                // 30,000,000,000,000 gives 30,000 / 86400 = 0, which switches to the day count
                // between classFrom and classTill.
                if (durationInDays <= 0) {
                    val cfrom = Common.parseDate(product.classProperties.classType.classFrom)
                    val ctill = Common.parseDate(product.classProperties.classType.classTill)
                    durationInDays = DateFormatting.daysBetween(ctill, cfrom)
                }
                // The type stays "Live" unless the class type is "Self Paced" (any case) and the
                // cost is above zero; a free self-paced course is still reported as "Live".
                var type = "Live"
                if (product.classProperties!!.classType!!.type.equals("Self Paced", true)) {
                    if (product.cost!!.toInt() > 0) {
                        type = "SelfPaced"
                        validity = AppUtils.addDays(validity, durationInDays)
                    }
                }
                // The amount is divided by 100 before reporting; for example, 49900 is sent as
                // 499. The quantity is fixed at 1.
                Analytics.trackEvent(
                    PurchaseEvent(
                        Analytics.EventName.EVENT_PURCHASED,
                        razorpayObject.transId,
                        razorpayObject.description,
                        product.id,
                        null,
                        null,
                        razorpayObject.amount / 100,
                        1,
                        false,
                        validity,
                        durationInDays.toLong(),
                        product.isStopEvents,
                        "LearnCourse",
                        type,
                        "CourseCurriculum",
                        "",
                        razorpayObject.isOnOffer
                    ), this
                )

                /* trigger the purchase event v2 */
                val purchaseEvent2Attributes = PurchasedEventAttributes()
                // The v2 event takes its product name, id, coupon and type from the pass object on
                // the payment, not from the course product used above.
                purchaseEvent2Attributes.transID = razorpayObject.transId
                purchaseEvent2Attributes.productName = razorpayObject.tbPass.title
                purchaseEvent2Attributes.productID = razorpayObject.tbPass._id
                purchaseEvent2Attributes.finalAmount = (razorpayObject.amount / 100).toDouble()
                purchaseEvent2Attributes.isEcard = "false"
                purchaseEvent2Attributes.coupon = razorpayObject.tbPass.couponCode
                purchaseEvent2Attributes.currency = razorpayObject.currency
                // The "{courseName}" placeholder in the current screen name is filled with the
                // pass title.
                purchaseEvent2Attributes.screen =
                    Analytics.getCurrentScreenName().replace(
                        "{courseName}",
                        razorpayObject.tbPass.title
                    )
                purchaseEvent2Attributes.productCategory = razorpayObject.tbPass.type
                purchaseEvent2Attributes.productType = razorpayObject.tbPass.type
                Analytics.trackEvent(PurchaseEvent2(purchaseEvent2Attributes), this)

                // trigger the global pass purchased event
                triggerPurchaseEvent(razorpayObject)
                // Sent last, after both purchase events and the global pass event, and only for a
                // first-seen transaction id with a non-null product.
                triggerPurchaseSubscriptionEvent(razorpayObject)
            }
        } else {
            // multiple event firing for PurchaseEvent v1
            val errorMessage =
                "PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " + AppPreferences.getUserId()
            // A repeated transaction id sends no analytics; instead it records a non-fatal
            // Crashlytics exception carrying the transaction id and user id.
            val exception = Exception(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * The screen name with its course name filled in is used as both screen and category. Target
     * and super group strings become "" when the product lists are null. costAvailable is "1" or
     * "0" from costUpfront.
     */
    private fun postInterestedInSelectCourseEvent(courseResponse: CourseResponse) {
        val product = courseResponse.data?.product
        val productName = product!!.titles
        val productId = product.id
        val cost = product.cost
        var screen = Analytics.getCurrentScreenName()
        screen = screen.replace(
            "{courseName}",
            product.titles
        )
        val targetString = if (product.targets != null) product.targetTitleString else ""
        val superIdString = if (product.superGroups != null) product.superGroupIDString else ""
        val productPurchaseData = InterestedInSelectCourseAttributes()
        productPurchaseData.productID = productId
        productPurchaseData.productName = productName
        productPurchaseData.target = targetString
        productPurchaseData.superGroupId = superIdString
        productPurchaseData.productType = "SelectCourse"
        // Kotlin's toString on a nullable value gives "null", so a product without a cost is
        // reported as the text "null".
        productPurchaseData.value = cost.toString()
        productPurchaseData.screen = screen
        val availability = if (product.costUpfront) "1" else "0"
        productPurchaseData.costAvailable = availability
        productPurchaseData.category = screen
        productPurchaseData.clickText = "Unlock"
        val event = InterestedAnalyticsEvent(productPurchaseData)
        Analytics.trackEvent(event, this)
    }

    /**
     * Like the select-course variant, but the screen template is fixed to the skill course text,
     * productType is "CalveDex", and the cost is passed as the value.
     */
    private fun postInterestedInSkillCourseEvent(courseResponse: CourseResponse) {

        val product = courseResponse.data?.product
        val productName = product!!.titles
        val productId = product.id
        val categoryInterestedScreen = product.cost
        var screen = "Specific Skill Course - {courseName}"
        screen = screen.replace(
            "{courseName}",
            product.titles
        )
        val targetString = if (product.targets != null) product.targetTitleString else ""
        val superIdString = if (product.superGroups != null) product.superGroupIDString else ""

        val interestedEvent = InterestedEvent()
        interestedEvent.productId = productId
        interestedEvent.productName = productName
        interestedEvent.target = targetString
        interestedEvent.superGroupId = superIdString
        interestedEvent.productType = "CalveDex"
        interestedEvent.value = categoryInterestedScreen
        interestedEvent.screen = screen
        val availability = if (product.costUpfront) "1" else "0"
        interestedEvent.setCostAvailable(availability)
        interestedEvent.category = screen
        interestedEvent.clickText = "Unlock"
        Analytics.trackEvent(InterestedInSkillCourseEvent(interestedEvent), this)

    }

    /**
     * Collects click context, the screen, pass subscription status, course dates and target,
     * target group and super group data into one event. The three group pairs are written to the
     * activity's fields rather than to locals.
     */
    private fun sendEventLCInterestedInLearnCourseEvent(response: CourseResponse) {
        val productAnalyticsInfo =
            ProductAnalyticsInfo()
        productAnalyticsInfo.clickText = "Unlock"
        productAnalyticsInfo.screen = "CourseCurriculum"
        val viewedDemo: Boolean = AppPreferences.getHasViewedDemo()
        productAnalyticsInfo.hasViewedDemo = viewedDemo
        // Comparing with == true maps a null isOffer to false.
        productAnalyticsInfo.isOnOffer = response.data!!.product!!.isOffer == true
        productAnalyticsInfo.isHasLimitedSeats = false
        productAnalyticsInfo.thirdPartyName = ""
        val product = response.data!!.product

        // screen
        var screen: String
        screen = if (getIsSkillCourse()) {
            "Specific Skill Course - {courseName}".replace(
                "{courseName}",
                product!!.titles
            )
        } else {
            "Specific Select Course - {courseName}".replace(
                "{courseName}",
                product!!.titles
            )
        }

        // pass subscription status
        val currentSubscribed =
            AppPreferences.hasActiveTbPass()
        // Stays false when there is no pass metadata. With metadata it is true exactly when the
        // pass is no longer under validity.
        var isExpiredSubscribed = false
        if (AppPreferences.getTbPassMeta() != null) {
            isExpiredSubscribed = if (AppPreferences.getTbPassMeta()?.isUnderValidity()!!) {
                false
            } else {
                true
            }
        }
        /**
         * course length in days, from the course duration or else from the class dates
         */
        val currentDate = Common.parseDate(
            product!!.classProperties.classType.classFrom
        )
        val endDate = Common.parseDate(
            product.classProperties.classType.classTill
        )
        var assessmentDays = 0
        if (product.classProperties.classType.courseDuration != null) {
            assessmentDays =
                (product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
        }
        if (assessmentDays <= 0) {
            assessmentDays = DateFormatting.daysBetween(endDate, currentDate)
        }

        // last enrollment date
        val lastEnrollmentDate = Common
            .parseDate(product.classProperties.classType.lastEnrollmentDate)

        /* adding target information */
        if (response.data!!.product!!.targets != null) {
            // These activity fields keep the last tracked course's values until the next call
            // overwrites them.
            targetID = product.targetIDString
            target = product.targetTitleString
        } else {
            target = ""
            targetID = ""
        }

        /* adding targetGroup information */
        if (response.data!!.product!!.targetGroups != null) {
            targetGroupID = product.targetGroupIDString
            targetGroup = product.targetGroupTitleString
        } else {
            targetGroup = ""
            targetGroupID = ""
        }

        /* adding superGroup information */
        if (response.data!!.product!!.superGroups != null) {
            superGroupID = product.superGroupIDString
            superGroup = product.superGroupTitleString
        } else {
            superGroup = ""
            superGroupID = ""
        }

        // isFree is true only for a cost of exactly 0. A null cost gives false here, but the later
        // cost!! in the event arguments then throws.
        val cost = product.cost
        val isFree = cost != null && cost == 0

        /* track the event */
        Analytics.trackEvent(
            InterestedInLearnCourseEvent2(
                product.titles,
                product.id,
                if (getIsSkillCourse()) "CalveDex" else "SelectCourse",
                screen,
                isFree,
                false,
                isExpiredSubscribed,
                currentSubscribed,
                product.oldCost!!,
                product.cost!!,
                0,
                assessmentDays,
                lastEnrollmentDate,
                currentDate,
                endDate,
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID,
                productAnalyticsInfo
            ), this
        )
    }

    /**
     * Throws if the course LiveData value is not a CourseResponse; a null product opens nothing.
     * The slide animation is applied right after the course screen starts.
     */
    private fun openCourse() {
        val result = moduleListViewModel.getCourse.value as CourseResponse
        val product = result.data.product
        product?.let {
            val bundle = SelvoLiaBundle(it.id, it.titles).apply {
                isSkillCourse = getIsSkillCourse()
            }
            SelvoLiaActivity
                .start(
                    this,
                    bundle
                )
            overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_left
            )
        }
    }

    /**
     * RESULT_OK is set only after enrollment or payment succeeded; otherwise the platform's
     * default result, RESULT_CANCELED, reaches a caller that used startForResult.
     */
    override fun finish() {
        if (enrolledInCourse) {
            setResult(Activity.RESULT_OK, Intent())
        }
        super.finish()
    }

    /**
     * Builds the global pass purchase event from the pass object on the payment. The item list
     * holds that pass object, and the currency comes from the payment itself.
     */
    private fun triggerPurchaseEvent(razorPayObject: RazorpayObject) {
        val globalPassPurchasedEventData =
            razorPayObject.tbPass
        val passList = ArrayList<Any>()
        passList.add(globalPassPurchasedEventData)
        val globalPassPurchasedEvent = ProductPurchaseData()
        globalPassPurchasedEvent.productId = globalPassPurchasedEventData._id
        globalPassPurchasedEvent.source = "GlobalPass"
        globalPassPurchasedEvent.oldCost = globalPassPurchasedEventData.oldCost
        globalPassPurchasedEvent.couponCode = globalPassPurchasedEventData.couponCode
        globalPassPurchasedEvent.type = globalPassPurchasedEventData.type
        globalPassPurchasedEvent.durationInDays = globalPassPurchasedEventData.durationInDays
        globalPassPurchasedEvent.items = passList
        globalPassPurchasedEvent.title = globalPassPurchasedEventData.title
        globalPassPurchasedEvent.currency = razorPayObject.currency
        globalPassPurchasedEvent.cost = globalPassPurchasedEventData.cost
        globalPassPurchasedEvent.screenType = "product"
        globalPassPurchasedEvent.productName = "GlobalPass"
        // trigger the event for global pass purchased
        Analytics.trackEvent(GlobalPassPurchasedEvent(globalPassPurchasedEvent), this)
    }

    /**
     * Reuses AttemptSummary fields as carriers: title holds the transaction id, subtitle the
     * coupon, status the currency, score the amount divided by 100, date the pass id and duration
     * the pass title. The remaining fields carry the filled-in screen, a count of 1, the pass
     * duration and its old cost.
     */
    private fun triggerPurchaseSubscriptionEvent(razorPayObject: RazorpayObject) {
        val globalPassPurchasedEventData =
            razorPayObject.tbPass
        val purchaseEventAttributes = AttemptSummary()
        purchaseEventAttributes.title = razorPayObject.transId
        purchaseEventAttributes.subtitle = globalPassPurchasedEventData.couponCode
        purchaseEventAttributes.status = razorPayObject.currency
        purchaseEventAttributes.score = (razorPayObject.amount / 100).toDouble()
        purchaseEventAttributes.date = globalPassPurchasedEventData._id
        purchaseEventAttributes.duration = globalPassPurchasedEventData.title
        purchaseEventAttributes.url = Analytics.getCurrentScreenName().replace(
            "{courseName}",
            globalPassPurchasedEventData.title
        )
        purchaseEventAttributes.count = 1
        purchaseEventAttributes.timeLimit = globalPassPurchasedEventData.durationInDays
        purchaseEventAttributes.percent = globalPassPurchasedEventData.oldCost.toDouble()
        // trigger the event for purchase through subscription
        Analytics.trackEvent(PurchaseSubscriptionEvent(purchaseEventAttributes), this)
    }


    /**
     * Every starter writes the module list bundle, the DalteVia flag and a section bundle. A null
     * section bundle is replaced by one built from empty strings, false and zeros, so
     * getSectionBundle does not fail.
     */
    companion object {

        private const val MODULE_LIST_BUNDLE = "moduleListBundle"
        private const val IS_PREMIUM = "isPremium"
        private const val IS_SKILL_COURSE = "isSkillCourse"
        private const val IS_SUPER_COURSE = "isDalteVia"
        private const val SECTION_BUNDLE = "sectionBundle"
        private val GOAL_ID = "goal_id"
        private val GOAL_TITLE = "goal_title"

        /**
         * Used by both startForResult variants; the calling activity receives RESULT_OK under this
         * code when finish() runs after enrollment.
         */
        const val REQUEST_CODE_COURSE_ENROLLMENT = 1000

        /**
         * Uses startActivity, so no result reaches the caller. It is the only starter that writes
         * IS_PREMIUM and the only one that omits IS_SKILL_COURSE. Null goal values are stored as
         * null extras and read back as "".
         */
        fun start(
            context: Context,
            moduleListBundle: ModuleListBundle,
            bundle: SelvoLiaSectionBundle?,
            isPremium: Boolean = false,
            isDalteVia: Boolean = false,
            goalTitle: String? = null,
            goalId: String? = null,
        ) {
            val intent = Intent(context, ModuleListActivity::class.java).apply {
                putExtra(MODULE_LIST_BUNDLE, moduleListBundle)
                putExtra(IS_PREMIUM, isPremium)
                putExtra(IS_SUPER_COURSE, isDalteVia)
                putExtra(IS_SUPER_COURSE, isDalteVia)
                putExtra(GOAL_ID, goalId)
                putExtra(GOAL_TITLE, goalTitle)
                if (bundle != null) {
                    putExtra(SECTION_BUNDLE, bundle)
                } else {
                    putExtra(
                        SECTION_BUNDLE, SelvoLiaSectionBundle(
                            "", "", false, 0,
                            "", "", 0, ""
                        )
                    )
                }
            }
            context.startActivity(intent)
        }

        /**
         * Writes no goal extras, so goalId and goalTitle read as "" in the started activity.
         */
        fun startForResult(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            bundle: SelvoLiaSectionBundle?,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
        ) {
            val intent = Intent(activity, ModuleListActivity::class.java).apply {
                putExtra(MODULE_LIST_BUNDLE, moduleListBundle)
                putExtra(IS_SKILL_COURSE, isSkillCourse)
                putExtra(IS_SUPER_COURSE, isDalteVia)
                if (bundle != null) {
                    putExtra(SECTION_BUNDLE, bundle)
                } else {
                    putExtra(
                        SECTION_BUNDLE, SelvoLiaSectionBundle(
                            "", "", false, 0,
                            "", "", 0, ""
                        )
                    )
                }
            }
            activity.startActivityForResult(intent, REQUEST_CODE_COURSE_ENROLLMENT)
        }

        /**
         * Writes goal id and title, defaulting to "", so a DalteVia course can pass them on to
         * goal enrollment after payment.
         */
        fun startForResultForSuper(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            bundle: SelvoLiaSectionBundle?,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String = "",
            goalTitle: String = "",
        ) {
            val intent = Intent(activity, ModuleListActivity::class.java).apply {
                putExtra(MODULE_LIST_BUNDLE, moduleListBundle)
                putExtra(IS_SKILL_COURSE, isSkillCourse)
                putExtra(IS_SUPER_COURSE, isDalteVia)
                putExtra(GOAL_ID, goalId)
                putExtra(GOAL_TITLE, goalTitle)
                if (bundle != null) {
                    putExtra(SECTION_BUNDLE, bundle)
                } else {
                    putExtra(
                        SECTION_BUNDLE, SelvoLiaSectionBundle(
                            "", "", false, 0,
                            "", "", 0, ""
                        )
                    )
                }
            }
            activity.startActivityForResult(intent, REQUEST_CODE_COURSE_ENROLLMENT)
        }
    }
}
