/*
 * Displays one question of a test attempt and times how long the user spends on it. It reads the
 * question id from its arguments and binds the header (marks, number, bookmark and review icons)
 * and the question's data list into a RecyclerView. Per-question state lives in an activity-scoped
 * TestAttemptViewModel shared by every question fragment, while a fragment-scoped
 * CountDownTimerViewModel does the counting. The view is inflated in onCreateView, then
 * onViewCreated runs init and bindQuestionDetails; onResume starts the timer and onPause writes
 * the elapsed time back and cancels it. Several shared LiveData carry a question id, and each
 * fragment reacts only when that id equals its own.
 */
package app.testattempt.question

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TestTopBarBinding as TestScreenBindingBase
import app.question.html.TestAttemptViewModel
import app.test.CountDownTimerViewModel
import app.test.attempt.TestAttemptAdapter
import app.toast.nonNull
import norrario.viewmodel.NorraRioSharedViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils
import app.image.ToastUtils
import app.image.setThrottledClickListener as setOnSafeClickListener

class GenericQuestionFragment : BaseFragment() {
    /**
     * Packs the arguments read back by readArguments. "open" and "t" are stored only when
     * non-null, so a later getInt on a missing key returns the Bundle default of 0; "where" is
     * stored even when null.
     */
    companion object Factory {
        fun newInstance(
            questionId: String,
            where: String? = null,
            open: Int? = null,
            t: Int? = null,
        ) = GenericQuestionFragment().apply {
            arguments =
                Bundle().apply {
                    putString("question_id", questionId)
                    putString("where", where)
                    if (open != null) {
                        putInt("open", open)
                    }
                    if (t != null) {
                        putInt("t", t)
                    }
                }
        }
    }

    private lateinit var binding: TestScreenBindingBase
    /**
     * Stays empty until readArguments runs, and every lookup in the shared view model is keyed by
     * it, so any call made before init looks up the empty id.
     */
    private var questionId: String = ""
    private lateinit var adapter: TestAttemptAdapter
    /**
     * The fragment instance and this field outlive a recreated view, so the timer's
     * questionDuration is seeded from the stored elapsed time only on the first view creation and
     * is not reset when the view is rebuilt.
     */
    private var countDownInitialized: Boolean = false
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    fun onOptionBound(index: Int) {
        // Intentionally empty.
    }

    /**
     * Restarts the question timer only when all of these hold: the result is a Success carrying
     * StateData, its source is the resume-dialog value, the view model's getTestLanguage() equals
     * this question's id, and remT is above zero. The timer resumes from the stored elapsed time,
     * bounded by the test's total duration.
     */
    private fun handleResumeResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            if (result.data is StateData) {
                val source = result.data.source
                val remT = result.data.remT
                if (source == "source_resume_dialog_screen") {
                    if (testAttemptSharedViewModel.getTestLanguage() == questionId) {
                        if (remT > 0) {
                            val elapsedTime = testAttemptSharedViewModel.getElapsedTime(questionId)
                            countDownTimerViewModel.startQuestionTimer(
                                elapsedTime,
                                testAttemptSharedViewModel.getTotalDuration(),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The shared LiveData broadcasts one id to every observing fragment, and only the matching
     * fragment toggles. Setting the value back to null keeps LiveData from redelivering the same
     * request to a newly registered observer after the view is recreated.
     */
    private fun onReviewToggleRequested(requestedQuestionId: String?) {
        // A null request is mapped to the empty string, so it can only match while questionId is
        // still unset.
        if (questionId == (requestedQuestionId ?: "")) {
            toggleMarkedForReview()
            testAttemptSharedViewModel.getFirstLoadedLanguageLiveData().value = null
        }
    }

    /**
     * Same match-then-reset pattern as onReviewToggleRequested, applied to the clear-responses
     * channel.
     */
    private fun onClearResponsesRequested(requestedQuestionId: String?) {
        if (questionId == (requestedQuestionId ?: "")) {
            clearMarkedResponses()
            testAttemptSharedViewModel.clearResponsesLiveData.value = null
        }
    }

    /**
     * Flips the flag on the details object held by the shared view model, so the change is visible
     * to everything reading that object. It then mirrors the new state into the result flag, the
     * icon and the section's markedForReviewList, and syncs with isSubmitted = false. If no
     * details exist for the id, nothing happens.
     */
    private fun toggleMarkedForReview() {
        testAttemptSharedViewModel.getQuestionDetails(questionId)?.let { details ->
            details.isMarkedForReview = !details.isMarkedForReview
            if (details.isMarkedForReview) {
                testAttemptSharedViewModel.getResultFlagLiveData().value = true
                binding.markedForReviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_test_question_marked_for_review))
                testAttemptSharedViewModel.getSectionDetails(details.sectionNumber)?.markedForReviewList?.add(questionId)
                testAttemptSharedViewModel.syncQuestionResponse(
                    questionId,
                    "sync",
                    isSubmitted = false,
                )
                // The toast appears only when marking, not when unmarking.
                ToastUtils.showToast(requireContext(), "Marked For Review")
            } else {
                testAttemptSharedViewModel.getResultFlagLiveData().value = false
                testAttemptSharedViewModel.getSectionDetails(details.sectionNumber)?.markedForReviewList?.remove(questionId)
                testAttemptSharedViewModel.syncQuestionResponse(
                    questionId,
                    "sync",
                    isSubmitted = false,
                )
                binding.markedForReviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_submit_marked_for_review))
            }
        }
    }

    /**
     * Saves the question through the other shared view model, labelled "Quiz" or "Test" according
     * to the attempt type.
     */
    private fun saveBookmarkedQuestion(details: QuestionDetails) {
        val series =
            if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz()) {
                "Quiz"
            } else {
                "Test"
            }

        norraRioSharedViewModel.saveQuestion(
            details.questionId,
            details.isAttempted,
            details.questionLang,
            series,
            testAttemptSharedViewModel.getTestName(),
            testAttemptSharedViewModel.getTestAttemptDetails().testId,
        )
    }

    private fun removeSavedQuestion(questionId: String) {
        norraRioSharedViewModel.postRemovedQuestionId(questionId)
    }

    /**
     * Shows the blue circle when the question's section lists it as attempted. Otherwise it shows
     * the theme's skip drawable; that includes a missing section or list, because a null
     * contains() result counts as not attempted.
     */
    private fun updateStatusBackground() {
        try {
            testAttemptSharedViewModel.getQuestionDetails(questionId)?.let { details ->
                val sectionNumber = details.sectionNumber
                val isAttempted =
                    testAttemptSharedViewModel
                        .getSectionDetails(sectionNumber)
                        ?.attemptedList
                        ?.contains(questionId)
                if (isAttempted != null && isAttempted) {
                    binding.questionNumberTv.background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_blue_test)
                } else {
                    binding.questionNumberTv.background =
                        ContextCompat.getDrawable(requireContext(), ThemeUtils.resolveThemeDrawable(requireContext(), R.attr.circle_skip_drawable))
                }
            }
        } catch (e: Exception) {
            // Failures are recorded rather than rethrown. One example is requireContext() throwing
            // IllegalStateException once the fragment is detached.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * For multi-answer questions only the first marked response is passed to
     * onMarkedResponseChanged; for other questions each marked response is passed in turn. Both
     * paths pass true as the last argument and fall back to section 1 when details are missing.
     */
    private fun clearMarkedResponses() {
        val isMulti = testAttemptSharedViewModel.getQuestionDetails(questionId)?.isMAMCQ
        if (isMulti != null && isMulti) {
            val markedResponses = testAttemptSharedViewModel.getQuestionDetails(questionId)?.markedResponses
            if (!markedResponses.isNullOrEmpty()) {
                testAttemptSharedViewModel.onMarkedResponseChanged(
                    testAttemptSharedViewModel.getQuestionDetails(questionId)?.markedResponses!![0],
                    questionId,
                    testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber ?: 1,
                    NetworkUtils.isNetworkAvailable(requireContext()),
                    true,
                )
            }
        } else {
            testAttemptSharedViewModel.getQuestionDetails(questionId)?.markedResponses?.forEach { response ->
                testAttemptSharedViewModel.onMarkedResponseChanged(
                    response,
                    questionId,
                    testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber ?: 1,
                    NetworkUtils.isNetworkAvailable(requireContext()),
                    true,
                )
            }
        }

        // Redraws every row so the option views drop the cleared selections.
        adapter.notifyDataSetChanged()
    }

    /**
     * Calls onOptionBound with the position of each numerical or non-numerical option entry, then
     * hands the whole list, non-option entries included, to the adapter. When details or data are
     * missing, the adapter keeps whatever list it had.
     */
    private fun submitQuestionOptions() {
        val details = testAttemptSharedViewModel.getQuestionDetails(questionId)
        val questionData = details?.questionData
        if (questionData != null) {
            for ((index, data) in questionData.withIndex()) {
                if (data is GenericOptionNonNumericalData ||
                    data is GenericOptionNumericalData
                ) {
                    onOptionBound(index)
                }
            }
            adapter.submitList(questionData)
        }
    }

    /**
     * The order matters: readArguments sets questionId, which initViewModel needs to seed the
     * timer. initViewModel must also run before initRV, because the adapter takes the shared view
     * model as its click listener. Observers are registered only once the view models exist.
     */
    private fun init() {
        hideKeyboard()
        readArguments()
        initViewModel()
        initRV()
        observeViewModels()
        setupClickListeners()
    }

    private fun initRV() {
        binding.questionRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        adapter =
            TestAttemptAdapter(
                questionInterfaceClickListener = testAttemptSharedViewModel,
            )
        binding.questionRv.adapter = adapter
    }

    private fun initViewModel() {
        // Activity scope lets every question fragment share one test state, while the timer below
        // is scoped to this fragment so each question counts separately.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptViewModel::class.java)
        if (!countDownInitialized) {
            countDownTimerViewModel = ViewModelProvider(this).get(CountDownTimerViewModel::class.java)
            countDownTimerViewModel.questionDuration = testAttemptSharedViewModel.getElapsedTime(questionId)
            countDownInitialized = true
        }
        // Gives the clock a value before the first tick arrives.
        binding.clockTv.text =
            testAttemptSharedViewModel.getQuestionNumberAt(
                testAttemptSharedViewModel
                    .getElapsedTime(questionId)
                    .toInt(),
            )

        norraRioSharedViewModel = ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    /**
     * Flips the bookmark flag in place, swaps the icon, and either saves the question or posts its
     * id for removal. Sync runs in both directions with the default isSubmitted value.
     */
    private fun toggleBookmark() {
        testAttemptSharedViewModel.getQuestionDetails(questionId)?.let { details ->
            details.isBookmarked = !details.isBookmarked
            if (details.isBookmarked) {
                binding.bookmarkIv.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_basic_bookmarked),
                )
                saveBookmarkedQuestion(details)
            } else {
                binding.bookmarkIv.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark_bold),
                )
                removeSavedQuestion(questionId)
            }
            testAttemptSharedViewModel.syncQuestionResponse(
                questionId,
                "sync",
            )
        }
    }

    private fun readArguments() {
        // Only the question id is kept; if it is missing, questionId stays empty.
        arguments?.getString("question_id")?.let { questionId = it }
        arguments?.getString("where")
        arguments?.getInt("open")
        arguments?.getInt("t")
    }

    private fun setupClickListeners() {
        // Publishes this id on a shared channel so another observer can open the report flow.
        binding.reportIv.setOnSafeClickListener {
            testAttemptSharedViewModel.reportQuestionIdLiveData.value = questionId
        }
        binding.bookmarkIv.setOnSafeClickListener {
            toggleBookmark()
        }
        binding.markedForReviewIv.setOnSafeClickListener {
            toggleMarkedForReview()
        }
    }

    /**
     * Each question fragment observes the same id stream, so only the matching one refreshes its
     * status badge.
     */
    private fun onCurrentQuestionChanged(updatedQuestionId: String?) {
        if (questionId == updatedQuestionId) {
            updateStatusBackground()
        }
    }

    /**
     * The elapsed time is saved on every tick so the shared state stays current even if onPause
     * never runs. A zero duration is skipped, so an unstarted timer never overwrites a stored
     * time.
     */
    private fun onTimerTick(tickResult: String?) {
        binding.clockTv.text = tickResult
        if (countDownTimerViewModel.questionDuration != 0L) {
            testAttemptSharedViewModel.setElapsedTime(questionId, countDownTimerViewModel.questionDuration)
        }
    }

    /**
     * A successful unsynced-result refresh may change option states, so all rows are rebound.
     */
    private fun onRequestResultRefresh(it: RequestResult<*>) {
        if (it is RequestResult.Success<*>) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun onStopParentScrollChanged(stopParentScroll: Boolean) {
        if (stopParentScroll) {
            this.stopParentScroll()
        }
    }

    /**
     * Does nothing when no view in the activity currently holds focus.
     */
    private fun hideKeyboard() {
        requireActivity().currentFocus?.let { focus ->
            val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    private fun stopParentScroll() {
        // Passing true stops the toolbar and its ancestor views from intercepting the rest of the
        // current touch gesture.
        binding.topToolbar.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Fills the static header from the question details, then submits the list and sets the status
     * badge. The review icon is only ever made visible here, never hidden, so for non-test
     * attempts the layout's default visibility applies.
     */
    private fun bindQuestionDetails() {
        if (testAttemptSharedViewModel.getTestAttemptDetails().isTest()) {
            binding.markedForReviewIv.visibility = View.VISIBLE
        }
        testAttemptSharedViewModel.getQuestionDetails(questionId)?.let { details ->
            details.posMarks?.let {
                binding.positiveMarkingTv.text = " + $it "
                binding.positiveMarkingTv.visibility = View.VISIBLE
            }
            details.negMarks?.let {
                binding.negativeMarkingTv.text = " - $it "
                binding.negativeMarkingTv.visibility = View.VISIBLE
            }

            val questionNumber = details.questionNumber
            binding.questionNumberTv.text = questionNumber.toString()
            if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz()) {
                binding.questionNumberTv.visibility = View.GONE
            } else {
                binding.questionNumberTv.visibility = View.VISIBLE
            }
            if (details.isBookmarked) {
                binding.bookmarkIv.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_basic_bookmarked),
                )
            } else {
                binding.bookmarkIv.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark_bold),
                )
            }
            if (details.isMarkedForReview) {
                binding.markedForReviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_test_question_marked_for_review))
            } else {
                binding.markedForReviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_submit_marked_for_review))
            }
            // Comprehension questions get a jump button. It scrolls to the last item or back to
            // the top depending on atBottom, which the scroll listener below updates.
            if (details.isComp) {
                var atBottom = false

                binding.scrollToBottomLayout.visibility = View.VISIBLE

                val jumpToQuestionString = resources.getString(R.string.jump_to_question)
                val jumpToComprehensionString = resources.getString(R.string.jump_to_comprehension)
                binding.scrollToBottomLayout.setOnClickListener {
                    if (!atBottom) {
                        binding.questionRv.adapter?.apply {
                            binding.questionRv.scrollToPosition(itemCount - 1)
                        }
                    } else {
                        binding.questionRv.scrollToPosition(0)
                    }
                }
                binding.questionRv.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int,
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)

                            // Checking the last item or if the list view has reached the bottom.
                            if (!recyclerView.canScrollVertically(1)) {
                                atBottom = true
                                binding.jumpToTextTv.text = jumpToComprehensionString
                                binding.jumpToImageIv.setImageResource(R.drawable.ic_up_arrow_svg)
                            }

                            if (!recyclerView.canScrollVertically(-1)) {
                                atBottom = false
                                binding.jumpToTextTv.text = jumpToQuestionString
                                binding.jumpToImageIv.setImageResource(R.drawable.ic_analysis_down_arrow)
                            }
                        }
                    },
                )
            }

            // Chooses between showing the submit dialog and hiding the submit loader based on this
            // question's subjectLang flag.
            if (details.subjectLang) {
                testAttemptSharedViewModel.showSubmitDialog()
            } else {
                testAttemptSharedViewModel.hideSubmitLoader()
            }
        }
        if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz()) {
            binding.questionTitleTv.visibility = View.GONE
        } else {
            binding.questionTitleTv.visibility = View.VISIBLE
        }
        binding.clockIv.visibility = View.VISIBLE
        binding.clockTv.visibility = View.VISIBLE
        // The list is submitted before the badge is updated, and both come after the header so
        // they use the same details lookup.
        submitQuestionOptions()
        updateStatusBackground()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and is not registered twice when the view is rebuilt.
     */
    private fun observeViewModels() {
        countDownTimerViewModel.questionTimerText.observe(
            viewLifecycleOwner,
            ::onTimerTick,
        )
        testAttemptSharedViewModel
            .getUpdatedQuestionIdLiveData()
            .nonNull()
            .observe(
                viewLifecycleOwner,
                ::onCurrentQuestionChanged,
            )

        testAttemptSharedViewModel.getUnsyncedLiveData().observe(
            viewLifecycleOwner,
            ::onRequestResultRefresh,
        )

        testAttemptSharedViewModel.getStateLiveData().observe(
            viewLifecycleOwner,
            ::handleResumeResult,
        )
        testAttemptSharedViewModel.getFirstLoadedLanguageLiveData().nonNull().observe(
            viewLifecycleOwner,
            ::onReviewToggleRequested,
        )
        testAttemptSharedViewModel.clearResponsesLiveData.observe(
            viewLifecycleOwner,
            ::onClearResponsesRequested,
        )
        testAttemptSharedViewModel.stopParentScrollLiveData.observe(
            viewLifecycleOwner,
            ::onStopParentScrollChanged,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The super result is ignored; the data-binding root becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate<TestScreenBindingBase>(
                inflater,
                com.dornerio.tbapp.test.R.layout.fragment_test_attempt_generic_question,
                container,
                false,
            )
        return binding.root
    }

    /**
     * Saves the elapsed time before cancelling, so the next onResume restarts from where this
     * visit stopped.
     */
    override fun onPause() {
        super.onPause()
        if (countDownTimerViewModel.questionDuration != 0L) {
            testAttemptSharedViewModel.setElapsedTime(questionId, countDownTimerViewModel.questionDuration)
        }
        countDownTimerViewModel.cancelJob()
    }

    /**
     * When the attempt is both refreshing and waiting on a resume, the timer is not started here.
     * The clock only shows a static value, and handleResumeResult is the remaining path that
     * starts it. In every other case the timer resumes from the stored elapsed time.
     */
    override fun onResume() {
        super.onResume()
        if (testAttemptSharedViewModel.isRefresh() &&
            testAttemptSharedViewModel.isResumePending()
        ) {
            binding.clockTv.text =
                testAttemptSharedViewModel.getQuestionNumberAt(
                    testAttemptSharedViewModel
                        .getElapsedTime(questionId)
                        .toInt(),
                )
        } else {
            val elapsedTime = testAttemptSharedViewModel.getElapsedTime(questionId)
            countDownTimerViewModel.startQuestionTimer(
                elapsedTime,
                testAttemptSharedViewModel.getTotalDuration(),
            )
        }
        testAttemptSharedViewModel.updateLastVisited(questionId)
        // The result flag mirrors this question's review state, or null if its details are
        // missing.
        testAttemptSharedViewModel.getResultFlagLiveData().value = testAttemptSharedViewModel.getQuestionDetails(questionId)?.isMarkedForReview
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // init must come first because bindQuestionDetails needs the view models, the adapter and
        // questionId.
        init()
        bindQuestionDetails()
    }
}
