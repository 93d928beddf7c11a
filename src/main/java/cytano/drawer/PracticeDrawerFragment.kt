/*
 * Shows a drawer with two lists: filter choices in listOfStates and practice questions in taxList.
 * onViewCreated calls init, which gets the view models, attaches observers, sets up the filter
 * list and wires the two click targets, in that order. Results and summaries from the
 * activity-scoped practice view model rebuild the question list. Question ids from the shared view
 * model redraw single rows. A question selected in the drawer view model is passed on to the
 * practice view model's questionSignal.
 */
package cytano.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.course.viewmodel.CourseViewModelHelper
import app.course.viewmodel.CytaNoSharedViewModel as CoursePracticeViewModel
import app.databinding5.CardListBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.network.RequestResult
import kotlinx.android.synthetic.main.practice_revamp_drawer_fragment.no_quesion_found_tv
import norrario.viewmodel.NorraRioSharedViewModel

class PracticeDrawerFragment : Fragment() {

    lateinit var binding: CardListBinding
    /**
     * Scoped to this fragment through its own factory; holds the panel flag, the filter data and
     * the selected question.
     */
    private var drawerViewModel: CytaNoDrawerViewModel? = null

    private var filterAdapter: FilterAdapter? = null

    private var questionAdapter: PracticeQuestionAdapter? = null

    /**
     * The exact list last given to questionAdapter, either the filtered or the full list, so its
     * indexes match adapter positions.
     */
    private lateinit var questionList:List<CytaNoQuestion>

    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    /**
     * Taken from the activity, so other screens share the same instance; it can be read from
     * outside but is only assigned here.
     */
    var practiceViewModel: CoursePracticeViewModel? = null
        private set

    fun onQuestionChanged(cytaNoQuestion:CytaNoQuestion){
        notifyQuestionItemChanged(cytaNoQuestion)
    }

    /**
     * Ids missing from questionsHashMap, or questions not in the current list, are ignored without
     * error.
     */
    private fun refreshQuestion(questionId:String){
        practiceViewModel?.practiceResponses?.questionsHashMap?.get(questionId)?.let {
            // The position is looked up in the list submitted to the adapter, which may be filtered.
            val position = positionOf(it)
            if (position >= 0) questionAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Matches by questionNumber rather than by instance, so a fresh copy of a question still finds
     * its row. Returns -1 before the first list is shown or when nothing matches, and callers skip
     * negative positions.
     */
    private fun positionOf(question: CytaNoQuestion): Int =
        if (::questionList.isInitialized) questionList.indexOfFirst { it.questionNumber == question.questionNumber } else -1

    private fun publishQuestion(question:CytaNoQuestion){
        practiceViewModel?.questionSignal?.value = question
    }


    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
    }

    /**
     * Only a Success whose data is CytaNoResponses changes the screen; other payload types fall
     * through handleSuccess.
     */
    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> handleSuccess(requestResult)
            is RequestResult.Error -> handleError(requestResult)
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        when (val data = success.data) {
            is CytaNoResponses -> showResponses(data)
        }
    }

    /**
     * Feeds the filter data from drawerViewModel.filterData to filterAdapter, not to the question
     * list.
     */
    private fun submitQuestions(list : ArrayList<Any>?){
        filterAdapter?.submitList(list)
    }

    /**
     * Every row is rebound because the language is set on the adapter as a whole rather than per
     * item.
     */
    private fun updateHeader(language: String) {
        questionAdapter?.updateLanguage(language)
        questionAdapter?.notifyDataSetChanged()
    }


    private fun notifyQuestionItemChanged(question:CytaNoQuestion){
        // Uses the same position lookup as refreshQuestion.
        val position = positionOf(question)
        if (position >= 0) questionAdapter?.notifyItemChanged(position)
    }

    // Closes the filter panel when it is open, otherwise opens it
    private fun toggleFilterPanel() {
        if(drawerViewModel?.filtersApplied == true){
            // The chosen filters fill the filtered list that the pages and this drawer watch.
            practiceViewModel?.updateFilters()
            practiceViewModel?.quizLanguageSavedLiveData?.value = true
            binding.headingText.visibility = View.GONE
            binding.listOfStates.visibility = View.GONE
            // Resetting the flag makes the next tap open the panel again.
            drawerViewModel?.filtersApplied = false
            // The footnote shows how many filters are held, for example 3 entries gives "Apply
            // Filter (3)" and 0 gives plain "Apply Filter".
            if(practiceViewModel?.filterDataMap?.size == 0){
                binding.footNoteText.text = "Apply Filter"
            }else{
                binding.footNoteText.text = "Apply Filter (" + practiceViewModel?.filterDataMap?.size +")"
            }
        }else {
            binding.headingText.visibility = View.VISIBLE
            binding.listOfStates.visibility = View.VISIBLE
            // While the panel is open, the footnote reads "Apply" to signal that the next tap
            // applies the choices.
            binding.footNoteText.text = "Apply"
            drawerViewModel?.filtersApplied = true
        }

    }

    /**
     * View models must come first, because the other steps reach them through null-safe calls and
     * do nothing if they are missing. Observers are attached before setupDrawerList requests the
     * filter data.
     */
    private fun init() {
        initViewModels()
        observeViewModels()
        setupDrawerList()
        setupClickListeners()

    }

    private fun initViewModels(){
        practiceViewModel = CourseViewModelHelper.obtainViewModel(requireActivity())
        drawerViewModel =
            ViewModelProvider(this, CytaNoDrawerViewModelFactory(requireContext())).get(
                CytaNoDrawerViewModel::class.java
            )
        norraRioSharedViewModel = ViewModelProvider(requireActivity()).get(
            NorraRioSharedViewModel::class.java)
    }

    /**
     * Closes the panel without calling updateFilters, so the choices are not applied; the footnote
     * count comes from filterDataMap as it stands.
     */
    private fun resetFilters() {
        binding.headingText.visibility = View.GONE
        binding.listOfStates.visibility = View.GONE
        if(practiceViewModel?.filterDataMap?.size == 0){
            binding.footNoteText.text = "Apply Filter"
        }else{
            binding.footNoteText.text = "Apply Filter (" + practiceViewModel?.filterDataMap?.size +")"
        }
        drawerViewModel?.filtersApplied = false
    }


    private fun showResponses(cytaNoResponses: CytaNoResponses) {
        showQuestionList(cytaNoResponses)
    }

    private fun setupDrawerList() {

        binding.listOfStates.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // No filter adapter is made when practiceViewModel is null.
        filterAdapter = practiceViewModel?.let { FilterAdapter(requireContext(), it) }
        binding.listOfStates.adapter = filterAdapter
        drawerViewModel?.getFilterData(resources)

    }

    private fun setupClickListeners() {
        binding.listCard.setOnClickListener { toggleFilterPanel() }
        binding.headingText.setOnClickListener { resetFilters() }
    }

    /**
     * Each call makes a new layout manager and adapter and replaces questionList, so rows from an
     * earlier response are dropped.
     */
    private fun showQuestionList(cytaNoResponses: CytaNoResponses) {

        binding.taxList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        questionAdapter =
            drawerViewModel?.let {
                PracticeQuestionAdapter(
                    requireContext(),
                    it,
                    cytaNoResponses,
                    norraRioSharedViewModel
                )
            }
        // filterCount must be non-null here, because the !! throws otherwise. For example,
        // filterCount 2 shows filteredQuestionsResponse, while 0 shows the full cytaNoQuestions
        // list.
        if(cytaNoResponses.filterCount!! > 0){
            questionList = cytaNoResponses.filteredQuestionsResponse
            questionAdapter?.submitList(questionList)
        }else{
            questionList = cytaNoResponses.questionsResponse.cytaNoQuestions
            questionAdapter?.submitList(questionList)
        }
        binding.taxList.adapter = questionAdapter
    }

    private fun observeViewModels(){

        // Everything in this block, including the shared view model's observers, is registered
        // only when practiceViewModel is non-null.
        practiceViewModel?.run {
            resultLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    handleResult(
                        it
                    )
                }
            }

            // The empty-state text appears only when filters are active and the filtered list has
            // no questions; the list is then rebuilt from the response.
            summaryLiveData.observe(viewLifecycleOwner,{
                it?.let { response ->
                    if(practiceResponses?.filterCount!! > 0){
                        no_quesion_found_tv.visibility = if (practiceResponses?.filteredQuestionsResponse?.size == 0) View.VISIBLE else View.GONE
                    }else{
                        no_quesion_found_tv.visibility = View.GONE

                    }
                    showResponses(response as CytaNoResponses)
                }
            })

            languageLiveData.observe(viewLifecycleOwner) {
                it?.let { objects ->
                    updateHeader(objects)
                }
            }

            // Both posted and submitted ids lead to the same single-row redraw.
            norraRioSharedViewModel.postedQuestionId.observe(viewLifecycleOwner,{
                refreshQuestion(it)
            })

            norraRioSharedViewModel.submittedQuestionId.observe(viewLifecycleOwner, {
                refreshQuestion(it)
            })
        }


        // A question picked in the drawer is forwarded to the practice view model's
        // questionSignal.
        drawerViewModel?.selectedQuestion?.observe(viewLifecycleOwner, {
            it?.let { question ->
                publishQuestion(question)
            }
        })


        drawerViewModel?.filterData?.observe(viewLifecycleOwner,{
            submitQuestions(it)
        })


    }


    private fun onLoading() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.practice_revamp_drawer_fragment,
            container,
            false
        )

        return binding.root
    }

    /**
     * init runs here and not in onCreateView, because the observers need viewLifecycleOwner and
     * the setup steps need the binding already assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
