/*
 * Shows one subject's saved videos in a paged list, with state kept in a
 * SavedVideosSharedViewModel shared across the host activity. When the view is created, init wires
 * up the arguments, view models, list, observers and scroll listener. Then fetchVideos starts the
 * first load, and click listeners, retry buttons and the activity title are set up. The
 * saved-items, loading and search LiveData all pass RequestResult values to handleResult, which
 * switches between the loading, content, empty and error views. Filter changes from
 * SavedItemsSharedViewModel clear the state and refetch, and reaching the last row requests the
 * next page.
 */
package app.videos.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.navdrawer.vault.videos.SavedVideosActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as resourcesR
import com.dornerio.tbapp.ui.R as uiR
import app.databinding5.SavedItemsBinding
import de.greenrobot.event.EventBus
import saved.items.filter.SavedItemsFilterSheet
import livedata.distinctLiveData
import messages.MessageHelper
import melvonix.ResourcesViewModelFactory
import melvonix.SavedVideosSharedViewModel
import app.savedItems.ui.SavedItemsAdapter
import app.savedItems.ui.SavedItemsSpacingDecoration
import norrario.viewmodel.SavedItemsSharedViewModel
import app.image.AnimationUtils2
import app.image.setThrottledClickListener as debounceClick

class SavedVideoListFragment : BaseFragment() {
    private lateinit var binding: SavedItemsBinding
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel
    private lateinit var adapter : SavedItemsAdapter

    /**
     * Flag to indicate if items are being fetched
     */
    var isLoadingMore = false
    /**
     * Set by the filter observer: true when at least one filter is selected, false when the
     * selection is empty.
     */
    var isFilterApplied : Boolean = false

    /**
     * Set from the "subject_id" and "subject_name" arguments; if an argument is missing, the field
     * keeps its initial value.
     */
    private var subjectId = ""
    private var subjectName = ""
    /**
     * Read once when the fragment is constructed, so a later exam change in LocaleManager does not
     * reach this instance.
     */
    private var defaultExam : String = LocaleManager.getInstance().currentExam()


    /**
     * Scoped to the activity, so it outlives this fragment's view. The first access needs the
     * fragment attached, because requireActivity throws otherwise.
     */
    val viewModel: SavedVideosSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ResourcesViewModelFactory(resources))[SavedVideosSharedViewModel::class.java]
    }

    companion object {

    }
    /**
     * A copy of the last non-empty successful list; the scroll listener compares the last visible
     * position against its size.
     */
    private var items : MutableList<Any> = mutableListOf()
    /**
     * Adds a new listener to each freshly created RecyclerView; init runs this once per
     * onViewCreated.
     */
    private fun handleRVScroll(){
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Example: with 20 items, reaching position 19 asks for more. isLoadingMore then
                // blocks repeat requests on further scroll events until handleSuccess clears it.
                if (items.isNotEmpty() && lastVisibleItemPosition == items.size - 1 && !isLoadingMore) {
                    // Load more items here
                    isLoadingMore = true
                    viewModel.refreshVideos()
                }
            }
        })

    }

    private fun hideLoading(){
        view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.loadMoreProgress.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

    }

     /**
      * Order matters: subjectId and the shared view model must be set, and the adapter attached,
      * before the observers can fire and use them.
      */
     private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
       handleRVScroll()

    }

    /**
     * Both the no-network and the error layouts use the same retry id, and each is wired to retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(uiR.id.empty_state_no_network_container)?.run {
            findViewById<TextView?>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(uiR.id.empty_state_error_container)?.run {
            findViewById<TextView?>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initRV(){
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The fragment instance can outlive its view, so the adapter is created only once and
        // reattached to each new RecyclerView.
        if(!::adapter.isInitialized){
            adapter = SavedItemsAdapter(viewModel,childFragmentManager)
        }
        binding.recyclerView.adapter = adapter

        binding.recyclerView.itemAnimator = null
        // Checking the count means a new view gets exactly one spacing decoration and the same
        // list never stacks a second.
        if(binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SavedItemsSpacingDecoration(requireContext()))
        }
    }

    private fun initViewModel() {
        // Activity scope lets this fragment share the filter selection and apply signal with
        // anything else that uses this activity's instance.
        savedItemsSharedViewModel = ViewModelProvider(requireActivity())[SavedItemsSharedViewModel::class.java]
    }

    private fun initViewModelObservers() {
        viewModel.getSavedItemsState().observe(viewLifecycleOwner) { currentState ->
            currentState?.let {
                handleResult(it)
            }
        }
        // When the loading flag becomes true, the current saved-items state is applied again.
        // Resetting the flag to false lets a later true be delivered as a change.
        viewModel.getLoading().distinctLiveData().observe(viewLifecycleOwner) {isLoading->
            if(isLoading) {
                viewModel.getSavedItemsState().value?.let {
                    handleResult(it)
                }
                viewModel.getLoading().value = false
            }
        }
        viewModel.getSearchResultState().distinctLiveData().observe(viewLifecycleOwner) { currentState ->
            handleResult(currentState)
        }

        // The apply signal's value is ignored; only the current selected filters are read, and
        // nothing happens while they are null. The selection replaces the chapter ids used by
        // fetchVideos. Example: 3 filters give a label of filters_cap followed by " (3)".
        savedItemsSharedViewModel.getApplyFilters().distinctLiveData().observe(viewLifecycleOwner) { currentState ->
            savedItemsSharedViewModel.getSelectedFilters().value?.let {
                if(it.isEmpty()) {
                    binding.savedItemFilter.text = getString(resourcesR.string.filters_cap)
                    isFilterApplied = false
                } else {
                    binding.savedItemFilter.text = getString(resourcesR.string.filters_cap)+" ("+it.size+")"
                    isFilterApplied = true
                }
                // Clearing first means the refetch starts from an empty state rather than adding
                // to the previous filter's results.
                viewModel.clearVideoState()
                viewModel.getSavedVideoList(defaultExam, subjectId, it,subjectName)
            }
        }

        viewModel.getPaginating().distinctLiveData().observe(viewLifecycleOwner) {
            // Only an explicit true shows the footer spinner; false or null hides it.
            binding.loadMoreProgress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.getSearchQuery().observe(viewLifecycleOwner) { searchQuery ->
            if (searchQuery.isNullOrEmpty()) {
                binding.searchResultText.visibility = View.GONE
            } else {
                // The literal placeholder "{query}" in the string resource is replaced by the
                // query text.
                binding.searchResultText.text = getString(resourcesR.string.search_result_query).replace(
                    "{query}",
                    searchQuery
                )
                binding.searchResultText.visibility = View.VISIBLE
            }
        }
        // Only true triggers the empty state; false leaves the current view as it is.
        viewModel.getNoSubjectVideos().observe(viewLifecycleOwner){ currentState ->
            if (currentState) {
                showEmptyState()
            }
        }
    }

    /**
     * Shows the no-network container with a fade-in and an error message; the error container and
     * the spinner are hidden.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(uiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(uiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(uiR.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(resourcesR.string.network_not_found)
        )
    }

    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(uiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(uiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(uiR.id.empty_state_error_container))
        // Unlike the network case, the message here is built from the throwable.
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), t)
        MessageHelper.showError(
            requireContext(),
            errorMessage
        )
    }

    private fun showContent(){
        binding.savedItemFilter.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.noItemsContainer.visibility = View.GONE
    }

    private fun readArguments() {
        arguments?.getString("subject_id")?.let {
            subjectId = it
        }
        arguments?.getString("subject_name")?.let {
            subjectName = it
        }
    }


    private fun setupClickListeners() {
        binding.savedItemFilter.debounceClick {
             SavedItemsFilterSheet.newInstance(subjectId,"Video").show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")

        }
        binding.removedItemSnackbar.undoIv.debounceClick {
            viewModel.undoRemove()
        }
    }

    private fun retry() {
       fetchVideos()

    }

    private fun showEmptyState() {
        binding.savedItemFilter.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.noItemsContainer.visibility = View.VISIBLE
        binding.noItemsContainer.findViewById<TextView>(R.id.no_item_sub_title).text =
            getString(resourcesR.string.no_content_sub_title_video)
    }

    private fun showLoading() {
        view?.findViewById<View>(uiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(uiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(uiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * The view is picked by current connectivity, not by the type of error: network available
     * means a server-error view, none means the no-network view.
     */
    private fun handleError(error: RequestResult.Error<Any>) {
        val t = error.throwable
        binding.recyclerView.visibility = View.GONE
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    /**
     * Clearing isLoadingMore here re-enables paging. data must be an ArrayList, or the cast
     * throws. The adapter and items get separate clones, so neither shares a list with the view
     * model or with each other. An empty list shows the empty state instead.
     */
    private fun handleSuccess(success: RequestResult.Success<Any>) {
        isLoadingMore = false
        if((success.data as ArrayList<*>).size > 0) {
            showContent()
            adapter.submitList(success.data.clone() as MutableList<Any>)
            items=success.data.clone() as MutableList<Any>
            hideLoading()
            binding.savedItemFilter.visibility = View.VISIBLE
            binding.removedItemSnackbar.root.visibility = View.GONE
        } else {
            showEmptyState()
        }
    }

    private fun handleResult(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(it)
            }
            is RequestResult.Error -> {
                handleError(it)
            }
        }
    }

    /**
     * The host must be a SavedVideosActivity, or the cast throws.
     */
    private fun notifyActivity(){
        (activity as SavedVideosActivity).showTitle(subjectName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate<SavedItemsBinding>(
            inflater, R.layout.fragment_saved_video_list, container, false
        )
        return binding.root
    }

    // Reloads the list when a lesson explore screen is closed
     fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }


    /**
     * Hides the undo bar so it does not stay visible when the user comes back.
     */
    override fun onPause() {
        super.onPause()
        binding.removedItemSnackbar.root.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop, so a close event delivered while stopped
        // does not reload the list.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * init must run before fetchVideos so that the observers are attached when the first result
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchVideos()
        setupClickListeners()
        initNetworkContainer()
        notifyActivity()
    }

    /**
     * Without a network connection this does nothing, so retrying while offline leaves the current
     * view unchanged. It uses the view model's chapter ids, not the filter selection.
     */
    fun fetchVideos() {
        if (NetworkUtils.isNetworkAvailable(
                requireContext()
            )
        ) {
            viewModel.getSavedVideoList(defaultExam,subjectId,viewModel.getChapterIds(),subjectName)
        }
    }
}
