/*
 * Shows a purchased course's dashboard as a vertical RecyclerView list and sends taps on its
 * modules to the matching course screens. onViewCreated reads the arguments, builds the adapter,
 * binds the activity-scoped view models and starts observing LiveData. Each onResume asks the
 * fragment-scoped dashboard view model to load, with live, expired and enrolment flags worked out
 * from the shared course access data. Load results drive the loading, error and list states, and
 * they record instalment details that can later route a module tap to an EMI bottom sheet. Taps
 * arrive from the continue card built in onGetNextActivityData or as tags emitted by the dashboard
 * view model, and each is dispatched by tag to an activity launch.
 */
package selvolia.select

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.adapters.ItemSpacingDecoration
import app.dashboard.adapters.SelvoLiaDashboardAdapter
import app.databinding5.ListBinding
import app.download4.CourseItemFormatter
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import viewutils.setDebouncedClickListener
import app.lesson.navigation.SelvoLiaViewModel
import app.payment.helpers.InstalmentHelper
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.KeyValue
import analytics.attributes.VideoInfo2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.ReferralVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.repo.repositories.SkillProgressBuilder
import com.dornerio.tbapp.test.TestQuestionsActivity
import emi.EmiAccessBottomSheet
import messages.EventObserver
import solvavio.EmiAccessViewModel
import solvavio.FlagViewModel
import java.util.Date

/**
 * Hosts the select-course dashboard list. The host activity must be a SelvoLiaActivity
 * (cast in hideLoading), and it must be a BasePaymentActivity for instalment payments to start.
 */
class SelvoLiaSelectFragment : BaseFragment() {

    /**
     * Guard read by the scroll listener. While it is false, each scroll callback whose last
     * visible position equals referralCardIndex sends the referral event.
     */
    private var loadingMore: Boolean = false

    /**
     * Assigned in onCreateView. Methods that touch binding rely on running after that, as the
     * calls from onViewCreated and the viewLifecycleOwner observers do.
     */
    private lateinit var binding: ListBinding
    /**
     * Created once in initRV and kept when the view is recreated. The dashboard success path and
     * onRemoveItemsChanged push new lists into it with submitList.
     */
    private lateinit var adapter: SelvoLiaDashboardAdapter

    /**
     * Activity-scoped and assigned in initViewModel. It supplies courseAccessData for the load
     * flags and nextActivityData for the continue card. It also holds instalmentDetails,
     * isScheduleCtaPending and isExpiredCourseShown, which onModuleClicked reads for the EMI
     * check.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    /**
     * Activity-scoped flag holder. The only call this class makes on it is markRefreshRequested,
     * after a successful load when a deep-link date was passed.
     */
    private lateinit var selvoLiaSharedViewModel: FlagViewModel

    /**
     * Scoped to the activity, not the fragment, so the adapter and the EMI bottom sheet share this
     * instance and its selvoLiaLiveData.
     */
    val selectViewModel: EmiAccessViewModel by lazy {
        // ViewModelProvider runs the factory lambda only when the activity has no
        // EmiAccessViewModel yet. The resources it captures therefore come from the first caller
        // that creates it.
        ViewModelProvider(
            requireActivity(), SimpleViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)
    }

    /**
     * courseId and courseName stay empty unless readArguments finds them. Both are handed to the
     * adapter when it is created and passed into every load request.
     */
    private var courseId: String = ""
    private var courseName: String = ""
    /**
     * Set by each tap branch before sendModuleClickAnalytics embeds it in thumbnailUrl. A branch
     * that does not set it, such as practiceVideoTag, leaves the previous tap's value in the
     * event.
     */
    private var sourceTag: String = ""
    /**
     * Index of the referral card in the last successful list. A later list with no referral card
     * does not reset it, so it keeps its old value, and before any card that value is 0, which
     * makes position 0 count as the card.
     */
    private var referralCardIndex: Int = 0
    /**
     * Scoped to this fragment, unlike the other view models, so its load state ends with the
     * fragment. The factory builds its SkillProgressBuilder repo from the fragment's resources.
     */
    private val dashboardViewModel by viewModels<SelvoLiaDashboardViewModel> {
        SimpleViewModelFactory(SelvoLiaDashboardViewModel::class) {
            SelvoLiaDashboardViewModel(
                resources = resources,
                repo = SkillProgressBuilder(
                    resources = resources
                )
            )
        }
    }
    /**
     * Non-null only when the deep-link argument was present. It decides whether
     * refreshSharedViewModel signals the shared flag.
     */
    private var dailyPlanDate: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_purchased_course_select_dashboard,
            container,
            false
        )
        return binding.root
    }

    companion object Factory {
        /**
         * The three argument keys must match the ones readArguments reads. A null dailyPlanDate is
         * stored as a null string, which readArguments skips, so dailyPlanDate stays null.
         */
        fun newInstance(classId: String, className: String, dailyPlanDate: String?): SelvoLiaSelectFragment {
            val args = Bundle()
            args.putString("course_id", classId)
            args.putString("course_name", className)
            args.putString("dailyPlanDateFromDeepLink", dailyPlanDate)
            val selvoLiaSelectFragment = SelvoLiaSelectFragment()
            selvoLiaSelectFragment.arguments = args
            return selvoLiaSelectFragment
        }
    }

    /**
     * This depends on initViewModel having run in onViewCreated, because selvoLiaViewModel
     * is lateinit. Data is reloaded on every resume, so returning from a module screen refreshes
     * the dashboard.
     */
    override fun onResume() {
        super.onResume()
        // With no access data yet, the else branch loads with isLive true, classFrom empty,
        // isExpired false and the last flag true.
        val courseData = (selvoLiaViewModel.courseAccessData.value)
        if (courseData != null) {
            with(courseData) {
                val lastEnrolDate = data?.lastEnrolDate
                val classFrom = data?.classFrom
                val isNewUser =
                    if (AppUtils.isValidServerDate(data.enrolledOn)) {
                        // Counts whole days since enrolment by integer division of milliseconds by
                        // 86,400,000. Enrolled 10 days ago gives 10, so true; 6 days 23 hours
                        // gives 6, so false. An enrolledOn that fails isValidServerDate gives
                        // true.
                        val numberOfDaysIds: Long =
                            (Date().time - AppUtils.parseServerTime(data.enrolledOn).time) / (1000 * 60 * 60 * 24)
                        numberOfDaysIds >= 7
                    } else {
                        true
                    }
                // An empty or unparseable lastEnrolDate means not expired. Otherwise any
                // compareDates result for (lastEnrolDate, now) other than -1 marks the course
                // expired.
                val isExpired = if (lastEnrolDate.isNullOrEmpty()) {
                    false
                } else if (AppUtils.isValidServerDate(lastEnrolDate)) {
                    AppUtils.compareDates(
                        AppUtils.parseServerTime(lastEnrolDate),
                        Date()
                    ) != -1
                } else {
                    false
                }
                // Defaults the other way round: a missing or invalid classFrom counts as live. A
                // valid one is live only when compareDates(classFrom, now) returns -1.
                val isLive =
                    if (classFrom.isNullOrEmpty())
                        true
                    else if (AppUtils.isValidServerDate(classFrom)) {
                        AppUtils.compareDates(AppUtils.parseServerTime(classFrom), Date()) == -1
                    } else {
                        true
                    }
                // classFrom is sent as an empty string when absent, matching the defaults used in
                // the else branch.
                dashboardViewModel.initGetData(
                    courseId,
                    courseName,
                    isLive,
                    classFrom ?: "",
                    isExpired,
                    isNewUser
                )
            }
        } else {
            dashboardViewModel.initGetData(courseId, courseName, true, "", false, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: readArguments fills courseId and courseName before initRV hands them to
        // the adapter. initViewModel must assign the lateinit selvoLiaViewModel before
        // initViewModelObservers observes it.
        init()
    }

    private fun init() {
        readArguments()
        initRV()
        initViewModel()
        initViewModelObservers()
        handleRVScroll()
    }

    private fun handleRVScroll() {
        // Sends the referral info event once the referral card is the last visible item
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager set in initRV. When nothing is
                // visible the position is -1, which never equals an index found by indexOf.
                val pos = (binding.recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                // This is checked on every scroll callback. While the card stays the last visible
                // item and scrolling continues, the event is sent again each time.
                if (pos == referralCardIndex && !loadingMore) {
                    onReachedScrollEnd()
                }
            }
        })
    }

    private fun initRV() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter outlives view recreation, so on a new view the layout manager and the
        // existing adapter are attached again. The spacing decoration is added only the first time.
        if (!this::adapter.isInitialized) {
            // The adapter gets both the fragment-scoped dashboardViewModel and the activity-scoped
            // selectViewModel. courseId and courseName are captured here, so the arguments must
            // already be read.
            adapter =
                SelvoLiaDashboardAdapter(
                    requireContext(),
                    dashboardViewModel,
                    childFragmentManager,
                    selectViewModel,
                    resources,
                    courseId,
                    courseName,
                    requireActivity()
                )
            binding.recyclerView.addItemDecoration(
                ItemSpacingDecoration(
                    requireContext()
                )
            )
        }
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        // Both come from the activity's store with the default factory, so they are shared with
        // the host activity and any other fragment that asks for the same classes.
        selvoLiaSharedViewModel = ViewModelProvider(
            requireActivity(),
        ).get(
            FlagViewModel::class.java
        )
        selvoLiaViewModel = ViewModelProvider(requireActivity())
            .get(SelvoLiaViewModel::class.java)
    }


    private fun initViewModelObservers() {
        with(dashboardViewModel) {
            // These observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again for each new view.
            selvoLiaSelectDashboardData.observe(viewLifecycleOwner, ::onDashboardDataChanged)
            onRemoveItemMLD.observe(viewLifecycleOwner, ::onRemoveItemsChanged)
        }
        with(selvoLiaViewModel) {
            nextActivityData.observe(viewLifecycleOwner, ::onNextActivityChanged)
        }
        // A successful CourseResponse from selectViewModel.courseResult is handed to the host's
        // payment flow in onStartInstalmentPaymentOfCourseSuccess.
        selectViewModel.courseResult.observe(viewLifecycleOwner, EventObserver(::onInstalmentPaymentResult))
        // Every emitted tag is handled, so tapping the same module type twice in a row opens
        // the tapped module each time.
        dashboardViewModel.clickTag.observe(viewLifecycleOwner, ::onClickTagChanged)
    }

    private fun onInstalmentPaymentResult(result: RequestResult<Any>) {
        onStartInstalmentPaymentOfCourse(result)
    }

    private fun onReachedScrollEnd() {
        sendSelectInfoAnalytics()
    }

    private fun onRemoveItemsChanged(list: ArrayList<Any>) {
        // An empty list is ignored, so the adapter keeps its current items instead of being
        // cleared.
        if (list.isNotEmpty()) {
            adapter.submitList(list)
        }
    }

    private fun onNextActivityChanged(data: CurrentActivityData) {
        onGetNextActivityData(data)
    }

    private fun onDashboardDataChanged(result: RequestResult<Any>) {
        onGetPurchasedSelectDashboardData(result)
    }

    private fun onServerRetryClick(view: View) {
        retry()
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun retry() {
        // Unlike onResume, this path parses lastEnrolDate and classFrom without isValidServerDate
        // checks. Only a null lastEnrolDate counts as not expired, and the last flag is always
        // true.
        val courseData = selvoLiaViewModel.courseAccessData.value
        if (courseData != null) {
            val lastEnrolDate = courseData.data?.lastEnrolDate
            val classFrom = courseData.data?.classFrom
            val isExpired = if (lastEnrolDate == null) {
                false
            } else {
                AppUtils.compareDates(AppUtils.parseServerTime(lastEnrolDate), Date()) != -1
            }
            dashboardViewModel.initGetData(
                courseId,
                courseName,
                AppUtils.compareDates(AppUtils.parseServerTime(classFrom), Date()) == -1,
                classFrom ?: "",
                isExpired,
                true
            )
        } else {
            dashboardViewModel.initGetData(courseId, courseName, true, "", false, true)
        }
    }

    private fun onDashboardError(it: RequestResult.Error<Any>) {
        val throwable = it.throwable
        // The branch is picked by the connection state when the error is handled, not by the
        // throwable's type. Offline shows the no-network state; online shows the server error
        // message.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun onDashboardLoading() {
        showLoading()
    }

    /**
     * Handles taps from the continue card. It may divert to the EMI sheet and otherwise dispatches
     * on bundle.clickTag. On either path it sends the click analytics event.
     */
    private fun onModuleClicked(bundle: SelvoLiaModuleBundle) {
        val id = bundle.moduleId ?: ""
        val name = bundle.sectionName ?: ""
        val sectionId = bundle.sectionId ?: ""
        val type = (bundle.moduleName)
        // EMI check: the sheet opens instead of the module when instalment details are known, a
        // schedule CTA is pending or the grace-period flag is set, and selectViewModel is not yet
        // initialised. Example: details loaded, isExpiredCourseShown true, isInitialised false →
        // the sheet is shown, analytics is sent and nothing is launched.
        if (selvoLiaViewModel.hasInstalmentDetails()) {
            if (selvoLiaViewModel.isScheduleCtaPending || selvoLiaViewModel.isExpiredCourseShown) {
                if (!selectViewModel.isInitialised) {
                    val bundleForEmiBox = Bundle().apply {
                        putParcelable(
                            "installmentDetails",
                            selvoLiaViewModel.instalmentDetails
                        )
                        putBoolean("isPremiumCourse", true)
                        // The tapped bundle is stored on the shared view model inside the apply
                        // block, which runs before the sheet is shown, so the sheet can read it
                        // from there.
                        selectViewModel.selvoLiaLiveData = bundle
                    }

                    EmiAccessBottomSheet.newInstance(bundleForEmiBox).show(childFragmentManager, "AccessEMI")
                    sendModuleClickAnalytics(bundle)
                    return
                }
            }
        }
        // The four video tags (selectLiveClass, liveClass, doubtClass, videoClass) all open
        // CourseVideoActivity with the same arguments and differ only in sourceTag. The !! on
        // courseId and moduleId throws if the bundle lacks them.
        when (bundle.clickTag) {
            CourseItemFormatter.selectLiveClassTag() -> {
                sourceTag = "selectLiveClass"
                CourseVideoActivity.launch(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    name
                )
            }
            CourseItemFormatter.liveClassTag() -> {
                sourceTag = "liveClass"
                CourseVideoActivity.launch(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    name
                )
            }
            CourseItemFormatter.doubtClassTag() -> {
                sourceTag = "doubtClass"
                CourseVideoActivity.launch(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    name
                )
            }
            CourseItemFormatter.videoClassTag() -> {
                sourceTag = "videoClass"
                CourseVideoActivity.launch(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    name
                )
            }
            CourseItemFormatter.notesTag() -> {
                sourceTag = "notes"
                // Active notes open directly. Inactive ones go to ModuleStateHandlingActivity with
                // the type string Notes.
                if (bundle.isActive) {
                    IxbeVexNotesActivity.openNotesWithDetails(
                        requireContext(),
                        id,
                        bundle.moduleName!!,
                        courseName,
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        bundle.courseId,
                        name,
                        "from_module_list"
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(), "Notes", id, bundle.courseId!!, "from_module_list",
                        name, sectionId, bundle.courseName
                    )
                }
            }
            CourseItemFormatter.quizVideoTag() -> {
                sourceTag = "test"
                ModuleStateHandlingActivity.start(
                    requireContext(), "Quiz", bundle.moduleId!!, bundle.courseId!!, "from_video_activity",
                    name, sectionId, bundle.courseName!!
                )
            }
            CourseItemFormatter.testTag() -> {
                sourceTag = "test"
                // The exam and course_id extras both take the fragment's courseId rather than
                // bundle.courseId. The section extras use the empty-string defaults built above.
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", id)
                intent.putExtra("test_activity_exam", courseId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", courseName)
                intent.putExtra("course_id", courseId)
                intent.putExtra("should_show_next_activity", true)
                intent.putExtra("section_id", sectionId)
                intent.putExtra("section_name", name)
                intent.putExtra("is_from_premium_course", true)
                intent.putExtra("is_demo", false)
                context?.startActivity(intent)
            }
            CourseItemFormatter.testModuleTag() -> {
                sourceTag = "test"
                ModuleStateHandlingActivity.start(
                    requireContext(), "Test", id, bundle.courseId!!, "from_module_list",
                    name, sectionId, bundle.courseName
                )
            }
            // This branch and quizAltTag start the quiz under secondCourseId and need it to be
            // non-null.
            CourseItemFormatter.quizSecondCourseTag() -> {
                sourceTag = "quiz"
                ModuleStateHandlingActivity.start(
                    requireContext(), "Quiz", bundle.moduleId!!, bundle.secondCourseId!!,
                    "from_module_list", name, sectionId, bundle.courseName!!
                )
            }
            CourseItemFormatter.quizTag() -> {
                sourceTag = "quiz"
                // Uses bundle.courseId. For a continue-card quiz this can be the next course's id,
                // set in onGetNextActivityData.
                val intent = Intent(context, TestAttemptActivity::class.java)
                intent.putExtra("test_id", bundle.moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("parent_type", "class")
                intent.putExtra("course_id", bundle.courseId)
                intent.putExtra("from", "Quiz Analysis")
                intent.putExtra("is_from_premium_course", true)
                intent.putExtra("is_demo", false)
                context?.startActivity(intent)
            }
            CourseItemFormatter.quizAltTag() -> {
                sourceTag = "quiz"
                ModuleStateHandlingActivity.start(
                    requireContext(), "Quiz", bundle.moduleId!!, bundle.secondCourseId!!,
                    "from_module_list", name, sectionId, bundle.courseName!!
                )
            }
            // Practice goes through onCytaNoModuleClicked, which sends its own screen-visit event,
            // so this tap produces two analytics events.
            CourseItemFormatter.practiceTag() -> {
                sourceTag = "practice"
                onCytaNoModuleClicked(bundle)
            }
            // This branch leaves sourceTag unchanged, so the click event below carries the tag of
            // the previous tap.
            CourseItemFormatter.practiceVideoTag() -> {
                ModuleStateHandlingActivity.start(
                    requireContext(), "Practice", bundle.moduleId!!, bundle.courseId!!,
                    "from_video_activity", name, sectionId, bundle.courseName!!
                )
            }
            CourseItemFormatter.lessonTag() -> {
                sourceTag = "lesson"
                // Uses the fragment's courseId, whereas the lesson branch in onClickTagChanged
                // uses bundleClick.courseId.
                LessonsExploreActivity.launch(requireContext(), courseId, bundle.moduleId)
            }
        }
        // Runs after the when, so the sourceTag just set is included. A clickTag that matches no
        // branch still sends the event.
        sendModuleClickAnalytics(bundle)
    }

    private fun onModuleTapped(bundle: SelvoLiaModuleBundle) {
        onModuleClicked(bundle)
    }

    /**
     * The tag only signals that something changed. The bundle itself is read from
     * dashboardViewModel.selvoLiaLiveData, so the adapter must set it before it emits the
     * tag.
     */
    private fun onClickTagChanged(it: String?) {
        val bundleClick = dashboardViewModel.selvoLiaLiveData
        // When the reminder flag is set, the tap registers the module instead of opening it. A
        // null moduleType sends nothing.
        if (bundleClick.isSetReminderClicked) {
            bundleClick.moduleType?.let {
                val bodyRegister =
                    getRegisterModuleBody(bundleClick, it)
                dashboardViewModel.postRegisterModule(bodyRegister)
            }
        } else {
            // Same tag-to-screen mapping as onModuleClicked, with three differences: there is no
            // EMI check and no click analytics, and section ids and names come straight from the
            // bundle, possibly null, instead of defaulting to empty strings.
            when (it) {
                CourseItemFormatter.selectLiveClassTag() -> {
                    sourceTag = "selectLiveClass"
                    CourseVideoActivity.launch(
                        requireContext(),
                        bundleClick.courseId!!,
                        bundleClick.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        bundleClick.sectionId,
                        bundleClick.courseName,
                        bundleClick.sectionName
                    )
                }
                CourseItemFormatter.notesTag() -> {
                    sourceTag = "notes"
                    if (bundleClick.isActive) {
                        IxbeVexNotesActivity.openNotesWithDetails(
                            requireContext(),
                            bundleClick.moduleId!!,
                            bundleClick.moduleName!!,
                            courseName,
                            true,
                            true,
                            null,
                            bundleClick.sectionId,
                            false,
                            bundleClick.courseId,
                            bundleClick.sectionName,
                            "from_module_list"
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Notes",
                            bundleClick.moduleId!!,
                            bundleClick.courseId!!,
                            "from_module_list",
                            bundleClick.sectionName,
                            bundleClick.sectionId,
                            bundleClick.courseName
                        )
                    }
                }
                CourseItemFormatter.quizVideoTag() -> {
                    sourceTag = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        bundleClick.moduleId!!,
                        bundleClick.courseId!!,
                        "from_video_activity",
                        bundleClick.sectionName,
                        bundleClick.sectionId,
                        bundleClick.courseName!!
                    )
                }
                CourseItemFormatter.testTag() -> {
                    sourceTag = "test"
                    val intent = Intent(context, TestQuestionsActivity::class.java)
                    intent.putExtra("test_id", bundleClick.moduleId)
                    intent.putExtra("test_activity_exam", courseId)
                    intent.putExtra("from", "Live Courses Notes")
                    intent.putExtra("course_name", courseName)
                    intent.putExtra("course_id", courseId)
                    intent.putExtra("should_show_next_activity", true)
                    intent.putExtra("section_id", bundleClick.sectionId)
                    intent.putExtra("section_name", bundleClick.sectionName)
                    intent.putExtra("is_from_premium_course", true)
                    intent.putExtra("is_demo", false)
                    context?.startActivity(intent)
                }
                CourseItemFormatter.testModuleTag() -> {
                    sourceTag = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        bundleClick.moduleId!!,
                        bundleClick.courseId!!,
                        "from_module_list",
                        bundleClick.sectionName,
                        bundleClick.sectionId,
                        bundleClick.courseName
                    )
                }
                CourseItemFormatter.quizSecondCourseTag() -> {
                    sourceTag = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        bundleClick.moduleId!!,
                        bundleClick.secondCourseId!!,
                        "from_module_list",
                        bundleClick.sectionName,
                        bundleClick.sectionId,
                        bundleClick.courseName!!
                    )
                }
                CourseItemFormatter.quizTag() -> {
                    sourceTag = "quiz"
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", bundleClick.moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("course_id", bundleClick.courseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("is_from_premium_course", true)
                    intent.putExtra("is_demo", false)
                    context?.startActivity(intent)
                }
                CourseItemFormatter.quizAltTag() -> {
                    sourceTag = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        bundleClick.moduleId!!,
                        bundleClick.secondCourseId!!,
                        "from_module_list",
                        bundleClick.sectionName,
                        bundleClick.sectionId,
                        bundleClick.courseName!!
                    )
                }
                // The practice path is the one branch here that still sends an analytics event,
                // through onCytaNoModuleClicked.
                CourseItemFormatter.practiceTag() -> {
                    sourceTag = "practice"
                    onCytaNoModuleClicked(bundleClick)
                }
                CourseItemFormatter.practiceVideoTag() -> {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        bundleClick.moduleId!!,
                        bundleClick.courseId!!,
                        "from_video_activity",
                        bundleClick.sectionName,
                        bundleClick.sectionId,
                        bundleClick.courseName!!
                    )
                }
                CourseItemFormatter.liveClassTag() -> {
                    sourceTag = "liveClass"
                    CourseVideoActivity.launch(
                        requireContext(),
                        bundleClick.courseId!!,
                        bundleClick.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        bundleClick.sectionId,
                        bundleClick.courseName,
                        bundleClick.sectionName
                    )
                }
                CourseItemFormatter.doubtClassTag() -> {
                    sourceTag = "doubtClass"
                    CourseVideoActivity.launch(
                        requireContext(),
                        bundleClick.courseId!!,
                        bundleClick.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        bundleClick.sectionId,
                        bundleClick.courseName,
                        bundleClick.sectionName
                    )
                }
                CourseItemFormatter.videoClassTag() -> {
                    sourceTag = "videoClass"
                    CourseVideoActivity.launch(
                        requireContext(),
                        bundleClick.courseId!!,
                        bundleClick.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        bundleClick.sectionId,
                        bundleClick.courseName,
                        bundleClick.sectionName
                    )
                }
                CourseItemFormatter.lessonTag() -> {
                    sourceTag = "lesson"
                    LessonsExploreActivity.launch(
                        requireContext(),
                        bundleClick.courseId,
                        bundleClick.moduleId
                    )
                }
            }
        }
    }

    private fun sendModuleClickAnalytics(
        bundle: SelvoLiaModuleBundle
    ) {
        // moduleName and moduleId go through string templates, so a null value becomes the text
        // "null" in the event.
        val attrValues = getSelectScreenClickEventAttributes(
            courseId, courseName, "SelectCourseEntity", "${bundle.moduleName}", "${bundle.moduleId}"
        )
        Analytics.trackEvent(
            SelectScreenClickEvent(attrValues),
            context
        )
    }

    /**
     * Null module or course ids become empty strings, so a body is always built.
     */
    private fun getRegisterModuleBody(
        item: SelvoLiaModuleBundle,
        moduleType: String
    ) =
        RegisterModuleBody(
            item.moduleId ?: "",
            moduleType,
            item.courseId ?: ""
        )

    private fun refreshSharedViewModel() {
        // Signals only for deep-link launches. Because it runs after every successful load, each
        // resume-triggered reload signals again while dailyPlanDate is set.
        if (dailyPlanDate != null) {
            selvoLiaSharedViewModel.markRefreshRequested()
        }
    }

    private fun onGetPurchasedSelectDashboardData(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onDashboardLoading()
            }
            is RequestResult.Success -> {
                onGetPurchasedSelectDashboardDataSuccess(result)
            }
            is RequestResult.Error -> {
                onDashboardError(result)
            }
        }
    }

    private fun onGetPurchasedSelectDashboardDataSuccess(it: RequestResult.Success<Any>) {
        // The cast requires the Success payload to be a MutableList; any other type throws
        // ClassCastException.
        val data = it.data as MutableList<Any>
        adapter.submitList(data)

        // Each ReferralCardResponse sets referralCardIndex through indexOf, which finds the first
        // equal element. Each InstalmentDetails overwrites the view model's details and
        // grace-period flag used by the EMI check. Example: [header, card, details] gives index 1,
        // and isExpiredCourseShown comes from isWithinGracePeriod(details).
        for (item in data) {
            if (item is ReferralCardResponse)
                referralCardIndex = data.indexOf(item)

            if (item is InstalmentDetails) {
                item.let {
                    selvoLiaViewModel.instalmentDetails = it
                    selvoLiaViewModel.isExpiredCourseShown =
                        InstalmentHelper.isWithinGracePeriod(item)
                }
            }
        }

        // hideLoading also calls the host's notifyFragmentBack, so the host is notified on each
        // successful load.
        hideLoading()
        refreshSharedViewModel()
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows the no-network container and hides the error and progress ones. The retry button
        // is rebound on every error; setOnClickListener replaces the earlier listener, so handlers
        // don't pile up.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        // loading_items is looked up through requireView, so this method expects the fragment's
        // view to exist.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(
            view?.findViewById(UiR.id.empty_state_no_network_container)
        )
        Common.showError(
            this.requireContext(),
            getString(ResR.string.network_not_found)
        )

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { ::onNetworkRetryClick.invoke(it) }
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        // Same as onNetworkError with the two containers swapped. The toast text comes from
        // NetworkUtils.buildErrorMessage for the throwable instead of the fixed no-network string.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(
            view?.findViewById(UiR.id.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(this.requireContext(), errorMessage)

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { ::onServerRetryClick.invoke(it) }
    }

    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onStartInstalmentPaymentOfCourseLoading()
            }
            is RequestResult.Success -> {
                onStartInstalmentPaymentOfCourseSuccess(result)
            }
            is RequestResult.Error -> {
                onStartInstalmentPaymentOfCourseError()
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseSuccess(result: RequestResult.Success<Any>) {
        val instalmentCourseResponse = result.data
        if (instalmentCourseResponse is CourseResponse) {
            // The response is tagged with the product id and the selectCourse type, then passed to
            // startPayment. The cast requires the host to be a BasePaymentActivity. A success
            // whose data is not a CourseResponse is ignored.
            instalmentCourseResponse.itemId = instalmentCourseResponse.data.product.id
            instalmentCourseResponse.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(instalmentCourseResponse)
        }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    private fun readArguments() {
        // Missing or null values leave the field defaults: empty courseId and courseName, and null
        // dailyPlanDate.
        arguments?.let {
            it.getString("course_name")?.let {
                courseName = it
            }
            it.getString("course_id")?.let {
                courseId = it
            }
            it.getString("dailyPlanDateFromDeepLink")?.let {
                dailyPlanDate = it
            }
        }
    }

    private fun showLoading() {
        // Loading hides both empty states and the list and shows emptyView; hideLoading reverses
        // each of these visibilities.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        (context as SelvoLiaActivity).notifyFragmentBack()
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun onGetNextActivityData(it: CurrentActivityData) {
        // Builds a module bundle for the continue card from the current activity. Nothing happens
        // when data or currentActivity is null, or when its moduleId is null or empty.
        val data = it.data

        if (data != null) {
            val currentActivity = data.currentActivity
            if (currentActivity != null) {
                val nextContainer =
                    requireView().findViewById<View>(R.id.select_dashboard_continue_where_you_left_module)
                if (!currentActivity.moduleId.isNullOrEmpty()) {
                    val courseModuleBundle = SelvoLiaModuleBundle()
                    courseModuleBundle.apply {
                        courseName = this@SelvoLiaSelectFragment.courseName
                        moduleId = currentActivity.moduleId
                        moduleName = currentActivity.moduleName
                        isPremium = true
                        isActive = true
                    }
                    // The section label is set only for a non-empty section name; otherwise it
                    // keeps its layout state. truncateSectionName shortens long names.
                    if (!currentActivity.sectionName.isNullOrEmpty()) {
                        nextContainer.findViewById<TextView>(R.id.section_name).apply {
                            text = "${truncateSectionName(currentActivity.sectionName)} | "
                            visibility = View.VISIBLE
                        }
                    }
                    // true shows Start, false shows Resume, and null leaves the text as it was.
                    currentActivity.isNextModule?.let {
                        if (it) {
                            nextContainer.findViewById<TextView>(R.id.resume_cta).text =
                                "Start"
                        } else
                            nextContainer.findViewById<TextView>(R.id.resume_cta).text =
                                "Resume"
                    }
                    currentActivity.moduleName?.let {
                        nextContainer.findViewById<TextView>(R.id.module_name_tv).text = it
                    }
                    currentActivity.sectionId?.let { courseModuleBundle.sectionId = it }
                    currentActivity.sectionName?.let { courseModuleBundle.sectionName = it }
                    courseModuleBundle.courseId = courseId
                    courseModuleBundle.isPremium = true
                    courseModuleBundle.isActive = true
                    // The card and its shadow are set to GONE here, while the views below are
                    // still filled in and the tap is still wired.
                    nextContainer.visibility = View.GONE
                    requireView().findViewById<View>(R.id.select_dashboard_continue_where_you_left_module_shadow).visibility =
                        View.GONE
                    val moduleLogo =
                        nextContainer.findViewById<ImageView>(R.id.entity_logo)
                    val moduleDetail =
                        nextContainer.findViewById<TextView>(R.id.module_details)
                    // The checks run in order with contains, so the first match wins: a type
                    // containing both Quiz and Video is treated as a quiz. A type that matches
                    // none leaves clickTag at the bundle default and the logo and detail
                    // unchanged.
                    currentActivity.moduleType.let {
                        if (it.contains("Quiz")) {
                            // For a quiz in a next course, the bundle points at that course and
                            // keeps this fragment's course in secondCourseId.
                            currentActivity.nextCourse?.let { nextCourse ->
                                nextCourse.id?.let { courseId ->
                                    courseModuleBundle.courseId = courseId
                                    courseModuleBundle.courseName = nextCourse.name
                                    courseModuleBundle.secondCourseId = this@SelvoLiaSelectFragment.courseId
                                }
                            }
                            moduleLogo.setImageResource(ResR.drawable.ic_quiz_outline)
                            moduleDetail.text = "${currentActivity.totalQuestions} Qs"
                            courseModuleBundle.clickTag = CourseItemFormatter.quizTag()
                        } else if (it.contains("Notes")) {
                            moduleLogo.setImageResource(ResR.drawable.ic_notes_outline)
                            courseModuleBundle.clickTag = CourseItemFormatter.notesTag()
                        } else if (it.contains("Test")) {
                            moduleLogo.setImageResource(ResR.drawable.ic_test_outline)
                            moduleDetail.text = "${currentActivity.totalQuestions} Qs"
                            courseModuleBundle.clickTag = CourseItemFormatter.testTag()
                        } else if (it.contains("Practice")) {
                            moduleLogo.setImageResource(ResR.drawable.ic_practice_outline)
                            moduleDetail.text = "${currentActivity.totalQuestions} Qs"
                            courseModuleBundle.clickTag = CourseItemFormatter.practiceTag()
                        } else if (it.contains("Video")) {
                            moduleLogo.setImageResource(ResR.drawable.ic_video_outline)
                            moduleDetail.text =
                                CourseItemFormatter.formatDuration(
                                    resources,
                                    currentActivity.duration
                                )
                            courseModuleBundle.clickTag = CourseItemFormatter.videoClassTag()
                        } else if (it.contains("Live Class")) {
                            moduleLogo.setImageResource(ResR.drawable.ic_video_outline)
                            moduleDetail.text =
                                CourseItemFormatter.formatDuration(
                                    resources,
                                    currentActivity.duration
                                )
                            courseModuleBundle.clickTag = CourseItemFormatter.liveClassTag()
                        } else if (it.contains("Doubt Class")) {
                            moduleLogo.setImageResource(ResR.drawable.ic_video_outline)
                            moduleDetail.text =
                                CourseItemFormatter.formatDuration(
                                    resources,
                                    currentActivity.duration
                                )
                            courseModuleBundle.clickTag = CourseItemFormatter.doubtClassTag()
                        } else if (it.contains("Lesson")) {
                            moduleLogo.setImageResource(ResR.drawable.ic_lesson_item)
                            // Counts are truncated by toInt, and a null count shows as 0. Example:
                            // modulesComplete 3.0 and totalModules 8.0 give "3/8 Activities".
                            moduleDetail.text =
                                "${currentActivity.modulesComplete?.toInt() ?: 0}/${currentActivity.totalModules?.toInt()
                                    ?: 0} Activities"
                            courseModuleBundle.clickTag = CourseItemFormatter.lessonTag()
                        }
                    }
                    // The tap goes through onModuleTapped to onModuleClicked, so the EMI check and
                    // click analytics apply to the continue card too.
                    nextContainer.findViewById<View>(R.id.resume_cta).setDebouncedClickListener {
                        onModuleTapped(courseModuleBundle)
                    }
                }
            }
        }
    }

    /**
     * Names under 23 characters are returned whole; longer ones keep indices 0 to 12 inclusive (13
     * characters) plus "...". A 30-character name becomes 16 characters, a 22-character name is
     * unchanged, and null gives an empty string.
     */
    private fun truncateSectionName(sectionName: String?): String {
        return sectionName?.let { str ->
            if (str.length < 23) {
                sectionName
            } else {
                str.subSequence(IntRange(0, 12)).toString() + "..."
            }
        } ?: ""
    }

    private fun sendSelectInfoAnalytics() {
        // Referral page event carrying the stored student's id. It is triggered from the scroll
        // listener through onReachedScrollEnd.
        val attributes = ReferralEventAttributes()
        attributes.sid = AppPreferences.getStudent()._id
        attributes.pageType = "selectInfo"
        attributes.client = "tbApp"

        Analytics.trackEvent(
            ReferralVisitEvent(attributes),
            context
        )
    }

    private fun getSelectScreenClickEventAttributes(
        courseId: String,
        courseName: String,
        entity: String,
        moduleName: String,
        moduleId: String
    ): VideoInfo2 {
        // Packs the click into VideoInfo2 fields: videoUrl is "SelectCourseInternal~<courseId>"
        // and thumbnailUrl joins entity, courseId, sourceTag and moduleId. Example:
        // SelectCourseEntity, c1, quiz and m9 give "SelectCourseEntity~c1~notDemoquiz~m9", with no
        // separator between notDemo and the tag.
        val attributes = VideoInfo2()
        attributes.videoId = "SelectCourseInternal"
        attributes.videoUrl = "SelectCourseInternal~$courseId"
        attributes.videoTitle = moduleName
        attributes.duration = entity
        attributes.thumbnailUrl = "$entity~$courseId~notDemo$sourceTag~$moduleId"

        return attributes
    }

    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val id = bundle.moduleId ?: ""
        val name = bundle.sectionName ?: ""
        val sectionId = bundle.sectionId ?: ""
        val type = (bundle.moduleName)

        // Active modules open CytaNoActivity and inactive ones ModuleStateHandlingActivity. Both
        // use the fragment's courseId and courseName, not the bundle's.
        if (bundle.isActive) {
            CytaNoActivity.launch(
                requireContext(),
                CytaNoNewBundle(
                    classId = courseId,
                    moduleId = id,
                    sectionId = sectionId,
                    sectionName = name,
                    courseName = courseName
                )
            )
        } else {
            ModuleStateHandlingActivity.start(
                requireContext(), "Practice", id, courseId, "from_module_list",
                name, sectionId, courseName
            )
        }

        // Built from the fragment's courseId and bundle.moduleId, and a null moduleId appears as
        // the text null. Example: c1 and m2 give "SelectCourseEntity~c1~practice~notDemo~m2".
        val analyticsString =
            "SelectCourseEntity~$courseId~practice~notDemo~${bundle.moduleId}"
        val attrValues = KeyValue()
        attrValues.apply {
            key = "SelectCourseEntity"
            value = analyticsString
        }
        Analytics.trackEvent(
            CustomScreenVisitEvent(attrValues),
            context
        )
    }
}
