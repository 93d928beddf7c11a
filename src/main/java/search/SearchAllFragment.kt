/*
 * Shows an "all" tab of search results in a vertical RecyclerView, fed by a SearchViewModel scoped
 * to the host activity. After onCreateView inflates the binding, onActivityCreated runs init,
 * which gets the view model, saves its searchResults into the companion's cachedResults, sets up
 * the list and submits a flattened list of entries. Top-level entries pass through unchanged,
 * while entries inside nested lists are capped per card type. The view model and cached results
 * live in the companion, so every instance of this fragment shares them.
 */
package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.chapter.GalveVanSearchRepository
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import studysearch.SearchItemDecoration
import studysearch.SearchResultAdapter
import studysearch.SearchViewModel
import unnamed.RecyclerViewBinding

class SearchAllFragment : BaseFragment() {

    lateinit var binding: RecyclerViewBinding
    private lateinit var searchLayoutManager: LinearLayoutManager
    private lateinit var searchAdapter: SearchResultAdapter
    /**
     * Cleared and refilled by populateList on each init, so entries from earlier calls do not stay
     * in the list.
     */
    val items = mutableListOf<Any>()

    /**
     * The fields outlive the fragment's view, so each part is rebuilt when it was never made or
     * when the current RecyclerView lacks it, as after the view is recreated. Clearing
     * itemAnimator makes refreshed items appear without animation.
     */
    private fun setupRecyclerView() {
        if (!::searchLayoutManager.isInitialized || binding.recyclerView.layoutManager == null) {
            searchLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = searchLayoutManager
            binding.recyclerView.itemAnimator = null
        }
        if (!::searchAdapter.isInitialized || binding.recyclerView.adapter == null) {
            fragmentManager?.let {
                searchAdapter = SearchResultAdapter(requireContext(), it,viewModel, "all")
            }
            binding.recyclerView.adapter = searchAdapter
        }

        // Checking the count keeps repeated init calls from adding a second decoration to the same
        // RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SearchItemDecoration(requireContext()))
        }


    }
    private fun populateList(){
        items.clear()
        cachedResults?.let {
            // Nested lists contribute at most three cards of each type
            var simpleCardCount = 0
            var verticalCardCount = 0
            var chapterPracticeCount = 0
            var studyNoteCount = 0
            cachedResults?.forEach {
                // Entries inside a nested list that are none of the four card types are dropped.
                if (it is MutableList<*>) {
                    it.forEach {
                        if (it is SimpleCard) {
                            if (++simpleCardCount <= 3) {
                                items.add(it)
                            }
                        } else if (it is VerticalCard) {
                            if (++verticalCardCount <= 3) {
                                items.add(it)
                            }
                        } else if (it is ChapterPracticeCard) {
                            if (++chapterPracticeCount <= 3) {
                                items.add(it)
                            }
                        } else if (it is StudyNoteCard) {
                            if (++studyNoteCount <= 3) {
                                items.add(it)
                            }
                        }
                    }
                } else {
                    items.add(it)
                }
            }
        }
        // searchAdapter is lateinit, so setupRecyclerView must have run before this.
        searchAdapter.submitList(items)
    }
    /**
     * The order matters: the adapter is built with viewModel, so initViewModels comes before
     * setupRecyclerView, and populateList needs the adapter that setupRecyclerView creates.
     */
    private fun init() {
        initViews()
        initViewModels()
        initViewModelObservers()
        setupRecyclerView()
        populateList()
    }

    /**
     * Calls made before onCreateView has set the binding are ignored.
     */
    fun scrollToPosition(i : Int){
        if(::binding.isInitialized){
            binding.recyclerView.scrollToPosition(i)
        }
    }
    private fun initViews() {
    }

    /**
     * The provider is keyed by the activity, so this fragment and SearchSpecificFragment in the
     * same activity get one SearchViewModel; the factory lambda runs only when none exists yet.
     */
    fun initViewModels() {
        viewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(SearchViewModel::class, { SearchViewModel(GalveVanSearchRepository(resources)) })
        ).get(SearchViewModel::class.java)

        // The reference is taken at init time, and populateList reads it rather than the view
        // model.
        cachedResults = viewModel.searchResults

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.study_module.R.layout.study_tab_search_all_fragment,
            container,
            false
        )
        return binding.root
    }

    private fun initViewModelObservers() {

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * Shared by all instances, reassigned on each init and handed to the adapter.
         */
        lateinit var viewModel :  SearchViewModel
        private var cachedResults : List<Any>? = null

        fun newInstance() : SearchAllFragment{
            return SearchAllFragment()
        }

    }
}
