/*
 * Shows the analysis screen for a finished practice inside its host activity, then offers the next
 * course activity and routes clicks on analysis items to other screens. It waits for two inputs:
 * the practice result from the view model obtained for the host activity, and the feedback lookup.
 * It counts their arrivals in loadedCount, and only when both are in does it ask
 * CytaNoAnalysisViewModel to build the analysis. That analysis comes back through practiceResult
 * and is rendered into the RecyclerView. Rendering then requests entity details, which either show
 * the next activity directly or, for a Free Demo section, start two further loads that fill the
 * next-activity row and extend the list. Loading, no-network and server-error containers are
 * toggled around each request, and their retry buttons rerun the missing loads.
 */
package app.cytano

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brirerix.CourseViewModel
import app.brirerix.CourseViewModelFactory
import app.syritia.CytaNoFragment
import app.course.helpers.ClassProgressUtils
import app.course.viewmodel.CourseViewModelHelper
import app.course.viewmodel.CytaNoSharedViewModel
import app.aldero.VelviRaViewModel
import app.download4.CourseItemFormatter
import app.schedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R as UiR
import feedback.RatingFeedbackBottomSheet
import app.quiz.options.RatingItemClickListener
import retrofit2.HttpException
import app.image.AnimationUtils2
import java.util.Date

/**
 * Passed to SelvoLiaAdapter as its last argument, so a rating chosen in the list reaches
 * onRatingSelected and opens the feedback bottom sheet.
 */
class CytaNoAnalysisFragment : BaseFragment(), RatingItemClickListener {
    /**
     * Navigation arguments read by readArguments; most later calls dereference it with !!, so it
     * must be set before initViewModel runs.
     */
    private var bundle: CytaNoNewBundle? = null
    /**
     * Fragment-scoped; drives the feedback lookup, the analysis build, the entity-details request
     * and the item-click tags.
     */
    var viewModel: CytaNoAnalysisViewModel? = null
    /**
     * Obtained for the host activity through CourseViewModelHelper; its resultLiveData supplies
     * the practice result and its currentQuestionLiveData receives questions published here.
     */
    var resultViewModel: CytaNoSharedViewModel? = null
    /**
     * Last successful practice result; tryApplyResponses and retry check isInitialized to tell
     * whether the practice has arrived yet.
     */
    lateinit var requestResultData: RequestResult.Success<*>

    /**
     * Counts arrivals of the practice result and the feedback, and tryApplyResponses acts only at
     * exactly 2. For example, feedback then practice gives 1 then 2 and the analysis is requested.
     * A third arrival makes it 3, and nothing more is requested until onViewCreated or retry
     * resets it.
     */
    private var loadedCount = 0

    /**
     * Set by applyResponses; feeds the module title, the feedback extras and the item list that
     * VelviRa results are appended to.
     */
    private var responses: CytaNoResponses? = null
    /**
     * Built with the bundle's module id; loads the next-activity data used for Free Demo sections.
     */
    var nextViewModel: CourseViewModel? = null
    private var sellingResponse: Any? = null
    /**
     * Starts true and becomes false only when a feedback result with non-null data arrives; passed
     * to fetchAnalysis.
     */
    private var feedbackMissing: Boolean = true

    /**
     * Created on first access of feedbackViewModel, scoped to this fragment.
     */
    private val viewModelLazy = viewModels<VelviRaViewModel>()

    val feedbackViewModel: VelviRaViewModel
        get() = viewModelLazy.value

    /**
     * Created in renderAnalysis; appendSellingResponse and restoreItemsOnError submit to it and
     * rely on renderAnalysis having run first.
     */
    private lateinit var adapter: SelvoLiaAdapter


    /**
     * The rating value is passed on unchanged as the sheet's rating.
     */
    override fun onRatingSelected(rating: Int) {
        showFeedbackSheet(rating)
    }

    /**
     * Registering with this fragment as lifecycle owner means the dispatcher only uses the
     * callback while the fragment is started, and removes it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackPressHandler()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(AppR.layout.course_practice_analysis_fragment, container, false)
    }

    /**
     * Resets the arrival count so a recreated view waits for both results again, then wires
     * everything before starting the feedback request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadedCount = 0
        init()
        getFeedback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = CytaNoAnalysisFragment::class.java.simpleName

        /** The tag the practice activity adds this fragment under. */
        val screenTag: String get() = TAG

        /**
         * A null argument throws here; the bundle should hold a CytaNoNewBundle under
         * CytaNoFragment.courseBundleKey, which readArguments looks for.
         */
        fun newInstance(bundle: Bundle?): CytaNoAnalysisFragment {
            val fragment = CytaNoAnalysisFragment()
            fragment.arguments = bundle!!
            return fragment
        }
    }

    /**
     * Returns the class titles from the practice info when they are non-empty; before
     * applyResponses has stored responses, or when titles are null or empty, it returns an empty
     * string.
     */
    private fun getModuleTitle(): String {
        var title = ""
        responses?.let {
            if (!TextUtils.isEmpty(it.practiceInfoResponse.data.basicClassInfo?.titles)) {
                title = it.practiceInfoResponse.data.basicClassInfo?.titles ?: ""
            }
        }
        return title
    }

    private fun getFeedback() {
        // The host must be a CytaNoActivity; any other host or a detached fragment throws
        // on this cast.
        val moduleId = (activity as CytaNoActivity?)!!.moduleId
        // Asks for the feedback stored for this module's practice; the answer arrives on
        // feedbackResult and counts as one of the two inputs in loadedCount.
        val arg = FeedbackRequestParams().apply {
            docId = moduleId
            type = "practice"
            collection = "practice_entity"
            innerType = "practice"
        }
        viewModel?.loadFeedback(arg)
    }

    /**
     * position is the rating chosen in the list; the sheet's extras are built from the current
     * bundle and responses.
     */
    private fun showFeedbackSheet(position: Int) {
        CommonFeedbackBottomSheetExtras().apply {
            rating = position
            commonFeedbackExtras = buildFeedbackExtras()
        }.apply {
            RatingFeedbackBottomSheet.newInstance(this).show(parentFragmentManager, "feedback_sheet")
        }
    }

    /**
     * This callback always handles back itself. With a section name, the host is finished and the
     * module state screen for this practice opens with a left slide; module, class, section and
     * course fields must all be present then. Without a bundle or a section name, back just
     * finishes the host.
     */
    private fun registerBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = true
                    val cytaNo = bundle
                    if (cytaNo != null && !cytaNo.sectionName.isNullOrEmpty()) {
                        requireActivity().finish()
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Practice",
                            cytaNo.moduleId!!,
                            cytaNo.classId!!,
                            cytaNo.instanceFrom,
                            cytaNo.sectionName!!,
                            cytaNo.sectionId!!,
                            cytaNo.courseName!!,
                        )
                        activity?.overridePendingTransition(
                            R.anim.slide_in_left,
                            R.anim.slide_out_right,
                        )
                    } else {
                        activity?.finish()
                    }
                }
            },
        )
    }

    private fun showInvalidIdAndFinish() {
        Common.showToast(requireContext(), "Invalid course practice id")
        requireActivity().finish()
    }

    /**
     * A missing arguments bundle or a missing key shows the invalid-id toast, finishes the host
     * and leaves bundle null.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey(CytaNoFragment.courseBundleKey)) {
                bundle = it.get(CytaNoFragment.courseBundleKey) as CytaNoNewBundle?
            } else {
                showInvalidIdAndFinish()
            }
        } ?: showInvalidIdAndFinish()
    }

    /**
     * Passed to fetchEntityDetails; it marks nextActivity, sectionInfo, entity.availableFrom and
     * nextScheduled with 1.
     */
    private fun getPracticeNextJson(): String {
        return "{\"nextActivity\":1,\"sectionInfo\":1,\"entity\":{\"availableFrom\":1},\"nextScheduled\":1}"
    }

    /**
     * Null questions are dropped, so the shared LiveData keeps its previous value.
     */
    private fun publishQuestion(question: CytaNoQuestion?) {
        if (question != null) {
            resultViewModel?.currentQuestionLiveData?.value =
                question
        }
    }

    /**
     * Shows only the progress container, hiding the list and both empty states; requireView throws
     * if there is no view.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv).visibility = View.GONE
    }

    /**
     * Reverse of showLoading: the list is visible, and progress and both empty states are hidden.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv).visibility = View.VISIBLE
    }

    /**
     * Chosen when the device reports no network; shows the no-network state with a fade-in and a
     * message, but sends no analytics event.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))

        Common.showError(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Chosen when a network is available, so the failure is treated as a server failure; the
     * message is built from the throwable and the failure is also reported through
     * postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), errorMsg)

        postServerError(throwable)
    }

    /**
     * Collects screen name, message, calling location and constant attributes, then hands them to
     * postErrorEvent.
     */
    private fun postServerError(throwable: Throwable) {
        val errorAttributes = ErrorStateEventAttributes()
        errorAttributes.screen = Analytics.getCurrentScreenName()
        errorAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        errorAttributes.fileLineNo = getFileLineNo()
        errorAttributes.setConstantAttributes(requireContext())
        // HTTP failures also report the status code and the requested URL
        if (throwable is HttpException) {
            // errorCode is -1 when there is no raw response; for api, a null anywhere in the chain
            // gives the text "null", since toString on a null receiver returns it.
            errorAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            errorAttributes.api =
                throwable.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(errorAttributes, throwable)
    }

    private fun getFileLineNo(): String {
        // The frame after this method's own is the direct caller, here postServerError, whether
        // or not the runtime puts a VM frame first; calling this from anywhere else changes the
        // reported location.
        val stackTrace = Thread.currentThread().stackTrace
        val caller = stackTrace[stackTrace.indexOfFirst { it.methodName == "getFileLineNo" } + 1]
        val fullClassName = caller.className
        // Drops everything up to the first dot, so
        // "app.cytano.CytaNoAnalysisFragment" becomes
        // "cytano.CytaNoAnalysisFragment"; a class name without a dot is kept
        // whole because indexOf returns -1.
        val fileName = fullClassName.substring(fullClassName.indexOf(".") + 1)
        val methodName = caller.methodName
        val lineNo = caller.lineNumber
        // Produces file.method():line, for example
        // "cytano.CytaNoAnalysisFragment.postServerError():" followed by the caller's line number.
        return "$fileName.$methodName():$lineNo"
    }

    private fun retry() {
        // A practice result already received stays counted, so the next feedback arrival triggers
        // tryApplyResponses; without one the shared view model requests the practice again.
        loadedCount = if (this::requestResultData.isInitialized) 1 else 0
        if (!this::requestResultData.isInitialized) resultViewModel?.reloadPractice()
        // Feedback is requested again in every case, because the reset above drops any feedback
        // already counted.
        getFeedback()
    }

    /**
     * Both empty-state containers share one retry handler, so retry after a network error and
     * after a server error runs the same reloads.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(AppR.id.retry)?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(AppR.id.retry)?.setOnClickListener {
                retry()
            }
    }

    /**
     * bundle must already hold a moduleId, since the CourseViewModel factory dereferences both.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            CytaNoViewModelFactory(resources),
        ).get(CytaNoAnalysisViewModel::class.java)
        // When the fragment is detached, resultViewModel stays null and no practice result is ever
        // observed.
        if (activity != null) {
            resultViewModel = CourseViewModelHelper.obtainViewModel(requireActivity())
        }
        nextViewModel = ViewModelProvider(
            this,
            CourseViewModelFactory(resources, bundle!!.moduleId!!),
        ).get(CourseViewModel::class.java)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are re-added on each
     * onViewCreated; LiveData delivers any value it already holds once the view lifecycle is
     * started.
     */
    private fun initViewModelObservers() {
        // Only Feedbacks values are counted; other values are ignored and do not advance
        // loadedCount.
        viewModel?.feedbackResult?.observe(viewLifecycleOwner) {
            when (it) {
                is Feedbacks -> {
                    onFeedbacksLoaded(it)
                }
            }
        }
        viewModel?.genericLiveData?.observe(viewLifecycleOwner) {
            when (it) {
                is Feedbacks -> {
                    onFeedbacksSeen(it)
                }
            }
        }
        // The practice result from the activity's view model is the second input counted in
        // loadedCount.
        resultViewModel?.resultLiveData?.observe(viewLifecycleOwner) {
            onResultChanged(it)
        }

        viewModel?.apply {

            // practiceResult carries the analysis built by fetchAnalysis, separate from the shared
            // resultLiveData.
            practiceResult.observe(viewLifecycleOwner) {
                onRequestResultChanged(it)
            }
            practiceQuestion.observe(viewLifecycleOwner) {
                onQuestionUpdated(it)
            }
            // Tags emitted by item clicks choose the screen that onModuleClicked opens.
            clickTag.observe(viewLifecycleOwner) {
                onClickTagChanged(it)
            }
            nextActivity.observe(viewLifecycleOwner) {
                onLiveNextActivity(it)
            }
            // moduleResult carries the entity details requested by fetchNextActivity.
            moduleResult.observe(viewLifecycleOwner) {
                onNextActivityResult(it)
            }
        }

        // Filled only after applyNextActivityDetails requests it for a Free Demo section.
        nextViewModel?.nextActivityData?.observe(viewLifecycleOwner) {
            onNextActivityDataChanged(it)
        }

        // Also requested only for Free Demo sections; a success extends the list.
        feedbackViewModel.velviRaLiveData.observe(viewLifecycleOwner) {
            onFeedbackResult(it)
        }
    }

    /**
     * readArguments runs first because initViewModel needs bundle; showLoading runs last so the
     * screen starts in the loading state.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        showLoading()
    }

    // Runs once both the feedback and the practice responses have arrived
    private fun tryApplyResponses() {
        // Both checks are needed: two feedback arrivals would also reach 2 without any practice
        // result, and the payload must be CytaNoResponses.
        if (loadedCount == 2 && this::requestResultData.isInitialized) {
            val data = requestResultData.data
            if (data is CytaNoResponses) {
                applyResponses(data)
            }
        }
    }

    /**
     * An error hides the next-activity row; Loading changes nothing.
     */
    private fun applyNextActivityResult(data: RequestResult<*>) {
        when (data) {
            is RequestResult.Success<*> -> {
                applyNextActivityDetails(data)
            }
            is RequestResult.Error<*> -> {
                requireView().findViewById<ConstraintLayout>(AppR.id.next_activity_name_cl).visibility = View.GONE
            }

            is RequestResult.Loading<*> -> {}
        }
    }

    /**
     * The section category row appears only when the bundle has both a section id and a name;
     * tapping it opens the schedule dialog.
     */
    private fun applyNextActivityDetails(data: RequestResult.Success<*>) {
        if (bundle!!.sectionId != null && bundle!!.sectionName != null) {
            requireView().findViewById<View>(AppR.id.next_activity_layout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(
                AppR.id.category_name_tv,
            ).text = bundle!!.sectionName
            requireView().findViewById<ConstraintLayout>(AppR.id.category_cl).setOnClickListener {
                openNextFragment(it)
            }
        }
        if (data.data is CourseModuleDetailsData) {
            val detailsData = data.data
            val nextActivity =
                if (bundle?.instanceFrom != null && !TextUtils.isEmpty(bundle?.instanceFrom) && (bundle?.instanceFrom == "from_day_view")) {
                    detailsData.nextScheduledActivity
                } else {
                    detailsData.nextActivity
                }
            // Matched ignoring case, so "free demo" also counts; both ids must be present,
            // otherwise nothing is fetched and the row is left as it is.
            if ("Free Demo".equals(bundle!!.sectionName, true)) {
                bundle!!.moduleId?.let { moduleId ->
                    bundle!!.classId?.let { classId ->
                        nextViewModel?.fetchNextActivity(moduleId, classId)
                        feedbackViewModel.fetchVelviRa(classId)
                    }
                }
            } else {
                if (nextActivity != null && nextActivity.type != "") {
                    showNextActivity(nextActivity)
                } else {
                    requireView().findViewById<ConstraintLayout>(AppR.id.next_activity_name_cl).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Every bundle field except instanceFrom is dereferenced with !!, so a missing section or
     * course value throws; courseName fills two parameters. The dialog is shown only when
     * fragmentManager is available.
     */
    private fun openNextFragment(view: View) {
        val nextframent = NextActivitiesScheduleDialogFragment.newInstance(
            bundle!!.moduleId!!,
            bundle!!.classId!!,
            bundle!!.instanceFrom ?: "",
            bundle!!.sectionId!!,
            bundle!!.courseName!!,
            bundle!!.courseName!!,
            bundle!!.sectionName!!,
            false,
        )
        val manager = fragmentManager
        if (manager != null && nextframent != null) {
            nextframent.show(manager, "NEXTFragment")
        }
    }

    /**
     * Same network check as onRequestErrorAlt, applied to failures of the analysis build.
     */
    private fun handleRequestError(data: RequestResult.Error<*>) {
        val throwable = data.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Loading is hidden for any success, even when the payload is not CytaNoResponses.
     */
    private fun handleSuccessResult(data: RequestResult.Success<*>) {
        val result = data.data
        if (result is CytaNoResponses) {
            renderAnalysis(result)
            fetchNextActivity(result)
        }
        hideLoading()
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * Null values are ignored.
     */
    private fun onRequestResultChanged(data: RequestResult<*>?) {
        data?.let { onPracticeResult(it) }
    }

    private fun onPracticeResult(data: RequestResult<*>) {
        when (data) {
            is RequestResult.Loading<*> -> {
                showLoadingState()
            }
            is RequestResult.Success<*> -> {
                handleSuccessResult(data)
            }
            is RequestResult.Error<*> -> {
                handleRequestError(data)
            }
        }
    }

    private fun onLiveNextActivity(nextActivity: com.dornerio.tbapp.models.course.NextActivity) {
    }

    private fun onNextActivityResult(data: RequestResult<*>) {
        applyNextActivityResult(data)
    }

    /**
     * On a VelviRa failure, the list is shown from the stored analysis items; for a Free Demo
     * section this is the first time they are submitted.
     */
    private fun restoreItemsOnError(data: RequestResult.Error<*>) {
        // Resubmit the existing analysis items
        val previous = responses?.cytaNoAnalysis?.itemsList?.toMutableList()
        previous?.let { adapter.submitList(it) }
    }

    /**
     * Counts the practice arrival and keeps the result, then checks whether the feedback is
     * already in.
     */
    private fun handleSuccessResponse(data: RequestResult.Success<*>) {
        loadedCount++
        requestResultData = data
        tryApplyResponses()
    }

    private fun showLoadingAlt() {
        showLoading()
    }

    private fun onResultChanged(data: RequestResult<*>) {
        onResultChanged2(data)
    }

    private fun onQuestionUpdated(question: CytaNoQuestion?) {
        publishQuestion(question)
    }

    private fun onClickTagChanged(tag: String?) {
        onModuleClicked(tag)
    }

    private fun onNextActivityDataChanged(data: NextActivityData?) {
        showNextActivityData(data)
    }

    private fun onFeedbackResult(data: RequestResult<*>) {
        handleVelviRa(data)
    }

    private fun onFeedbacksLoaded(it: Any) {
        val cs = it as? Feedbacks
        if (cs != null) onFeedbacksReceived(cs)
    }

    private fun onFeedbacksSeen(it: Feedbacks) {
        applyFeedbacksData(it)
    }

    private fun applyFeedbacksData(it: Feedbacks) {
        val feedback = it.data
    }

    /**
     * A Feedbacks with null data still counts as an arrival; it only sets feedbackMissing.
     */
    private fun onFeedbacksReceived(cs: Feedbacks) {
        loadedCount++
        val data = cs.data
        feedbackMissing = (data == null)
        tryApplyResponses()
    }

    /**
     * Builds a new adapter on each call; when the payload has no items list, the adapter is
     * created but never attached.
     */
    private fun renderAnalysis(data: CytaNoResponses) {
        val rv = requireView().findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv)
        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        adapter = SelvoLiaAdapter(
            requireContext(),
            viewModel!!,
            resultViewModel,
            data,
            this,
        )

        val items = data.cytaNoAnalysis?.itemsList
        items?.let {
            rv.adapter = adapter
            // For Free Demo sections the items are held back; appendSellingResponse or
            // restoreItemsOnError submits them later.
            if (!"Free Demo".equals(bundle!!.sectionName, true)) {
                adapter.submitList(it)
            }
        }
        // Another spacing decoration is added on each call while the fragment is attached.
        activity?.let {
            rv.addItemDecoration(SectionSpacingDecoration(it))
        }
    }

    /**
     * Rebuilds a NextActivity from the fetched data so showNextActivity can be reused, with the
     * remaining fields set to fixed values. availableFrom and curTime must be non-null when type
     * is present. A null result or one without a type hides the row.
     */
    private fun showNextActivityData(it: NextActivityData?) {
        val contextItems = listOf("abc")

        if (it != null && !TextUtils.isEmpty(it.type)) {
            val activity = NextActivity(
                allowGoal = false,
                isActive = false,
                contextItemIds = contextItems,
                accessAllowed = true,
                type = it.type,
                context = " ",
                availableFrom = it.availableFrom!!,
                name = it.name,
                isLinearEnabled = false,
                status = " ",
                id = it.id,
                claimUrl = " ",
                discussionCount = 0,
                curTime = it.curTime!!,
            )
            showNextActivity(activity)
        } else {
            requireView().findViewById<ConstraintLayout>(AppR.id.next_activity_name_cl).visibility = View.GONE
        }
    }

    /**
     * Loading changes nothing.
     */
    private fun handleVelviRa(data: RequestResult<*>) {
        when (data) {
            is RequestResult.Success<*> -> {
                handleSellingSuccess(data)
            }
            is RequestResult.Loading<*> -> {}
            is RequestResult.Error<*> -> {
                restoreItemsOnError(data)
            }
        }
    }

    /**
     * Payloads that are not a VelviRaResponse are ignored.
     */
    private fun handleSellingSuccess(data: RequestResult.Success<*>) {
        val result = data.data as? VelviRaResponse
        if (result != null) {
            sellingResponse = result
            appendSellingResponse(result)
        }
    }

    /**
     * Adds the response after the analysis items, so three analysis items give a list of four;
     * nothing is submitted until responses holds an items list.
     */
    private fun appendSellingResponse(sellingResponse: VelviRaResponse) {
        val current = responses?.cytaNoAnalysis?.itemsList?.toMutableList()
        current?.add(sellingResponse)
        if (current != null) {
            adapter.submitList(current)
        }
    }

    /**
     * Stores the practice payload first so later handlers can read it, then asks the view model to
     * build the analysis. Without class and module ids nothing is requested, so no practiceResult
     * follows.
     */
    private fun applyResponses(data: CytaNoResponses) {
        responses = data
        if (bundle != null && bundle!!.classId != null && bundle!!.moduleId != null) {
            viewModel?.fetchAnalysis(
                bundle!!.classId!!,
                bundle!!.moduleId!!,
                data,
                feedbackMissing,
            )
        }
    }

    /**
     * The title is read up front but used only by the notes branch. After the when, the host is
     * finished for every tag, including the none type, tags that match no branch, and a null
     * viewModel.
     */
    private fun onModuleClicked(contextType: Any?) {
        viewModel?.run {
            val videoTitle: String = getModuleTitle()
            when (contextType) {
                // The video, live class, doubt class and recorded video tags all open the same
                // video screen with the item's course and module ids.
                CourseItemFormatter.getVideoType() -> {
                    CourseVideoActivity.launcher.launch(
                        requireContext(),
                        selvoLiaLiveData.courseId!!,
                        selvoLiaLiveData.moduleId!!,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                }
                CourseItemFormatter.getLiveClassType() -> {
                    CourseVideoActivity.launcher.launch(
                        requireContext(),
                        selvoLiaLiveData.courseId!!,
                        selvoLiaLiveData.moduleId!!,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                }
                CourseItemFormatter.getDoubtClassType() -> {
                    CourseVideoActivity.launcher.launch(
                        requireContext(),
                        selvoLiaLiveData.courseId!!,
                        selvoLiaLiveData.moduleId!!,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                }
                CourseItemFormatter.getRecordedVideoType() -> {
                    CourseVideoActivity.launcher.launch(
                        requireContext(),
                        selvoLiaLiveData.courseId!!,
                        selvoLiaLiveData.moduleId!!,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                }
                // Active items open their content; inactive ones open the module state screen with
                // a matching label, as in the test and quiz analysis branches.
                CourseItemFormatter.getNotesType() -> {
                    if (selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.openEntityNotes(
                            requireContext(),
                            selvoLiaLiveData.moduleId!!,
                            selvoLiaLiveData.moduleName!!,
                            videoTitle,
                            selvoLiaLiveData.courseId!!,
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Notes",
                            selvoLiaLiveData.moduleId!!,
                            selvoLiaLiveData.courseId!!,
                            null,
                            null,
                            null,
                            null,
                        )
                    }
                }
                CourseItemFormatter.getTestAnalysisType() -> {
                    TestAnalysis2Activity.launchFromIxbeVex(
                        requireContext(),
                        selvoLiaLiveData.moduleId!!,
                    )
                }
                CourseItemFormatter.getTestType() -> {
                    if (selvoLiaLiveData.isActive) {
                        val intent =
                            Intent(context, TestQuestionsActivity::class.java).apply {
                                putExtra("test_id", selvoLiaLiveData.moduleId!!)
                                putExtra("test_activity_exam", selvoLiaLiveData.courseId!!)
                                putExtra("from", "Live Courses Notes")
                            }
                        context?.startActivity(intent)
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Test",
                            selvoLiaLiveData.moduleId!!,
                            selvoLiaLiveData.courseId!!,
                            null,
                            null,
                            null,
                            null,
                        )
                    }
                }
                // The quiz starts only when module name, course id and module id are all present;
                // otherwise the click only finishes the host.
                CourseItemFormatter.getQuizType() -> {
                    val params = selvoLiaLiveData.moduleName?.let { moduleName ->
                        selvoLiaLiveData.courseId?.let { courseId ->
                            selvoLiaLiveData.moduleId?.let { moduleId ->
                                TestPromoStartParams(
                                    moduleId,
                                    -1,
                                    true,
                                    Date(),
                                    "QUIZ",
                                    courseId,
                                    moduleName,
                                )
                            }
                        }
                    }
                    if (params != null) {
                        TestPromotionActivity.start(requireContext(), params)
                    }
                }
                // Unlike the test branch, these ids go into the intent without !!, so null ids
                // become null extras.
                CourseItemFormatter.getQuizAnalysisType() -> {
                    if (selvoLiaLiveData.isActive) {
                        val intent =
                            Intent(context, TestAttemptActivity::class.java).apply {
                                putExtra(
                                    "test_id",
                                    selvoLiaLiveData.moduleId,
                                )
                                putExtra("is_quiz", true)
                                putExtra(
                                    "course_id",
                                    selvoLiaLiveData.courseId,
                                )
                                putExtra("from", "Quiz Analysis")
                            }
                        context?.startActivity(intent)
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Quiz",
                            selvoLiaLiveData.moduleId!!,
                            selvoLiaLiveData.courseId!!,
                            null,
                            null,
                            null,
                            null,
                        )
                    }
                }
                CourseItemFormatter.getPracticeType() -> {
                    onCytaNoModuleClicked(
                        selvoLiaLiveData,
                    )
                }
                CourseItemFormatter.getNoneType() -> {
                }
            }
        }

        activity?.finish()
    }

    /**
     * Does nothing unless both course and module ids are present; an active item opens a new
     * practice screen for it, an inactive one opens the module state screen.
     */
    private fun onCytaNoModuleClicked(bundleExtra: SelvoLiaModuleBundle) {
        bundleExtra.courseId?.let { courseId ->
            bundleExtra.moduleId?.let { moduleId ->
                if (bundleExtra.isActive) {
                    val bundleActive =
                        CytaNoNewBundle(courseId, moduleId, null, null, null)
                    CytaNoActivity.LAUNCHER.launch(
                        requireContext(),
                        bundleActive,
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        moduleId,
                        courseId,
                        null,
                        null,
                        null,
                        null,
                    )
                }
            }
        }
    }

    /**
     * Requests entity details for the bundle's module and class; without either id nothing is
     * requested, and the next-activity row is never updated.
     */
    private fun fetchNextActivity(data: CytaNoResponses) {
        bundle!!.classId?.let { classId ->
            bundle!!.moduleId?.let { moduleId ->
                viewModel?.fetchEntityDetails(
                    moduleId,
                    classId,
                    getPracticeNextJson(),
                )
            }
        }
    }

    /**
     * The row reads "Next: " followed by the raw type, for example "Next: Video", and tapping it
     * opens that activity.
     */
    private fun showNextActivity(nextActivity: NextActivity?) {
        if (nextActivity != null) {
            val contextType = nextActivity.type
            requireView().findViewById<ConstraintLayout>(AppR.id.next_activity_name_cl).visibility = View.VISIBLE
            requireView().findViewById<TextView>(AppR.id.next_entity_tv).text =
                ("Next: $contextType")
            bindNextActivityClick(nextActivity)
        } else {
            requireView().findViewById<ConstraintLayout>(AppR.id.next_activity_name_cl).visibility = View.GONE
        }
    }

    private fun bindNextActivityClick(nextActivityData: NextActivity) {
        requireView().findViewById<ConstraintLayout>(AppR.id.next_activity_name_cl)
            .setOnClickListener {
                onNextActivityClicked(nextActivityData, it)
            }
    }

    /**
     * Live Class, Video, Doubt Class and Lesson match ignoring case, but Notes must match exactly,
     * so "notes" falls through to the module state screen. Every branch except Notes finishes the
     * host before launching; openNotesActivity finishes it itself.
     */
    private fun onNextActivityClicked(nextActivityData: NextActivity, view: View) {
        if ("Live Class".equals(nextActivityData.type, true) ||
            "Video".equals(nextActivityData.type, true) ||
            "Doubt Class".equals(nextActivityData.type, true)
        ) {
            requireActivity().finish()

            CourseVideoActivity.launcher.launch(
                requireContext(),
                bundle!!.classId!!,
                nextActivityData.id,
                true,
                bundle!!.instanceFrom,
                " ",
                bundle!!.sectionId!!,
                bundle!!.courseName!!,
                bundle!!.sectionName,
            )
        } else if (nextActivityData.type == ("Notes")) {
            openNotesActivity(nextActivityData)
        } else if ("Lesson".equals(nextActivityData.type, true)) {
            requireActivity().finish()
            LessonsExploreActivity.launch(
                requireContext(),
                bundle!!.classId,
                nextActivityData.id,
            )
        } else {
            requireActivity().finish()
            ModuleStateHandlingActivity.start(
                requireContext(),
                nextActivityData.type,
                nextActivityData.id,
                bundle!!.classId!!,
                bundle!!.instanceFrom,
                bundle!!.sectionName!!,
                bundle!!.sectionId!!,
                bundle!!.courseName!!,
            )
        }
    }

    /**
     * The activity must be non-null; when ClassProgressUtils.isAvailable accepts its times the
     * notes open, otherwise the module state screen does.
     */
    private fun openNotesActivity(nextActivityData: NextActivity?) {
        val liveClassId = nextActivityData!!.id
        if (ClassProgressUtils.isAvailable(
                nextActivityData.curTime,
                nextActivityData.availableFrom,
            )
        ) {
            // Compared case-sensitively here, so "free demo" is treated as live in this call,
            // while the Free Demo checks elsewhere ignore case.
            val isFreeDemo = bundle!!.sectionName == "Free Demo"
            val isLive = !isFreeDemo
            requireActivity().finish()
            IxbeVexNotesActivity.openNotesWithDetails(
                requireContext(),
                liveClassId,
                nextActivityData.name,
                bundle!!.courseName!!,
                true,
                isLive,
                null,
                bundle!!.sectionId!!,
                isFreeDemo,
                bundle!!.classId,
                bundle!!.sectionName,
                bundle!!.instanceFrom,
            )
        } else {
            requireActivity().finish()
            ModuleStateHandlingActivity.start(
                requireContext(),
                nextActivityData.type,
                nextActivityData.id,
                bundle!!.classId!!,
                bundle!!.instanceFrom,
                bundle!!.sectionName,
                bundle!!.sectionId,
                bundle!!.courseName,
            )
        }
    }

    /**
     * Uses the same host cast as getFeedback. type and entityName are set only when the practice
     * info has module data, and pid falls back to an empty string without a class id.
     */
    private fun buildFeedbackExtras(): CommonFeedbackExtras {
        return CommonFeedbackExtras().apply {
            docId = (activity as CytaNoActivity?)!!.moduleId
            collection = "practice_entity"
            innerType = "practice"
            screen = "CytaNo"
            pid = bundle!!.classId ?: ""
            responses?.practiceInfoResponse?.data?.module?.let { module ->
                type = "practice"
                entityName = module.name ?: ""
            }
        }
    }

    /**
     * Handles the practice result from the activity's view model: success counts toward
     * loadedCount, loading shows the progress state, and errors go to the network or server error
     * state.
     */
    private fun onResultChanged2(data: RequestResult<*>) {
        when (data) {
            is RequestResult.Success<*> -> {
                onRequestSuccess(data)
            }
            is RequestResult.Loading<*> -> {
                onRequestLoading()
            }
            is RequestResult.Error<*> -> {
                onRequestErrorAlt(data)
            }
        }
    }

    private fun onRequestSuccess(data: RequestResult.Success<*>) {
        handleSuccessResponse(data)
    }

    private fun onRequestLoading() {
        showLoadingAlt()
    }

    private fun onRequestErrorAlt(data: RequestResult.Error<*>) {
        val throwable = data.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }
}
