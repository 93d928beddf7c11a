/*
 * Shows a searchable three-column grid of state exam supergroups during onboarding, driven by
 * LiveData results from a fragment-scoped AllExamsViewModel and an activity-scoped
 * OnboardingSharedViewModel. Loading starts in init() through getStateGroupData. A successful load
 * fills allSuperGroups and filteredSuperGroups, then asks the view model to sort the filtered list
 * by the shared selected supergroup IDs. The sorted result arrives on sortedSuperGroupData, which
 * builds the adapter and submits the list. Debounced search text is matched by the view model
 * against allSuperGroups, and its results pass through the same sort step before they are shown.
 * Failures show a network or server empty state depending on connectivity, and server failures are
 * also posted as an error event.
 */
package onboarding.exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.vars.DebouncingQueryTextListener
import app.onboarding.OnboardingStateExamsFragmentBinding
import app.onboarding2.OnboardingSharedViewModel
import app.onboarding3.AllExamsViewModel
import app.goalstate.AppPreferences
import com.google.android.material.appbar.AppBarLayout
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewEvent2
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import com.dornerio.tbapp.ui.R
import analytics.attributes.AnalyticsEventBuilder
import retrofit2.HttpException
import messages.MessageHelper
import addDoubt.model.AnimationUtils
import addDoubt.model.KeyboardUtils
import listeners.AppBarCollapseListener
import app.viewmodel2.SimpleViewModelFactory

class StateExamsFragment : BaseFragment() {

    lateinit var binding: OnboardingStateExamsFragmentBinding
    /**
     * Set when a non-empty query is typed and cleared by resetSearchState; while true, each sorted
     * list that is shown puts focus back on the search view and opens the keyboard.
     */
    private var searchActive: Boolean = false
    /**
     * Last non-empty search text, sent as the query attribute of the screen-view event.
     */
    private var currentQuery: String = ""
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var stateExamsGridAdapter: StateExamsGridAdapter
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    private lateinit var viewModel: AllExamsViewModel
    /**
     * Full unfiltered list from the last successful load; search runs against it, and an empty
     * query submits it directly.
     */
    private val allSuperGroups = ArrayList<StateSupergroup.SuperGroup>()
    /**
     * The list currently being sorted or shown; it is overwritten by load results, by search
     * results and then by the sorted result.
     */
    private val filteredSuperGroups = ArrayList<StateSupergroup.SuperGroup>()

    companion object {
        fun newInstance(): StateExamsFragment {
            return StateExamsFragment()
        }
    }

    /**
     * Initial group load: Loading shows the shimmer with its overlay, Success stores the groups
     * and requests a sort, and Error shows an empty state.
     */
    private fun handleLoadResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                setLoadingState(true)
            }
            is RequestResult.Success -> {
                handleSuccessfulLoad(result)
            }
            is RequestResult.Error -> {
                handleRequestError(result)
            }
        }
    }

    /**
     * Search results reuse the loading view but without the overlay, and on success they feed the
     * sort step instead of the adapter.
     */
    private fun handleSearchStateResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                setLoadingState(false)
            }
            is RequestResult.Success -> {
                handleSearchSuccess(result)
            }
            is RequestResult.Error -> {
                handleRequestError(result)
            }
        }
    }

    /**
     * Only this path reaches the adapter; both the initial load and every search end here after
     * sorting.
     */
    private fun handleSuperGroupsStateResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                setLoadingState(false)
            }
            is RequestResult.Success -> {
                handleSuperGroupsSuccess(result)
            }
            is RequestResult.Error -> {
                handleRequestError(result)
            }
        }
    }

    private fun handleSuccessfulLoad(success: RequestResult.Success<Any>) {
        setAllSuperGroups(success)

        // Both lists start out equal, so the first sort works on the full set.
        storeSuperGroups(success)

        /*
         * additionally, updating view in categories (updating enrolled, selected states)
         */
        updateViewModelStates()
    }

    private fun handleSearchSuccess(result: RequestResult.Success<Any>) {
        val data = result.data

        filteredSuperGroups.clear()

        // The data is cast to a SuperGroup collection, so a value of any other type throws
        // ClassCastException here.
        filteredSuperGroups.addAll(data as Collection<StateSupergroup.SuperGroup>)

        // The search hits are shown only once the sort finishes and sortedSuperGroupData emits.
        updateViewModelStates()
    }

    private fun handleSuperGroupsSuccess(result: RequestResult.Success<Any>) {
        showSuperGroupsList(result)

        // After a sort caused by a search, focus goes back to the search view and the keyboard is
        // shown so typing can continue.
        if (searchActive) {
            binding.onboardingSearchSv.requestFocus()
            KeyboardUtils.showKeyboard(this)
        }
    }

    private fun handleRequestError(error: RequestResult.Error<Any>) {
        val throwable = error.throwable
        // With show false the showContainer argument has no effect, so only the shimmer stops and
        // is hidden.
        toggleShimmer(show = false, showContainer = true)
        // Connectivity decides the kind of error: with a network the failure is treated as a
        // server error, and without one as a network error.
        when (NetworkUtils.isNetworkAvailable(requireContext())) {
            true -> onServerError(throwable)
            else -> onNetworkError(throwable)
        }
    }

    private fun trackStateExamsScreen() {
        val event = ScreenViewEvent2(
            AnalyticsEventBuilder().also {
                it.query = currentQuery
                it.category = "Onboarding"
                it.name = "AllExamPreparation - State"
            }
        )
        Analytics.trackEvent(event, context)
    }

    /**
     * Hides the grid, the search view and both error containers while showing the progress
     * container; show only decides whether the shimmer overlay appears.
     */
    private fun showLoadingContainer(show: Boolean) {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.searchBarRecyclerView.visibility = View.GONE
        binding.onboardingSearchSv.visibility = View.GONE
        toggleShimmer(show = true, showContainer = show)
    }

    private fun setLoadingState(show: Boolean) {
        showLoadingContainer(show)
    }

    /**
     * Asks the view model to order filteredSuperGroups by the IDs selected in the shared view
     * model; the outcome arrives on sortedSuperGroupData. It runs after a load, after a search and
     * whenever enrolled exams change.
     */
    private fun updateViewModelStates() {
        viewModel.sortStateSuperGroup(filteredSuperGroups, onboardingSharedViewModel.selectedSuperGroupIds)
    }

    private fun setAllSuperGroups(requestResult: RequestResult.Success<Any>) {
        val data = requestResult.data
        allSuperGroups.clear()
        allSuperGroups.addAll(data as Collection<StateSupergroup.SuperGroup>)
    }

    /**
     * Order matters: the adapter must exist before submitList, and storeSuperGroups replaces
     * filteredSuperGroups with the sorted data before that list is submitted.
     */
    private fun showSuperGroupsList(requestResult: RequestResult.Success<Any>) {
        setupRecyclerAdapter()
        hideLoading()
        storeSuperGroups(requestResult)
        stateExamsGridAdapter.submitList(filteredSuperGroups as List<Any>)
    }

    fun storeSuperGroups(requestResult: RequestResult.Success<Any>) {
        val data = requestResult.data
        filteredSuperGroups.clear()
        filteredSuperGroups.addAll(data as Collection<StateSupergroup.SuperGroup>)
    }

    /**
     * Index 1 of a new Throwable's stack trace skips this method, giving the caller's frame.
     * For example "StateExamsFragment.postServerError():292".
     */
    private fun getFileLineNo(): String {
        val srcFileName: String = Throwable().stackTrace[1].className
        // Keeps only the simple class name after the last dot; a name with no dot stays whole,
        // because lastIndexOf returns -1 and the substring starts at 0.
        val fileName: String = srcFileName.substring(srcFileName.lastIndexOf(".") + 1)
        val methodName: String = Throwable().stackTrace[1].methodName
        val line: Int = Throwable().stackTrace[1].lineNumber

        return "$fileName.$methodName():$line"
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.searchBarRecyclerView.visibility = View.VISIBLE
        // Visibility is set only when it differs, so a search view that is already visible is left
        // untouched.
        if (binding.onboardingSearchSv.visibility != View.VISIBLE) {
            binding.onboardingSearchSv.visibility = View.VISIBLE
        }
        toggleShimmer(show = false, showContainer = true)
    }

    /**
     * Both empty-state containers use the same retry id, so each lookup is scoped to its own
     * container first.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    private fun initRV() {
        // Three columns per row.
        gridLayoutManager = GridLayoutManager(
            activity,
            3
        )
        binding.searchBarRecyclerView.layoutManager = gridLayoutManager
    }

    private fun initViewModel() {
        // Scoped to the activity, so this instance outlives the fragment and is shared with any
        // fragment of that activity that asks for it; the factory lambda runs only when no
        // instance exists yet.
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(resources)
            }
        )[OnboardingSharedViewModel::class.java]

        // Scoped to this fragment, which gives it its own AllExamsViewModel.
        viewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(AllExamsViewModel::class) {
                AllExamsViewModel(resources)
            }
        )[AllExamsViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on each onViewCreated.
        viewModel.stateGroupData.observe(viewLifecycleOwner) {
            handleLoadResult(it)
        }

        viewModel.searchResults.observe(viewLifecycleOwner) {
            handleSearchStateResult(it)
        }

        viewModel.sortedSuperGroupData.observe(viewLifecycleOwner) {
            handleSuperGroupsStateResult(it)
        }

        // Any change in enrolled exams sorts the current filtered list again so that enrolled and
        // selected states are redrawn; the emitted value itself is not read.
        onboardingSharedViewModel.enrolledExams.observe(viewLifecycleOwner) {
            updateViewModelStates()
        }
    }

    private fun initViews() {
        initRV()
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        // The no-network container fades in after it is made visible, while the error container
        // and the progress bar stay hidden.
        AnimationUtils.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))

        MessageHelper.showError(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    /**
     * Besides showing the error container and a message built from the throwable, the failure is
     * reported through postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))

        MessageHelper.showError(
            requireContext(),
            NetworkUtils.buildErrorMessage(requireContext(),throwable)
        )

        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val properties = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context,throwable)
            fileLineNo = getFileLineNo()

            setConstantAttributes(requireContext())

            // For HTTP failures the raw status code is recorded, or -1 when there is no response,
            // and the request URL is stored in api.
            if (throwable is HttpException) {
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(properties, throwable)
    }

    private fun setupSearchListener() {
        binding.onboardingSearchSv.setOnQueryTextListener(
            DebouncingQueryTextListener(
                this@StateExamsFragment.lifecycle
            ) { newText ->
                newText?.let {
                    // An empty query shows the full list directly, skips the sort step and leaves
                    // searchActive unchanged.
                    if (it.isEmpty()) {
                        // reset list
                        stateExamsGridAdapter.submitList(allSuperGroups as List<Any>)
                    } else {
                        searchActive = true
                        currentQuery = newText
                        // Matching is done by the view model over allSuperGroups, and the results
                        // return on searchResults.
                        viewModel.onStateSearchTerm(it, allSuperGroups)

                        // A screen-view event is sent for each debounced non-empty query.
                        trackStateExamsScreen()
                    }
                }
            }
        )
    }

    /**
     * Leaves search mode and reloads the state groups; init() calls it to start the first load.
     */
    private fun resetSearchState() {
        searchActive = false
        viewModel.getStateGroupData("category_state_exams")
    }

    private fun setupSearchView() {
        val editText = binding.onboardingSearchSv.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        // The text color is overridden only when AppPreferences.getTheme() returns 0, while the
        // hint color and hint text are set in every case.
        if (AppPreferences.getTheme() == 0) {
            editText.setTextColor(resources.getColor(com.dornerio.tbapp.onboarding.R.color.black))
        }
        editText.setHintTextColor(resources.getColor(com.dornerio.tbapp.onboarding.R.color.blue_grey))
        editText.hint = getString(com.dornerio.tbapp.onboarding.R.string.search_states)
    }

    private fun setupAppBarCollapse() {
        binding.onboardingSearchSv.setOnTouchListener(object : AppBarCollapseListener() {
            override fun onCollapse() {
                // The app bar is looked up by id in the activity rather than in this fragment's
                // view, and it is collapsed on the callback.
                val appBarLayout = activity?.findViewById<AppBarLayout>(com.dornerio.tbapp.onboarding.R.id.appbar)
                appBarLayout?.setExpanded(false)
            }
        })
    }

    /**
     * Runs from onViewCreated. initViewModel must come before the observers and before any adapter
     * is built, since both use the view models. The search listener is set earlier, but it reads
     * them only when the text changes.
     */
    fun init() {
        toggleShimmer(show = true, showContainer = true)

        setupSearchView()
        setupSearchListener()

        initViewModel()
        initViewModelObservers()
        initViews()
        initNetworkContainer()

        resetSearchState()

        setupAppBarCollapse()
    }

    private fun setupRecyclerAdapter() {
        // A new adapter is created for every sorted list that is shown, and it holds the shared
        // view model for binding.
        stateExamsGridAdapter = StateExamsGridAdapter(requireContext(), onboardingSharedViewModel)
        binding.searchBarRecyclerView.apply {
            adapter = stateExamsGridAdapter
            layoutManager = gridLayoutManager
            adapter = stateExamsGridAdapter
        }
    }

    private fun retry() {}

    /**
     * With show true the shimmer runs and showContainer sets the overlay's visibility; with show
     * false only the shimmer stops and hides.
     */
    private fun toggleShimmer(show: Boolean, showContainer: Boolean) {
        if (show) {
            binding.examsCategoryShimmerContainer.visibility = View.VISIBLE
            binding.examsCategoryShimmerContainer.startShimmer()
            if (showContainer) {
                binding.examsCategoryShimmerContainerOverlay.visibility = View.VISIBLE
            } else {
                binding.examsCategoryShimmerContainerOverlay.visibility = View.GONE
            }
        } else {
            binding.examsCategoryShimmerContainer.visibility = View.GONE
            binding.examsCategoryShimmerContainer.stopShimmer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.onboarding.R.layout.onboarding_state_exams_fragment, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        KeyboardUtils.register(this)
    }
}
