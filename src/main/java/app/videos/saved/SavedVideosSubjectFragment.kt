/*
 * Shows the saved-videos landing page and loads it when the view is created and again from the
 * retry buttons. Its data comes from the SavedVideosSharedViewModel that belongs to the activity.
 * handleResult maps each list state to one visible area: progress, the list, the no-items
 * container, the error container or the no-network container. Before any state is shown, showState
 * hides the list, the no-items container and all three state containers, so only one of them is
 * visible at a time.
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
import com.dornerio.tbapp.ui.R as uiR
import melvonix.ResourcesViewModelFactory
import melvonix.SavedVideosSharedViewModel
import messages.MessageHelper

/**
 * The saved-videos landing page: the grid of subjects with saved videos, then the recently saved
 * videos. A tap on a subject reaches the host activity as an EventSubjectGridItemClick.
 */
class SavedVideosSubjectFragment : BaseFragment() {
    private lateinit var binding: SavedItemsBinding
    /**
     * Created once per fragment instance and kept when the view is recreated.
     */
    private lateinit var adapter: SavedItemsAdapter

    val viewModel: SavedVideosSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ResourcesViewModelFactory(resources))[SavedVideosSharedViewModel::class.java]
    }

    companion object {
        fun getInstance(): SavedVideosSubjectFragment {
            return SavedVideosSubjectFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_video_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.savedItemFilter.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Reuses the adapter when the view is recreated, for example when the fragment returns
        // from the back stack.
        if (!::adapter.isInitialized) {
            adapter = SavedItemsAdapter(viewModel, childFragmentManager)
        }
        binding.recyclerView.adapter = adapter
        // Makes sure the spacing decoration is added to the RecyclerView only once.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SavedItemsSpacingDecoration(requireContext()))
        }
        viewModel.getVideoListState().observe(viewLifecycleOwner) { state ->
            state?.let { handleResult(it) }
        }
        // The same retry id is looked up inside each of the two containers. A container or button
        // that is not found is skipped without error.
        for (id in listOf(uiR.id.empty_state_error_container, uiR.id.empty_state_no_network_container)) {
            view.findViewById<View>(id)?.findViewById<View>(R.id.retry)?.setOnClickListener { viewModel.loadLandingPageOnline() }
        }
        // Runs each time the view is created, so coming back to this screen reloads the page.
        viewModel.loadLandingPageOnline()
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showState(uiR.id.progress_bar_container)
            is RequestResult.Success -> {
                val items = (result.data as List<*>).filterNotNull()
                // With an empty list only the no-items container shows; otherwise only the list
                // shows, with the new items.
                if (items.isEmpty()) {
                    showState(null)
                    binding.noItemsContainer.visibility = View.VISIBLE
                } else {
                    showState(null)
                    binding.recyclerView.visibility = View.VISIBLE
                    adapter.submitList(items.toMutableList())
                }
            }
            is RequestResult.Error -> {
                val t = result.throwable
                t.printStackTrace()
                // The network is checked when the error is handled, not when the request was made.
                // This choice decides between the error container with the server's message and
                // the no-network container with a fixed message.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    showState(uiR.id.empty_state_error_container)
                    MessageHelper.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), t))
                } else {
                    showState(uiR.id.empty_state_no_network_container)
                    MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
                }
            }
        }
    }

    // Shows the one state container given (progress, error or no network) and hides the others.
    private fun showState(containerId: Int?) {
        // The list and the no-items container are always hidden here, so callers show them again
        // afterwards. For example, showState(null) leaves everything hidden.
        binding.recyclerView.visibility = View.GONE
        binding.noItemsContainer.visibility = View.GONE
        for (id in listOf(uiR.id.progress_bar_container, uiR.id.empty_state_error_container, uiR.id.empty_state_no_network_container)) {
            // A view that is not found is skipped without error.
            view?.findViewById<View>(id)?.visibility = if (id == containerId) View.VISIBLE else View.GONE
        }
    }
}
