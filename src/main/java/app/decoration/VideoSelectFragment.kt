/*
 * Shows a list from the activity-scoped VideoSelectViewModel and switches between a loading item,
 * two error items and the list. onCreateView inflates the layout with data binding. onViewCreated
 * then sets the layout manager, creates the lateinit adapter and starts observing, so the adapter
 * exists before showItems can use it. Loading shows thirdItem, Success submits the list and
 * reveals the RecyclerView, and Error shows secondItem with no network or firstItem otherwise,
 * each with a message.
 */
package app.decoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ListBinding3
import app.videoselect.VideoSelectViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import messages.MessageHelper
import app.image.AnimationUtils2

class VideoSelectFragment : BaseFragment() {

    private lateinit var binding: ListBinding3
    private lateinit var adapter1: SelectItemAdapter

    /**
     * activityViewModels shares one instance with the host activity, so results outlive this
     * fragment's view.
     */
    private val viewModel: VideoSelectViewModel by activityViewModels()

    companion object {
        // The bundle becomes the fragment's arguments, which the system restores when it recreates
        // the fragment.
        fun newInstance(bundle: Bundle): VideoSelectFragment {
            val newFragment = VideoSelectFragment()
            newFragment.arguments = bundle
            return newFragment
        }
    }

    private fun setupRecyclerView() {
        // fromScreen is fixed to this label and reaches SuggestedCourseViewHolder through the
        // adapter.
        adapter1 = SelectItemAdapter(
            requireContext(),
            parentFragmentManager,
            "Premium Pass",
        )

        with(binding) {
            recyclerView.adapter = adapter1
            val itemDecoration = ItemOffsetDecoration()
            recyclerView.addItemDecoration(itemDecoration)
        }
    }

    private fun observeViewModel() {
        // viewLifecycleOwner ties the observer to the view, so it stops when the view is destroyed
        // and a recreated view registers a fresh one.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            renderResult(it)
        }
    }

    /**
     * The Success branch casts the data to List<Any>. SelectItemAdapter then picks a row type for
     * each element.
     */
    private fun renderResult(it: RequestResult<out Any>) {
        when (it) {
            is RequestResult.Success -> showItems(it.data as List<Any>)
            is RequestResult.Loading -> renderLoading()
            is RequestResult.Error -> showError(it)
        }
    }

    /**
     * Hides all three state items and shows the list. Only showItems calls this, so after a
     * Loading then an Error the list stays hidden.
     */
    private fun hideLoading() {
        binding.thirdItem.root.visibility = View.GONE
        binding.secondItem.root.visibility = View.GONE
        binding.firstItem.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun renderLoading() {
        showLoading()
    }

    private fun initViews() {
        with(binding) {
            recyclerView.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }
    }

    private fun showItems(it: List<Any>) {
        // Holders waiting in the pool are discarded before the new list is submitted, so they are
        // not reused for its rows.
        binding.recyclerView.recycledViewPool.clear()
        adapter1.submitList(it)
        hideLoading()
    }

    private fun showError(it: RequestResult.Error<out Any>) {
        // With a connection, the failure is shown as a server error with a message built from the
        // throwable. Without one, it is shown as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(it.throwable)
        else
            onNetworkError(it.throwable)
    }

    /**
     * Shows secondItem without touching the list's visibility.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.thirdItem.root.visibility = View.GONE
        binding.secondItem.root.visibility = View.VISIBLE
        binding.firstItem.root.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.secondItem.illustration)
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.thirdItem.root.visibility = View.GONE
        binding.secondItem.root.visibility = View.GONE
        binding.firstItem.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(binding.firstItem.illustration)
        MessageHelper.showError(
            requireContext(),
            NetworkUtils.buildErrorMessage(requireContext(), throwable)
        )
    }

    /**
     * Hides the list while loading, so only thirdItem is visible until a result arrives.
     */
    private fun showLoading() {
        binding.thirdItem.root.visibility = View.VISIBLE
        binding.secondItem.root.visibility = View.GONE
        binding.firstItem.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reaches its views through this lateinit binding, so it must be set
        // here before onViewCreated runs.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_video_select_from_study_tab,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupRecyclerView()
        observeViewModel()
    }
}
