/*
 * Shows a drawer listing the practice questions with their answer text and counts of skipped,
 * correct, partially correct and wrong answers. Data comes from the shared view model: a
 * successful result carrying CytaNoResponses builds the list, stats fill the counters, and
 * language changes redraw every row. A tap on a row goes from the adapter to
 * CytaNoDrawerViewModel.onQuestionClick, back here through selectedQuestion, and on to the shared
 * view model's questionSignal. Setup runs in onViewCreated, and the view models must be created
 * before they are observed.
 */
package cytano.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.viewmodel.CourseViewModelHelper
import app.course.viewmodel.CytaNoSharedViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.network.RequestResult

class CytaNoDrawerFragment : Fragment() {

    /**
     * Obtained from CourseViewModelHelper with the host activity; it supplies results, stats and
     * language and receives the question and refresh signals.
     */
    private var sharedViewModel: CytaNoSharedViewModel? = null

    /**
     * Scoped to this fragment and handed to the adapter, so it is also the click listener for
     * every row.
     */
    private var viewModel: CytaNoDrawerViewModel? = null

    /**
     * Stays null until the first successful result, so applyLanguage and notifyQuestionChanged do
     * nothing before then.
     */
    private var adapter: CytaNoQuestionAdapter? = null

    /**
     * Runs on every successful result and replaces the adapter each time, so rows are rebuilt from
     * the new response.
     */
    private fun setupQuestionList(list: CytaNoResponses) {
        requireView().findViewById<RecyclerView>(R.id.course_practice_drawer_questions_rv).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // If viewModel is null, adapter stays null and the RecyclerView is given no adapter.
        adapter = viewModel?.let { CytaNoQuestionAdapter(requireContext(), it) }
        adapter?.apply {
            // The language is set before submitList so the first bind already uses it; with no
            // language value yet the adapter keeps its "en" default.
            sharedViewModel?.languageLiveData?.value?.let { setLanguage(it) }
            submitList(list.questionsResponse.cytaNoQuestions as List<Any>)
        }

        requireView().findViewById<RecyclerView>(R.id.course_practice_drawer_questions_rv).also {
            it.adapter = adapter
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(R.id.course_practice_drawer_close_iv).setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun init() {
        // The ?. calls in observeViewModels skip silently while the view models are null, so this
        // order matters.
        initViewModels()
        observeViewModels()
        setupClickListeners()
    }

    private fun initViewModels() {
        sharedViewModel = CourseViewModelHelper.obtainViewModel(requireActivity())
        viewModel = ViewModelProvider(this, CytaNoDrawerViewModelFactory(requireContext()))[CytaNoDrawerViewModel::class.java]
    }

    private fun onCloseClicked(it: View?) {
        // Closing the drawer is reported only as a refresh signal for other observers of the
        // shared view model.
        sharedViewModel?.refreshSignal?.call()
    }

    /**
     * Observers are bound to viewLifecycleOwner so they stop when the view is destroyed and are
     * not stacked when the view is recreated.
     */
    private fun observeViewModels() {
        sharedViewModel?.resultLiveData?.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        sharedViewModel?.statsLiveData?.observe(viewLifecycleOwner) { stats ->
            handleStats(stats)
        }

        sharedViewModel?.languageLiveData?.observe(viewLifecycleOwner) { language ->
            handleLanguage(language)
        }

        // Fires when a row is tapped, through CytaNoDrawerViewModel.onQuestionClick.
        viewModel?.selectedQuestion?.observe(viewLifecycleOwner) { question ->
            handleQuestionChanged(question)
        }
    }

    private fun handleResult(result: RequestResult<Any>?) {
        result?.let { handleResultState(it) }
    }

    private fun handleStats(stats: CytaNoQuestionsStats?) {
        stats?.let { updateStats(it) }
    }

    private fun handleLanguage(language: String?) {
        language?.let { applyLanguage(it) }
    }

    private fun handleQuestionChanged(question: CytaNoQuestion?) {
        question?.let { setSelectedQuestion(it) }
    }

    /**
     * Writes each count as text; the partial label and count are hidden when the count is 0 and
     * shown otherwise, so a count of 3 shows "3" and 0 removes both views from the layout.
     */
    private fun updateStats(stats: CytaNoQuestionsStats) {
        requireView().findViewById<TextView>(R.id.skipped_count_tv).text = stats.skippedQuestionCount.toString()
        requireView().findViewById<TextView>(R.id.correct_count_tv).text = stats.correctQuestionCount.toString()
        if (stats.partialCorrectQuestionCount != 0) {
            requireView().findViewById<TextView>(R.id.partial_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.partial_count_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.partial_count_tv).text = stats.partialCorrectQuestionCount.toString()
        } else {
            requireView().findViewById<TextView>(R.id.partial_tv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.partial_count_tv).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.incorrect_count_tv).text = stats.wrongQuestionCount.toString()
    }

    private fun setSelectedQuestion(question: CytaNoQuestion) {
        // Hands the tapped question to the shared view model so the rest of the course screen can
        // react to it.
        sharedViewModel?.questionSignal?.value = question
    }

    private fun handleResultState(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        // Only CytaNoResponses payloads fill the list; any other success payload is
        // ignored.
        when (val data = result.data) {
            is CytaNoResponses -> handleResponses(data)
        }
    }

    private fun handleResponses(responses: CytaNoResponses) {
        setupQuestionList(responses)
    }

    private fun handleLoading() {
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        result.error
    }

    private fun applyLanguage(language: String) {
        this.adapter?.setLanguage(language)
        // A full redraw is used because the language changes the text of every row.
        this.adapter?.notifyDataSetChanged()
    }

    private fun notifyQuestionChanged(cytaNoQuestion: CytaNoQuestion) {
        adapter?.apply {
            // Question numbers start at 1 and positions at 0, so question 5 redraws position 4;
            // this relies on the list being in question-number order with no gaps.
            var pos = cytaNoQuestion.questionNumber - 1
            notifyItemChanged(pos)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.course_practice_drawer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because requireView and viewLifecycleOwner are only available once the view
        // exists.
        init()
    }

    fun updateQuestion(cytaNoQuestion: CytaNoQuestion) {
        // Lets other code redraw the row of a single question after that question changes.
        notifyQuestionChanged(cytaNoQuestion)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
