/*
 * Shows the saved videos that match the search query, using the SavedVideosSharedViewModel that
 * belongs to the host activity. One observer on the query shows or hides the "results for" header.
 * A second observer turns each search result state into the progress bar, the list, the empty
 * container or an error message. fetchVideos runs the query again with the subject id taken from
 * the arguments. setFilterApplied can be called before the view exists, so it checks that binding
 * is set before touching it.
 */
package app.videos.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SavedItemsBinding
import app.savedItems.ui.SavedItemsAdapter
import app.savedItems.ui.SavedItemsSpacingDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as resourcesR
import com.dornerio.tbapp.ui.R as uiR
import melvonix.ResourcesViewModelFactory
import melvonix.SavedVideosSharedViewModel
import messages.MessageHelper

/**
 * The saved videos that match the query typed in the host activity's search view. The query
 * lives in the shared view model; this screen shows its search results.
 */
class SavedVideoSearchFragment : BaseFragment() {
    private lateinit var binding: SavedItemsBinding
    private lateinit var adapter: SavedItemsAdapter
    /**
     * Read from the "subject_id" argument in onViewCreated, and stays empty when that argument is
     * absent.
     */
    private var subjectId = ""
    private var filtersOn = false

    /**
     * Scoped to the activity, so the query typed in the activity's search view reaches this
     * screen. The view model is created on first access, and requireActivity throws if the
     * fragment is not attached by then.
     */
    val viewModel: SavedVideosSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ResourcesViewModelFactory(resources))[SavedVideosSharedViewModel::class.java]
    }

    companion object {
        fun getInstance(extras: Bundle): SavedVideoSearchFragment {
            return SavedVideoSearchFragment().apply { arguments = extras }
        }
    }

    fun setFilterApplied(applied: Boolean) {
        filtersOn = applied
        // binding is lateinit and may not be inflated yet. When applied is true the label is left
        // as it is.
        if (!applied && ::binding.isInitialized) {
            binding.savedItemFilter.text = getString(resourcesR.string.filters_cap)
        }
    }

    /** Runs the current query again; an empty query or no network requests nothing. */
    fun fetchVideos() {
        val query = viewModel.getSearchQuery().value
        // Both a non-empty query and a network connection at call time are needed; otherwise the
        // last results stay on screen.
        if (!query.isNullOrEmpty() && NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.searchVideos(query, subjectId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_video_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("subject_id")?.let { subjectId = it }
        binding.savedItemFilter.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter outlives the view, so the items it already holds are reused when the view is
        // recreated.
        if (!::adapter.isInitialized) {
            adapter = SavedItemsAdapter(viewModel, childFragmentManager)
        }
        binding.recyclerView.adapter = adapter
        // Adds the spacing decoration only once to this RecyclerView, so the gaps between items do
        // not grow.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SavedItemsSpacingDecoration(requireContext()))
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // adding them again in the next onViewCreated does not create duplicates. A null state is
        // skipped.
        viewModel.getSearchResultState().observe(viewLifecycleOwner) { state ->
            state?.let { handleResult(it) }
        }
        viewModel.getSearchQuery().observe(viewLifecycleOwner) { query ->
            if (query.isNullOrEmpty()) {
                binding.searchResultText.visibility = View.GONE
            } else {
                // Puts the query into the {query} placeholder of the string resource.
                binding.searchResultText.text = getString(resourcesR.string.search_result_query).replace("{query}", query)
                binding.searchResultText.visibility = View.VISIBLE
            }
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Hides the progress bar first, so every state clears it and the Loading branch shows it
        // again.
        view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.GONE
        when (result) {
            is RequestResult.Loading -> view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.VISIBLE
            is RequestResult.Success -> {
                // Throws if data is not a List. Null entries are dropped, and the adapter gets a
                // new list.
                val items = (result.data as List<*>).filterNotNull()
                binding.noItemsContainer.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                adapter.submitList(items.toMutableList())
            }
            is RequestResult.Error -> {
                // On error the list and the empty container are left as they were; only a message
                // is shown.
                val t = result.throwable
                t.printStackTrace()
                MessageHelper.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), t))
            }
        }
    }
}
