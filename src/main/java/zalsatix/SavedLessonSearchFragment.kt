/*
 * Shows saved-lesson search results. fetchItems reads the query from the activity-scoped view
 * model and asks it to search within the subject given in the arguments. onViewCreated observes
 * searchResult to fill the list and errorMessage to show the searched term. The view model is
 * shared with the host activity, so the query and results outlive this fragment's view.
 * handleResult hides the spinner for every state and shows it again only while loading.
 */
package zalsatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.saved.subjectgrid.ResourcesViewModelFactory
import app.savedItems.ui.SavedItemsAdapter
import app.savedItems.ui.SavedItemsSpacingDecoration
import app.zalsatix.ZalsaTixViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import messages.MessageHelper
import saved.databinding.SavedItemsBinding

/**
 * The saved lessons that match the query typed in the host activity's search view; the query is
 * held by the shared view model (in its errorMessage LiveData, as the list screen reads it).
 */
class SavedLessonSearchFragment : BaseFragment() {
    private lateinit var binding: SavedItemsBinding
    private lateinit var adapter: SavedItemsAdapter
    /**
     * Empty until onViewCreated reads subject_id from the arguments, so a search run before that
     * passes the empty id.
     */
    private var subjectId = ""
    /**
     * Set by every fetchItems call, even one that sends no request, so isFilterApplied reports the
     * last call's flag.
     */
    private var filterApplied = false

    /**
     * Scoped to the activity, so this is the same instance the host's search view writes the query
     * into.
     */
    val viewModel: ZalsaTixViewModel by lazy {
        ViewModelProvider(requireActivity(), ResourcesViewModelFactory(resources))[ZalsaTixViewModel::class.java]
    }

    companion object {
        fun newInstance(extras: Bundle): SavedLessonSearchFragment {
            return SavedLessonSearchFragment().apply { arguments = extras }
        }
    }

    fun isFilterApplied() = filterApplied

    /** Runs the current query again, with the filter flag given; an empty query requests nothing. */
    fun fetchItems(filtered: Boolean) {
        filterApplied = filtered
        val query = viewModel.errorMessage.value
        // No request is made offline or for an empty query, and the list then keeps the last
        // result.
        if (!query.isNullOrEmpty() && NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.searchLessons(query, subjectId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.saved_module.R.layout.fragment_saved_lesson_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves subjectId unchanged.
        arguments?.getString("subject_id")?.let { subjectId = it }
        binding.filterButton.visibility = View.GONE
        binding.savedItemsList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter and its list are kept across view recreation, such as a return from the back
        // stack, and are only reattached to the new list view.
        if (!::adapter.isInitialized) {
            adapter = SavedItemsAdapter(viewModel, childFragmentManager)
        }
        binding.savedItemsList.adapter = adapter
        if (binding.savedItemsList.itemDecorationCount == 0) {
            binding.savedItemsList.addItemDecoration(SavedItemsSpacingDecoration(requireContext()))
        }
        viewModel.searchResult.observe(viewLifecycleOwner) { state ->
            state?.let { handleResult(it) }
        }
        // errorMessage carries the query here. A null or empty query hides the searched-term line.
        viewModel.errorMessage.observe(viewLifecycleOwner) { query ->
            if (query.isNullOrEmpty()) {
                binding.searchedTermText.visibility = View.GONE
            } else {
                val queryText = getString(com.dornerio.tbapp.resource_module.R.string.search_result_query)
                // The {query} placeholder in the string resource is replaced by the typed text. A
                // resource without the placeholder is shown unchanged.
                binding.searchedTermText.text = queryText.replace("{query}", query)
                binding.searchedTermText.visibility = View.VISIBLE
            }
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Hidden first for every state, so only Loading leaves it showing.
        binding.progressBarLayout.visibility = View.GONE
        when (result) {
            is RequestResult.Loading -> binding.progressBarLayout.visibility = View.VISIBLE
            is RequestResult.Success -> {
                // The data must be a List or this cast throws. Null entries are dropped before
                // counting, so a list of only nulls shows the empty state.
                val items = (result.data as List<*>).filterNotNull()
                binding.emptyStateView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                binding.savedItemsList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                adapter.submitList(items.toMutableList())
            }
            is RequestResult.Error -> {
                val t = result.throwable
                t.printStackTrace()
                // Errors leave the list and empty state as they were and only show a message.
                MessageHelper.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), t))
            }
        }
    }
}
