/*
 * Shows a finished test's solutions as a vertical list of questions, with a horizontal strip of
 * question-type filters above it. Both lists are driven by TestSolutionSharedViewModel, which is
 * scoped to the host activity. The fragment reads its ids from the argument bundle, observes that
 * view model and FiltersViewModel, and turns each RequestResult into a loading, content,
 * no-network or server-error state. Language changes arrive over EventBus and, like filter
 * changes, end in fetchTestQuestions with the stored filter, language and parent fields. Tapping
 * the title text asks the view model for section names, which are shown in a bottom sheet; a
 * section index it emits scrolls the list.
 */
package app.solutions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.Event2
import app.databinding4.PdfHostBinding
import app.image.AnimationUtils2
import app.testsolutions.filter.FilterBottomSheetFragment
import app.toast.asLiveData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base_question.AnswerEvaluator
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionsResponse
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import retrofit2.HttpException

class TestSolutionFragment : BaseFragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments, and readArguments reads its keys once the
         * view exists. "key_test_id" must be present, because testId is lateinit and is read by
         * every fetch and by openQuestions.
         */
        fun newInstance(bundle: Bundle): TestSolutionFragment {
            return TestSolutionFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Set in onCreateView and used from onViewCreated onwards, so touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PdfHostBinding
    /**
     * Obtained from the activity's ViewModelProvider through FiltersViewModelFactory, so it is
     * shared with other fragments of the same activity. Here it is only observed for the bottom
     * banner state.
     */
    private lateinit var viewModel: FiltersViewModel
    private lateinit var adapter: TestSolutionAdapter

    private lateinit var questionTypeAdapter: QuestionTypeFiltersAdapter

    /**
     * Assigned only when the bundle holds "key_test_id". If that key is missing, the first fetch
     * or launch that reads it throws.
     */
    lateinit var testId: String
    private lateinit var smoothScrollLayoutManager: SmoothScrollLayoutManager

    private lateinit var horizontalLinearLayoutManager: LinearLayoutManager

    private lateinit var itemDecorator: SolutionItemDecoration
    private lateinit var testQuestionsTypeItemDecorator: FiltersItemDecoration

    private lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    /**
     * Taken from the locale manager when the fragment is constructed, then replaced by EventBus
     * language events and by the view model's query text.
     */
    private var language = BaseUiChannels.localeManager.language
    private var showSectionFilter: Boolean = false
    /**
     * Together with selectedFilterValue, this is the active question-type filter that language
     * refetches resend. An empty name with a null value means no filter, as onQuestionTypeCleared
     * sets.
     */
    private var selectedFilterName: String = ""
    private var selectedFilterValue: String? = null

    private var lessonId: String = ""
    private var parentId: String = ""
    private var parentType: String = ""
    private var fromNonCourseLesson = false
    private var pdfId: String = ""
    private var courseId: String = ""

    /**
     * Holds the last section bottom sheet that was shown, so onPause can dismiss it. A new
     * instance is made every time the names are emitted.
     */
    private var sectionFilterDialog: FilterBottomSheetFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_test_solution,
            container,
            false
        )
        return binding.root
    }

    private var testName: String? = null

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only in onDestroy, so events can still arrive while the fragment is stopped
        // and its view is gone. onStart skips registering again if the fragment is already
        // registered.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus 2 finds handlers by the onEventMainThread name and calls them on the main thread.
     * The bookmark flag is handed to the shared view model for the given question.
     */
    fun onEventMainThread(event: SavedQuestionBookmarkUnbookmarkEvent) {
        testSolutionSharedViewModel.setBookmarkState(event.isBookmark, event.questionId)
    }

    override fun onPause() {
        super.onPause()
        // Closes any open section sheet whenever the fragment leaves the foreground. The reference
        // is kept, so dismissing it again later is harmless.
        sectionFilterDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so the solutions are
        // reloaded each time the user comes back to this screen.
        testSolutionSharedViewModel.loadTestSolutions()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second register call when onStart runs again after
        // onStop, because registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Takes the language from the event's first value. The old list is cleared and the view model is
     * marked for refresh before the refetch, so rows in the previous language are not shown.
     */
    fun onEventMainThread(event: Pair<String, String>) {
        language = event.first
        adapter.submitList(null)
        testSolutionSharedViewModel.markRefresh()
        testSolutionSharedViewModel.setLanguage(language)
        testSolutionSharedViewModel.fetchTestQuestions(
            testId,
            selectedFilterName,
            selectedFilterValue,
            getAnalysisOptionsJson(),
            language,
            true,
            parentId,
            parentType,
            lessonId,
            fromNonCourseLesson
        )
    }

    /**
     * Plain-string variant of the language event. Unlike the Pair handler it does not call
     * markRefresh, but it still clears the list and refetches with the current filter in the new
     * language.
     */
    fun onEventMainThread(event: String) {
        language = event
        adapter.submitList(null)
        testSolutionSharedViewModel.setLanguage(language)
        testSolutionSharedViewModel.fetchTestQuestions(
            testId,
            selectedFilterName,
            selectedFilterValue,
            getAnalysisOptionsJson(),
            language,
            true,
            parentId,
            parentType,
            lessonId,
            fromNonCourseLesson
        )
    }

    private fun resetSharedViewModel() {
        testSolutionSharedViewModel.loadBookmarks()
    }

    /**
     * Empty body. Retry clicks and a true loading flag both route here, so they trigger no request
     * at present.
     */
    private fun fetchTestSolutions() {
    }

    /**
     * Fixed JSON object passed with every fetchTestQuestions call. Each wanted key is set to 1,
     * and the nested sections, responses, answer and question objects follow the shape of the
     * response.
     */
    private fun getAnalysisOptionsJson(): String {
        return """{"hasSectionalRank":1,"noOverallAnalysis":1,"target":1,"couldHaveAttempted":1, "hasPersonalitySection":1,"optionalQuesPresent":1,"maxAttemptableCount":1,"isLive":1,"isFree":1,"specificExams":1,"tscore":1,"isAsm":1, "pdfUrl": 1, "sectionTimeSharedFlag":1,"containsPartialMarkingQues":1,"savedTestLang":1,"languages":1,"editorNote":1,"totalTimeSpent":1,"totalTimeAllotted":1,"totalAttemptedQues":1,"totalQuestions":1,"analysis":1,"containsSections":1,"title":1, "filters" :1,"subjectFilters":1 , "sections" : {"couldHaveAttempted": 1, "hasOptionalQuestions": 1, "maxAttemptableCount": 1,"isPersonality":1,"ssNo":1,"SSNo":1, "tscore": 1, "maxTScore": 1, "cutoff": 1, "totalQuesCount":1,"totalAttemptedCount":1,"totalMarks":1 ,"accuracy":1 ,"correct":1 ,"score":1 ,"timeSpent":1 ,"totalTimeAllotted":1 ,"title":1 , "responses" :{"quesNum":1, "answer" : {"isOvertime":1,"range":1 , "correctOption":1 , "multiCorrectOptions":1 , "negMarks":1 , "posMarks":1 , "sol":{"tips":1} , "partialM":1 , "stats":{"totalStudents":1 ,"averageTime":1,"bestTime":1, "attempts":{"correct":1}} , "marksObtained":1 , "studentResStatus":1 , "studentResponse":{"time":1}} , "question" : {"isPersonality":1,"QSNo":1,"_id":1,"lang":1,"ques":{"value":1}}}}}"""
    }

    /**
     * Order matters here. Arguments are read first so that testId and pdfId are set. The view
     * models are created before the observers and adapters that take them. showPdfButtonIfNeeded
     * runs after pdfId is known.
     */
    private fun init() {
        readArguments()
        initNetworkContainer()
        initViewModel()
        initViewModelObservers()
        setupRecyclerViews()
        fetchTestSolutions()
        showPdfButtonIfNeeded()
        initClickListeners()
        initNetworkContainer()
    }

    private fun readArguments() {
        (arguments)?.also { bundle ->

            if (bundle.containsKey("key_test_id")) {
                // The !! throws NullPointerException if the key is present but maps to null;
                // containsKey alone does not rule that out. The same holds for the string keys
                // below.
                testId = bundle.getString("key_test_id")!!
            }
            if (bundle.containsKey("is_from_non_course_lesson")) {
                // The false default applies only if the stored value is not a Boolean, because the
                // key is known to exist.
                fromNonCourseLesson =
                    bundle.getBoolean("is_from_non_course_lesson", false)
            }

            if (bundle.containsKey("parent_type")) {
                parentType = bundle.getString("parent_type")!!
            }

            if (bundle.containsKey("parent_id")) {
                parentId = bundle.getString("parent_id")!!
            }
            if (bundle.containsKey("lesson_id")) {
                lessonId = bundle.getString("lesson_id")!!
            }
            if (bundle.containsKey("pdf_Id")) {
                pdfId = bundle.getString("pdf_Id")!!
            }
            if (bundle.containsKey("course_id")) {
                courseId = bundle.getString("course_id")!!
            }
        }
    }

    private fun onSectionFilterClicked(view: View) {
        // A tap on the title text only asks the view model to load section names. The sheet itself
        // opens later, through the getSectionNames observer and showSectionFilterDialog.
        requestNextPage()
    }

    private fun openPdf(view: View?) {
        // Opens the PDF viewer with the pdf id read from the arguments. The true flag is passed
        // unchanged to launchFromAnalysis.
        PreviousYearPaperPDFActivity.launchFromAnalysis(context, pdfId, true)
    }

    private fun showPdfButtonIfNeeded() {
        // rootLayout doubles as the PDF button. It is only ever made visible here, so with an
        // empty pdfId it keeps whatever visibility the layout gives it.
        if (pdfId.isNotEmpty()) {
            binding.rootLayout.visibility = View.VISIBLE
        }
    }

    private fun onNoNetworkRetryClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    private fun initClickListeners() {
        binding.titleText.setOnClickListener(this::onSectionFilterClicked)
        binding.rootLayout.setOnClickListener(this::openPdf)
    }

    private fun initNetworkContainer() {
        // view is non-null here because init runs from onViewCreated. Either container may be
        // missing from the layout, and the safe calls then skip that listener.
        view?.apply {
            val emptyNoNetworkContainer =
                findViewById<View>(R.id.empty_state_no_network_container)
            emptyNoNetworkContainer?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener(
                this@TestSolutionFragment::onNoNetworkRetryClicked
            )

            val errorNetworkContainer = findViewById<View>(R.id.empty_state_error_container)
            errorNetworkContainer?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener(
                this@TestSolutionFragment::onErrorRetryClicked
            )
        }
    }

    private fun initViewModel() {
        // Both view models use requireActivity() as the owner, so this fragment shares their state
        // with any other screen in the same activity.
        viewModel = ViewModelProvider(
            requireActivity(),
            FiltersViewModelFactory(resources)
        )[FiltersViewModel::class.java]

        testSolutionSharedViewModel = ViewModelProvider(requireActivity())[TestSolutionSharedViewModel::class.java]
    }

    /**
     * Receives the questions result. It goes through handleRequestState, which handles Loading,
     * Success and Error.
     */
    private fun onSolutionsUpdated(result: RequestResult<Any?>?) {
        handleRequestState(result)
    }

    private fun onSectionFiltersChanged(result: List<String>?) {
        showSectionFilterDialog(result)
    }

    private fun onFilterItemSelected(filterItem: FilterItem?) {
        applySectionFilter(filterItem)
    }

    private fun scrollToPosition(position: Int?) {
        // Only a SmoothScrollLayoutManager triggers scrolling; any other layout manager ignores
        // the index. The position must be non-null or the !! throws.
        when (val layoutManager = binding.recyclerView.layoutManager) {
            is SmoothScrollLayoutManager -> {
                layoutManager.smoothScrollToPosition(binding.recyclerView, null, position!!)
            }
        }
    }

    private fun onQuestionTypesChanged(result: List<Any>?) {
        submitQuestionTypes(result)
    }

    private fun onQuestionTypeSelected(item: QuestionTypeFiltersItem?) {
        // The item must be non-null. filterName is stored and sent as both the filter name and the
        // filter value, and the language passed is the current one with the refresh flag true.
        selectedFilterName = item!!.filterName
        selectedFilterValue = item!!.filterName
        testSolutionSharedViewModel.fetchTestQuestions(
            testId,
            item!!.filterName,
            item!!.filterName,
            getAnalysisOptionsJson(),
            language,
            true,
            parentId,
            parentType,
            lessonId,
            fromNonCourseLesson
        )
    }

    private fun onQuestionTypeCleared(cleared: Boolean?) {
        // Clearing resets the stored filter to the no-filter pair, so later language refetches
        // also load all questions.
        selectedFilterName = ""
        selectedFilterValue = null
        testSolutionSharedViewModel.fetchTestQuestions(
            testId,
            "",
            null,
            getAnalysisOptionsJson(),
            language,
            true,
            parentId,
            parentType,
            lessonId,
            fromNonCourseLesson
        )
    }

    private fun onQuestionIdSelected(questionId: String?) {
        openQuestions(questionId)
    }

    private fun onSolutionsResult(result: RequestResult<Any>?) {
        handleRequestState(result)
    }

    private fun onReattemptRequested(questionId: String?) {
        openQuestionsIfNotEmpty(questionId)
    }

    /**
     * Only a true flag reacts; false and null are ignored.
     */
    private fun onFetchFlagChanged(flag: Boolean?) {
        if (flag == true) {
            fetchTestSolutions()
        }
    }

    private fun onLanguageChanged(text: String?) {
        // Keeps the field in step with the view model's query text. A null emission throws at the
        // !!.
        language = text!!
    }

    private fun onBottomBannerVisibility(state: Event2<Boolean>?) {
        // Only a content value of true hides the banner. False or null leave it as it is.
        if (state?.content == true) {
            hideBottomBanner()
        }
    }

    private fun onFilterResult(result: RequestResult<Any?>?) {
        handleResult(result)
    }

    private fun onFilterRequested(requested: Boolean?) {
        // This fetch always drops the filter, sends an empty language and passes false where the
        // other calls pass true. It does not change selectedFilterName or language.
        if (requested == true) {
            testSolutionSharedViewModel.fetchTestQuestions(
                testId,
                "",
                null,
                getAnalysisOptionsJson(),
                "",
                false,
                parentId,
                parentType,
                lessonId,
                fromNonCourseLesson
            )
        }
    }

    private fun initViewModelObservers() {
        // Every observer uses viewLifecycleOwner, so each one is removed when the view is
        // destroyed and added again on the next onViewCreated. The asLiveData calls adapt the
        // sources that are not LiveData already.
        testSolutionSharedViewModel.run {
            // Questions results and test results both go to handleRequestState. Analysis results
            // go to handleResult further down, which ignores Success.
            getQuestionsResult().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onSolutionsUpdated
            )
            getSectionNames().asLiveData().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onSectionFiltersChanged
            )
            getFilterItem().asLiveData().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onFilterItemSelected
            )
            getSectionIndex().asLiveData().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::scrollToPosition
            )
            getBookmarkList().asLiveData().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onQuestionTypesChanged
            )
            getFilterType().asLiveData().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onQuestionTypeSelected
            )
            getAllQuestionsFlag().asLiveData().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onQuestionTypeCleared
            )
            getQuestionIdValue().asLiveData().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onQuestionIdSelected
            )
            getTestResult().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onSolutionsResult
            )
            getQuestionIdState().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onReattemptRequested
            )
            getLoadingFlag().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onFetchFlagChanged
            )
            getQueryText().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onLanguageChanged
            )
        }

        viewModel.run {
            resultLiveData.observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onBottomBannerVisibility
            )
        }

        testSolutionSharedViewModel.run {
            getAnalysisResult().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onFilterResult
            )
            getSubmittedFlag().observe(
                viewLifecycleOwner,
                this@TestSolutionFragment::onFilterRequested
            )
        }
    }

    private fun openQuestions(questionIdValue: String?) {
        // Null or empty ids do nothing, so an empty emission from the view model opens no screen.
        if (questionIdValue.isNullOrEmpty().not()) {
            // The four branches differ only in the launcher and the name. startWithParent carries
            // the parent and lesson ids for non-course lessons, start carries courseId, and a
            // missing testName is sent as an empty string.
            if (testName.isNullOrEmpty().not()) {
                if (fromNonCourseLesson) {
                    QuestionsReattemptActivity.startWithParent(
                        context = requireContext(),
                        testId = testId,
                        testName = testName!!,
                        quesId = questionIdValue ?: "",
                        selectedLang = language,
                        parentId = parentId,
                        parentType = parentType,
                        lessonId = lessonId
                    )
                } else {
                    QuestionsReattemptActivity.start(
                        context = requireContext(),
                        testId = testId,
                        testName = testName!!,
                        quesId = questionIdValue ?: "",
                        selectedLang = language,
                        courseId = courseId
                    )
                }
            } else {
                if (fromNonCourseLesson) {
                    QuestionsReattemptActivity.startWithParent(
                        context = requireContext(),
                        testId = testId,
                        testName = "",
                        quesId = questionIdValue ?: "",
                        selectedLang = language,
                        parentId = parentId,
                        parentType = parentType,
                        lessonId = lessonId,
                    )
                } else {
                    QuestionsReattemptActivity.start(
                        context = requireContext(),
                        testId = testId,
                        testName = "",
                        quesId = questionIdValue ?: "",
                        selectedLang = language,
                        courseId = courseId
                    )
                }
            }
        }
    }

    private fun openQuestionsIfNotEmpty(questionId: String?) {
        if (questionId.isNullOrEmpty().not()) {
            openQuestions(questionId)
        }
    }

    private fun applySectionFilter(sectionItem: FilterItem?) {
        sectionItem?.also {
            // Only the filter name of the chosen section goes back to the view model, and a null
            // item is ignored.
            testSolutionSharedViewModel.setSectionIndex(it.filterName)
        }
    }

    private fun requestNextPage() {
        testSolutionSharedViewModel.loadSectionNames()
    }

    // Simple class name, method and line of the caller, e.g. "Foo.bar():42"
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the method that
        // called getFileLineNo. Calling this from a helper adds a frame and shifts the index.
        val className: String = Throwable().stackTrace[1].className
        val simpleName = className.substring(className.lastIndexOf(".") + 1)

        // All three Throwables are made inside this same method, so index 1 names the same caller
        // frame each time.
        return simpleName + "." + Throwable().stackTrace[1].methodName + "():" + Throwable().stackTrace[1].lineNumber
    }

    private fun hideLoading() {
        view?.apply {
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        }
        // Besides hiding the progress bar and both empty states, this shows the list again, which
        // showLoading hides.
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        view?.apply {
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        }
        // The list is hidden while loading so that stale rows do not show under the progress bar.
        binding.recyclerView.visibility = View.GONE
    }

    private fun retry() {
        fetchTestSolutions()
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.apply {
            // Shows only the no-network container, hides the other two, and then fades it in. The
            // toast text is the fixed network_not_found string rather than the throwable's
            // message.
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        }

        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
        AnswerEvaluator.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.apply {
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        }

        // The error container is faded in after being made visible. The message shown is built
        // from the throwable, and the same throwable is then posted to analytics.
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))

        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        AnswerEvaluator.showError(requireContext(), errorMessage)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        ErrorStateEventAttributes().apply {
            this.screen = Analytics.getCurrentScreenName()
            // context may be null here while requireContext() below is not. Both are used as they
            // stand, so buildErrorMessage receives whatever the fragment currently holds.
            this.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
            this.fileLineNo = getFileLineNo()
            this.setConstantAttributes(requireContext())

            // Only HttpException adds the status code and URL. errorCode falls back to -1 when
            // there is no raw response. If any link in the URL chain is null, api becomes the text
            // "null", because toString is applied to a nullable value.
            if (throwable is HttpException) {
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }

            postErrorEvent(this, throwable)
        }
    }

    private fun hideBottomBanner() {
        binding.includedLayout.root.run {
            // The slide-out animation is set before the banner is set to GONE, so the view runs it
            // as it disappears.
            animation =
                AnimationUtils.loadAnimation(
                    this.context,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_to_bottom
                )
            visibility = View.GONE
        }
        // The title text, which opens the section filter, is revealed together with the banner's
        // exit only when showSectionFilter is true.
        if (showSectionFilter) {
            binding.titleText.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerViews() {
        smoothScrollLayoutManager =
            SmoothScrollLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapter =
            TestSolutionAdapter(viewModel = testSolutionSharedViewModel)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = smoothScrollLayoutManager
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        itemDecorator = SolutionItemDecoration(context = requireContext())
        binding.recyclerView.addItemDecoration(itemDecorator)

        // Horizontal manager for the question-type strip, kept apart from the vertical solutions
        // list.
        horizontalLinearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        questionTypeAdapter =
            QuestionTypeFiltersAdapter(
                context = requireContext(),
                testSolutionSharedViewModel = testSolutionSharedViewModel
            )
        testQuestionsTypeItemDecorator =
            FiltersItemDecoration(context = requireContext())

        binding.secondRecyclerView.adapter = questionTypeAdapter
        binding.secondRecyclerView.layoutManager = horizontalLinearLayoutManager
        binding.secondRecyclerView.addItemDecoration(testQuestionsTypeItemDecorator)
    }

    private fun showSectionFilterDialog(filterList: List<String>?) {
        if (filterList.isNullOrEmpty().not()) {
            // The list is copied into a new ArrayList for the sheet, and the instance is kept so
            // that onPause can dismiss it. Null or empty lists open nothing.
            sectionFilterDialog = FilterBottomSheetFragment.newInstance(ArrayList(filterList))
                .apply {
                    show(this@TestSolutionFragment.childFragmentManager, "SectionFilterDialogFragment")
                }
        }
    }

    private fun handleResult(result: RequestResult<Any?>?) {
        // Only Loading and Error are acted on. Success is ignored, so analysis data never reaches
        // handleSuccess through this path.
        result?.also {
            when (it) {
                is RequestResult.Loading -> showLoading()
                is RequestResult.Error -> handleError(it)
                else -> Unit
            }
        }
    }

    private fun submitQuestionTypes(resultList: List<Any>?) {
        // Null or empty lists are skipped, so the strip keeps its previous types instead of being
        // cleared.
        if (resultList.isNullOrEmpty().not()) {
            questionTypeAdapter.submitList(resultList)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<Any?>) {
        hideLoading()

        // Only a TestSolutionsResponse fills the lists. Any other data type just hides the loading
        // state.
        when (val data = result.data) {
            is TestSolutionsResponse -> {
                // Calls loadBookmarks on the shared view model before the new lists are submitted.
                resetSharedViewModel()

                if (data.shouldShowSectionFilter) {
                    binding.titleText.visibility = View.VISIBLE
                }

                // Kept so that openQuestions can pass the name to QuestionsReattemptActivity. A
                // null or empty name is sent as an empty string.
                testName = data.testName

                adapter.run {
                    submitList(data.questionsList)

                    // notifyDataSetChanged is called after submitList, so every visible row
                    // rebinds even when the diffed items are equal.
                    notifyDataSetChanged()
                }

                questionTypeAdapter.run {
                    submitList(data.filtersList)

                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun handleError(result: RequestResult.Error<Any?>) {
        // Network availability is checked when the error arrives. With a connection the throwable
        // is treated as a server error; without one it is treated as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // hideLoading first makes the list visible and hides every state container. The chosen
            // handler then shows its own container over that.
            hideLoading()
            onServerError(result.throwable)
        } else {
            hideLoading()
            onNetworkError(result.throwable)
        }
    }

    private fun handleRequestState(result: RequestResult<Any?>?) {
        // Null, or any result type outside these three, falls through to the empty else branch.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
            else -> {
                // do nothing
            }
        }
    }
}
