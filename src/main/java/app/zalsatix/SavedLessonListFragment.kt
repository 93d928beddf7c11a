/*
 * Shows a paged list of saved lessons for one subject, driven by a ZalsaTixViewModel shared at
 * activity scope. onViewCreated reads the arguments, attaches observers and asks for the first
 * load. Results from lessonListResult, emptyState and searchResult all pass through handleResult,
 * which switches among the loading, content, empty, no-network and server-error views. The
 * loadingMore flag is shared by the scroll listener and the result handlers: scrolling sets it
 * before asking for more, and a success or an error clears it. Filter choices arrive through
 * SavedItemsSharedViewModel, which relabels the filter button and reloads with the selected
 * chapter ids.
 */
package app.zalsatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import de.greenrobot.event.EventBus
import app.toast.asEventLiveData
import messages.MessageHelper
import saved.databinding.SavedItemsBinding
import saved.items.filter.SavedItemsFilterSheet
import norrario.viewmodel.SavedItemsSharedViewModel
import app.savedItems.ui.SavedItemsAdapter
import app.savedItems.ui.SavedItemsSpacingDecoration
import app.saved.subjectgrid.ResourcesViewModelFactory
import viewutils.fadeInDefault
import viewutils.setSafeClickListener

class SavedLessonListFragment : BaseFragment() {

    private lateinit var binding: SavedItemsBinding
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel
    private lateinit var adapter: SavedItemsAdapter
    private var loadingMore : Boolean = false
    /**
     * True when the last applied filter selection held at least one entry, false when it was
     * empty; outside callers read and write it through isFilterApplied and setFilterApplied.
     */
    private var filterApplied = false

    /**
     * Both stay empty strings unless the arguments carry string values under the keys read in
     * readArguments.
     */
    private var subjectId: String = ""
    private var subjectName: String = ""
    /**
     * Read once when the instance is built, so a locale change made later is not seen by this
     * fragment's requests.
     */
    private var language: String = LocaleManager.getInstance().getLanguage()

    /**
     * Scoped to requireActivity(), so fragments in the same activity share this instance and its
     * state, such as chapterIds and results. The first access must come after attach, because
     * requireActivity throws before that; initRV is the first caller.
     */
    val viewModel: ZalsaTixViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ResourcesViewModelFactory(
                resources
            )
        )
            .get(ZalsaTixViewModel::class.java)
    }

    /**
     * Copy of the last non-empty successful list. The scroll listener measures against this size,
     * not against the adapter's list.
     */
    private var items: MutableList<Any> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.saved_module.R.layout.fragment_saved_lesson_list,
                container,
                false
            )
        return binding.root
    }

    /**
     * Adds a listener to the current RecyclerView. For example, with items.size 20, last visible
     * position 19 triggers a request but position 18 does not; an empty list never triggers one.
     */
    private fun handleRVScroll() {
        binding.savedItemsList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast holds only because init runs initRV, which sets a LinearLayoutManager,
                // before this listener is added.
                val layoutManager = binding.savedItemsList.layoutManager as LinearLayoutManager
                val totalItemCount = items.size
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Request the next page once the last item is visible
                if (totalItemCount > 0 && lastVisibleItem == totalItemCount - 1 && !isLoadingMore()) {
                    setLoadingMore(true)
                    viewModel.refreshZalsaTix()
                }
            }
        })
    }

    /**
     * The shared containers are found by id and skipped when absent. binding.progressBarLayout is
     * the paging progress bar shown by the loadingMore observer.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.progressBarLayout.visibility = View.GONE
        binding.savedItemsList.visibility = View.VISIBLE
    }

    /**
     * Order matters: subjectId must be read before observers or loads use it,
     * savedItemsSharedViewModel is lateinit and must exist before its observer is added, and the
     * layout manager must exist before the scroll listener casts it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    /**
     * Both containers use the same retry id, and both buttons lead to fetchItems.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onNoNetworkRetry(it)
            }
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onErrorRetry(it)
            }
        }
    }

    private fun initRV() {
        binding.savedItemsList.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        // The fragment instance can outlive its view. These guards keep one adapter and add the
        // spacing decoration only once if the view is rebuilt. Since the adapter is assigned
        // to each new RecyclerView, a recreated view shows the same adapter.
        if (!::adapter.isInitialized) {
            adapter = SavedItemsAdapter(viewModel, childFragmentManager)
        }
        binding.savedItemsList.adapter = adapter
        binding.savedItemsList.itemAnimator = null
        if (binding.savedItemsList.itemDecorationCount == 0) {
            binding.savedItemsList.addItemDecoration(
                SavedItemsSpacingDecoration(
                    requireContext()
                )
            )
        }
    }

    private fun initViewModel() {
        savedItemsSharedViewModel = ViewModelProvider(requireActivity()).get(SavedItemsSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Null values are ignored; every other result goes to handleResult.
        viewModel.lessonListResult.observe(viewLifecycleOwner) {
            (it)?.let(::handleResult)
        }
        // Only a true value acts. It re-renders the current lessonListResult, then the flag is
        // written back to false, so another true is needed to replay it again.
        viewModel.emptyState.asEventLiveData().observe(viewLifecycleOwner) {
            if (it) {
                viewModel.lessonListResult.value?.let(::handleResult)
                viewModel.emptyState.value = false
            }
        }
        viewModel.searchResult.asEventLiveData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
        // A null selection does nothing. An empty selection shows the plain filters label and
        // clears filterApplied. Three chapters show the label followed by " (3)" and set it. In
        // both cases partial state is cleared and the list reloads with the chosen ids. Unlike
        // fetchItems, this reload does not check the network first.
        savedItemsSharedViewModel.getApplyFilters().asEventLiveData().observe(viewLifecycleOwner) {
            val filterData = savedItemsSharedViewModel.getSelectedFilters().value
            filterData?.let {
                filterData.let {
                    if (it.size == 0) {
                        binding.filterButton.text =
                            getString(com.dornerio.tbapp.resource_module.R.string.filters_cap)
                        filterApplied = false
                    } else {
                        binding.filterButton.text =
                            getString(com.dornerio.tbapp.resource_module.R.string.filters_cap) + " (" + it.size + ")"
                        filterApplied = true
                    }
                    viewModel.clearPartial()
                    viewModel.loadSavedLessonList(
                        quesLang = language,
                        subjectId = subjectId,
                        chapterIds = it,
                        subjectName = subjectName
                    )
                }
            }
        }
        // Shows the paging progress bar; the full-screen loader is left alone. hideLoading hides
        // the bar again after a non-empty success.
        viewModel.loadingMore.asEventLiveData().observe(viewLifecycleOwner) {
            binding.progressBarLayout.visibility = View.VISIBLE
        }
        // The value is used as a search query. Null or empty hides the line; otherwise "{query}"
        // in the string resource is replaced with it.
        viewModel.errorMessage.observe(viewLifecycleOwner) { queryString ->
            if (queryString.isNullOrEmpty()) {
                binding.searchedTermText.visibility = View.GONE
            } else {
                val queryText = getString(com.dornerio.tbapp.resource_module.R.string.search_result_query)
                binding.searchedTermText.text = queryText.replace("{query}", queryString)
                binding.searchedTermText.visibility = View.VISIBLE
            }
        }
        // Only true acts, and it switches to the empty view. False or null leaves the views as
        // they are rather than restoring content.
        viewModel.subjectEmpty.observe(viewLifecycleOwner){
            if(it == true){
                showEmptyState()
            }
        }
    }

    /**
     * Shows the no-network container with a fade-in, hides the error and progress containers, and
     * shows a fixed network message.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Mirrors onNetworkError, but shows the generic error container and a message that
     * NetworkUtils builds from the throwable.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), error)
        MessageHelper.showError(requireContext(), errorMessage)
    }

    /**
     * Shows the list and filter button and hides every loader and empty or error view;
     * showEmptyState does the reverse.
     */
    private fun showContent() {
        binding.filterButton.visibility = View.VISIBLE
        binding.savedItemsList.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyStateView.visibility = View.GONE
    }

    private fun readArguments() {
        arguments?.getString("subject_id")?.let {
            subjectId = it
        }
        arguments?.getString("subject_name")?.let {
            subjectName = it
        }
    }

    /**
     * The filter sheet gets the subject id and the "Lesson" type. The undo button on the custom
     * snackbar asks the view model to restore the last removed lesson.
     */
    private fun setupButtons() {
        binding.filterButton.setSafeClickListener {
            SavedItemsFilterSheet.newInstance("$subjectId", "Lesson")
                .show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }
        binding.customSnackbar.undoIv.setSafeClickListener {
            viewModel.restoreRemovedLesson()
        }
    }

    /**
     * Goes through fetchItems, so with no network nothing is requested and the current error view
     * stays on screen.
     */
    private fun retry() {
        fetchItems()
    }

    private fun showEmptyState() {
        binding.filterButton.visibility = View.GONE
        binding.savedItemsList.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyStateView.visibility = View.VISIBLE
        val noContentSubTitle = binding.emptyStateView.findViewById<TextView>(
            com.dornerio.tbapp.saved_module.R.id.no_item_sub_title
        )
        noContentSubTitle.text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_content_sub_title_lesson)
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.savedItemsList.visibility = View.GONE
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    /**
     * Loading hides the list and shows the full-screen progress container.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
              showLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    /**
     * The view is chosen by connectivity at the moment of handling, not by the kind of throwable.
     * With a network present it is treated as a server error.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val e = result.throwable
        loadingMore = false
        when {
            NetworkUtils.isNetworkAvailable(requireContext()) -> onServerError(e)
            else -> onNetworkError(e)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Clearing the flag here, before the size check, reopens paging in handleRVScroll after
        // any success, including an empty one. handleError clears it as well, so a failed page
        // load does not stop later scrolling from triggering another request.
        loadingMore = false
        // Success data must be an ArrayList, or this cast throws.
        if ((result.data as ArrayList<*>).size > 0) {
            showContent()
            // Two separate shallow clones, so the adapter's list, items and result.data are three
            // distinct list objects that share the same elements.
            adapter.submitList(result.data.clone() as MutableList<Any>)
            items = result.data.clone() as MutableList<Any>
            hideLoading()
            binding.filterButton.visibility = View.VISIBLE
            binding.customSnackbar.root.visibility = View.GONE
        } else {
            // no data
            showEmptyState()
        }
    }

    fun setLoadingMore(loadingMore:Boolean){
        this.loadingMore = loadingMore
    }

    fun isLoadingMore() = loadingMore

    fun isFilterApplied() = filterApplied

    fun setFilterApplied(b: Boolean) {
        this.filterApplied = b
    }

    /**
     * init runs before fetchItems so observers are attached before any result is posted;
     * passSubjectToActivity needs the host to be ZalsaTixActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchItems()
        setupButtons()
        initNetworkContainer()
        passSubjectToActivity()
    }

    /**
     * Without a network this does nothing, and no view changes. The chapter ids come from the view
     * model, so the current filter selection stays in place.
     */
    fun fetchItems() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.loadSavedLessonList(
                quesLang = language,
                subjectId = subjectId,
                chapterIds = viewModel.chapterIds,
                subjectName = subjectName
            )
        }
    }

    /**
     * Hides the undo snackbar whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.customSnackbar.root.visibility = View.GONE
    }

    /**
     * This cast assumes the host is always ZalsaTixActivity; any other host throws
     * ClassCastException.
     */
    private fun passSubjectToActivity(){
        (activity as ZalsaTixActivity).showTitle(this.subjectName)
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread. An OnClose event
     * reloads the list through retry.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Registration lasts from onStart to onStop, so events posted while the fragment is stopped
     * are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
