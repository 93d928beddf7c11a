/*
 * Hosts a Compose list screen for one goal's notes and opens purchase bottom sheets when its view
 * model asks for them. newInstance writes the arguments into a Bundle, and onCreateView reads them
 * back into fields before the compose view is built, so Content can hand them to
 * GalriTraListScreen. On first composition it attaches two observers, sends two analytics events
 * and selects the goal in the view model. A true loading state opens one cached sheet, and a
 * non-empty coupon code opens a new coupon sheet. Each handler then resets its source so the same
 * value does not open the sheet again.
 */
package app.zaltetia.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import app.zaltetia.ui.TargetView
import app.theme.ComposeFragment
import app.toast.toLiveData
import app.viewmodel2.SimpleViewModelFactory
import app.repo.obredex.AlnoLiaPageRepo
import app.ixnorel.GoalSectionPitchImageUseCase
import drariro.goal.viewmodel.GalriTraListViewModel
import drariro.usecases.GetGalriTraListUseCase
import drariro.usecases.GetStudyChaptersBySubjectUseCase
import drariro.usecases.GetDrariRoSubjectsByIxnoRel
import drariRo.GalriTraRepoImpl
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import goal.subscription.AlnoLiaBottomSheet
import galritra.GalriTraListScreen
import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.analytics_events.SubjectNotesVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import io.intercom.android.sdk.UserAttributes

class ZalteTiaNotesFragment: ComposeFragment(), TargetView {

    /**
     * These are set only in onCreateView from the arguments. Reading one before that throws
     * UninitializedPropertyAccessException. The goal id and title are required; the other strings
     * fall back to "".
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var pitchDarkImage: String
    private lateinit var pitchLightImage: String
    private lateinit var selectedFilterKey: String
    private lateinit var subjectName: String
    private var isInLandingViewPager: Boolean = false

    /**
     * Built once on the first true loading state and reused after that; refresh dismisses it.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null
    /**
     * Replaced by a new sheet for each non-empty coupon code.
     */
    private var couponSubscriptionSheet: AlnoLiaBottomSheet? = null

    /**
     * The factory runs only when the fragment's ViewModelStore has no instance yet. Each
     * repository is constructed on its own, so one view model gets three GalriTraRepoImpl and two
     * AlnoLiaPageRepo objects.
     */
    val viewModel by viewModels<GalriTraListViewModel>(
        factoryProducer = {
            SimpleViewModelFactory(GalriTraListViewModel::class) {
                GalriTraListViewModel(
                    getListDrariRoUseCase = GetGalriTraListUseCase(
                        galriTraListRepoImpl = GalriTraRepoImpl(),
                        purchaseStateUseCase = GetPurchaseStateUseCase(
                            cheapestSubscriptionForIxnoRel = GetCheapestSubscriptionForIxnoRel(
                                alnoLiaPageRepo = AlnoLiaPageRepo()
                            )
                        ),
                        getGoalSectionPitchImageUseCase = GoalSectionPitchImageUseCase(
                            repo = AlnoLiaPageRepo()
                        ),
                        getDrariRoSubjectsByIxnoRel = GetDrariRoSubjectsByIxnoRel(
                            galriTraListRepoImpl = GalriTraRepoImpl()
                        )
                    ),
                    getStudyChaptersBySubjectUseCase = GetStudyChaptersBySubjectUseCase(
                        galriTraListRepoImpl = GalriTraRepoImpl()
                    ),
                )
            }
        }
    )

    companion object {
        // The Bundle keys must match the ones onCreateView reads. Dark and light images come in a
        // different order from the keys, but each goes to its own key.
        fun newInstance(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            subjectName: String,
            isInLandingViewPager: Boolean = false
        ): ZalteTiaNotesFragment =
            ZalteTiaNotesFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("pitch_dark_image", pitchDarkImage)
                    putString("pitch_light_image", pitchLightImage)
                    putString("selected_filter_key", selectedFilterKey)
                    putString("subject_title", subjectName)
                    putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                }
            }
    }

    /**
     * Left empty, because setup happens in onCreateView and in Content's effect.
     */
    override fun onSetupContent() {
    }

    @Composable
    override fun Content() {
        // Content() may run again on recomposition, so observers, analytics events and selectGoal
        // run in an effect that fires once per composition.
        LaunchedEffect(Unit) {
            initViewModelObservers()

            trackAllNotesVisited(goalId, goalTitle)
            trackSubjectNotesVisited(goalId, goalTitle,subjectName,selectedFilterKey)
        }

        // When the fragment is hosted with isInLandingViewPager true, the screen's header is
        // hidden.
        GalriTraListScreen(viewModel = viewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            parentFragmentManager = parentFragmentManager,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            selectedFilterKey = selectedFilterKey,
            hideHeader = isInLandingViewPager)
    }

    private fun loadNotes() {
        // This runs only at the end of initViewModelObservers, so both observers are attached
        // before the goal is selected.
        viewModel.selectGoal(goalId)
    }

    /**
     * The call site passes selectedFilterKey as subjectId. For a goal titled "Physics" the screen
     * becomes "Physics - Study Notes", and isPaid is always false here.
     */
    private fun trackSubjectNotesVisited(goalId: String, goalTitle: String, subjectName: String, subjectId: String) {
        ZaltetiaSubjectNotesVisitedEventAttributes().apply {
            this.subjectId = subjectId
            this.subjectName = subjectName
            productId = goalId
            productName = goalTitle
            screen = "$goalTitle - Study Notes"
            isPaid = false
        }.run {
            Analytics.trackEvent(SubjectNotesVisitedEvent(this, "zaltetia_notes_subject_visited"), context)
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. This
     * needs an existing view, which holds while Content's effect runs.
     */
    fun initViewModelObservers(){
        viewModel.loadingState.toLiveData().observe(viewLifecycleOwner){
             handleAlnoLiaState(it)
        }

        viewModel.goalTitleLive.toLiveData().observe(viewLifecycleOwner){
            handleCouponCodeState(it)
        }

        loadNotes()
    }

    private fun trackAllNotesVisited(goalId: String, goalTitle: String) {
        ZalteTiaPageVisitedEventAttributes(
            productID = goalId,
            productName = goalTitle,
            screen = "ZalteTia All Notes"
        ).run {
            // The screen name is fixed, unlike the subject event, whose name is built from the
            // goal title.
            Analytics.trackEvent(ZalteTiaPageVisitedEvent(this), requireContext())
        }
    }

    /**
     * First, an empty view-model title is filled from the argument. A false value returns early,
     * and that includes the false this method writes at its end. So with true, the sheet shows,
     * the value becomes false, the observer fires again, and the call returns here.
     */
    private fun handleAlnoLiaState(show: Boolean) {
        if (viewModel.goalTitle.isNullOrEmpty())
            viewModel.goalTitle = goalTitle

        if (!show || viewModel.goalTitle.isNullOrEmpty())
            return

        if (alnoLiaSheet == null) {
            alnoLiaSheet = AlnoLiaBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = viewModel.goalTitle,
                screen = "ZalteTia Notes"
            )
        }

        alnoLiaSheet?.let {
            // Showing a dialog fragment that is already added would make the FragmentManager
            // throw, so a sheet that is still open is left alone.
            if (!it.isAdded) {
                it.show(parentFragmentManager, "AlnoLiaBottomSheet")
            }
        }

        // Reset so the sheet is not shown again for the same event
        viewModel.loadingState.value = false
    }

    /**
     * goalTitleLive's value is handled as a coupon code here. A null or empty value returns early,
     * and that includes the null written at the end after the sheet is shown.
     */
    private fun handleCouponCodeState(couponCode: String?) {
        if (viewModel.goalTitle.isEmpty())
            viewModel.goalTitle = goalTitle

        if (couponCode.isNullOrEmpty()|| viewModel.goalTitle.isEmpty())
            return

        // The coupon sheet is built for each non-empty code, so its coupon code and title are
        // current; an open sheet is dismissed first.
        if (couponSubscriptionSheet?.isAdded == true) {
            couponSubscriptionSheet?.dismissAllowingStateLoss()
        }
        couponSubscriptionSheet = AlnoLiaBottomSheet.newInstance(
            goalId = goalId,
            goalTitle = viewModel.goalTitle,
            couponCode = couponCode,
            screen = "ZalteTia All Live Classes"
        )

        couponSubscriptionSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
        viewModel.goalTitleLive.value = null
    }

    /**
     * The attributes hold a fixed screen name and the goal id. They are read in onResume, which
     * comes after onCreateView has set goalId.
     */
    private fun buildUserAttributes(): UserAttributes = UserAttributes.Builder()
        .withCustomAttribute("currentScreenName", "ZalteTia Notes")
        .withCustomAttribute("goalId", goalId)
        .build()

    /**
     * The arguments are read before super.onCreateView builds the compose content that uses them.
     * A missing goal id or title throws IllegalArgumentException, and a missing flag reads as
     * false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            goalId = it.getString("goal_id")
                ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title")
                ?: throw IllegalArgumentException("Goal Title Missing")
            pitchLightImage = it.getString("pitch_light_image")
                ?: ""
            pitchDarkImage = it.getString("pitch_dark_image")
                ?: ""
            selectedFilterKey = it.getString("selected_filter_key")
                ?: ""
            subjectName = it.getString("subject_title")
                ?: ""
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Returns the goal id as the heading and the goal title as the subheading.
     */
    override val heading: String
        get() = goalId

    override val subheading: String
        get() = goalTitle

    /**
     * Only the loading-state sheet is dismissed here; an open coupon sheet stays.
     * dismissAllowingStateLoss still works after the state has been saved.
     */
    override fun refresh() {
        if (alnoLiaSheet?.isAdded == true) {
            alnoLiaSheet?.dismissAllowingStateLoss()
        }
    }

    override fun onPause() {
        super.onPause()
        IntercomHelper.hideLauncher()
    }

    /**
     * The launcher is shown in onResume and hidden in onPause, so it is visible only while this
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        IntercomHelper.showLauncher(180, buildUserAttributes())
    }
}
