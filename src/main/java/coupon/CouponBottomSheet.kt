/*
 * Shows a coupon offer as a full-screen bottom sheet dialog and opens a second sheet to apply the
 * coupon. onViewCreated runs init, which reads the arguments and subscribes to the test-series
 * view model. It asks that model to load when the caller is "Individiual TestSeries" with a goal
 * id, and otherwise binds the cached "bottomCurtain" promotion and cached coupon directly. Both
 * paths end in the same hideLoading, timer, bindCoupon and confetti steps. bindCoupon fills the
 * goal, coupon and product fields that the analytics calls and the TargetView properties read
 * later, so events sent before binding carry empty strings; onResume records the popup as shown
 * and onStop sends the closed events.
 */
package coupon

import app.repo.obredex.SuperCommonRepo
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import coil.compose.rememberImagePainter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.BottomCurtainClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.BottomCurtainClosedEvent
import com.dornerio.tbapp.analytics.analytics_events.BottomCurtainViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.CouponBottomCurtainEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainViewedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CouponBottomCurtainEventAttributes
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.misc.SharedPrefSuperCouponPopupShownData
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import com.dornerio.tbapp.resource_module.R as ResR
import app.toast.ImageLoader
import app.zaltetia.ui.TargetView
import app.databinding3.OfferSheetBaseBinding
import app.theme.AppColors
import app.theme.AppTheme
import goal.subscription.AlnoLiaBottomSheet
import app.download4.PassOfferTimers
import app.viewmodel2.SimpleViewModelFactory
import app.coupons.BestCouponUseCase
import app.coupons.DynamicCouponViewModel

/**
 * Implements TargetView, whose heading, subheading and refresh are backed by the bound goal and by
 * the child sheet opened from the CTA.
 */
class CouponBottomSheet : BottomSheetDialogFragment(),
    TargetView {

    /**
     * Holds the apply sheet opened from the CTA; it is replaced on each tap and cleared in
     * onPause.
     */
    private var bottomSheet: AlnoLiaBottomSheet? = null

    /**
     * Built lazily through the factory on first access, which happens in observeViewModels during
     * onViewCreated; it drives the test-series load, records popup views for that flow and
     * resolves the goal title shown in the subtitle.
     */
    private val couponViewModel: TestSeriesCouponViewModel by viewModels {
        SimpleViewModelFactory(TestSeriesCouponViewModel::class) {
            TestSeriesCouponViewModel(
                TestSeriesBottomCurtainUseCase(
                    BestCouponUseCase(SuperCommonRepo()),
                    SuperCommonRepo()
                )
            )
        }
    }
    private val bottomCurtainViewModel: DynamicCouponViewModel by viewModels {
        SimpleViewModelFactory(DynamicCouponViewModel::class) {
            DynamicCouponViewModel(
                DynamicCouponRepository(),
                BestCouponUseCase(SuperCommonRepo())
            )
        }
    }

    /**
     * These start empty and are filled by readArguments, bindCoupon and onGoalNameChanged; the
     * tracking methods send whatever values they hold at call time.
     */
    private var instanceFrom: String = ""
    private var goalId: String = ""
    private var couponId: String = ""
    private var products: String = ""
    private var goalName: String = ""
    private var couponCode: String = ""
    private var discountValue: String = ""
    /**
     * Stays empty when instanceFrom matches none of the cases in mapPageSource, and is passed on
     * as appliedFromId.
     */
    private var pageSource = ""

    lateinit var binding: OfferSheetBaseBinding

    /**
     * Reflect the currently bound goal, so they return empty strings until bindCoupon runs or a
     * goal title arrives.
     */
    override val heading: String
        get() = goalId
    override val subheading: String
        get() = goalName

    /**
     * Dismissing with state loss allowed lets this run even after state has been saved; a sheet
     * that is not added is left alone.
     */
    override fun refresh() {
        bottomSheet?.let {
            if (it.isAdded)
                it.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Only instanceFrom and goalId are used later; a null goalId is read back as an empty
         * string by readArguments, which sends any caller other than the test series down the
         * cached-promotion path.
         */
        fun newInstance(
            instanceFrom: String,
            educatorId: String = "",
            goalId: String? = null
        ): CouponBottomSheet {
            val bundle = Bundle().apply {
                putString("instanceFrom", instanceFrom)
                putString("educatorId", educatorId)
                putString("goalId", goalId)
            }
            return CouponBottomSheet().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogWindowTransparent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_super_coupons, container, false
        )
        return binding.root
    }

    /**
     * Runs on every resume, so returning to the sheet counts the popup again; the test-series flow
     * hands the record to the view model, while every other caller marks the cached coupon
     * consumed and bumps the per-goal counter.
     */
    override fun onResume() {
        super.onResume()

        if (instanceFrom == "Individiual TestSeries") {
            couponViewModel.markPopupShown()
        } else {
            CouponCache.markConsumed()
            updatePopupShownCount()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping the reference means a later refresh has nothing to dismiss.
        bottomSheet = null
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen; skipped when the fragment is detached and has
        // no context.
        if (!isAdded || context == null) return
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The closed event is sent before super.onStop and the coupon event after it, both using the
     * fields bound so far.
     */
    override fun onStop() {
        trackClosed()
        super.onStop()
        trackCouponEvent("coupon_bottom_curtain_closed")
    }

    /**
     * Both calls go through safe calls, so nothing happens when the dialog or its window is not
     * there.
     */
    private fun setDialogWindowTransparent() {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

    }

    /**
     * Per-goal counts live in a list stored in AppPreferences; for example an entry for goal "g1"
     * with count 2 becomes 3, while a goal with no entry gets a new one with count 1. Nothing is
     * written when the cached coupon has no goal id.
     */
    private fun updatePopupShownCount() {
        val goalId = CouponCache.cachedCoupon?.goalId ?: ""
        if (!TextUtils.isEmpty(goalId)) {
            var isCouponPopupShownEntryFound = false
            val couponPopupShownList = AppPreferences.getSuperCouponPopupShownData()
            if (couponPopupShownList?.isNotEmpty() == true) {
                // Every matching entry is incremented, and the whole list is saved again after
                // each match.
                for (popupData in couponPopupShownList) {
                    if (popupData.goalId == goalId) {
                        popupData.popupShownCount += 1
                        AppPreferences.setSuperCouponPopupShownData(couponPopupShownList)
                        isCouponPopupShownEntryFound = true
                    }
                }
            }
            if (!isCouponPopupShownEntryFound) {
                couponPopupShownList?.add(SharedPrefSuperCouponPopupShownData(goalId, 1))
                AppPreferences.setSuperCouponPopupShownData(couponPopupShownList)
            }
        }
    }

    /**
     * Arguments must be read before mapPageSource and loadGoalData test instanceFrom and goalId,
     * and the observers are attached before the load is requested.
     */
    private fun init() {
        readArguments()
        observeViewModels()
        loadGoalData()
        mapPageSource()

        // Without a goal id, fall back to the cached bottom curtain promotion
        if (instanceFrom != "Individiual TestSeries" && goalId.isEmpty()) {
            // When no promotion item is cached, the loading state is left as it is.
            val promoItem = PromotionStateCache.findComponentItem("bottomCurtain")
            promoItem?.let {
                hideLoading()
                updateOfferTimer()
                bindCoupon(it)
                showConfettiContent(it)
            }
        }
    }

    private fun showConfettiContent(items: ComponentStateItems?) {
        // Falls back to a two-stop blue gradient when the item or its colour list is null; an
        // empty list is passed through unchanged.
        val gradientColors = items?.bgColors?.map {
            AppColors.parseColor(it)
        } ?: listOf(Color(0xFF016EDB), Color(0xFF0197F6))
        binding.composeView.setContent {
            AppTheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(brush = Brush.horizontalGradient(gradientColors))
                ) {
                    // A missing or empty image URL shows the bundled confetti drawable; otherwise
                    // the URL is resolved through ImageLoader and loaded with Coil.
                    if (items?.image.isNullOrEmpty()) {
                        val defaultImage = ResR.drawable.confetti_svg
                        Image(
                            painter = painterResource(id = defaultImage),
                            contentDescription = null,
                            modifier = Modifier
                                .height(150.dp)
                                .fillMaxSize()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        val url = items?.image?.let { ImageLoader.resolveUrl(it) } ?: ""
                        Image(
                            painter = rememberImagePainter(url),
                            contentDescription = null,
                            modifier = Modifier
                                .height(150.dp)
                                .fillMaxSize()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }

    /**
     * Null CTA text falls back to the fixed label; an empty string is shown as it is.
     */
    private fun setCtaText(items: ComponentStateItems) {
        binding.joinCoachingBtn.text =
            items.ctaText ?: "Upgrade to ZalteTia"
    }

    private fun loadGoalData() {
        // Only the test-series caller with a non-empty goal id triggers a load, and its result
        // arrives through uiState.
        if (instanceFrom == "Individiual TestSeries" && !goalId.isNullOrEmpty()) {
            couponViewModel.loadTestSeriesBottomCurtain(goalId)
        }
    }

    private fun mapPageSource() {
        // Translates the caller label into the page id sent as appliedFromId when the apply sheet
        // opens.
        when (instanceFrom) {
            "Individiual TestSeries" -> pageSource = "individualTestSeries"
            "Individual Educator Page" -> pageSource = "individualTeacherPage"
            "Home" -> pageSource = "home"
            "Super Explore" -> pageSource = "goalLandingPage"
            else -> {}
        }
    }

    private fun readArguments() {
        arguments?.let {
            instanceFrom = it.getString("instanceFrom") ?: ""
            // educatorId is read here but its value is not kept.
            it.getString("educatorId")
            goalId = it.getString("goalId") ?: ""
        }
    }

    /**
     * The greeting and title are set even when no coupon is available; the rest returns early
     * unless a coupon is passed in or cached.
     */
    private fun bindCoupon(item: ComponentStateItems, couponOffer: Coupon? = null) {
        val userName = AppPreferences.getName()
        binding.nameTv.text = "Hi $userName! \uD83D\uDC4B"

        item.title?.let {
            if (it.isNotBlank()) binding.specialOfferTv.text = it
        }
        val coupon = couponOffer ?: CouponCache.cachedCoupon ?: return


        // shortDesc wins; otherwise discountType "percent" with value 20 gives "FLAT 20% OFF", and
        // any other type gives the rupee form "FLAT ₹ 20 OFF".
        if (!TextUtils.isEmpty(coupon.shortDesc)) {
            binding.flatOffTv.text = coupon.shortDesc
        } else if (coupon.discountType == "percent") {
            binding.flatOffTv.text = "FLAT ${coupon.discountValue}% OFF"
        } else {
            binding.flatOffTv.text = "FLAT \u20B9 ${coupon.discountValue} OFF"
        }

        // Overwrites the goal id taken from the arguments and asks the view model for its title,
        // which comes back through goalTitle and onGoalNameChanged.
        goalId = coupon.goalId
        couponViewModel.fetchGoalTitle(coupon.goalId)

        couponCode = coupon.code
        discountValue = coupon.discountValue.toString()
        couponId = coupon.id
        products = coupon.products?.toString() ?: ""

        // The listener captures this coupon, so a later bind replaces it with one for the newer
        // coupon.
        binding.joinCoachingBtn.setOnClickListener {
            onApplyClicked(coupon, it)
        }
    }

    /**
     * goalName is read at click time, so it is empty if the title has not arrived yet.
     */
    private fun onApplyClicked(
        current: Coupon,
        it: View?
    ) {
        showCouponBottomSheet(
            context = requireContext(),
            goalId = current.goalId,
            goalName = goalName,
            currentCouponCode = current.code
        )

        trackCouponEvent("coupon_bottom_curtain_clicked")
        trackCouponApplied("CouponApplied")
    }

    private fun showCouponBottomSheet(
        context: Context,
        goalId: String,
        goalName: String,
        currentCouponCode: String
    ) {
        // Dismisses any apply sheet still added before the reference is replaced, so repeated taps
        // do not stack sheets.
        refresh()

        bottomSheet = AlnoLiaBottomSheet.newInstance(
            goalId = goalId,
            goalTitle = goalName,
            screen = instanceFrom,
            couponCode = currentCouponCode,
            appliedFromFor = "bottomCurtain",
            couponCategory = "",
            appliedFromId = pageSource,
            appliedFromType = "goal",
            appliedFromComponent = "coupon_bottom_curtain"
        )

        // Shown on the parent fragment manager, not as a child of this fragment.
        bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
    }


    /**
     * Does nothing unless remote config enables the timer; when enabled, the layout is made
     * visible and the countdown starts from millis.
     */
    private fun updateOfferTimer(coupon: Coupon? = null) {
        if (RemoteConfigManager.getInstance().isShouldShowSuperCouponTimer) {
            var millis = 0L
            val timerTime = RemoteConfigManager.getInstance().getSuperCouponTimerTime()

            // A configured timer (in minutes) wins over the coupon's own expiry
            millis = if (timerTime == null || timerTime != 0L) {
                // A configured value of 15 gives 15 * 60000 = 900000 ms.
                timerTime * 60000
            } else {
                // Otherwise the remaining time is the parsed server expiry minus now, taken from
                // the passed coupon or else the cached one, and 0 when neither exists.
                val data = coupon ?: CouponCache.cachedCoupon
                if (data != null) {
                    val date = AppUtils.parseServerTime(data.expiresOn)
                    date.time - System.currentTimeMillis()
                } else {
                    0L
                }
            }
            binding.grabNowLayout.visibility = View.VISIBLE
            PassOfferTimers.startCountdownWithText(
                binding.offerExpireTv,
                millis,
                "Offer Expires in ",
                " | Grab Now!"
            )
        }
    }

    private fun observeViewModels() {
        // uiState and goalTitle are both observed with the view's lifecycle, so neither observer
        // outlives a destroyed view.
        couponViewModel.uiState.observe(viewLifecycleOwner) {
            handleState(it)
        }

        couponViewModel.goalTitle.observe(viewLifecycleOwner) {
            onGoalNameChanged(it)
        }
    }

    private fun handleState(
        state: TestSeriesBottomCurtainUiState?
    ) {
        // A null state or one carrying an error dismisses the sheet.
        if (state?.error != null || state == null) {
            dismiss()
        }

        // A state with a promo item runs the same binding sequence as the cached path in init,
        // with the fetched coupon taking priority over the cached one in both the timer and
        // bindCoupon.
        val promo = state?.promoItem
        promo?.let {
            hideLoading()
            setCtaText(it)
            updateOfferTimer(state.coupon)
            bindCoupon(it, state.coupon)
            showConfettiContent(it)
        }
    }

    /**
     * Swaps the progress bar for the sheet content once there is data to bind.
     */
    private fun hideLoading() {
        binding.goalsBottomSheet.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun onGoalNameChanged(it: String?) {
        // Only a non-empty title replaces goalName, so an empty result keeps the previous name.
        if (!it.isNullOrEmpty())
            goalName = it
        // Html.fromHtml turns the font tag into styled text, colouring only the title.
        val htmlStr =
            "On " + "<font color='#FABE41'>" + it + "</font>" + " ZalteTia"
        binding.unlimitedAccessTv.text = Html.fromHtml(htmlStr)
        binding.unlimitedAccessTv.visibility = View.VISIBLE
        // Both viewed events fire on each emission of goalTitle.
        trackCouponEvent("coupon_bottom_curtain_viewed")
        trackViewed()
    }

    /**
     * actionType becomes the clickText attribute; the goal and coupon fields come from the last
     * bind.
     */
    private fun trackCouponApplied(actionType: String) {
        val attributes = BottomCurtainClickedEventAttributes(
            goalID = goalId,
            goalName = goalName,
            productID = couponId,
            productName = products,
            type = "ZalteTiaCoupon",
            screen = instanceFrom,
            clickText = actionType
        )
        Analytics.trackEvent(BottomCurtainClickedEvent(attributes), context)
    }

    private fun trackClosed() {
        val attributes = BottomCurtainClosedEventAttributes(
            goalID = goalId,
            goalName = goalName,
            productID = couponId,
            productName = products,
            type = "ZalteTiaCoupon",
            screen = instanceFrom
        )
        Analytics.trackEvent(BottomCurtainClosedEvent(attributes), context)
    }

    /**
     * Uses capitalised attribute names and reports instanceFrom as FlowType, where the clicked and
     * closed events report it as screen.
     */
    private fun trackViewed() {
        val attributes = BottomCurtainViewedEventAttributes(
            GoalId = goalId,
            GoalName = goalName,
            CouponId = couponId,
            Products = products,
            FlowId = "ZalteTiaCoupon",
            FlowType = instanceFrom
        )
        Analytics.trackEvent(BottomCurtainViewedEvent(attributes), context)
    }

    /**
     * Shared by the viewed, clicked and closed paths; eventName tells them apart, and the coupon
     * code and discount value come from bindCoupon.
     */
    private fun trackCouponEvent(eventName: String) {
        val attributes = CouponBottomCurtainEventAttributes(
            GoalId = goalId,
            GoalName = goalName,
            CouponId = couponId,
            Products = products,
            FlowId = "GoalSubs",
            CouponCode = couponCode,
            CouponValue = discountValue,
            Destination = "Android",
            FlowType = instanceFrom
        )
        Analytics.trackEvent(
            CouponBottomCurtainEvent(
                attributes,
                eventName
            ),
            context
        )
    }
}
