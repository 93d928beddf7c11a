/*
 * Shows a test's analysis as a scrolling list, plus an optional "next activity" card. It also
 * sends module clicks, ratings and feedback on to other screens. After the view exists, init()
 * reads the arguments, builds two view models, attaches every observer and only then starts the
 * fetches, so no result can arrive before an observer is there. Results come back as RequestResult
 * values through LiveData and drive the loading, empty-state and list views. The fragment keeps a
 * few fields shared between callbacks: isResultHandled limits the questions result to one use per
 * refresh, adapter is created lazily, and isRatingAlreadyGiven and shouldShowFeedback decide what
 * the back button does.
 */
package app.testanalysis

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventattributes.AnalyticsEventBuilder
import analytics.attributes.KeyValue
import app.core.NameUtils
import testbinding.PaymentDialogConfig
import app.download4.CourseItemFormatter
import app.goalstate.AppPreferences
import app.purchased.PurchasedDashboardViewModel
import app.repo.obredex.SuperDashboardRepo
import app.selectmodule.SelectModule
import app.solutions.TestSolutionSharedViewModel
import app.test.TestModule
import app.testanalysis2.TestAnalysisListAdapter
import app.testanalysis.onRequestPermissionsResult as handleDownloadPermissionResult
import app.toast.toSingleEvent
import app.viewmodel2.SimpleViewModelFactory
import uiutils.AnimationUtils
import app.image.PdfDownloadState.PdfDownloader
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.tests.NextactivityStartParams
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.resource_module.R as ResourceR
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import messages.MessageHelper
import feedback.CommonFeedbackDialog
import feedback.RatingFeedbackBottomSheet

/**
 * Fragment that owns the analysis list, error screens and next-activity card for one test,
 * identified by the test id read from its arguments.
 */
class TestAnalysis2Fragment : BaseFragment() {

    /**
     * Starts from the locale manager and is overwritten each time getQueryText or getLanguage
     * emits. Whatever value it holds at the moment of a call is what fetchAnalysis and openZentaNo
     * send.
     */
    private var language: String = BaseUiChannels.localeManager.getLanguage()
    /**
     * Null until the first successful analysis. handleAnalysisResult uses the null check to choose
     * between creating the adapter and reusing it.
     */
    private var adapter: TestAnalysisListAdapter? = null
    /**
     * Comes from the "should_show_feedback" argument. showRatingDialog clears it, so the rating
     * dialog can stop the back button only once.
     */
    private var shouldShowFeedback = false
    /**
     * Empty until getSearchQuery emits. The current value is what initAdapter, the PDF download
     * request and both feedback payloads receive.
     */
    private var sourceId: String = ""
    private var testId: String = ""
    /**
     * Defaults to true, so back simply finishes until an AnalysisData response reports that no
     * rating has been given yet.
     */
    private var isRatingAlreadyGiven = true
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Stays false until a questions result succeeds. A refresh flag sets it back to false so that
     * the next success is handled again.
     */
    private var isResultHandled = false
    /**
     * This field and the course fields below stay empty unless their argument key is present.
     * loadNextActivity treats an empty value as missing.
     */
    private var sectionName = ""
    private var sectionId = ""
    private var courseName = ""
    private var courseId = ""
    private var instanceFrom = ""
    private var lessonId = ""
    private var parentId = ""
    private var parentType = ""
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentDialogConfig
    /**
     * Assigned in initViewModels, which init() calls before observeLiveData. The same is true of
     * the next property.
     */
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    lateinit var testAnalysis2ViewModel: TestAnalysisViewModel
    /**
     * Scoped to the activity, so fragments in the same activity share one instance. The factory
     * runs only when no instance exists yet, and it builds the repository from this fragment's
     * resources.
     */
    private val sharedViewModel: PurchasedDashboardViewModel by activityViewModels {
        SimpleViewModelFactory(
            PurchasedDashboardViewModel::class
        ) {
            val superRepo = SuperDashboardRepo(resources)
            PurchasedDashboardViewModel(
                superRepo
            )
        }
    }

    /**
     * Named companion object, so callers write TestAnalysis2Fragment.newInstance(bundle).
     */
    companion object Factory {

        /**
         * The bundle becomes the fragment arguments. readArguments later looks for each key in it
         * by its literal name.
         */
        fun newInstance(bundle: Bundle) =
            TestAnalysis2Fragment().apply {
                arguments = bundle
            }
    }

    /**
     * The back handler is registered here because this is before the view exists, so back presses
     * are caught during the whole time the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        registerBackHandler()
    }

    private fun registerBackHandler() {

        // Passing the fragment as lifecycle owner removes the callback automatically once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true
            ) {
                // Setting isEnabled to true keeps the callback active, so it keeps handling back
                // presses.
                override fun handleOnBackPressed() {
                    isEnabled = true
                    // First back press: if feedback was requested and no rating exists, the rating
                    // dialog appears instead of closing. showRatingDialog clears
                    // shouldShowFeedback, so the next back press finishes the activity.
                    if (shouldShowFeedback && !isRatingAlreadyGiven)
                        showRatingDialog()
                    else
                        activity?.finish()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_analysis2,
            container,
            false
        )

        return binding.root
    }

    /**
     * greenrobot EventBus finds this handler by its name and calls it on the main thread. A
     * successful feedback submission posted elsewhere closes the hosting activity.
     */
    fun onEventMainThread(event: EventCloseActivityAfterSuccessfulFeedback) {
        requireActivity().finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The superclass runs first, then the download-permission handler imported under an alias
        // gets the request code and grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handleDownloadPermissionResult(
            requestCode, grantResults
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialization waits for onViewCreated because the observers bind to viewLifecycleOwner
        // and the retry wiring looks up views in the inflated layout.
        init()
    }

    override fun onStart() {
        super.onStart()
        // The check prevents a second register call for the same subscriber, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means events are received only while the fragment is started.
        EventBus.getDefault().unregister(this)
    }

    private fun init() {
        // The order matters. Arguments fill testId and the course fields used by both fetches, the
        // view models must exist before observers are attached, and observers are attached before
        // the requests that feed them.
        readArguments()
        initViewModels()
        observeLiveData()
        initNetworkContainer()

        loadData()
        // Runs after loadData, but it does nothing unless all four course arguments are non-empty.
        loadNextActivity()
    }

    private fun initViewModels() {
        // Activity scope, shared with other fragments. Most of the test fetching and caching goes
        // through this instance.
        testSolutionSharedViewModel = ViewModelProvider(requireActivity()).get(
            TestSolutionSharedViewModel::class.java
        )
        // Fragment scope, so this instance lives and dies with this fragment and the list adapter
        // that receives it.
        testAnalysis2ViewModel =
            ViewModelProvider(this).get(TestAnalysisViewModel::class.java)
    }

    private fun observeLiveData() {

        // Each click tag emitted by the shared dashboard model goes to onModuleClicked, which
        // routes it to a screen.
        sharedViewModel.getClickTagLiveData().observe(viewLifecycleOwner, ::onModuleClicked)
        // After the first Success the gate closes, so later emissions of the same LiveData are
        // ignored until a refresh reopens it.
        testSolutionSharedViewModel.getQuestionsResult().observe(viewLifecycleOwner) { result ->
            if (!isResultHandled)
                handleInitialResult(result)
        }

        // Each emission goes to handleLoadResult. On success that path always builds a new adapter
        // instead of reusing the old one.
        testSolutionSharedViewModel.getAnalysisResult().observe(viewLifecycleOwner) { result ->
            handleLoadResult(result)
        }
        testSolutionSharedViewModel.getQueryText().observe(viewLifecycleOwner) { query ->
            language = query
        }

        // The emitted value is not used. Any emission shows the spinner and reopens the gate for
        // the questions result.
        testSolutionSharedViewModel.getRefreshFlag().observe(viewLifecycleOwner) {
            showLoading()
            isResultHandled = false
        }

        // Later emissions replace sourceId. An adapter that already exists keeps the value it was
        // built with.
        testSolutionSharedViewModel.getSearchQuery().observe(viewLifecycleOwner) { query ->
            sourceId = query
        }

        // A non-null selected index opens the feedback sheet with that index as the rating.
        testAnalysis2ViewModel.selectedIndexLiveData.observe(
            viewLifecycleOwner,
            ::onRatingSelected
        )
        // Each subject emitted by the fragment-scoped model is pushed into the activity-scoped
        // model's category.
        testAnalysis2ViewModel.subjectLiveData.observe(
            viewLifecycleOwner
        ) { subject ->
            testSolutionSharedViewModel.setCategory(subject)
        }

        testSolutionSharedViewModel.getLanguage().observe(viewLifecycleOwner) { query ->
            language = query
        }
        // Results of fetchEntityDetails, started in loadNextActivity, arrive here and drive the
        // next-activity card.
        testAnalysis2ViewModel.requestResultLiveData.observe(
            viewLifecycleOwner,
        ) { result ->
            handleProgressResult(result)
        }

        // Each question item emitted, after the toSingleEvent wrapper, opens the reattempt screen
        // for it.
        testAnalysis2ViewModel.questionLiveData.toSingleEvent()
            .observe(viewLifecycleOwner) { question ->
                openZentaNo(question)
            }
        // Section analysis results can build or refresh the list. This path reuses an existing
        // adapter.
        testSolutionSharedViewModel.getSectionAnalysis().observe(viewLifecycleOwner) { result ->
            handleAnalysisResult(result)
        }

        // Each URL is handed to requestDownload together with the sourceId held at that moment.
        testAnalysis2ViewModel.urlLiveData.observe(viewLifecycleOwner) { pdfUrl ->
            requestDownload(
                pdfUrl,
                sourceId
            )
        }

        // A chosen section starts fetchSectionAnalysis. Its result comes back through the
        // getSectionAnalysis observer above, completing the loop.
        testAnalysis2ViewModel.sectionLiveData.observe(viewLifecycleOwner) {
            testSolutionSharedViewModel.fetchSectionAnalysis(
                it
            )
        }
    }

    /**
     * A missing bundle or a missing key leaves the field's default in place. A key that is present
     * but holds a null string throws NullPointerException at the !! operator.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("key_test_id")) testId = it.getString("key_test_id")!!
            if (it.containsKey("should_show_feedback"))
                // The false default applies only if the stored value is not a boolean, because the
                // key is known to exist here.
                shouldShowFeedback = it.getBoolean(
                    "should_show_feedback",
                    false
                )
            if (it.containsKey("section_id")) sectionId = it.getString("section_id")!!
            if (it.containsKey("section_name")) sectionName =
                it.getString("section_name")!!
            if (it.containsKey("course_id")) courseId = it.getString("course_id")!!
            if (it.containsKey("course_name")) courseName = it.getString("course_name")!!
            if (it.containsKey("instance_from")) instanceFrom =
                it.getString("instance_from")!!
            if (it.containsKey("is_from_deeplink")) it.getBoolean("is_from_deeplink", false)
            if (it.containsKey("started_from_live_course")) it.getBoolean(
                "started_from_live_course",
                false
            )
            if (it.containsKey("is_demo_module")) it.getBoolean("is_demo_module", false)
            if (it.containsKey("is_from_non_course_lesson")) it.getBoolean(
                "is_from_non_course_lesson",
                false
            )
            if (it.containsKey("parent_type")) parentType = it.getString("parent_type")!!
            if (it.containsKey("parent_id")) parentId = it.getString("parent_id")!!
            if (it.containsKey("lesson_id")) lessonId = it.getString("lesson_id")!!
        }
    }

    /**
     * Serves both the first load and retry. Only the analysis is requested here; the next-activity
     * card is not fetched again.
     */
    private fun loadData() {
        fetchAnalysis()
    }

    private fun fetchAnalysis() {
        // Sends the id, language, parent and lesson values together with three JSON projection
        // strings. The result comes back through the shared model's LiveData, not as a return
        // value.
        testSolutionSharedViewModel.fetchTestAnalysis(
            testId,
            getSectionsQuery(),
            getTestDetailsQuery(),
            getPremiumClassesQuery(),
            language,
            parentId,
            parentType,
            lessonId
        )
    }

    /**
     * Each query string is a raw JSON object whose keys are set to 1 to select fields. Raw strings
     * avoid escaping the quotes.
     */
    private fun getNextActivityQuery(): String =
        """{"nextActivity":1 , "nextScheduled":1}"""

    /**
     * Selects nested groups, such as the testDetails, analysis and ts sub-objects, each with its
     * own fields marked 1.
     */
    private fun getTestDetailsQuery(): String =
        """{"testDetails":{"hasPersonalitySection":1},"cutOffs":1,"analysis":{"maxTscore": 1, "avgTscore": 1, "sectionalAnalysis":1,"rankers":1,"maxMarks":1,"avgMarks":1,"totalStudents":1,"rankMarksData":1,"testDiscussion":1},"ts":{"tscore": 1, "subjectAnalysis":1,"strengthAndWeaknesses":1}}"""

    private fun getPremiumClassesQuery(): String = """{"items":{"premiumClasses":1}}"""

    private fun getSectionsQuery(): String =
        """{"sections":{"qCount" :1,"title":1,"time":1,"isQualifyingSection":1},"examCutOffs":1,"editorNote":1}"""

    private fun loadNextActivity() {
        // The next activity is only requested when the test was opened from a course section
        if (courseId != "" && instanceFrom != "" && sectionId != "" && sectionName != "")
            // The response is delivered through requestResultLiveData and handled by
            // handleProgressResult.
            testAnalysis2ViewModel.fetchEntityDetails(
                testId, courseId, getNextActivityQuery()
            )
    }

    /**
     * Each call creates a new layout manager and a new adapter, which drops any state the earlier
     * adapter held. The sourceId and testId strings are the values current at this moment.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        linearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = TestAnalysisListAdapter(
            viewLifecycleOwner,
            testAnalysis2ViewModel,
            sharedViewModel,
            childFragmentManager,
            lifecycle,
            sourceId,
            testId,
            requireContext()
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun initNetworkContainer() {
        // The same retry action is wired to both the no-network and the server-error containers. A
        // missing container is skipped by the safe calls.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Hides the spinner and both empty states and shows the list. The error handlers call this
     * first and then reveal their own container.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        // INVISIBLE keeps the list's layout space while loading, whereas GONE in hideLoading's
        // counterparts would remove it.
        binding.recyclerView.visibility = View.INVISIBLE
    }

    /**
     * A null result matches no branch and changes nothing. Success starts fetchPreparedAnalysis
     * and then closes the gate.
     */
    private fun handleInitialResult(result: RequestResult<Any>?) {
        if (result is RequestResult.Loading)
            showLoading()
        else if (result is RequestResult.Success) {
            onCourseLoaded()
            isResultHandled = true
        } else if (result is RequestResult.Error) {
            handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        // The choice between the two error screens depends on whether a network is available when
        // the error is handled, not on the type of the throwable.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(result.throwable)
        } else {
            hideLoading()
            onNetworkError(result.throwable)
        }
    }

    /**
     * The card is hidden while loading and on error, and a null result leaves it unchanged. Only
     * Success can make it visible.
     */
    private fun handleProgressResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {
                binding.nextActivityCard.visibility = View.GONE
            }
            is RequestResult.Success -> {
                bindNextActivity(result)
            }
            is RequestResult.Error -> {
                binding.nextActivityCard.visibility = View.GONE
            }
            else -> {}
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleLoadResult(result: RequestResult<Any>?) {
        // Same state handling as handleAnalysisResult, except that success goes to
        // handleAnalysisSuccess, which always recreates the adapter.
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                handleAnalysisSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            else -> {}
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleAnalysisResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                // The loading view is hidden before the cast. If the data is not AnalysisData, the
                // list stays as it was but becomes visible.
                hideLoading()
                (result.data as? AnalysisData)?.let { resp ->

                    isRatingAlreadyGiven = resp.isRatingAlreadyGiven
                    // The first success builds the adapter. Later successes reuse it: they submit
                    // the new list and force a full rebind with notifyDataSetChanged.
                    if (adapter == null) {
                        initAdapter()
                        adapter?.submitList(resp.itemsList)
                    } else {
                        adapter?.submitList(resp.itemsList)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            else -> {}
        }
    }

    /**
     * Unlike the section path, this replaces the adapter every time, then submits the list and
     * forces a full rebind.
     */
    private fun handleAnalysisSuccess(result: RequestResult.Success<Any>) {
        hideLoading()
        (result.data as? AnalysisData)?.let { resp ->
            isRatingAlreadyGiven = resp.isRatingAlreadyGiven
            initAdapter()
            adapter?.submitList(resp.itemsList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A null item is ignored. Otherwise the reattempt screen opens with the item's test and
     * question ids, the current language and this fragment's courseId.
     */
    private fun openZentaNo(item: ChapterQuestionItem?) {
        if (item != null)
            QuestionsReattemptActivity.start(
                requireContext(),
                item.tId,
                item.tName,
                item.questionId,
                language,
                courseId = courseId
            )
    }

    /**
     * Called only from handleInitialResult after the questions load succeeds, so the prepared
     * analysis is requested at most once per refresh.
     */
    private fun onCourseLoaded() {
        testSolutionSharedViewModel.fetchPreparedAnalysis()
    }

    /**
     * Both callers pass the dashboard model's current bundle. The module screen opens only when
     * moduleId and courseId are non-null, but the analytics event below is sent in every case.
     */
    private fun onCytaNoModuleClicked(
        module: SelvoLiaModuleBundle,
    ) {
        val moduleId = module.moduleId
        val courseId = module.courseId
        if (moduleId != null && courseId != null) {
            // Read only inside the null check, so a bundle with missing ids never asks for the
            // goal id.
            val goalID: String = testSolutionSharedViewModel.getGoalId()

            val coursePreparatoryStepBundle = CytaNoBundle(
                courseId,
                moduleId,
                "",
                "",
                false,
                "",
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                "",
                true,
                goalID,
                ""
            )


            // The constructor call marks the module as available, so an inactive module has to be
            // switched off afterwards.
            if (!module.isActive) {
                coursePreparatoryStepBundle.isModuleAvailable = false
            }


            // Throws NullPointerException if the dashboard model has no course name, before
            // anything is sent.
            coursePreparatoryStepBundle.courseName =
                sharedViewModel.getSelvoLiaLiveData().courseName!!

            SelectModule.sendSelectChannelData(
                kotlin.Pair(
                    requireContext(),
                    coursePreparatoryStepBundle
                )
            )
        }
        // The event value joins the two ids with "~" separators. For example, courseId c1 and
        // moduleId m2 give SelectCourseEntity~c1~practice~notDemo~m2, and a null id shows up as
        // the text null.
        val kv = KeyValue()
        kv.key = "SelectCourseEntity"
        kv.value = "SelectCourseEntity~${
            sharedViewModel.getSelvoLiaLiveData().courseId
        }~practice~notDemo~${
            sharedViewModel.getSelvoLiaLiveData().moduleId
        }"
        Analytics.trackEvent(CustomScreenVisitEvent(kv), context)
    }

    /**
     * A null courseId in the dashboard model throws at the first line, before any routing or
     * analytics happens.
     */
    private fun onModuleClicked(tag: Any?) {
        val firstCourseId: String = sharedViewModel.getSelvoLiaLiveData().courseId!!

        sharedViewModel.getSelvoLiaLiveData().secondCourseId
        // Bundles coming from course cards first send a course-level bundle, and then also send
        // the module-specific params chosen below, so two sends can happen for one click.
        if (sharedViewModel.getSelvoLiaLiveData().isFromCourseCards) {
            val bundle = SelvoLiaBundle(
                sharedViewModel.getSelvoLiaLiveData().courseId!!,
                sharedViewModel.getSelvoLiaLiveData().courseName
            )
            SelectModule.sendSelectChannelData(kotlin.Pair(requireContext(), bundle))
        }
        // The tag is compared with each formatter tag by equality. A tag that matches nothing, or
        // the ignored tag, sends no params, but the analytics event at the end still runs.
        when (tag) {
            // The video, live-class, recorded-class and class tags all build identical
            // CourseVideoActivityParams, so these four go to the same destination with the same
            // values.
            CourseItemFormatter.videoModuleTag() -> {
                val params = CourseVideoActivityParams().apply {
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    isSkillCourse = false
                    isDalteVia = true
                }
                SelectModule.sendSelectChannelData(kotlin.Pair(requireContext(), params))
            }
            CourseItemFormatter.liveClassModuleTag() -> {
                val params = CourseVideoActivityParams().apply {
                    courseId =
                        sharedViewModel.getSelvoLiaLiveData().courseId!!
                    moduleId =
                        sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    isSkillCourse = false
                    isDalteVia = true
                }

                SelectModule.sendSelectChannelData(kotlin.Pair(requireContext(), params))
            }
            CourseItemFormatter.recordedClassModuleTag() -> {
                val params = CourseVideoActivityParams().apply {
                    courseId =
                        sharedViewModel.getSelvoLiaLiveData().courseId!!
                    moduleId =
                        sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    isSkillCourse = false
                    isDalteVia = true
                }
                SelectModule.sendSelectChannelData(kotlin.Pair(requireContext(), params))
            }
            CourseItemFormatter.classModuleTag() -> {
                val params = CourseVideoActivityParams().apply {
                    courseId =
                        sharedViewModel.getSelvoLiaLiveData().courseId!!
                    moduleId =
                        sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    isSkillCourse = false
                    isDalteVia = true
                }
                SelectModule.sendSelectChannelData(kotlin.Pair(requireContext(), params))
            }
            CourseItemFormatter.notesModuleTag() -> {
                // Each apply block fills the params and sends them from inside the block, with
                // this referring to the params object.
                IxbeVexNotesActivityParams().apply {
                    moduleName = sharedViewModel.getSelvoLiaLiveData().moduleName!!
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    courseName = sharedViewModel.getSelvoLiaLiveData().courseName!!
                    isModuleAvailable = sharedViewModel.getSelvoLiaLiveData().isActive
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
            CourseItemFormatter.testAnalysisModuleTag() -> {
                TestAnalysisActivityParams().apply {
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
            CourseItemFormatter.testModuleTag() -> {
                TestQuestionsActivityParams().apply {
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    screenName = "Live Courses Notes"
                    moduleAvailable = sharedViewModel.getSelvoLiaLiveData().isActive
                    isFromPremiumCourse = true
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
            // Mock tests get exactly the same params as ordinary tests, including the screen name.
            CourseItemFormatter.mockTestModuleTag() -> {
                TestQuestionsActivityParams().apply {
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    screenName = "Live Courses Notes"
                    moduleAvailable = sharedViewModel.getSelvoLiaLiveData().isActive
                    isFromPremiumCourse = true
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
            CourseItemFormatter.quizAnalysisModuleTag() -> {
                DailyQuizAnalysisActivityParams().apply {
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    screenName = "Live Courses"
                    isFromPremiumCourse = true
                    instanceFrom = "from_select_landing"
                    // Only here is a missing module name replaced by an empty string. The other
                    // branches use !! and throw on null.
                    moduleName = sharedViewModel.getSelvoLiaLiveData().moduleName ?: ""
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
            CourseItemFormatter.quizModuleTag() -> {
                DailyQuizAttemptActivityParams().apply {
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    courseName = sharedViewModel.getSelvoLiaLiveData().courseName!!
                    screenName = "Quiz Analysis"
                    isModuleAvailable = sharedViewModel.getSelvoLiaLiveData().isActive
                    isFromPremiumCourse = true
                    instanceFrom = "from_select_landing"
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
            // Unlike the quiz tag, this tag also forwards secondCourseId, which may be null, and
            // does not set a course name or instanceFrom.
            CourseItemFormatter.dailyQuizModuleTag() -> {
                DailyQuizAttemptActivityParams().apply {
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    screenName = "Quiz Analysis"
                    isModuleAvailable = sharedViewModel.getSelvoLiaLiveData().isActive
                    secondCourseId = sharedViewModel.getSelvoLiaLiveData().secondCourseId
                    isFromPremiumCourse = true
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
            // Practice and practice-analysis tags both go to onCytaNoModuleClicked, which sends
            // its own analytics event before the one below.
            CourseItemFormatter.practiceModuleTag() -> {
                onCytaNoModuleClicked(sharedViewModel.getSelvoLiaLiveData())
            }
            CourseItemFormatter.practiceAnalysisModuleTag() -> {
                onCytaNoModuleClicked(sharedViewModel.getSelvoLiaLiveData())
            }
            CourseItemFormatter.ignoredModuleTag() -> {
            }
            CourseItemFormatter.lessonModuleTag() -> {
                LessonExploreActivityParams().apply {
                    moduleId = sharedViewModel.getSelvoLiaLiveData().moduleId!!
                    courseId = sharedViewModel.getSelvoLiaLiveData().courseId!!
                    isSkillCourse = false
                    SelectModule.sendSelectChannelData(
                        kotlin.Pair(
                            requireContext(),
                            this
                        )
                    )
                }
            }
        }
        // On a null name, toString() gives the text null. For example, courseId c1 gives the event
        // name SelectCourseGlobal~c1 and the action value SelectCourseInternal~c1.
        val eventBuilder = buildSelectCourseEvent(
            firstCourseId,
            sharedViewModel.getSelvoLiaLiveData().courseName.toString(),
            "SelectCourseInternal",
            sharedViewModel.getSelvoLiaLiveData().moduleName.toString()
        )
        Analytics.trackEvent(SelectScreenClickEvent(eventBuilder), context)
    }

    private fun buildSelectCourseEvent(
        courseId: String,
        courseName: String,
        action: String,
        label: String,
    ): AnalyticsEventBuilder {

        // The category is fixed. The event name and the action value both end with "~" followed by
        // the course id, and the label is the module name passed in.
        val eventBuilder = AnalyticsEventBuilder()
        eventBuilder.setCategory("SelectCourseGlobal")
        eventBuilder.setEventName("SelectCourseGlobal~" + courseId)
        eventBuilder.setLabel(label)
        eventBuilder.setAction(action)
        eventBuilder.setActionValue(action + "~" + courseId)

        return eventBuilder
    }

    /**
     * Called from both error containers. Only the analysis is fetched again.
     */
    private fun retry() {
        loadData()
    }

    private fun onNetworkError(throwable: Throwable) {

        // Shows the no-network container, hides the error container and spinner, fades the
        // container in, and also shows a toast-style message.
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

        MessageHelper.showError(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    /**
     * Shows the server-error container, shows the message built from the throwable, and then
     * reports the error to analytics through postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))

        MessageHelper.showError(
            requireContext(),
            NetworkUtils.buildErrorMessage(
                requireContext(),
                throwable
            )
        )
        postServerError(throwable)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after init's fresh fetch.
        testSolutionSharedViewModel.loadCachedAnalysis()
    }

    /**
     * A null index is ignored. Any non-null index, zero included, opens the sheet.
     */
    private fun onRatingSelected(index: Int?) {
        if (index != null)
            showFeedbackSheet(index)
    }

    /**
     * Collects the screen, message and call site. For HttpException it also adds the raw HTTP
     * status and request URL before posting the event.
     */
    private fun postServerError(throwable: Throwable) {
        val event = ErrorStateEventAttributes()
        event.screen = Analytics.getCurrentScreenName()
        event.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        event.fileLineNo = getFileLineNo()
        event.setConstantAttributes(requireContext())
        if (throwable is HttpException)
            event.apply {
                // Falls back to -1 when there is no response. If the URL chain is null, api ends
                // up as the text null because toString() is called on null.
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }
        postErrorEvent(event, throwable)
    }

    private fun getFileLineNo(): String {
        // Index 1 of a Throwable's stack trace is taken as the caller frame: 0 is this method,
        // where the Throwable is made, and 1 is postServerError. Adding or inlining a call
        // level shifts the frame that gets reported.
        val className: String =
            Throwable().stackTrace[1].className.substringAfterLast(".")
        val methodName: String = Throwable().stackTrace[1].methodName
        val lineNumber: Int = Throwable().stackTrace[1].lineNumber
        // The simple class name comes from the last dot-separated part of the full class name, for
        // example app.testanalysis.TestAnalysis2Fragment becomes
        // TestAnalysis2Fragment.postServerError():N.
        return "$className.$methodName():$lineNumber"
    }

    private fun showRatingDialog() {
        // Cleared first, so the next back press finishes the activity even if the dialog is
        // dismissed without a rating.
        shouldShowFeedback = false
        val title = AppPreferences.getName()
        // Uses the first word of the stored name with whitespace normalized, and puts it in place
        // of the {student} placeholder in the prompt text.
        val studentName = NameUtils.normalizeWhitespace(NameUtils.extractFirstWord(title))
        val extras = CommonFeedbackExtras(
            this.testId,
            "tests",
            "tests",
            "",
            this.sourceId,
            getString(ResourceR.string.rate_test_quality).replace("{student}", studentName),
            "Solution & Analysis - Analysis",
            false
        )
        CommonFeedbackDialog.showCommonFeedbackDialog(
            requireContext(),
            parentFragmentManager,
            extras
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindNextActivity(result: RequestResult.Success<Any>) {
        // If the data is not a CourseModuleResponse, the method returns before anything is
        // touched, and the card stays as the Loading state left it.
        val nextActivityData = result.data as? CourseModuleResponse ?: return
        binding.nextActivityLayout.sectionNameTv.text = sectionName

        // Screens opened from the day view show the next scheduled activity, and all others show
        // the next activity.
        val nextActivity: NextActivity? =
            if (instanceFrom == "from_day_view")
                nextActivityData.data.nextScheduledActivity
            else
                nextActivityData.data.nextActivity

        // A response whose chosen field (scheduled or regular) is null leaves the card as it is.
        if (nextActivity == null) return

        val nextView = binding.nextActivityLayout.nextEntityTv

        binding.nextActivityCard.visibility = View.VISIBLE
        // The label is the fixed prefix followed by the activity type, for example "Next :video".
        nextView.text = "Next :${nextActivity.type}"

        // Tapping the card container passes isNext true, which keeps this screen open. The start
        // button passes false, which finishes the activity first.
        binding.nextActivityLayout.nextActivityContainer.setOnClickListener {
            openNextActivity(nextActivity, true)
        }

        // The button is hidden only when both type and id are null or empty. TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(nextActivity.type) && TextUtils.isEmpty(nextActivity.id))
            binding.nextActivityLayout.startNextButton.visibility = View.GONE
        else {
            binding.nextActivityLayout.startNextButton.visibility = View.VISIBLE
            binding.nextActivityLayout.startNextButton.setOnClickListener {
                openNextActivity(nextActivity, false)
            }
        }
    }

    private fun openNextActivity(data: NextActivity, isNext: Boolean) {
        // finish() does not detach the fragment right away, so requireContext() below still works
        // for the send that follows.
        if (!isNext)
            requireActivity().finish()

        // Combines the fragment's course and section arguments with the fields of the chosen
        // activity, passing isNext through unchanged.
        val params = NextactivityStartParams(
            courseId,
            courseName,
            testId,
            sectionId,
            sectionName,
            isNext,
            data.type,
            data.curTime,
            data.availableFrom,
            data.name,
            false,
            instanceFrom,
            data.id
        )
        // TestModule takes an android.util.Pair, whereas SelectModule above takes kotlin.Pair.
        val pair = Pair<Any?, Any?>(requireContext(), params)
        TestModule.sendTestChannelData(pair)
    }

    @SuppressLint("StringFormatInvalid")
    private fun showFeedbackSheet(ratings: Int) {
        // Set before the sheet opens, so the back button no longer shows the rating dialog once a
        // rating is chosen.
        isRatingAlreadyGiven = true
        val commonFeedbackBottomSheetExtras = CommonFeedbackBottomSheetExtras().apply {
            rating = ratings
            commonFeedbackExtras = buildFeedbackExtras()
        }
        val feedbackBottomSheet = RatingFeedbackBottomSheet.newInstance(commonFeedbackBottomSheetExtras)
        feedbackBottomSheet.show(parentFragmentManager,"feedback_sheet")
    }

    private fun buildFeedbackExtras(): CommonFeedbackExtras {
        // docId and pid both hold testId. The entity name is the sourceId current at the moment
        // the sheet is built.
        val commonFeedbackExtras = CommonFeedbackExtras()
        commonFeedbackExtras.apply {
            docId = this@TestAnalysis2Fragment.testId
            type = "tests"
            collection = "tests"
            screen = "Solution & Analysis - Analysis"
            entityName = this@TestAnalysis2Fragment.sourceId
            pid = testId
        }
        return commonFeedbackExtras
    }

    /**
     * Public so callers outside this class can start the download. Like the two methods below, it
     * needs the fragment to be attached, because requireContext() throws otherwise.
     */
    fun downloadFile(url: String, name: String) {
        PdfDownloader.downloadPdf(url, name, requireContext(), PdfDownloader.pdfMimeType)
    }

    fun openOverlay() {
        // Only delegates to the storage-permission-denied message, using this fragment's context.
        PdfDownloader.showStoragePermissionDenied(requireContext())
    }

    fun closeOverlay() {
        // Only delegates to the permission-denied dialog, using this fragment's context.
        PdfDownloader.showPermissionDeniedDialog(requireContext())
    }
}
