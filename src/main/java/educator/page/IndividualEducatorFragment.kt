/*
 * Shows an educator's profile as a Compose screen and turns its buy-now, intro-video and back
 * actions into goal selection, analytics, lead posting and dialogs. onCreate registers the back
 * handler. onViewCreated gets the activity-scoped EducatorsSharedViewModel and the fragment-scoped
 * SyriLinSharedViewModel. onSetupContent reads the arguments written by create. Content passes all
 * of these to IndividualEducatorScreen and starts a one-time effect that posts the click event,
 * selects the goal and may show the coupon sheet.
 */
package educator.page

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.View
import app.coaching.ui.IndividualEducatorScreen
import app.educators.viewmodel.EducatorsSharedViewModel
import app.course.detail.GetGoalInfoUseCase
import app.goalstate.CouponCache
import app.ixnorel.ClassFeatureCounter
import app.ixnorel.PostEntityEventUseCase
import app.home2.SyriLinSharedViewModel
import app.booking.ui.RequestCallbackViewModel
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.ObreDexLandingRepo
import app.educator.EducatorRepository
import app.sylalia.SylaLiaUseCase
import app.zaltetia.ui.GoalEnrollmentException
import app.lorsarix.RequestCallbackFragment
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.OrderDetailsState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaEnrollNowEvent
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import com.dornerio.tbapp.repo.repositories.CoursesRepo
import coupon.CouponBottomSheet
import educator.profile.viewmodel.IndividualEducatorViewModel
import educator.usecase.GetEducatorCoursesUseCase
import educator.usecase.GetFacultyProfileWithFollowStatusUseCase
import educator.usecase.GetIndividualEducatorScreenUseCase
import educator.usecase.GetPurchaseStateUseCase
import educator.usecase.GetSimilarEducatorsUseCase
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.EducatorFollowStatusUseCase
import app.course.detail.GetObreDexDiscountOfferCouponUseCase
import app.repo.pageview.PageViewRepo as EntityEventsRepo
import ui.youtube.YoutubeDialogFragment
import io.intercom.android.sdk.UserAttributes
import app.theme.ComposeFragment

class IndividualEducatorFragment : ComposeFragment() {

    /**
     * Stays null when the argument is absent; loadEducator then posts nothing, and lead posting
     * and the callback sheet send "" instead.
     */
    private var educatorId: String? = null
    /**
     * Readable from outside but set only from arguments; it drives back handling, the coupon
     * check, the shared goal selection and the Intercom attributes.
     */
    var goalId: String? = null
        private set
    private var from: String? = null
    /**
     * Scoped to the activity, so other fragments in the same activity see the goal selections
     * posted here; while null, every safe call on it does nothing.
     */
    var sharedViewModel: EducatorsSharedViewModel? = null
        private set
    private var showCouponPopup = false

    /**
     * Fragment-scoped; the factory builds the whole use-case graph on first access, and each use
     * case gets its own new repository instance, so EducatorRepository is created three times and
     * GetEducatorCoursesUseCase twice.
     */
    val educatorViewModel by viewModels<IndividualEducatorViewModel> {
        SimpleViewModelFactory(IndividualEducatorViewModel::class) {
            IndividualEducatorViewModel(
                getIndividualEducatorUseCase = GetIndividualEducatorScreenUseCase(
                    facultyProfileUseCase = GetFacultyProfileWithFollowStatusUseCase(
                        EducatorRepository(),
                    ),
                    coursesUseCase = GetEducatorCoursesUseCase(
                        coursesRepo = CoursesRepo(),
                        getVideoClassCountUseCase = ClassFeatureCounter(),
                    ),
                    sylaLiaUseCase = SylaLiaUseCase(
                        LessonsRepo(),
                    ),
                    similarEducatorsUseCase = GetSimilarEducatorsUseCase(
                        EducatorRepository(),
                    ),
                    purchaseStateUseCase = GetPurchaseStateUseCase(
                        cheapestSubscriptionForIxnoRel = GetCheapestSubscriptionForIxnoRel(
                            AlnoLiaPageRepo(),
                        ),
                    ),
                    goalInfoUseCase = GetGoalInfoUseCase(AlnoLiaPageRepo()),
                    obreDexDiscountOfferCouponUseCase = GetObreDexDiscountOfferCouponUseCase(
                        AlnoLiaPageRepo(),
                    ),
                ),
                getEducatorCoursesUseCase = GetEducatorCoursesUseCase(
                    coursesRepo = CoursesRepo(),
                    getVideoClassCountUseCase = ClassFeatureCounter(),
                ),
                educatorFollowUseCase = EducatorFollowStatusUseCase(
                    EducatorRepository(),
                ),
                postEntityEventUseCase = PostEntityEventUseCase(
                    EntityEventsRepo(),
                ),
            )
        }
    }
    /**
     * Besides feeding the screen, this decides in the back handler whether the callback-request
     * sheet replaces leaving the page.
     */
    private val goalViewModel by viewModels<RequestCallbackViewModel> {
        SimpleViewModelFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(
                obreDexLandingRepo = ObreDexLandingRepo(),
                GetGoalInfoUseCase(AlnoLiaPageRepo()),
            )
        }
    }

    /**
     * Assigned in onViewCreated with ViewModelProvider(this), so it is scoped to this fragment;
     * Content reads it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var obreDexLandingViewModel: SyriLinSharedViewModel

    override fun onSetupContent() {
        educatorId = arguments?.getString(EDUCATOR_ID)
        goalId = arguments?.getString(GOAL_ID)
        from = arguments?.getString(FROM)
        // The elvis covers a null arguments bundle; getBoolean's own default covers a missing key.
        showCouponPopup = arguments?.getBoolean(show_coupon_popup, false) ?: false
    }

    @Composable
    override fun Content() {
        // A null from is passed as "". The plain buy-now path turns a null goal name into "" and
        // sends an empty coupon code, while the coupon path forwards all three values unchanged.
        IndividualEducatorScreen(
            viewModel = educatorViewModel,
            educatorId = educatorId,
            goalId = goalId,
            from = from ?: "",
            obreDexLandingSharedViewModel = obreDexLandingViewModel,
            requestCallbackViewModel = goalViewModel,
            onClickWatchIntro = { videoUrl ->
                YoutubeDialogFragment.newInstance(videoUrl)
                    .show(childFragmentManager, "YoutubePlayerDialogFragment")
            },
            onBuyNowClick = { selectedGoalId, goalName ->
                openGoal(selectedGoalId, goalName ?: "", couponCode = "")
            },
            onBuyNowClickWithCoupon = { goalId, goalName, couponCode ->
                openGoal(goalId, goalName, couponCode)
            },
        )
        // Keyed on Unit, so this runs once when Content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
        loadEducator()
        goalId?.let {
            // A failure while posting the goal is recorded in Crashlytics as a
            // GoalEnrollmentException tagged with this page and is not rethrown, so the coupon
            // check below still runs.
            try {
                sharedViewModel?.postSelectedGoal(goalId = it)
            } catch (e: Exception) {
                val exception = GoalEnrollmentException(
                    e.localizedMessage ?: "",
                    "IndividualEducatorPage"
                )
                FirebaseCrashlytics.getInstance()
                    .recordException(exception)
            }
        }

        // The conditions short-circuit left to right; a null goalId is looked up as "". Example:
        // flag true, cache has coupons but none for goal "g1", so no sheet is shown.
        if (showCouponPopup && CouponCache.hasAvailableCoupon() && CouponCache.getCouponForGoal(
                goalId ?: "",
            ) != null
        ) {
            // newInstance can return null, in which case nothing is shown.
            CouponBottomSheet
                .newInstance(
                    "Individual Educator Page",
                )?.show(childFragmentManager, "SuperCouponFragment")
        }
        }
    }

    /**
     * Sent to Intercom on each resume; goalId may be null here.
     */
    private fun buildUserAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia Individual Educator")
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    // On back, offers a callback request for the goal when the view model asks for it; otherwise closes the screen.
    private fun registerBackHandler() {
        // Passing this as the lifecycle owner makes the callback act only while the fragment is at
        // least started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Example: goalId "g1" with shouldShowPopup("g1") true opens the callback
                    // sheet and keeps the activity open; a false result or no goalId finishes the
                    // activity.
                    goalId?.let { goalId ->
                        if (goalViewModel.shouldShowPopup(goalId)) {
                            showRequestCallback(goalId)
                        } else {
                            activity?.finish()
                        }
                    } ?: activity?.finish()
                }
            },
        )
    }

    /**
     * Uses the view model's entity-event path; a null educatorId skips the post.
     */
    private fun loadEducator() {
        educatorId?.let { id ->
            educatorViewModel.postEntityClickEvent(educatorId = id)
        }
    }

    private fun openGoal(goalId: String, goalName: String, couponCode: String) {
        // Goal selection needs an attached activity, but tracking and the lead post below run
        // either way.
        if (activity != null) {
            sharedViewModel?.selectGoal(goalName = goalName, goalId = goalId, coupon = couponCode)
        }
        trackEducatorClick(goalId, goalName)
        // A missing educatorId is sent as an empty faculty id.
        educatorViewModel.postJoinGoalLead(goalId, facultyId = educatorId ?: "")
    }

    private fun showRequestCallback(goalId: String) {
        // Shown on the parent fragment manager, while the video and coupon dialogs use the child
        // fragment manager.
        RequestCallbackFragment.newInstance(goalId, educatorId = educatorId ?: "", source = "Individual Educator Page").show(parentFragmentManager, "RequestCallbackFragment")
    }

    override fun onPause() {
        super.onPause()
        // The Intercom launcher is hidden on pause and shown again on resume, with attributes
        // naming this screen and the current goal.
        IntercomHelper.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        IntercomHelper.showLauncher(180, buildUserAttributes())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity scope gives the same instance every fragment in this activity receives; the
        // goal posted here is posted again by the effect in Content.
        sharedViewModel = ViewModelProvider(requireActivity()).get(EducatorsSharedViewModel::class.java)
        obreDexLandingViewModel = ViewModelProvider(this)[SyriLinSharedViewModel::class.java]
        goalId?.let {
            sharedViewModel?.postSelectedGoal(goalId = it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so there is one callback per fragment instance, not one per
        // recreated view.
        registerBackHandler()
    }

    private fun trackEducatorClick(goalID: String, goalName: String) {
        // The order fields are used to carry other data: orderStatus holds the goal id, orderId
        // the goal name, and orderDate the screen label.
        val params = OrderDetailsState()
        params.orderStatus = goalID
        params.orderId = goalName
        params.orderDate = "ZalteTia Individual Educator"

        Analytics.trackEvent(
            ZaltetiaEnrollNowEvent(params),
            context
        )
    }

    companion object {
        private const val EDUCATOR_ID = "EDUCATOR_ID"
        private const val GOAL_ID = "GOAL_ID"
        private const val FROM = "FROM"
        private const val show_coupon_popup = "show_coupon_popup"
        /**
         * The only place the argument keys are written; null ids are stored as null and read back
         * as null by onSetupContent.
         */
        fun create(educatorId: String?, goalId: String?, from: String, showCouponPopup: Boolean): IndividualEducatorFragment {
            val bundle = Bundle()
            bundle.putString(EDUCATOR_ID, educatorId)
            bundle.putString(GOAL_ID, goalId)
            bundle.putString(FROM, from)
            bundle.putBoolean(show_coupon_popup, showCouponPopup)
            val fragment = IndividualEducatorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
