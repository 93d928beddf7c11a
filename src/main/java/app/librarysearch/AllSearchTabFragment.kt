/*
 * Shows a fixed list of search results in a vertical RecyclerView and passes search analytics
 * events to the view model while the fragment is started. onCreateView inflates the binding, and
 * then onActivityCreated builds the layout manager, adapter and decoration and submits the list.
 * setupRecyclerView has to run before bindResults, because bindResults uses the adapter it
 * creates. EventBus registration lasts from onStart to onStop.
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
import de.greenrobot.event.EventBus
import app.analytics.events.AnalyticsEvent as SearchAnalyticsEvent
import app.saved.ui.SavedItemsAdapter
import app.valtara.AppContextProvider
import app.databinding5.SavedItemSearchTabFragmentBinding

/**
 * Results and view model arrive through the constructor, not arguments, so a fragment recreated by
 * the system after process death or a config change does not get them back: it gets no results and
 * a view model of its own.
 */
class AllSearchTabFragment(
    private val searchResult: List<Any> = emptyList(),
    val viewModel: UserLibrarySearchViewModel = UserLibrarySearchViewModel(
        UserLibrarySearchRepository(AppContextProvider.getInstance().resources),
        AppContextProvider.getInstance().resources
    )
) : BaseFragment() {


    private lateinit var mSearchLayoutManager: LinearLayoutManager
    lateinit var binding: SavedItemSearchTabFragmentBinding
    private lateinit var mSearchAdapter: SavedItemsAdapter

    private fun setupRecyclerView() {
        // The layout manager is built on first use, or when a recreated view brings a fresh
        // RecyclerView that has none, so returning to the fragment reattaches it. Item animations
        // are turned off at the same time.
        if (!::mSearchLayoutManager.isInitialized || binding.recyclerView.layoutManager == null) {
            mSearchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = mSearchLayoutManager
            binding.recyclerView.itemAnimator = null
        }

        // The same missing-or-new check applies to the adapter, which is tagged "all" and gets
        // this fragment's manager and the same view model the events go to.
        if (!::mSearchAdapter.isInitialized || binding.recyclerView.adapter == null) {
            fragmentManager?.let {
                mSearchAdapter = SavedItemsAdapter(requireContext(), it, viewModel, "all")
            }
            binding.recyclerView.adapter = mSearchAdapter
        }

        // The count check keeps a recreated setup call from stacking a second SearchItemDecoration
        // on the same list.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SearchItemDecoration(requireContext()))
        }
    }

    private fun bindResults() {
        // The constructor list is submitted as it is. With the default argument it is empty, so
        // the list shows no rows.
        mSearchAdapter.submitList(searchResult)
    }


    private fun init() {
        setupRecyclerView()
        bindResults()
    }

    /**
     * This runs after onCreateView, so binding is already set when init reads it.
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


    // Delivered by the EventBus registered in onStart
    fun onEventMainThread(searchAnalyticsEvent: SearchAnalyticsEvent) {
        viewModel.trackSearchEvent(searchAnalyticsEvent)
    }


    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits onEventMainThread delivery to the
        // time the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This has the same effect as calling the constructor directly. Neither argument is saved
         * into the fragment's arguments Bundle.
         */
        fun create(
            searchResult: List<Any>,
            viewModel: UserLibrarySearchViewModel
        ) = AllSearchTabFragment(searchResult, viewModel)
    }

}
