/*
 * Shows one category of search results as a paged list, for a fragment hosted in a ViewPager.
 * onViewCreated runs init, which reads the SearchesCategoryBundle from the arguments, wires the
 * retry buttons and scroll listener, creates the view models and observes the result LiveData.
 * Four types (quizzes, pyp, freeTests, testSeries) are fetched with refresh from onResume through
 * retry, and the others are fetched once in init. Each Success builds the RecyclerView pieces
 * lazily and submits the list. Scrolling down near the end calls loadMore, and the isPaging flag
 * allows one request in flight at a time.
 */
package search.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobileverification.MobileVerificationFragment
import app.search.SearchListAdapter
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.testseries.viewmodel2.disableItemChangeAnimations
import app.testseries.viewmodel2.isNearEnd
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.search.tabLayout.searchTab.SearchesCategoryBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R.drawable.horizontal_divider
import com.dornerio.tbapp.ui.R.id as Id
import search2.SearchItemDecoration

/**
 * Needs arguments from newInstance: the bundle's term and type must be non-null, or fetchSearches
 * and retry throw on the !! checks.
 */
class SearchesCategoryFragment : MobileVerificationFragment() {

    /**
     * Starts true and is set false in onPause; each search passes its current value to the view
     * model.
     */
    private var isResumed: Boolean = true
    private lateinit var searchesCategoryBundle: SearchesCategoryBundle
    private lateinit var viewModel: SearchesCategoryViewModel
    private lateinit var searchListAdapter: SearchListAdapter

    private var isPaging = false
    /**
     * Used as the key for both view model factories, so it is only readable after readArguments
     * has set the bundle.
     */
    private val categoryKey get() = searchesCategoryBundle.searchScreenType

    private lateinit var searchListLayoutManager: LinearLayoutManager

    companion object {

        /**
         * The bundle is stored under "search_bundle", the same key readArguments reads, so the
         * arguments survive fragment recreation.
         */
        fun newInstance(searchesCategoryBundle: SearchesCategoryBundle): SearchesCategoryFragment {

            val bundle = Bundle().apply {
                putParcelable("search_bundle", searchesCategoryBundle)
            }

            return SearchesCategoryFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun fetchSearches(refresh: Boolean) {
        // term and type are required; a missing targetId is replaced by an empty string before the
        // call.
        viewModel.search(searchesCategoryBundle.term!!, searchesCategoryBundle.type!!, refresh, isResumed, searchesCategoryBundle.targetId ?: "")
    }

    private fun init() {
        readArguments()
        initViews()
        setupScrollListener()
        // Must run after readArguments, because the factories read categoryKey from the bundle.
        initViewModel()
        // Registers against viewLifecycleOwner, so the observer is removed when the view is
        // destroyed and is added again for a new view.
        initViewModelObservers()

        // these types are fetched by retry() from onResume

        if (searchesCategoryBundle.type!! != "quizzes"
            && searchesCategoryBundle.type!! != "pyp"
            && searchesCategoryBundle.type!! != "freeTests"
            && searchesCategoryBundle.type!! != "testSeries") {
            // Non-refresh first load; the four excluded types would otherwise be requested twice,
            // here and again from onResume.
            fetchSearches(false)
        }
    }

    private fun initNetworkContainer() {

        view?.findViewById<View>(Id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onRetryNetworkClick(it)
            }

        view?.findViewById<View>(Id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onRetryErrorClick(it)
            }
    }

    private fun onRetryNetworkClick(view: View) {
    }

    private fun onRetryErrorClick(view: View) {
    }

    private fun initViewModel() {
        // Scoped to this fragment, so each category page in the pager keeps its own list and
        // paging state.
        viewModel = ViewModelProvider(this,
                SearchesCategoryViewModelFactory(categoryKey, resources))
                .get(SearchesCategoryViewModel::class.java)

        ViewModelProvider(requireActivity(),
            SearchViewModelFactory(categoryKey, resources))
            .get(SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {

        viewModel.getResultLiveData().observe(viewLifecycleOwner,
            Observer { handleResult(it as RequestResult<*>) })
    }

    private fun initViews() {
        initNetworkContainer()
    }

    private fun readArguments() {
        val bundle = arguments

        if (bundle != null) {
            // If the parcelable is absent the property stays uninitialized, and the first later
            // read of the bundle throws UninitializedPropertyAccessException.
            this.searchesCategoryBundle = bundle.getParcelable("search_bundle") ?: return
        }
    }

    private fun setupRecyclerView() {

        // handleSuccess runs on every result, so each step is guarded to create the layout
        // manager, adapter and divider only once per view instead of stacking them on each page.
        if (!::searchListLayoutManager.isInitialized
            || view!!.findViewById<RecyclerView>(R.id.searches_category_rv).layoutManager == null) {
            // A recreated view has a RecyclerView with no layout manager, so the null check
            // rebuilds it even when the field is still set from the old view.
            searchListLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            view!!.findViewById<RecyclerView>(R.id.searches_category_rv).layoutManager = searchListLayoutManager
        }

        if (!::searchListAdapter.isInitialized
            || view!!.findViewById<RecyclerView>(R.id.searches_category_rv).adapter == null) {
            searchListAdapter = SearchListAdapter(requireContext(), "Search Category", lifecycle)
            view!!.findViewById<RecyclerView>(R.id.searches_category_rv).adapter = searchListAdapter
            view!!.findViewById<RecyclerView>(R.id.searches_category_rv).disableItemChangeAnimations()
        }

        // Checking the count rather than a field keeps one divider per RecyclerView instance,
        // including after view recreation.
        if (view!!.findViewById<RecyclerView>(R.id.searches_category_rv).itemDecorationCount == 0) {
            view!!.findViewById<RecyclerView>(R.id.searches_category_rv).addItemDecoration(SearchItemDecoration(requireContext(),
                    horizontal_divider, searchesCategoryBundle.type!!))
        }
    }

    private fun setupScrollListener() {

        view!!.findViewById<RecyclerView>(R.id.searches_category_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls (dy > 0) can trigger paging; upward scrolls and the
                // zero-delta layout callbacks are ignored.
                if (dy > 0) {
                    loadMoreIfNeeded()
                }
            }
        })
    }

    private fun handleResult(result: RequestResult<*>) {

        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error -> {
                // Clearing the flag lets the next downward scroll near the end request the page
                // again.
                isPaging = false
                showError()
            }
        }
    }

    private fun showError() {
    }

    private fun showLoading() {
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {

        // A null payload leaves the list as it is and keeps isPaging set, so no more pages are
        // requested until a non-null Success or an Error clears it.
        if (success.data == null) {
            return
        }

        setupRecyclerView()
        // The payload is cast unchecked to ArrayList<Any>; the adapter receives the whole list for
        // every page.
        searchListAdapter.submitList(success.data as ArrayList<Any>?)

        isPaging = false
        // After each loaded page the type is saved again if this page is the one showing.
        loadSearchesIfVisible()
    }

    private fun loadMoreIfNeeded() {
        // isPaging is set before loadMore() so that further scroll events cannot start a second
        // request. It is cleared when a non-null Success or an Error arrives.
        if (searchListLayoutManager.isNearEnd() && !isPaging) {
            isPaging = true
            viewModel.loadMore()
        }
    }

    private fun loadSearchesIfVisible() {
        // isAdded guards calls to setUserVisibleHint that arrive before the fragment is attached,
        // when the bundle may not be read yet.
        if (isAdded && userVisibleHint) {
            viewModel.saveSearchType(searchesCategoryBundle.type!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.searches_cateogory_fragment, container, false
        )
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the four refresh types reload each time the page comes back to
        // the foreground.
        retry()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the inflated view, because setupScrollListener looks up the RecyclerView
        // through view!!.
        init()
    }

    /**
     * As the Fragment is under a ViewPager, its visibility
     * changes arrive through setUserVisibleHint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadSearchesIfVisible()
    }

    fun retry() {
        if (searchesCategoryBundle.type!! == "quizzes"
            || searchesCategoryBundle.type!! == "pyp"
            || searchesCategoryBundle.type!! == "freeTests"
            || searchesCategoryBundle.type!! == "testSeries") {
            // refresh is true, in contrast to the non-refresh first load that init makes for the
            // other types.
            fetchSearches(true)
        }
    }

}
