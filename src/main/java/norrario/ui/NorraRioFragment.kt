/*
 * Shows the saved questions of one subject, named by the fragment arguments, and keeps them in
 * step with a view model shared across the activity. onViewCreated reads the arguments, gets the
 * view model, attaches the adapter and observers, and then asks for the list. Results come back
 * through several observers, and each one goes through handleRequestResult, which switches the
 * screen between loading, the list, and the no-network or server-error containers. The filter
 * sheet and the undo snackbar act only through the view model. A saved filter makes the fragment
 * ask again with the chosen chapters, and scrolling to the last row asks again until a success
 * clears loadingMore.
 */
package norrario.ui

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
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import saved.databinding.NorraRioBinding
import app.ui.decoration.SpacingItemDecoration
import app.norrario.NorraRioFilterFragment
import app.toast.toLiveData
import messages.MessageHelper
import app.norrario.ui.NorraRioAdapter
import app.image.AnimationUtils2
import app.image.setThrottledClickListener as onClickDebounced
import norrario.viewmodel.NorraRioSharedViewModel

class NorraRioFragment : BaseFragment() {
    companion object {

    }


    /**
     * Set in onCreateView; any use before that throws, because the property is lateinit.
     */
    private lateinit var binding: NorraRioBinding
    /**
     * Comes from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for this class gets the same instance.
     */
    private lateinit var sharedViewModel: NorraRioSharedViewModel
    private lateinit var adapter: NorraRioAdapter
    /**
     * Set by the scroll listener and cleared only in handleSuccess, so an error leaves it true and
     * scrolling starts no further loads until a success arrives.
     */
    var loadingMore = false
    /**
     * Set by the saveSucceeded observer: true when the chapter selection is not empty.
     */
    var filtersApplied = false
    /**
     * Keeps its empty default when the arguments lack the "subject_id" key.
     */
    private var subjectId: String = ""
    private var subjectName: String = ""
    /**
     * Read once, when the fragment is constructed, and not refreshed afterwards.
     */
    private var courseId: String = BaseUiChannels.localeManager.languageId
    /**
     * A separate copy of the last successful list; the scroll listener compares the last visible
     * position against its size.
     */
    private var questions: List<Any> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class's return value is ignored; the view comes from the binding instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.saved_module.R.layout.fragment_saved_question_list,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the removal snackbar on every pause; when the delayed hide from handleSuccess runs
        // later, it finds the snackbar already gone and does nothing.
        binding.customSnackbar.root.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because loadQuestions uses sharedViewModel, which is lateinit and
        // assigned inside init.
        init()
        loadQuestions()
        setupClickListeners()
         initNetworkContainer()
        notifyActivityTitle()
    }


    /**
     * The request returns nothing here; its outcome arrives later through the norraRioResult
     * observer.
     */
    fun loadQuestions() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            sharedViewModel.getSavedSubjectQuestionList(
                courseId,
                subjectId,
                sharedViewModel.selectedChapterIds,
                subjectName
            )
        } else {
            sharedViewModel.getSavedSubjectQuestionList(
                courseId,
                subjectId,
                sharedViewModel.selectedChapterIds,
                subjectName
            )
        }
    }

    /**
     * Callers filter out null first; any subclass other than these three is ignored.
     */
    private fun handleRequestResult(requestResult: RequestResult<*>) {
        when {
            requestResult is RequestResult.Loading<*> -> onLoading()
            requestResult is RequestResult.Success<*> -> handleSuccess(requestResult)
            requestResult is RequestResult.Error<*> -> handleError(requestResult)
        }
    }

    /**
     * Connectivity is checked when the error arrives, not when the request was made, and that
     * check picks which container is shown.
     */
    private fun handleError(requestResult: RequestResult.Error<*>) {
        val throwable = requestResult.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        // Reset the load-more flag once data has loaded

        loadingMore = false
        // The data must be an ArrayList, or this cast throws. Each clone is a shallow copy, so the
        // adapter and questions hold separate list objects.
        val items = requestResult.data as ArrayList<*>
        adapter.submitList(items.clone() as MutableList<Any>)
        questions = items.clone() as MutableList<Any>
        hideLoading()
        binding.filterButton.visibility = View.VISIBLE
        binding.customSnackbar.root.visibility = View.GONE
        // The flag is consumed by resetting it to false, so one removal shows the message on only
        // one success. For example, true shows the snackbar for 3000 ms, and the next success sees
        // false.
        sharedViewModel.subjectsUpdated.value?.let {
            if (it) {
                sharedViewModel.subjectsUpdated.value = false
                binding.customSnackbar.messageTv.text = getString(R.string.you_removed_saved_question)
                binding.customSnackbar.root.visibility = View.VISIBLE
                binding.customSnackbar.root.postDelayed({ hideRemovedSnackbar() }, 3000)
            } else {
                binding.customSnackbar.root.visibility = View.GONE
            }
        }
    }

    /**
     * The snackbar may already be hidden by onPause or by a later success, hence the visibility
     * check.
     */
    private fun hideRemovedSnackbar() {
        if (binding.customSnackbar.root.visibility == View.VISIBLE) {
            binding.customSnackbar.root.visibility = View.GONE
        }
    }

    private fun notifyActivityTitle() {
        // Let the activity update the toolbar title
        (activity as NorraRioActivity).setToolbarTitle(subjectName)
    }


    private fun handleRVScroll() {
        binding.norraRioList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.norraRioList.layoutManager
                // This relies on initRV having installed a LinearLayoutManager. With 20 questions,
                // a last visible position of 19 triggers a load, and loadingMore blocks repeats
                // until handleSuccess.
                val lastPos = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Trigger load more when we reach the last item
                if (questions.size > 0 && lastPos == questions.size - 1 && !loadingMore) {
                    loadingMore = true
                    loadQuestions()
                }
            }
        })
    }

    private fun hideLoading() {
        // These containers are found by id in the inflated view rather than through the binding; a
        // missing id is skipped quietly.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.progressBarLayout.visibility = View.GONE
        binding.norraRioList.visibility = View.VISIBLE
    }

    private fun init() {
        // The order matters: initRV needs sharedViewModel to build the adapter, and the scroll
        // listener reads the adapter's data through questions.
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a view with the same retry id, and each one reloads
        // through retry.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let { container ->
            container.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.let { retryButton ->
                retryButton.setOnClickListener {
                    retry()
                }
            }
        }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let { container ->
            container.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.let { retryButton ->
                retryButton.setOnClickListener {
                    retry()
                }
            }
        }
    }

    private fun initRV() {
        val llm = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.norraRioList.layoutManager = llm
        // The adapter is created once per fragment instance and then reused. It is attached to
        // each new list.
        if (!::adapter.isInitialized) {
            adapter = NorraRioAdapter(sharedViewModel)
        }
        binding.norraRioList.adapter = adapter
        // This stops a new spacing decoration from stacking on top of an earlier one.
        if(binding.norraRioList.itemDecorationCount == 0) {
            binding.norraRioList.addItemDecoration(SpacingItemDecoration(requireContext()))
        }
    }

    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Handles the results of the saved question list requests
        sharedViewModel.norraRioResult.observe(viewLifecycleOwner, { requestResult ->
            if (requestResult != null) {
                handleRequestResult(requestResult)
            }
        })

        sharedViewModel.searchStatus.toLiveData().observe(viewLifecycleOwner) {
            // Acts as a one-shot trigger: it replays the current list result through the normal
            // handler, then resets itself to false.
            if (it == true) {
                sharedViewModel.norraRioResult.value?.let { it1 -> handleRequestResult(it1) }
                sharedViewModel.searchStatus.value = false
            }
        }
        sharedViewModel.searchResult.toLiveData().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
        sharedViewModel.saveSucceeded.toLiveData().observe(viewLifecycleOwner) {
            show ->
            sharedViewModel.chapterFilterSelection.value?.let { list ->
                if(list.isEmpty()) {
                    binding.filterButton.text = getString(R.string.filters_cap)
                    filtersApplied = false
                } else {
                    binding.filterButton.text = getString(R.string.filters_cap) + " (" + list.size + ")"
                    filtersApplied = true
                }
                // Clears the selected questions before asking for the filtered list again.
                sharedViewModel.clearSelectedQuestions()
                sharedViewModel.getSavedSubjectQuestionList(
                    courseId,
                    subjectId,
                    list,
                    subjectName
                )
            }
        }

        sharedViewModel.filterApplied.toLiveData().observe(viewLifecycleOwner){
            // Only the progress layout is shown here; hideLoading hides it again when the next
            // success arrives.
            binding.progressBarLayout.visibility = View.VISIBLE
        }

        sharedViewModel.searchText.observe(viewLifecycleOwner){
                query ->
            if(query.isNullOrEmpty()) {
                binding.searchedTerm.visibility = View.GONE
            } else {
                // The string resource contains a literal "{query}" placeholder, which is replaced
                // with the search text.
                binding.searchedTerm.text = getString(R.string.search_result_query).replace("{query}", query)
                binding.searchedTerm.visibility = View.VISIBLE
            }
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows only the no-network container with a fade-in, and hides the error container and
        // the progress container.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        // Like onNetworkError, but it shows the error container, and the message comes from
        // NetworkUtils.buildErrorMessage for this throwable.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errMsg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), errMsg)
    }

    private fun readArguments() {
        arguments?.let {
            // A missing key keeps the field's default, so the request can go out with empty ids.
            it.getString("subject_id")?.let {subjectId= it }
            it.getString("subject_name")?.let {subjectName= it }
        }
    }

    private fun retry() {
        loadQuestions()
    }

    private fun setupClickListeners() {
        binding.filterButton.onClickDebounced {
            val savedFilterSelection = NorraRioFilterFragment.newInstance(subjectId)
            // The tag identifies the bottom sheet within childFragmentManager.
            savedFilterSelection.show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }
        // The undo icon and the undo text both call the same view model undo.
        binding.customSnackbar.undoIv.onClickDebounced {
            sharedViewModel.undoRemoveQuestion()
        }

        binding.customSnackbar.undoTv.onClickDebounced {
            sharedViewModel.undoRemoveQuestion()
        }

        // The root gets an empty click handler
        binding.root.onClickDebounced { }
    }

    private fun showLoading() {
        // Hides the list and both empty states, so only the progress container is visible while
        // loading.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.norraRioList.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
