/*
 * Shows the list of recent searches on the "all results" search tab. `onActivityCreated` runs
 * `init`, which wires the retry buttons, gets the activity-scoped `SearchViewModel`, observes its
 * `searchHistory` and then asks it to load recent searches. Each emitted result is handed to
 * `handleSuccess`, which sets up the RecyclerView on first use and submits the list to
 * `SearchListAdapter`. Separately, when the tab becomes visible to the user, the fragment records
 * the "all_result" search type through the same ViewModel.
 */
package search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobileverification.MobileVerificationFragment
import app.search.SearchListAdapter
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.testseries.viewmodel2.disableItemChangeAnimations
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.RequestResult

class AllSearchResultFragment : MobileVerificationFragment() {

    /**
     * Obtained from the activity's ViewModelStore, so other fragments in the same activity that
     * request `SearchViewModel` get this same instance.
     */
    private lateinit var viewModel: SearchViewModel
    private lateinit var searchListLayoutManager: LinearLayoutManager
    private lateinit var searchListAdapter: SearchListAdapter

    companion object {
        /**
         * The query, which may be null, is stored under "search_bundle", the key `searchQuery`
         * reads back.
         */
        fun newInstance(query: String?): AllSearchResultFragment {
            return AllSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString("search_bundle", query)
                }
            }
        }
    }

    private fun loadData() {
        viewModel.loadRecentSearches()
    }

    /**
     * Null when the fragment has no arguments or the key was never set.
     */
    private val searchQuery get() = arguments?.getString("search_bundle")

    /**
     * The order matters: the ViewModel must exist before observers attach, and observers are
     * registered before `loadData` so the loaded history reaches `onResult`.
     */
    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
        loadData()
    }

    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
                ?.findViewById<TextView>(R.id.retry)
                ?.setOnClickListener(::onNetworkRetryClick)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
                ?.findViewById<TextView>(R.id.retry)
                ?.setOnClickListener(::onErrorRetryClick)
    }

    private fun initViewModel() {
        // The factory is only used when the activity has no `SearchViewModel` yet; later calls
        // return the existing instance, so a different `searchQuery` here does not rebuild it.
        viewModel = ViewModelProvider(requireActivity(), SearchViewModelFactory(searchQuery,resources))
            .get(SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tied to `viewLifecycleOwner`, so the observer is dropped when the view is destroyed and
        // re-added on the next `init`.
        viewModel.searchHistory.observe(viewLifecycleOwner) { onResult(this, it) }
    }

    private fun initViews() {
        initNetworkContainer()
    }

    private fun setupRecyclerView() {
        // Each emission calls this, so the `isInitialized` checks keep one layout manager and one
        // adapter instead of replacing them on every result.
        if (!::searchListLayoutManager.isInitialized) {
            searchListLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.all_search_result_rv).layoutManager = searchListLayoutManager
        }

        if (!::searchListAdapter.isInitialized) {
            searchListAdapter = SearchListAdapter(requireContext(), "All Search", lifecycle)
            requireView().findViewById<RecyclerView>(R.id.all_search_result_rv).adapter = searchListAdapter
            (requireView().findViewById<RecyclerView>(R.id.all_search_result_rv)).disableItemChangeAnimations()
        }
        // Without this check a new divider decoration would be stacked on every result, and
        // spacing and dividers would be applied repeatedly.
        if (requireView().findViewById<RecyclerView>(R.id.all_search_result_rv).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.all_search_result_rv).addItemDecoration(
                SearchItemDecoration(
                    context = requireContext(),
                    dividerResId = com.dornerio.tbapp.resource_module.R.drawable.horizontal_divider
                )
            )
        }
    }

    private fun onNetworkRetryClick(view: View) {
        // Retry does nothing on this screen.
    }

    private fun onErrorRetryClick(view: View) {
        // Retry does nothing on this screen.
    }

    /**
     * `init` is run here because the view already exists, so `findViewById` and
     * `viewLifecycleOwner` are usable.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onResult(context: AllSearchResultFragment, result: RequestResult<*>?) {
        // Every emitted result, whatever its subtype, is cast to `Success` and passed on.
        context.handleSuccess(result as RequestResult.Success<Any>)
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        setupRecyclerView()
        searchListAdapter.submitList(success.data as ArrayList<Any>)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.all_search_result_fragment, container, false)
    }

    /**
     * Called when the hosting pager changes this tab's visibility, so tracking follows what the
     * user sees.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        trackAllResultsView()
    }

    private fun trackAllResultsView(){
        // Only records when the fragment is attached and currently visible, so the `false` calls
        // on hide are ignored.
        if (isAdded && userVisibleHint){
            viewModel.saveSearchType("all_result")
        }
    }

}
