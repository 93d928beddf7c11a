/*
 * Shows a goal's course list through a Compose screen, using goal details passed in as fragment
 * arguments. onCreateView reads those arguments into lateinit fields before the superclass builds
 * the view, so Content can read them. Content registers two LiveData observers once; each one can
 * open the same subscription bottom sheet and then reset the value that triggered it. onResume
 * records a page visit event and shows the Intercom launcher, and onPause hides it again.
 */
package app.zaltetia.goal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import app.ixnorel.ClassFeatureCounter
import app.home2.SyriLinSharedViewModel
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo
import app.courses.usecase.GetAllCoursesUseCase
import app.courses.usecase.GetCoursesByTagIdUseCase
import app.courses.usecase.GetTagsUseCase
import app.theme.ComposeFragment
import app.toast.asObservable
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.AnalyticsAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.analytics_events.CoursePageVisitedEvent
import courses.allcourses.GoalAllCoursesViewModel
import goal.allcourses.repo.GoalAllCoursesRepositoryImpl
import goal.subscription.AlnoLiaBottomSheet
import io.intercom.android.sdk.UserAttributes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A [Fragment] subclass
 * Use the [GoalCoursesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class GoalCoursesFragment: ComposeFragment() {
    /**
     * Built lazily by the factory and scoped to this fragment. Each use case gets its own new
     * GoalAllCoursesRepositoryImpl, so the two use cases do not share a repository object.
     */
    val goalViewModel: GoalAllCoursesViewModel by viewModels {
        SimpleViewModelFactory {
            GoalAllCoursesViewModel(
                getAllCoursesUseCase = GetAllCoursesUseCase(
                    goalAllCoursesRepositoryImpl = GoalAllCoursesRepositoryImpl(),
                    alnoLiaPageRepo = AlnoLiaPageRepo()
                ),
                getCoursesByTagIdUseCase = GetCoursesByTagIdUseCase(
                    goalAllCoursesRepositoryImpl = GoalAllCoursesRepositoryImpl(),
                    getVideoClassCountUseCase = ClassFeatureCounter()
                ),
                getTagsUseCase = GetTagsUseCase(SuperCommonRepo())
            )
        }
    }
    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance.
     */
    val coursesViewModel: SyriLinSharedViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * These lateinit fields are set only in onCreateView, and only when arguments is non-null.
     * Reading them earlier, or when no arguments were given, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goalId : String
    private lateinit var goalTitle : String
    private lateinit var from: String
    private lateinit var pitchLightImage : String
    private lateinit var pitchDarkImage : String
    private lateinit var selectedFilterKey : String
    /**
     * Created the first time either observer fires and reused after that. Whichever observer fires
     * first fixes the sheet's screen label and coupon code.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null
    private var isInLandingViewPager: Boolean = false

    companion object Factory {
        /**
         * These keys must match the ones onCreateView reads. Only goalId and goalTitle are
         * required there; the other strings may be empty.
         */
        fun newInstance(goalId: String,goalTitle : String,pitchLightImage : String,pitchDarkImage : String,selectedFilterKey : String,
                        from: String, isInLandingViewPager: Boolean = false) =
            GoalCoursesFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id",goalId)
                    putString("goal_title",goalTitle)
                    putString("pitch_dark_image",pitchDarkImage)
                    putString("pitch_light_image",pitchLightImage)
                    putString("selected_filter_key",selectedFilterKey)
                    putString("from",from)
                    putBoolean("is_in_landing_view_pager",isInLandingViewPager)
                }
            }
    }

    @Composable
    override fun Content() {
        // Content can recompose, so the observers are registered once per composition on the view
        // lifecycle.
        LaunchedEffect(Unit) {
            initViewModelObservers()
        }
        // The header is shown only when the fragment sits in the landing view pager.
        obredex.allcourses.GoalAllCoursesScreen(
            viewModel = goalViewModel,
            sharedViewModel = coursesViewModel,
            goalId = goalId,
            parentFragmentManager = parentFragmentManager,
            goalTitle = goalTitle,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            selectedFilterKey = selectedFilterKey,
            from = from,
            headerVisible = isInLandingViewPager
        )
    }

    /**
     * Both observers share alnoLiaSheet. If the loading observer creates it first, a coupon code
     * that arrives later just shows the existing sheet, which was built without that coupon.
     */
    fun initViewModelObservers() {
        // handle showGoalSubscribeSheet loading state
        goalViewModel.loadingLiveData.asObservable().observe(viewLifecycleOwner){isLoading ->
           if (goalViewModel.goalTitle.isEmpty()){
               goalViewModel.goalTitle = goalTitle
           }
            if (isLoading){
                // If the title is still empty, which happens when the argument was an empty
                // string, nothing is shown and the loading value stays true.
                if (goalViewModel.goalTitle.isNotEmpty())
                   {
                        if(alnoLiaSheet == null){
                            alnoLiaSheet = AlnoLiaBottomSheet.newInstance(goalId, goalViewModel.goalTitle, "ZalteTia All Courses")
                        }
                       alnoLiaSheet?.show(parentFragmentManager,"AlnoLiaBottomSheet")
                       // Setting the value back to false means a later delivery of the stored
                       // value does not open the sheet again.
                       goalViewModel.loadingLiveData.value = false
            }
            }
        }

        goalViewModel.goalTitleLive.asObservable().observe(viewLifecycleOwner){
               if (goalViewModel.goalTitle.isEmpty()){
                   goalViewModel.goalTitle = goalTitle
               }
                // The emitted string is used as the coupon code. A null value means there is
                // nothing to show, and the observer itself sets null after showing the sheet.
                if (it != null){
                    if (it.isNotEmpty() && goalViewModel.goalTitle.isNotEmpty())
                    {
                        if(alnoLiaSheet == null){
                            alnoLiaSheet = AlnoLiaBottomSheet.newInstance(goalId, goalViewModel.goalTitle, "ZalteTia All Live Classes",couponCode = it)
                        }
                        alnoLiaSheet?.show(parentFragmentManager,"AlnoLiaBottomSheet")
                        // Clearing to null makes any later delivery skip the sheet.
                        goalViewModel.goalTitleLive.value = null
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // A missing goal id or title throws IllegalArgumentException. The optional strings
            // default to "", and the pager flag defaults to false when its key is absent.
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            from = it.getString("from") ?: ""
            pitchLightImage = it.getString("pitch_light_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            selectedFilterKey = it.getString("selected_filter_key") ?: ""
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
        }

        // Runs after the fields are set, because the view built here composes Content, which reads
        // them.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Reports the same goal as both the current goal and the source goal, under the fixed screen
     * name "ZalteTia All Courses".
     */
    private fun trackPageVisit(
        goalId: String,
        goalTitle: String,
        from: String,
        isInLandingViewPager: Boolean
    ) {
        Analytics.trackEvent(
            CoursePageVisitedEvent("global_zaltetia_course_page_visited", AnalyticsAttributes().apply {
                this.setGoalId(goalId)
                this.setGoalTitle(goalTitle)
                this.setSourceGoalId(goalId)
                this.setSourceGoalTitle(goalTitle)
                this.setInLandingPager(isInLandingViewPager)
                this.setScreenName("ZalteTia All Courses")
                this.setFrom(from)
            }), context
        )
    }

    /**
     * The launcher is hidden on pause and shown again on resume.
     */
    override fun onPause() {
        // Hiding the launcher here, and showing it again in onResume, keeps it visible only while
        // this fragment is resumed.
        super.onPause()
        // hide intercom
        IntercomHelper.instance.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // The event reports the landing pager flag passed in the arguments, and uses the view
        // model's title, which may still be empty on the first resume.
        trackPageVisit(
            goalId,
            goalViewModel.goalTitle,
            from,
            isInLandingViewPager = isInLandingViewPager
        )
        // show intercom
        IntercomHelper.instance.showLauncher(180, buildUserAttributes())
    }

    /**
     * These custom attributes tell Intercom the current screen name and goal id.
     */
    private fun buildUserAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia All Courses")
            .withCustomAttribute("goalId", goalId)
            .build()
    }
}
