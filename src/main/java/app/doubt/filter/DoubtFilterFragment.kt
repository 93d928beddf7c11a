/*
 * Screen with two lists: filter subjects, loaded by the view model for the type passed in the
 * arguments, and a debounced search list. Only one list is shown at a time, chosen by whether the
 * current query is non-empty. init, run from onViewCreated, registers on EventBus, reads the
 * argument, sets up views and the scroll listener, attaches observers and then starts the subject
 * load. Both adapters are built lazily when their first successful result arrives. EventBus apply
 * events save the selection, post the selected text and close the activity; clear events reload
 * subjects and search options.
 */
package app.doubt.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.doubts.DoubtsModule
import app.image.UiUtils
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.network.RequestResult
import common.util.isNearEnd
import de.greenrobot.event.EventBus
import doubts.DoubtAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.global_filter_fragment.*
import search.DividerDecoration
import search.SearchAdapter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoubtFilterFragment : BaseFragment() {
    // Data

    private val viewModel: GlobalFilterViewModel by lazy {
        // Built by the factory from DoubtsModule and scoped to this fragment; both adapters
        // receive this same instance.
        ViewModelProvider(
            this,
            DoubtsModule.createLoaderUseCase()
        ).get(GlobalFilterViewModel::class.java)
    }
    private val disposables = CompositeDisposable()
    /**
     * Replaced on each successful subjects result; the adapter receives a shallow clone, so it
     * never holds this same list object.
     */
    var filterItems = arrayListOf<Any>()      // Store current filter items

    // UI
    private lateinit var adapter: DoubtAdapter
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var searchLayoutManager: LinearLayoutManager
    /**
     * Gates handling of ON_APPLY_FILTER; it starts false and nothing in this class sets it, so a
     * caller outside must enable it.
     */
    var applyEnabled = false
    /**
     * Keeps its initial value if the argument is missing; "other" hides the search view.
     */
    private var filterType: String? = ""
    /**
     * Set by the search subscription from the query text and read in showSearchSuccess to decide
     * which list is visible.
     */
    private var isSearching = false
    /**
     * Prevents duplicate page requests: set in maybeLoadMore and cleared only when a search result
     * or error arrives, so no further page is requested until then.
     */
    private var isFetching: Boolean = false

    companion object {

        private const val FILTER_TYPE = "filter_type"
        /**
         * The type goes into the arguments rather than a field, so Android restores it when it
         * recreates the fragment.
         */
        fun newInstance(type: String): DoubtFilterFragment {
            val bundle = Bundle()
            bundle.putString(FILTER_TYPE, type)
            val fragment = DoubtFilterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs on each downward scroll; several scroll events near the end produce a single
     * retrySearch until isFetching is cleared.
     */
    private fun maybeLoadMore() {
        // Uses searchLayoutManager, which belongs to the scrolled search_rv.
        if (searchLayoutManager.isNearEnd() && !isFetching) {
            isFetching = true
            viewModel.retrySearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.global_filter_fragment, container, false)

    }

    /**
     * Views and the scroll listener are set up before observers and the first load, since result
     * handlers touch subjects_rv and search_rv; the EventBus registration is paired with the
     * unregister in onDestroyView.
     */
    private fun init() {
        EventBus.getDefault().register(this)
        readFilterType()

        initViews()
        setupScrollListener()
        initViewModelObservers()
        filterType?.let { viewModel.loadSubjects(it) }

    }

    private fun initAdapter() {

        // Built once, on the first successful subjects result; later results only submit new
        // lists.
        if (!::layoutManager.isInitialized) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            subjects_rv.layoutManager = layoutManager
        }

        if (!::adapter.isInitialized) {
            adapter = DoubtAdapter(viewModel)
            // Disable change animations
            (subjects_rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            subjects_rv.adapter = adapter
        }


        //Divider
        if (subjects_rv.itemDecorationCount == 0) {
            subjects_rv.addItemDecoration(DividerDecoration(requireContext(),
                com.dornerio.tbapp.resource_module.R.drawable.horizontal_divider))
        }
    }

    private fun initViewModelObservers() {
        // Observed with the view's lifecycle, so no results are delivered after the view is
        // destroyed.
        viewModel.itemsResult.observe(viewLifecycleOwner) { result ->
            handleSubjectsResult(result)
        }

        viewModel.searchResults.observe(viewLifecycleOwner) { result ->
            handleSearchResult(result)
        }

    }

    private fun initViews() {
        // The search list starts hidden; subjects stay visible until a search result for a
        // non-empty query arrives.
        search_rv.visibility = View.GONE
        setupExamSearchView()
        setupSearch()
    }


    private fun readFilterType() {
        // Overwrites filterType only when the argument exists and is non-null.
        arguments?.getString(FILTER_TYPE)?.let { filterType = it }
    }

    private fun initSearchAdapter() {

        if (!::searchLayoutManager.isInitialized) {
            searchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            search_rv.layoutManager = searchLayoutManager
        }

        if (!::searchAdapter.isInitialized) {
            searchAdapter = SearchAdapter(viewModel)
            // Disable change animations
            (search_rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            search_rv.adapter = searchAdapter
        }

        //Divider
        if (search_rv.itemDecorationCount == 0) {
            search_rv.addItemDecoration(DividerDecoration(requireContext(),
                com.dornerio.tbapp.resource_module.R.drawable.horizontal_divider))
        }
    }

    private fun setupSearch() {
        // Debounced by 300 ms: typing "abc" quickly triggers one search, for "abc", once input
        // pauses. Both branches run the same search; only isSearching differs, so clearing the
        // query brings the subjects list back when the next result lands.
        val disposable = UiUtils.searchQueryFlow(exam_sv)
            .debounce(300, TimeUnit.MILLISECONDS)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { searchText ->

                if (searchText.isEmpty()) {
                    isSearching = false
                    viewModel.searchDoubts(searchText, true)
                }
                else {
                    isSearching = true
                    viewModel.searchDoubts(searchText, true)
                }
            }
        disposables.disposeWith(disposable)
    }


    private fun setupExamSearchView() {
            // With "other" the search view is hidden and not styled, although setupSearch still
            // subscribes to its queries.
            if (filterType == null) return
            if (filterType == "other") {
                exam_sv.visibility = View.GONE
                return
            }
            // Finds SearchView's internal text field by its framework id name; the cast assumes
            // that view exists.
            val id = exam_sv.context.resources.getIdentifier(
                "android:id/search_src_text",
                null,
                null
            )
            val searchTxt = exam_sv.findViewById<View>(id) as EditText
            searchTxt.setTextColor(requireContext().resources.getColor(com.dornerio.tbapp.resource_module.R.color.black))
            searchTxt.setHintTextColor(context?.resources?.getColor(com.dornerio.tbapp.resource_module.R.color.grey)!!)
            searchTxt.setTextSize(UiUtils.spToPx(requireContext(), 6f).toFloat())
            val searchCloseBtn = exam_sv.context.resources.getIdentifier(
                "android:id/search_close_btn",
                null,
                null
            )
            val cancelIcon = exam_sv.findViewById<View>(searchCloseBtn) as ImageView
            // Clears the query without submitting it and swaps back to the subjects list at once,
            // without waiting for a result.
            cancelIcon.setOnClickListener {
                exam_sv.setQuery("", false)
                subjects_rv.visibility = View.VISIBLE
                search_rv.visibility = View.GONE
            }

    }

    private fun setupScrollListener() {
        search_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (dy > 0) can request more; upward scrolls and layout
                // passes with dy = 0 do not.
                if (dy > 0) maybeLoadMore()
            }

        })
    }


    // ========= Subjects list =========

    private fun handleSubjectsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showSubjectsLoading()
            is RequestResult.Success -> showSubjectsSuccess(result)
            is RequestResult.Error<*> -> showSubjectsError()
        }
    }

    private fun showSubjectsLoading() {
    }

    private fun showSubjectsError() {

    }

    /**
     * The cast is unchecked: data that is not an ArrayList throws, while null data only leaves the
     * adapter created and empty.
     */
    private fun showSubjectsSuccess(result: RequestResult.Success<*>?) {
        initAdapter()
        result?.data?.let {
            val newItems = it as ArrayList<Any>
            filterItems = newItems

            // A shallow copy is submitted, so later changes to filterItems don't alter the list
            // the adapter holds.
            adapter.submitList(newItems.clone() as ArrayList<Any>)
        }
        }


    // ========= Search results =========

    private fun handleSearchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showSearchLoading()
            is RequestResult.Success -> showSearchSuccess(result)
            is RequestResult.Error<*> -> showSearchError()
        }
    }

    private fun showSearchLoading() {
    }

    /**
     * Resetting isFetching lets the next downward scroll retry the request.
     */
    private fun showSearchError() {
        isFetching = false
    }


    /**
     * The search adapter always receives the list; isSearching only decides visibility, so for an
     * empty query the result is loaded but hidden behind the subjects list.
     */
    private fun showSearchSuccess(result: RequestResult.Success<*>) {
        isFetching = false
        initSearchAdapter()
        if (isSearching) {
            subjects_rv.visibility = View.GONE
            search_rv.visibility = View.VISIBLE
        }
        else  {
            subjects_rv.visibility = View.VISIBLE
            search_rv.visibility = View.GONE
        }

        // Null or non-ArrayList data makes this cast throw.
        searchAdapter.submitList(result.data as ArrayList<Any>)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Final disposal; view-bound subscriptions are cleared in onDestroyView.
        disposables.dispose()

    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The apply branch runs in the view's lifecycle scope, so it is cancelled if the view is
     * destroyed before saving finishes. The posted event uses the two-argument constructor: key
     * ON_FILTER_APPLIED, subjectTags set to the selected text and items null. This fragment also
     * receives that event, but it matches neither branch.
     */
    fun onEventMainThread(doubtFilterEventBus: DoubtFilterEvent) {
        if(applyEnabled && doubtFilterEventBus.key == DoubtFilterEvent.ON_APPLY_FILTER) {
            // The selection is stored on the IO thread (Room refuses the main thread) before the
            // list is told to refetch with it.
            viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) { viewModel.saveSelectedItems(doubtFilterEventBus.items) }
            // Read only after the save returns, so the text reflects the items just stored.
            val selectedText: String = viewModel.getSelectedFilterText()
            EventBus.getDefault().post(DoubtFilterEvent(DoubtFilterEvent.ON_FILTER_APPLIED, selectedText))
            activity?.finish()
            }
        }
        // Checked separately from apply and not gated by applyEnabled, so clear is handled even
        // when apply is disabled.
        if (doubtFilterEventBus.key == DoubtFilterEvent.ON_CLEAR_FILTER_CLICKED) {
            viewModel.loadAllSubjects()
            viewModel.loadSearchOptions()
        }
    }
}
