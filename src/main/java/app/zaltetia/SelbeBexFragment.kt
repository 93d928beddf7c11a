/*
 * Shows a goal's test-series list screen in Compose and opens a subscription bottom sheet when the
 * view model reports a subscription or a coupon code. Its arguments are packed by newInstance and
 * unpacked in onCreateView before Content runs, so the lateinit fields are set by the time the
 * screen, the observers and the analytics calls read them. On first composition the observers are
 * attached and the goal id is posted to the view model. Each observer handler shows a sheet and
 * then writes back to the LiveData it came from. Resume and pause show and hide the Intercom
 * launcher and record a visit event.
 */
package app.zaltetia

import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import analytics.attributes.TestSeriesVisitedEventAttributes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import app.ixnorel.GoalSectionPitchImageUseCase
import app.selbebex.GetSelbeBexListUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.testseries.viewmodel.SelbeBexListViewModel
import app.theme.ComposeFragment
import app.toast.nonNull
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import app.course.binding.PurchasedModuleItemBaseBinding
import com.dornerio.tbapp.analytics.analytics_events.QuestionSummaryBinding
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import goal.subscription.AlnoLiaBottomSheet
import goal.testseries.ui.SelbeBexListScreen
import selbebex.SelbeBexListRepositoryImpl
import io.intercom.android.sdk.UserAttributes

class SelbeBexFragment : ComposeFragment() {
    /**
     * The lateinit fields are assigned only in onCreateView, and only when arguments exist, so the
     * fragment must be built through newInstance.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var from: String
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private var isInLandingViewPager = false
    /**
     * Each sheet is created on first use and kept, so later triggers show the same instance again
     * rather than building a new one.
     */
    private var alnoLiaBottomSheet: AlnoLiaBottomSheet? = null
    private var liveClassesBottomSheet: AlnoLiaBottomSheet? = null

    val viewModel by viewModels<SelbeBexListViewModel>(factoryProducer = ::viewModelFactory)

    /**
     * Each AlnoLiaPageRepo argument is a separate instance: one feeds the purchase-state chain and
     * the other feeds the pitch-image use case.
     */
    private fun viewModelFactory() = SimpleViewModelFactory {
        SelbeBexListViewModel(
            getSelbeBexListUseCase = GetSelbeBexListUseCase(
                SelbeBexListRepositoryImpl(),
                GetPurchaseStateUseCase(GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())),
                GoalSectionPitchImageUseCase(AlnoLiaPageRepo())
            )
        )
    }

    /*
        attribute list for custom intercom events
     */
    private fun createUserAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia All Test Series")
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    /**
     * Called for each non-null joinLoading value; a sheet is shown only when the value is true and
     * a title is known.
     */
    private fun handleSubscriptionState(isSubscribed: Boolean) {
        with(viewModel) {
            // Inside with(viewModel) a bare goalTitle is the view model's, so an empty one is
            // filled from the fragment's argument.
            if (goalTitle.isEmpty()) goalTitle = this@SelbeBexFragment.goalTitle
            if (isSubscribed && goalTitle.isNotEmpty()) {
                if (alnoLiaBottomSheet == null)
                    alnoLiaBottomSheet =
                        AlnoLiaBottomSheet.newInstance(
                            this@SelbeBexFragment.goalId,
                            goalTitle,
                            "ZalteTia All Test Series"
                        )
                alnoLiaBottomSheet?.show(
                    parentFragmentManager,
                    "AlnoLiaBottomSheet"
                )
                // Writing false after showing means the observer's next call sees false and does
                // not show the sheet again.
                joinLoading.value = false
            }
        }
    }

    /**
     * Same pattern as handleSubscriptionState, but gated on a non-empty coupon code, with the code
     * passed to the sheet.
     */
    private fun handleCouponCode(couponCode: String?) {
        with(viewModel) {
            if (goalTitle.isEmpty()) goalTitle = this@SelbeBexFragment.goalTitle
            if (!couponCode.isNullOrEmpty() && goalTitle.isNotEmpty()) {
                if (liveClassesBottomSheet == null)
                    liveClassesBottomSheet =
                        AlnoLiaBottomSheet.newInstance(
                            this@SelbeBexFragment.goalId,
                            goalTitle,
                            "ZalteTia All Live Classes",
                            couponCode
                        )
                liveClassesBottomSheet?.show(
                    parentFragmentManager,
                    "AlnoLiaBottomSheet"
                )
                // Clearing goalIdData after showing consumes the coupon value for this handler.
                goalIdData.value = null
            }
        }
    }

    /**
     * goalId doubles as the product id and goalTitle as the product name in the event attributes.
     */
    private fun trackTestSeriesVisited(goalId: String, goalTitle: String, isPurchased: Boolean) {
        Analytics.trackEvent(
            PurchasedModuleItemBaseBinding(
                "zaltetia_all_test_series_visited",
                TestSeriesVisitedEventAttributes().apply {
                    this.setGoalId(goalId)
                    this.setGoalTitle(goalTitle)
                    this.setProductId(goalId)
                    this.setProductName(goalTitle)
                    this.setIsPurchased(isPurchased)
                    this.setScreenName("ZalteTia All Educators")
                    this.setFrom(this@SelbeBexFragment.from)
                }
            ),
            context
        )
    }


    companion object {
        /**
         * The bundle keys written here must match the keys read in onCreateView;
         * isInLandingViewPager defaults to false.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            isInLandingViewPager: Boolean = false,
            from: String
        ) = SelbeBexFragment().apply {
            val bundle = Bundle()
            bundle.putString("goal_id", goalId)
            bundle.putString("goal_title", goalTitle)
            bundle.putString("pitch_dark_image", pitchDarkImage)
            bundle.putString("pitch_light_image", pitchLightImage)
            bundle.putBoolean("is_in_landing_view_pager", isInLandingViewPager)
            bundle.putString("from", from)
            this.arguments = bundle
        }
    }

    /**
     * Hands the goal id to the view model, which starts loading the list for that goal.
     */
    private fun loadGoal() {
        viewModel.postSelectedGoal(goalId)
    }

    private fun trackPageView(goalId: String, goalTitle: String) {
        val eventAttribute =
            ZalteTiaPageVisitedEventAttributes(goalId, goalTitle, "ZalteTia All Test Series")
        Analytics.trackEvent(QuestionSummaryBinding(eventAttribute), requireContext())
    }

    @Composable
    override fun Content() {
        // Content can recompose, so observers, loadGoal and the page view run in an effect that
        // fires once per composition; the lifecycle owner is the view's, so they end with the view.
        LaunchedEffect(Unit) {
            initViewModelObservers()
            trackPageView(goalId, goalTitle)
        }
        SelbeBexListScreen(
            viewModel,
            goalId,
            goalTitle,
            parentFragmentManager,
            pitchLightImage,
            pitchDarkImage,
            isInLandingViewPager
        )
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
     */
    fun initViewModelObservers() {
        with(viewModel) {
            nonNull(joinLoading).observe(viewLifecycleOwner) { isSubscribed ->
                handleSubscriptionState(isSubscribed)
            }
            nonNull(goalIdData).observe(viewLifecycleOwner) { couponCode ->
                handleCouponCode(couponCode)
            }
            // Called after both observers are attached, so the first results arrive with the
            // handlers already in place.
            loadGoal()
        }
    }

    override fun onSetupContent() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // A missing goal id or title fails fast with IllegalArgumentException. Missing pitch
            // images become empty strings, and a missing from becomes an empty string.
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            pitchLightImage = it.getString("pitch_light_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
            from = it.getString("from", "")
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        IntercomHelper.hideLauncher()
    }

    /**
     * isPurchased is always passed as true here. The title comes from the view model, which may
     * still be empty until one of the handlers copies it.
     */
    override fun onResume() {
        super.onResume()
        trackTestSeriesVisited(goalId, viewModel.goalTitle, true)
        // Shown from onResume and hidden from onPause.
        IntercomHelper.showLauncher(180, createUserAttributes())
    }

}
