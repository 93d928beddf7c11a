/*
 * Runs an onboarding search screen: debounced text from the search view goes to an activity-scoped
 * OnboardingSharedViewModel, and the results come back into a RecyclerView. The view model drives
 * the screen through four LiveData streams. searchResult switches between loading, list and error
 * states, cancelResult hides the list, examCount refreshes rows, and examEvent triggers result
 * tracking. The fields query, searchActive, targetClicked and hasMinResults carry state from the
 * search listener and result handler to the analytics calls made on pause or on exam events. init
 * must run after onCreateView has inflated the binding, because every init step reads the binding
 * or the view model.
 */
package onboarding

import analytics.attributes.AnalyticsEventBuilder
import analytics.attributes.SkillProgressBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.vars.DebouncingQueryTextListener
import app.goalstate.AppPreferences
import app.toast.asEventLiveData
import app.onboarding.RatingFeedbackViewModelFactory
import app.onboarding.events.RequestExamTargetSearchedClickedEvent
import app.onboarding2.OnboardingSharedViewModel
import onboarding.OnboardingAdapter as OnboardingSearchAdapter
import messages.MessageHelper
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.OnboardingSearchResultEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewEvent2
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.onboarding2.OnboardingItemDecoration as ChapterPracticeFragment
import retrofit2.HttpException
import app.image.KeyboardUtils2
import addDoubt.model.fadeInDefault

class OnboardingSearchFragment : BaseFragment() {

    /**
     * Handles each examEvent value. A "TargetClicked" event is tracked only the first time,
     * because targetClicked is set here and never cleared. Any other event type is tracked every
     * time. For example, three TargetClicked events followed by one other event give two
     * trackSearchResult calls.
     */
    fun onExamTargetSearched(requestExamTargetSearchedClickedEvent: RequestExamTargetSearchedClickedEvent) {
        requestExamTargetSearchedClickedEvent.let {
            when (it.eventType) {
                "TargetClicked" -> when {
                    !targetClicked -> {
                        targetClicked = true
                        trackSearchResult()
                    }
                }
                else -> trackSearchResult()
            }
        }
    }

    /**
     * Both flags are set by create. isPrivateJobs also picks the search request type, the hint
     * text and the analytics category, and both flags are handed to the adapter.
     */
    var isTargetMode: Boolean = false
    var isPrivateJobs: Boolean = false
    private var targetClicked: Boolean = false
    /**
     * Becomes true at the first non-empty query and is never reset, so every later onPause reports
     * a search result.
     */
    private var searchActive: Boolean = false
    /**
     * Holds the last non-empty query sent. Clearing the box does not reset it, so later analytics
     * still carry the previous term.
     */
    private var query: String = ""
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var binding: RatingFeedbackViewModelFactory
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    /**
     * True only when the last successful result had at least three items. handleError resets it to
     * false.
     */
    private var hasMinResults: Boolean = false
    private lateinit var adapter: OnboardingSearchAdapter

    companion object {
        /**
         * Builds the fragment with both mode flags set before it is attached, so init already sees
         * them.
         */
        fun create(
            isPrivateJobs: Boolean,
            isTargetMode: Boolean
        ): OnboardingSearchFragment =
            OnboardingSearchFragment().apply {
                this.isPrivateJobs = isPrivateJobs
                this.isTargetMode = isTargetMode
            }
    }

    private fun getFileLineNo(): String {
        // Index 1 of a new Throwable's stack trace skips this method itself, so the element
        // describes the caller, giving a tag such as "OnboardingSearchFragment.postServerError():98".
        val element: StackTraceElement = Throwable().stackTrace[1]
        return element.className.substring(element.className.lastIndexOf(".") + 1) +
                "." + element.methodName + "()" + ":" + element.lineNumber
    }


    /**
     * Collects screen, message and caller location for an error event. For an HttpException it
     * adds the HTTP status and request URL before the event is posted.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // -1 stands in when the exception carries no raw response.
            errorStateEventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            // If the response is missing, the nullable toString yields the text "null" instead of
            // throwing.
            errorStateEventAttributes.api =
                throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }
    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The cast is unchecked, so the success payload must be an ArrayList.
        val data = result.data as ArrayList<Any>
        hideLoading()
        // Two items give false and three give true. trackSearchResult turns this into resultsFound
        // 1 or 0.
        hasMinResults = data.size >= 3
        // An empty result clears the previously submitted list.
        adapter.submitList(data)
    }

    private fun hideLoading() {
        view
            ?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view
            ?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE
        view
            ?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.GONE
        binding.rvOnboardingSearchExams.visibility = View.VISIBLE
    }

    /**
     * The list is made visible before dispatching, and a Loading state then hides it again inside
     * showLoading.
     */
    private fun handleRequestState(requestState: RequestResult<*>) {
        binding.rvOnboardingSearchExams.visibility = View.VISIBLE
        when (requestState) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(requestState)
            is RequestResult.Error -> handleError(requestState)
        }
    }

    /**
     * Any cancelResult emission, including null, hides the list. The state value itself is not
     * read.
     */
    private fun handleVisibilityState(requestState: RequestResult<*>?) {
        binding.rvOnboardingSearchExams.visibility = View.GONE
    }

    /**
     * Fired for every debounced non-empty query. The category text depends on isPrivateJobs and
     * the term is the current query.
     */
    private fun trackOnboardingSearch() {
        val eventBuilder = AnalyticsEventBuilder()
        eventBuilder.setSearchTerm(query)
        if (isPrivateJobs) {
            eventBuilder.setSearchCategory("PrivateJobs - Skills")
        } else {
            eventBuilder.setSearchCategory("AllExamPreparation - Target")
        }
        eventBuilder.setScreen("Onboarding")
        Analytics.trackEvent(
            ScreenViewEvent2(eventBuilder),
            context
        )
    }

    /**
     * Reports whether the current results reached three items, paired with the last searched term.
     */
    private fun trackSearchResult() {
        val eventBuilder = SkillProgressBuilder()
        if (hasMinResults) {
            eventBuilder.setResultsFound(1)
        } else
            eventBuilder.setResultsFound(0)
        eventBuilder.setScreen("Onboarding")
        eventBuilder.setSearchTerm(query)
        Analytics.trackEvent(OnboardingSearchResultEvent(eventBuilder), context)
    }

    private fun setInitialLoading() {
        // searchDone is set true when the view is set up and in onStart, and reset to false in onStop, marking
        // this screen as active in the shared view model.
        onboardingSharedViewModel.searchDone.setValue(true)
    }


    /**
     * The branch depends on connectivity at the moment the error is handled, not on the exception
     * type. Only the server branch posts an analytics error event.
     */
    private fun handleError(errorState: RequestResult.Error<*>) {
        hasMinResults = false
        val throwable = errorState.throwable
        when {
            NetworkUtils.isNetworkAvailable(requireContext()) -> {
                onServerError(throwable)
            }
            else -> {
                onNetworkError(throwable)
            }
        }
    }

    /**
     * Shows both progress views and hides both empty states and the list, so only the spinner is
     * left on screen.
     */
    private fun showLoading() {
        binding
            .progressLoading
            .visibility = View.VISIBLE
        view
            ?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.VISIBLE
        view
            ?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view
            ?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE
        binding.rvOnboardingSearchExams.visibility = View.GONE
    }

    private fun retry() {
    }

    /**
     * Hides the keyboard first, then pops the top entry of the activity's fragment back stack.
     */
    private fun onBackPressed() {
        KeyboardUtils2.hideKeyboard(this)
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Shows the generic error container and hides the other states, fades it in, shows the built
     * message and posts the error event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view
            ?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.isVisible = true
        view
            ?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.isVisible = false
        view
            ?.findViewById<View>(UiR.id.progress_bar_container)
            ?.isVisible = false
        view
            ?.findViewById<View>(UiR.id.empty_state_error_container)
            .fadeInDefault()
        MessageHelper
            .showError(
                requireContext(),
                NetworkUtils.buildErrorMessage(requireContext(), throwable)
            )
        postServerError(throwable)
    }

    /**
     * Shows the no-network container with a fixed message. Unlike onServerError, nothing is posted
     * to analytics.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view
            ?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.isVisible = true
        view
            ?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.isVisible = false
        view
            ?.findViewById<View>(UiR.id.progress_bar_container)
            ?.isVisible = false
        view
            ?.findViewById<View>(UiR.id.empty_state_no_network_container)
            .fadeInDefault()
        MessageHelper
            .showError(
                requireContext(),
                getString(ResourceR.string.network_not_found)
            )
    }

    /**
     * Called last in init, after the search listener is attached, so the keyboard opens on a live
     * search field.
     */
    private fun focusSearchView() {
        binding.onboardingSearchSv.requestFocus()
        KeyboardUtils2.showKeyboard(this@OnboardingSearchFragment)
    }

    private fun notifyAdapter(position: Int) {
        // Skips notifications until initAdapter has created the adapter.
        if (this::adapter.isInitialized) {
            // -2 refreshes the whole list, -1 leaves it as it is
            when (position) {
                -2 -> adapter.notifyDataSetChanged()
                -1 -> {
                }
                else -> adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the fragment's view, not with the
     * fragment.
     */
    private fun initViewModelObservers() {
        onboardingSharedViewModel.searchResult
            .asEventLiveData()
            .observe(viewLifecycleOwner) { requestState -> handleRequestState(requestState) }
        onboardingSharedViewModel.cancelResult
            .observe(viewLifecycleOwner) { requestState -> handleVisibilityState(requestState) }
        onboardingSharedViewModel.examCount
            .observe(viewLifecycleOwner) { position -> notifyAdapter(position) }
        onboardingSharedViewModel.examEvent
            .observe(viewLifecycleOwner) { position -> onExamTargetSearched(position) }
    }

    /**
     * Both the search icon and the clear button leave the screen instead of editing the text.
     */
    private fun initClickListeners() {
        binding.svSearch.setOnClickListener { onBackPressed() }
        binding.clearSearch.setOnClickListener { onBackPressed() }
    }

    /**
     * Both empty-state containers share a retry TextView id, so each lookup is scoped to its own
     * container.
     */
    private fun initNetworkContainer() {
        view
            ?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener { retry() }
        view
            ?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener { retry() }
    }

    /**
     * The adapter receives the shared view model directly, so row actions can reach the same
     * instance this fragment observes.
     */
    private fun initAdapter() {
        adapter = OnboardingSearchAdapter(
            requireContext(),
            onboardingSharedViewModel,
            isPrivateJobs,
            isTargetMode
        )
        binding.rvOnboardingSearchExams.adapter = adapter
        binding.rvOnboardingSearchExams.layoutManager = linearLayoutManager
        binding.rvOnboardingSearchExams.adapter = adapter
    }

    /**
     * The layout manager must exist before initAdapter, which assigns it to the list again.
     */
    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvOnboardingSearchExams.layoutManager = linearLayoutManager
        binding
            .rvOnboardingSearchExams
            .addItemDecoration(ChapterPracticeFragment(requireContext()))
        // With no item animator, notifyItemChanged and list submissions redraw rows without change
        // animations.
        binding
            .rvOnboardingSearchExams
            .itemAnimator = null
        initAdapter()
    }

    /**
     * The debouncing listener is bound to the fragment lifecycle. Null text is ignored, and empty
     * text cancels the pending request instead of searching.
     */
    private fun initSearchView() {
        binding.onboardingSearchSv.setOnQueryTextListener(
            DebouncingQueryTextListener(this@OnboardingSearchFragment.lifecycle) { newText: String? ->
                newText?.let {
                    when {
                        it.isEmpty() -> onboardingSharedViewModel.cancelRequest()
                        else -> {
                            // State is updated before searchExams and trackOnboardingSearch so
                            // both the request and its analytics use the new term.
                            searchActive = true
                            query = it
                            onboardingSharedViewModel.searchExams(it, isPrivateJobs)
                            trackOnboardingSearch()
                        }
                    }
                }
            }
        )
    }

    private fun initViews() {
        // The text colour is forced to black only when AppPreferences.getTheme() returns 0. The
        // hint colour and hint text below are set for every theme.
        if (AppPreferences.getTheme() == 0)
            binding.onboardingSearchSv
                .findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
                .setTextColor(
                    resources
                    .getColor(ResourceR.color.black)
                )
        binding.onboardingSearchSv
            .findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .setHintTextColor(resources
                .getColor(ResourceR.color.blue_grey))
        binding.onboardingSearchSv
            .findViewById<EditText>(androidx.appcompat.R.id.search_src_text).hint =
            when (isPrivateJobs) {
                true -> getString(ResourceR.string.search_skills)
                else -> getString(ResourceR.string.search_onboarding_query_text)
            }
    }

    private fun initSharedViewModel() {
        // Scoped to the activity, so other fragments of the same activity share this instance. The
        // factory lambda runs only when no instance exists yet.
        onboardingSharedViewModel =
            ViewModelProvider(
                requireActivity(),
                SimpleViewModelFactory(OnboardingSharedViewModel::class) {
                    OnboardingSharedViewModel(resources)
                }
            ).get(OnboardingSharedViewModel::class.java)
        onboardingSharedViewModel.selectedExams.size
    }

    /**
     * Order matters. initViews needs only the binding, while observers, setInitialLoading and the
     * adapter need the shared view model. The list must exist before search results can arrive.
     */
    fun init() {
        initViews()
        initSharedViewModel()
        initViewModelObservers()
        setInitialLoading()
        initRV()
        initNetworkContainer()
        initClickListeners()
        initSearchView()
        focusSearchView()
    }

    /**
     * Reports the search result on every pause once any query was made, even if results were
     * already tracked by an exam event.
     */
    override fun onPause() {
        super.onPause()
        when {
            searchActive -> trackSearchResult()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container. The fragment framework adds the returned
        // root, and init later reads this binding.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.onboarding_search_fragment,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        setInitialLoading()
    }

    override fun onStop() {
        super.onStop()
        onboardingSharedViewModel.searchDone.setValue(false)
    }

}
