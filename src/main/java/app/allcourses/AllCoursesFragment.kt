/*
 * Shows the course list in one RecyclerView whose contents come from AllCoursesViewModel LiveData,
 * and turns load states into loading, list, no-network or error views. After the activity is
 * created, init builds the views, gets the view models, registers every observer and then asks for
 * data, so each later emission lands in an observer. Successful main loads go through initAdapter,
 * which stores courseItems and the referral card index that the scroll listener reads. Coupon
 * codes go from a dialog result to applyCouponResponse, which swaps the first pass item and the
 * item after it in a copy of courseItems before resubmitting.
 */
package app.allcourses

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.goalstate.AppPreferences
import analytics.attributes.AnalyticsEventBuilder3

import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ReferralVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R

import exam.screen.repo.CoursesTabRepo
import app.dashboard.DashboardSharedViewModel
import kotlinx.android.synthetic.main.all_courses_fragment.*
import app.courses2.CoursesTabViewModel
import app.courses2.CoursesTabViewModelFactory
import app.loadstate.LoadState
import app.pass.notice.OfferCountdown
import app.pass.notice.PassNoticeHelper
import app.diffutil.TestSeriesExploreViewModel
import app.diffutil.TestSeriesExploreViewModelFactory
import app.valtara.AppContextProvider
import app.dashboard2.ActivityViewModelProvider
import coupon2.CouponDialog
import app.image.AnimationUtils

/**
 * All courses screen.
 * */
class AllCoursesFragment : BaseFragment() {

    companion object Companion {
        /**
         * Creates a new instance of [AllCoursesFragment]
         * */
        fun newInstance(): AllCoursesFragment {
            // Takes no arguments and sets no fragment arguments; all state is built later in init.
            return AllCoursesFragment()
        }
    }

    /**
     * Index in courseItems of the first TBPass, found by applyCouponResponse; the coupon pass
     * replaces this item and the coupon notice replaces the item right after it.
     */
    private var passIndex = 0
    private var referralShown = false
    private var referralIndex = RecyclerView.NO_POSITION
    /**
     * Copied from the first TBPass in courseItems during applyCouponResponse; buildCouponPass
     * reads its fields, so it has to be set before a coupon id is compared.
     */
    lateinit var testPass: TBPass

    private lateinit var testSeriesViewModel: TestSeriesExploreViewModel
    private lateinit var allCoursesViewModel: AllCoursesViewModel
    private lateinit var coursesTabViewModel: CoursesTabViewModel
    /**
     * Holds the last subject course list from handleCourseResult, which is also what the adapter
     * then shows.
     */
    lateinit var data: ArrayList<Any?>
    /**
     * The list from the last successful allCoursesResult; coupon handling searches it and
     * onTestSeriesApplied resubmits it. Lists from the top, free and pass LiveData don't change
     * it.
     */
    private var courseItems: List<Any?>? = null
    private lateinit var allCoursesAdapter: AllCoursesAdapter
    /**
     * Reset in onDestroyView, so a recreated view's RecyclerView gets its own spacing decoration.
     */
    private var decorationAdded: Boolean = false
    /**
     * A new dialog is built each time showCouponDialog runs; dismissCouponDialog closes the most
     * recent one.
     */
    lateinit var couponCodeVerificationDialog: CouponDialog
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel

    /**
     * Constructs an OfferCountdown once per fragment instance, before any view exists; the
     * instance isn't kept in a field.
     */
    init {
        OfferCountdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(AppR.layout.all_courses_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the synthetic view references such as all_courses_rv and
        // loading_items exist when init starts.
        init()
    }
    private fun onInitViews() {

    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isAdded() && isVisibleToUser) {
            // Each time the fragment becomes visible while attached, the courses are requested
            // again, so returning to this page refreshes the list.
            loadAllCourses()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }
    private fun loadAllCourses() {
        // Returns nothing; results arrive through the LiveData observed in initViewModelObservers.
        allCoursesViewModel.loadAllCourses()
    }

    private fun initViews() {
        onInitViews()
        handleRVScroll()
        initNetworkContainer()
    }

    /**
     * Order matters: views need only the inflated layout, view models must exist before observers
     * and listeners read the lateinit fields, and loading comes last so every observer is
     * registered before data is emitted.
     */
    private fun init() {
        initViews()
        initViewModels()
        initViewModelObservers()
        initClickListeners()
        loadAllCourses()
    }

    /**
     * The courses view model is scoped to this fragment, the tab view model to the activity so it
     * is shared with other screens of that activity; the isInitialized checks keep existing
     * instances if init runs again.
     */
    private fun initViewModels() {

        if (!this::allCoursesViewModel.isInitialized) {
            val repo =
                CoursesTabRepo(requireContext().getResources())
            allCoursesViewModel = ViewModelProvider(
                this,
                AllCoursesViewModelFactory(AppContextProvider.getInstance(), repo)
            ).get(AllCoursesViewModel::class.java)
        }
        testSeriesViewModel = ViewModelProvider(
            this,
            TestSeriesExploreViewModelFactory(resources)
        ).get(TestSeriesExploreViewModel::class.java)
        if (!this::coursesTabViewModel.isInitialized) {
            val activityRef = requireActivity()
            val repo = CoursesTabRepo(resources)
            coursesTabViewModel =
                ViewModelProvider(
                    activityRef,
                    CoursesTabViewModelFactory(AppContextProvider.getInstance(), repo)
                )
                    .get(CoursesTabViewModel::class.java); }

        // The shared dashboard view model is set only when the host is a HomeScreenView; otherwise
        // it stays uninitialized, which is why its observer registration checks isInitialized.
        val activityContext = activity
        if (activityContext is HomeScreenView)
            dashboardSharedViewModel =
                ActivityViewModelProvider.getViewModel(activityContext)
    }

    /**
     * Observers bound to this stay active until the fragment is destroyed; those bound to
     * viewLifecycleOwner stop when the view is destroyed. Any coursesEvent emission triggers a
     * full data load.
     */
    private fun initViewModelObservers() {
        allCoursesViewModel.coursesEvent.observe(this,
            Observer {
                allCoursesViewModel.loadAllCoursesData()
            }
        )
        // The only path that reaches initAdapter, so it alone sets courseItems and referralIndex.
        allCoursesViewModel.allCoursesResult.observe(
            viewLifecycleOwner,
            Observer {
                handleResult(it)
            }
        )
        // Top, free and pass lists go straight to the adapter, each replacing whatever list it
        // currently shows.
        allCoursesViewModel.topCoursesLiveData.observe(
            viewLifecycleOwner,
                Observer {

                    submitCourses(it)
                }
                )
        allCoursesViewModel.subjectCoursesResult.observe(
            viewLifecycleOwner,
            Observer {
                handleCourseResult(it)
            }
        )
     allCoursesViewModel.freeCoursesLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    submitCourses(it)
                }
            )
        allCoursesViewModel.passesLiveData.observe(
            viewLifecycleOwner,
            Observer {
                submitCourses(it)
            }
        )
        allCoursesViewModel.positionLiveData.observe(
            viewLifecycleOwner,
            Observer {
                scrollToItem(it)
            }
        )
         // The checkout event and couponClickEvent both open a fresh coupon dialog; the details
         // events resubmit courseItems.
         testSeriesViewModel.getCouponCheckoutEvent().observe(
            this,
            Observer {
                it?.run {
                    onCouponApplied(this)
                }
            }
        )
        testSeriesViewModel.getCouponDetailsEvent().observe(
            this,
            Observer {
                it?.run {
                    onTestSeriesApplied(this)
                }
            }
        )
        allCoursesViewModel.stateEvent.observe(
            this,
            Observer {
                // "loading" shows the loaders, "loaded" shows the list and hides them, and each
                // failure state opens its own error view; any other state or a null event changes
                // nothing.
                when (it?.state) {
                    "loading" -> {
                        showLoading()
                    }
                    "loaded" -> {
                        showViews()
                        hideLoading()
                    }
                    "network_failed_state",
                    "request_failed_state" -> {
                        if (it.state == "network_failed_state")
                            onNetworkError()
                        else if (it.state == "request_failed_state")
                            onServerError(it.message)
                    }
                }
            }
        )
        allCoursesViewModel.valneTroEvent.observe(
            this,
            {
                // The offer flag is true only when the metadata is present and reports an
                // available offer.
                showTestPassesPopup(
                    "AllCourses",
                    it.clickText,
                    it.valneTroOffersMetadata != null && it.valneTroOffersMetadata.isOfferAvailable,
                    false,
                    false
                )
            }
        )
           allCoursesViewModel.valneTroSelectedEvent.observe(
            viewLifecycleOwner,
            {
                if (it != null) {
                    // The host activity is cast to BasePaymentActivity; the selected item gets its
                    // click text and module before payment starts.
                    val activity = activity as BasePaymentActivity
                    it.clickText = getString(R.string.buy_course_pass)
                    it.module = "allCourses"
                    activity.startPayment(it)
                }
            }
        )
        allCoursesViewModel.globalPassNoticeEvent.observe(
            viewLifecycleOwner,
            {
                // purchaseMoreDays is true here, so showTestPassesPopup uses the "passAddMoreDays"
                // page type.
                showTestPassesPopup(
                    "valneTroNoticeAddMoreDays",
                    it.cta,
                    false,
                    true,
                    false
                )
            }
        )
        allCoursesViewModel.globalPassNoticeClickEvent.observe(
            viewLifecycleOwner,
            {
                // renewPass is true here, giving the "passRenewal" page type.
                showTestPassesPopup(
                    "valneTroNoticeRenewPass",
                    it.cta,
                    false,
                    false,
                    true
                )
            }
        )
        allCoursesViewModel.couponClickEvent.observe(
            viewLifecycleOwner,
            Observer {
                it?.run {
                    onCouponApplied(it)
                }
            }
        )
        allCoursesViewModel.couponDetailClickEvent.observe(
            this,
            Observer {
                it?.run {
                    onTestSeriesApplied(it)
                }
            }
        )
        if (this::dashboardSharedViewModel.isInitialized)
            dashboardSharedViewModel.goalPromotionEvent.observe(this, {

        })
    }
    private fun showTestPassesPopup(
        module: String,
        clickText: String,
        isOfferAvailable: Boolean,
        purchaseMoreDays: Boolean,
        renewPass: Boolean,
    ) {
        // purchaseMoreDays is checked first, so it wins if both flags are set; for example (false,
        // true) gives "passRenewal", and both false give "allCoursesPage".
        val pageType = when {
            purchaseMoreDays -> "passAddMoreDays"
            renewPass -> "passRenewal"
            else -> "allCoursesPage"
        }

        val event = ShowTestPassesStartEvent(
            module,
            clickText,
            isOfferAvailable,
            "testbookPass",
            pageType,
            ""
        )
        (activity as BasePaymentActivity).showTestPassesPopUp(event)
    }

    /**
     * Registers observers for navigation events raised by the view model, typically from adapter
     * item clicks.
     */
    private fun initClickListeners() {
        allCoursesViewModel.enrolledClassEvent.observe(
            viewLifecycleOwner,
            Observer {
                // The event has to carry a class with a non-null id; the !! throws a
                // NullPointerException otherwise.
                val bundle = SelvoLiaBundle(
                    it?.classes?._id!!,
                    it.classes.titles
                )
                SelvoLiaActivity.Companion.launch(requireActivity(), bundle)
            }
        )
        allCoursesViewModel.courseClickEvent.observe(
            viewLifecycleOwner,
            Observer {
                trackCourseClick(it)
                // The click is tracked before the activity starts; titles must be non-null.
                CourseActivity.startWithPosition(
                    requireContext(),
                    it.titles!!,
                    it._id,
                    false, 0, ""
                )
            }
        )
        allCoursesViewModel.categoryPositionEvent.observe(
            viewLifecycleOwner,
            Observer {
                // Writes the position into the activity-scoped view model, so any observer of
                // tabSelectionLiveData in the activity can react.
                coursesTabViewModel.tabSelectionLiveData.value = it
            }
        )

    }

    private fun initNetworkContainer() {
        // The no-network and error containers each hold a retry view, and both call retry. Runs
        // from initViews, so the view must already exist.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun submitCourses(data: List<Any?>) {
        // The adapter is built in initAdapter; this only swaps the list it shows.
        allCoursesAdapter.submitList(data)
    }

    private fun handleRVScroll() {
        all_courses_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = all_courses_rv.layoutManager as
                        SmoothScrollLayoutManager
                // The referral visit is tracked only when the layout manager reports the referral
                // card's index. After that, referralShown stays true for the life of this fragment
                // instance, so it is sent once. referralIndex stays NO_POSITION until a referral
                // card has been found.
                if (referralIndex != RecyclerView.NO_POSITION &&
                    layoutManager.findLastVisibleItemPosition() == referralIndex && !referralShown) {
                    trackReferralEvent()
                }
            }
        })
    }
    private fun handleCouponResponse(couponCodeResponse: Any?) {

        // A success whose data isn't a CouponCodeResponse throws a ClassCastException here.
        val couponResponse = couponCodeResponse as CouponCodeResponse
        applyCouponResponse(couponResponse)
    }
    /**
     * Example: courseItems [header, pass, notice, course] gives passIndex 1; on a match, index 1
     * becomes the coupon pass and index 2 a TestPassCouponItem in a copy. courseItems itself is
     * left unchanged, so onTestSeriesApplied brings back the original list.
     */
    private fun applyCouponResponse(couponResponse: CouponCodeResponse?) {
        var applied = false
        // The labeled run lets return@loop stop forEachIndexed at the first TBPass; a plain return
        // would leave applyCouponResponse.
        run loop@{ courseItems?.forEachIndexed { i, item ->
            if (item is TBPass) {
                testPass = item
                passIndex = i
                return@loop
            }
        } }
        // A null response or no coupon id matching the pass id leaves applied false, which shows
        // the not-applicable toast.
        couponResponse?.run {
            run couponLoop@{
                // Only the first matching coupon is applied; return@couponLoop stops the scan
                // after it is submitted.
                couponCodeDetails.couponData.forEach { coupon ->
                    if (coupon.id == testPass._id) {
                        val data = courseItems?.toMutableList()
                        data?.set(
                            passIndex,
                            buildCouponPass(coupon, couponResponse.couponCode.orEmpty())
                        )

                        val passNoticeItem = TestPassCouponItem()
                        passNoticeItem.couponCode = couponResponse.couponCode.orEmpty()
                        data?.set(passIndex + 1, passNoticeItem)

                        allCoursesAdapter.submitList(data)
                        applied = true
                        return@couponLoop
                    }
                }
            }
        }
        handleCouponResult(applied)
    }
    private fun buildCouponPass(
        coupon: CouponData,
        couponCode: String
    ): TBPass {
        // Builds a new TBPass instead of changing testPass, copying its fields, forcing
        // isCouponApplied to true and taking cost from the coupon.
        return TBPass().apply {
            this._id = testPass._id
            title = testPass.title
            type = testPass.type
            oldCost = testPass.oldCost
            durationInDays = testPass.durationInDays
            oldPricePerMonth = testPass.oldPricePerMonth
            isSelected = testPass.isSelected
            isCouponApplied = true
            couponAppliedText = testPass.couponAppliedText
            currentTime = testPass.currentTime
            this.offerType = testPass.offerType
            isTheOnlyTestPass = testPass.isTheOnlyTestPass
            // The coupon cost becomes the pass cost.
            cost = coupon.cost
            testPassOffersMetadata = testPass.testPassOffersMetadata
            offers = testPass.offers

            // The monthly price is derived from the coupon cost spread over the pass duration, not
            // from the old monthly price.
            newPricePerMonth =
                PassNoticeHelper.scaleToMonth(coupon.cost, testPass.durationInDays)
            this.couponCode = couponCode
        }
    }

    private fun handleResult(result: RequestResult<ArrayList<Any?>?>) {
        // Loading hides the list and shows the loaders; Success shows the list and builds the
        // adapter; Error picks a network or server message.
        when (result) {
            is RequestResult.Loading -> {
                showLoadingState()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun showLoadingState() {
        hideViews()
        showLoading()
    }
    private fun handleCourseResult(result: RequestResult<Any>) {
        // Loading is ignored here, so the list already on screen stays visible while subject
        // courses load.
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                data = result.data as ArrayList<Any?>
                submitCourses(data)
            }
            is RequestResult.Error -> {
                // A network check decides the view: with a connection the error is treated as a
                // server error showing the throwable text, otherwise as a network error.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(result.throwable.toString())
                } else {
                    onNetworkError()
                }
            }
        }
    }

    private fun handleError(result: RequestResult.Error<ArrayList<Any?>?>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(result.throwable.toString())
        } else {
            onNetworkError()
        }
    }

    private fun handleSuccess(result: RequestResult.Success<ArrayList<Any?>?>) {
        // The list is made visible before the adapter gets data.
        showViews()
        hideLoading()
        initAdapter(result.data)
    }

    private fun handleCouponResult(applied: Boolean) {
        // Only a successful apply closes the dialog; a not-applicable code leaves it open for
        // another try.
        if (applied) {
            showCouponApplied()
        } else {
            showCouponNotApplicable()
        }
    }


    private fun scrollToItem(position: Int) {
        all_courses_rv.apply {
            val layoutManager = layoutManager
            if (layoutManager is SmoothScrollLayoutManager) {
                // Scrolls two items above the requested position, so position 5 scrolls to item 3.
                layoutManager.smoothScrollToPosition(this, null, position - 2)
            }
        }
    }
    private fun trackCourseClick(course: Course) {
        val builder = AnalyticsEventBuilder3()
        builder.setProductName(course.titles)
        builder.setProductId(course._id)
        builder.setScreen("LearnCourse")
        builder.setSection("PopularCourses")
        // The reported position is two less than the course's own; position 4 is sent as 2, and a
        // null position throws.
        builder.setPosition(course.position!! - 2)
        builder.setPrice(course.oldCost)
        builder.setCategory("Courses")
        Analytics.trackEvent(
            ProductClickedEvent(
                builder
            ),
            context
        )
    }

    private fun initAdapter(data: ArrayList<Any?>?) {
        val context = requireContext()
        // The adapter is created once per fragment and kept across view recreation; the
        // RecyclerView gets it only when it has no adapter yet.
        if (!this::allCoursesAdapter.isInitialized) {
            allCoursesAdapter = AllCoursesAdapter(
                context,
                allCoursesViewModel,
                requireActivity().supportFragmentManager,
                testSeriesViewModel,
                "All Courses"
            )
        }
        // Built on every call but used only when the RecyclerView has no adapter; otherwise it is
        // discarded.
        val layoutManager = SmoothScrollLayoutManager(
            context,
            RecyclerView.VERTICAL, false
        )
        layoutManager.setOrientation(
            RecyclerView.VERTICAL
        )
        all_courses_rv.apply {
            if (adapter == null) {
                this.layoutManager = layoutManager
                (itemAnimator as SimpleItemAnimator)
                    .supportsChangeAnimations = false
                adapter = allCoursesAdapter
            }
            // The spacing decoration is added only once per view. Adding it again on each load
            // would stack the spacing.
            if (!decorationAdded) {
                addItemDecoration(
                    ProductPitchSpacingDecoration(context)
                )
                decorationAdded = true
            }
        }
        // Keeps the submitted list so coupon handling and onTestSeriesApplied can use it later.
        courseItems = data as MutableList<Any?>
        allCoursesAdapter.submitList(data)

        // Records the index of the first ReferralCardResponse in the new data. If there is none,
        // the index stays NO_POSITION.
        referralIndex = RecyclerView.NO_POSITION
        run loop@{
            courseItems?.forEachIndexed { index, it ->
                if (it is ReferralCardResponse) {
                    referralIndex = index
                    return@loop
                }
            }
        }
    }

    private fun showViews() {
        all_courses_rv.visibility = View.VISIBLE
    }

    private fun hideViews() {
        all_courses_rv.visibility = View.GONE
    }

    /**
     * Shows the loaders and hides both empty states, so a retry clears any error view.
     */
    private fun showLoading() {
        loading_items.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Hides the loaders and both empty states; the list's visibility is set separately by
     * showViews.
     */
    private fun hideLoading() {
        loading_items.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun onCouponApplied(couponCodeResponse: Any?) {
        // Opens a new coupon dialog; the event payload isn't read.
        showCouponDialog()
    }

    private fun onTestSeriesApplied(couponCodeResponse: Any?) {
        // Resubmits the last main list, replacing any coupon or other list shown at the time.
        allCoursesAdapter.submitList(courseItems)
    }

    private fun showCouponError(throwable: Throwable) {
        var message = throwable.message
        // A message containing "HTTP 400 " becomes the invalid-coupon string; for example "HTTP
        // 400 Bad Request" shows that text, while other messages are shown as they are.
        if (!TextUtils
                .isEmpty(message) &&
            message.orEmpty().contains("HTTP 400 ")
        ) {
            message = getString(R.string.invalid_coupon_code)
        }
        Common.showToast(requireContext(), message)
    }

    private fun showCouponNotApplicable() {
        Common.showToast(activity, getString(R.string.coupon_not_applicable_on_this_product))
    }

    private fun showCouponApplied() {
        Common.showToast(activity, getString(R.string.coupon_applied))
        dismissCouponDialog()
    }

    private fun dismissCouponDialog() {
        couponCodeVerificationDialog?.dismiss()
    }

    /**
     * Each call replaces the stored dialog. Its result is observed with viewLifecycleOwner, so
     * observation ends when the view is destroyed.
     */
    private fun showCouponDialog() {
        couponCodeVerificationDialog = CouponDialog(
            requireContext(),
            "course", "", ""
        )
        couponCodeVerificationDialog?.run {
            result.observe(
                viewLifecycleOwner,
                Observer {
                    onCouponDialogResult(it)
                }
            )
            show()
        }
    }

    private fun onCouponDialogResult(it: RequestResult<Any>?) {
        // Loading and null results are ignored, so the dialog stays open until success or error.
        when (it) {
            is RequestResult.Success -> {
                handleCouponResponse(it.data)
            }
            is RequestResult.Error -> {
                showCouponError(it.throwable)
            }
            else -> {}
        }
    }

    /**
     * Sends the student id with a fixed page type and client, then sets referralShown so the
     * scroll listener won't send it again.
     */
    private fun trackReferralEvent() {
        val attributes = ReferralEventAttributes()
        attributes.sid = AppPreferences.getStudent()._id
        attributes.pageType = "course"
        attributes.client = "tbApp"
        Analytics.trackEvent(ReferralVisitEvent(attributes), context)
        referralShown = true
    }

    /**
     * Mirrors onServerError with the two containers swapped: the no-network view fades in, the
     * progress view is hidden and the list is hidden.
     */
    private fun onNetworkError() {
        loading_items.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(R.string.network_not_found))
        hideViews()
    }

    private fun onServerError(errMsg: String?) {
        loading_items.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        Common.showError(requireContext(), errMsg)
        hideViews()
    }

    private fun retry() {
        // Sets the state directly on the LiveData so the stateEvent observer shows the loaders at
        // once, before the reload reports back.
        allCoursesViewModel.stateEvent.value = LoadState("loading")
        loadAllCourses()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The new view's RecyclerView has no decoration, while the adapter is kept, so only this
        // flag needs resetting.
        decorationAdded = false
    }
}
