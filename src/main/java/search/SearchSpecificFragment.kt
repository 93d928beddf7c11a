/*
 * Shows the results for one search category, chosen by a position argument, in a vertical
 * RecyclerView. newInstance stores position and type in the arguments, and onActivityCreated then
 * runs init. init reads them, gets the activity-scoped SearchViewModel, builds the layout manager,
 * decoration and an adapter in "specific" mode, and submits the list that the view model's results
 * map holds under that position. The inflated layout is the same one SearchAllFragment uses.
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
import studysearch.SearchItemDecoration
import studysearch.SearchResultAdapter
import studysearch.SearchViewModel
import unnamed.RecyclerViewBinding

class SearchSpecificFragment : BaseFragment() {
    lateinit var viewModel : SearchViewModel
    /**
     * Key into getSearchResultsMap; getInt gives 0 when the argument is absent.
     */
    var position = 0
    lateinit var binding: RecyclerViewBinding
    private lateinit var searchLayoutManager: LinearLayoutManager
    private lateinit var searchAdapter: SearchResultAdapter
    lateinit var type: String

    /**
     * Starts empty and keeps its last value whenever the map has no entry for position.
     */
    private var items: List<Any> = ArrayList()

    private fun readArguments(){
        arguments?.let {
            position = it.getInt("position")
            // A bundle without "type" yields an empty string.
            type = it.getString("type","")
        }
    }
    private fun setupRecyclerView() {
        // Each part is made once per fragment instance and reused on later init calls.
        if (!::searchLayoutManager.isInitialized) {
            searchLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = searchLayoutManager
            binding.recyclerView.itemAnimator = null
        }
        if (!::searchAdapter.isInitialized) {
            fragmentManager?.let {
                searchAdapter = SearchResultAdapter(requireContext(), it,viewModel,"specific")
            }
            binding.recyclerView.adapter = searchAdapter
        }
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SearchItemDecoration(requireContext()))
        }
    }

    private fun populateList() {
        if(::viewModel.isInitialized)
            // A missing key leaves items as it was, so on a first run the adapter receives an
            // empty list.
            if(viewModel.getSearchResultsMap()[position] != null){
                items = viewModel.getSearchResultsMap()[position]!!
            }
        searchAdapter.submitList(items)
    }

    /**
     * readArguments must run first because populateList looks results up by position, and
     * initViewModel must precede setupRecyclerView, which passes viewModel to the adapter.
     */
    private fun init() {
        readArguments()

      initViewModel()
        initViewModelObservers()
        setupRecyclerView()
        populateList()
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

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The provider uses the same activity scope and class key as SearchAllFragment, so both
     * fragments share one instance.
     */
    private fun initViewModel(){
        viewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(SearchViewModel::class, { SearchViewModel(GalveVanSearchRepository(resources)) })
        ).get(SearchViewModel::class.java)
    }


    fun scrollToPosition(i : Int){
        if(::binding.isInitialized){

            binding.recyclerView.scrollToPosition(i)
        }
    }
    private fun initViewModelObservers() {

    }

    companion object {
        /**
         * These keys must match the ones readArguments reads.
         */
        fun newInstance(position : Int,type : String) : SearchSpecificFragment{
            val args = Bundle()
            args.putInt("position", position)
            args.putString("type", type)
            val f = SearchSpecificFragment()
            f.arguments = args
            return f
        }

    }
}
