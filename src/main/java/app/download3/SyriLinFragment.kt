/*
 * Runs a goal landing screen inside a fragment. It reads a goal id from its arguments, binds to an
 * activity-scoped SyriLinSharedViewModel, requests goal details and courses, and then reacts to
 * the view model's LiveData streams by switching the loading, error and list panels, opening
 * bottom sheets and dialogs, launching section activities and sending analytics. Courses results
 * flow through handleResult into viewModel.onCoursesFetched, and landing results flow through
 * handleLandingResult into showLandingResponse. showLandingResponse fills the adapter, remembers
 * the first pitch card, draws the urgency strip and checks the coupon popup. The fields goalId,
 * goalTitle, pitchIndex, cheapestPitchItem and subscriptionSheet are shared by these handlers, so
 * init must run readArguments before anything reads goalId and initViewModel before any fetch or
 * observer uses the view model.
 */
package app.download3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CompletePendingPaymentClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaCurriculumDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaPaymentEvent
import com.dornerio.tbapp.analytics.analytics_events.SuperGoalPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaBrochureDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaCallbackRequestedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRequestCallback
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.VideoClickedBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.SelbeBexListActivity
import de.greenrobot.event.EventBus
import io.intercom.android.sdk.UserAttributes
import analytics.attributes.BrandPlanInfo
import analytics.attributes.CompletePendingPaymentClickedEventAttributes
import analytics.attributes.LanguageCountryInfo
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import analytics.attributes.KeyValue
import analytics.attributes.PaymentUiState
import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import app.binding3.ShimmerComposeBinding
import app.booking.ui.RequestCallbackViewModel
import app.course.detail.GetGoalInfoUseCase
import app.weltetor.CourseLanguageBottomSheet
import goal.subscription.AlnoLiaBottomSheet
import app.goal.subscription.AlnoLiaDeepLink
import app.selbebex.GetSelbeBexListUseCase
import app.ixnorel.GoalSectionPitchImageUseCase
import app.toast.readOnly
import app.payment.data.PaymentProduct
import app.payment.data.ProductInfo
import app.payment.data.ProductWrapper
import app.payment.goal.GoalPaymentInfo
import app.goalstate.AppPreferences
import app.goalstate.PromotionStateCache as ComponentStateManager
import app.goalstate.CouponCache
import app.course.helpers.SubscriptionPricing
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.ObreDexLandingRepo
import app.home2.SyriLinSharedViewModel
import app.lorsarix.AboutGoalSheet
import app.lorsarix.ExamsCoveredBottomSheet
import app.lorsarix.SuperMasterclassDialog
import app.supermodule.LandingPageException
import app.zaltetia.ui.SuperModule
import app.zaltetia.ui.TargetView
import app.testseries.viewmodel.SelbeBexListViewModel
import app.theme.AppTheme
import messages.EventObserver
import messages.MessageHelper
import app.tooltip.showTooltipBalloon
import app.ui.input.PaymentDialogConfig
import ui.youtube.YoutubeDialogFragment
import app.urgency.GoalUrgencyStrip
import app.image.PdfDownloadState.PdfDownloader
import app.utils.setDebouncedClickListener
import app.utils.startLottieAnimation
import app.viewmodel2.SimpleViewModelFactory
import coupon.CouponBottomSheet
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import selbebex.SelbeBexListRepositoryImpl

/**
 * Also acts as a TargetView: heading reports the goal id, and subheading reports the current goal
 * title.
 */
class SyriLinFragment : BaseFragment(), TargetView {
    /**
     * Inflated anew in onCreateView, so every method that touches views must run only after that
     * call, between view creation and destruction.
     */
    lateinit var binding: ShimmerComposeBinding
    /**
     * Scoped to this fragment and built through SimpleViewModelFactory. It tracks whether a
     * callback was already requested and is told when the pitch card scrolls into place; the
     * adapter also receives it.
     */
    private val landingViewModel by viewModels<RequestCallbackViewModel> {
        SimpleViewModelFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(ObreDexLandingRepo(), GetGoalInfoUseCase(AlnoLiaPageRepo()))
        }
    }
    /**
     * Fragment-scoped and public. It feeds the coaching payment dialog, and its open-subscription
     * event is observed to show the subscription sheet.
     */
    val couponViewModel by viewModels<SelbeBexListViewModel> {
        SimpleViewModelFactory(SelbeBexListViewModel::class) {
            SelbeBexListViewModel(
                GetSelbeBexListUseCase(
                    SelbeBexListRepositoryImpl(),
                    GetPurchaseStateUseCase(GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())),
                    GoalSectionPitchImageUseCase(AlnoLiaPageRepo())
                )
            )
        }
    }
    /**
     * Taken from the host activity's ViewModelProvider, so other fragments of the same activity
     * share its state; it is unset until initViewModel runs inside init.
     */
    private lateinit var viewModel: SyriLinSharedViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Unset until initAdapter runs; onResume checks isInitialized before it reloads.
     */
    private lateinit var adapter: ObreDexLandingAdapter
    private lateinit var itemDecorator: ItemSpacingDecoration
    /**
     * Holds at most one open sheet, because showSubscriptionSheet and onStop both dismiss and
     * clear it through dismissSheet.
     */
    private var subscriptionSheet: AlnoLiaBottomSheet? = null
    /**
     * Items of the latest landing response; it is used to find the position of the first pitch
     * card.
     */
    private var landingItems: List<Any>? = null
    private var tooltipBalloon: Balloon? = null
    /**
     * First SyriLinCardPitchItem of the latest landing list; onDestroyView builds the callback
     * request from it, and nothing is sent while it is null.
     */
    private var cheapestPitchItem: SyriLinCardPitchItem? = null
    /**
     * List position of the first pitch card, read by the scroll listener. It keeps 0 until a
     * response holds a pitch card; with 0, only reaching the list's bottom reports the pitch card.
     */
    var pitchIndex: Int? = 0
        private set
    /**
     * When true, destroying the view sends the goal callback request; callers may set it to false
     * to skip that.
     */
    var dismissOnDestroy = true
    /**
     * Empty until readArguments finds "goal_id"; checkGoalId stores it as the selected goal only
     * when it is non-empty.
     */
    var goalId: String = ""
    /**
     * Set only through applyGoalTitle: "Goal" during init, then the response's title once the
     * landing data arrives.
     */
    var goalTitle: String = ""
        private set

    /**
     * Chosen by handleError when no network is available: shows only the no-network panel with its
     * animation and a network-not-found message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.shimmerFrame.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        startLottieAnimation(binding.noNetworkState.lottieNoIntenet)
        MessageHelper.showMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Chosen by handleError when the network is up: shows only the error panel and a message that
     * NetworkUtils derives from the throwable.
     */
    private fun onServerError(throwable: Throwable) {
        binding.shimmerFrame.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        startLottieAnimation(binding.errorState.lottieServer)
        val msg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        MessageHelper.showMessage(requireContext(), msg)
    }

    override val heading: String get() = goalId

    override val subheading: String get() = goalTitle

    /**
     * A null subject id does nothing; the id is passed as the educator id for the current goal.
     */
    private fun openEducatorsBySubject(subjectId: String?) {
        subjectId?.let {
            EducatorsActivity.launch(
                context = requireContext(),
                goalId = goalId,
                educatorId = it,
                from = "ZalteTia Landing Page",
            )
        }
    }

    /**
     * Set as the click handler of the tooltip's got-it button in showTooltip; the clicked view
     * itself is not used.
     */
    private fun onGotItClicked(view: View) {
        tooltipBalloon?.dismiss()
    }

    /**
     * Shared by both retry buttons and by the sticky reload check in onResume; it re-requests the
     * courses only, not the goal details.
     */
    private fun retry() {
        fetchLanding()
    }

    /**
     * Skips tracking when the event is null or the fragment is no longer attached to a context.
     */
    private fun onPageEventTracked(event: LanguageCountryInfo?) {
        if (event != null && context != null) {
            Analytics.trackEvent(ZaltetiaCallbackRequestedEvent(event), context)
        }
    }

    /**
     * Only a true emission starts a purchase, using the purchase state that the shared view model
     * currently holds.
     */
    private fun onPurchaseRequested(purchase: Boolean) {
        if (purchase) {
            startPurchase(viewModel.getPurchaseStateData())
        }
    }

    /**
     * After showing the player, it posts null to the same LiveData so the URL is not replayed to a
     * later observer; that null emission returns here and is ignored by the null check.
     */
    private fun onVideoUrlReceived(url: String?) {
        if (url != null) {
            YoutubeDialogFragment
                .newInstance(url)
                .show(childFragmentManager, "YoutubePlayerDialogFragment")
            viewModel.getYoutubeVideoId().postValue(null)
        }
    }

    /**
     * Called from onDestroyView. It sends one callback request built from the remembered pitch
     * card, but only if none was requested yet, a pitch card was seen and an activity is still
     * attached.
     */
    private fun dispatchGoalRequest() {
        if (!landingViewModel.isCallbackRequested()) {
            cheapestPitchItem?.let { pitchItem ->
                val goalRequestCallback = GoalRequestCallback(
                    pitchItem.goalId,
                    pitchItem.goalName,
                    pitchItem.curriculumUrl,
                    pitchItem.curriculumTitle,
                    pitchItem.goalLogoUrl,
                    pitchItem.pdfId
                )
                activity?.let {
                    SuperModule.requestCallback(Pair(it, goalRequestCallback))
                }
            }
        }
    }

    /**
     * Needs a true flag and dialog data from the view model. The view model's dialog item id
     * becomes the single product of the payment info, and the dialog is shown on the parent
     * fragment manager.
     */
    private fun showCoachingDialog(showCoaching: Boolean?) {
        if (showCoaching == true) {
            val dialogData = viewModel.getPaymentDialogData()
            val itemId = viewModel.getPaymentDialogItemId()
            if (dialogData != null) {
                PaymentDialogConfig(
                    couponViewModel,
                    dialogData,
                    GoalPaymentInfo(
                        viewModel.goalId,
                        viewModel.goalTitle,
                        PaymentProduct.Single(ProductWrapper(ProductInfo(itemId)))
                    ),
                    "ZalteTia Landing Page"
                ).show(parentFragmentManager, "TestDialogFragment")
            }
        }
    }

    /**
     * hideLoading runs first, and it may also show the tooltip. Then network availability, not the
     * error type, picks the panel, so any error while offline shows the no-network panel.
     */
    private fun handleError(e: Throwable) {
        hideLoading()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    fun setTooltipBalloon(balloon: Balloon) {
        tooltipBalloon = balloon
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so each is dropped when the view is destroyed
     * and registered again by the next init; a new observer receives the stream's latest value.
     * The course-languages stream may be null and is then not observed.
     */
    private fun observeViewModel() {
        viewModel.getCourseLanguageEvent().observe(viewLifecycleOwner) {
            onCourseLanguageSelected(it)
        }

        viewModel.getExamsCovered().observe(viewLifecycleOwner) {
            onExamsCovered(it)
        }

        viewModel.getCourseLanguagesEvent()?.observe(viewLifecycleOwner) {
            onLanguagesRequested(it)
        }

        // Courses results go to handleResult, whose Loading state shows the shimmer and whose
        // Success state hands the data to viewModel.onCoursesFetched.
        viewModel.getCoursesResult().readOnly().observe(viewLifecycleOwner) {
            onLandingState(it)
        }

        viewModel.getReloadEvent().readOnly().observe(viewLifecycleOwner) {
            onReloadRequested(it)
        }

        // Landing results go to handleLandingResult, which ignores Loading and renders Success
        // through showLandingResponse.
        viewModel.getLandingResult().readOnly().observe(viewLifecycleOwner) {
            onLandingResult(it)
        }

        // A successful emission replaces the adapter's whole list.
        viewModel.getLandingItemsResult().readOnly().observe(viewLifecycleOwner) {
            onCoursesUpdated(it)
        }

        viewModel.getCoachingDialogEvent().readOnly().observe(viewLifecycleOwner) {
            showCoachingDialog(it)
        }

        viewModel.getMasterClassSeriesEvent().readOnly().observe(viewLifecycleOwner) {
            onMasterClassChanged(it)
        }

        viewModel.getAboutGoalEvent().readOnly().observe(viewLifecycleOwner) {
            onAboutGoal(it)
        }

        viewModel.getCouponComponentClick().readOnly().observe(viewLifecycleOwner) {
            onCouponClick(it)
        }

        viewModel.getEducatorsClick().readOnly().observe(viewLifecycleOwner) {
            openEducators(it)
        }

        viewModel.getSubjectEducatorsClick().readOnly().observe(viewLifecycleOwner) {
            openEducatorsBySubject(it.first)
        }

        // The event's content is unwrapped with getContentIfNotHandled and cast to a curriculum
        // item; a null result starts no download.
        viewModel.getCurriculumClick().readOnly().observe(viewLifecycleOwner) {
            onCurriculumClicked(it?.getContentIfNotHandled() as SuperCurriculumItem?)
        }

        viewModel.getSectionClick().readOnly().observe(viewLifecycleOwner) {
            openSection(it)
        }

        // The sheet title is the value of the first entry in the event's title list, or "" when
        // that list is null or empty; the sheet opens for this fragment's goal id.
        viewModel.getGoalSubExpiryEvent().readOnly().observe(viewLifecycleOwner, EventObserver {
            val title = if (!it.goalSubData?.goalTitle.isNullOrEmpty()) {
                it.goalSubData?.goalTitle?.get(0)?.value ?: ""
            } else {
                ""
            }
            showSubscriptionSheet(requireContext(), goalId, title, null)
        })

        // Same title rule as above, but the sheet opens for the goal id carried by the event, or
        // "" when the event has none.
        viewModel.getOtherGoalSubExpiryEvent().readOnly().observe(viewLifecycleOwner, EventObserver {
            val title = if (!it.goalSubData?.goalTitle.isNullOrEmpty()) {
                it.goalSubData?.goalTitle?.get(0)?.value ?: ""
            } else {
                ""
            }
            showSubscriptionSheet(requireContext(), it.goalSubData?.goalId ?: "", title, null)
        })

        // This stream and the next two only send analytics events, and each skips a null payload.
        viewModel.getBrochureEvent().readOnly().observe(viewLifecycleOwner) {
            onCheckoutTracked(it)
        }

        viewModel.getCurriculumEvent().readOnly().observe(viewLifecycleOwner) {
            onCartTracked(it)
        }

        viewModel.getPaymentEvent().readOnly().observe(viewLifecycleOwner) {
            onPaymentTracked(it)
        }

        // Comes from the coupon view model rather than the shared one; a true value opens the
        // subscription sheet once a goal title is known.
        couponViewModel.getOpenSubscriptionEvent().readOnly().observe(viewLifecycleOwner) {
            onAboutGoalReady(it)
        }

        viewModel.getVideoClick().readOnly().observe(viewLifecycleOwner) {
            openPromotedVideo(it)
        }

        // A non-null coupon is cached and may trigger the coupon popup; see onCouponReceived.
        viewModel.getAppliedCoupon().readOnly().observe(viewLifecycleOwner) {
            onCouponUpdated(it)
        }

        viewModel.getCouponCodeClick().readOnly().observe(viewLifecycleOwner) {
            onCouponCodeSelected(it)
        }

        viewModel.getCallbackEvent().readOnly().observe(viewLifecycleOwner) {
            onPageEventTracked(it)
        }

        viewModel.getPurchaseEvent().readOnly().observe(viewLifecycleOwner) {
            onPurchaseRequested(it)
        }

        viewModel.getYoutubeVideoId().readOnly().observe(viewLifecycleOwner) {
            onVideoUrlReceived(it)
        }
    }

    // Every emission is handled directly by the observer registered in observeViewModel.
    private fun onAboutGoalReady(b: Boolean?) {
        // A null emission counts as false.
        onAboutGoalVisible(b == true)
    }

    /**
     * A sheet opens only when the flag is true and goalTitle is non-empty; the event is then reset
     * to false, so a replay to a later observer opens nothing. With an empty title the event stays
     * true and this emission shows nothing.
     */
    private fun onAboutGoalVisible(b: Boolean) {
        if (b) {
            if (goalTitle.isNotEmpty()) {
                showSubscriptionSheet(requireContext(), goalId, goalTitle, null)
                couponViewModel.getOpenSubscriptionEvent().value = false
            }
        }
    }

    private fun onCouponUpdated(coupon: Coupon?) {
        if (coupon != null) {
            onCouponReceived(coupon)
        }
    }

    /**
     * A null code opens the plain subscription sheet; any non-null code opens the coupon variant.
     */
    private fun onCouponCodeSelected(code: String?) {
        openSubscriptionSheet(ComponentClickedData(goalId, viewModel.goalTitle ?: ""), code)
    }

    /**
     * Only Success changes the list, and its data is cast to a list of items; Loading and Error
     * emissions are ignored here.
     */
    private fun onCoursesUpdated(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            adapter.submitList(result.data as List<Any>)
        }
    }

    private fun onLandingResult(result: RequestResult<Any>) {
        handleLandingResult(result)
    }

    private fun onLandingState(result: RequestResult<Any>) {
        handleResult(result)
    }

    private fun onCheckoutTracked(brochureInfo: BrandPlanInfo?) {
        if (brochureInfo != null) {
            Analytics.trackEvent(ZaltetiaBrochureDownloadedEvent(brochureInfo), context)
        }
    }

    private fun onCartTracked(curriculumInfo: Any?) {
        if (curriculumInfo != null) {
            Analytics.trackEvent(ZalteTiaCurriculumDownloadedEvent(curriculumInfo), context)
        }
    }

    private fun onPaymentTracked(paymentInfo: Any?) {
        if (paymentInfo != null) {
            Analytics.trackEvent(ZalteTiaPaymentEvent(paymentInfo), context)
        }
    }

    /**
     * Uses the coupon code carried by the click data, so the sheet variant depends on whether that
     * code is null.
     */
    private fun onCouponClick(data: ComponentClickedData) {
        openSubscriptionSheet(data, data.couponCode)
    }

    private fun onCurriculumClicked(item: SuperCurriculumItem?) {
        if (item != null) {
            downloadCurriculum(item)
        }
    }

    private fun downloadCurriculum(item: SuperCurriculumItem?) {
        if (item != null) {
            // This gives a name such as "<goal title> ZalteTia <pdfId>".
            val title = goalTitle + " ZalteTia " + item.pdfId
            // The curriculum URL and the built name go to the permission-checked download call.
            downloadFileWithPermissionCheck(item.url, title)
        }
    }

    private fun onReloadRequested(reload: Boolean?) {
        onReload()
    }

    private fun onReload() {
        handleReload()
    }

    private fun handleReload() {}

    /**
     * A null bundle launches nothing; otherwise the bundle's goal, course, video, lesson and
     * parent type go straight to the lesson screen.
     */
    private fun openPromotedVideo(bundle: VideoClickedBundle?) {
        if (bundle != null) {
            SuperPromotedVideoLessonActivity.start(
                requireContext(),
                bundle.goalId,
                bundle.courseId,
                bundle.videoId,
                bundle.lessonId,
                bundle.parentType
            )
        }
    }

    /**
     * Caches the coupon under the coupon's own goal id and sets couponRefresh to true so the
     * urgency strip reads the cache again. The popup is shown when popups are enabled and this
     * fragment's goal has a cached coupon, without the shown-count limit that checkCouponPopup
     * applies.
     */
    private fun onCouponReceived(coupon: Coupon) {
        CouponCache.put(coupon.goalId, coupon)
        viewModel.getCouponRefresh().value = true
        if (CouponCache.isPopupEnabled() && CouponCache.get(goalId) != null) {
            val bottomSheet = CouponBottomSheet.newInstance("Super Explore")
            bottomSheet.show(childFragmentManager, "SuperCouponFragment")
        }
    }

    /**
     * Three cases: popups enabled with a cached coupon show the popup if the per-goal limit allows
     * it; no cached coupon resets couponRefresh to false and fetches one; popups disabled with a
     * cached coupon do nothing. A fetched coupon arrives back through the applied-coupon stream.
     */
    private fun checkCouponPopup() {
        if (CouponCache.isPopupEnabled() && CouponCache.get(goalId) != null) {
            if (shouldShowCouponPopup()) {
                CouponBottomSheet.newInstance("Super Explore")
                    .show(childFragmentManager, "SuperCouponFragment")
            }
        } else if (CouponCache.get(goalId) == null) {
            viewModel.getCouponRefresh().value = false
            viewModel.fetchCoupon(goalId)
        }
    }

    /**
     * Expects the pair to hold a course language and a String; values of other types make the
     * casts throw ClassCastException.
     */
    private fun onCourseLanguageSelected(selection: Pair<Any?, Any?>?) {
        if (selection != null) {
            viewModel.onCourseLanguageSelected(
                selection.first as com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage,
                selection.second as String
            )
        }
    }

    /**
     * Data that is not a list is ignored; a list is forwarded with the current goal id.
     */
    private fun onCoursesLoaded(data: Any?) {
        if (data is List<*>) {
            viewModel.onCoursesFetched(goalId, data as List<Any>)
        }
    }

    private fun handleLandingResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                // Loading is shown by the courses request.
            }

            is RequestResult.Success -> showLandingResponse(result.data)

            is RequestResult.Error -> handleError(result.throwable)

            else -> {}
        }
    }

    /**
     * Only a SyriLinResponse is rendered; any other data just hides the loading state. Order
     * matters: the title is applied before the view model is told the landing loaded, and the
     * coupon check runs last, when goalId and goalTitle are final.
     */
    private fun showLandingResponse(response: Any?) {
        hideLoading()
        if (response is SyriLinResponse) {
            landingItems = response.itemsList
            showUrgencyStrip(response.cheapestAlnoLia)
            val firstPitch = landingItems
                ?.filterIsInstance<SyriLinCardPitchItem>()
                ?.firstOrNull()
            if (firstPitch != null) {
                // Example: with items [header, pitchA, course, pitchB], firstPitch is pitchA,
                // pitchIndex becomes 1, and pitchA is kept for the callback request.
                pitchIndex = landingItems?.indexOf(firstPitch)
                cheapestPitchItem = firstPitch
            }
            applyGoalTitle(response.goalTitle)
            trackUnenrolled(response.goalTitle)
            adapter.submitList(response.itemsList)
            trackPageView(response.goalTitle, response.goalId)
            trackComponentView(response.goalId, response.goalTitle)
            // A failure inside onLandingLoaded is recorded in Crashlytics as a
            // LandingPageException tagged "GoalLandingPage" instead of ending the render, so the
            // coupon check below still runs.
            try {
                viewModel.onLandingLoaded(goalId)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(LandingPageException(e.localizedMessage ?: "", "GoalLandingPage"))
            }
            checkCouponPopup()
        }
    }

    /**
     * Draws the strip only when the remote component state for "goalPageUrgencyStrip" is visible
     * and a cheapest subscription exists; otherwise the strip view is left as it is.
     */
    private fun showUrgencyStrip(subscription: AlnoLia?) {
        val stripState = ComponentStateManager.getComponentState("goalPageUrgencyStrip")
        if (stripState?.isVisible == true && subscription != null) {
            // The duration pair builds the headline with a space between its parts, so a pair (6,
            // "Months") gives "Get 6 Months @ Just".
            val duration = SubscriptionPricing.getDurationInfo(subscription)
            val composeView = binding.urgencyStrip
            composeView.visibility = View.VISIBLE
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The strip is made visible, and its composition is disposed with the view tree's
            // lifecycle rather than with this fragment. That way a recreated view does not keep an
            // old composition.
            composeView.setContent {
                AppTheme {
                    // Observed as Compose state, so each change of couponRefresh recomposes the
                    // strip.
                    val couponRefresh = viewModel.getCouponRefresh().observeAsState().value
                    // Seeded from the cache once and remembered across recompositions.
                    val couponState = remember { mutableStateOf(CouponCache.get(goalId)) }
                    // Nothing is drawn while no coupon is cached and no refresh was signalled.
                    if (couponRefresh == true || couponState.value != null) {
                        // A refresh signal rereads the cache, picking up a coupon stored by
                        // onCouponReceived.
                        if (couponRefresh == true) {
                            couponState.value = CouponCache.get(goalId)
                        }
                        // Remembered on first composition of this branch, so the expiry shown does
                        // not change when a later coupon replaces the remembered one.
                        val expiryState = remember {
                            mutableStateOf(SubscriptionPricing.getCouponExpiry(couponState.value))
                        }
                        // Prices are the subscription's old and current cost as text. A click
                        // passes the goal, the view's context and the current coupon code, or ""
                        // when there is none, to the view model.
                        GoalUrgencyStrip(
                            oldPrice = subscription.oldCost.toString(),
                            couponExpiry = expiryState.value,
                            price = subscription.cost.toString(),
                            headline = "Get " + duration.first + " " + duration.second + " @ Just",
                            goalId = goalId,
                            goalTitle = goalTitle,
                            screenName = "ZalteTia Landing Page",
                            showCoupon = true,
                            coupon = couponState.value,
                            onClick = { _, _ ->
                                viewModel.onUrgencyStripClick(
                                    goalId,
                                    goalTitle,
                                    composeView.context,
                                    couponState.value?.code ?: ""
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Results arrive through the courses stream, whose Loading state is what shows the shimmer.
     */
    private fun fetchLanding() {
        viewModel.fetchCourses(goalId)
    }

    private fun fetchGoalDetails() {
        viewModel.fetchGoalDetails(goalId)
    }

    /**
     * Loading shows the shimmer, Success forwards the list, and Error chooses the network or
     * server panel.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()

            is RequestResult.Success -> onCoursesLoaded(result.data)

            is RequestResult.Error -> handleError(result.throwable)

            else -> {}
        }
    }

    override fun s0(): String = goalTitle

    /**
     * readArguments must come first so goalId is set before it is stored, fetched or observed.
     * initViewModel must precede both fetches and the observers. The placeholder title "Goal" is
     * applied last and is replaced when a landing response renders.
     */
    private fun init() {
        readArguments()
        checkGoalId()
        initNetworkContainer()
        initViewModel()
        fetchGoalDetails()
        observeViewModel()
        fetchLanding()
        initAdapter()
        applyGoalTitle("Goal")
    }

    private fun checkGoalId() {
        if (goalId.isNotEmpty()) {
            AppPreferences.setSelectedGoalId(goalId)
        }
    }

    private fun initAdapter() {
        // The adapter is built on the first view creation and again for a recreated view, whose
        // list has no adapter yet.
        if (!::adapter.isInitialized || binding.recyclerView.adapter == null) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemDecorator = ItemSpacingDecoration(requireContext())
            val landingAdapter = context?.let {
                ObreDexLandingAdapter(viewModel, landingViewModel, viewLifecycleOwner)
            }
            adapter = landingAdapter!!
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.addItemDecoration(itemDecorator)
            // Reports the pitch card when the item just above it becomes the first completely
            // visible one, e.g. with pitchIndex 3 when position 2 is. It also reports when the
            // list can no longer scroll down. Each matching scroll event reports again.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val index = pitchIndex
                    if (index == null || index != 0) {
                        if (index != null && index - 1 == linearLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                            landingViewModel.onPitchCardReached()
                            return
                        }
                    }
                    if (recyclerView.canScrollVertically(1)) {
                        return
                    }
                    landingViewModel.onPitchCardReached()
                }
            })
        }
    }

    /**
     * Scoped to the activity, so the instance and its cached results outlive this fragment's view.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    /**
     * Both retry buttons are debounced and both re-request the courses.
     */
    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClickListener { retry() }
        binding.errorState.retry.setDebouncedClickListener { retry() }
    }

    /**
     * Maps section keys to list screens; a null or unknown key opens nothing.
     */
    private fun openSection(subject: String?) {
        subject?.let {
            when (it) {
                "practice" -> openPracticeList()
                "study_groups" -> openDrariRo()
                "test_series" -> openTestSeries()
                "classes" -> openAllCourses()
                "master_series" -> openCaltaZa()
                else -> {}
            }
        }
    }

    /**
     * Closes any open subscription sheet whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        dismissSheet()
    }

    private fun openEducators(clickData: ComponentClickedData?) {
        clickData?.let {
            EducatorsActivity.launch(
                requireContext(),
                it.goalId,
                it.goalName,
                from = "ZalteTia Landing Page"
            )
        }
    }

    /**
     * Uses the "study_notes" light and dark images, the same ones openDrariRo uses.
     */
    private fun openPracticeList() {
        ObneLiaListActivity.start(
            requireContext(),
            viewModel.goalId,
            viewModel.goalTitle,
            viewModel.getSectionImageUrl("study_notes_light"),
            viewModel.getSectionImageUrl("study_notes_dark"),
            "", ""
        )
    }

    /**
     * Opens nothing until the view model knows this section's id.
     */
    private fun openCaltaZa() {
        val caltaZaId = viewModel.getCaltaZaSectionId()
        if (caltaZaId != null) {
            GoalAllCaltaZaActivity.start(
                requireContext(),
                viewModel.goalId,
                viewModel.goalTitle,
                viewModel.getSectionImageUrl("live_series_light"),
                viewModel.getSectionImageUrl("live_series_dark"),
                caltaZaId
            )
        }
    }

    private fun openDrariRo() {
        GalriTraListActivity.start(
            requireContext(),
            viewModel.goalId,
            viewModel.goalTitle,
            viewModel.getSectionImageUrl("study_notes_light"),
            viewModel.getSectionImageUrl("study_notes_dark"),
            "", ""
        )
    }

    private fun openTestSeries() {
        SelbeBexListActivity.start(
            requireContext(),
            viewModel.goalId,
            viewModel.goalTitle,
            viewModel.getSectionImageUrl("test_series_light"),
            viewModel.getSectionImageUrl("test_series_dark"),
            "ZalteTia Landing Page"
        )
    }

    /**
     * Like openCaltaZa, opens nothing while the courses section id is null.
     */
    private fun openAllCourses() {
        val courseId = viewModel.getCoursesSectionId()
        if (courseId != null) {
            AllCoursesActivity.start(
                requireContext(),
                viewModel.goalId,
                viewModel.goalTitle,
                viewModel.getSectionImageUrl("courses_light"),
                viewModel.getSectionImageUrl("courses_dark"),
                courseId,
                "ZalteTia Landing Page"
            )
        }
    }

    private fun showAboutGoal(showAboutGoal: Boolean?) {
        if (showAboutGoal == true) {
            AboutGoalSheet.newInstance().show(childFragmentManager, "syriLinAboutGoal")
        }
    }

    /**
     * Builds a new balloon only while a context is attached, fills its text from remote config and
     * anchors it to the host's toolbar texts view when the host is a BaseActivity that has one.
     * Touches outside do not dismiss it, and it follows this fragment's lifecycle.
     */
    private fun showTooltip() {
        context?.let {
            setTooltipBalloon(
                Balloon.Builder(it)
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
            )
        }
        tooltipBalloon?.getContentView()?.findViewById<TextView>(R.id.textView)?.text =
            RemoteConfigManager.getInstance().getGoalChangeTooltipText()
        val toolbarTexts = (activity as? BaseActivity)?.findViewById<LinearLayout>(R.id.toolbar_texts)
        val balloon = tooltipBalloon
        if (balloon != null && toolbarTexts != null) {
            toolbarTexts.showTooltipBalloon(balloon)
        }
        tooltipBalloon?.getContentView()?.findViewById<MaterialButton>(R.id.gotItBtn)?.setOnClickListener {
            onGotItClicked(it)
        }
    }

    private fun trackUnenrolled(title: String?) {
        Analytics.trackEvent(CustomScreenVisitEvent(KeyValue().apply {
            this.key = "ZalteTiaExamUnEnrolled"
            // This produces a value such as "ZalteTiaExamUnEnrolled~<title>". A null title
            // appears as the text "null".
            this.value = "ZalteTiaExamUnEnrolled~$title"
        }), context)
    }

    /**
     * Uses requireContext, so calling it while detached throws IllegalStateException.
     */
    private fun trackComponentView(goalId: String, goalName: String) {
        val attributes = ZalteTiaPageVisitedEventAttributes(goalId, goalName, "ZalteTia Landing Page")
        Analytics.trackEvent(ZalteTiaPageVisitedEvent(attributes), requireContext())
    }

    /**
     * The page counts as enrolled when any stored goal subscription has this page's goal id; the
     * goal id and title double as the product id and name.
     */
    private fun trackPageView(pageGoalTitle: String, pageGoalId: String) {
        val paymentUiState = PaymentUiState()
        var isEnrolled = false
        if (!AppPreferences.getGoalSubscriptions().isNullOrEmpty()) {
            AppPreferences.getGoalSubscriptions()?.forEach {
                if (it.goalId == pageGoalId) {
                    isEnrolled = true
                }
            }
        }
        with(paymentUiState) {
            this.goalId = pageGoalId
            this.goalName = pageGoalTitle
            this.productId = pageGoalId
            this.productName = pageGoalTitle
            this.enrolled = isEnrolled
            this.screen = "zaltetiaGoalLandingScreen"
            this.version = "v1"
        }
        Analytics.trackEvent(SuperGoalPageVisitedEvent(paymentUiState), context)
    }

    private fun applyGoalTitle(title: String) {
        goalTitle = title
        (activity as BaseActivity).setToolBarTitle("", "")
        viewModel.updateGoalInfo(title, goalId)
        // Converts 80 dp to pixels with rounding: at density 2.75, 80 × 2.75 + 0.5 = 220.5, and
        // the list gets 220 px of bottom padding.
        val paddingInPx = 80 * resources.displayMetrics.density + 0.5
        binding.recyclerView.setPadding(0, 0, 0, paddingInPx.toInt())
    }

    /**
     * Insertion order is kept, and buildCouponBundle reads these three keys back.
     */
    private fun buildSubscriptionParams() = LinkedHashMap<String, String>().apply {
        put("_for", "goal")
        put("itemType", "goalSubs")
        put("itemId", goalId)
    }

    /**
     * Builds the coupon bundle for the goal subscription with [productId] preselected.
     */
    private fun buildCouponBundle(productId: String?) = buildSubscriptionParams().let {
        // The three non-null assertions hold because buildSubscriptionParams always puts these
        // keys.
        DynamicCouponBundle(
            it["_for"]!!,
            it["itemType"]!!,
            it["itemId"]!!
        ).apply {
            predefinedProductIds = productId ?: ""
        }
    }

    /**
     * Runs only when the host is a BasePaymentActivity and both the data and its subscription are
     * non-null. The tracked discount is oldCost − discountedCost, e.g. 1000 − 700 = 300.
     */
    private fun startPurchase(data: GoalPurchaseStateData?) {
        val activity = activity
        val subscription = data?.subscription
        if (activity is BasePaymentActivity && data != null && subscription != null) {
            val attributes = CompletePendingPaymentClickedEventAttributes(
                subscription.goalId,
                goalTitle,
                "ZalteTia Landing Page",
                subscription.id,
                subscription.title,
                subscription.cost,
                data.discountedCost,
                if (data.coupon?.code != null) "yes" else "no",
                data.coupon?.code ?: "",
                subscription.oldCost - data.discountedCost
            )
            Analytics.trackEvent(CompletePendingPaymentClickedEvent(attributes), getActivity())
            val title = goalTitle
            val couponCode = data.coupon?.code ?: ""
            val cost = subscription.cost
            val discountedCost = data.discountedCost
            val bundle = buildCouponBundle(subscription.id)
            // The copy charges the discounted cost and keeps the undiscounted cost separately,
            // e.g. cost 900 with discountedCost 700 becomes cost 700 and priceWithoutCoupon 900.
            val purchase = subscription.copy(
                cost = discountedCost,
                coupon = couponCode,
                priceWithoutCoupon = cost,
                dynamicCouponBundle = bundle,
                goalTitle = title
            )
            activity.startPayment(purchase)
        }
    }

    /**
     * Any earlier sheet is dismissed first. A non-null coupon code, even "", selects the coupon
     * variant; null selects the plain sheet. The sheet is shown on the parent fragment manager.
     */
    private fun showSubscriptionSheet(
        context: Context,
        goalId: String?,
        goalName: String?,
        couponCode: String?,
        couponEventOrigin: String = ""
    ) {
        dismissSheet()
        subscriptionSheet = if (couponCode != null) {
            AlnoLiaBottomSheet.newInstanceWithCoupon(
                goalId, goalName, "ZalteTia Landing Page", couponCode, "onPageComponent", "",
                "goalLandingPage", "goal", "coupon_component", couponEventOrigin
            )
        } else {
            AlnoLiaBottomSheet.newInstance(
                goalId,
                goalName,
                "ZalteTia Landing Page",
                couponEventOrigin = couponEventOrigin
            )
        }
        subscriptionSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
    }

    private fun openSubscriptionSheet(data: ComponentClickedData?, code: String?) {
        data?.let {
            showSubscriptionSheet(requireContext(), it.goalId, it.goalName, code)
        }
    }

    /**
     * If this goal is the one the subscription deep link asks for, the coupon sheet opens with an
     * empty code. goalTitle then holds its previous value, which is "" on first creation because
     * applyGoalTitle runs later in init.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("goal_id")) {
                goalId = arguments?.getString("goal_id")!!
            }
            if (it.containsKey("instance_from")) {
                arguments?.getString("instance_from")!!
            }
        }

        if (goalId == AlnoLiaDeepLink.getGoalIdToOpen()) {
            showSubscriptionSheet(requireContext(), goalId, goalTitle, "")
        }
    }

    private fun onLanguagesRequested(response: String) {
        CourseLanguageBottomSheet.newInstance(response, goalTitle, "1")
            .show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
    }

    private fun onExamsCovered(list: List<TargetCovered>) {
        ExamsCoveredBottomSheet.newInstance(list)
            .show(parentFragmentManager, "ExamsCoveredBottomSheetDialogFragment")
    }

    /**
     * Shows only the shimmer and hides the list and both error panels.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.shimmerFrame.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * Shows the tooltip on every call while the remote flag is exactly true and the stored visit
     * count equals 1, then shows only the list.
     */
    private fun hideLoading() {
        if (RemoteConfigManager.getInstance().isGoalChangeTooltipEnabled() == true &&
            AppPreferences.getSyriLinVisitCount() == 1
        ) {
            showTooltip()
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.shimmerFrame.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * Dismisses with state loss allowed, so it can run from onStop after state is saved; the
     * reference is cleared even when the sheet was never added.
     */
    override fun dismissSheet() {
        subscriptionSheet?.apply {
            if (this.isAdded) {
                this.dismissAllowingStateLoss()
            }
        }
        subscriptionSheet = null
    }

    /**
     * A goal with a stored record may show the popup while its shown count is below the remote
     * maximum, e.g. 2 < 3 shows and 3 < 3 does not; a goal without a record may always show it.
     */
    private fun shouldShowCouponPopup(): Boolean {
        val shownData = AppPreferences.getSuperCouponPopupShownData()
        val maxShowCount = RemoteConfigManager.getInstance().getSuperCouponPopupMaxCount()
        if (!shownData.isNullOrEmpty()) {
            for (data in shownData) {
                if (data.goalId == goalId) {
                    return data.popupShownCount < maxShowCount!!
                }
            }
        }
        return true
    }

    private fun showMasterClassSeries(showSeriesView: Boolean?) {
        if (showSeriesView == true) {
            SuperMasterclassDialog.newInstance()
                .show(childFragmentManager, "syriLinMasterClassSeriesDetails")
        }
    }

    private fun onMasterClassChanged(show: Boolean?) {
        showMasterClassSeries(show)
    }

    private fun onAboutGoal(show: Boolean?) {
        showAboutGoal(show)
    }

    /**
     * Saves into PdfDownloader's download folder and tags the file with the shared view model's
     * goal id and title.
     */
    fun downloadFile(url: String, name: String) {
        val context = requireContext()
        val folder = PdfDownloader.getDownloadFolder()
        PdfDownloader.downloadPdf(url, name, context, folder, viewModel.goalId, viewModel.goalTitle)
    }

    fun downloadFileDenied() {
        PdfDownloader.onPermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        PdfDownloader.onNeverAskAgain(requireContext())
    }

    companion object Factory {
        /**
         * The bundle should carry "goal_id"; readArguments also checks for "instance_from".
         */
        fun newInstance(bundle: Bundle): SyriLinFragment {
            val fragment = SyriLinFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs after the superclass tears the view down and sends the callback request unless
     * dismissOnDestroy was turned off.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (dismissOnDestroy) {
            dispatchGoalRequest()
        }
    }

    /**
     * A new binding replaces the field on each view creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.ui.R.layout.fragment_super_landing,
            container, false
        )
        return binding.root
    }

    /**
     * init runs for every new view, so observers, fetches and the adapter are set up again after
     * each view recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onPause() {
        super.onPause()
        IntercomHelper.onScreenPaused()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionsResult(requestCode, grantResults)
    }

    /**
     * Reloads once when a sticky ClassToReload event names this landing fragment, then removes
     * that event so a later resume does not reload again; nothing happens before the adapter
     * exists.
     */
    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(EventParam("SuperExplore"), activity)
        if (::adapter.isInitialized) {
            val reload = EventBus.getDefault().getStickyEvent(ClassToReload::class.java)
            if (reload == ClassToReload.SUPER_LANDING_FRAGMENT) {
                retry()
                EventBus.getDefault().removeStickyEvent(reload)
            }
        }
        IntercomHelper.onScreenStarted(180, buildUserAttributes())
    }

    /**
     * Reports the screen name and the current goal id, which is "" when none was passed.
     */
    private fun buildUserAttributes(): UserAttributes = UserAttributes.Builder()
        .withCustomAttribute("currentScreenName", "SuperExplore")
        .withCustomAttribute("goalId", goalId)
        .build()
}
