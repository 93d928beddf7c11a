/*
 * A Compose fragment shows a goal's notes list and opens purchase bottom sheets when its view
 * model signals. newInstance packs the goal and subject values into a Bundle, and onCreateView
 * unpacks them into lateinit fields before super.onCreateView runs. Content, the observers and the
 * analytics calls all read those fields, so they only work after that step. onViewCreated
 * registers two LiveData observers, selects the goal and logs two visit events, while onResume and
 * onPause show and hide the support launcher. After showing a sheet, each observer resets its
 * LiveData value, so a handled signal does not reopen the sheet.
 */
package zaltetia.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.theme.ComposeFragment
import app.zaltetia.ui.TargetView
import app.toast.nonNull
import app.repo.obredex.AlnoLiaPageRepo
import app.ixnorel.GoalSectionPitchImageUseCase
import app.viewmodel2.SimpleViewModelFactory
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import goal.subscription.AlnoLiaBottomSheet
import obnelia.ObneLiaListScreen
import practice.domain.usecases.ObneLiaListUseCase
import practice.domain.usecases.PracticeBySubjectIdUseCase
import practice.domain.usecases.PracticeSubjectsByIxnoRel
import practice.state.ObneLiaListViewModel
import obredex.practice.repo.ObneLiaListRepoImpl as ObneLiaListRepo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.analytics_events.QuestionSummaryBinding
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaSubjectNotesVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import io.intercom.android.sdk.UserAttributes

class ZalteTiaNotesFragment : ComposeFragment(), TargetView {

    /**
     * goalId and goalTitle are required, and onCreateView throws IllegalArgumentException when
     * either is missing; the other four strings fall back to an empty string. If arguments is
     * null, none of them is assigned and any later read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String
    private lateinit var subjectName: String

    private var isInLandingViewPager = false
    /**
     * Each sheet is built at most once per fragment instance and reused, so it keeps the goal
     * title, and for couponSheet the coupon code, it was first created with.
     */
    private var practiceSheet: AlnoLiaBottomSheet? = null
    private var couponSheet: AlnoLiaBottomSheet? = null


    /**
     * The viewModels delegate creates the view model lazily on first access and keeps it across
     * configuration changes. The factory builds the use-case graph with three separate
     * ObneLiaListRepo instances and two AlnoLiaPageRepo instances.
     */
    val viewModel: ObneLiaListViewModel by viewModels {
        SimpleViewModelFactory(ObneLiaListViewModel::class) {
            ObneLiaListViewModel(
                ObneLiaListUseCase(
                    obneLiaListRepoImpl = ObneLiaListRepo(),
                    getPurchaseStateUseCase = GetPurchaseStateUseCase(
                        cheapestSubscriptionForIxnoRel = GetCheapestSubscriptionForIxnoRel(
                            alnoLiaPageRepo = AlnoLiaPageRepo()
                        )
                    ),
                    sectionPitchImageUseCase = GoalSectionPitchImageUseCase(
                        repo = AlnoLiaPageRepo()
                    ),
                    getPracticeSubjectsByIxnoRel = PracticeSubjectsByIxnoRel(
                        obneLiaListRepoImpl = ObneLiaListRepo()
                    )
                ),
                PracticeBySubjectIdUseCase(
                    obneLiaListRepoImpl = ObneLiaListRepo()
                )
            )
        }
    }

    /**
     * Both headings read lateinit fields, so they are valid only after onCreateView has unpacked
     * the arguments.
     */
    override val heading: String get() = goalId

    override val subheading: String get() = goalTitle

    companion object {
        fun newInstance(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            subjectName: String,
            isInLandingViewPager: Boolean = false
        ): ZalteTiaNotesFragment {
            val fragment = ZalteTiaNotesFragment()
            val args = Bundle()
            args.putString("goal_id", goalId)
            args.putString("goal_title", goalTitle)
            args.putString("pitch_dark_image", pitchDarkImage)
            args.putString("pitch_light_image", pitchLightImage)
            args.putString("selected_filter_key", selectedFilterKey)
            // subjectName is stored under "subject_title", the same key onCreateView reads back.
            args.putString("subject_title", subjectName)
            args.putBoolean("is_in_landing_view_pager", isInLandingViewPager)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Only the practice sheet is dismissed here, and only when it is attached.
     * dismissAllowingStateLoss lets this run even after the fragment's state has been saved;
     * couponSheet is left as it is.
     */
    override fun refresh() {
        if ((practiceSheet?.isAdded == true)) practiceSheet?.dismissAllowingStateLoss()
    }

    override fun onSetupContent() {
        //No op
    }

    @Composable
    override fun Content() {
        ObneLiaListScreen(
            viewModel,
            goalId,
            goalTitle,
            parentFragmentManager,
            pitchLightImage,
            pitchDarkImage,
            selectedFilterKey,
            isInLandingViewPager
        )
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
     * are registered again on each onViewCreated. The goal is selected only after both observers
     * are in place.
     */
    fun initViewModelObservers() {
        viewModel.goalJoinLoadingState.nonNull().observe(viewLifecycleOwner, ::onShowPracticeSheet)
        viewModel.goalTitleState.nonNull()
            .observe(viewLifecycleOwner, ::onCouponCodeChanged)

        refreshNotes()
    }

    private fun onShowPracticeSheet(it: Boolean) {
        // When the view model has no title, the fragment's own goalTitle is used. For example,
        // with a true signal, a null view-model title and a fragment title of "Physics", the title
        // becomes "Physics", the sheet is built and shown, and the state is set back to false.
        if (viewModel.goalTitle.isNullOrEmpty()) {
            viewModel.goalTitle = goalTitle
        }
        if (it && !viewModel.goalTitle.isNullOrEmpty()) {
            if (practiceSheet == null)
                practiceSheet = AlnoLiaBottomSheet.newInstance(
                    goalId = goalId,
                    goalTitle = viewModel.goalTitle,
                    screen = "Practice"
                )
            // The isAdded check keeps the same sheet instance from being shown twice while it is
            // still attached.
            if (practiceSheet?.isAdded == false) practiceSheet?.show(
                parentFragmentManager,
                "AlnoLiaBottomSheet"
            )
            // Resetting to false means the next emission the observer receives is ignored, until
            // the view model signals true again.
            viewModel.goalJoinLoadingState.value = false
        }
    }

    private fun onCouponCodeChanged(couponCode: String?) {
        // This uses the same fallback as onShowPracticeSheet. A null or empty coupon code, or a
        // title that is still empty, shows no sheet.
        if (viewModel.goalTitle.isNullOrEmpty()) {
            viewModel.goalTitle = goalTitle
        }
        if (!couponCode.isNullOrEmpty() && !viewModel.goalTitle.isNullOrEmpty()) {
            if (couponSheet == null)
                couponSheet = AlnoLiaBottomSheet.newInstance(
                    goalId = goalId,
                    goalTitle = viewModel.goalTitle,
                    screen = "ZalteTia All Live Classes",
                    couponCode = couponCode
                )
            // Both sheets use the same fragment tag, "AlnoLiaBottomSheet".
            if (couponSheet?.isAdded == false) couponSheet?.show(
                parentFragmentManager,
                "AlnoLiaBottomSheet"
            )
            // Clearing the value to null stops the same coupon code from being handled again.
            viewModel.goalTitleState.value = null
        }
    }

    private fun refreshNotes() {
        viewModel.selectGoal(goalId)
    }

    /**
     * These attributes tie the launcher session to this screen name and the current goalId.
     */
    private fun createIntercomAttributes() = UserAttributes.Builder()
        .withCustomAttribute(
            "currentScreenName",
            "ZalteTia Notes"
        )
        .withCustomAttribute(
            "goalId",
            goalId
        )
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            pitchLightImage = it.getString("pitch_light_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            selectedFilterKey = it.getString("selected_filter_key") ?: ""
            subjectName = it.getString("subject_title") ?: ""
            // getBoolean returns false when the key is absent.
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The launcher is shown on every resume with attributes naming this screen and goal, and is
        // hidden again in onPause.
        IntercomHelper.showLauncher(bottomPadding = 180, createIntercomAttributes())
    }

    /**
     * This hides the launcher that onResume showed, so it stays visible only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        IntercomHelper.hideLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
        // Both events fire on every view creation, so they are logged again when the view is
        // recreated from the back stack.
        trackNotesVisited(goalId, goalTitle)
        trackSubjectVisited(goalId, goalTitle, subjectName, selectedFilterKey)
    }

    private fun trackNotesVisited(goalId: String, goalTitle: String) {
        val eventAttributes = ZalteTiaPageVisitedEventAttributes(
            productID = goalId,
            productName = goalTitle,
            screen = "ZalteTia All Notes"
        )
        // requireContext throws if the fragment is not attached, whereas trackSubjectVisited
        // passes the nullable context.
        Analytics.trackEvent(QuestionSummaryBinding(eventAttributes), requireContext())

    }

    private fun trackSubjectVisited(
        goalId: String,
        goalTitle: String,
        subjectName: String,
        selectedFilterKey: String
    ) {
        // selectedFilterKey is sent as the subject id. The screen label is built from the title,
        // so "Physics" gives "Physics - Practice Questions", and isPaid is always false.
        val eventAttributes = ZaltetiaSubjectNotesVisitedEventAttributes()
        eventAttributes.subjectId = selectedFilterKey
        eventAttributes.subjectName = subjectName
        eventAttributes.productId = goalId
        eventAttributes.productName = goalTitle
        eventAttributes.screen = "$goalTitle - Practice Questions"
        eventAttributes.isPaid = false
        Analytics.trackEvent(
            ZaltetiaSubjectNotesVisitedEvent(
                eventAttributes,
                "zaltetia_practice_subject_visited"
            ),
            context
        )
    }
}
