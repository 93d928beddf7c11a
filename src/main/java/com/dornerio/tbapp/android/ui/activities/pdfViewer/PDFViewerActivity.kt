/*
 * Shows a PDF file from a local path in a swipeable pager, offers an "open with" chooser for
 * external apps, and posts through EventBus how long the PDF was on screen each time the activity
 * pauses. When launched from a select course page, it fetches the course through
 * PDFViewerViewModel and picks one bottom bar from the response: none when enrollment is closed, a
 * single button once purchased, a priced buy bar with coupons when the cost is paid upfront, or an
 * enroll-only bar otherwise. Coupons pass from ApplyCouponSheet to CouponCodeApplyViewModel, then
 * to the shared CouponSharedViewModel for validation, and are finally applied to the shown price
 * and the stored product cost. When launched with isFromSuper, a goal id and a goal title, the
 * enroll bar is relabelled to join that goal. Payment outcomes arrive through the
 * BasePaymentActivity overrides and onActivityResult, which send purchase analytics at most once
 * per transaction id.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.attributes.OrderDetailsState
import analytics.attributes.ProductPurchaseData
import attributes.SelectScreenClickAttributes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaEnrollNowEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.events.EventBusPostPDFViewWatchDuration
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.events.PdfActivityClosedEvent
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tb_super.AllCourseActivityBundle
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import com.dornerio.tbapp.payment_module.postgoalscreen.LanlaRixEnrollmentActivity
import com.dornerio.tbapp.repo.repositories.CouponRepo
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel
import app.coupons.ApplyCouponSheet
import app.aldero.VelviRaEnrollDialog
import databinding.ActivityPdfViewerBinding
import de.greenrobot.event.EventBus
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import goal.subscription.AlnoLiaBottomSheet
import app.toast.toLiveData
import messages.MessageHelper
import pdfviewer.PDFViewerViewModel
import app.goalstate.AppPreferences
import app.download4.PassOfferTimers
import addDoubt.model.FileUtils
import app.image.ToastUtils
import app.image.UiUtils
import app.viewmodel2.SimpleViewModelFactory
import java.util.Date

/**
 * Shows a PDF from a local path in a pager and, when opened from a select course or a
 * ZalteTia goal, adds a bottom bar to buy, enroll in, or join that item. Payment and coupon
 * results come back through the BasePaymentActivity callbacks overridden here.
 */
class PDFViewerActivity : BasePaymentActivity() {

    /**
     * Assigned from the course response in handleCourseSuccess and refreshCourseState.
     * showPurchasedLayout checks isInitialized before reading it, because a payment callback can
     * reach it without a prior course result.
     */
    lateinit var product: Product
    /**
     * When non-empty, handleProductPricing passes it to the enroll dialog for enroll-only courses,
     * or applies it once for upfront-cost courses and then clears it.
     */
    private var preFilledCouponCode: String? = null
    /**
     * Created on first use and reused, so later showVelviRaDialog calls show the same fragment.
     * showPurchasedLayout dismisses it.
     */
    private var enrollDialog: VelviRaEnrollDialog? = null
    /**
     * Stays null until the first buy layout is shown. That null check is what keeps the coupon
     * observers from being registered twice.
     */
    private var velviRaViewModel: CouponSharedViewModel? = null
    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    lateinit var pdfViewerViewModel: PDFViewerViewModel
    lateinit var binding: ActivityPdfViewerBinding

    /**
     * Set on each resume and paired with pauseTimeMillis in onPause to measure one visible
     * session.
     */
    private var resumeTimeMillis: Long = 0
    private var pauseTimeMillis: Long = 0

    /**
     * courseName is filled only for the select page; goalId and goalTitle only when isFromSuper.
     * Otherwise they stay empty strings.
     */
    private var courseName = ""
    private var goalId = ""
    private var goalTitle = ""
    private var isFromSuper: Boolean = false

    private var menu: Menu? = null
    private lateinit var pdfPath: String
    private lateinit var pdfName: String
    /**
     * Used only for the external viewer intent, while the pager reads the file through pdfPath.
     */
    private lateinit var pdfFileUri: Uri
    private var isFromSelectPage = false
    /**
     * Assigned only when isFromSelectPage is true. Reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var courseId: String
    private val mimeType = FileUtils.getPdfMimeType()
    /**
     * When true together with isFromSelectPage, pressing back also opens the course page.
     */
    private var shouldOpenCsPage: Boolean = false
    /**
     * The pager's adapter. onDestroy closes it through binding.pager.adapter.
     */
    lateinit var pdfViewPager: PDFPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because every setup step reads views through it.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_pdf_viewer
        )
        init()
    }

    /**
     * The order matters. Extras must be read before the pager and toolbar use the path and name.
     * The ViewModels must exist before they are observed and fetched. The ZalteTia layout
     * comes after the course fetch is started, because it may override the bottom bar.
     */
    private fun init() {
        readIntentExtras()
        setupPdfPager()
        setupToolbar()
        disableForceDark()
        initViewModel()
        observeViewModels()
        loadCourseCoupons()
        setupZalteTiaLanding()
        setupOfferClicks()
    }

    private fun readIntentExtras() {
        // The !! throws when the intent has no extras. start in the companion object always writes
        // every key read here.
        pdfPath = intent.extras!!.getString("pdf_file_path", "")
        pdfName = intent.extras!!.getString("pdf_file_name", "")
        // The cast throws if the extra is missing or null, so callers must pass a Uri even when
        // only the path is shown.
        pdfFileUri = intent.getParcelableExtra<Uri>("pdf_file_uri") as Uri
        intent.extras!!.getString("pdf_file_uri", "")
        shouldOpenCsPage = intent.extras!!.getBoolean("should_open_cs_page", false)
        // Without an explicit default, getBoolean returns false when the key is missing.
        isFromSelectPage = intent.extras!!.getBoolean("is_from_select_page")
        isFromSuper = intent.extras!!.getBoolean("isFromSuper")
        if (isFromSelectPage) {
            courseId = intent.extras!!.getString("course_id", "")
            courseName = intent.extras!!.getString("course_name", "")
        }
        // goalId and goalTitle stay empty unless isFromSuper. setupZalteTiaLanding checks for
        // that before showing the goal bar.
        if (isFromSuper) {
            goalId = intent.extras!!.getString("goalID", "")
            goalTitle = intent.extras!!.getString("goalTitle", "")
        }
    }

    private fun setupPdfPager() {
        // The adapter renders the pages of the file at pdfPath. pdfPath must already be read from
        // the extras.
        pdfViewPager = PDFPagerAdapter(this, pdfPath)
        binding.pager.adapter = pdfViewPager
    }

    private fun setupToolbar() {
        val toolbarToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarLayout = UiUtils.setupBackToolbar(toolbarToolbar, pdfName, "")
        // A tap anywhere on the toolbar layout acts like the back button and runs the
        // onBackPressed override below.
        toolbarLayout.setOnClickListener {
            onBackPressed()
        }
        // Registering the toolbar as the action bar is what makes the menu from
        // onCreateOptionsMenu appear on it.
        setSupportActionBar(toolbarToolbar)
    }

    private fun disableForceDark() {
        // isForceDarkAllowed exists only from API 29. Turning it off keeps the system from
        // auto-darkening the rendered PDF content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.content.isForceDarkAllowed = false
        }
    }

    private fun initViewModel() {
        // The factory builds the ViewModel with a CouponRepo. ViewModelProvider returns the same
        // instance for this activity across configuration changes.
        couponCodeApplyViewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(CouponCodeApplyViewModel::class) { CouponCodeApplyViewModel(CouponRepo()) }
        ).get(CouponCodeApplyViewModel::class.java)
        pdfViewerViewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(PDFViewerViewModel::class) { PDFViewerViewModel() }
        ).get(PDFViewerViewModel::class.java)
    }

    private fun observeViewModels() {
        // Both observers are tied to this activity's lifecycle, so results are delivered only
        // while it is at least started.
        pdfViewerViewModel.courseLiveData.observe(this) { result ->
            handleCourseResult(result)
        }
        // The apply-coupon results are converted to LiveData so they can be observed like the
        // course result.
        couponCodeApplyViewModel.getApplyCouponResult().toLiveData().observe(this) { result ->
            handleRequestResult(result)
        }
    }

    private fun setupOfferClicks() {
        binding.buyCourseInclude.applyCouponTv.setOnClickListener {
            toggleCouponSheet(true)
        }

        // The underline flag is OR'd into the existing flags, so the other paint flags are kept.
        binding.buyCourseInclude.applyCouponTv.paintFlags =
            binding.buyCourseInclude.applyCouponTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.buyCourseInclude.removeCouponTv.setOnClickListener {
            // Does nothing while velviRaViewModel is still null, that is, before a buy layout has
            // been shown.
            velviRaViewModel?.removeCoupon()
        }
    }

    private fun loadCourseCoupons() {
        // The course fetch starts only for the select page, because courseId is assigned only in
        // that case.
        if (isFromSelectPage) {
            pdfViewerViewModel.fetchSelectCourseData(courseId = courseId)
        }
    }

    private fun handleCourseResult(result: RequestResult<*>?) {
        // Only Success changes the UI. Loading and any other result leave the bottom bar as it is.
        when (result) {
            is RequestResult.Loading -> {
            }

            is RequestResult.Success -> handleCourseSuccess(result)

            else -> {
            }
        }
    }

    private fun handleCourseSuccess(success: RequestResult.Success<*>) {
        val res = success.data

        // Success data of any other type is ignored without changing the layout.
        if (res !is CourseResponse) return
        courseResponse = res

        val isPurchased = courseResponse?.data?.isPurchased ?: false
        // The !! throws when the response carries no product.
        product = courseResponse?.data?.product!!

        // The checks run in order. A purchased course whose enrollment has closed still gets its
        // bottom bar hidden, because the closed check wins.
        when {
            isEnrollmentClosed(res) ->
                hideEnrollContainer()
            isPurchased ->
                showPurchasedLayout()
            else -> {
                val product = courseResponse?.data?.product
                val refer = courseResponse?.data?.referInformationItem
                handleProductPricing(product, refer)
            }
        }
    }

    private fun handleProductPricing(
        product: Product?,
        refer: ReferInformationItem?
    ) {
        // With a null product, no bottom layout is shown.
        product?.let {

            // selectedId holds the pre-coupon price saved by applyCoupon. Restoring it here undoes
            // a removed coupon: a cost of 1000 cut to 700 by a coupon goes back to 1000 when
            // refreshCourseState runs after removal.
            pdfViewerViewModel.selectedId?.let { selectedId ->
                it.cost = selectedId
            }

            if (it.costUpfront) {
                showBuyCourseLayout(it, refer)
            } else {
                showEnrollOnlyLayout(it)
            }

            // The enroll dialog gets the code through its bundle and the field keeps its value.
            // The upfront path applies the code and then clears it, so later refreshes don't apply
            // it again.
            if (!preFilledCouponCode.isNullOrEmpty()) {
                if (!it.costUpfront) {
                    showVelviRaDialog()
                } else {
                    couponCodeApplyViewModel.applyCouponCode(
                        preFilledCouponCode!!, courseId, "course"
                    )
                    preFilledCouponCode = null
                }
            }
        }
    }

    /**
     * True when the course is sold out, when the server's current time is past availTill, or when
     * it is past the class's lastEnrollmentDate. A quantity of -1 skips the sold-out test. For
     * example, 50 purchased of 50 is closed, while 500 purchased with quantity -1 is not. Because
     * && binds tighter than ||, the quantity check pairs only with the sold-out comparison.
     */
    private fun isEnrollmentClosed(response: CourseResponse): Boolean {

        // The !! throws when the response has no data.
        val product = response.data!!.product

        val startDate = parseDate(product.availTill)
        // Uses the server's time, not the device clock. A missing or unparsable value turns off
        // both date conditions.
        val currentDate = response.curTime?.let { parseDate(it) }
        val learnClassFrom = parseDate(product.classProperties.classType.lastEnrollmentDate)
        val purchased = product.numPurchased.toInt()
        val maxQuantity = product.quantity.toInt()

        return purchased >= maxQuantity &&
                product.quantity != -1 ||
                (
                        startDate != null &&
                                currentDate != null &&
                                currentDate > startDate
                        ) ||
                (
                        learnClassFrom != null &&
                                currentDate != null &&
                                currentDate > learnClassFrom
                        )
    }

    /**
     * Returns null for input AppUtils.parseServerTime cannot parse, and each date condition in
     * isEnrollmentClosed then counts as false.
     */
    private fun parseDate(date: String): Date? {
        return AppUtils.parseServerTime(date)
    }

    private fun showReferralMessage(refer: ReferInformationItem?) {
        binding.buyCourseInclude.referralInfoLayout.visibility = View.VISIBLE

        val textView = binding.buyCourseInclude.referralInfoLayout
            .findViewById<TextView>(com.dornerio.tbapp.payment.R.id.information_tv)

        // Fills the {name} and {discount} placeholders. On a null value toString gives the text
        // "null", but the only caller passes a non-null refer.
        val message = resources.getString(com.dornerio.tbapp.resource_module.R.string.hurray_referral_message)
            .replace("{name}", refer?.name.toString())
            .replace("{discount}", refer?.discount.toString())

        textView?.text = message
    }

    private fun showVelviRaDialog() {
        // The bundle is built on every call but only reaches the dialog when it is first created.
        // Later calls reuse the dialog with its first arguments.
        val bundle = Bundle()
        bundle.putParcelable("courseResponse", courseResponse)
        bundle.putString(
            "pre_filled_coupon_code",
            preFilledCouponCode
        )
        bundle.putBoolean("isSkilledCourse", false)
        bundle.putString("from_screen", "")
        if (enrollDialog == null) {
            enrollDialog = VelviRaEnrollDialog.getInstance(
                bundle
            )
        }
        if (enrollDialog != null) {
            // Returns early when the dialog is already attached, so a repeated tap doesn't add a
            // second copy.
            if (enrollDialog!!.isAdded) return
            enrollDialog!!.show(
                supportFragmentManager,
                "VelviRaEnrollDialogFragment"
            )
        }
    }

    private fun createVelviRaViewModel() {
        // Uses the default factory, so the ViewModel is scoped to this activity.
        velviRaViewModel = ViewModelProvider(this).get(CouponSharedViewModel::class.java)
    }

    /**
     * Wires the coupon round trip. A removal resets the links and recomputes the layout, a
     * received response is sent for validation, and a validation result is either shown as an
     * error or applied to the price.
     */
    private fun observeCouponViewModels() {
        velviRaViewModel?.getCouponRemoved()?.observe(
            this
        ) {
            showReferralBanner()
            refreshCourseState()
        }

        velviRaViewModel?.getCouponCodeResponse()?.toLiveData()?.observe(
            this
        ) { response ->
            saveCouponResponse(response)
        }

        velviRaViewModel?.getCouponValidationEvent()?.observe(
            this
        ) { validationEvent ->
            val data = validationEvent.getContentIfNotHandled() ?: return@observe
            // first is the validity flag and second the coupon data. An invalid coupon only shows
            // a short toast.
            if (!data.first) {
                Toast.makeText(
                    this,
                    "Not valid",
                    Toast.LENGTH_SHORT
                ).show()
                return@observe
            }

            val couponData = data.second
                ?: return@observe
            applyCoupon(couponData)
        }
    }

    private fun saveCouponResponse(response: CouponCodeResponse?) {
        if (response == null) return

        // Validation runs against the current courseId, and its outcome comes back through
        // getCouponValidationEvent.
        velviRaViewModel?.validateCoupon(courseId, response)
    }

    /**
     * Makes the same decision as handleCourseSuccess, using the stored response. It is reached
     * only after a coupon removal, which needs the buy layout, which in turn needs a successful
     * course response, so the !! below has a value.
     */
    private fun refreshCourseState() {

        val isPurchased = courseResponse?.data?.isPurchased ?: false
        product = courseResponse?.data?.product!!

        when {
            isEnrollmentClosed(courseResponse!!) -> {
                hideEnrollContainer()
            }
            isPurchased -> {
                showPurchasedLayout()
            }
            else -> {
                val product = courseResponse?.data?.product
                val refer = courseResponse?.data?.referInformationItem
                handleProductPricing(product, refer)
            }
        }
    }

    private fun setupDemoButton() {
        val demoButton = binding.enrollCourseInclude.startDemoBt

        demoButton.setOnClickListener {
            // Opens the course curriculum for courseId, with 0 and an empty string as the
            // remaining arguments.
            SelectCourseCurriculumActivity.launchCourse(
                this,
                courseId,
                0,
                ""
            )
        }
    }

    /**
     * Used once the course is purchased. The single button opens SelvoLia for the course and
     * records the click with the button's current label.
     */
    private fun bindBuyButton(product: Product) {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.button?.visibility = View.VISIBLE
        binding.button?.setOnClickListener {
            openSelvoLia()
            trackSelectCourseEvent(product, "SelectCourseInternal", binding.button?.text.toString())
        }
    }

    /**
     * The screen id and click id combine a fixed name with the product id. For example, clickType
     * SelectCourseInternal and product id p1 give the click id SelectCourseInternal~p1.
     */
    private fun trackSelectCourseEvent(product: Product, clickType: String, clickText: String) {
        val attributes = SelectScreenClickAttributes()
        attributes.setScreen("SelectVelviRa")
        attributes.setScreenId("SelectVelviRa~${product.id}")
        attributes.setClickText(clickText)
        attributes.setClickType(clickType)
        attributes.setClickId(clickType + "~" + product.id)
        Analytics.trackEvent(SelectScreenClickEvent(attributes), this)
    }

    /**
     * Public because both the course result and the transaction-success callback call it.
     */
    fun showPurchasedLayout() {
        binding.buyCourseInclude.root.visibility = View.GONE
        binding.enrollCourseInclude.root.visibility = View.GONE
        enrollDialog?.dismiss()

        if (::product.isInitialized) {
            bindBuyButton(product)
        }
    }

    private fun setupEnrollButton(product: Product) {
        binding.enrollCourseInclude.enrollNowTv.setOnClickListener {
            // Every tap goes through showVelviRaDialog, which reuses the one dialog instance.
            showVelviRaDialog()
        }
    }

    private fun setupBuyButton(product: Product) {

        binding.buyCourseInclude.buyCourseTv.text =
            when (product.cost) {
                0 ->
                    getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
                else ->
                    getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
            }

        binding.buyCourseInclude.buyCourseTv.setOnClickListener {
            startCoursePayment()
        }
    }

    /**
     * Stamps the item id, item type and pre-coupon price (selectedId, which applyCoupon sets) on
     * the shared response before handing it to startPayment.
     */
    private fun startCoursePayment() {
        courseResponse?.itemId = courseResponse?.data?.product?.id
        courseResponse?.itemType = "selectCourse"
        courseResponse?.priceWithoutCoupon = pdfViewerViewModel.selectedId
        courseResponse?.let { startPayment(it) }
    }

    /**
     * Hides the buy bar and the single button, then shows the enroll bar with its enroll and demo
     * actions.
     */
    private fun showEnrollOnlyLayout(product: Product) {
        binding.buyCourseInclude.root.visibility = View.GONE
        binding.button.visibility = View.GONE

        binding.enrollCourseInclude.root.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.VISIBLE

        setupEnrollButton(product)
        setupDemoButton()
    }

    private fun showBuyCourseLayout(
        product: Product,
        refer: ReferInformationItem?
    ) {
        // The first buy layout creates the shared coupon ViewModel and its observers. Later calls,
        // such as after a coupon removal, reuse them.
        if (velviRaViewModel == null) {
            createVelviRaViewModel()
            observeCouponViewModels()
        }

        binding.buyCourseInclude.root.visibility = View.VISIBLE
        binding.enrollCourseInclude.root.visibility = View.GONE
        binding.button.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE

        bindProductDetails(product, refer)

        setupBuyButton(product)
    }

    /**
     * Fills the discount badge, offer timer, label text and prices, and adds the referral message
     * only when referral info exists.
     */
    private fun bindProductDetails(
        product: Product,
        refer: ReferInformationItem?
    ) {
        showDiscountPercent(product)
        updateOfferTimer(product)
        bindDaysLeft(product)
        bindPrices(product)
        refer?.let { showReferralMessage(it) }
    }

    private fun bindPrices(product: Product) {
        val sellingPrice = binding.buyCourseInclude.newCostTv
        val oldPrice = binding.buyCourseInclude.oldCostTv

        sellingPrice.text = "₹${product.cost}"

        // The old price is shown struck through only when it is higher. For example, oldCost 1500
        // and cost 999 shows both prices, while equal prices leave oldCostTv as it was.
        if (product.oldCost > product.cost) {
            oldPrice.text = "₹ ${product.oldCost}"
            oldPrice.paintFlags =
                oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * The first label of the response's labels map, or an empty string when there are no labels.
     */
    private val firstLabel: String
        get() {
            return courseResponse?.data?.labels?.values?.firstOrNull()?.label ?: ""
        }

    private fun bindDaysLeft(product: Product) {
        val daysLeft = binding.buyCourseInclude.daysLeftTv

        parseDate(product.availTill)
        // The text comes from firstLabel, not from the parsed date.
        daysLeft.text = firstLabel
        daysLeft.visibility = View.VISIBLE
    }

    /**
     * Shows the offer header only when the offer has a non-empty id and the server's current time
     * is after the offer start. The countdown starts from the server time rather than the device
     * clock, and is skipped when the end time can't be parsed.
     */
    private fun updateOfferTimer(product: Product) {
        val offerText = binding.buyCourseInclude.courseInfoHatInclude.watchIv
        val timerText = binding.buyCourseInclude.courseInfoHatInclude.offerTimeTv

        val offer = courseResponse?.data?.offers
        val currentTime = courseResponse?.curTime?.let { AppUtils.parseServerTime(it) }
        val offerStart = offer?.offerStartTime?.let { AppUtils.parseServerTime(it) }

        if (offer != null &&
            !offer._id.isNullOrEmpty() &&
            currentTime != null &&
            offerStart != null &&
            currentTime > offerStart
        ) {
            offerText.isVisible = true
            timerText.isVisible = true
            binding.buyCourseInclude.courseInfoHatInclude.root.isVisible = true

            val end = AppUtils.parseServerTime(offer.offerEndTime)

            if (end != null) {
                PassOfferTimers.startCountdown(
                    timerText,
                    end,
                    currentTime
                )
            }
        } else {
            offerText.isGone = true
            timerText.isGone = true
            binding.buyCourseInclude.courseInfoHatInclude.root.isGone = true
        }
    }

    private fun showDiscountPercent(product: Product) {
        val oldPriceValue = product.oldCost
        val currentPriceValue = product.cost
        // Whole percent, truncated. For example, oldCost 1000 and cost 750 give 25, and oldCost
        // 999 and cost 700 give 29, since 29.93 is cut down. applyCoupon calls this again with the
        // post-coupon cost.
        val percent = ((oldPriceValue - currentPriceValue).toDouble() / oldPriceValue * 100).toInt()

        val discountString = percent
        val discountText = binding.buyCourseInclude.courseInfoHatInclude.percentOfTv

        // Zero or a negative value, which happens when the old price is not higher, hides the
        // badge.
        if (discountString > 0) {
            discountText.visibility = View.VISIBLE
            discountText.text = "$discountString% OFF"
        } else {
            discountText.visibility = View.GONE
        }
    }

    private fun hideEnrollContainer() {
        // Hides the whole bottom bar, including whichever inner layout was shown.
        binding.bottomLayout.visibility = View.GONE
    }

    private fun showLoading() {
    }

    private fun setupZalteTiaLanding() {
        // Needs all three values, so a missing goal id or title leaves the layout unchanged. It
        // reuses the enroll bar and swaps its button texts.
        if (isFromSuper && goalId.isNotEmpty() && goalTitle.isNotEmpty()) {

            binding.enrollCourseInclude.enrollNowTv.text =
                "Join $goalTitle ZalteTia"

            binding.enrollCourseInclude.startDemoBt.text =
                "View Courses"

            binding.buyCourseInclude.root.visibility = View.GONE
            binding.button.visibility = View.GONE

            binding.enrollCourseInclude.root.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE

            setupZalteTiaButtons()
        }
    }

    private fun setupZalteTiaButtons() {

        // The join action records a lead for the goal, sends the enroll-now analytics event, and
        // opens the goal sheet.
        binding.enrollCourseInclude.enrollNowTv.setOnClickListener {

            pdfViewerViewModel.postJoinGoalLead(goalId)

            trackPdfViewerEvent()

            showAlnoLiaSheet(
                goalId,
                goalTitle
            )
        }

        binding.enrollCourseInclude.startDemoBt.setOnClickListener {
            // Finishes this screen, then asks LegacyModule to start the all-course screen for the
            // goal, with DownloadCurriculum as the source.
            finish()
            val allCourseBundle = AllCourseActivityBundle(goalId, goalTitle, "", "", "", "DownloadCurriculum")
            LegacyModule.emitAction(
                Triple(this, allCourseBundle, LegacyModule.ACTIONS.START_ALL_COURSE_ACTIVITY)
            )
        }
    }

    private var goalSheet: AlnoLiaBottomSheet? = null

    private fun showAlnoLiaSheet(
        zalteTiaId: String,
        goalName: String
    ) {
        // A new sheet is created on every tap and replaces the reference kept in goalSheet.
        goalSheet = AlnoLiaBottomSheet.newInstance(
            zalteTiaId,
            goalName,
            "ZalteTia Landing Page"
        )

        goalSheet?.show(
            supportFragmentManager,
            "AlnoLiaBottomSheet"
        )
    }

    private fun trackPdfViewerEvent() {

        // The goal id, the goal title and the source label PDFViewer are placed in orderStatus,
        // orderId and orderDate.
        var purchaseData = OrderDetailsState().apply {
            orderStatus = goalId
            orderId = goalTitle
            orderDate = "PDFViewer"
        }

        Analytics.trackEvent(
            ZaltetiaEnrollNowEvent(
                purchaseData
            ),
            this
        )
    }

    /**
     * Swaps the apply link for the remove link and hides the referral message, because the coupon
     * takes its place.
     */
    private fun showCouponApplied(data: CouponData) {
        binding.buyCourseInclude.removeCouponTv.visibility = View.VISIBLE
        binding.buyCourseInclude.applyCouponTv?.visibility = View.GONE

        if (binding.buyCourseInclude.referralInfoLayout.isVisible) {
            binding.buyCourseInclude.referralInfoLayout.visibility = View.GONE
        }
        updatePriceAfterCoupon(data)
    }

    private fun updatePriceAfterCoupon(data: CouponData) {
        courseResponse?.let {
            val oldCost = it.data.product.oldCost
            val newPrice = data.cost
            val buyButton = binding.buyCourseInclude.buyCourseTv
            // A coupon that makes the course free switches the button text to enroll for free.
            if (newPrice == null || newPrice != 0) {
                buyButton.text = getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
            } else {
                buyButton.text = getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
            }
            // The success dialog shows the saving against the original price. For example, oldCost
            // 1500 and a coupon cost of 900 show 600.
            CouponAppliedSuccessfulDialog.show(this, oldCost - newPrice, lifecycleScope)
        }
    }

    /**
     * Reverses showCouponApplied. The referral banner returns only when the stored response still
     * has referral info.
     */
    private fun showReferralBanner() {
        binding.buyCourseInclude.removeCouponTv?.visibility = View.GONE
        binding.buyCourseInclude.applyCouponTv?.visibility = View.VISIBLE

        val refer =
            courseResponse?.data?.referInformationItem

        if (refer != null) {
            binding.buyCourseInclude.referralInfoLayout.isVisible = true
        }
    }

    /**
     * The order matters. selectedId receives the pre-coupon cost before product.cost is
     * overwritten, so a later removal can restore it through handleProductPricing. The coupon code
     * is stored on the response so that startCoursePayment sends it along.
     */
    private fun applyCoupon(data: CouponData) {
        showCouponApplied(data)

        val product = courseResponse?.data?.product

        courseResponse?.couponCode = velviRaViewModel?.getCouponCode()

        if (product != null) {
            pdfViewerViewModel.selectedId = product.cost

            product.cost = data.cost

            showDiscountPercent(product)

        }

        val actualPriceTextView = binding.buyCourseInclude.newCostTv

        // Fills the {amount} placeholder with the coupon price.
        actualPriceTextView.text = getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
            .replace("{amount}", data.cost.toString())
    }

    private var couponSheet: ApplyCouponSheet? = null

    /**
     * Opening builds a new sheet each time and passes it this activity's CouponCodeApplyViewModel,
     * whose result the observer in observeViewModels forwards. Closing dismisses the sheet only if
     * it is attached.
     */
    private fun toggleCouponSheet(open: Boolean) {
        if (open) {
            val params = buildAnalyticsParams()
            val bundle = Bundle()

            // The !! are backed by buildAnalyticsParams, which always sets these three keys.
            val couponBundle = DynamicCouponBundle(
                params["_for"]!!,
                params["itemType"]!!,
                params["itemId"]!!
            )
            couponBundle.predefinedProductIds = courseId
            bundle.putParcelable("bundle", couponBundle)
            couponSheet = ApplyCouponSheet.newInstance(bundle, couponCodeApplyViewModel)
            if (!couponSheet!!.isAdded) {
                couponSheet?.show(supportFragmentManager, "")
            }
        } else {
            couponSheet?.let {
                if (it.isAdded) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Fixed values plus the current courseId. Reading courseId here needs the select-page case.
     */
    private fun buildAnalyticsParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["_for"] = "select"
        params["itemType"] = "Select"
        params["itemId"] = courseId
        return params
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {

            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                // The Success data is expected to be a CouponCodeResponse. Any other type makes
                // the cast throw.
                setCouponResponse(result.data as CouponCodeResponse)
            }

            is RequestResult.Error -> {
                showError(result.throwable)
            }
        }
    }

    private fun showError(e: Throwable) {
        ToastUtils.showErrorToast(this, e.localizedMessage)
    }

    private fun setCouponResponse(response: CouponCodeResponse) {
        // Hands the response to the shared ViewModel, whose observer starts validation. When the
        // buy layout hasn't created that ViewModel yet, the response is dropped.
        velviRaViewModel?.setCouponCodeResponse(response)
    }

    private fun openSelvoLia() {

        // SelvoLia gets the course id and name read from the select-page extras.
        val selvoLiaPayload =
            SelvoLiaBundle(
                courseId = courseId,
                courseName = courseName
            )

        SelvoLiaActivity.start(
            this,
            selvoLiaPayload
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // The menu is kept in a field. Returning the super result lets the base class decide
        // whether the menu is shown.
        this.menu = menu
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_pdf_viewer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only open_with is handled here, and every item still goes on to the super call.
        if (id == com.dornerio.tbapp.test.R.id.open_with) {
            openWithExternalViewer()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openWithExternalViewer() {
        val intent =
            Intent(Intent.ACTION_VIEW)
        // The read-URI grant lets the chosen app read pdfFileUri, and NO_HISTORY keeps that
        // activity out of the back stack once the user leaves it.
        intent.setDataAndType(pdfFileUri, mimeType)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val openIntent = Intent.createChooser(intent, pdfName)

        // With no app able to handle the intent, startActivity throws ActivityNotFoundException,
        // and the catch turns that into an error message.
        try {
            startActivity(openIntent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showError(
                baseContext,
                getString(com.dornerio.tbapp.resource_module.R.string.no_pdf_viewer_installed)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the adapter releases its PDF renderer. The closed event and the unregister match
        // the registration in onStart.
        if (binding.pager.adapter != null) {
            (binding.pager.adapter as BasePDFPagerAdapter).close()
        }
        EventBus.getDefault().post(PdfActivityClosedEvent())
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Combined with onPause, this gives a separate watch duration for each resume–pause span.
        this.resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        this.pauseTimeMillis = System.currentTimeMillis()
        // Whole seconds, truncated. For example, resuming at 10000 ms and pausing at 75500 ms
        // posts 65. A duration is posted on every pause, so background and foreground switches
        // report separate spans.
        val watchDuration = (this.pauseTimeMillis - this.resumeTimeMillis) / 1000
        EventBus.getDefault().post(EventBusPostPDFViewWatchDuration(watchDuration.toInt()))
    }

    override fun onStart() {
        super.onStart()
        // Registers only once, so repeated starts don't add the subscriber twice. It stays
        // registered while stopped and is unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 600 is the payment flow. 602 sends the purchase events, 603 reopens checkout
        // with the stored payment response, and any other result shows a transaction error.
        // Request 1000 only shows a toast on RESULT_OK.
        when (requestCode) {
            600 -> {
                when (resultCode) {
                    602 ->
                        try {
                            razorpayObject = razorpayObject
                            sendPurchasedEvents(razorpayObject!!)
                        } catch (_: Exception) {
                            Log.e(
                                "VelviRaActivity",
                                "onPaymentSuccessError"
                            )
                        }
                    603 -> {
                        val intent = paymentResponse
                        if (intent != null) {
                            setupRazorpayCheckout(intent)
                        }
                    }
                    else ->
                        MessageHelper.showError(
                            this,
                            getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                        )
                }
            }
            1000 ->
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(
                        this,
                        "Course Enrolled Successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }
    }

    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
            // Events go out only when this transaction id differs from the last one saved,
            // compared ignoring case. The id is saved first, so a repeated callback for the same
            // payment is recorded to Crashlytics instead.
            if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
                AppPreferences.setLastTransactionId(
                    razorpayObject.transId
                )

                // The course purchase event needs the stored course response, and the goal
                // subscription event below needs razorpayObject.alnoLia. Both can fire for one
                // transaction.
                courseResponse?.let {
                    val product = it.data!!.product

                    val screen = "Specific Select Course - {courseName}".replace(
                        "{courseName}",
                        product.titles
                    )

                    Analytics.trackScreenChange(
                        EventParam(screen),
                        this
                    )

                    val pushEvent = PurchasedEventAttributes().apply {
                        transID = razorpayObject.transId
                        productName = product.titles
                        productID = product.id
                        finalAmount =
                            (razorpayObject.amount / 100).toDouble()
                        isEcard = (false).toString()
                        coupon = razorpayObject.courseResponse.couponCode.orEmpty()
                        currency = razorpayObject.currency
                        // Takes the current screen name and fills in the {courseName} placeholder.
                        this.screen = Analytics.getCurrentScreenName().replace(
                            "{courseName}",
                            product.titles
                        )
                        productCategory = "selectCourse"
                        productType = "selectCourse"
                    }

                    Analytics.trackEvent(
                        PurchaseEvent2(pushEvent),
                        this
                    )
                }

                // A goal subscription in the payment also sends the pass-purchased event, with its
                // fields copied from the subscription.
                val goalSub = razorpayObject.alnoLia

                if (goalSub != null) {

                    val items =
                        ArrayList<Any>()
                    items.add(goalSub)

                    val purchaseData = ProductPurchaseData()

                    purchaseData.setProductId(goalSub.id)

                    purchaseData.setProductType(
                        "GoalSubs"
                    )

                    purchaseData.setOldCost(goalSub.oldCost)

                    purchaseData.setCoupon(
                        goalSub.coupon ?: ""
                    )

                    purchaseData.setPlanType(goalSub.type)

                    purchaseData.setValidity(
                        DateFormatting.formatValidity(
                            goalSub.validity
                        )
                    )

                    purchaseData.setProducts(items)

                    purchaseData.setProductName(
                        goalSub.title
                    )

                    purchaseData.setCurrency(
                        razorpayObject.currency
                    )

                    purchaseData.setCost(goalSub.cost)

                    purchaseData.setPurchaseType("product")

                    purchaseData.setCategory("GoalSubs")

                    Analytics.trackEvent(
                        GlobalPassPurchasedEvent(purchaseData),
                        this
                    )
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("PurchaseEvent fired multiple times : tid = ${razorpayObject.transId}, userId = ${AppPreferences.getUserId()}")
                )
            }
    }

    companion object {
        /**
         * Writes every extra that readIntentExtras reads. The !! throws on a null context, and a
         * null uriPath makes the Uri cast in readIntentExtras fail.
         */
        fun start(
            context: Context?,
            filePath: String?,
            fileName: String?,
            uriPath: Uri?,
            isFromSelectPage: Boolean,
            courseId: String,
            courseName: String,
            shouldOpenCsPage: Boolean,
            goalId: String,
            goalTitle: String,
            isFromSuper: Boolean
        ) {
            val intent = Intent(
                context,
                PDFViewerActivity::class.java
            )

            intent.putExtra("pdf_file_path", filePath)
            intent.putExtra("pdf_file_name", fileName)
            intent.putExtra("pdf_file_uri", uriPath)
            intent.putExtra("is_from_select_page", isFromSelectPage)
            intent.putExtra("course_id", courseId)
            intent.putExtra("course_name", courseName)
            intent.putExtra("should_open_cs_page", shouldOpenCsPage)
            intent.putExtra("goalID", goalId)
            intent.putExtra("goalTitle", goalTitle)
            intent.putExtra("isFromSuper", isFromSuper)

            context!!.startActivity(intent)
        }

        /** The launcher itself, as the callers that write PDFViewerActivity.LAUNCHER reach it. */
        val LAUNCHER: Companion
            get() = this
    }

    /**
     * Shared mutable state. handleCourseSuccess sets it, while applyCoupon, startCoursePayment and
     * the payment analytics read or change its fields.
     */
    private var courseResponse: CourseResponse? = null

    override fun onBackPressed() {
        // The base back handling runs first. The course page opens only when both flags were
        // passed, and the activity then finishes.
        super.onBackPressed()
        if (shouldOpenCsPage && isFromSelectPage) {
            VelviRaActivity.startCourse(
                this,
                courseId
            )
        }
        finish()
    }

    /**
     * Marks the payment as on offer when the test pass metadata reports an available offer, sends
     * the purchase events, and moves to the goal enrollment screen when a goal subscription was
     * bought. Any exception is logged and dropped.
     */
    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        try {
            razorpayObject = razorpayObject

            val tbPass: TBPass? = razorpayObject!!.tbPass
            if (tbPass != null) {
                val testPassOffersMetadata: TestPassOffersMetadata? = tbPass.testPassOffersMetadata
                razorpayObject!!.isOnOffer =
                    testPassOffersMetadata != null && testPassOffersMetadata.isOfferAvailable
            }

            sendPurchasedEvents(razorpayObject!!)

            if (razorpayObject!!.alnoLia != null) {
                openLanlaRixEnrollment()
            }
        } catch (_: Exception) {
            Log.e(
                "VelviRaActivity",
                "onPaymentSuccessError"
            )
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // Only a Boolean true opens the goal enrollment screen.
        if (response is Boolean && response) {
            openLanlaRixEnrollment()
        }
    }

    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // After a successful course transaction, the bottom bar switches to the purchased state
        // and the post-enrollment screen opens.
        showPurchasedLayout()
        openPostEnrollmentInfo()
    }

    fun openPostEnrollmentInfo() {
        val product = courseResponse?.data?.product
        val classType = product?.classProperties?.classType
        val currentDate = courseResponse?.curTime
        val classFrom = classType?.classFrom
        // Compares the raw time strings, so it relies on their text order: 1 when the server time
        // sorts before classFrom, -1 otherwise, and 0 without a server time. The !! throws when
        // classFrom is missing.
        val classStatus = if (currentDate != null) {
            if (currentDate < classFrom!!) 1 else -1
        } else {
            0
        }
        val isCoachNotAvailable = product?.classProperties?.isCoachNotAvailable ?: false
        var validity = ""
        // Free products pass an empty validity. Otherwise a null freeProdValidity means 1 Year, 0
        // means 0 Day, and any other value is formatted by PassOfferTimers.
        if (product != null && !product.isFree) {
            val freeProdValidity = product.freeProdValidity
            validity = if (freeProdValidity == null) {
                "1 Year"
            } else if (freeProdValidity == 0L) {
                "0 Day"
            } else {
                PassOfferTimers.formatDuration(freeProdValidity, true)
            }
        }
        PostEnrollmentInfoActivity.start(
            this,
            product?.id!!,
            product.titles,
            product.classProperties.classType.classFrom,
            classStatus,
            product.courseLogo,
            isFromSelectPage = true,
            validity,
            false,
            isCoachNotAvailable
        )
    }

    fun openLanlaRixEnrollment() {
        // Finishes this screen before opening the goal enrollment screen with the goal id and
        // title.
        finish()

        LanlaRixEnrollmentActivity.start(
            this,
            goalId,
            goalTitle
        )
    }

    override fun openAllPaymentActivity(toPurchaseModel: ToPurchaseModel) {
        val intent = openAllPaymentIntentContract
        // Fills the {courseName} placeholder with the purchase title. For example, Physics gives
        // Specific Select Course From PDF Viewer - Physics.
        val screen =
            "Specific Select Course From PDF Viewer - {courseName}".replace(
                "{courseName}",
                toPurchaseModel.title
            )
        toPurchaseModel.screen = screen
        intent.launchAllPayments(toPurchaseModel)
    }
}
