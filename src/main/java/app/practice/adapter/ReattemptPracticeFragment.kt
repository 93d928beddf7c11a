/*
 * Shows a reattempt list of practice questions from the mixed-type list questionItems. That list
 * holds leading items from the loaded data, then the filter list at the index given by
 * selectedCount (1 by default), then questions. Each view creation runs init in a fixed order:
 * read arguments, obtain the view models, register observers, build the adapter, then request the
 * load. A success result rebuilds questionItems and the filter counts, and choosing a filter
 * truncates the list after the filter index and re-appends the matching questions. Activity-scoped
 * view models push language, saved-question and pass events that refresh the adapter or open
 * sheets.
 */
package app.practice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.course.viewmodel.CourseViewModelHelper
import app.course.viewmodel.CytaNoSharedViewModel
import app.syritia.CytaNoFragment
import app.databinding5.RecyclerListBinding
import app.pass.sheet.PassBottomSheetFragment
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.network.RequestResult
import practice.dialog.ReattemptDialog
import norrario.viewmodel.NorraRioSharedViewModel

class ReattemptPracticeFragment : Fragment() {
    /**
     * Set by newInstance. When true, the ReattemptDialog is opened after each successful load.
     */
    var showPassOnLoad = false

    lateinit var cytaNoSharedViewModel: CytaNoSharedViewModel

    lateinit var viewModel: ReattemptPracticeViewModel
    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel
    lateinit var binding: RecyclerListBinding
    lateinit var cytaNoNewBundle: CytaNoNewBundle
    private var passBottomSheet: PassBottomSheetFragment? = null
    lateinit var reattemptDialog: ReattemptDialog

    private var adapter: CytaNoAdapter? = null
    /**
     * This list is handed to the adapter, and the element at the filter index is itself the list
     * of filters.
     */
    var questionItems: ArrayList<Any> = arrayListOf()
    /**
     * Read by filtering and counting, so it must be set from a loaded response before a filter is
     * applied.
     */
    lateinit var question: CytaNoQuestionsResponse


    private fun onSavedQuestionAdded(
        reattemptPracticeFragment: ReattemptPracticeFragment,
        it: String,
    ) {
        reattemptPracticeFragment.refreshQuestion(it)
    }

    private fun onSavedQuestionRemoved(
        reattemptPracticeFragment: ReattemptPracticeFragment,
        it: String,
    ) {
        reattemptPracticeFragment.refreshQuestion(it)
    }

    /** Selected language refresh */
    private fun onSelectedQuestionChanged(
        reattemptPracticeFragment: ReattemptPracticeFragment,
        it: String?,
    ) {
        it?.let {
            reattemptPracticeFragment.refreshAdapterItem(it)
        }
    }

    private fun onPassUpdated(
        reattemptPracticeFragment: ReattemptPracticeFragment,
        it: TBPass,
    ) {
        // A null or blank module or click text falls back to a fixed label, so a pass with a blank
        // clickText still gets a button label.
        val module =
            if (!it.module.isNullOrBlank()) it.module else "PassPitchWidget - Practice Analysis"
        val clickText =
            if (!it.clickText.isNullOrBlank()) it.clickText else "Buy Testbook Pass"
        reattemptPracticeFragment.showPassBottomSheet(
            module, clickText, isTestSeries = false,
        )
    }

    /**
     * Refreshes the whole adapter, but only when the id belongs to a question in the shared
     * practice responses; other ids are ignored.
     */
    private fun refreshQuestion(postedQuestionId: String) {
        cytaNoSharedViewModel.practiceResponses?.questionsHashMap?.get(postedQuestionId)
            ?.let {
                adapter?.notifyDataSetChanged()
            }
    }

    /**
     * For example, with selectedCount 1, item 0 is kept and everything from index 1 on is dropped.
     * The filter list, with only filterResult marked selected, goes back at index 1, and the
     * matching questions follow it.
     */
    private fun applyFilter(filterResult: FilterData) {
        val filterIndex = viewModel.selectedCount.value ?: 1
        questionItems.subList(filterIndex, questionItems.size).clear()
        viewModel.filters.forEach {
            it.isSelected = it == filterResult
        }
        questionItems.add(viewModel.filters)
        filterQuestions(filterResult)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Any non-success result, including null, is ignored, so the current list stays as it is.
     */
    private fun handleResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Success<*> -> onQuestionsLoaded(result)

            else -> Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onQuestionsLoaded(success: RequestResult.Success<*>) {
        // A copy of the loaded list replaces questionItems outright; later steps mutate only the
        // copy, so an earlier filter or append is lost on reload.
        questionItems = ArrayList(success.data as ArrayList<Any>)
        cytaNoSharedViewModel.practiceResponses?.questionsResponse
            ?.let { question = it }

        val filterIndex = viewModel.selectedCount.value ?: 1

        // toList copies the filters, so the loop below can remove entries from the list at
        // filterIndex while iterating this copy.
        val selectedFilters = (questionItems.getOrNull(filterIndex) as? List<FilterData>)?.toList()
            ?: emptyList()

        // Filters are registered with the view model only when the response reports success.
        // Counts are updated either way.
        if (question.success == true) {
            selectedFilters.forEach { viewModel.putFilter(it) }
        }

        // Besides setting counts, this appends every question after the filters.
        updateFilterCounts()

        // Filters with a count of zero are dropped from the shown filter list, for example a
        // partial filter when partialCorrectQuestionCount is 0.
        selectedFilters.forEach { filterData ->
            if (filterData.count == 0) {
                questionItems.getOrNull(filterIndex).let {
                    (it as? ArrayList<Any>)?.remove(filterData)
                }
            }
        }

        // adapter is null when practiceResponses was missing at initRV, and then this does
        // nothing.
        adapter?.submitList(questionItems)

        if (showPassOnLoad) openFilterSheet()
    }

    private fun setSelectedQuestion(it: CytaNoQuestion) {
        // Publishes the question on the activity-scoped shared view model for other observers of
        // secondaryQuestionSignal.
        cytaNoSharedViewModel.secondaryQuestionSignal.value = it
    }

    /** Selected language refresh */
    private fun refreshAdapterItem(it: String) {
        adapter?.apply {
            setLanguage(it)
            notifyDataSetChanged()
        }
    }

    private fun openFilterSheet() {
        // The reference to the shown dialog is kept, replacing any earlier one.
        reattemptDialog = ReattemptDialog.show(parentFragmentManager)
    }

    private fun showPassBottomSheet(module: String, clickText: String, isTestSeries: Boolean) {
        // The pass sheet arguments are wrapped as a Parcelable under the sheet's BUNDLE_KEY and
        // shown with the fragment manager under the sheet's TAG.
        val bundle = TBPassBottomSheetBundle(
            module,
            clickText,
            isTestSeries,
            "testbookPass",
            "",
            ""
        )
        val args = Bundle()
        args.putParcelable(PassBottomSheetFragment.BUNDLE_KEY, bundle)
        passBottomSheet =
            PassBottomSheetFragment.newInstance(args).also {
                it.show(parentFragmentManager, PassBottomSheetFragment.TAG)
            }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.addItemDecoration(ReattemptItemDecoration(requireContext()))

        // The adapter is built only when the shared view model already holds practiceResponses.
        // Otherwise it stays null, and every adapter?. call in this class does nothing.
        adapter = cytaNoSharedViewModel.practiceResponses?.let {
            CytaNoAdapter(
                requireContext(),
                this.parentFragmentManager,
                viewModel,
                requireActivity(),
                it,
                norraRioSharedViewModel,
            )
        }

        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        cytaNoSharedViewModel =
            CourseViewModelHelper.obtainViewModel(requireActivity())

        // This view model is scoped to the fragment and built by a factory that passes the
        // fragment's resources.
        viewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(ReattemptPracticeViewModel::class) {
                ReattemptPracticeViewModel(resources)
            }
        ).get(ReattemptPracticeViewModel::class.java)

        // Scoped to the activity, so saved-question ids posted elsewhere in the same activity
        // reach this screen.
        norraRioSharedViewModel =
            ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    @Suppress("DEPRECATION")
    private fun readBundleArguments() {
        // cytaNoNewBundle stays uninitialized when the key or value is absent, and
        // loadPracticeBundle then throws when it reads it.
        arguments?.let {
            val bundleKey = CytaNoFragment.courseBundleKey
            if (it.containsKey(CytaNoFragment.courseBundleKey)) {
                // A value of another type under the key throws ClassCastException at the cast.
                it.get(bundleKey)?.let { bundle ->
                    bundle as CytaNoNewBundle
                    cytaNoNewBundle = bundle
                }
            }
        }
    }

    private fun loadPracticeBundle() {
        // Relies on readBundleArguments having set cytaNoNewBundle and on initViewModel having
        // created viewModel.
        viewModel.loadReattemptScreen(cytaNoNewBundle)
    }

    private fun observeViewModels() {
        // Every observer is tied to viewLifecycleOwner, so it stops with the view and is
        // registered again by the next init.
        viewModel.requestResult.observe(viewLifecycleOwner) {
            handleResult(it)
        }

        viewModel.filterUpdates.observe(viewLifecycleOwner) { applyFilter(it) }

        // Any screen event opens the filter dialog; the event's value is not read.
        viewModel.screenEvents.observe(viewLifecycleOwner) { openFilterSheet() }

        viewModel.questions.observe(viewLifecycleOwner) { setSelectedQuestion(it) }

        norraRioSharedViewModel.postedQuestionId.observe(viewLifecycleOwner) {
            onSavedQuestionAdded(this, it)
        }

        norraRioSharedViewModel.submittedQuestionId.observe(viewLifecycleOwner) {
            onSavedQuestionRemoved(this, it)
        }

        /** Selected language refresh */
        cytaNoSharedViewModel.languageLiveData.observe(viewLifecycleOwner) {
            onSelectedQuestionChanged(this, it)
        }

        viewModel.selectedPass.observe(viewLifecycleOwner) {
            // Null pass values are skipped.
            onPassUpdated(this, it ?: return@observe)
        }
    }

    private fun filterQuestions(filterResult: FilterData) {
        // ALL appends every question without consulting filters. Any other state adds each
        // question whose state has a selected filter and removes each question whose state has no
        // selected filter.
        if (filterResult.questionState == CytaNoQuestionState.ALL) {
            questionItems.addAll(question.cytaNoQuestions)
        } else {
            val pStates = viewModel.filtersByState

            question.cytaNoQuestions.forEach { q ->
                val isSelected =
                    pStates[q.cytaNoQuestionState]?.isSelected ?: false
                if (isSelected) {
                    questionItems.add(q)
                } else {
                    // remove drops only the first equal item and does nothing when the question is
                    // absent.
                    questionItems.remove(q)
                }
            }
        }
    }

    private fun updateFilterCounts() {
        viewModel.filters.forEach { f ->
            if (f.questionState == CytaNoQuestionState.ALL) {
                // ALL takes the local question count. Each other count comes from the server stats
                // and keeps its previous value when those stats are missing.
                f.count = question.cytaNoQuestions.size
            }
            if (f.questionState == CytaNoQuestionState.WRONG) {
                cytaNoSharedViewModel.practiceResponses?.questionsStats?.wrongQuestionCount
                    ?.let { f.count = it }
            }
            if (f.questionState == CytaNoQuestionState.CORRECT) {
                cytaNoSharedViewModel.practiceResponses?.questionsStats?.correctQuestionCount
                    ?.let { f.count = it }
            }
            if (f.questionState == CytaNoQuestionState.PARTIAL) {
                cytaNoSharedViewModel.practiceResponses?.questionsStats?.partialCorrectQuestionCount
                    ?.let { f.count = it }
            }
        }
        questionItems.addAll(question.cytaNoQuestions)
    }

    fun init() {
        // The arguments are read first so the bundle is ready for the load. View models must exist
        // before observers and the adapter use them, and observers are registered before the load
        // is requested.
        readBundleArguments()
        initViewModel()
        observeViewModels()
        initRV()

        loadPracticeBundle()
    }

    fun dismissPassBottomSheet() {
        // dismissAllowingStateLoss lets this run after the state is saved, and the call does
        // nothing when no sheet was shown.
        passBottomSheet?.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reattempt_practice,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Running init here means each new view rebuilds observers and the adapter and requests a
        // fresh load.
        init()
    }

    companion object {
        private val TAG = ReattemptPracticeFragment::class.java.simpleName
        fun getLogTag() = TAG
        /**
         * The bundle must carry a CytaNoNewBundle under CytaNoFragment.courseBundleKey, as
         * readBundleArguments expects.
         */
        fun newInstance(bundle: Bundle?, showPass: Boolean) =
            ReattemptPracticeFragment().apply {
                arguments = bundle
                showPassOnLoad = showPass
            }
    }
}
