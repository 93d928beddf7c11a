/*
 * Shows a Compose screen listing a goal's live classes, with two bottom sheets driven by the view
 * model. The arguments written by newInstance are copied into lateinit fields in onCreateView, so
 * they must exist before onStart, Content or the observers read them. Content registers the
 * observers once: a true isLoadingState opens the goal sheet, and a non-empty goalTitleLiveData
 * value opens the coupon sheet for that code. Each sheet handler clears its trigger value after
 * showing so it does not fire again. The Intercom launcher follows the start/stop lifecycle, and
 * page-visit analytics are sent from Content.
 */
package app.coaching.dialog

import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.gallavex.GoalAllCaltaZaScreen
import app.theme.ComposeFragment
import app.toast.nonNull
import app.viewmodel2.SimpleViewModelFactory
import app.caltaza.repository.GoalCaltaZaListRepoImpl
import app.repo.obredex.AlnoLiaPageRepo
import app.ixnorel.GoalSectionPitchImageUseCase
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel
import goal.subscription.AlnoLiaBottomSheet
import io.intercom.android.sdk.UserAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaAllCaltaZaPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZalteTiaAllCaltaZaPageVisitedEventAttributes
import caltaza.goal.GetGoalCaltaZaByTagUseCase
import caltaza.goal.GetGoalCaltaZaListUseCase

class ZalteTiaAllCaltaZaFragment : ComposeFragment() {
    private lateinit var goalId: String
    private lateinit var goalTitle : String
    private lateinit var pitchDarkImage: String
    private lateinit var pitchLightImage: String
    private lateinit var selectedFilterKey: String
    private var goalSheet : AlnoLiaBottomSheet? = null
    private var couponSheet : AlnoLiaBottomSheet? = null
    private var couponSheetCode : String? = null
    /**
     * The factory builds the full chain of use cases and repositories, with each repository
     * constructed separately. The lambda runs only when this fragment's ViewModelStore has no
     * instance yet.
     */
    private val viewModel: GoalAllCaltaZaListViewModel by viewModels{
        SimpleViewModelFactory(GoalAllCaltaZaListViewModel::class) {
            GoalAllCaltaZaListViewModel(
                GetGoalCaltaZaListUseCase(
                    GoalCaltaZaListRepoImpl(), GetPurchaseStateUseCase(
                        GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())
                    ),
                    GoalSectionPitchImageUseCase(AlnoLiaPageRepo())
                ),
                GetGoalCaltaZaByTagUseCase(GoalCaltaZaListRepoImpl())
            )

        }
    }
    private var isInLandingViewPager: Boolean = false

    companion object{
        /**
         * The bundle keys must match the ones read in onCreateView. With the default
         * isInLandingViewPager = false, the screen keeps its top bar.
         */
        fun newInstance(goalId: String, goalTitle: String, pitchLightImage: String, pitchDarkImage: String, selectedFilterKey: String, isInLandingViewPager: Boolean = false) = ZalteTiaAllCaltaZaFragment().also { fragment ->
            fragment.arguments = bundleOf(Pair("goal_id", goalId), Pair("goal_title", goalTitle), Pair("pitch_dark_image", pitchDarkImage), Pair("pitch_light_image", pitchLightImage), Pair("selected_filter_key", selectedFilterKey), Pair("is_in_landing_view_pager", isInLandingViewPager))
        }
    }

    override fun onSetupContent() {

    }

    /**
     * Reads goalId, so it is valid only after onCreateView has filled the field. onStart runs
     * after that point.
     */
    private fun createUserAttributes() = UserAttributes.Builder()
        .withCustomAttribute("currentScreenName", "ZalteTia All Live Classes")
        .withCustomAttribute("goalId", goalId)
        .build()

    /**
     * The Intercom launcher is shown in onStart and hidden in onStop, so it is visible only while
     * this screen is active.
     */
    override fun onStop() {
        super.onStop()
        IntercomHelper.hideLauncher()
    }

    override fun onStart() {
        super.onStart()
        IntercomHelper.showLauncher(
            180,
            createUserAttributes()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If arguments is null, nothing is assigned, and the first later read of a lateinit field
        // throws. A missing goal_id or goal_title throws IllegalArgumentException, while missing
        // images or a missing filter key become empty strings.
        arguments?.apply {
            goalId = getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            pitchLightImage = getString("pitch_light_image").orEmpty()
            pitchDarkImage = getString("pitch_dark_image").orEmpty()
            pitchDarkImage = getString("pitch_dark_image").orEmpty()
            selectedFilterKey = getString("selected_filter_key").orEmpty()
            // getBoolean returns false when the key is absent.
            isInLandingViewPager = getBoolean("is_in_landing_view_pager")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onGoalSheetRequested(isRequested: Boolean) {
        // Falls back to the argument title when the view model has none. After this, goalTitle is
        // non-empty whenever the argument was non-empty.
        if (viewModel.goalTitle.isEmpty()) {
            viewModel.goalTitle = goalTitle
        }
        if (isRequested) {
            if (viewModel.goalTitle.isNotEmpty()) {
                // The goal sheet is created once and reused on later requests, so its arguments
                // keep the first goalTitle used.
                if (goalSheet == null) {
                    goalSheet = AlnoLiaBottomSheet.newInstance(
                        goalId = goalId,
                        goalTitle = viewModel.goalTitle,
                        screen = "ZalteTia All Live Classes"
                    )
                }
                goalSheet?.show(
                    parentFragmentManager,
                    "AlnoLiaBottomSheet"
                )
                // Resets the trigger to false. The observer then receives false, which is a no-op,
                // so a redelivered value cannot reopen the sheet.
                viewModel.isLoadingState.value = false
            }
        }
    }

    private fun onCouponCodeChanged(couponCode: String?) {
        if (viewModel.goalTitle.isEmpty()) {
            viewModel.goalTitle = goalTitle
        }
        // Null and empty codes are ignored, including the null written at the end of this method.
        if (couponCode.isNullOrEmpty()) return
        if (viewModel.goalTitle.isNotEmpty()) {
            // A sheet is rebuilt only for a new code. For example, "A" builds a sheet, "A" again
            // reuses it, and "B" builds a new one.
            if (couponSheet == null || couponSheetCode != couponCode) {
                couponSheetCode = couponCode
                couponSheet = AlnoLiaBottomSheet.newInstance(
                    goalId = goalId,
                    goalTitle = viewModel.goalTitle,
                    screen = "ZalteTia All Live Classes",
                    couponCode = couponCode
                )
            }
            couponSheet?.show(
                parentFragmentManager,
                "AlnoLiaBottomSheet"
            )
            // Clearing the value means a later redelivery carries null, which returns early above.
            viewModel.goalTitleLiveData.value = null
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed when the view is destroyed.
     * The fetch starts only after both observers are attached.
     */
    fun initViewModelObservers() {
        viewModel.isLoadingState.nonNull().observe(viewLifecycleOwner) { onGoalSheetRequested(it) }
        viewModel.goalTitleLiveData.nonNull().observe(viewLifecycleOwner) { onCouponCodeChanged(it) }
        fetchGoalDetails()
    }

    private fun fetchGoalDetails() {
        viewModel.postSelectedGoal(goalId)
    }

    private fun trackPageVisited(productId: String, productName: String) {
        val attrs = ZalteTiaPageVisitedEventAttributes(
            productID = productId,
            productName = productName,
            screen = "ZalteTia All Live Classes"
        )
        // requireContext throws if the fragment is not attached at the time of the call.
        Analytics.trackEvent(ZalteTiaPageVisitedEvent(attrs), requireContext())
    }

    /**
     * Observer registration runs once when the content enters composition; everything else in
     * this body, including both analytics events, runs on every recomposition.
     */
    @Composable
    override fun Content() {
        // Keyed on Unit, so this runs only when Content enters composition. If Content leaves and
        // re-enters composition, the observers are registered again.
        LaunchedEffect(Unit) { initViewModelObservers() }
        trackPageVisited(productId = goalId, productName = goalTitle)
        // When the screen sits inside the landing view pager, the top bar is hidden.
        GoalAllCaltaZaScreen(
            viewModel = viewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            parentFragmentManager = parentFragmentManager,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            selectedFilterKey = selectedFilterKey,
            hideTopBar = isInLandingViewPager
        )

        // goalId and goalTitle fill both the product fields and the goal fields, and isPaid is
        // always sent as false.
        ZalteTiaAllCaltaZaPageVisitedEvent(ZalteTiaAllCaltaZaPageVisitedEventAttributes().also {
            it.productId = goalId
            it.productName = goalTitle
            it.goalID = goalId
            it.goalTitle = goalTitle
            it.isPaid = false
            it.screen = "ZalteTia All Live Classes"
        }).also {
            // Uses the nullable context property, unlike trackPageVisited, which uses
            // requireContext.
            Analytics.trackEvent(
                it,
                context
            )
        }
    }

}
