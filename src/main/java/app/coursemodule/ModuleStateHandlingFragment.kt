/*
 * Shows the detail screen for one course module (quiz, practice, test, notes, or a locked or not
 * yet released entry) and routes the action button to the activity that opens it. Every resume
 * asks ModuleStateHandlingViewModel to fetch the module, and the result switches the screen
 * between the loading, error, no-network and content views. The view model then publishes LiveData
 * streams that initViewModelObservers routes either to a bind method, which fills the matching
 * include layout, or to an open method, which starts another activity and usually finishes the
 * host. Creation arguments are read back through getter properties, and sectionId and sectionName
 * can be overwritten after a load by resolveSectionInfo. An activity-scoped FlagViewModel drives a
 * flag handshake, and a CourseViewModel keyed by the module id supplies next-activity data.
 */
package app.coursemodule

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.KeyValue
import app.brirerix.CourseViewModel
import app.brirerix.CourseViewModelFactory
import app.course.helpers.ClassProgressUtils
import app.course.helpers.CourseMappers
import extensions.fadeInDefault
import app.image.setOnClickWithDelay
import app.pass.notice.DurationFormatter
import app.pass.sheet.PassBottomSheetFragment
import app.schedule.NextActivitiesScheduleDialogFragment
import app.toast.toSingleEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.courseDetails.CourseModuleDetailsWithCheckoutBottomSheetDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis
import com.dornerio.tbapp.models.testSeries.testState.TestStateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import kotlinx.android.synthetic.main.module_state_handling_fragment.*
import retrofit2.HttpException

/**
 * The view is reached through synthetic accessors, so every bind and show method must run only
 * while the fragment's view exists. The enroll button casts the host to
 * ModuleStateHandlingActivity, so this fragment needs that activity as its host.
 */
class ModuleStateHandlingFragment : BaseFragment() {

    /**
     * Latest next activity, taken from viewModel.nextActivity or rebuilt from NextActivityData.
     * The click handler dereferences it with !!, and its listener is attached only after it has
     * been set to a non-null value with a non-empty type.
     */
    private var nextActivity: NextActivity? = null
    /**
     * Assigned only when a locked module is bought through globalPass. The getter stays public so
     * the host can reach the sheet, and dismissPassBottomSheet closes it.
     */
    var bottomSheet: PassBottomSheetFragment? = null
        private set

    /**
     * Assigned in initViewModels, which init runs before any observer is registered; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ModuleStateHandlingViewModel
    /**
     * Activity-scoped, so the same instance is returned to any fragment of the host that requests
     * FlagViewModel from the activity.
     */
    lateinit var sharedViewModel: FlagViewModel
    /**
     * Assigned only when a module id argument exists, so with no id the observer registration on
     * nextActivityData throws UninitializedPropertyAccessException.
     */
    lateinit var courseViewModel: CourseViewModel

    companion object Factory {
        /**
         * Builds the argument bundle that the getter properties below read back. Optional values
         * are written only as groups: the section id, section name and course name are stored only
         * if all three are non-null, and the goal pair only if both are. For example, sectionName
         * "Free Demo" with a null courseName stores no section keys, so the sectionId getter
         * returns null and the sectionName getter returns "".
         */
        fun newInstance(
            courseID: String,
            moduleID: String,
            moduleType: String,
            instanceFrom: String?,
            sectionId: String?,
            sectionName: String?,
            courseName: String?,
            isFromDeepLink: Boolean,
            isDalteVia: Boolean,
            goalId: String?,
            goalTitle: String?
        ): ModuleStateHandlingFragment {

            val args = Bundle().apply {
                putString("COURSE_ID", courseID)
                putString("MODULE_ID", moduleID)
                putString("MODULE_TYPE", moduleType)
                // Always written, so isFromDeeplink is null only when the fragment has no
                // arguments at all.
                putBoolean("is_from_deeplink", isFromDeepLink)

                if (instanceFrom != null)
                    putString("INSTANCE_FROM", instanceFrom)
                // All three keys must be present together; courseName, which reads product_name,
                // depends on this group as well.
                if (sectionName != null && sectionId != null && courseName != null) {
                    putString("section_id", sectionId)
                    putString("section_name", sectionName)
                    putString("product_name", courseName)
                }
                if (goalId != null && goalTitle != null) {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                 }
                // Always written alongside the deep link flag; callers later unwrap it with !!.
                putBoolean("isDalteVia",isDalteVia)
            }

            return ModuleStateHandlingFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Field selection sent with every fetchEntityDetails call. The entity, basicClassInfo and
     * sectionInfo keys are the parts of CourseModuleDetailsData that the bind methods read.
     */
    private val selectFields get() =
        "{\"nextActivity\":1,\"entity\":1,\"basicClassInfo\":1,\"sectionInfo\":1,\"nextScheduled\":1}"

    /**
     * Nullable only when there are no arguments; every caller unwraps it with !!.
     */
    private val isFromDeeplink get() = arguments?.getBoolean("is_from_deeplink", false)
    private val isDalteVia get() = arguments?.getBoolean("isDalteVia", false)
    private val moduleId get() = arguments?.getString("MODULE_ID")
    private val courseId get() = arguments?.getString("COURSE_ID")
    /**
     * Returns "" when INSTANCE_FROM was not stored, so string comparisons such as
     * "from_module_list" simply fail instead of meeting null. The containsKey call is unwrapped
     * with !!, so reading this without arguments throws.
     */
    private val instanceFrom: String?
        get() = (if (arguments?.containsKey("INSTANCE_FROM")!!) arguments?.getString("INSTANCE_FROM") else "")!!

    /**
     * Null whenever the section group was skipped in newInstance, because product_name is written
     * only with it.
     */
    private val courseName get() = if (arguments!!.containsKey("product_name")) arguments!!.getString("product_name") else null

    /**
     * Element 0 of a Throwable made here is this getter, so index 1 is its caller. Here that is
     * postServerError, and the result is formatted as "Class.method():line" for error analytics.
     */
    private val fileLineNo get() = "${Throwable().stackTrace[1].className.substring(Throwable().stackTrace[1].className.lastIndexOf(".") + 1)}.${Throwable().stackTrace[1].methodName}():${Throwable().stackTrace[1].lineNumber}"

    /**
     * Null unless both goal values were passed to newInstance.
     */
    private val goalId get() = if (arguments!!.containsKey("goal_id")) arguments!!.getString("goal_id") else null

    /**
     * Null unless both goal values were passed; it is forwarded to the practice bundle beside
     * goalId.
     */
    private val goalTitle get() = if (arguments!!.containsKey("goal_title")) arguments!!.getString("goal_title") else null

    /**
     * The backing field caches the argument on first read, and resolveSectionInfo may assign a new
     * value that then wins over the argument. Assigning null makes the next read fall back to
     * section_id again.
     */
    private var sectionId: String? = null
        get() {
            return when {
                field != null -> field
                arguments!!.containsKey("section_id") -> {
                    field = arguments!!.getString("section_id")
                    field
                }
                else -> null
            }
        }

    /**
     * Works like sectionId but never returns null: with no cached value and no section_name
     * argument it yields "". As a result, the !! unwraps on sectionName never throw, and an empty
     * string stands for "no section".
     */
    private var sectionName: String? = null
        get() {
            return when {
                field != null -> field
                arguments!!.containsKey("section_name") -> {
                    field = arguments!!.getString("section_name")
                    field
                }
                else -> null
            } ?: ""
        }

    /**
     * Reads the raw argument without the cache, so resolveSectionInfo tests the value the fragment
     * was created with, not one assigned after a load.
     */
    private val sectionNameArgument get() = if (arguments?.containsKey("section_name") == true) arguments?.getString("section_name") else null


    /**
     * Decides the view model's routing when the action button is tapped, and also appears in the
     * analytics label.
     */
    private val moduleType get() = arguments?.getString("MODULE_TYPE")

    /**
     * The synthetic view properties used throughout resolve against this inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.dornerio.tbapp.R.layout.module_state_handling_fragment, container, false)
    }

    /**
     * init is run here rather than in onCreate because it touches views and registers observers on
     * viewLifecycleOwner, and both exist only after the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The first load happens here, after init, and it repeats on every return to the screen, so
     * the module state is refreshed after any activity launched from here closes.
     */
    override fun onResume() {
        super.onResume()
        loadCourseModuleDetails()
    }

    /**
     * Does nothing when no pass sheet has been created.
     */
    fun dismissPassBottomSheet() {
        bottomSheet?.dismiss()
    }

    /**
     * Without an INSTANCE_FROM key, the close button keeps the visibility it has in the layout.
     */
    private fun readInstanceFrom() {
        if (arguments?.containsKey("INSTANCE_FROM")!!) {
            val type = arguments?.getString("INSTANCE_FROM")
            updateCloseButton(type)
        }
    }

    /**
     * Both empty-state containers include a retry view; each is wired to the same reload. A
     * container that is missing from the layout is skipped.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let { container ->
            container.findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { retry() }
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let { container ->
            container.findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { retry() }
        }
    }

    /**
     * Repeats the onResume request unchanged, so its Loading result first brings back the progress
     * view.
     */
    private fun retry() {
        loadCourseModuleDetails()
    }

    /**
     * The listeners only capture references here; viewModel is read when a tap happens, so calling
     * this before initViewModels is fine.
     */
    private fun initClickListeners() {
        enroll_now_btn.setOnClickWithDelay {
            (activity as ModuleStateHandlingActivity).startCourseEnrollment()
        }
        viewCourseTv.setOnClickListener {
            viewModel.routeClassInfo() }

        closeImg.setOnClickListener { activity?.finish() }

        // The view model chooses among its event streams by module type, and the observers below
        // react to them. Nothing happens when no type argument exists.
        moduleActionButton.setOnClickListener {moduleType?.let { viewModel.routeByModuleType(it) }}

        // Needs moduleId, courseId, sectionId and courseName to be non-null at tap time, whether
        // they come from the arguments or from resolveSectionInfo; otherwise the !! throws.
        // courseName is passed for two parameters.
        category_cl.setOnClickListener {
            val dialog = NextActivitiesScheduleDialogFragment.newInstance(moduleId!!, courseId!!, instanceFrom!!, sectionId!!, courseName!!, courseName!!, sectionName!!, false, isDalteVia = isDalteVia!!)
            fragmentManager?.run { dialog?.show(this, "NEXTFragment") }
        }
    }

    /**
     * Only the exact value "from_video_activity" hides the close button; any other value, null
     * included, shows it.
     */
    private fun updateCloseButton(type: String?) {
        if (type == "from_video_activity") {
            closeImg.visibility = View.GONE
        } else {
            closeImg.visibility = View.VISIBLE
        }
    }

    /**
     * initViewModels must come before initViewModelObservers, since the observers read the
     * lateinit view models.
     */
    private fun init() {
        readInstanceFrom()
        initClickListeners()
        initViewModels()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
     * reattaches with the view on recreation.
     */
    private fun initViewModelObservers() {

        // First half of a flag handshake: a change to the shared firstFlag makes this view model
        // check the premium flag, and its noPremiumFlag reply, observed next, calls setSecondFlag
        // on the shared model.
        sharedViewModel.firstFlag.toSingleEvent().observe(viewLifecycleOwner) { this.onSharedFlagChanged(it) }

        // Subscribe premium flag
        viewModel.noPremiumFlag.observe(viewLifecycleOwner) { this.onRefreshFlag(it) }

        // Test-state results. Only Success has an effect: it rebinds the quiz card from the view
        // model's current module and ignores the payload.
        viewModel.getUpdateResult().observe(viewLifecycleOwner) { this.onRequestResultHandler(it) }

        viewModel.courseId.observe(viewLifecycleOwner) {
            this.onSelectCourseId(it)
        }
        viewModel.freeClassModule.observe(viewLifecycleOwner) {
            this.onClosePageEvent(it)
        }
        viewModel.premiumClassId.observe(viewLifecycleOwner) {
            this.onPremiumCourseEvent(it)
        }
        viewModel.moduleRedirect.observe(viewLifecycleOwner) {
            this.onRedirectEvent(it)
        }

        // Main load result for the module; it drives the loading, error and content states through
        // handleRequestResult.
        viewModel.moduleResult.observe(viewLifecycleOwner) {
            this.onRequestResultForCourse(it)
        }
        viewModel.quizModule.observe(viewLifecycleOwner) {
            this.onQuizDetailsReceived(it)
        }

        viewModel.practiceModule.observe(viewLifecycleOwner) {
            this.onPracticeDetailsReceived(it)
        }

        // A module that is not yet released gets its start date shown and the action button
        // disabled.
        viewModel.unreleasedModule.observe(viewLifecycleOwner) {
            this.bindStartsOn(it)
        }

        viewModel.testModule.observe(viewLifecycleOwner) {
            this.onTestDetailsReceived(it)
        }

        viewModel.notesModule.observe(viewLifecycleOwner) {
            this.onNotesDetailsReceived(it)
        }

        // A locked module shows the card naming the course it belongs to.
        viewModel.lockedModule.observe(viewLifecycleOwner) { this.onCourseDetailsReceived(it)}
        // Subscribe Quiz ID
        viewModel.quizId.observe(viewLifecycleOwner) { this.onOpenTestAttemptId(it) }

        // Subscribe Quiz Results ID
        viewModel.quizResultsId.observe(viewLifecycleOwner) { this.onOpenQuestionsReattemptId(it) }

        viewModel.practiceEvent.observe(viewLifecycleOwner) { this.onPracticeStart(it) }

        viewModel.notesEvent.observe(viewLifecycleOwner) { this.onNotesOpen(it) }

        viewModel.testEvent.observe(viewLifecycleOwner) { this.onTestStart(it) }

        // Ignores the payload and uses the view model's current module; nothing opens when no
        // module has been loaded.
        viewModel.enrollEvent.observe(viewLifecycleOwner) { viewModel.getCurrentModule()?.let { module -> this.onEnroll(module) } }

        viewModel.lockedModuleEvent.observe(viewLifecycleOwner) { this.onLockedModulEvent(it) }
        viewModel.cannotEnrollEvent.observe(viewLifecycleOwner) {
            this.onCannotEnroll(it)
        }
        viewModel.testResultsEvent.observe(viewLifecycleOwner) {
            this.onTestResultsEvent(it)
        }

        // Two sources feed the next-activity row: this NextActivity stream, and nextActivityData
        // from CourseViewModel, which only updates the row once this one has delivered a non-null
        // value.
        viewModel.nextActivity.observe(viewLifecycleOwner) {
            this.onNextActivityObserver(it)
        }

        courseViewModel.nextActivityData.observe(viewLifecycleOwner) {
            this.onNextActivityDataObserver(it)
        }
    }

    /**
     * The flag model is shared through the activity, while the module model is scoped to this
     * fragment and built by a factory that is given resources.
     */
    private fun initViewModels() {
        sharedViewModel = ViewModelProvider(requireActivity()).get(FlagViewModel::class.java)
        viewModel = ViewModelProvider(this, ModuleViewModelFactory(resources)).get(ModuleStateHandlingViewModel::class.java)
        moduleId?.let { moduleId ->
            courseViewModel = ViewModelProvider(this, CourseViewModelFactory(resources, moduleId))
                .get(CourseViewModel::class.java)
        }
    }

    /**
     * Locked-module tap: offers the pass sheet or the checkout sheet, depending on how the class
     * can be bought.
     */
    private fun onLockedModulEvent( courseModuleDetailsData: CourseModuleDetailsData?) {
        handleGlobalPassDetails(courseModuleDetailsData)
    }

    /**
     * The payload is ignored; this only swaps the action button for the enroll button.
     */
    private fun onCannotEnroll(any: Any?) {
        showEnrollNow()
    }

    /**
     * The payload is ignored; the enroll button is shown disabled with the enrollment-over text.
     */
    private fun onTestResultsEvent(any: Any?) {
        showEnrollmentOver()
    }

    private fun onNextActivityObserver(it: NextActivity?) {
        setNextActivityAndUpdate(it)
    }

    private fun onNextActivityDataObserver(it: NextActivityData?) {
        updateNextActivityData(it)
    }

    private fun onEnroll(courseModuleDetailsData: CourseModuleDetailsData) {
        handleCourseDetailsForLiveNotes(courseModuleDetailsData)
    }

    private fun onNotesOpen(any: Any?) {
        handleTestQuestionsClick(any)
    }

    private fun onTestStart(any: Any?) {
        handleTestAnalysisClick(any)
    }

    private fun onSharedFlagChanged(it: Boolean) {
        viewModel.checkPremiumFlag()
    }

    private fun onRefreshFlag(it: Boolean) {
        sharedViewModel.setSecondFlag()
    }

    private fun onRequestResultForCourse(courseDetailResult: RequestResult<*>) {
        this.handleRequestResult(courseDetailResult)
    }

    private fun onQuizDetailsReceived(courseModuleDetailsData: CourseModuleDetailsData) {
        bindQuizDetails(courseModuleDetailsData)
    }

    private fun onPracticeDetailsReceived(courseModuleDetailsData: CourseModuleDetailsData) {
        bindPracticeDetails(courseModuleDetailsData)
    }

    private fun onTestDetailsReceived(courseModuleDetailsData: CourseModuleDetailsData) {
        bindTestDetails(courseModuleDetailsData)
    }

    private fun onNotesDetailsReceived(courseModuleDetailsData: CourseModuleDetailsData) {
        bindNotesDetails(courseModuleDetailsData)
    }

    private fun onCourseDetailsReceived(courseModuleDetailsData: CourseModuleDetailsData) {
        bindCourseName(courseModuleDetailsData)
    }

    private fun onRequestResultHandler(courseDetailResult: RequestResult<*>) {
        this.handleTestStateResult(courseDetailResult)
    }

    private fun onRedirectEvent(courseModuleDetailsData: CourseModuleDetailsData) {

        this.onCourseOpenFinish(courseModuleDetailsData)
    }

    /**
     * Opens VelviRa for the class but, unlike onSelectCourseId, leaves this screen open.
     */
    private fun onPremiumCourseEvent(courseId: String) {

        this.openVelviRa(courseId)
    }

    /**
     * Opens VelviRa with fromScreen "Live Courses" and then finishes the host, so back navigation
     * skips this screen.
     */
    private fun onSelectCourseId(courseId: String) {
        VelviRaActivity.startCourse(
                context = requireActivity(),
                _courseId = courseId,
                fromScreen = "Live Courses"
        )
        requireActivity().finish()
    }

    private fun onClosePageEvent(it: CourseModuleDetailsData) {

        this.onCourseDetailsOpenCourse(it)
    }

    /**
     * The launch happens before finish so the new screen starts from the still-running host.
     */
    private fun onOpenTestAttemptId(quizId: String) {

        this.openTestAttempt(quizId)
        activity?.finish()
    }

    /**
     * The emitted value is passed to openQuestionsReattempt as its master id before the host
     * closes.
     */
    private fun onOpenQuestionsReattemptId(masterData: String) {

        this.openQuestionsReattempt(masterData)
        activity?.finish()
    }

    /**
     * The payload is ignored; the practice screen opens and the host finishes.
     */
    private fun onPracticeStart(Any: Any?) {

        this.openCytaNo()
        activity?.finish()
    }

    /**
     * Returns without launching when either id argument is missing. A deep link sends only the two
     * ids with nulls; otherwise section values fall back to "" and the instance source, the
     * isDalteVia flag and the goal pair are forwarded.
     */
    private fun openCytaNo() {

        val moduleId = moduleId ?: return
        val courseId = courseId ?: return

        val courseDetailsBundle = if (isFromDeeplink!!) {
            CytaNoNewBundle(courseId, moduleId, null, null, null)
        } else {
            CytaNoNewBundle(
                courseId,
                moduleId,
                sectionId ?: "",
                sectionName ?: "",
                courseName ?: "",
                true,
                courseId,
                false,
                instanceFrom,
                isDalteVia = isDalteVia!!,
                goalId = goalId,
                goalTitle = goalTitle
            )
        }

        CytaNoActivity.launchFromLesson(requireContext(), courseDetailsBundle, true, null)
    }

    /**
     * The host finishes even if openIxbeVexNotes launched nothing because the class title or
     * module id was missing.
     */
    private fun handleCourseDetailsForLiveNotes(courseModuleDetailsData: CourseModuleDetailsData) {
        openIxbeVexNotes(courseModuleDetailsData)
        activity?.finish()
    }

    /**
     * When canPurchaseThrough equals "globalPass", a pass sheet is built from a fixed bundle;
     * otherwise the checkout sheet opens. Any other case, including null data, reaches the !!, so
     * callers must pass non-null data. Without a fragment manager, the sheet is created and stored
     * in bottomSheet but never shown.
     */
    private fun handleGlobalPassDetails(courseModuleDetailsData: CourseModuleDetailsData?) {
        if(courseModuleDetailsData?.basicClassInfo?.canPurchaseThrough == "globalPass"){
                val passBundle = TBPassBottomSheetBundle("stateHandlingDeepLink", "", false, "testPass", "", "")
                val args = Bundle()
                args.putParcelable(PassBottomSheetFragment.bundleKey, passBundle)
                bottomSheet = PassBottomSheetFragment.newInstance(args)
                fragmentManager?.let {
                    bottomSheet?.show(it, "TBPassBottomSheet")
                }
        }
        else    showCheckoutBottomSheet(courseModuleDetailsData!!)
    }

    /**
     * Success data is cast to TestStateData but not used. The Loading and Error handlers have
     * empty bodies, so those states leave the screen as it is.
     */
    private fun handleTestStateResult(courseDetailResult: RequestResult<*>) {
        when (courseDetailResult) {
            is RequestResult.Loading -> onTestStateLoading()
            is RequestResult.Success<*> -> handleTestStateSuccess(courseDetailResult.data as TestStateData)
            is RequestResult.Error -> onTestStateError(courseDetailResult.throwable)
        }
    }

    /**
     * Success data must be CourseModuleDetailsData; any other type makes the cast throw
     * ClassCastException.
     */
    private fun handleRequestResult(courseDetailResult: RequestResult<*>) {
        when (courseDetailResult) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success<*> -> bindCourseModuleDetails(courseDetailResult.data as CourseModuleDetailsData)

            is RequestResult.Error -> {
                showErrorState(courseDetailResult.throwable)
            }
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * Chooses the error view from connectivity at the time of the failure, not from the
     * throwable's type. For example, a timeout while offline shows the no-network view and sends
     * no analytics event.
     */
    private fun showErrorState(throwable: Throwable) {
        moduleDetailsContainer.visibility = View.GONE
        moduleActionButton.visibility = View.GONE

        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    /**
     * Shows the no-network container with a fade-in and hides the other states; unlike the server
     * path, it posts no analytics event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).fadeInDefault()
        Common.showError(requireContext(), getString(R.string.network_not_found))

    }

    /**
     * Shows the generic error container with a message built from the throwable, then reports it
     * through postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).fadeInDefault()
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), message)
        postServerError(throwable)
    }

    /**
     * Hides every loading and empty-state view before the module details are shown; the bind
     * methods then pick which include inside the container is visible.
     */
    private fun hideLoadingAndShowContent() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        loading_state.visibility = View.GONE
        moduleDetailsContainer.visibility = View.VISIBLE
    }

    private fun onTestStateLoading() {
    }

    /**
     * Rebinds the quiz card from the module the view model already holds; nothing happens when it
     * holds none.
     */
    private fun handleTestStateSuccess(testStateData: TestStateData) {
        viewModel.getCurrentModule()?.let { bindQuizDetails(it) }
    }

    private fun onTestStateError(throwable: Throwable) {
    }

    private fun onPracticeComplete() {
    }

    /**
     * With either id missing, no request is made and the screen stays in its initial layout state.
     */
    private fun loadCourseModuleDetails() {
        val moduleId = moduleId ?: return
        val courseId = courseId ?: return
        viewModel.fetchEntityDetails(courseId, moduleId, selectFields, instanceFrom.orEmpty())
    }

    /**
     * The notes title prefers entityName over name, which is the reverse of the other title
     * lookups here. Nothing opens unless the module id and the class titles are present; courseId
     * is unwrapped with !!.
     */
    private fun openIxbeVexNotes(courseModuleDetailsData: CourseModuleDetailsData) {
                val notesTitle =
                    if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                        courseModuleDetailsData.entity.entityName
                    else if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                        courseModuleDetailsData.entity.name
                    else ""
        moduleId?.let { id ->
            courseModuleDetailsData.basicClassInfo?.titles?.let { classTitle ->
                val courseId = courseId!!

                IxbeVexNotesActivity.openEntityNotes(
                    context = requireActivity(),
                    entityId = id,
                    entityTitle = notesTitle.orEmpty(),
                    courseName = classTitle,
                    productId = courseId
                )

            }
        }
    }

    /**
     * The sheet opens only when the class id and titles are both present; otherwise the tap shows
     * nothing. The module title prefers name, then entityName, then "".
     */
    private fun showCheckoutBottomSheet(courseModuleDetailsData: CourseModuleDetailsData) {

        val courseTitle =
                if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                    courseModuleDetailsData.entity.name
                else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                    courseModuleDetailsData.entity.entityName
                else ""

        val extras = courseModuleDetailsData.basicClassInfo?.id?.let { classId ->
            courseModuleDetailsData.basicClassInfo?.let { nonNullBasicClassInfo ->
                nonNullBasicClassInfo.titles?.let { classTitle ->
                    CourseModuleDetailsWithCheckoutBottomSheetDialogFragment
                            .CourseDetailsExtras(
                                    courseID = classId,
                                    courseName = classTitle,
                                    moduleName = courseTitle.orEmpty(),
                                    moduleID = courseModuleDetailsData.entity.id.orEmpty()
                            )
                }
            }
        }

        extras?.let {
            CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.newInstance(it)
        }?.apply {

            show(this@ModuleStateHandlingFragment.parentFragmentManager, "CourseModuleDetailsWithCheckoutBottomSheetDialogFragment")

        }
    }

    /**
     * Stores the value first, because the visibility update reads the field rather than the
     * parameter.
     */
    private fun setNextActivityAndUpdate(nextActivity: NextActivity?) {
        this.nextActivity = nextActivity
        updateNextActivityVisibility()
    }

    /**
     * In a "Free Demo" section (matched ignoring case, so "free demo" also counts), the stored
     * next activity is ignored and CourseViewModel is asked for one; its answer comes back through
     * updateNextActivityData. Otherwise the row is hidden for a null activity or an empty type,
     * and shown as "Next <type>", for example "Next Quiz".
     */
    private fun updateNextActivityVisibility() {

        if (sectionName.equals("Free Demo", true)) {

            moduleId?.let { mId ->
                courseId?.let { cId ->
                    courseViewModel.getNextActivityAccordingToEntity(mId, cId)
                }
            }
            return
        }


        when (nextActivity) {
            null -> {
                next_activity_name_cl.visibility = View.GONE
            }
            else -> {
                if (TextUtils.isEmpty(nextActivity!!.type)) {
                    next_activity_name_cl.visibility = View.GONE
                } else {
                    next_activity_name_cl.visibility = View.VISIBLE
                    next_entity_tv.text = "Next ${nextActivity!!.type}"
                    setNextActivityClickListener()
                }
            }
        }

    }

    private fun setNextActivityClickListener() {
        next_activity_name_cl.setOnClickListener {
            onNextActivityClicked(it)
        }
    }

    /**
     * Dispatches on the type text. "Live Class", "Video" and "Doubt Class" open the video screen,
     * an exact "Notes" goes to openNextActivity, and "Lesson" opens the lesson explorer; any other
     * type reopens this state screen for the next module. Only the Notes check is case-sensitive,
     * so "notes" falls through to the last branch.
     */
    private fun onNextActivityClicked(view: View) {

        nextActivity!!.run {

            when {

                this.type.equals("Live Class", true) || this.type.equals("Video", true) || this.type.equals("Doubt Class", true) -> {
                    requireActivity().finish()
                    CourseVideoActivity.CourseIntentLauncher.launch(
                            context = requireContext(),
                            courseId = courseId!!,
                            moduleId = nextActivity!!.id,
                            shouldShow = true,
                            instanceFrom = instanceFrom,
                            courseName = " ",
                            sectionId = sectionId,
                            productName = courseName,
                            sectionName = sectionName,
                            isDalteVia = isDalteVia!!
                    )
                }
                this.type == "Notes" -> {
                    openNextActivity(nextActivity)
                }
                this.type.equals("Lesson", true)->{
                    requireActivity().finish()
                    LessonsExploreActivity.launch(
                        requireContext(),
                        courseId = courseId,
                        moduleId = this.id
                    )
                }
                else -> {
                    requireActivity().finish()
                    // The other branches accept nulls, but this one needs courseId and courseName
                    // non-null, or the !! throws; sectionId and sectionName are non-null once the
                    // section arguments exist or resolveSectionInfo has assigned them.
                    ModuleStateHandlingActivity.Launcher.start(
                            context = requireContext(),
                            moduleType = this.type,
                            moduleId = this.id,
                            courseId = courseId!!,
                            instanceFrom = instanceFrom,
                            sectionId = sectionId!!,
                            sectionName = sectionName!!,
                            productName = courseName!!
                    )
                }
            }
        }
    }

    /**
     * isSectionName compares exactly with "Free Demo" here, while the visibility check ignores
     * case, and isDemo is its negation. For example, sectionName "Free Demo" gives isSectionName
     * true and isDemo false. When ClassProgressUtils reports that the notes are not yet available,
     * this state screen is reopened for them instead.
     */
    private fun openNextActivity(nextActivity: NextActivity?) {
        val notesId: String? = nextActivity!!.id
        val isAvailable = ClassProgressUtils.isAvailable(nextActivity.curTime, nextActivity.availableFrom)
        val isSectionName = sectionName == "Free Demo"
        val isDemo = !isSectionName
        if (isAvailable) {
            requireActivity().finish()
            IxbeVexNotesActivity.openNotesWithDetails(
                    requireContext(), notesId.orEmpty(), nextActivity.name, courseName!!, true, isDemo,
                    null, sectionId!!, isSectionName,
                    courseId, sectionName, instanceFrom)
        } else {
            requireActivity().finish()
            ModuleStateHandlingActivity.Launcher.start(
                    context = requireContext(),
                    moduleType = this.nextActivity!!.type,
                    moduleId = this.nextActivity!!.id,
                    courseId = this.courseId!!,
                    instanceFrom = this.instanceFrom,
                    sectionId = this.sectionId!!,
                    sectionName = this.sectionName!!,
                    productName = this.courseName!!
            )
        }
    }

    /**
     * A null value hides the row. Otherwise the row updates only if a NextActivity was stored
     * before, and then the stored one is replaced by one built from this data, so a later click
     * dispatches on the new type. availableFrom and curTime must be non-null here because of the
     * !!.
     */
    private fun updateNextActivityData(nextActivityData: NextActivityData?) {

        when (nextActivityData) {

            null -> {
                next_activity_name_cl.visibility = View.GONE
            }

            else -> {
                nextActivity?.let { _ ->

                    if (TextUtils.isEmpty(nextActivityData.type)) {
                        next_activity_name_cl.visibility = View.GONE
                    } else {
                        next_activity_name_cl.visibility = View.VISIBLE
                        // This label uses "Next: " with a colon, while the NextActivity path
                        // writes "Next " without one.
                        next_entity_tv.text = "Next: ${nextActivityData.type}"
                        nextActivity = NextActivity(
                                false,
                                false,
                                null,
                                true,
                                nextActivityData.type,
                                " ",
                                nextActivityData.availableFrom!!,
                                nextActivityData.name,
                                false,
                                nextActivityData.availableFrom!!,
                                nextActivityData.id,
                                " ",
                                0,
                                nextActivityData.curTime!!
                        )
                        setNextActivityClickListener()
                    }
                }
            }
        }
    }

    /**
     * Reached from notesEvent; it opens the test questions screen and then finishes the host.
     */
    private fun handleTestQuestionsClick(Any: Any?) {
        startTestQuestionsActivity()
        activity?.finish()
    }

    /**
     * Reached from testEvent; it opens the test analysis screen and then finishes the host.
     */
    private fun handleTestAnalysisClick(Any: Any?) {
        startTestAnalysisActivity()
        activity?.finish()
    }
    /**
     * The enroll button replaces the action button and stays enabled, so a tap starts enrollment
     * through the host.
     */
    private fun showEnrollNow(){

        enroll_now_btn.visibility= View.VISIBLE
        moduleActionButton.visibility = View.GONE
    }
    /**
     * Shows the button but disabled, so the enrollment-over text cannot be tapped.
     */
    private fun showEnrollmentOver(){

        enroll_now_btn.visibility= View.VISIBLE
        enroll_now_btn.isEnabled = false
        enroll_now_btn.text = requireActivity().getString(R.string.enrollment_over)
        moduleActionButton.visibility = View.GONE
    }

    /**
     * Builds the error event. For an HttpException it adds the status code (-1 without a raw
     * response) and the request URL, which becomes the text "null" when the chain is missing.
     * fileLineNo is read inside this method, so the stack frame it reports is postServerError.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = fileLineNo
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(errorStateEventAttributes, throwable)
    }

    /**
     * A deep link sends only the test id, the course id as test_activity_exam and the source;
     * other entries also pass the course, section and instance context so a next activity can be
     * offered.
     */
    private fun startTestQuestionsActivity() {
        val intent = Intent(context, TestQuestionsActivity::class.java)
        intent.putExtra("test_id", moduleId)
        intent.putExtra("test_activity_exam", courseId)
        intent.putExtra("from", "Live Courses Notes")
        if (!isFromDeeplink!!) {
            intent.putExtra("course_name", courseName)
            intent.putExtra("course_id", courseId)
            intent.putExtra("should_show_next_activity", true)
            intent.putExtra("section_id", sectionId)
            intent.putExtra("section_name", sectionName)
            intent.putExtra("instance_from", instanceFrom)
        }

        startActivity(intent)
    }

    /**
     * Passes the module id as testId and the master id received from quizResultsId as courseId.
     * Nothing starts without a context or module id.
     */
    private fun openQuestionsReattempt(masterTestId: String) {
        context?.let { context ->
            moduleId?.let { courseId ->
                QuestionsReattemptActivity.start(context,
                        testId = courseId,
                        testName = "Quiz",
                        quesId = "",
                        selectedLang = BaseUiChannels.localeManager.getSelectedLanguage(),
                        isQuiz = true,
                        courseId = masterTestId)
            }
        }
    }

    /**
     * course_id falls back to the course argument when quizId is empty. For example, quizId ""
     * sends courseId, while quizId "q7" sends "q7" and keeps courseId under tempCourseId. A deep
     * link sends only the test id and fixed flags, and the slide transition is applied in both
     * cases.
     */
    private fun openTestAttempt(quizId: String) {
        if(!isFromDeeplink!!) {
            val intent = Intent(context, TestAttemptActivity::class.java)
            intent.putExtra("test_id", moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("parent_type", "course")
            intent.putExtra("course_id", if (quizId == "") courseId else quizId)
            intent.putExtra("from", "Quiz Analysis")
            intent.putExtra("is_from_premium_course", true)
            intent.putExtra("is_demo", false)
            intent.putExtra("sectionName", sectionName)
            intent.putExtra("sectionId", sectionId)
            intent.putExtra("tempCourseId", courseId)
            context?.startActivity(intent)
        }
        else{
            val intent = Intent(context, TestAttemptActivity::class.java)
            intent.putExtra("test_id", moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("is_from_premium_course", true)
            intent.putExtra("from", "Quiz Analysis")
            context?.startActivity(intent)
        }
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * A deep link opens analysis with the module id alone and skips it when that id is null;
     * otherwise the section, course and instance context go with it.
     */
    private fun startTestAnalysisActivity() {
        if (!isFromDeeplink!!) {
            TestAnalysis2Activity.launchDemoModule(context = requireContext(), testId = moduleId, isDemoModule = false, sectionName = sectionName ,
               sectionId = sectionId, courseId=  courseId, courseName = courseName, instanceFrom = instanceFrom)
        } else {
            moduleId?.let {
                TestAnalysis2Activity.launchFromIxbeVex(requireContext(), it)
            }
        }
    }

    /**
     * Hides the module container, so a reload also hides content that is already on screen until
     * the next result.
     */
    private fun showLoading() {
        loading_state.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        moduleDetailsContainer.visibility = View.GONE

    }

    /**
     * The course card shows the class title from basicClassInfo, and the module title followed by
     * " Belongs to course :" above it.
     */
    private fun bindCourseName(courseModuleDetailsData: CourseModuleDetailsData)
    {
        val moduleTitle =
                if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                    courseModuleDetailsData.entity.name
                else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                    courseModuleDetailsData.entity.entityName
                else ""
        courseNameTv.text=courseModuleDetailsData.basicClassInfo?.titles
        moduleNameTv.text="$moduleTitle Belongs to course :"
        courseDetailsInclude.visibility= View.VISIBLE

    }

    /**
     * Replaces the literal "{date}" placeholder in avail_from (case-sensitive) with availableFrom,
     * parsed by Common.parseDate and formatted by AppUtils.
     */
    private fun bindStartsOn(data: CourseModuleDetailsData)
    {
        moduleActionButton.isEnabled=false
        starts_on_tv.visibility=View.VISIBLE
        starts_on_tv.text=requireActivity().getString(R.string.avail_from).replace("{date}", (AppUtils.getStringDateFromDate(Common.parseDate(data.entity.availableFrom))), false)
    }
    /**
     * Renders as rank over total, for example "3" beside "/120".
     */
    private fun bindRank(miniAnalysis: MiniAnalysis)
    {
        your_rank_quiz_tv.text = miniAnalysis.rank.toString()
        total_students_tv.text = "/" + miniAnalysis.totalStudents
    }

    /**
     * Fills the quiz card and lets bindMiniAnalysis decide between the fresh card and the
     * attempted summary. A zero duration, or a formatter exception, hides the time view.
     */
    private fun bindQuizDetails(courseModuleDetailsData: CourseModuleDetailsData) {
        val quizTitle =
                if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                    courseModuleDetailsData.entity.name
                else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                    courseModuleDetailsData.entity.entityName
                else ""
        quizTitleTv.text=quizTitle
        quizQstnCountTv.text=courseModuleDetailsData.entity.qCount.toString()
        bindMiniAnalysis(courseModuleDetailsData,true)

        if (courseModuleDetailsData.entity.duration!=0L) {
            try {
                val durationText = DurationFormatter.formatDuration(courseModuleDetailsData.entity.duration)
                quizTotalTimeTv.text=durationText
            }
            catch (e:Exception)
            {
                quizTotalTimeTv.visibility=View.GONE
            }
        }
        else
        {
            quizTotalTimeTv.visibility=View.GONE
        }
        moduleActionButton.visibility=View.VISIBLE


    }

    /**
     * The practice title uses the same name, then entityName, then "" order;
     * bindPracticeMiniAnalysis then chooses between the fresh card and the summary.
     */
    private fun bindPracticeDetails(courseModuleDetailsData: CourseModuleDetailsData) {
        val quizTitle =
                if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                    courseModuleDetailsData.entity.name
                else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                    courseModuleDetailsData.entity.entityName
                else ""
        practiceTitleTv.text=quizTitle
        practticeQstnCountTv.text=courseModuleDetailsData.entity.qCount.toString()
        bindPracticeMiniAnalysis(courseModuleDetailsData)
        moduleActionButton.visibility=View.VISIBLE
    }
    /**
     * With no miniAnalysis, nothing is made visible. When all three counts are "0", the fresh
     * practice card is shown with the module's CTA. Otherwise the summary layout replaces every
     * include. There is no try here, so a non-numeric count throws NumberFormatException out of
     * this method.
     */
    private fun bindPracticeMiniAnalysis(courseModuleDetailsData: CourseModuleDetailsData) {
        val miniAnalysis = courseModuleDetailsData.entity.miniAnalysis
        val totalCount = courseModuleDetailsData.entity.qCount

        if (miniAnalysis != null) {
            if ( (miniAnalysis.correct == "0" && miniAnalysis.incorrect == "0") && miniAnalysis.skipped =="0") {
                moduleActionButton.text=getString(courseModuleDetailsData.module_cta)
                modulePracticeDetailsInclude.visibility=View.VISIBLE
                modulePracticeDetailsIncludeWithoutQuestionsCount.visibility= View.GONE
            }
            else
            {
                val moduleTitle =
                        if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                            courseModuleDetailsData.entity.name
                        else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                            courseModuleDetailsData.entity.entityName
                        else ""
                practiceTitleTvWithoutQuestions.text=moduleTitle
                modulePracticeDetailsInclude.visibility= View.GONE
                moduleNotesDetailsInclude.visibility=View.GONE
                moduleTestDetailsInclude.visibility=View.GONE
                moduleQuizDetailsInclude.visibility=View.GONE
                modulePracticeDetailsIncludeWithoutQuestionsCount.visibility=View.VISIBLE

                // Complete when the counts add up to qCount, or when skipped plus one does. For
                // qCount 10: correct 4, incorrect 3, skipped 3 gives View Solutions; correct 0,
                // incorrect 0, skipped 9 also does; correct 2, incorrect 1, skipped 0 gives Resume
                // Practice.
                if (( miniAnalysis.skipped.toInt()+miniAnalysis.correct.toInt()+miniAnalysis.incorrect.toInt()==totalCount) || ((miniAnalysis.skipped.toInt()+1)==totalCount)) {
                        moduleActionButton.text = requireContext().getString(R.string.view_solutions)
                    onPracticeComplete()
                }
                else
                {
                    moduleActionButton.text=requireContext().getString(R.string.resume_practice)
                }

                stats_cl.visibility=View.VISIBLE
                correct_count_tv.text=miniAnalysis.correct
                partial_correct_count_tv.text=miniAnalysis.partial
                incorrect_count_tv.text=miniAnalysis.incorrect
                // The skipped figure shown is derived rather than read: qCount minus correct and
                // incorrect, floored at 0. For example, qCount 10 with correct 4 and incorrect 3
                // shows 3.
                val i=totalCount-( miniAnalysis.correct.toInt()+miniAnalysis.incorrect.toInt())

                if(i>0)
                {
                    skipped_count_tv.text=i.toString()
                }
                else
                {
                    skipped_count_tv.text="0"
                }

            }

        }
    }
    /**
     * Notes have no attempt state: the notes card and the module CTA are shown directly.
     */
    private fun bindNotesDetails(courseModuleDetailsData: CourseModuleDetailsData) {
        val moduleTitle =
                if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                    courseModuleDetailsData.entity.name
                else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                    courseModuleDetailsData.entity.entityName
                else ""
        notesTitleTv.text=moduleTitle
        moduleActionButton.text=getString(courseModuleDetailsData.module_cta)
        moduleNotesDetailsInclude.visibility= View.VISIBLE
        moduleActionButton.visibility=View.VISIBLE

    }
    /**
     * Test cards add the maximum marks from maxM. The duration is handled as in the quiz card, and
     * bindMiniAnalysis runs with isQuiz false.
     */
    private fun bindTestDetails(courseModuleDetailsData: CourseModuleDetailsData) {
        val moduleTitle =
                if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                    courseModuleDetailsData.entity.name
                else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                    courseModuleDetailsData.entity.entityName
                else ""
        testTitleTv.text=moduleTitle
        testQstnCountTv.text=courseModuleDetailsData.entity.qCount.toString()

        if (courseModuleDetailsData.entity.duration!=0L) {
            try {
                val durationText = DurationFormatter.formatDuration(courseModuleDetailsData.entity.duration)
                testTimeTv.text=durationText
            }
            catch (e:Exception)
            {
                testTimeTv.visibility=View.GONE
            }
        }
        else
        {
            testTimeTv.visibility=View.GONE
        }

        testMarksTv.text=courseModuleDetailsData.entity.maxM.toString()
        bindMiniAnalysis(courseModuleDetailsData,false)
        moduleActionButton.visibility=View.VISIBLE

    }
    /**
     * The content is shown first, then the view model receives the data. resolveSectionInfo must
     * run before showSectionName so the label uses the resolved section. Premium tracking uses the
     * server's sectionInfo id, not the fragment's sectionId, and is skipped when that id or the
     * class id is missing.
     */
    private fun bindCourseModuleDetails(courseModuleDetailsData: CourseModuleDetailsData) {
        hideLoadingAndShowContent()
        viewModel.onModuleDataLoaded(courseModuleDetailsData)
        resolveSectionInfo(courseModuleDetailsData)
        showSectionName()
        // Premium classes are tracked as a course entity selection.
        if (courseModuleDetailsData.basicClassInfo?.isPremium == true) {
            val sectionId = courseModuleDetailsData.sectionInfo?.sectionId
            val classId = courseModuleDetailsData.basicClassInfo?.id
            if (sectionId != null && classId != null) {
                trackSelectCourseEntity(classId, sectionId, courseModuleDetailsData.entity.isDemoClass)
            }
        }
    }

    /**
     * A deep link keeps the arguments unchanged. Otherwise the first matching rule wins: a "Free
     * Demo" argument sets both values to "Free Demo"; "from_module_list" copies the server
     * section; "from_day_view" uses availableFrom formatted as a dashed date for the id and a
     * display date for the name. Values set here are cached by the getters for later reads.
     */
    private fun resolveSectionInfo(courseModuleDetailsData: CourseModuleDetailsData) {
        val sectionInfo: SectionInfo? = courseModuleDetailsData.sectionInfo
        if(!isFromDeeplink!!) {
            if (sectionNameArgument != null && sectionNameArgument == "Free Demo") {
                sectionId = "Free Demo"
                sectionName = "Free Demo"
            } else if (instanceFrom == "from_module_list" && sectionInfo != null) {
                sectionId = sectionInfo.sectionId
                sectionName = sectionInfo.sectionName
            } else if (instanceFrom == "from_day_view") {
                sectionId = CourseMappers.formatServerDashedDate(courseModuleDetailsData.entity.availableFrom.orEmpty())
                sectionName = CourseMappers.formatServerDisplayDate(courseModuleDetailsData.entity.availableFrom.orEmpty())
            }
        }
    }

    /**
     * Opens the course only when both the class title and id are present; otherwise nothing
     * happens and the host stays open.
     */
    private fun onCourseDetailsOpenCourse(courseModuleDetailsData: CourseModuleDetailsData) {
        courseModuleDetailsData.basicClassInfo?.titles?.let { classTitle ->
            courseModuleDetailsData.basicClassInfo?.id?.let { classId ->
                openCourseActivity(classTitle, classId)
            }
        }
    }

    /**
     * Same as onCourseDetailsOpenCourse, except that the host is finished even when the title or
     * id is missing and nothing opened.
     */
    private fun onCourseOpenFinish(courseModuleDetailsData: CourseModuleDetailsData) {
        courseModuleDetailsData.basicClassInfo?.titles?.let { classTitle ->
            courseModuleDetailsData.basicClassInfo?.id?.let { classId ->
                openCourseActivity(classTitle, classId)
            }
        }
        activity?.finish()
    }

    /**
     * Finishes the host first, then starts CourseActivity from it while the activity reference is
     * still available.
     */
    private fun openCourseActivity(classTitle: String, classId: String) {
        requireActivity().finish()
        activity?.let { activity ->
            CourseActivity.start(activity, classTitle, classId)
        }
    }

    private fun openVelviRa(classId: String) {
        VelviRaActivity.startCourse(
                context = requireActivity(),
                _courseId = classId,
                fromScreen = "Live Courses"
        )
    }


    /**
     * Label format: key~classId~moduleType~demo flag~sectionId. For example, class "c1", type
     * "quiz", not demo, section "s1" gives "SelectCourseEntity~c1~quiz~notDemo~s1"; a null
     * moduleType is written as "null".
     */
    private fun trackSelectCourseEntity(classId: String, sectionId: String, isDemo: Boolean) {
        val value = if (isDemo) "demo" else "notDemo"
        val keyValue = KeyValue()
        keyValue.key = "SelectCourseEntity"
        val label = "SelectCourseEntity~$classId~$moduleType~$value~$sectionId"
        keyValue.value = label
        Analytics.trackEvent(
                CustomScreenVisitEvent(keyValue),
                context
        )
    }

    /**
     * The sectionName getter never returns null, so only the empty check matters; an empty name
     * leaves the included layout at its current visibility.
     */
    private fun showSectionName(){
        val sectionName= sectionName
        if(sectionName!=null && !sectionName.equals(""))
        {
            next_activity_included_layout.visibility=View.VISIBLE
            category_name_tv.text= sectionName

        }
    }
    /**
     * With no miniAnalysis, the quiz or test card is never made visible. When the counts are all
     * "0", the fresh card for the matching kind is shown. Otherwise every include is hidden and
     * the shared summary layout is shown, with a quiz or test icon.
     */
    private fun bindMiniAnalysis(courseModuleDetailsData: CourseModuleDetailsData, isQuiz:Boolean) {
       val miniAnalysis =  courseModuleDetailsData.entity.miniAnalysis

        if (miniAnalysis != null) {
              if ( (miniAnalysis.correct == "0" && miniAnalysis.incorrect == "0") && (miniAnalysis.skipped == "0") && miniAnalysis.incorrect == "0") {
                  moduleActionButton.text=getString(courseModuleDetailsData.module_cta)
                  if(isQuiz)
                  {
                      moduleQuizDetailsInclude.visibility=View.VISIBLE
                  }
                  else
                  {
                      moduleTestDetailsInclude.visibility=View.VISIBLE
                  }
                  modulePracticeDetailsIncludeWithoutQuestionsCount.visibility= View.GONE
              }
            else
              {
                  val moduleTitle =
                          if (!courseModuleDetailsData.entity.name.isNullOrEmpty())
                              courseModuleDetailsData.entity.name
                          else if (!courseModuleDetailsData.entity.entityName.isNullOrEmpty())
                              courseModuleDetailsData.entity.entityName
                          else ""
                  practiceTitleTvWithoutQuestions.text=moduleTitle
                  if(isQuiz)
                  {
                      module_iv.setImageResource(R.drawable.ic_new_06)
                  }
                  else
                  {
                      module_iv.setImageResource(R.drawable.ic_state_test)
                  }
                  modulePracticeDetailsInclude.visibility= View.GONE
                  moduleNotesDetailsInclude.visibility=View.GONE
                  moduleTestDetailsInclude.visibility=View.GONE
                  moduleQuizDetailsInclude.visibility=View.GONE
                  modulePracticeDetailsIncludeWithoutQuestionsCount.visibility=View.VISIBLE
                  try {
                      // Any correct or incorrect answer gives View Solutions for a quiz or Review
                      // Test for a test, plus the rank. A quiz with only skipped answers shows
                      // View Results with the rank when that is the module's CTA, and Resume Quiz
                      // otherwise. A test with only skipped answers falls to the last branch.
                      if (  (miniAnalysis.incorrect.toInt()>0) || (miniAnalysis.correct.toInt()>0))
                      {
                          if(isQuiz) {
                              moduleActionButton.text = requireContext().getString(R.string.view_solutions)
                          }
                          else
                          {
                              moduleActionButton.text = requireContext().getString(R.string.review_test)
                          }
                          rank_cl.visibility=View.VISIBLE

                      }
                      else if(  (miniAnalysis.skipped.toInt() > 0) and (isQuiz))
                      {
                          if (courseModuleDetailsData.module_cta == R.string.view_results) {
                              moduleActionButton.text=getString(courseModuleDetailsData.module_cta)
                              rank_cl.visibility=View.VISIBLE
                          }
                          else if(isQuiz)
                          {
                              moduleActionButton.text=requireContext().getString(R.string.resume_quiz)
                          }
                          else
                          {
                              moduleActionButton.text=requireContext().getString(R.string.resume_test)
                          }
                      }
                      else
                      {
                          if(isQuiz)
                          {
                              moduleActionButton.text = requireContext().getString(R.string.view_solutions)

                          }
                          else
                          {
                              moduleActionButton.text = requireContext().getString(R.string.review_test)

                          }
                          rank_cl.visibility=View.VISIBLE

                      }

                      val totalCount = courseModuleDetailsData.entity.qCount

                      stats_cl.visibility=View.VISIBLE
                      correct_count_tv.text=miniAnalysis.correct
                      partial_correct_count_tv.text=miniAnalysis.partial
                      incorrect_count_tv.text=miniAnalysis.incorrect
                      // Unlike the practice summary, there is no zero floor here: the value shown
                      // is qCount minus correct and incorrect exactly as computed.
                      val i=totalCount-( miniAnalysis.correct.toInt()+miniAnalysis.incorrect.toInt())
                      skipped_count_tv.text=i.toString()
                      bindRank(miniAnalysis)

                  }
                  catch (e:Exception)
                  {
                      // Any parse or binding exception above ends here. Whatever stats had already
                      // been set stay on screen, and the button reads "Start".
                      moduleActionButton.text="Start"
                  }


              }

        }
    }

}
