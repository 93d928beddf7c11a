/*
 * Drives a goal landing screen: once the view exists it reads the goal id from its arguments,
 * saves it, wires the retry buttons, takes the activity-scoped SyriLinSharedViewModel, observes
 * its LiveData streams and only then asks it to fetch the overview. Load results pass through
 * handleResult, which shows a shimmer, renders the component list with analytics and the coupon
 * flow, or picks a no-network or server-error state. Other streams lead to educator screens,
 * coupon and about-goal sheets, curriculum PDF downloads or a payment started on the hosting
 * BasePaymentActivity. The goalId and goalTitle fields are the shared state these paths read, and
 * goalTitle is only known after the first successful load.
 */
package app.talbelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CompletePendingPaymentClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.SubjectTabClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaBrochureDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.SuperGoalPageVisitedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import analytics.attributes.BrandPlanInfo
import analytics.attributes.CompletePendingPaymentClickedEventAttributes
import analytics.attributes.KeyValue
import analytics.attributes.PaymentUiState
import analytics.attributes.PromoBanner
import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import app.booking.ui.RequestCallbackViewModel
import app.core.Event2
import app.course.detail.GetGoalInfoUseCase
import app.course.helpers.SubscriptionPricing
import app.download3.ItemSpacingDecoration
import app.download3.ObreDexLandingAdapter
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.home2.SyriLinSharedViewModel
import app.image.AnimationUtils2
import app.image.PdfDownloadState
import app.image.setDebouncedClick
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.ObreDexLandingRepo
import app.lorsarix.AboutGoalSheet
import app.zaltetia.ui.GoalEnrollmentException
import app.tags2.ZalteTiaComposables
import app.theme.AppTheme
import app.binding3.SuperBuyBottomBaseBinding
import app.toast.asLiveData
import com.dornerio.tbapp.models.misc.UIComponent
import app.viewmodel2.SimpleViewModelFactory
import coupon.CouponBottomSheet
import messages.MessageHelper

class SyriLinFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; as a lateinit property, any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SuperBuyBottomBaseBinding
    /**
     * Null until initViewModel runs in init. Every call goes through ?., so before that they do
     * nothing, except in initAdapter, which uses !! and would throw.
     */
    private var goalViewModel: SyriLinSharedViewModel? = null
    /**
     * These three are replaced on each call to initAdapter, which renderOverview makes after every
     * successful load.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var componentsAdapter: ObreDexLandingAdapter
    private lateinit var itemDecorator: ItemSpacingDecoration
    /**
     * Built by showGotItTooltip and dismissed only through its got-it button, since touches
     * outside do not dismiss it.
     */
    var balloon: Balloon? = null
    /**
     * Empty until readArguments finds "goal_id". It keys the coupon cache, the saved preference,
     * the overview fetch and the coupon bundle.
     */
    var goalId: String = ""
    /**
     * Set only by applyGoalTitle from a successful overview, so payment analytics, PDF file names
     * and the coupon card see an empty title before then.
     */
    var goalTitle: String = ""
    /**
     * Scoped to this fragment and built by the factory from the two repositories. It is handed to
     * the list adapter, and the scroll listener tells it to animate.
     */
    private val viewModel: RequestCallbackViewModel by viewModels {
        SimpleViewModelFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(ObreDexLandingRepo(), GetGoalInfoUseCase(AlnoLiaPageRepo()))
        }
    }
    /**
     * Read by the scroll listener in initAdapter to decide when to call animateReqCallback; within
     * this class it keeps its initial 0.
     */
    var scrollIndex: Int? = 0
    /**
     * Draws the coupon plan card only when the cached "goalPageUrgencyStrip" component is visible
     * and a cheapest plan was supplied; otherwise the compose view is left untouched.
     * renderOverview calls it on every successful load, and each call replaces the composed
     * content.
     */
    private fun showUrgencyStrip(sub: AlnoLia?) {
        val localItem = PromotionStateCache.findComponentItem("goalPageUrgencyStrip")
        if (localItem?.isVisible == true && sub != null) {
            // Its first and second values are inserted into the card's description text below.
            val planPricing = SubscriptionPricing.billingPeriodPricing(sub)
            val composeView = binding.composeView
            // The strip is made visible; setContent below composes its content.
            composeView.visibility = View.VISIBLE
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed, then
            // disposes it.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                AppTheme.AppScaffold {
                    // Null until the LiveData has a value, and false after handleCouponFlow finds
                    // no coupon; only true counts below.
                    val goalScopeCouponVisible = goalViewModel?.couponVisibleLiveData?.observeAsState()?.value
                    // remember keeps this across recompositions, so the cache is read once here
                    // and re-read only through the assignment below.
                    var couponState by remember {
                        mutableStateOf(CouponCache.getCouponForGoal(goalId))
                    }
                    // The card appears if the view model says a coupon is visible or couponState
                    // already holds a coupon for this goal.
                    if (goalScopeCouponVisible == true || couponState != null) {
                        if (goalScopeCouponVisible == true) {
                            // showCouponDialog caches a coupon and then sets the LiveData to true.
                            // The recomposition that follows re-reads the cache here, so the new
                            // coupon reaches the card.
                            couponState = CouponCache.getCouponForGoal(goalId)
                        }
                        // remember fixes this at the first composition that reaches this branch,
                        // using the coupon held at that moment.
                        var costState by remember {
                            mutableStateOf(SubscriptionPricing.getPromotionState(couponState))
                        }

                        // The taxed price comes from sub.cost and the old price from sub.oldCost.
                        // The payment callback ignores its two arguments and passes the current
                        // coupon code to onComponentClicked, or an empty string when there is
                        // none.
                        ZalteTiaComposables.renderCouponPlanCard(
                            subscriptionOldCost = sub.oldCost.toString(),
                            subscriptionCost = costState,
                            subscriptionCostWithTax = sub.cost.toString(),
                            description = "Get ${planPricing.first} ${planPricing.second} @ Just",
                            goalId = goalId,
                            goalTitle = goalTitle,
                            from = "ZalteTia Landing Page",
                            showActionButton = true,
                            coupon = couponState,
                            onPaymentClicked = { _, _ ->
                                goalViewModel?.onComponentClicked(
                                    goalId,
                                    goalTitle,
                                    composeView.context,
                                    couponState?.code ?: ""
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a tooltip from the tooltip layout, sets its text from remote config and anchors it
     * below the toolbar texts of a hosting BaseActivity. It is reached only from hideLoading, on
     * the first counted call.
     */
    private fun showGotItTooltip(){

        context?.let {
            // When context is null the builder is skipped, and the steps below act on whatever
            // balloon already holds, which may be null.
            balloon = Balloon.Builder(it)
                .setLayout(R.layout.tooltip_for_super_goal_change)
                .setWidth(150)
                .setPadding(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.1f)
                .setAlpha(0.7f)
                .setMarginLeft(5)
                .setMarginRight(6)
                .setCornerRadius(6f)
                .setBackgroundColor(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.indigo))
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setDismissWhenTouchOutside(false)
                .setLifecycleOwner(this)
                .build()
        }
        val gotItTextView: TextView? = balloon?.getContentView()?.findViewById(R.id.textView)
        gotItTextView?.text = RemoteConfigManager.getInstance().syriLinGoalChangeTooltipText
        // The safe cast yields null when the host is not a BaseActivity; in that case the tooltip
        // is built but never shown.
        val bottomView = (activity as? BaseActivity)?.findViewById<LinearLayout>(R.id.toolbar_texts)
        if (bottomView != null) {
            balloon?.showAlignBottom(bottomView)
        }
        // The button listener is attached after showing, and it is the only way this class
        // dismisses the tooltip.
        balloon?.getContentView()?.findViewById<MaterialButton>(R.id.gotItBtn)?.setOnClickListener { onGotItClicked(it) }
    }

    private fun onGotItClicked(view: View) {
        balloon?.dismiss()
    }

    /**
     * Stores the title for later use and gives the list 80 dp of bottom padding, converted to
     * pixels and rounded: at density 2.75, 80 * 2.75 + 0.5 = 220.5, truncated to 220 px.
     */
    private fun applyGoalTitle(title: String) {
        goalTitle = title
        val bottomPadding = (80 * resources.displayMetrics.density + 0.5).toInt()
        binding.recyclerView.setPadding(0, 0, 0, bottomPadding)
    }

    private fun handleLoadResult(result: RequestResult<Any>) {
        handleResult(result)
    }

    /**
     * Skipped when there is no banner or the fragment is detached, since trackEvent receives the
     * context.
     */
    private fun handleAnalyticsEvent(banner: PromoBanner?) {
        if (banner != null && context != null) {
            Analytics.trackEvent(SubjectTabClickedEvent(banner), context)
        }
    }

    /**
     * The flag only triggers the payment. The purchase data itself is read from the view model's
     * goalPurchaseState at that moment.
     */
    private fun handlePurchaseStateChange(shouldProcess: Boolean) {
        if (shouldProcess) {
            startGoalPayment(goalViewModel?.goalPurchaseState)
        }
    }

    /**
     * Only the first value of the pair, the search text, is used; the educators screen opens for
     * this fragment's goalId.
     */
    private fun handleCoachingRequest(request: Pair<String, String>) {
        openEducatorsForSearch(request.first)
    }

    private fun handleComponentClick(data: ComponentClickedData?) {
        openEducators(data)
    }

    /**
     * Forwards the courses result, which updateEducatorList uses only when it is a Success.
     */
    private fun handleSubscriptionResult(result: RequestResult<Any>?) {
        updateEducatorList(result)

    }

    /**
     * A null coupon is ignored; any other coupon is cached and may open the coupon sheet.
     */
    private fun handleCouponUpdate(coupon: Coupon?) {
        if (coupon != null) {
            showCouponDialog(coupon)
        }
    }

    private fun handleAboutGoalVisibility(show: Boolean?) {
        showAboutGoal(show)
    }

    /**
     * Nothing happens when the event or its content is null.
     */
    private fun handleCurriculumItem(item: Event2<SuperCurriculumItem>?) {
        item?.let {
            it.content?.let { content ->
                downloadCurriculumPdf(content)
            }
        }
    }

    private fun handleGoalEvent(event: BrandPlanInfo?) {
        if (event != null) {
            Analytics.trackEvent(ZaltetiaBrochureDownloadedEvent(event), context)
        }
    }


    /**
     * Caches the coupon under its own goalId, which may differ from this fragment's goal, and sets
     * couponVisibleLiveData so a composed urgency strip re-reads the cache. The sheet opens only
     * when the cache reports an available coupon and holds one for this fragment's goalId. Unlike
     * handleCouponFlow, this path does not check the per-goal popup count.
     */
    private fun showCouponDialog(coupon: Coupon) {
        CouponCache.cacheCoupon(coupon.goalId, coupon)
        goalViewModel?.couponVisibleLiveData?.value = true
        with(CouponCache) {
            if (hasAvailableCoupon() && getCouponForGoal(goalId) != null) {
                val dg = CouponBottomSheet.newInstance("Super Explore")
                val fm: FragmentManager = childFragmentManager
                dg.show(fm, "SuperCouponFragment")
            }
        }
    }

    /**
     * Only a Success result is used. Its data is cast to List<UIComponent>, which throws
     * ClassCastException for a non-list, and is sent to fetchGoalOverview together with goalId.
     */
    private fun updateEducatorList(result: RequestResult<Any>?) {
        if (result is RequestResult.Success) {
            val courseList = result.data as List<UIComponent>
            goalViewModel?.fetchGoalOverview(goalId, courseList)
        }
    }

    /**
     * Null and any other result type are ignored.
     */
    private fun handleResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> renderOverview(result.data)
            is RequestResult.Error -> handleError(result.throwable)
            else -> {}
        }
    }

    /**
     * Runs on each successful load. hideLoading comes first, so the list becomes visible even when
     * the data is not an overview and the method returns early, leaving the previous content in
     * place. applyGoalTitle must precede showUrgencyStrip because the strip's card reads the
     * goalTitle field.
     */
    private fun renderOverview(data: Any?) {
        hideLoading()
        if (data !is SyriLinOverviewResponse) return

        applyGoalTitle(data.goalTitle)
        showUrgencyStrip(data.cheapestAlnoLia)
        trackUnenrolledView(data.goalTitle)
        // The adapter is rebuilt on every successful load; the item decoration and scroll listener
        // are added only once per RecyclerView.
        initAdapter()
        componentsAdapter.submitList(data.itemsList)
        componentsAdapter.notifyDataSetChanged()
        trackGoalView(data.goalTitle, data.goalId)
        trackLandingView(data.goalId, data.goalTitle)
        // A failure here is recorded to Crashlytics as a GoalEnrollmentException tagged
        // "GoalLandingPage" and swallowed, so handleCouponFlow still runs.
        try {
            goalViewModel?.postSelectedGoal(goalId)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                GoalEnrollmentException(e.localizedMessage ?: "", "GoalLandingPage")
            )
        }
        handleCouponFlow()
    }


    /**
     * Each true value opens a new about-goal sheet; null and false do nothing.
     */
    private fun showAboutGoal(show: Boolean?) {
        if (show != null && show) {
            val dg = AboutGoalSheet.newInstance()
            val fm: FragmentManager = childFragmentManager
            dg.show(fm, "syriLinAboutGoal")
        }
    }

    /**
     * Opens the educators screen for the clicked component's goal id and name. requireContext
     * throws if the fragment is detached.
     */
    private fun openEducators(data: ComponentClickedData?) {
        data?.let {
            EducatorsActivity.launch(
                requireContext(),
                it.goalId,
                it.goalName,
                from = "ZalteTia Landing Page"
            )
        }
    }

    /**
     * Searches with the given text under this fragment's goalId and an empty goal name; a null
     * text does nothing.
     */
    private fun openEducatorsForSearch(s: String?) {
        s?.let {
            EducatorsActivity.launch(
                requireContext(),
                goalId,
                "",
                it,
                from = "ZalteTia Landing Page"
            )
        }
    }

    /**
     * Passes the request code and grant results, together with this fragment, to
     * DownloadPermissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DownloadPermissions.onPermissionResult(this, requestCode, grantResults)
    }

    /**
     * Starts a PDF download with the PDF mime type. The goal id and title come from the shared
     * view model, falling back to an empty id and the title "UPSC" when the view model or its
     * values are null.
     */
    fun downloadFile(url: String, name: String) {
        requireContext().let { context ->
            PdfDownloadState.PdfDownloader.downloadGoalPdf(
                url = url,
                name = name,
                context = context,
                mimeType = PdfDownloadState.PdfDownloader.pdfMimeType,
                goalId = goalViewModel?.goalId ?: "",
                goalTitle = goalViewModel?.goalTitle ?: "UPSC",
            )
        }
    }

    /**
     * Shows the storage-permission-denied message through the downloader.
     */
    fun downloadFileDenied() {
        requireContext().let { context ->
            PdfDownloadState.PdfDownloader.showStoragePermissionDenied(context)
        }
    }

    /**
     * Shows the downloader's permission-denied dialog.
     */
    fun downloadFileNeverAskAgain() {
        requireContext().let { context ->
            PdfDownloadState.PdfDownloader.showPermissionDeniedDialog(context)
        }
    }

    /**
     * Sends a custom screen-visit event; for the title "SSC" the value is
     * "ZalteTiaExamUnEnrolled~SSC".
     */
    private fun trackUnenrolledView(goalTitle: String) {
        val keyValue = KeyValue().apply {
            key = "ZalteTiaExamUnEnrolled"
            value = "ZalteTiaExamUnEnrolled~$goalTitle"
        }
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    /**
     * The flag is true when any saved goal subscription has the given goalId. For saved ids "a"
     * and "b" and goalId "b" it is true; for an empty or null list it stays false.
     */
    private fun trackGoalView(goalTitle: String, goalId: String) {
        var enableBooking = false
        if (AppPreferences.getGoalSubs()?.isNotEmpty() == true) {
            AppPreferences.getGoalSubs()?.forEach {
                if (it.goalId == goalId) {
                    enableBooking = true
                }
            }
        }

        val pageVisitedEvent = PaymentUiState().apply {
            productId = goalId
            transactionId = goalTitle
            coupon = goalId
            label = goalTitle
            enabled = enableBooking
            screenName = "zaltetiaGoalLandingScreen"
            paymentType = "v2"
        }
        Analytics.trackEvent(SuperGoalPageVisitedEvent(pageVisitedEvent), context)
    }

    /**
     * Uses requireContext, so unlike the other tracking calls it throws when the fragment is
     * detached.
     */
    private fun trackLandingView(goalId: String, goalTitle: String) {
        val zalteTiaPageVisitedEventAttributes =
            ZalteTiaPageVisitedEventAttributes(goalId, goalTitle, "ZalteTia Landing Page")
        Analytics.trackEvent(ZalteTiaPageVisitedEvent(zalteTiaPageVisitedEventAttributes), requireContext())
    }

    /**
     * Looks up the first saved popup record for this goalId and allows the popup while its shown
     * count is below the remote maximum: with a maximum of 3, a count of 2 allows it and a count
     * of 3 does not. A null or empty list, or no record for the goal, allows it. Nothing here
     * increases the count.
     */
    private fun shouldShowCouponPopup(): Boolean {
        val listOfGoal = AppPreferences.getSuperCouponPopupShownData()
        val maxCountToShow = RemoteConfigManager.getInstance().superPopupShowCount
        if (listOfGoal?.isNotEmpty() == true) {
            for (it in listOfGoal) {
                if (it.goalId == goalId) {
                    return it.popupShownCount < maxCountToShow
                }
            }
        }
        return true
    }

    /**
     * Picks the state by current connectivity, not by the error type: with a network the
     * server-error view is shown, otherwise the no-network view.
     */
    private fun handleError(error: Throwable) {
        hideLoading()

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * The bundle becomes the arguments that readArguments reads, looking for "goal_id" and
     * "instance_from".
     */
    companion object {
        fun newInstance(bundle: Bundle): SyriLinFragment {
            return SyriLinFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Does nothing unless the host activity is a BasePaymentActivity and both the purchase data
     * and its subscription are present. It records the payment click, then starts payment with a
     * copy of the subscription. The copy's cost is the discounted cost and its priceWithoutCoupon
     * is the original cost. It also carries the coupon code (empty if none), the coupon bundle and
     * the current goalTitle.
     */
    private fun startGoalPayment(subResponse: GoalPurchaseStateData?) {
        val activity = activity
        val selectedSubscription = subResponse?.subscription

        if (activity is BasePaymentActivity && subResponse != null && selectedSubscription != null) {
            val originalFrom = selectedSubscription.goalId
            val productId = selectedSubscription.id
            val productName = selectedSubscription.title
            val productPrice = selectedSubscription.cost
            val couponCodePrice = subResponse.discountedCost
            // "yes" only when the coupon has a code.
            val couponApplied = subResponse.coupon?.code != null
            val couponAlphaNumeric = if (couponApplied) "yes" else "no"
            val coupon = subResponse.coupon?.code ?: ""
            // The saving is measured from the old cost: an oldCost of 1000 and a discounted cost
            // of 700 give 300.
            val savedAmount = selectedSubscription.oldCost - subResponse.discountedCost

            Analytics.trackEvent(
                CompletePendingPaymentClickedEvent(
                    CompletePendingPaymentClickedEventAttributes(
                        originalFrom, goalTitle, "ZalteTia Landing Page",
                        productId, productName, productPrice, couponCodePrice,
                        couponAlphaNumeric, coupon, savedAmount
                    )
                ), activity
            )

            // The subscription's id becomes the bundle's single predefined product id.
            val dynamicCouponBundle = buildCouponBundle(selectedSubscription.id)
            activity.startPayment(
                selectedSubscription.copy(
                    coupon = subResponse.coupon?.code ?: "",
                    cost = subResponse.discountedCost,
                    priceWithoutCoupon = selectedSubscription.cost,
                    dynamicCouponBundle = dynamicCouponBundle,
                    goalTitle = goalTitle
                )
            )
        }
    }


    /**
     * Swaps the shimmer for the list and hides both error views. While the remote tooltip flag is
     * true, it also counts calls and shows the tooltip only when the incremented count comes back
     * as 1. handleError calls it too, so failed loads also advance the count.
     */
    private fun hideLoading() {
        if (RemoteConfigManager.getInstance().isSyriLinShouldShowGoalChangeTooltip == true) {
            val count = AppPreferences.incrementSuperGoalChangeTooltip()
            if (count == 1) {
                showGotItTooltip()
            }
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE

        binding.noNetworkStateBinding.root.visibility = View.GONE
        binding.errorStateBinding.root.visibility = View.GONE
    }

    /**
     * Order matters. readArguments sets goalId before it is saved and fetched, the view model
     * exists before observers are registered, and the fetch is issued last, after every observer
     * is in place. init runs on every onViewCreated, so a recreated view fetches again.
     */
    private fun init() {
        readArguments()
        saveGoalIdPref()
        initNetworkContainer()
        initViewModel()
        initViewModelObservers()
        goalViewModel?.fetchOverviewComponentSequence(goalId)
    }

    /**
     * Builds a fresh vertical layout manager, decoration and adapter on every call. Both !! throw
     * when the shared view model is missing or the fragment has no context.
     */
    private fun initAdapter() {
        linearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        itemDecorator = ItemSpacingDecoration(requireContext())
        componentsAdapter = context?.let {
            ObreDexLandingAdapter(goalViewModel!!, viewModel, viewLifecycleOwner, true)
        }!!
        binding.recyclerView.adapter = componentsAdapter
        binding.recyclerView.layoutManager = linearLayoutManager
        // The listener below reads the linearLayoutManager field, not a captured local, so after
        // later calls it queries the newest manager.
        if (binding.recyclerView.itemDecorationCount > 0) return
        binding.recyclerView.addItemDecoration(itemDecorator)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With scrollIndex 0, the callback fires only when the list cannot scroll further
                // down. With any other value it also fires when the last visible position equals
                // scrollIndex - 1: for scrollIndex 5 that is position 4, even mid-list. With null
                // the comparison is false, so only the bottom check applies.
                if (scrollIndex != null && scrollIndex == 0) {
                    if (recyclerView.canScrollVertically(1)) {
                        return
                    }
                } else if (!(scrollIndex?.minus(1) == linearLayoutManager.findLastVisibleItemPosition())) {
                    if (recyclerView.canScrollVertically(1)) {
                        return
                    }
                }
                // Called on each scroll event that passes the checks, not just once.
                viewModel.animateReqCallback()
            }
        })
    }

    /**
     * Both retry buttons use debounced clicks and refetch through retry.
     */
    private fun initNetworkContainer() {
        binding.noNetworkStateBinding.retry.setDebouncedClick {
            retry()
        }

        binding.errorStateBinding.retry.setDebouncedClick {
            retry()
        }
    }

    /**
     * Scoped to the activity, so the same instance is returned to anything else that asks that
     * activity's provider for this class.
     */
    private fun initViewModel() {
        goalViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    /**
     * Every stream is observed with viewLifecycleOwner, so observation ends with the view and is
     * set up again when init runs for a new view.
     */
    private fun initViewModelObservers() {
        goalViewModel?.loadingResultLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { result -> handleLoadResult(result) }

        goalViewModel?.educatorGoalLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { result -> handleCoachingRequest(result) }

        goalViewModel?.componentClickLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { result -> handleComponentClick(result) }

        goalViewModel?.coursesResultLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { result -> handleSubscriptionResult(result) }

        goalViewModel?.couponLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { coupon -> handleCouponUpdate(coupon) }

        goalViewModel?.promoEnabledLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { show -> handleAboutGoalVisibility(show) }

        goalViewModel?.curriculumLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { item -> handleCurriculumItem(item) }

        goalViewModel?.examEventLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { event -> handleGoalEvent(event) }

        goalViewModel?.bannerLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { event -> handleAnalyticsEvent(event) }

        goalViewModel?.syriLinLoadedLiveData?.asLiveData()
            ?.observe(viewLifecycleOwner) { result -> handlePurchaseStateChange(result) }
    }


    /**
     * Hides the shimmer, the list and the server-error view, fades in the no-network container and
     * shows the network-not-found message.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        binding.shimmerLayout.visibility = View.GONE
        binding.noNetworkStateBinding.root.visibility = View.VISIBLE
        binding.errorStateBinding.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.noNetworkStateBinding.container)
        val msg = getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        MessageHelper.showError(requireContext(), msg)
    }

    /**
     * The server-error counterpart; its message comes from NetworkUtils.buildErrorMessage for the
     * given error.
     */
    private fun onServerError(error: Throwable) {
        binding.shimmerLayout.visibility = View.GONE
        binding.noNetworkStateBinding.root.visibility = View.GONE
        binding.errorStateBinding.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.errorStateBinding.container)
        val msg: String = NetworkUtils.buildErrorMessage(requireContext(), error)
        MessageHelper.showError(requireContext(), msg)
    }

    /**
     * An empty goalId is not saved, so any previously saved selection stays in place.
     */
    private fun saveGoalIdPref() {
        if (!goalId.isNullOrEmpty()) {
            AppPreferences.setSelectedGoalId(goalId)
        }
    }

    /**
     * Requests the same overview sequence again for the current goalId.
     */
    private fun retry() {
        goalViewModel?.fetchOverviewComponentSequence(goalId)
    }

    /**
     * Asks DownloadPermissions to download the item's url under a name built from the title and
     * the pdf id; a null item does nothing.
     */
    private fun downloadCurriculumPdf(item: SuperCurriculumItem?) {
        item?.let {
            val goalTitle: String = goalTitle
            // For title "SSC" and pdf id 12 this gives "SSC ZalteTia 12".
            val fileName = "$goalTitle ZalteTia ${item.pdfId}"
            DownloadPermissions.requestDownload(this, item.url, fileName)
        }
    }

    /**
     * Shows only the shimmer, hiding the list and both error views.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.noNetworkStateBinding.root.visibility = View.GONE
        binding.errorStateBinding.root.visibility = View.GONE
    }

    /**
     * Two fixed values plus the current goalId.
     */
    private fun getMapParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["_for"] = "goal"
        map["itemType"] = "goalSubs"
        map["itemId"] = goalId
        return map
    }

    /**
     * Reads the three values back from getMapParams. For goalId "g1" and product id "s9" it builds
     * ("goal", "goalSubs", "g1") with predefinedProductIds "s9". The !! cannot fail because
     * getMapParams always sets these keys.
     */
    private fun buildCouponBundle(
        productIds: String
    ): DynamicCouponBundle {
        val map = getMapParams()
        val _for = map["_for"]!!
        val itemType = map["itemType"]!!
        val itemId = map["itemId"]!!
        return DynamicCouponBundle(
            _for,
            itemType,
            itemId,
        ).apply {
            predefinedProductIds = productIds
        }
    }

    /**
     * goalId changes only when "goal_id" is present; the !! throws if that key maps to null.
     */
    private fun readArguments() {
        arguments?.apply {
            if (containsKey("goal_id")) {
                goalId = arguments?.getString("goal_id")!!
            }
            if (containsKey("instance_from")) {
                val instanceFrom = arguments?.getString("instance_from")!!
            }
        }
    }

    /**
     * Covers three cases. If the cache has an available coupon and one for this goal, the sheet
     * opens when shouldShowCouponPopup allows it. If there is a coupon for this goal but none
     * available, nothing is shown. If there is no coupon for this goal, couponVisibleLiveData is
     * set to false and the view model is asked for the goal's best coupon, with no sheet shown
     * here.
     */
    private fun handleCouponFlow() {

        val (hasCoupon, showCoupon) = if (CouponCache.hasAvailableCoupon() && CouponCache.getCouponForGoal(goalId) != null) {
            true to shouldShowCouponPopup()
        } else if (CouponCache.getCouponForGoal(goalId) != null) {
            true to false
        } else {
            goalViewModel?.couponVisibleLiveData?.value = false
            goalViewModel?.fetchGoalBestCoupon(goalId)
            false to false
        }

        if (hasCoupon && showCoupon) {
            with(CouponCache) {
                val dg = CouponBottomSheet.newInstance("Super Explore")
                val fm: FragmentManager = childFragmentManager
                dg.show(fm, "SuperCouponFragment")
            }
        }
    }

    /**
     * Inflates the data-bound layout without attaching it to the container; its root becomes the
     * fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.ui.R.layout.fragment_super_landing_v2, container, false)
        return binding.root
    }

    /**
     * init needs both the binding and viewLifecycleOwner, and both are ready at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
