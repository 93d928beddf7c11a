/*
 * Shows a goal's purchased-course dashboard as a list and turns taps on its items into navigation
 * and analytics events. onViewCreated runs init, which reads the goal arguments, builds the
 * adapter around two view models shared with the host activity, asks the purchased view model to
 * load the dashboard and observes its live data. Load states go through handleResult: Loading
 * shows the shimmer, Success fills the list and Error shows a no-network or server-error state.
 * Clicks come back from the adapter through the view model as click tags, quick-nav components,
 * reminder results and announcements. Each is turned into a params object sent over the
 * SelectModule or SuperModule channel, or into a direct activity start.
 */
package galravel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.Event
import reminders.ReminderToast as CustomToast
import app.databinding.ShimmerPurchasedBinding
import app.download4.CourseItemFormatter
import app.goal.GalraVelListener
import app.image.AnimationUtils2
import app.image.ToastUtils
import messages.EventObserver
import app.masterclass.allseries.ViewMoreEvent
import app.purchased.PurchasedDashboardViewModel
import app.repo.obredex.SuperDashboardRepo
import app.repo.obredex.GalraVelRepo
import app.selectmodule.SelectModule
import app.zaltetia.ui.SuperModule
import app.toast.toEventLiveData
import app.viewmodel2.SimpleViewModelFactory
import garrirex.GalraVelViewModel
import garrirex.dashboard.ui.DividerItemDecoration
import garrirex.dashboard.ui.SuperDashboardAdapter
import belvodor.ui.BelvoDorBottomSheet
import analytics.attributes.KeyValue
import analytics.attributes.PaymentRecord
import analytics.attributes.VideoInfo2

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.postPurchase.caltaza.AllPostCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

import io.intercom.android.sdk.UserAttributes

import retrofit2.HttpException

import de.greenrobot.event.EventBus

/**
 * Implementing GalraVelListener is why goalId and goalTitle are override properties; the shown
 * code reads and writes them only inside this fragment.
 */
class GalraVelFragment : BaseFragment(), GalraVelListener {


    /**
     * Assigned in onCreateView. setShimmer, showLoading, hideLoading and setEmptyVisible
     * dereference it, so calling any of them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShimmerPurchasedBinding
    /**
     * Stays null until setupRecycler runs. updateList rebuilds it if it is still null, and
     * openLesson forwards lesson changes to it through a safe call.
     */
    var adapter: SuperDashboardAdapter? = null

    /**
     * Copied into the video and explore params as their skill-course flag.
     */
    private var skillCourse = false
    /**
     * Starts empty and is filled by readArguments. setupRecycler and loadPurchasedCourses read it,
     * so it must be set before either of them runs.
     */
    override var goalId: String = ""
    override var goalTitle: String = ""
    /**
     * Holds the "from" argument. The heading handler compares it with "ZalteTia Pitch", and the
     * adapter receives it when it is created.
     */
    var source: String = ""


    /**
     * The view model is scoped to the host activity, so every fragment of that activity shares one
     * instance. The factory lambda runs only when no instance exists yet. The first access is in
     * setupRecycler, after attach, so resources is available.
     */
    private val exploreViewModel by activityViewModels<GalraVelViewModel> {
        SimpleViewModelFactory(GalraVelViewModel::class) {
            GalraVelViewModel(GalraVelRepo(resources))
        }
    }
    /**
     * This instance is shared across the activity in the same way. It holds the dashboard data and
     * the currently selected item that every click handler reads.
     */
    private val purchasedViewModel by activityViewModels<PurchasedDashboardViewModel> {
        SimpleViewModelFactory(PurchasedDashboardViewModel::class) {
            PurchasedDashboardViewModel(SuperDashboardRepo(resources))
        }
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments. readArguments later reads the keys
         * "goal_id", "goal_title" and "from" from it.
         */
        fun newInstance(bundle: Bundle): GalraVelFragment {
            return GalraVelFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container, which the fragment manager
        // adds itself. The cast throws ClassCastException if the layout generates a binding of a
        // different type.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_super_purchased_dashboard,
            container,
            false
        ) as ShimmerPurchasedBinding
        return binding.root
    }

    /**
     * The unregister is paired with the guarded register in init. Registration lasts from the
     * first onViewCreated to onDestroy, so events can arrive while the view is destroyed on the
     * back stack.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: EventSelvoLia.OnRefreshList) {

    }

    /**
     * Paused or hidden instances ignore the broadcast, so only the fragment on screen opens the
     * list.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreEvent) {
        if (viewMoreFlag.isViewMore && isResumed && isVisible) {
            openCaltaZa()
        }
    }

    private fun openCaltaZa() {
        // The last three arguments are passed as empty strings.
        AllPostCaltaZaActivity.start(requireContext(), goalId, goalTitle, "", "", "")
    }

    override fun onPause() {
        super.onPause()
        // Hidden on pause so the launcher only shows while this fragment is resumed.
        IntercomHelper.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // The attributes are rebuilt on every resume, so the launcher always receives the current
        // goalId.
        IntercomHelper.showLauncher(180, buildUserAttributes())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * title is compared with string resource ids, not with displayed text. "Daily live class"
     * opens the list. "My courses" starts GalraVelActivity when source is "ZalteTia Pitch" and
     * otherwise switches the shared explore view model to index 1. Any other title is ignored.
     */
    fun onEventMainThread(heading: SyriLinScreenHeading) {
        if (heading.title == ResourceR.string.daily_live_class) {
            openCaltaZa()
        } else if (heading.title == ResourceR.string.my_courses) {
            if (source == "ZalteTia Pitch") {
                // context is null when the fragment is detached. In that case nothing is started.
                context?.let {
                    GalraVelActivity.start(
                        it,
                        goalId,
                        goalTitle,
                        getString(ResourceR.string.course_title)
                    )
                }
            } else {
                exploreViewModel.setSelectedIndex(1)
            }
        }
    }


    /**
     * The order matters. readArguments must come before setupRecycler, because the adapter
     * captures goalId, goalTitle and source when it is built, and before loadPurchasedCourses,
     * which sends goalId. initNetworkContainer can find its containers because view is already set
     * during onViewCreated. The isRegistered check keeps a recreated view from registering twice.
     */
    private fun init() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        readArguments()
        setupRecycler()
        loadPurchasedCourses()
        observeViewModels()
        initNetworkContainer()
    }

    /**
     * Both empty-state containers get a retry button that reloads the dashboard. If a container or
     * its button is missing from the layout, the safe calls skip it and leave no listener.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.let {
            val retry = it.findViewById<TextView>(R.id.retry)
            retry?.setOnClickListener { this@GalraVelFragment.retry() }
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.let {
            val button = it.findViewById<TextView>(R.id.retry)
            button?.setOnClickListener { retry() }
        }
    }

    /**
     * These custom attributes let the launcher session carry the screen name and the current goal.
     */
    private fun buildUserAttributes(): UserAttributes {
        val attributes = UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "GalraVelExplore")
            .withCustomAttribute("goalId", goalId)
            .build()
        return attributes
    }

    /**
     * The navigation bundle is built only when the clicked item has both a module id and a course
     * id. Inactive items are marked unavailable rather than blocked. The analytics event below is
     * tracked even when the ids are null.
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {

        val moduleId = bundle.moduleId
        val courseId = bundle.courseId

        if (moduleId != null && courseId != null) {
            val br = CytaNoBundle(
                courseId,
                moduleId,
                isSuper = true, goalId = goalId,
                goalTitle = goalTitle
            )

            if (!bundle.isActive) {
                br.isModuleAvailable = false
            }
            // The !! throws a NullPointerException if the selected item has no course name.
            br.courseName = purchasedViewModel.getSelvoLiaLiveData().courseName!!
            val navigationRequest = Pair(
                requireContext(),
                br
            )
            SelectModule.sendSelectChannelData(navigationRequest)
        }
        // The local val is named KeyValue, the same as the class. For ids "c1" and "m1" the value
        // becomes "SelectCourseEntity~c1~practice~notDemo~m1". Null ids are written as "null".
        val KeyValue = KeyValue().apply {
            this.key = "SelectCourseEntity"
            this.value = "SelectCourseEntity~${purchasedViewModel.getSelvoLiaLiveData().courseId}~practice~notDemo~${purchasedViewModel.getSelvoLiaLiveData().moduleId}"
        }
        Analytics.trackEvent(CustomScreenVisitEvent(KeyValue), context)
    }

    /**
     * The when matches item by equality against the formatter's type values. Every branch reads
     * the currently selected item from purchasedViewModel. The courseId!! at the top throws before
     * any branch runs if no course id is set. A type with no matching branch sends nothing, but
     * the click event at the end is still tracked.
     */
    private fun onModuleClicked(item: Any) {
        val courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
        val secondCourseId = purchasedViewModel.getSelvoLiaLiveData().secondCourseId

        // Items that come from course cards first send a course-level request, and then the
        // type-specific request below.
        if (purchasedViewModel.getSelvoLiaLiveData().isFromCourseCards) {
            val selvoLiaBundle = SelvoLiaBundle(
                purchasedViewModel.getSelvoLiaLiveData().courseId!!,
                purchasedViewModel.getSelvoLiaLiveData().courseName
            )
            SelectModule.sendSelectChannelData(Pair(requireContext(), selvoLiaBundle))
        }
        when (item) {
            // The four video types build identical video params with the DalteVia flag set.
            // sectionId is the only id that may be null here.
            CourseItemFormatter.getTypeVideo() -> {
                val cvap = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.sectionId = purchasedViewModel.getSelvoLiaLiveData().sectionId
                    this.isSkillCourse = this@GalraVelFragment.skillCourse
                    this.isDalteVia = true
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), cvap))
            }
            CourseItemFormatter.getTypeVideoAlt() -> {
                val cvap = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.sectionId = purchasedViewModel.getSelvoLiaLiveData().sectionId
                    this.isSkillCourse = this@GalraVelFragment.skillCourse
                    this.isDalteVia = true
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), cvap))
            }
            CourseItemFormatter.getTypeVideoThird() -> {
                val cvap = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.sectionId = purchasedViewModel.getSelvoLiaLiveData().sectionId
                    this.isSkillCourse = this@GalraVelFragment.skillCourse
                    this.isDalteVia = true
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), cvap))
            }
            CourseItemFormatter.getTypeVideoFourth() -> {
                val cvap = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.sectionId = purchasedViewModel.getSelvoLiaLiveData().sectionId
                    this.isSkillCourse = this@GalraVelFragment.skillCourse
                    this.isDalteVia = true
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), cvap))
            }
            // Notes need a module name and a course name; either !! throws if the value is
            // missing.
            CourseItemFormatter.getTypeNotes() -> {
                val params = IxbeVexNotesActivityParams().apply {
                    this.moduleName = purchasedViewModel.getSelvoLiaLiveData().moduleName!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.courseName = purchasedViewModel.getSelvoLiaLiveData().courseName!!
                    this.moduleAvailable = purchasedViewModel.getSelvoLiaLiveData().isActive
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), params))
            }
            // Test analysis needs only the module id.
            CourseItemFormatter.getTypeTestAnalysis() -> {
                SelectModule.sendSelectChannelData(
                    Pair(
                        requireContext(),
                        TestAnalysisActivityParams().apply {
                            this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                        })
                )
            }
            // The plain and Alt test-question types build the same params.
            CourseItemFormatter.getTypeTestQuestions() -> {
                val params = TestQuestionsActivityParams().apply {
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.screenName = "Live Courses Notes"
                    this.moduleAvailable = purchasedViewModel.getSelvoLiaLiveData().isActive
                    this.fromPremiumCourse = true
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), params))
            }
            CourseItemFormatter.getTypeTestQuestionsAlt() -> {
                val params = TestQuestionsActivityParams().apply {
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.screenName = "Live Courses Notes"
                    this.moduleAvailable = purchasedViewModel.getSelvoLiaLiveData().isActive
                    this.fromPremiumCourse = true
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), params))
            }
            // This is the only branch that tolerates a missing module name: it falls back to an
            // empty string instead of throwing.
            CourseItemFormatter.getTypeQuizAnalysis() -> {
                val params = DailyQuizAnalysisActivityParams().apply {
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.screenName = "Live Courses"
                    this.fromPremiumCourse = true
                    this.instanceFrom = "from_select_landing"
                    this.moduleName = purchasedViewModel.getSelvoLiaLiveData().moduleName ?: ""
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), params))
            }
            // The plain quiz-attempt type requires a course name and sets instanceFrom. The Alt
            // type below skips both and passes secondCourseId, which may be null.
            CourseItemFormatter.getTypeQuizAttempt() -> {
                val params = DailyQuizAttemptActivityParams().apply {
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.courseName = purchasedViewModel.getSelvoLiaLiveData().courseName!!
                    this.screenName = "Quiz Analysis"
                    this.moduleAvailable = purchasedViewModel.getSelvoLiaLiveData().isActive
                    this.fromPremiumCourse = true
                    this.instanceFrom = "from_select_landing"
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), params))
            }
            CourseItemFormatter.getTypeQuizAttemptAlt() -> {
                val params = DailyQuizAttemptActivityParams().apply {
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.screenName = "Quiz Analysis"
                    this.moduleAvailable = purchasedViewModel.getSelvoLiaLiveData().isActive
                    this.secondCourseId = purchasedViewModel.getSelvoLiaLiveData().secondCourseId
                    this.fromPremiumCourse = true
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), params))
            }
            // Both practice types hand the selected item itself to onCytaNoModuleClicked, which
            // does its own null checks.
            CourseItemFormatter.getTypePractice() -> {
                onCytaNoModuleClicked(purchasedViewModel.getSelvoLiaLiveData())
            }
            CourseItemFormatter.getTypePracticeAlt() -> {
                onCytaNoModuleClicked(purchasedViewModel.getSelvoLiaLiveData())
            }
            CourseItemFormatter.getTypeExploreSkip() -> {
            }
            CourseItemFormatter.getTypeExplore() -> {
                val params = LessonExploreActivityParams().apply {
                    this.moduleId = purchasedViewModel.getSelvoLiaLiveData().moduleId!!
                    this.courseId = purchasedViewModel.getSelvoLiaLiveData().courseId!!
                    this.skillCourse = this@GalraVelFragment.skillCourse
                }
                SelectModule.sendSelectChannelData(Pair(requireContext(), params))
            }
        }
        // toString on a null name yields "null". With courseId "c1" the event carries videoUrl
        // "SelectCourseGlobal~c1" and thumbnailUrl "SelectCourseInternal~c1".
        Analytics.trackEvent(SelectScreenClickEvent(buildCourseEvent(courseId, purchasedViewModel.getSelvoLiaLiveData().courseName.toString(), "SelectCourseInternal", purchasedViewModel.getSelvoLiaLiveData().moduleName.toString())), context)
    }

    /**
     * Shows only the no-network state. The error and progress containers are hidden so that only
     * one state is visible at a time.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )
    }

    /**
     * This path differs from onNetworkError in two ways: it shows the error container, and it also
     * shows a toast and reports an analytics error event.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        showErrorToast(e)
        postServerError(e)
    }

    /**
     * Reuses VideoInfo2 fields to carry course-click data. duration holds the screen name,
     * videoTitle holds the section name, and thumbnailUrl joins the screen name and course id with
     * "~".
     */
    private fun buildCourseEvent(
        courseId: String?,
        classroomId: String,
        screenName: String,
        sectionName: String
    ): VideoInfo2 {
        return VideoInfo2().apply {
            this.videoId = "SelectCourseGlobal"
            this.videoUrl = "SelectCourseGlobal~$courseId"
            this.videoTitle = sectionName
            this.duration = screenName
            this.thumbnailUrl = "$screenName~$courseId"
        }
    }

    /**
     * getFileLineNo is called inside apply, which is inlined, so the location it records is this
     * method.
     */
    private fun postServerError(e: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            this.screen = Analytics.getCurrentScreenName()
            this.errorMsg = NetworkUtils.buildErrorMessage(context, e)
            this.fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
        }
        // For HTTP errors the status code comes from the raw response, or -1 if there is none. The
        // request url is turned into text through a template, so a missing url is written as
        // "null".
        if (e is HttpException) {
            errorStateEventAttributes.errorCode = e.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.api = "${e.response()?.raw()?.request()?.url()?.url()}"
        }
        postErrorEvent(errorStateEventAttributes, e)
    }


    /**
     * Visibility and the animation change together, so a hidden shimmer never keeps animating.
     */
    private fun setShimmer(boolean: Boolean) {
        if (boolean) {
            with(binding) {
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
            }
        } else {
            with(binding) {
                shimmerLayout.visibility = View.GONE
                shimmerLayout.stopShimmer()
            }
        }
    }

    /**
     * Only re-requests the data. The visible state changes when the view model emits Loading and
     * then a result to handleResult.
     */
    private fun retry() {
        loadPurchasedCourses()
    }

    private fun readArguments() {
        arguments?.let {
            // A missing "goal_id" gives the text "null" here, not an empty string, because the
            // nullable value is placed in a template. The other two keys fall back to "".
            goalId = "${it.getString("goal_id")}"
            goalTitle = it.getString("goal_title") ?: ""
            source = it.getString("from") ?: ""
        }
    }

    /**
     * During loading the shimmer and includeLoader stand in for the progress container, which is
     * hidden along with both error states and the list.
     */
    private fun showLoading() {
        setShimmer(true)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecycler.visibility = View.GONE
        binding.includeLoader.visibility = View.VISIBLE
    }

    private fun loadPurchasedCourses() {
        // Sends the goalId read from the arguments. The result comes back through
        // dashboardLiveData.
        purchasedViewModel.loadDashboardData(SuperRequestBundle(goalId))
    }

    /**
     * Turning the item animator off stops the full-range change notice in updateList from
     * animating every row.
     */
    private fun setupRecycler() {
        val recycler = binding.parentRecycler
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.addItemDecoration(DividerItemDecoration(requireContext()))
        recycler.itemAnimator = null
        adapter = SuperDashboardAdapter(
            purchasedViewModel,
            lifecycle,
            exploreViewModel,
            true,
            goalId,
            goalTitle,
            source
        )
        recycler.adapter = adapter
    }

    /**
     * A null component is ignored. Each known type first tracks a page event named after its
     * section and then navigates. Unknown types do nothing.
     */
    private fun openQuickNav(uiComp: QuickNavUIComponent?) {
        uiComp?.let {
            when (it.type) {
                QuickNavEnum.CaltaZa -> {
                    val paymentRecord = PaymentRecord().apply {
                        this.goalId = this@GalraVelFragment.goalId
                        this.sectionName = "ZalteTiaCaltaZa"
                        this.currentScreenName = Analytics.getCurrentScreenName()
                        this.goalTitle = this@GalraVelFragment.goalTitle
                    }
                    Analytics.trackEvent(ZalteTiaIndividualPageActivityEvent(paymentRecord), context)

                    AllPostCaltaZaActivity.start(requireContext(), goalId, goalTitle, "", "", "")
                }
                QuickNavEnum.Doubts -> {
                    val paymentRecord = PaymentRecord().apply {
                        this.goalId = this@GalraVelFragment.goalId
                        this.sectionName = "ZalteTiaDoubts"
                        this.currentScreenName = Analytics.getCurrentScreenName()
                        this.goalTitle = this@GalraVelFragment.goalTitle
                    }
                    Analytics.trackEvent(ZalteTiaIndividualPageActivityEvent(paymentRecord), context)

                    val bundle = DoubtsBundle(goalId, "goal")
                    val doubtInfo = DoubtsOnAnalysisResultInformation(DorlaVia(), "")
                    val goalBundle = DoubtGoalBundle(goalId, goalTitle)
                    // The doubts and library requests go over the SuperModule channel with the
                    // view's context, while the other two types start activities directly.
                    SuperModule.postChannelData(Pair(binding.root.context, DoubtsActivityParams(bundle, doubtInfo, goalBundle, true)))
                }
                QuickNavEnum.Library -> {
                    val paymentRecord = PaymentRecord().apply {
                        this.goalId = this@GalraVelFragment.goalId
                        this.sectionName = "ZalteTiaLibrary"
                        this.currentScreenName = Analytics.getCurrentScreenName()
                        this.goalTitle = this@GalraVelFragment.goalTitle
                    }
                    Analytics.trackEvent(ZalteTiaIndividualPageActivityEvent(paymentRecord), context)

                    SuperModule.postChannelData(
                        Pair(
                            binding.root.context,
                            UserLibraryBundle("")
                        )
                    )
                }
                QuickNavEnum.Teachers -> {
                    val paymentRecord = PaymentRecord().apply {
                        this.goalId = this@GalraVelFragment.goalId
                        this.sectionName = "ZalteTiaTeachers"
                        this.currentScreenName = Analytics.getCurrentScreenName()
                        this.goalTitle = this@GalraVelFragment.goalTitle
                    }
                    Analytics.trackEvent(ZalteTiaIndividualPageActivityEvent(paymentRecord), context)

                    // The educators screen receives the same goal keys this fragment reads from
                    // its own arguments, with "from" set to identify this page.
                    val i = Intent(context, EducatorsActivity::class.java)
                    i.putExtra("goal_id", goalId)
                    i.putExtra("goal_title", goalTitle)
                    i.putExtra("from", "ZalteTia Landing Page")
                    startActivity(i)
                }
                else -> {
                }
            }

        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed and
     * never touches a stale binding. The click and quick-nav observers turn adapter taps into
     * navigation.
     */
    private fun observeViewModels() {
        with(purchasedViewModel) {
            dashboardLiveData.observe(viewLifecycleOwner) { handleResult(it) }
            getClickTagLiveData().observe(viewLifecycleOwner) { onModuleClicked(it) }
            getQuickNavLiveData().observe(viewLifecycleOwner) { openQuickNav(it) }
            getReminderLiveData().observe(viewLifecycleOwner) { c: Event<RequestResult<Lesson?>> ->
                val result = c.getContentIfNotHandled()
                result?.let {
                    handleLessonResult(it)
                }
            }
            getAnnouncementLiveData().toEventLiveData().observe(
                viewLifecycleOwner,
                EventObserver { announcement: AnnouncementItem -> showAnnouncementSheet(announcement) }
            )
        }
    }

    /**
     * data is cast unchecked. A null value or a value that is not a list throws at this cast.
     * hideLoading runs after updateList and reads the adapter's item count, so its visibility
     * choices are the ones that remain.
     */
    private fun handleResult(it: RequestResult<out Any?>) {
        when (it) {
            is RequestResult.Success -> {
                updateList(it.data as List<Any>)
                hideLoading()
            }
            is RequestResult.Error -> {
                handleRequestError(it)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
        }
    }

    /**
     * Which error state to show depends on network availability when the error arrives, not on the
     * type of the throwable. With a network the server path runs, which also shows a toast and
     * reports the error; without one only the no-network state appears.
     */
    private fun handleRequestError(e: RequestResult.Error<*>) {
        val t = e.throwable
        setShimmer(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    /**
     * A failed lesson request only shows a generic server-error toast, and Loading is ignored.
     * Success passes the lesson on to openLesson.
     */
    fun handleLessonResult(requestResult: RequestResult<Lesson?>) {
        when (requestResult) {
            is RequestResult.Success -> {
                openLesson(requestResult.data)
            }
            is RequestResult.Error -> {
                ToastUtils.showToast(requireContext(), getString(ResourceR.string.server_error))
            }
            is RequestResult.Loading -> {
            }
        }
    }

    /**
     * The adapter is told about the change even when data is not a Lesson; it then receives null.
     * The join toast appears only when the lesson's reminderFlag is true. Tracking runs for any
     * non-null data.
     */
    private fun openLesson(data: Any?) {
        data?.let {
            adapter?.onLessonChanged(it as? Lesson)
            val les = it as? Lesson
            les?.let {
                if (it.reminderFlag)
                    CustomToast().show(requireContext(), requireContext().getString(ResourceR.string.masterclass_join_toast_msg), null)
            }
            purchasedViewModel.trackReminderClick(requireContext(), it as? Lesson)
        }
    }

    private fun updateList(it: List<Any>?) {
        // This rebuild only happens if a result arrives while the adapter is still null.
        if (adapter == null) setupRecycler()
        adapter?.submitList(it)
        // This range covers the items the adapter currently holds.
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // A null adapter makes this false, because null never equals 0.
        val isEmpty = adapter?.itemCount == 0
        setEmptyVisible(isEmpty)
    }

    /**
     * An empty list shows the empty view and hides the list and the three state containers. A
     * non-empty list shows all of them. On the Success path, hideLoading runs next and sets those
     * three containers back to GONE.
     */
    private fun setEmptyVisible(isEmpty : Boolean){
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.parentRecycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun showAnnouncementSheet(data: AnnouncementItem?) {
        // Uses the child fragment manager, so the sheet belongs to this fragment.
        BelvoDorBottomSheet.show(childFragmentManager, data)
    }

    /**
     * Frame 0 of a Throwable made here is this method, so frame 1 is the caller,
     * which is postServerError because apply is inlined. The text takes the class name after its
     * last dot, e.g. "GalraVelFragment.postServerError():434". If the name has no dot,
     * lastIndexOf gives -1 and the whole name is kept.
     */
    private fun getFileLineNo() =
        with(Throwable().stackTrace[1]) { "${className.substring(className.lastIndexOf(".") + 1)}.$methodName():$lineNumber" }

    /**
     * Closes every loading and error state. It chooses between the empty view and the list from
     * the adapter's item count, so the list must be submitted first.
     */
    private fun hideLoading() {
        setShimmer(false)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyView.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
        binding.parentRecycler.visibility = if (adapter?.itemCount == 0) View.GONE else View.VISIBLE
        binding.includeLoader.visibility = View.GONE

    }

    private fun showErrorToast(e: Throwable) {
        // The message is built by the same helper that fills errorMsg in postServerError, so the
        // toast and the reported event describe the error the same way.
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), errorMsg)
    }
}
