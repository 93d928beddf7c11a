/*
 * Shows one tab of search results in a vertical RecyclerView. It is set up like the all-results
 * tab, but its adapter is tagged "specific" and it handles no events. After onCreateView inflates
 * the binding, onActivityCreated builds the layout manager, adapter and decoration and then
 * submits the list. A null result list is allowed: displayedResults keeps its earlier value, at
 * first an empty list, so the adapter is given an empty list rather than null.
 */
package app.librarysearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import app.saved.ui.SavedItemsAdapter
import app.valtara.AppContextProvider
import app.databinding5.SavedItemSearchTabFragmentBinding

/**
 * The type argument is accepted but never stored or read. A fragment recreated by the system after
 * process death or a config change gets no results and a view model of its own.
 */
class SpecificSearchTabFragment(
    private val searchResults: List<Any>? = null,
    type: String = "",
    val viewModel: UserLibrarySearchViewModel = UserLibrarySearchViewModel(
        UserLibrarySearchRepository(AppContextProvider.getInstance().resources),
        AppContextProvider.getInstance().resources
    )
) : BaseFragment() {

    private lateinit var mSearchLayoutManager: LinearLayoutManager
    lateinit var binding: SavedItemSearchTabFragmentBinding
    private lateinit var mSearchAdapter: SavedItemsAdapter
    /**
     * This holds the last list handed to the adapter. It starts empty so that bindResults never
     * submits null.
     */
    private var displayedResults: List<Any> = ArrayList()


    /**
     * Each piece is made only when it is missing. After a view recreation, another call reattaches
     * the manager and adapter to the new RecyclerView without adding a second decoration.
     */
    private fun setupRecyclerView() {
        if (!::mSearchLayoutManager.isInitialized || binding.recyclerView.layoutManager == null) {
            mSearchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = mSearchLayoutManager
            binding.recyclerView.itemAnimator = null
        }

        if (!::mSearchAdapter.isInitialized || binding.recyclerView.adapter == null) {
            fragmentManager?.let {
                mSearchAdapter = SavedItemsAdapter(requireContext(), it, viewModel, "specific")
            }
            binding.recyclerView.adapter = mSearchAdapter
        }

        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SearchItemDecoration(requireContext()))
        }
    }

    private fun bindResults() {
        // For example, create(null, ...) leaves displayedResults as the empty ArrayList, while a
        // list of three items replaces it and all three are submitted.
        searchResults?.let {
            displayedResults = it
        }
        mSearchAdapter.submitList(displayedResults)
    }


    private fun init() {

        setupRecyclerView()
        bindResults()
    }

    /**
     * This runs after onCreateView, which is what makes binding ready for setupRecyclerView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.saved_item_search_tab_fragment, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Nothing here goes into the fragment's arguments, so only this instance holds the results
         * and view model.
         */
        fun create(
            results: List<Any>?,
            type: String,
            viewModel: UserLibrarySearchViewModel
        ) = SpecificSearchTabFragment(results, type, viewModel)
    }
}
