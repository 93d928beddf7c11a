/*
 * Shows the saved-lessons landing page. onViewCreated wires the list to the activity-scoped view
 * model, observes subjectGridResult and then asks for the landing page, so every state of that
 * request arrives through the observer. handleResult maps each state to the progress bar, list,
 * empty state and error message. It shares the layout and adapter type with the search fragment,
 * hides the filter button and reloads every time its view is created.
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
 * The saved-lessons landing page: the grid of subjects with saved lessons, then the recently
 * saved lessons.
 */
class SavedLessonSubjectFragment : BaseFragment() {
    private lateinit var binding: SavedItemsBinding
    private lateinit var adapter: SavedItemsAdapter

    /**
     * Scoped to the activity, so the landing-page result is shared with other fragments of that
     * activity.
     */
    val viewModel: ZalsaTixViewModel by lazy {
        ViewModelProvider(requireActivity(), ResourcesViewModelFactory(resources))[ZalsaTixViewModel::class.java]
    }

    companion object {
        fun newInstance(): SavedLessonSubjectFragment {
            return SavedLessonSubjectFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.saved_module.R.layout.fragment_saved_lesson_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.filterButton.visibility = View.GONE
        binding.savedItemsList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Kept across view recreation and only reattached, so the previous rows show until the new
        // result arrives.
        if (!::adapter.isInitialized) {
            adapter = SavedItemsAdapter(viewModel, childFragmentManager)
        }
        binding.savedItemsList.adapter = adapter
        // Adds the spacing decoration once per list view.
        if (binding.savedItemsList.itemDecorationCount == 0) {
            binding.savedItemsList.addItemDecoration(SavedItemsSpacingDecoration(requireContext()))
        }
        viewModel.subjectGridResult.observe(viewLifecycleOwner) { state ->
            state?.let { handleResult(it) }
        }
        // Called after the observer is registered so the Loading state and the result both reach
        // handleResult. It runs again each time the view is recreated.
        viewModel.loadLandingPageOnline()
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Visible only for Loading. The when below also hides the list while loading, so old rows
        // do not show under the spinner.
        binding.progressBarLayout.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        when (result) {
            is RequestResult.Loading -> binding.savedItemsList.visibility = View.GONE
            is RequestResult.Success -> {
                // The data must be a List or this cast throws. Null entries are dropped, so an
                // all-null list shows the empty state.
                val items = (result.data as List<*>).filterNotNull()
                binding.emptyStateView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                binding.savedItemsList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                adapter.submitList(items.toMutableList())
            }
            is RequestResult.Error -> {
                val t = result.throwable
                t.printStackTrace()
                // Offline errors get the fixed no-network text instead of a message built from the
                // throwable.
                val message = if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    NetworkUtils.buildErrorMessage(requireContext(), t)
                } else {
                    getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
                }
                MessageHelper.showError(requireContext(), message)
            }
        }
    }
}
