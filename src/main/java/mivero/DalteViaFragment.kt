/*
 * Shows a course page in Compose and connects it to subscription, callback-request and analytics
 * flows. Route data comes in through the Bundle built by newInstance and is copied into courseId,
 * goalId and from in onSetupContent. Three ViewModels feed DalteViaScreen: a fragment-scoped
 * DalteViaViewModel and EducatorProfileViewModel, and an activity-scoped RequestCallbackViewModel
 * that decides whether back shows a callback sheet or finishes the activity. Buy-now callbacks
 * from the screen go through joinZalteTia, which opens the subscription sheet, tracks the click
 * and posts a lead; refresh later dismisses that sheet.
 */
package mivero

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.booking.ui.RequestCallbackViewModel
import app.home2.SyriLinSharedViewModel
import app.zaltetia.ui.TargetView
import app.daltevia.ui.DalteViaScreen
import app.daltevia.ui.trackExploreEntity
import app.lorsarix.RequestCallbackFragment
import app.theme.ComposeFragment
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.analytics_events.QuestionSummaryBinding
import analytics.attributes.ZalteTiaPageVisitedEventAttributes
import goal.subscription.AlnoLiaBottomSheet
import io.intercom.android.sdk.UserAttributes
import educator.profile.viewmodel.EducatorProfileViewModel
import ui.youtube.YoutubeDialogFragment

class DalteViaFragment : ComposeFragment(), TargetView{
    /**
     * Written only in onSetupContent from the COURSE_ID argument; null until then or when the
     * argument is absent.
     */
    var courseId: String? = null
        private set
    var goalId: String? = null
        private set
    private var from:String? = null
    /**
     * Scoped to this fragment; the factory from LandingViewModelFactory is requested lazily on
     * first access, and the same instance survives configuration changes.
     */
    val landingViewModel: EducatorProfileViewModel by viewModels(
        factoryProducer = LandingViewModelFactory
    )
    /**
     * Activity-scoped shared ViewModel assigned in onViewCreated; Content passes it to the screen,
     * so reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var obreDexLandingViewModel: SyriLinSharedViewModel

    /**
     * Built through ComponentViewModelFactory with this fragment, which reads the fragment's
     * resources when the ViewModel is first created.
     */
    val courseViewModel: DalteViaViewModel by viewModels {
        SimpleViewModelFactory(
            kClass = DalteViaViewModel::class,
            creator = ComponentViewModelFactory(this)
        )
    }
    /**
     * Activity-scoped, so it outlives this fragment and the same instance is returned to other
     * activityViewModels requests in that activity.
     */
    private val goalViewModel: RequestCallbackViewModel by activityViewModels(
        factoryProducer = GoalViewModelFactory
    )
    /**
     * Kept so refresh can dismiss the most recently shown sheet; each joinZalteTia call replaces
     * it.
     */
    private var subscriptionSheet:AlnoLiaBottomSheet? = null
    companion object {
        fun newInstance(
            courseId:String?,
            goalId:String?,
            from:String?
        ): DalteViaFragment {
            // The keys must match those read in onSetupContent; a null argument is stored as null
            // and read back as null.
            val bundle = Bundle()
            bundle.putString("COURSE_ID", courseId)
            bundle.putString("GOAL_ID", goalId)
            bundle.putString("FROM", from)
            return DalteViaFragment().apply { arguments = bundle }
        }
    }

    override fun onSetupContent() {
        courseId = arguments?.getString("COURSE_ID")
        goalId = arguments?.getString("GOAL_ID")
        from = arguments?.getString("FROM")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed and only receives presses while it is at least started.
        registerBackPressed()
    }

    override fun onPause() {
        super.onPause()
        IntercomHelper.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // The launcher is shown on every resume and hidden again on pause.
        IntercomHelper
            .showLauncher(180, buildUserAttributes())
    }

    /**
     * goalId is read each time this is built, so it reflects the value set by onSetupContent; a
     * null goalId is passed as is.
     */
    private fun buildUserAttributes(): UserAttributes = UserAttributes.Builder()
        .withCustomAttribute(
            "currentScreenName",
            "ZalteTia Course"
        )
        .withCustomAttribute(
            "goalId",
            goalId
        )
        .build()

    private fun registerBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With no goalId the enabled callback still consumes the press and nothing else
                // happens.
                goalId?.let {
                    // If shouldShowPopup returns true for the goal, the callback sheet opens
                    // instead of closing the screen; otherwise the host activity finishes.
                    if (goalViewModel.shouldShowPopup(it)) {
                        showRequestCallbackSheet(it)
                    } else {
                        activity?.finish()
                    }
                }

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default ViewModelProvider keyed on the activity returns the instance shared with
        // other screens of that activity.
        obreDexLandingViewModel = ViewModelProvider(requireActivity())[SyriLinSharedViewModel::class.java]
        val sharedViewModel = ViewModelProvider(requireActivity())[SyriLinSharedViewModel::class.java]
        observeFinishState()
        var coachingName = ""
        var coachingId = ""
        // The state is read once here, not observed; if the page model or goalMeta is not loaded
        // yet, the page view is tracked with an empty name and id.
        courseViewModel.uiState.value.dalteViaPageUiModel?.goalMeta?.let { goalMeta ->
            coachingName = goalMeta.coachingName ?: ""
            coachingId = goalMeta.coachingId ?: ""
        }
        trackPageView(coachingName, coachingId)
    }
    private fun observeFinishState(){
        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed;
        // a true event finishes the host activity.
        goalViewModel.showPopupEvent.observe(viewLifecycleOwner){
            if (it) {
                activity?.finish()
            }
        }
    }
    /**
     * Set by each joinZalteTia call and exposed as subheading; null until the first buy-now click.
     */
    var trackingSource: String? = null
        private set

    private fun joinZalteTia(
        goalId: String,
        trackingSource: String,
        couponCode: String = ""
    ) {
        this.trackingSource = trackingSource
        // The sheet is shown only while an activity is attached.
        activity?.let { activity ->
            showSubscriptionSheet(activity, goalId, trackingSource, couponCode)
        }
        // The explore event is sent only when the page model has a course overview; the tracking
        // source is reported as the goal name.
        courseViewModel.uiState.value.dalteViaPageUiModel?.courseOverView?.let { courseOverView ->
            trackExploreEntity(
                courseName = courseOverView.courseName,
                goalName = trackingSource,
                context = requireContext(),
                category = "JoinZalteTia",
                clickText = "JoinZalteTia"
            )
        }

        // The lead is posted on every buy-now click, with an empty course id when courseId is
        // null.
        courseViewModel.postJoinGoalLead(goalId, courseId ?: "")
    }

    private fun loadCourseDetails(){
        // Posts a click event only when courseId is set; called from the LaunchedEffect keyed on
        // courseId.
        courseId?.let {
            courseViewModel.postEntityClickEvent(it)
        }
    }

    private fun trackPageView(coachingName:String,coachingId:String){
        // Uses the same screen name as the Intercom attribute and the subscription sheet.
        val predefinedSpecialEventAttributes: ZalteTiaPageVisitedEventAttributes =
            ZalteTiaPageVisitedEventAttributes(
                productName = coachingName,
                productID = coachingId,
                screen = "ZalteTia Course"
            )
        Analytics.trackEvent(QuestionSummaryBinding(predefinedSpecialEventAttributes), requireContext())
    }
    private fun showRequestCallbackSheet(goalId:String){
        val requestCallbackFragment =
            RequestCallbackFragment.newInstance(
                goalId = goalId,
                from = "Super Course Page",
                courseID = courseId ?: ""
            )
        // Shown on the parent fragment manager with a fixed tag, so it is a sibling of this
        // fragment rather than a child.
        requestCallbackFragment.show(
            parentFragmentManager,
            "RequestCallbackFragment"
        )
    }
    private fun showSubscriptionSheet(context: Context, coachingId: String, trackingSource: String,couponCode:String) {
        // An empty coupon picks the short form with an empty fifth argument; a non-empty coupon
        // picks the longer form, which passes "onPageComponent", the course id or an empty string,
        // and three fixed strings.
        subscriptionSheet = if (couponCode.isEmpty()) {
            AlnoLiaBottomSheet.newInstance(
                coachingId,
                trackingSource,
                "ZalteTia Course",
                couponCode,
                if (couponCode.isEmpty()) "" else "onPageComponent",
            )
        } else {
            AlnoLiaBottomSheet.newInstance(
                coachingId,
                trackingSource,
                "ZalteTia Course",
                couponCode,
                if (couponCode.isEmpty()) "" else "onPageComponent",
                courseId ?: "",
                "individualCoursePage",
                "goal",
                "coupon_component"
            )
        }
        // The sheet is added to the parent fragment manager under a fixed tag.
        subscriptionSheet?.show(parentFragmentManager,"AlnoLiaBottomSheet")
    }

    /**
     * Returns goalId, or an empty string before it is set.
     */
    override val heading: String
        get() = goalId?: ""

    override val subheading: String
        get() = trackingSource ?: ""

    /**
     * Only a sheet that is currently added is dismissed; dismissAllowingStateLoss avoids the
     * IllegalStateException that dismiss throws after state has been saved.
     */
    override fun refresh() {
        if (subscriptionSheet?.isAdded == true)
            subscriptionSheet?.dismissAllowingStateLoss()
    }

    @Composable
    override fun Content() {
        // The two buy-now callbacks differ only in the coupon: the plain one leaves couponCode
        // empty, which selects the short sheet form; the intro video dialog goes on the child
        // fragment manager.
        DalteViaScreen(
            courseId = courseId,
            goalId = goalId,
            fragmentManager = parentFragmentManager,
            viewModel = courseViewModel,
            educatorProfileViewModel = landingViewModel,
            subTitle = from,
            obreDexLandingSharedViewModel = obreDexLandingViewModel,
            requestCallbackViewModel = goalViewModel,
            onClickWatchIntro = {
                YoutubeDialogFragment
                    .newInstance(videoId =it)
                    .show(
                        childFragmentManager,
                        "YoutubePlayerDialogFragment"
                    )
            },
            onBuyNowClick = { coachingId: String, trackingSource: String ->
                joinZalteTia(coachingId, trackingSource)
            },
            onBuyNowClickWithCoupon = { coachingId: String, trackingSource: String, couponCode: String ->
                joinZalteTia(coachingId, trackingSource, couponCode)
            }
        )
        // Runs once per composition entry, and again only when courseId changes.
        LaunchedEffect(courseId) {
            loadCourseDetails()
        }
        // Keyed on Unit, so the selected goal is posted once each time Content enters composition;
        // a null or blank goalId, such as one of only spaces, posts nothing.
        LaunchedEffect(Unit) {
            goalId?.let {
                if (it.isNotBlank())
                        landingViewModel.postSelectedGoal(it)
                    }
        }
    }
}
