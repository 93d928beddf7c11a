/*
 * Shows a scrollable list of test-series sections and reacts to LiveData from
 * TestSeriesExploreViewModel. onViewCreated runs init, which builds the view model, observes it
 * and sets up the list; every onResume then calls refreshData, which requests both the explore
 * items and the unseen-notification count. Each result arrives as RequestResult Loading, Success
 * or Error, and the fragment switches between the loading state, the list, the no-network
 * container and the server-error container. View-model events also open live tests, promotions,
 * analysis screens and categories, and show a coupon dialog whose result rewrites the first TBPass
 * row in a copy of the stored items. EventBus subscription lasts from onStart to onStop and
 * delivers payment and search events.
 */
package app.diffutil

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import analytics.attributes.KeyValue
import analytics.attributes.RetryState
import app.network.ResultCallback
import app.pass.notice.PassNoticeHelper
import app.image.AnimationUtils2
import coupon2.CouponDialog
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.NotificationReceivedEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.ReferralVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.TestRegisteredEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.customviews.BadgeDrawable
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.PaymentKey
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements ResultCallback so it can pass itself to viewModel.loadTestPassEvent in onEvent; a
 * successful pass load then reloads the whole screen through onSuccess.
 */
class ExploreTestSeriesFragment : BaseFragment(), ResultCallback<EventGsonTBPass> {

    /**
     * Replaced with a new instance each time initAdapter runs; touching it before onViewCreated
     * throws because it is lateinit.
     */
    private lateinit var adapter: ExploreSectionAdapter
    lateinit var viewModel: TestSeriesExploreViewModel
    /**
     * Created lazily by showCouponDialog and reused on later shows; it is dismissed only after a
     * coupon has been applied.
     */
    var progressDialog: CouponDialog? = null
        private set
    /**
     * Keeps initAdapter from adding ExamSectionItemDecoration more than once for this fragment
     * instance.
     */
    private var adapterInitialized: Boolean = false
    private var optionsMenu: Menu? = null
    /**
     * Written by updateNotificationCount and read by the badge in onCreateOptionsMenu, by
     * onPrepareOptionsMenu and as retryCount in sendAllTestSeriesEvent.
     */
    var unseenCount = 0 // Badge 0 when no notification is seen.
    /**
     * Position of the first ReferralCardResponse in items, or -1 when the list has none;
     * updateItems resets it on every load.
     */
    private var referralCardIndex = -1
    /**
     * Never reset, so the referral visit event fires at most once for each fragment instance.
     */
    private var referralEventSent = false
    /**
     * Assigned by applyCoupon to the first TBPass in items; buildTestPass copies its fields, so it
     * must be assigned before buildTestPass runs.
     */
    lateinit var testPass: TBPass
    /**
     * Index of that TBPass; the coupon card is written to the next position, couponIndex + 1.
     */
    private var couponIndex = 0
    /**
     * Holds the last successful explore list; coupon changes go to a copy, so this keeps the list
     * as the server sent it.
     */
    private var items: MutableList<Any>? = null

    init {
        // Value is read but not used
        AnalyticsSetup.intercomEnabled
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Both retry buttons refresh the same two requests; the View parameter is there only so the
     * method can be used as a click listener reference.
     */
    private fun onRetryNoNetworkClick(view: View) {
        retry()
    }

    private fun onRetryErrorClick(view: View) {
        retry()
    }

    /**
     * The title is set only when the host is a HomeScreenView, and the cast assumes that host is
     * also a BaseActivity.
     */
    private fun setActivityTitle() {
        if (activity is HomeScreenView) {
            (activity as BaseActivity).setToolBarTitle(getString(R.string.test_series), "")
        }
    }

    /**
     * Must run after initViewModels and once the view exists, because every observer is bound to
     * viewLifecycleOwner.
     */
    private fun observeViewModel() {
        viewModel.getExploreResult().observe(viewLifecycleOwner, { result -> onDataResult(result) })
        viewModel.getNotificationCountResult()
            .observe(viewLifecycleOwner, { result -> onNotificationCountResult(result) })
        viewModel.getSelectedCategory()
            .observe(viewLifecycleOwner, { category -> openCategory(category) })

//        Live analytics
        viewModel.getStartLiveTestResult().observe(viewLifecycleOwner, { data ->
            onLiveTestClick(
                data
            )
        })

        viewModel.getCheckLiveTestResult().observe(viewLifecycleOwner, { data ->
            onLiveTestPromoClick(
                data
            )
        })

        viewModel.getViewResultLiveTest().observe(viewLifecycleOwner, { data ->
            onLiveAnalysisClick(
                data
            )
        })

        // The register result drives only analytics or an error toast; it changes no UI state.
        viewModel.getRegisterResult().observe(viewLifecycleOwner, { data ->
            handleLiveAnalyticsResult(
                data
            )
        })

        // Observed with viewLifecycleOwner, so the observers are removed with the view.
        viewModel.getCouponCheckoutEvent().observe(viewLifecycleOwner, { onCouponDialogEvent(it) })
        // submitAdapterItems resubmits the stored items, so the payload of this event only acts as
        // a trigger.
        viewModel.getCouponDetailsEvent().observe(viewLifecycleOwner, { onAdapterItemsEvent(it) })
    }

    /**
     * Null ids or names are passed on as empty strings, and nothing happens while the fragment is
     * detached.
     */
    private fun openCategory(category: TestCategoryData) {
        activity?.let {
            TestsCategoryActivity.start(
                context = it,
                categoryID = category.categoryId ?: "",
                categoryName = category.categoryName ?: ""
            )
        }
    }

    private fun onLiveTestClick(data: LivePanelDataWrapper?) {
        openLiveTest(data)
    }

    private fun onLiveTestPromoClick(data: LivePanelDataWrapper?) {
        openTestPromotion(data)
    }

    private fun onLiveAnalysisClick(data: LivePanelDataWrapper?) {
        openLiveAnalysis(data)
    }

    private fun handleLiveAnalyticsResult(data: RequestResult<*>) {
        handleLiveAnalytics(data)
    }

    /**
     * Null events are ignored; any non-null value shows the coupon dialog whatever it contains.
     */
    private fun onCouponDialogEvent(data: Any?) {
        data?.let {
            onCouponDialog(data)
        }
    }

    private fun onAdapterItemsEvent(data: Any?) {
        data?.let {
            submitAdapterItems(data)
        }
    }

    private fun onDataResult(result: RequestResult<*>) {
        handleTestResult(result)
    }

    private fun onNotificationCountResult(result: RequestResult<*>) {
        handleNotificationCount(result)
    }

    private fun onNotificationIconClick(view: View) {
        context?.let {
            NotificationActivity.start(it)
        }
    }

    /**
     * A message containing "HTTP 400 " is replaced by the invalid-coupon text, e.g. "HTTP 400 Bad
     * Request"; any other message, null included, is shown as it is.
     */
    private fun showCouponError(throwable: Throwable) {
        var error: String? = throwable.message

        if (!TextUtils.isEmpty(error) && error?.contains("HTTP 400 ") == true) {
            error = getString(R.string.invalid_coupon_code)
        }

        Common.showToast(requireContext(), error)
    }

    /**
     * Success data must be a non-null CouponCodeResponse, or the cast throws.
     */
    private fun applyCouponResponse(data: Any?) {
        applyCoupon(data as CouponCodeResponse)
    }

    /**
     * The container is chosen by connectivity at the moment of failure, not by the type of
     * throwable.
     */
    private fun showFetchError(throwable: Throwable) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleTestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onShowLoading()
            is RequestResult.Success -> handleSuccessData(result)
            is RequestResult.Error -> showFetchError(result.throwable)
        }
    }

    /**
     * Hands the raw data to setResponseData before updateItems submits it to the list.
     */
    private fun handleSuccessData(result: RequestResult.Success<*>) {
        setResponseData(result.data)
        updateItems(result.data)
    }

    private fun showErrorToast(throwable: Throwable) {
        val error: String? = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), error)
    }

    /**
     * Loading is ignored here, so registering never shows the loading state.
     */
    private fun handleLiveAnalytics(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> sendLivePanelAnalytics(result)
            is RequestResult.Error -> showErrorToast(result.throwable)
            else -> {}
        }
    }

    /**
     * Only LivePanelDataWrapper results are tracked, tagged with the screen name current when the
     * result arrives.
     */
    private fun sendLivePanelAnalytics(result: RequestResult.Success<*>) {
        if (result.data != null && result.data is LivePanelDataWrapper) {
            val screenName = Analytics.getCurrentScreenName()
            val data = result.data
            Analytics.trackEvent(TestRegisteredEvent(data, screenName), context)
        }
    }

    /**
     * This request shares the loading and error UI with the explore request, so a failed count
     * also brings up the full-screen error state.
     */
    private fun handleNotificationCount(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onShowLoading()
            is RequestResult.Success -> updateNotificationCount(result.data as NotificationCountResponse)
            is RequestResult.Error -> showFetchError(result.throwable)
        }
    }

    /**
     * Loading is hidden before the null check, so it ends even when the response carries no data;
     * in that case unseenCount keeps its old value.
     */
    private fun updateNotificationCount(data: NotificationCountResponse) {
        hideCommonLoading()
        data.data?.let { notificationCountData ->
            unseenCount = notificationCountData.unseen
            if (unseenCount > 0) {
                // refreshData runs on every resume, so this event is sent again on each resume
                // while unseen notifications remain.
                sendAllTestSeriesEvent()
            }
            try {
                // Invalidating makes the host call onPrepareOptionsMenu, which redraws the count;
                // the catch covers requireActivity throwing when the fragment is detached.
                requireActivity().invalidateOptionsMenu()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun onCouponDialog(data: Any) {
        showCouponDialog()
    }

    /**
     * The promotion screen gets flag -1 and IsFullAnalysis from isTestEnded; endTime is parsed
     * from the same server string for both uses.
     */
    private fun openTestPromotion(data: LivePanelDataWrapper?) {
        data?.let {
            val params = TestPromoStartParams(
                testId = data.id,
                flag = -1,
                IsFullAnalysis = isTestEnded(
                    AppUtils.parseServerTime(data.endTime),
                    data.analysisAfter,
                    data.isAnalysisGenerated
                ),
                endTime = AppUtils.parseServerTime(data.endTime),
                type = data.type,
                courseId = data.courseID ?: "",
                testName = data.title
            )
            TestPromotionActivity.start(requireContext(), params)
        }
    }

    private fun openLiveTest(data: LivePanelDataWrapper?) {
        data?.let {
            // A "QUIZ" opens TestAttemptActivity as a free quiz; any other type opens
            // TestQuestionsActivity with instructions and the last attempted exam value for the
            // selected exam.
            if (data.type == "QUIZ") {
                val quizIntent = Intent(activity, TestAttemptActivity::class.java)
                quizIntent.putExtra("test_id", data.id)
                quizIntent.putExtra("is_quiz", true)
                quizIntent.putExtra("is_free", true)
                quizIntent.putExtra("from", "All Test Series")

                requireContext().startActivity(quizIntent)
            } else {
                val intent = Intent(activity, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", data.id)
                    putExtra("show_instructions", true)
                    putExtra("from", "Live Test Banner")
                    putExtra(
                        "test_activity_spec_exam",
                        AppPreferences.getLastAttemptedExamValue(AppPreferences.getSelectedExam())
                    )
                }

                activity?.startActivity(intent)
            }
        }
    }

    private fun openLiveAnalysis(data: LivePanelDataWrapper?) {
        data?.let {
            // Quiz analysis goes through the promotion screen with type fixed to "QUIZ"; other
            // types open TestAnalysis2Activity directly by test id.
            if (data.type == "QUIZ") {
                val params = TestPromoStartParams(
                    testId = data.id,
                    flag = -1,
                    IsFullAnalysis = isTestEnded(
                        AppUtils.parseServerTime(data.endTime),
                        data.analysisAfter,
                        data.isAnalysisGenerated
                    ),
                    type = "QUIZ",
                    endTime = AppUtils.parseServerTime(data.endTime),
                    courseId = data.courseID ?: "",
                    testName = data.title
                )
                TestPromotionActivity.start(requireContext(), params)
            } else {
                TestAnalysis2Activity.launch(
                    context = requireContext(),
                    testId = data.id,
                )
            }
        }
    }

    private fun submitAdapterItems(data: Any) {
        adapter.submitList(items)
    }

    /**
     * With no network nothing opens and no message is shown; otherwise the search screen opens
     * with a fade transition.
     */
    private fun openSearch() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            SearchActivity.startWithScreenType(
                requireContext(),
                "test_page"
            )
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun sendReferralEvent() {
        val attributes = ReferralEventAttributes()
        attributes.sid = AppPreferences.getStudent()._id

        attributes.pageType = "testSeries"
        attributes.client = "tbApp"

        Analytics.trackEvent(ReferralVisitEvent(attributes), context)
        // Setting the flag stops the scroll listener from sending the event again.
        referralEventSent = true
    }

    /**
     * Acts only when the icon has an R.id.ic_badge layer. An existing BadgeDrawable is reused with
     * its color unchanged; any other layer is replaced by a new badge, red when isNew and grey
     * otherwise.
     */
    private fun setBadgeCount(context: Context, icon: LayerDrawable, count: Int, isNew: Boolean) {
        var badge: BadgeDrawable

        // Reuse drawable if possible
        val reuse = icon.findDrawableByLayerId(R.id.ic_badge)

        if (reuse != null) {
            if (reuse is BadgeDrawable) {
                badge = reuse
            } else {
                badge = if (isNew) {
                    BadgeDrawable(context, ContextCompat.getColor(context, R.color.red))
                } else {
                    BadgeDrawable(context, ContextCompat.getColor(context, R.color.button_grey))
                }
            }

            badge.setCount(count)
            // mutate gives this icon its own drawable state, so the layer swap does not spread to
            // other users of the same drawable.
            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_badge, badge)
        }
    }

    /**
     * The order matters: the view model must exist before it is observed and before initRV builds
     * the adapter that takes it.
     */
    private fun init() {
        setActivityTitle()
        initViewModels()
        observeViewModel()
        initRV()
        initNetworkContainer()
        sendGlobalScreenEvent()
    }

    private fun initAdapter() {
        if (!adapterInitialized) {
            requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv)
                .addItemDecoration(ExamSectionItemDecoration(requireActivity()))

            adapterInitialized = true
        }

        // The adapter receives the view model, so initViewModels must already have run.
        adapter = ExploreSectionAdapter(
            requireContext(),
            viewModel,
            requireFragmentManager()
        )

        requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv).adapter = adapter
    }

    /**
     * Both containers use the same retry id, so each lookup is scoped to its container to attach
     * the right handler.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.let {
            it.findViewById<TextView>(AppR.id.retry)?.setOnClickListener(this::onRetryNoNetworkClick)
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.let {
            it.findViewById<TextView>(AppR.id.retry)?.setOnClickListener(this::onRetryErrorClick)
        }
    }

    private fun initRV() {
        // Change animations are turned off so rows updated through submitList are not cross-faded;
        // the cast expects the default SimpleItemAnimator.
        requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        (requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollPos = requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv)
                    .layoutManager as LinearLayoutManager
                // in case referral card is shown in response of explore items
                if (referralCardIndex >= 0 && scrollPos.findLastVisibleItemPosition() == referralCardIndex && !referralEventSent) {
                    sendReferralEvent()
                }
            }
        })

        // Runs last so the layout manager and scroll listener are in place before the adapter is
        // attached.
        initAdapter()
    }

    /**
     * Scoped to this fragment, so the same view model is returned when the view is recreated and
     * its LiveData replays to the new observers.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            TestSeriesExploreViewModelFactory(resources)
        ).get(TestSeriesExploreViewModel::class.java)
    }


    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the caller, e.g.
        // "ExploreTestSeriesFragment.postServerError():644". Calling it from any other depth
        // reports a different frame.
        return Throwable().stackTrace[1].className.let {
            // Cutting after the last dot drops the package; a nested class keeps its "$" suffix,
            // e.g. "ExploreTestSeriesFragment$foo".
            it.substring(it.lastIndexOf(".") + 1)
        } +
                "." + Throwable().stackTrace[1].methodName + "()" + ":" + Throwable().stackTrace[1].lineNumber
    }

    /**
     * Adds analysisAfter minutes to endTime and compares that instant with now; e.g. end 10:00
     * with analysisAfter 30 compares 10:30. The test counts as ended when compareDates does not
     * return 1 and isAnalysisGenerated is true.
     */
    private fun isTestEnded(endTime: Date, analysisAfter: Long, isAnalysisGenerated: Boolean)
            : Boolean {
        return (AppUtils.compareDates(
            DateFormatting.addTimeToDate(
                endTime,
                analysisAfter,
                TimeUnit.MINUTES
            ), Date()
        ) != 1) && isAnalysisGenerated
    }

    private fun showNotApplicableCoupon() {
        val toastString = getString(R.string.coupon_not_applicable_on_this_product)
        Common.showToast(context, toastString)
    }

    /**
     * Only the success path dismisses the coupon dialog; the not-applicable toast leaves it open.
     */
    private fun showCouponApplied() {
        val toastString = getString(R.string.coupon_applied)
        Common.showToast(context, toastString)
        dismissProgressDialog()
    }

    private fun sendGlobalScreenEvent() {
        val eventAttributes = KeyValue().also {
            it.key = "TestSeriesGlobal"
            it.value = "TestSeriesGlobal"
        }
        Analytics.trackEvent(CustomScreenVisitEvent(eventAttributes), context)
    }

    /**
     * Shows the no-network container and hides the other two; unlike onServerError it sends no
     * error event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

        Common.showError(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Shows the error container, toasts the built message, then reports the failure through
     * postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))

        val error = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), error)

        postServerError(throwable)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(AppR.layout.fragment_explore_test_series, container, false)

        // Without this call the fragment's options-menu callbacks, which draw the notification
        // badge, would not run.
        setHasOptionsMenu(true)

        return view
    }

    private fun showCouponDialog() {
        if (progressDialog == null) {
            progressDialog = CouponDialog(requireContext(), "course", "", "")
        }
        progressDialog?.let { progressDialog ->
            progressDialog.result?.removeObservers(viewLifecycleOwner)
            progressDialog.result?.observe(viewLifecycleOwner, { result ->
                handleCouponResult(result)
            })
            progressDialog.show()
        }
    }

    private fun showCouponResult(hasCouponApplied: Boolean) {
        if (hasCouponApplied) {
            showCouponApplied()
        } else {
            showNotApplicableCoupon()
        }
    }

    private fun handleCouponResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> applyCouponResponse(result.data)
            is RequestResult.Error -> showCouponError(result.throwable)
            else -> {}
        }
    }

    /**
     * data must be a MutableList, or the unchecked cast throws; null data leaves items and
     * referralCardIndex as they were.
     */
    private fun updateItems(data: Any?) {
        data?.let {
            items = data as MutableList<Any>
            adapter.submitList(items)
            // Reset before the scan so that a list without a referral card does not keep the old
            // index.
            referralCardIndex = -1
            items?.let { items ->
                for ((index, element) in items.withIndex()) {
                    if (element is ReferralCardResponse) {
                        referralCardIndex = index
                        break
                    }
                }
            }
        }
    }

    private fun retry() {
        refreshData()
    }

    private fun buildTestPass(item: CouponData, couponCode: String): TBPass {
        // A new TBPass is built instead of changing the one in items, so the stored list keeps its
        // original price.
        val testPass = TBPass()
        testPass._id = this.testPass._id
        testPass.title = this.testPass.title
        testPass.type = this.testPass.type
        testPass.oldCost = this.testPass.oldCost
        testPass.durationInDays = this.testPass.durationInDays
        testPass.oldPricePerMonth = this.testPass.oldPricePerMonth
        testPass.isSelected = this.testPass.isSelected
        testPass.isCouponApplied = true
        testPass.couponAppliedText = this.testPass.couponAppliedText
        testPass.currentTime = this.testPass.currentTime
        testPass.offerType = this.testPass.offerType
        testPass.isTheOnlyTestPass = this.testPass.isTheOnlyTestPass
        // The same cost feeds the per-month price below.
        testPass.cost = item.cost
        testPass.testPassOffersMetadata = this.testPass.testPassOffersMetadata
        testPass.offers = this.testPass.offers
        testPass.newPricePerMonth =
            PassNoticeHelper.scaleToMonth(item.cost, testPass.durationInDays)
        testPass.couponCode = couponCode
        return testPass
    }

    private fun applyCoupon(couponCodeResponse: CouponCodeResponse?) {
        var hasCouponApplied = false
        // If items has no TBPass, testPass and couponIndex keep whatever values they had before.
        items?.let { items ->
            for ((index, element) in items.withIndex()) {
                if (element is TBPass) {
                    testPass = element
                    couponIndex = index
                    break
                }
            }
        }
        if (couponCodeResponse != null) {
            // The coupon applies only when one of its entries has an id equal to the pass _id; a
            // null response or no match gives the not-applicable toast.
            val matchingCoupon = couponCodeResponse.couponCodeDetails.couponData
                .firstOrNull { it.id == this.testPass._id }
            if (matchingCoupon != null) {
                // Example: items [A, pass, B], couponIndex 1; the copy becomes [A, pricedPass,
                // couponCard], while items stays unchanged for the next try.
                val updatedItems = items?.toMutableList()
                updatedItems?.set(couponIndex, buildTestPass(matchingCoupon, couponCodeResponse.couponCode ?: ""))
                val couponCard = TestPassCouponItem()
                couponCard.couponCode = couponCodeResponse.couponCode ?: ""
                updatedItems?.set(couponIndex + 1, couponCard)
                adapter.submitList(updatedItems)
                hasCouponApplied = true
            }
        }
        showCouponResult(hasCouponApplied)
    }

    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = Analytics.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // For HttpException the status code is taken from the raw response, -1 when there is
            // none, along with the request URL.
            eventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            eventAttributes.api = throwable.response()?.raw()?.request()?.url()?.url()
                .toString()
        }

        postErrorEvent(eventAttributes, throwable)
    }

    private fun sendAllTestSeriesEvent() {
        val eventAttributes = RetryState()
        eventAttributes.message = "All Test Series"
        // retryCount carries the unseen notification count, not a retry number.
        eventAttributes.retryCount = unseenCount
        Analytics.trackEvent(NotificationReceivedEvent(eventAttributes), context)
    }

    /**
     * Called on resume, retry, refresh and a successful pass load; each call sends both requests
     * again.
     */
    private fun refreshData() {
        viewModel.fetchExploreTestSeries()
        viewModel.fetchNotificationCount()
    }

    /**
     * Public entry point for the host to reload the screen.
     */
    fun refresh() {
        refreshData()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Hides the list along with both empty states; loading_state is looked up through requireView,
     * so this throws when no view exists.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()

        requireView().findViewById<View>(AppR.id.loading_state).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv).visibility = View.GONE
    }

    /**
     * The reverse of showCommonLoading: shows the list and hides loading and both empty states.
     */
    override fun hideCommonLoading() {
        super.hideCommonLoading()

        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        requireView().findViewById<View>(AppR.id.loading_state).visibility = View.GONE
        requireView().findViewById<RecyclerView>(AppR.id.explore_test_rv).visibility = View.VISIBLE
    }

    /**
     * The badge is drawn with unseenCount as it is when the menu is built, and the icon must be a
     * LayerDrawable for the cast.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        optionsMenu = menu
        inflater.inflate(UiR.menu.dashboard_menu_item, menu)

        val notificationItem = menu.findItem(UiR.id.action_notifications)

        // Set notifications badge count
        notificationItem?.let { menuItem ->
            val icon = menuItem.icon as LayerDrawable
            activity?.let { setBadgeCount(it, icon, unseenCount, true) }
        }

        notificationItem.actionView.setOnClickListener(this::onNotificationIconClick)
    }

    /**
     * Runs after invalidateOptionsMenu from updateNotificationCount; a count of zero or below
     * hides count_tv.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Show the unseen notification count on the menu badge
        menu.findItem(UiR.id.action_notifications).actionView.findViewById<TextView>(AppR.id.count_tv)
            .run {
                if (unseenCount > 0) {
                    visibility = View.VISIBLE
                    text = unseenCount.toString()
                } else {
                    visibility = View.GONE
                }
            }
    }

    /**
     * Only the payment-complete key reloads the pass; this fragment is the callback, so success
     * leads to refreshData.
     */
    fun onEvent(basePaymentEvent: PaymentKey) {
        if (basePaymentEvent.key == PaymentKey.paymentCompleteKey) {
            viewModel.loadTestPassEvent(this, requireContext())
        }
    }

    override fun onSuccess(pass: EventGsonTBPass) {
        refreshData()
    }

    /**
     * Failures from the pass load leave the screen unchanged.
     */
    override fun onFailure(code: Int, message: String) {

    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps the fragment from being registered twice; events arrive
        // only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen and then refreshes, so coming back from any screen opened here reloads
        // the list and the count.
        Analytics.trackScreenChange(EventParam("All Test Series"), context)

        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init uses requireView and viewLifecycleOwner, so it cannot run before the view is
        // created.
        init()
    }

    /**
     * EventBus delivers this method on the main thread; only fragNum 1 opens search.
     */
    fun onEventMainThread(searchFragNumEvent: SearchFragNumEvent) {
        if (searchFragNumEvent.fragNum == 1)
            openSearch()
    }
}
