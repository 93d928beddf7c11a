/*
 * Drives the screen for one test series. It reads a TestSeriesSectionsBundle from the arguments,
 * asks TestSeriesSectionsViewModel for the series on resume, and renders the header, one tab per
 * section, attempt stats and an access area. That access area is an enroll button, an unlock card
 * or pass pricing. Results come through three LiveData streams (sections, enroll and unenroll),
 * and the nullable responses field tells the first successful load, which builds everything
 * including the tab pager, apart from later loads, which only rebind stats and access. Payment,
 * coupon and pass events arrive over EventBus only between onStart and onStop. Most loads and user
 * actions also emit analytics events built from the same responses.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import app.fragment.adapter.ActivityFragmentStateAdapter
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.zaltetia.ui.SettingsStore
import app.zaltetia.ui.SuperModule
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.AddToCartEvent
import com.dornerio.tbapp.analytics.analytics_events.CouponUsedEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.InitiatePurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInTestSeriesEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaUpgradeNowClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesEnrolledEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesUnenrolledEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesUnlockClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesUnlockClickedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.UpgradeToSuperEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesUnenrolledAtrributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.base_test_series.testSeriesSections.sections.SectionFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentKey
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import coupon.CouponBottomSheet
import de.greenrobot.event.EventBus
import app.coupons.DynamicCouponViewModel
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import eventattributes.AddToCartFields
import eventattributes.CouponUsedEventAttributes
import analytics.attributes.CheckoutDetails
import eventattributes.InterestedInTestSeriesEventAttributes
import eventattributes.TestSeriesEnrolledEventAttributes
import eventattributes.TestSeriesViewedEventAttributes
import eventattributes.ViewItemEventAttributes
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import app.pass.sheet.PassBottomSheetFragment
import app.pass.notice.PassNoticeHelper
import app.goalstate.AppPreferences
import producttier.ProductTierMap
import retrofit2.HttpException
import supercoupon.SuperCouponUtils
import app.testseries.viewmodel2.ResultViewModel
import app.testseries.viewmodel2.TestSeriesSectionsViewModel
import app.testseries.viewmodel2.TestSeriesSectionsViewModelFactory
import app.image.ToastUtils as ToastHelper
import app.image.setOnSafeClickListener
import app.promo.setUpgradeContent
import utils.ImageLoader
import app.image.ImageUtils
import app.image.ToastUtils
import app.image.UiUtils
import app.viewmodel2.SimpleViewModelFactory
import java.util.ArrayList
import java.util.Date

/**
 * The host activity is cast to AppCompatActivity, BasePaymentActivity and
 * TestSeriesSectionsActivity on different paths, so it must be each of these wherever those paths
 * run.
 */
class TestSeriesSectionsFragment : BaseFragment() {


    /**
     * Read once when the fragment instance is built, so updateIntercomUser does not see a later
     * change to the setup for this instance.
     */
    private val intercomEnabled = AnalyticsSetup.instance.isIntercomEnabled

    /**
     * Scoped to this fragment; it sends the sections, enroll, unenroll and super coupon requests.
     */
    private lateinit var sectionsViewModel: TestSeriesSectionsViewModel
    /**
     * Scoped to the activity, so other fragments of the same activity see every sections result
     * that handleSectionsResult copies into it.
     */
    private lateinit var testSeriesSectionsSharedViewModel: ResultViewModel
    private lateinit var testSeriesSectionsBundle: TestSeriesSectionsBundle
    /**
     * Created only by bindSectionFragments when the series has at least one test; the
     * isInitialized checks in onEvent and onPaymentSuccess skip it before then.
     */
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Tab titles in section order. TabLayoutMediator reads them by page position, so they must
     * stay index-aligned with fragments. They are appended and never cleared.
     */
    private val sectionTitles = ArrayList<String>()
    lateinit var pagerAdapter: ActivityFragmentStateAdapter
    /**
     * The latest successful data. Null means nothing has loaded yet, and that state selects the
     * initial paths for loading, success and error.
     */
    private var responses: TestSeriesSectionsResponses? = null
    /**
     * Holds the series' full purchase-info list. It is set only on the branch of bindAccessState
     * that falls through to bindUnlockState.
     */
    private var purchaseInfoList: List<PurchaseInfo>? = null
    /**
     * The goal-subscription entry picked by findGoalPurchaseInfo. Its id feeds goalId, the unlock
     * card, the upgrade card and the super coupon sheet.
     */
    private var purchaseInfo: PurchaseInfo? = null
    /**
     * Kept so that onPaymentSuccess and onDestroy can dismiss the sheet opened by
     * showPassBottomSheet.
     */
    private var passBottomSheet: PassBottomSheetFragment? = null
    /**
     * Public to read and private to write. It is copied from purchaseInfo's id on each
     * bindAccessState, so it is null before the first success or when no goal entry matches.
     */
    var goalId: String? = null
        private set
    /**
     * Set when the sheet is first shown and never cleared, so the super coupon sheet appears at
     * most once per fragment instance.
     */
    private var superCouponDialog: CouponBottomSheet? = null
    /**
     * Null when the application object is not a SettingsStore; showSuperCouponDialog then does
     * nothing.
     */
    private val application = SuperModule.instance.application as? SettingsStore


    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method itself, so index 1, the
        // frame read, is the caller of getFileLineNo. The three reads must stay in this one method
        // for that offset to hold.
        val className = Throwable().stackTrace[1].className
        // Keeps only the part after the last dot. A name with no dot gives lastIndexOf -1, so the
        // whole name is kept.
        val simpleClassName = className.substring(
            className.lastIndexOf(".") + 1
        )
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        return "$simpleClassName.$methodName():$lineNumber"
    }

    /**
     * All setup runs here. By this point the view exists, which viewLifecycleOwner in the
     * observers and the findViewById calls in init both need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * EventBus calls this on the posting thread. Only the payment-complete key counts, and the
     * section list may not exist yet when the series had no tests, hence the isInitialized check.
     */
    fun onEvent(basePaymentEvent: PaymentKey) {
        if (basePaymentEvent.key == PaymentKey.paymentCompleteKey && ::fragments.isInitialized) {
            for (fragment in fragments) {
                if (fragment is SectionFragment) {
                    fragment.onPaymentSuccess()
                }
            }
        }
    }

    /**
     * Main-thread EventBus handler. It forwards to trackCouponApplied, which ignores events whose
     * item is not a TBPass.
     */
    fun onEventMainThread(couponDetailsEvent: CouponDetailsEvent) {
        trackCouponApplied(couponDetailsEvent)
    }

    /**
     * Main-thread EventBus handler for a pass. The initiate-purchase event needs the loaded
     * series, so the event is dropped before the first success.
     */
    fun onEventMainThread(tbPass: TBPass) {
        responses?.let {
            trackPassPurchase(it, tbPass)
        }
    }
    /**
     * The order matters. The bundle must be read before any request uses testSeriesId, and the
     * view models must exist before the observers attach. No request is sent here; the first load
     * starts from onResume through reloadIfNeeded.
     */
    private fun init() {
        readArguments()
        setupToolbar()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()

    }
    /**
     * with(requireContext()) hands the context to the fragment-scoped factory. The shared model
     * uses the default factory on the activity.
     */
    private fun initViewModel() {
        with(requireContext()) {
            sectionsViewModel = ViewModelProvider(
                this@TestSeriesSectionsFragment,
                TestSeriesSectionsViewModelFactory(this)
            ).get(TestSeriesSectionsViewModel::class.java)

            testSeriesSectionsSharedViewModel = ViewModelProvider(requireActivity()).get(ResultViewModel::class.java)
        }
    }

    /**
     * Both empty-state containers hold a retry TextView, and either one calls retry, which
     * re-requests the series. The safe calls skip any view that is missing.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.apply {
            setOnClickListener(::onRetryNoNetworkClick)
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.apply {
            setOnClickListener(::onRetryErrorClick)
        }
    }
    private fun onRetryErrorClick(view: View) {
        retry()
    }

    private fun onRetryNoNetworkClick(view: View) {
        retry()
    }
    /**
     * The observers are tied to viewLifecycleOwner, so they stop with the view. Null values are
     * filtered for the sections and enroll streams. Unenroll results go straight to
     * handleCouponResult, whose else branch absorbs anything that is neither a success nor an
     * error.
     */
    private fun initViewModelObservers() {
        sectionsViewModel.sectionsLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                handleSectionsResult(result)
            }
        }
        sectionsViewModel.enrollLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                handleEnrollResult(result)
            }
        }
        sectionsViewModel.unenrollLiveData.observe(viewLifecycleOwner) { handleCouponResult(it) }
    }

    /**
     * Copies every state, Loading included, into the shared model before acting on it, so
     * activity-level observers stay in step with this screen.
     */
    private fun handleSectionsResult(result: RequestResult<Any>) {
        testSeriesSectionsSharedViewModel.sectionsLiveData.value = result
        when (result) {
            is RequestResult.Loading -> onLoadingState()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> onErrorWithResponse(result)
        }
    }

    /**
     * Only a first load blanks the screen with the spinner. Once responses exist, a reload leaves
     * the current content visible, because showRefreshing changes nothing.
     */
    private fun onLoadingState() {
        if (hasNoResponse()) {
            showInitialLoading()
        } else {
            showRefreshing()
        }
    }

    private fun showRefreshing() {
    }

    private fun hasNoResponse() = responses == null

    private fun showInitialLoading() {
        showLoading()
    }

    /**
     * The first success builds the whole page. Later ones take the lighter path, so the tabs and
     * the pager are not rebuilt.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        if (responses == null) {
            onInitialSuccess(result)
        } else {
            onSuccessResponse(result)
        }
    }
    /**
     * The steps run in this order: content and tabs first, then findGoalPurchaseInfo, which must
     * come before bindAccessState and maybeShowUpgradeCard because both read purchaseInfo. Data of
     * another type leaves responses null, so the next success is again treated as initial. The
     * spinner is hidden in either case.
     */
    private fun onInitialSuccess(result: RequestResult.Success<*>) {
        val responses = result.data
        if (responses is TestSeriesSectionsResponses) {
            this.responses = responses
            bindContent(responses)
            bindSectionFragments(responses)
            findGoalPurchaseInfo(responses)
            bindAccessState(responses)
            maybeShowUpgradeCard(responses)
            // The viewed event is sent only when enrolled is exactly false; a null anywhere in the
            // chain skips it.
            if (this.responses?.testSeriesResponse?.testSeries?.studentStats?.accessDetails?.enrolled == false) {
                trackTestSeriesViewed(responses)
            }
            trackIndividualScreen(responses)
            trackViewedContent(responses)
            updateIntercomUser(responses)
        }
        hideLoading()
    }

    /**
     * Refresh path after an enroll or a resume. Stats, purchase info, access and the upgrade card
     * are rebound to the new data, while the header, logo, languages and tabs keep the values from
     * the first load.
     */
    private fun onSuccessResponse(result: RequestResult.Success<*>) {
        val responses = result.data
        if (responses is TestSeriesSectionsResponses) {
            this.responses = responses
            bindStats(responses)
            findGoalPurchaseInfo(responses)
            bindAccessState(responses)
            maybeShowUpgradeCard(responses)
        }
    }

    /**
     * Errors that arrive after data has loaded go to onRefreshError, which does nothing, so the
     * last good content stays on screen.
     */
    private fun onErrorWithResponse(result: RequestResult.Error<*>) {
        if (hasNoResponse()) {
            onInitialError(result)
        } else {
            onRefreshError(result)
        }
    }

    /**
     * Network availability is checked when the error is handled, not when the request failed. With
     * a connection the error is shown as a server error and reported; without one it is shown as a
     * network error and not reported.
     */
    private fun onInitialError(result: RequestResult.Error<*>) {
        val ex = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(ex)
        } else {
            onNetworkError(ex)
        }
    }

    /**
     * Shows the no-network container, hides the error container and the spinner, animates the
     * shown container and shows the network-not-found toast.
     */
    private fun onNetworkError(ex: Throwable) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ImageUtils.animateEmptyState(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
        ToastHelper.showErrorToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Does the same layout switch as onNetworkError, but for the error container. It toasts a
     * message built from the throwable, then sends an error-state analytics event through
     * postServerError.
     */
    private fun onServerError(ex: Throwable) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ImageUtils.animateEmptyState(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), ex)
        ToastHelper.showErrorToast(requireContext(), errorMessage)
        postServerError(ex)
    }

    private fun onRefreshError(result: RequestResult.Error<*>) = Unit

    /**
     * Tracks before finishing, because the event reads responses and the current screen name while
     * the screen still exists.
     */
    private fun finishAfterUnenroll() {
        trackUnenrolled()
        activity?.finish()
    }

    /**
     * Handles a failed unenroll request with the same full-screen empty states used for a failed
     * first load.
     */
    private fun handleCouponError(result: RequestResult.Error<*>) {
        val ex = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(ex)
        } else {
            onNetworkError(ex)
        }
    }
    /**
     * Handles the unenroll result from unenrollLiveData. Success tracks the event and closes the
     * activity, an error shows an empty state, and a loading state is ignored.
     */
    private fun handleCouponResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success<*> -> finishAfterUnenroll()
            is RequestResult.Error<*> -> handleCouponError(result)
            else -> Unit
        }
    }

    /**
     * Sets the currentScreenName attribute on the Intercom user. For example, a series named
     * Algebra Mocks gives Test Series Individual - Algebra Mocks. Skipped when Intercom was off at
     * construction.
     */
    private fun updateIntercomUser(responses: TestSeriesSectionsResponses) {
        if (intercomEnabled) {
            with(UserAttributes.Builder()) {
                withCustomAttribute("currentScreenName", "Test Series Individual - {testSeriesName}".replace(
                    "{testSeriesName}", responses.testSeriesResponse.testSeries.details.name))
                Intercom.client().updateUser(build())
            }
        }
    }
    /**
     * Sends the screen change with the series name filled in. onResume sends the same template
     * with the placeholder left unreplaced, before any name is known.
     */
    private fun trackIndividualScreen(responses: TestSeriesSectionsResponses) {
        Analytics.trackScreenChange(
            EventParam("Test Series Individual - {testSeriesName}".replace(
                "{testSeriesName}", responses.testSeriesResponse.testSeries.details.name)), context)
    }

    /**
     * Builds a view-item event from the series details. The target title and the super group id
     * and title fall back to empty strings when the series has no target or super group. The cost
     * is truncated to an int, so 499.9 becomes 499.
     */
    private fun trackViewedContent(responses: TestSeriesSectionsResponses) {
        val testSeries = responses.testSeriesResponse.testSeries
        val viewItemEventFields = ViewItemEventAttributes()
        viewItemEventFields.setFirstName(testSeries.details.id)
        val items = ArrayList<Any>()
        items.add(responses)
        viewItemEventFields.setItems(items)

        // The !! assumes that a non-null target always yields a title string; the same holds for
        // the other gett getters used after a null check below.
        val targetName = if (testSeries.details.target != null) {
            testSeries.details.gettTargetTitleString()!!
        } else ""
        var superGroupId = ""
        val superTagName = if (testSeries.details.superGroup != null) {
            superGroupId = testSeries.details.gettSuperGroupIDString()!!
            testSeries.details.gettSuperGroupTitleString()!!
        } else ""

        viewItemEventFields.setLastName(superGroupId)
        viewItemEventFields.setPhone(targetName)
        viewItemEventFields.setReservedOne(testSeries.details.name)
        viewItemEventFields.setReservedTwo("product")
        viewItemEventFields.setCity(superTagName)
        viewItemEventFields.setState("INR")
        viewItemEventFields.setItemCount(testSeries.pricing.cost.toInt())
        Analytics.trackEvent(ViewItemEvent(viewItemEventFields), requireView().context)
    }

    /**
     * Event for a user who is not enrolled and opens the series. With no current pass, passExpired
     * and passActive are both false; with no pass meta, both curtain flags are false.
     */
    private fun trackTestSeriesViewed(responses: TestSeriesSectionsResponses) {
        val testSeries = responses.testSeriesResponse.testSeries
        val attributes = TestSeriesViewedEventAttributes()
        attributes.setProductName(testSeries.details.name)
        attributes.setProductId(testSeries.details.id)
        attributes.setExam(AppPreferences.getSelectedExam())
        attributes.setSelectedExam(AppPreferences.getSelectedExam())
        attributes.setScreen(
            Analytics.getCurrentScreenName().replace("{testSeriesName}", testSeries.details.name)
        )
        attributes.setTestCount(testSeries.details.totalTestCount)
        attributes.setCouponApplied(false)
        attributes.setCouponCode("")
        attributes.setPassExpired(AppPreferences.currentPass?.expired(Date()) == true)
        attributes.setPassActive(AppPreferences.currentPass?.expired(Date()) == false)
        attributes.setClickSource("purchaseCard")
        attributes.setPaid(true)
        attributes.setCurtainExpired(AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity())
        attributes.setCurtainActive(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity())
        // Free here means the cost truncates to 0, so 0.5 counts as free and 1 does not.
        attributes.setFree(testSeries.pricing.cost.toInt() == 0)
        attributes.setStartDate(Date())
        attributes.setEndDate(Date())
        // Each entry overwrites passAvailable, so the last entry decides. Types [Both, goalSubs]
        // end false and [goalSubs, TBPass] end true. A null or empty list leaves it unset.
        val purchaseInfoItems = testSeries.details.purchaseInfo
        if (purchaseInfoItems != null) {
            for (info in purchaseInfoItems) {
                attributes.setPassAvailable(info?.type == "Both" || info?.type == "TBPass")
            }
        }
        // Target, target group and super group are each sent as an id and a title when present,
        // and as two empty strings when absent.
        if (testSeries.details.target != null) {
            attributes.setTargetId(testSeries.details.gettTargetIDString()!!)
            attributes.setTargetTitle(testSeries.details.gettTargetTitleString()!!)
        } else {
            attributes.setTargetId("")
            attributes.setTargetTitle("")
        }
        if (testSeries.details.targetGroup != null) {
            attributes.setTargetGroupId(testSeries.details.gettTargetGroupIDString()!!)
            attributes.setTargetGroupTitle(testSeries.details.gettTargetGroupTitleString()!!)
        } else {
            attributes.setTargetGroupId("")
            attributes.setTargetGroupTitle("")
        }
        if (testSeries.details.superGroup != null) {
            attributes.setSuperGroupId(testSeries.details.gettSuperGroupIDString()!!)
            attributes.setSuperGroupTitle(testSeries.details.gettSuperGroupTitleString()!!)
        } else {
            attributes.setSuperGroupId("")
            attributes.setSuperGroupTitle("")
        }
        Analytics.trackEvent(TestSeriesViewedEvent(attributes), context)
    }

    /**
     * Requires an active global pass (the third term, which also satisfies the first), a pass that
     * is not expired, and no subscription for the chosen goal. With no goal entry, hasGoalSub
     * receives null.
     */
    private fun shouldShowZalteTia(): Boolean {
        return (AppPreferences.hasActiveGlobalPass() || AppPreferences.hasActiveTbPass()) &&
                !AppPreferences.isPassExpired() &&
                AppPreferences.hasActiveGlobalPass() &&
                !AppPreferences.hasGoalSub(purchaseInfo?.id)
    }


    /**
     * Runs on every success, after findGoalPurchaseInfo has set purchaseInfo.
     */
    private fun maybeShowUpgradeCard(responses: TestSeriesSectionsResponses) {
        if (shouldShowZalteTia()) {
            showUpgradeCompose(responses)
        }
    }

    /**
     * Shows nothing without a goal entry. The coupon view model is scoped to this fragment, so
     * repeated calls reuse one instance. The first callback opens the super coupon sheet. The
     * second runs on the upgrade click: it tracks the click and opens the pass sheet for the goal,
     * with the series name as the source.
     */
    private fun showUpgradeCompose(responses: TestSeriesSectionsResponses) {
        val upgradeGoalId = purchaseInfo?.id ?: return
        val couponViewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(DynamicCouponViewModel::class) { DynamicCouponViewModel(DynamicCouponRepository()) }
        ).get(DynamicCouponViewModel::class.java)
        requireView().findViewById<ComposeView>(R.id.composeView).visibility = View.VISIBLE
        val composeView: ComposeView? = requireView().findViewById(R.id.composeView)
        if (composeView != null) {
            setUpgradeContent(
                composeView,
                upgradeGoalId,
                couponViewModel,
                { showSuperCouponDialog() }
            ) { _ ->
                val goalTitle = purchaseInfo?.goalTitle ?: ""
                val name = responses.testSeriesResponse.testSeries.details.name
                val id = responses.testSeriesResponse.testSeries.details.id
                val attributes = UpgradeToSuperEventAttributes(
                    upgradeGoalId,
                    name,
                    id,
                    "Upgrade To ZalteTia",
                    Analytics.getCurrentScreenName(),
                    goalTitle
                )
                Analytics.trackEvent(ZaltetiaUpgradeNowClickedEvent(attributes), composeView.context)
                showPassBottomSheet(
                    upgradeGoalId,
                    responses.testSeriesResponse.testSeries.details.id,
                    responses.testSeriesResponse.testSeries.details.name
                )
            }
        }
    }

    /**
     * Inside run, purchaseInfo resolves to the details' list, not this fragment's field, because
     * the innermost receiver wins. It picks the first entry of type goalSubs with showInPitch
     * true. No match, or a null list, stores null, which also clears an earlier match.
     */
    private fun findGoalPurchaseInfo(responses: TestSeriesSectionsResponses) {
        purchaseInfo = responses.testSeriesResponse.testSeries.details.run {
            purchaseInfo?.find { it?.type == "goalSubs" && it.showInPitch == true }
        }
    }

    /**
     * Sends nothing when the fragment is detached and has no context.
     */
    private fun trackUnlockEvent(attr: TestSeriesUnlockClickedEventAttributes){
        context?.let {
            Analytics.trackEvent(TestSeriesUnlockClickedEvent(attr),it)
        }
    }

    /**
     * The result comes back through unenrollLiveData to handleCouponResult.
     */
    private fun unenrollTestSeries() {
        sectionsViewModel.getUnenrollTestSeriesResponse(testSeriesSectionsBundle.testSeriesId)
    }

    private fun bindLogo(responses: TestSeriesSectionsResponses) {
        val icon = responses.testSeriesResponse.testSeries.details.icon
        ImageLoader.loadImage(
            requireContext(),
            requireView().findViewById<ImageView>(R.id.test_series_logo_iv),
            icon,
            com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_light
        )
    }

    /**
     * Sets the series name. When a language list exists it shows the language row with the entries
     * joined by commas, so [English, Hindi] gives Available in English, Hindi.
     */
    private fun bindLanguages(responses: TestSeriesSectionsResponses) {
        val name = responses.testSeriesResponse.testSeries.details.name
        requireView().findViewById<TextView>(R.id.test_series_exam_name_tv).text = name
        val languages = responses.testSeriesResponse.testSeries.details.languages
        if (languages != null) {
            requireView().findViewById<TextView>(R.id.multiple_lang_info_tv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.lang_icon).visibility = View.VISIBLE
            var languagesText = "Available in "
            for (language in languages) {
                languagesText = languagesText + language + ", "
            }
            // drop the trailing ", "
            requireView().findViewById<TextView>(R.id.multiple_lang_info_tv).text =
                languagesText.substring(0, languagesText.length - 2)
        }
    }

    /**
     * Only the unenroll item acts. It returns false in every case, so the popup treats the click
     * as not consumed.
     */
    private fun onMenuItemSelected(fragment: TestSeriesSectionsFragment, item: MenuItem): Boolean {
        if (item.itemId == com.dornerio.tbapp.ui.R.id.unenroll_test_series) {
            fragment.unenrollTestSeries()
        }
        return false
    }

    /**
     * Reuses the shared course menu resource and shows only its unenroll item. The !! throws when
     * the fragment has no context.
     */
    private fun showOverflowMenu(view: View) {
        val popup: PopupMenu = context?.let { PopupMenu(it, view) }!!
        val inflater = popup.menuInflater
        popup.setOnMenuItemClickListener { item ->
            onMenuItemSelected(
                this@TestSeriesSectionsFragment, item
            )
        }
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_course_share, popup.menu)
        popup.menu.findItem(com.dornerio.tbapp.ui.R.id.unenroll_test_series).isVisible = true
        popup.menu.findItem(com.dornerio.tbapp.ui.R.id.share_course).isVisible = false
        popup.menu.findItem(com.dornerio.tbapp.ui.R.id.action_search).isVisible = false
        popup.show()
    }

    /**
     * Switches the overflow button between VISIBLE and GONE; GONE also removes it from the layout.
     */
    private fun setMenuButtonVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(
                R.id.menuButton_IV
            ).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(
                R.id.menuButton_IV
            ).visibility = View.GONE
        }
    }


    /**
     * Opens the pass sheet only when a goal id exists, using the screen name captured in attr as
     * the source. The click is tracked in either case.
     */
    private fun onUnlockButtonClick(
        goalId: String?,
        fragment: TestSeriesSectionsFragment,
        attr: TestSeriesUnlockClickedEventAttributes,
        prodId: String,
        aView: View
    ) {

        if (goalId != null) {
            fragment.showPassBottomSheet(goalId, prodId, attr.screen)
        }
        fragment.trackUnlockEvent(attr)
    }

    /**
     * The attributes, including the button label and the screen name, are captured when the button
     * is bound, not when it is clicked.
     */
    private fun bindUnlockButton(goalId: String?, prodId: String, attr: TestSeriesUnlockClickedEventAttributes) {
        requireView().findViewById<MaterialButton>(R.id.unLockTestSeriesButton).setOnClickListener {
            onUnlockButtonClick(goalId, this@TestSeriesSectionsFragment, attr, prodId, it)
        }
    }

    /**
     * Requires a view holding a Toolbar and an AppCompatActivity host; otherwise the casts throw.
     * The access binders call it again, which installs the same toolbar once more.
     */
    private fun setupToolbar() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar) as Toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    /**
     * Enrolled users get the overflow menu for unenrolling and no purchase areas. Others with
     * access see the enrollment layout, whose button posts an enroll request. That request's
     * result reloads the page through handleEnrollResult.
     */
    private fun bindEnrolledState(responses: TestSeriesSectionsResponses) {
        if (responses.testSeriesResponse.testSeries.studentStats.accessDetails.enrolled == true) {
            requireView().findViewById<View>(R.id.test_series_booking_layout).visibility = View.GONE
            requireView().findViewById<View>(
                R.id.test_series_enrollment_layout
            ).visibility = View.GONE
            setMenuButtonVisible(true)
            setupToolbar()
        } else {
            requireView().findViewById<View>(R.id.test_series_booking_layout).visibility = View.GONE
            requireView().findViewById<View>(
                R.id.test_series_enrollment_layout
            ).visibility = View.VISIBLE
            setMenuButtonVisible(false)
            requireView().findViewById<Button>(
                R.id.gotoTestSeriesBtn
            ).setOnClickListener {
                refreshTestSeries(responses.testSeriesResponse.testSeries.details.id)
            }
        }
    }
    /**
     * For users without access. It hides the enrollment layout and the menu, then shows the unlock
     * card when a goal id exists, or the pass pricing area when it does not.
     */
    private fun bindUnlockState(
        responses: TestSeriesSectionsResponses,
        goalId: String?,
        goalTitle: String
    ) {
        setMenuButtonVisible(false)
        requireView().findViewById<View>(
            R.id.test_series_enrollment_layout
        ).visibility = View.GONE

        setMenuButtonVisible(false)
        setupToolbar()
        if (!goalId.isNullOrEmpty()) {
            requireView().findViewById<MaterialCardView>(R.id.unlockAllTestSeries).visibility =
                View.VISIBLE
            val id = responses.testSeriesResponse.testSeries.details.id
            bindUnlockButton(
                goalId,
                id,
                TestSeriesUnlockClickedEventAttributes(
                    goalId,
                    responses.testSeriesResponse.testSeries.details.name,
                    responses.testSeriesResponse.testSeries.details.id,
                    requireView().findViewById<MaterialButton>(R.id.unLockTestSeriesButton).text.toString(),
                    Analytics.getCurrentScreenName(),
                    goalTitle
                )
            )
        } else {
            bindPassPricing(responses)
        }
    }
    /**
     * Builds the tabbed pager only when the series has tests. For example, 2 free plus 8 paid
     * gives 10 and builds it, while 0 plus 0 shows the not-prepared view instead.
     */
    private fun bindSectionFragments(responses: TestSeriesSectionsResponses) {
        val details = responses.testSeriesResponse.testSeries.details
        val noOfTests = details.freeTestCount + details.paidTestCount
        if (noOfTests > 0) {
            requireView().findViewById<View>(
                R.id.tests_not_prepared_include
            ).visibility = View.GONE
            val sections = responses.testSeriesResponse.testSeries.details.sections
            // The list is first created here; a payment before a first successful load with tests
            // finds it uninitialised, and onEvent(PaymentKey) and onPaymentSuccess skip it then.
            fragments = ArrayList<Fragment>()
            val testsAttempted =
                responses.testSeriesResponse.testSeries.studentStats.testsAttempted > 0
            var id: Int
            var i = 0
            // id is the zero-based position of the section. It is passed to SectionFragment along
            // with the series id and the other fixed arguments.
            val it: Iterator<*> = sections.iterator()
            while (it.hasNext()) {
                id = i
                i++
                val section = it.next() as Section
                // Titles are added in the same loop as the fragments, which keeps the two lists
                // index-aligned.
                sectionTitles.add(section.name)
                val bundle = SectionFragment.newInstance(
                    id, testSeriesSectionsBundle.testSeriesId, "all", testsAttempted, 0, 20
                )
                // Each section fragment also receives the bundle's ZalteTia flag, goal id and goal
                // title.
                fragments.add(
                    SectionFragment.withTestSeries(
                        bundle,
                        testSeriesSectionsBundle.isZalteTia,
                        testSeriesSectionsBundle.goalId,
                        testSeriesSectionsBundle.goalTitle
                    )
                )
            }
            // Keeps every other page alive, so 4 sections give a limit of 3. With 1 section the
            // size is 0, so -1 (the ViewPager2 default) is used, because ViewPager2 rejects a
            // limit of 0.
            val size = fragments.size - 1
            requireView().findViewById<ViewPager2>(
                R.id.test_series_vp
            ).offscreenPageLimit = if (size > 0) size else -1
            pagerAdapter = ActivityFragmentStateAdapter(requireActivity(), fragments)
            requireView().findViewById<ViewPager2>(
                R.id.test_series_vp
            ).adapter = pagerAdapter
            // Tab labels come from sectionTitles by position, so each label matches the fragment
            // at the same index.
            TabLayoutMediator(
                requireView().findViewById(R.id.test_series_tl),
                requireView().findViewById(R.id.test_series_vp)
            ) { tab, position ->
                tab.text = sectionTitles[position]
            }.attach()
            requireView().findViewById<ViewPager2>(
                R.id.test_series_vp
            ).visibility = View.VISIBLE
            requireView().findViewById<View>(
                R.id.test_series_tl
            ).visibility = View.VISIBLE
            requireView().findViewById<View>(
                R.id.test_series_vp
            ).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(
                R.id.test_series_vp
            ).visibility = View.GONE
            requireView().findViewById<View>(R.id.test_series_booking_layout).visibility = View.GONE
            requireView().findViewById<View>(
                R.id.test_series_tl
            ).visibility = View.GONE
            requireView().findViewById<View>(
                R.id.tests_not_prepared_include
            ).visibility = View.VISIBLE
        }
    }

    /**
     * Expects a TestSeriesSectionsBundle under BUNDLE_KEY; newInstance only attaches the arguments
     * it is given. The elvis works because showInvalidIdAndFinish returns Unit, which is what
     * readArguments returns.
     */
    private fun readArguments() {
        val arguments: Bundle = getArguments() ?: return showInvalidIdAndFinish()
        val key = BUNDLE_KEY
        if (arguments.containsKey(key)) {
            testSeriesSectionsBundle = arguments.get(key) as TestSeriesSectionsBundle
        } else {
            showInvalidIdAndFinish()
        }
    }

    private fun showInvalidIdAndFinish() {
        ToastHelper.showToast(requireContext(), "Invalid test series id")
        requireActivity().finish()
    }

    /**
     * Shows the spinner and hides both empty states, the app bar and the pager, so only the
     * spinner is visible during a first load.
     */
    private fun showLoading() {
        view?.apply {
            findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.VISIBLE
            findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).visibility = View.GONE
            findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).visibility = View.GONE
        }
        requireView().findViewById<AppBarLayout>(R.id.test_series_exam_appbar).visibility = View.GONE
        requireView().findViewById<ViewPager2>(
            R.id.test_series_vp
        ).visibility = View.GONE
    }

    /**
     * Reverses showLoading. It also clears any empty state left by an earlier error, for example
     * after a retry succeeds.
     */
    private fun hideLoading() {
        view?.apply {
            findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.GONE
            findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).visibility = View.GONE
            findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).visibility = View.GONE
        }
        requireView().findViewById<AppBarLayout>(R.id.test_series_exam_appbar).visibility =
            View.VISIBLE
        requireView().findViewById<ViewPager2>(
            R.id.test_series_vp
        ).visibility = View.VISIBLE
    }

    /**
     * Re-requests the whole series. While responses is still null, the result goes through the
     * initial paths again.
     */
    private fun retry() {
        loadTestSeries()
    }
    private fun showEnrollFailed() {
        ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.enrollment_failed))
    }

    private fun onEnrollLoading() {
        // Nothing for now
    }

    /**
     * Only an enroll response with success set counts; anything else is ignored without a message.
     * On success it reloads the series, posts a RefreshFragment event for the test-series fragment
     * on EventBus, and tracks the enrollment.
     */
    private fun handleEnrollSuccess(result: RequestResult.Success<*>) {
        if (result.data is TestSeriesEnrollResponse && result.data.success) {
            retry()
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.enrollment_success))
            EventBus.getDefault().post(
                RefreshFragment(
                    ClassToReload.TEST_SERIES_FRAGMENT
                )
            )
            trackProductPurchaseRefresh()
        }
    }

    /**
     * Uses the responses held before the reload, because the reload result arrives later.
     */
    private fun trackProductPurchaseRefresh() {
        responses?.let {
            val testSeries = it.testSeriesResponse.testSeries
            val attributes = TestSeriesEnrolledEventAttributes()
            attributes.setProductName(testSeries.details.name)
            attributes.setProductId(testSeries.details.id)
            attributes.setProductCost(testSeries.pricing.cost.toInt())
            attributes.setExam(AppPreferences.getSelectedExam())
            attributes.setSelectedExam(AppPreferences.getSelectedExam())
            attributes.setScreen(Analytics.getCurrentScreenName())
            attributes.setPassExpired(AppPreferences.currentPass?.expired(Date()) == true)
            attributes.setPassActive(AppPreferences.currentPass?.expired(Date()) == false)
            attributes.setClickSource("purchaseCard")
            attributes.setCurtainExpired(AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity())
            attributes.setCurtainActive(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity())
            attributes.setFree(testSeries.pricing.cost.toInt() == 0)
            if (testSeries.details.target != null) {
                attributes.setTargetId(testSeries.details.gettTargetIDString()!!)
                attributes.setTargetTitle(testSeries.details.gettTargetTitleString()!!)
            } else {
                attributes.setTargetId("")
                attributes.setTargetTitle("")
            }
            if (testSeries.details.targetGroup != null) {
                attributes.setTargetGroupId(testSeries.details.gettTargetGroupIDString()!!)
                attributes.setTargetGroupTitle(testSeries.details.gettTargetGroupTitleString()!!)
            } else {
                attributes.setTargetGroupId("")
                attributes.setTargetGroupTitle("")
            }
            if (testSeries.details.superGroup != null) {
                attributes.setSuperGroupId(testSeries.details.gettSuperGroupIDString()!!)
                attributes.setSuperGroupTitle(testSeries.details.gettSuperGroupTitleString()!!)
            } else {
                attributes.setSuperGroupId("")
                attributes.setSuperGroupTitle("")
            }
            Analytics.trackEvent(TestSeriesEnrolledEvent(attributes), context)
        }
    }

    /**
     * Loading is ignored, and any error shows the enroll-failed toast without detail.
     */
    private fun handleEnrollResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onEnrollLoading()
            is RequestResult.Success<*> -> handleEnrollSuccess(result)
            is RequestResult.Error<*> -> showEnrollFailed()
            else -> Unit
        }
    }

    /**
     * Nothing is tracked when no data has loaded.
     */
    private fun trackUnenrolled() {
        responses?.let {
            val testSeries = it.testSeriesResponse.testSeries
            val attr = TestSeriesUnenrolledAtrributes().apply {
                productID = testSeries.details.id
                productName = testSeries.details.name
                screen = Analytics.getCurrentScreenName()
                // The target title is empty when the series has no target.
                target = testSeries.details.gettTargetTitleString()!!
            }
            Analytics.trackEvent(TestSeriesUnenrolledEvent(attr), context)
        }
    }

    /**
     * The result arrives on sectionsLiveData and is handled by handleSectionsResult.
     */
    private fun loadTestSeries() {
        sectionsViewModel.getTestSeriesResponses(testSeriesSectionsBundle)
    }

    /**
     * Called from onResume. It loads when nothing has loaded yet, and otherwise reloads only when
     * the last result was a success. So a resume neither starts a second request while one is
     * loading nor retries on its own after an error.
     */
    private fun reloadIfNeeded() {
        val value = sectionsViewModel.sectionsLiveData.value
        if (responses == null) {
            loadTestSeries()
        } else if (value !is RequestResult.Loading && value is RequestResult.Success<*>) {
            loadTestSeries()
        }
    }

    /**
     * Runs once, on the first success. It binds the header colour, logo, name and languages,
     * stats, the back button, and the share button, which is shown only when the bundle asks for
     * it.
     */
    private fun bindContent(responses: TestSeriesSectionsResponses) {
        applyHeaderColor(responses)
        bindLogo(responses)
        bindLanguages(responses)
        bindStats(responses)
        requireView().findViewById<ImageView>(R.id.back_button_iv)
            .setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<ConstraintLayout>(R.id.shareProduct_holder).visibility =
            if (testSeriesSectionsBundle.showShareBtn) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shareProduct_holder)
            .setOnClickListener {
                responses.testSeriesResponse.testSeries.details.run {
                    shareTestSeries(name, slug)

                }
            }
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB or a named colour and throws
     * IllegalArgumentException for anything else, so the response's hex must take one of those
     * forms.
     */
    private fun applyHeaderColor(responses: TestSeriesSectionsResponses) {
        val colorString = responses.testSeriesResponse.testSeries.details.colourHex
        val headerColor: Int = Color.parseColor(colorString)
        requireView().findViewById<AppBarLayout>(R.id.test_series_exam_appbar)
            .setBackgroundColor(
                headerColor
            )
    }

    /**
     * Builds the initiate-purchase event from the series and the pass, with the super group and
     * target falling back to empty strings. The plan name uses the previous screen when the
     * current one is Pass Popup. The pass meta gives the trial and renewable flags and the hours
     * left, which is 0 without meta.
     */
    private fun trackPassPurchase(responses: TestSeriesSectionsResponses, pass: TBPass) {
        val info = CheckoutDetails()
        info.setCurrency("INR")
        val response = responses.testSeriesResponse.testSeries
        val cartItems: MutableList<Any> = ArrayList()
        cartItems.add(response)
        info.setCartItems(cartItems)
        info.setProductName(response.details.id)
        info.setLegacyNote(response.details.name)
        if (response.details.superGroup != null) {
            val superTag = response.details.gettSuperGroupIDString()!!
            info.setCouponCode(superTag)
            info.setOfferText(response.details.gettSuperGroupTitleString()!!)
        } else {
            info.setCouponCode("")
            info.setOfferText("")
        }
        info.setLegacyCode("product")
        if (response.details.target != null) {
            val referralCode = response.details.gettTargetTitleString()!!
            info.setReferralCode(referralCode)
        } else {
            info.setReferralCode("")
        }
        info.setTotalAmount(pass.durationInDays)
        info.clearDurationDays(pass.oldCost)
        info.setDiscountAmount(pass.cost)
        info.setProductId(response.details.name)
        info.setLegacyFlag(true)
        info.setDurationDays(1)
        // Paid is set whenever a user id is stored.
        info.setPaid(!TextUtils.isEmpty(AppPreferences.getUserId()))
        info.setTrial(AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity())
        info.setQuantity(if (AppPreferences.getTbPassMeta() != null) AppPreferences.getTbPassMeta().getHoursLeft() else 0)
        info.setRenewable(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta()
            .isUnderValidity())
        info.setPlanName(if (Analytics.getCurrentScreenName() == "Pass Popup") Analytics.getPreviousScreenName() else Analytics.getCurrentScreenName())
        info.setFree(false)
        Analytics.trackEvent(InitiatePurchaseEvent(info), context)
    }

    /**
     * Only TBPass items are tracked. The discount is the old cost minus the cost, so 999 and 799
     * give 200. The id, title and duration lists are joined with commas, so [a, b] becomes a,b.
     */
    private fun trackCouponApplied(event: CouponDetailsEvent) {
        val item = event.item
        if (item != null && item is TBPass) {
            val couponUsedEventFields = CouponUsedEventAttributes()
            couponUsedEventFields.setSuccess(event.isSuccess)
            couponUsedEventFields.setCurrency("INR")
            couponUsedEventFields.setFinalAmount(item.cost)
            couponUsedEventFields.setDiscount(item.oldCost - item.cost)
            couponUsedEventFields.setCouponCode(event.couponCode)
            couponUsedEventFields.setPassIds(event.passIdAL.joinToString(","))
            couponUsedEventFields.setPassTitles(event.passTitleAl.joinToString(","))
            couponUsedEventFields.setPassDurations(event.passDurationAL.joinToString(",") { it.toString() })
            couponUsedEventFields.setScreen(Analytics.getCurrentScreenName())
            couponUsedEventFields.setPassType("GlobalPass")
            couponUsedEventFields.setPrice(item.cost)
            couponUsedEventFields.setOldPrice(item.oldCost)
            couponUsedEventFields.setPlatform("Android")
            Analytics.trackEvent(CouponUsedEvent(couponUsedEventFields), context)
        }
    }

    /**
     * Users who have attempted at least one test see their progress; others see per-section test
     * counts.
     */
    private fun bindStats(responses: TestSeriesSectionsResponses) {
        if (responses.testSeriesResponse.testSeries.studentStats.testsAttempted > 0) {
            bindAttemptedStats(responses)
        } else {
            bindSectionStats(responses)
        }
    }

    /**
     * For example, 4 attempted of 20 gives 4/20 followed by the tests string, and a bar with max
     * 20 and progress 4. The percentage text comes from attemptedPercent in the details. The
     * section stats and the language row are hidden.
     */
    private fun bindAttemptedStats(responses: TestSeriesSectionsResponses) {
        val attempted = responses.testSeriesResponse.testSeries.studentStats.testsAttempted
        val attempt = responses.testSeriesResponse.testSeries.details
        val total = attempt.totalTestCount
        val str_tests = getString(com.dornerio.tbapp.resource_module.R.string.tests)
        requireView().findViewById<TextView>(R.id.attempted_test_info_tv)
            .text = "$attempted/$total $str_tests"
        requireView().findViewById<TextView>(R.id.attempted_test_percent_tv)
            .text = attempt.attemptedPercent.toString() + "%"
        requireView().findViewById<ProgressBar>(R.id.attempted_pb).max = total
        requireView().findViewById<ProgressBar>(R.id.attempted_pb).progress = attempted
        requireView().findViewById<ConstraintLayout>(R.id.attempted_info_cl).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(
            R.id.test_series_section_test_stats_ll
        ).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.multiple_lang_info_tv).visibility =
            View.GONE
        requireView().findViewById<ImageView>(R.id.lang_icon).visibility = View.GONE
    }

    /**
     * Clears the old rows first, so a rebind after a refresh does not duplicate them. With 5
     * sections, i takes 0, 2 and 4, and the last row fills only its first half. An empty list
     * leaves the stats area unchanged.
     */
    private fun bindSectionStats(responses: TestSeriesSectionsResponses) {
        requireView().findViewById<LinearLayout>(R.id.test_series_section_test_stats_ll)
            .removeAllViews()
        val sections = responses.testSeriesResponse.testSeries.details.sections
        if (sections.size >= 1) {
            // each row holds two sections
            for (i in 0..sections.size - 1 step 2) {
                val view = layoutInflater.inflate(
                    R.layout.test_series_section_test_count,
                    requireView().findViewById<LinearLayout>(R.id.test_series_section_test_stats_ll),
                    false
                )
                val countTv1 = view.findViewById<TextView>(R.id.test_series_section_count_tv)
                val nameTv1 = view.findViewById<TextView>(R.id.test_series_section_name_tv)
                val countTv2 = view.findViewById<TextView>(R.id.test_series_section2_count_tv)
                val nameTv2 = view.findViewById<TextView>(R.id.test_series_section2_name_tv)
                if (i < sections.size) {
                    bindSectionCount(view, sections[i], countTv1, nameTv1)
                }
                if (i + 1 < sections.size) {
                    bindSectionCount(view, sections[i + 1], countTv2, nameTv2)
                }
                requireView().findViewById<LinearLayout>(R.id.test_series_section_test_stats_ll)
                    .addView(view)
            }
            requireView().findViewById<LinearLayout>(R.id.test_series_section_test_stats_ll)
                .visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.attempted_info_cl).visibility =
                View.GONE
        }
    }

    /**
     * Sums free plus paid tests over the subsections, so (2, 3) and (1, 0) give 6. Null
     * subsections give 0.
     */
    private fun bindSectionCount(view: View?, section: Section, countView: TextView, textView: TextView) {
        var tests = 0
        if (section.subsections != null) {
            for(sections in section.subsections) {
                tests += sections.freeTestCount + sections.paidTestCount
            }
        }
        countView.text = tests.toString()
        textView.text = section.name
    }


    /**
     * Stamps the pass with the current tab's title (empty when that index has no title) and with
     * the button label, then starts payment through the host, which must be a BasePaymentActivity.
     * A null pass does nothing.
     */
    private fun onBuyPassClick(cheapestPass: TBPass?, view: View) {
        if (cheapestPass != null) {
            cheapestPass.module = sectionTitles.getOrElse(requireView().findViewById<ViewPager2>(
                R.id.test_series_vp
            ).currentItem) { "" }
            cheapestPass.clickText =
                requireView().findViewById<MaterialButton>(R.id.buy_pass_btn).text.toString()
            (activity as BasePaymentActivity).startPayment(cheapestPass)
        }
    }

    /**
     * Used for the starts-from price. It tracks the add-to-cart and interest events, then asks the
     * host TestSeriesSectionsActivity to show the test passes popup. The source names the current
     * tab, for example TestPassCard - Maths.
     */
    private fun onBuyStartsFromClick(
        fragment: TestSeriesSectionsFragment,
        responses: TestSeriesSectionsResponses,
        cheapestPass: TBPass?,
        view: View
    ) {

        fragment.trackBranchPurchase(responses)
        val buyPassBtn = requireView().findViewById<MaterialButton>(R.id.buy_pass_btn)
        fragment.trackBuyPassClick(responses, buyPassBtn.text.toString())
        val source =
            "TestPassCard - " + sectionTitles.getOrElse(requireView().findViewById<ViewPager2>(
                R.id.test_series_vp
            ).currentItem) { "" }
        val ctaText = buyPassBtn.text.toString()
        // True only when the pass has offer metadata with an offer available.
        val dynamicOfferVisible =
            cheapestPass?.testPassOffersMetadata != null && cheapestPass.testPassOffersMetadata.isOfferAvailable
        (activity as TestSeriesSectionsActivity).showTestPassesPopUp(
            ShowTestPassesStartEvent(
                source,
                ctaText,
                dynamicOfferVisible,
                "testPass",
                "testSeries",
                responses.testSeriesResponse.testSeries.details.id
            )
        )
    }

    /**
     * Interest event for the buy button. Free here means the cost truncates to 1 or less, so a
     * cost of 1 counts as free, unlike in the viewed event. The product tier is looked up by the
     * selected exam and is null when the map has no entry.
     */
    private fun trackBuyPassClick(responses: TestSeriesSectionsResponses, buyCta: String) {
        val testSeries = responses.testSeriesResponse.testSeries
        val info = InterestedInTestSeriesEventAttributes()

        info.setProductName(testSeries.details.name)
        info.setProductId(testSeries.details.id)
        info.setProductCost(testSeries.pricing.cost.toInt())
        info.setPaid(true)
        info.setScreen(Analytics.getCurrentScreenName())
        info.setTestCount(testSeries.details.totalTestCount)
        info.setCouponApplied(false)
        info.setPassExpired(AppPreferences.currentPass?.expired(Date()) == true)
        info.setPassActive(AppPreferences.currentPass?.expired(Date()) == false)
        info.setClickSource("PurchaseCard")
        info.setCouponCode("")
        info.setCurtainExpired(AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity())
        info.setCurtainActive(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity())
        info.setFree(!(testSeries.pricing.cost.toInt() > 1))
        info.setProductTier(ProductTierMap.examTiers[AppPreferences.getSelectedExam()])
        if (testSeries.details.target != null) {
            info.setTargetId(testSeries.details.gettTargetIDString()!!)
            info.setTargetTitle(testSeries.details.gettTargetTitleString()!!)
        } else {
            info.setTargetId("")
            info.setTargetTitle("")
        }

        if (testSeries.details.targetGroup != null) {
            info.setTargetGroupId(testSeries.details.gettTargetGroupIDString()!!)
            info.setTargetGroupTitle(testSeries.details.gettTargetGroupTitleString()!!)
        } else {
            info.setTargetGroupId("")
            info.setTargetGroupTitle("")
        }

        if (testSeries.details.superGroup != null) {
            info.setSuperGroupId(testSeries.details.gettSuperGroupIDString()!!)
            info.setSuperGroupTitle(testSeries.details.gettSuperGroupTitleString()!!)
        } else {
            info.setSuperGroupId("")
            info.setSuperGroupTitle("")
        }
        info.setClickText(buyCta)
        Analytics.trackEvent(InterestedInTestSeriesEvent(info), context)
    }

    /**
     * Shows the booking area with the coupon link underlined; OR-ing the flag changes nothing on a
     * rebind. Without pass items nothing more is bound. A TBPass shows its own price and a
     * TestPassStartsFrom a per-month price. The title and offer timer are set only when a pass was
     * found.
     */
    private fun bindPassPricing(responses: TestSeriesSectionsResponses) {
        requireView().findViewById<View>(R.id.test_series_booking_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(
            R.id.apply_coupon_tv
        ).paintFlags = requireView().findViewById<TextView>(R.id.apply_coupon_tv).paintFlags or
                Paint.UNDERLINE_TEXT_FLAG
        if (responses.tbPassItems == null) {
            return
        }
        var cheapestPass: TBPass? = null
        requireView().findViewById<TextView>(
            R.id.unlock_courses_tests_tv
        ).text = RemoteConfigManager.getInstance().getUnlockCoursesText()
        val passTitle: String
        val tbPassItems = responses.tbPassItems
        if (tbPassItems is TBPass) {
            setMenuButtonVisible(false)
            cheapestPass = tbPassItems
            passTitle = cheapestPass.title
            // The old price is shown struck through only when it is higher, as with 1200 against
            // 999; an equal or lower old price is hidden.
            if (cheapestPass.oldCost > cheapestPass.cost) {
                requireView().findViewById<TextView>(
                    R.id.pass_old_price_tv
                ).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.pass_old_price_tv).text = getString(
                    com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace("{amount}", cheapestPass.oldCost.toString())
                requireView().findViewById<TextView>(R.id.pass_old_price_tv).paintFlags =
                    requireView().findViewById<TextView>(R.id.pass_old_price_tv).paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                requireView().findViewById<TextView>(R.id.pass_old_price_tv).visibility = View.GONE
            }
            requireView().findViewById<MaterialButton>(
                    R.id.buy_pass_btn
                ).setOnClickListener { onBuyPassClick(cheapestPass, it) } //Navigate to payments
            with(UiUtils) {
                requireView().findViewById<TextView>(
                    R.id.apply_coupon_tv
                ).setOnSafeClickListener {
                    cheapestPass?.let {
                        // Here the coupon sheet gets the pass's _id as goalId, while the
                        // starts-from branch passes the series id.
                        CouponBottomSheet.newInstance("Test series", goalId = it._id)
                            .show(childFragmentManager, "CouponBottomSheet")
                    }
                }
            }
        } else if (tbPassItems is TestPassStartsFrom) {
            setMenuButtonVisible(false)
            cheapestPass = tbPassItems.tbPass
            passTitle = getString(com.dornerio.tbapp.resource_module.R.string.test_price_starts_from)
            // This branch uses the per-month prices instead of cost, and the per_month string is
            // appended after the amount.
            val cost = cheapestPass.newPricePerMonth
            val oldCost = cheapestPass.oldPricePerMonth
            requireView().findViewById<TextView>(R.id.pass_new_price_tv).text =
                getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
                    .replace(
                        "{amount}", cost.toString()
                    ) +
                        getString(com.dornerio.tbapp.resource_module.R.string.per_month)
            if (oldCost > cost) {
                requireView().findViewById<TextView>(
                    R.id.pass_old_price_tv
                ).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.pass_old_price_tv).text =
                    getString(
                    com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace
                ).replace("{amount}", oldCost.toString())
                requireView().findViewById<TextView>(R.id.pass_old_price_tv).paintFlags =
                    requireView().findViewById<TextView>(R.id.pass_old_price_tv).paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                requireView().findViewById<TextView>(R.id.pass_old_price_tv).visibility = View.GONE
            }

            requireView().findViewById<MaterialButton>(
                    R.id.buy_pass_btn
                ).setOnClickListener { onBuyStartsFromClick(this, responses, cheapestPass, it) } //Navigate to payments

            with(UiUtils) {
                requireView().findViewById<TextView>(
                    R.id.apply_coupon_tv
                ).setOnSafeClickListener {
                    CouponBottomSheet.newInstance(
                        "Test series",
                        goalId = responses.testSeriesResponse.testSeries.details.id
                    ).show(childFragmentManager, "CouponBottomSheet")
                }
            }

        } else {
            // For any other item type, neither a price nor a button is bound, and cheapestPass
            // stays null, which skips the title and timer.
            passTitle = ""
        }
        if (cheapestPass != null) {
            requireView().findViewById<TextView>(R.id.pass_title_tv).text = passTitle
            showOfferTimer(cheapestPass)
        }
    }
    /**
     * Hidden when there is no metadata or no offer is available. Otherwise it shows the claimed
     * text, the offer description, and a countdown from now to offerEndTime.
     */
    private fun showOfferTimer(pass: TBPass) {
        if (pass.testPassOffersMetadata == null || !pass.testPassOffersMetadata.isOfferAvailable) {
            requireView().findViewById<View>(R.id.include_offer_timer_layout).visibility = View.GONE
            return
        }
        requireView().findViewById<View>(R.id.include_offer_timer_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.include_offer_timer_layout).visibility = View.VISIBLE
        bindOfferText(pass)
        requireView().findViewById<TextView>(
            R.id.percent_of_tv
        ).text = pass.testPassOffersMetadata.offerDescription
        PassNoticeHelper.startCountdown(
            requireView().findViewById<TextView>(R.id.offer_time_tv),
            pass.testPassOffersMetadata.offerEndTime,
            Date()
        )
    }

    /**
     * Writes claimedText into the pass's own metadata. For the Special Offer name it shows how
     * many were used; for other names it shows how many remain, so a quantity of 100 with 37 used
     * gives 63.
     */
    private fun bindOfferText(pass: TBPass) {

        if (pass.testPassOffersMetadata.offerName.equals("Special Offer")) {
            pass.testPassOffersMetadata.claimedText = (getString(com.dornerio.tbapp.resource_module.R.string.x_claimed)
                .replace(
                    "{passesClaimed}", pass.offers.normalDeal.numUsed.toString()
                ))
        } else {
            val cost = pass.offers.lightningDeal.quantity - pass.offers.lightningDeal
                .numUsed
            pass.testPassOffersMetadata.claimedText = (getString(com.dornerio.tbapp.resource_module.R.string.x_passes_remaining)
                .replace(
                    "{passesRemainingCount}", cost.toString()
                ))
        }
    }



    /**
     * goalId is refreshed from purchaseInfo first, so findGoalPurchaseInfo must run before this. A
     * free series, or one the user can access, gets the enrolled layouts. Otherwise, with free
     * tests, no attempts and a goal entry, only the unlock card is shown and the method returns.
     * For example, 3 free tests and 0 attempts with a goal show the card, while 1 attempt falls to
     * bindUnlockState.
     */
    private fun bindAccessState(responses: TestSeriesSectionsResponses) {
        goalId = purchaseInfo?.id
        val isActivated = responses.testSeriesResponse.testSeries.details.isFree
        if (isActivated) {
            bindEnrolledState(responses)
        } else if (responses.testSeriesResponse.testSeries.studentStats.accessDetails.canAccess) {
            bindEnrolledState(responses)
        } else {
            if (responses.testSeriesResponse.testSeries.details.freeTestCount > 0 &&
                responses.testSeriesResponse.testSeries.studentStats.testsAttempted == 0 &&
               !purchaseInfo?.id.isNullOrEmpty()
            ) {
                requireView().findViewById<MaterialCardView>(R.id.unlockAllTestSeries).visibility =
                    View.VISIBLE
                bindUnlockButton(
                    purchaseInfo?.id,
                    responses.testSeriesResponse.testSeries.details.id,
                    TestSeriesUnlockClickedEventAttributes(
                        purchaseInfo?.id ?: "",
                        responses.testSeriesResponse.testSeries.details.name,
                        responses.testSeriesResponse.testSeries.details.id,
                        requireView().findViewById<MaterialButton>(R.id.unLockTestSeriesButton).text.toString(),
                        Analytics.getCurrentScreenName(),
                        purchaseInfo?.goalTitle?:""
                    )
                )
                return
            } else {
                purchaseInfoList = responses.testSeriesResponse.testSeries.details.purchaseInfo
                bindUnlockState(responses, purchaseInfo?.id, purchaseInfo?.goalTitle ?:"")
            }
        }
    }

    /**
     * Builds the sheet's bundle from fixed screen values plus the product id, the goal id and the
     * source (empty when null). The sheet is kept so it can be dismissed later, and using the
     * child fragment manager ties it to this fragment.
     */
    private fun showPassBottomSheet(goalId: String, prodId: String, source: String? ) {
        val bundle = TBPassBottomSheetBundle(
            "testSeriesPage",
            "Unlock All Testseries",
            false,
            "testPass",
            "",
            "",
            prodId,goalId,source ?:"")
        val values = Bundle()

        values.putParcelable(
            PassBottomSheetFragment.BUNDLE_KEY,
            bundle
        )
        values.putBoolean(PassBottomSheetFragment.IS_FROM_TU_HOME, false)


        passBottomSheet = PassBottomSheetFragment.newInstance(values)
        passBottomSheet?.show(childFragmentManager, "TBPassBottomSheet")

    }

    /**
     * Reports a full-screen server error with the screen, the message and the caller location from
     * getFileLineNo. For a retrofit HttpException it adds the HTTP code, which is -1 without a
     * response, and the request URL, which becomes the text null when any link in the chain is
     * missing.
     */
    private fun postServerError(ex: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, ex)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (ex is HttpException) {
                errorCode = ex.response()?.raw()?.code() ?: -1
                api = ex.response()?.raw()?.request()?.url()?.url().toString()
            }
        }

        postErrorEvent(eventAttributes, ex)
    }

    /**
     * The link is built from the id in the bundle and the slug from the response.
     */
    private fun shareTestSeries(testName: String, testSlug: String) {
        val testSeriesId = testSeriesSectionsBundle.testSeriesId
        val url = buildShareUrl(testSeriesId, testSlug)
        AppUtils.shareCourse(true, context, testName, url)
    }

    /**
     * appendPath percent-encodes each segment, so a slug such as a b becomes a%20b. The path is
     * test-series, then the id, then the slug.
     */
    private fun buildShareUrl(testSeriesId: String, slug: String) =
        Uri.Builder().scheme("https").authority("www.tests-portal.example").appendPath("test-series")
            .appendPath(testSeriesId).appendPath(slug)
            .build().toString()

    /**
     * Add-to-cart event restricted to the BRANCH services name by setServicesName. The super group
     * and target fall back to empty strings, and the price is the raw cost.
     */
    private fun trackBranchPurchase(responses: TestSeriesSectionsResponses) {
        val fields = AddToCartFields()
        fields.setCurrency("INR")
        val testSeries = responses.testSeriesResponse.testSeries
        val items = ArrayList<Any>()
        items.add(testSeries)
        fields.setItems(items)
        fields.setProductId(testSeries.details.id)
        fields.setProductName(testSeries.details.name)
        if (testSeries.details.superGroup != null) {
            fields.setSuperGroupId(testSeries.details.gettSuperGroupIDString()!!)
            fields.setSuperGroupName(testSeries.details.gettSuperGroupTitleString()!!)
        } else {
            fields.setSuperGroupId("")
            fields.setSuperGroupName("")
        }
        fields.setProductType("product")
        if (testSeries.details.target != null) {
            fields.setTargetName(testSeries.details.gettTargetTitleString()!!)
        } else {
            fields.setTargetName("")
        }
        fields.setPrice(testSeries.pricing.cost)
        val events = AddToCartEvent(fields)
        events.setServicesName(Analytics.ServicesName.BRANCH)
        Analytics.trackEvent(events , context)
    }
    /**
     * Dismisses only when the sheet exists and its dialog is showing; the elvis turns a missing
     * dialog into false.
     */
    private fun dismissPassBottomSheet() {
        val isPassBottomSheetShowing = passBottomSheet != null && passBottomSheet?.dialog != null && passBottomSheet?.dialog?.isShowing ?:false
        if (isPassBottomSheetShowing) {
            passBottomSheet?.dismiss()
        }
    }

    /**
     * Posts an enrollment request for the id; the outcome comes back through enrollLiveData to
     * handleEnrollResult.
     */
    fun refreshTestSeries(testSeriesId: String) {
        sectionsViewModel.postEnroll(testSeriesId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.test_series_sections_fragment, container, false)
        return view
    }

    /**
     * Dismisses the sheet if it is still added, then drops the reference so this fragment no
     * longer holds it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (passBottomSheet?.isAdded == true) {
            passBottomSheet?.dismiss()
        }
        passBottomSheet = null
    }
    /**
     * Sends the screen change with the name template, then loads or reloads as reloadIfNeeded
     * decides. The screen's first request starts here.
     */
    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(EventParam("Test Series Individual - {testSeriesName}"), context)
        reloadIfNeeded()
    }

    /**
     * Acts only when no sheet has been shown before and the SettingsStore reports isEnabled as
     * false. With a coupon stored in AppPreferences it shows the coupon sheet for the goal;
     * otherwise it asks the view model to load offers.
     */
    private fun showSuperCouponDialog() {
        if (superCouponDialog == null && application != null && !application.isEnabled()) {
            if (SuperCouponUtils.isCouponAvailable(
                    AppPreferences.getSuperCouponData()
                )
            ) {
                superCouponDialog = CouponBottomSheet.newInstance("Individiual TestSeries", goalId = purchaseInfo?.id)
                superCouponDialog?.show(childFragmentManager, "SuperCouponFragment")
            } else {
                sectionsViewModel.loadSuperCouponOffers()
            }
        }
    }

    /**
     * Registers with EventBus only while started; the guard keeps a repeated onStart from
     * registering twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters on stop, so payment, coupon and pass events posted while the fragment is stopped
     * are not delivered to it.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * BUNDLE_KEY is the argument key that readArguments looks up, and bundleKey exposes it to the
     * code that builds the arguments.
     */
    companion object {
        private const val BUNDLE_KEY = "test_series_bundle"
        private val TAG = "TestSeriesSectionsFragment"
        fun logTag(): String {
            return TAG
        }

        fun bundleKey(): String {
            return BUNDLE_KEY
        }

        /**
         * Only attaches the given bundle. It must already hold the TestSeriesSectionsBundle under
         * bundleKey(), or readArguments finishes the activity.
         */
        fun newInstance(bundle: Bundle?): TestSeriesSectionsFragment {
            val fragment = TestSeriesSectionsFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * The menu button starts hidden; bindEnrolledState shows it for enrolled users, and its click
     * opens the unenroll popup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMenuButtonVisible(false)
        requireView().findViewById<ImageView>(R.id.menuButton_IV)
            .setOnClickListener { showOverflowMenu(it) }
    }
    /**
     * Closes the pass sheet, lets each section react to the payment, and hides the unlock card.
     * Unless checkEnroll is false, it also opens PostEnrollmentInfoActivity with empty and zero
     * arguments.
     */
    fun onPaymentSuccess(checkEnroll: Boolean = true) {
        dismissPassBottomSheet()
        if (::fragments.isInitialized) {
            for (fragment in fragments) {
                if (fragment is SectionFragment) {
                    fragment.onPaymentSuccess()
                }
            }
        }
        requireView().findViewById<MaterialCardView>(R.id.unlockAllTestSeries).visibility = View.GONE
        if(checkEnroll){
            PostEnrollmentInfoActivity.start(requireContext(), "", "", "", 0, "", false)
        }

    }
    /** The buy-pass click of the pass sheet action: tracks the click with the button's label (nothing without responses). */
    internal fun onBuyPassTapped(responses: TestSeriesSectionsResponses?, buyCta: String) {
        responses?.let { trackBuyPassClick(it, buyCta) }
    }

    /** The add-to-cart event of the pass sheet action (nothing without responses). */
    internal fun trackBranchPurchaseFrom(responses: TestSeriesSectionsResponses?) {
        responses?.let { trackBranchPurchase(it) }
    }
}
