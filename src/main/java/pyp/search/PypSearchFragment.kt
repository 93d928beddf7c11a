/*
 * Runs a search screen for previous year papers. Before a query it shows a list of suggested
 * terms; after a query is submitted it shows exam matches in a horizontal list and question paper
 * matches in a vertical list. A submitted query resets both page offsets, rebuilds both lists and
 * asks the view model for targets and tests. Both result streams flow into handleResult, which
 * picks loading, success or error handling, and success data is routed by the type of its first
 * element. The per-query flags hasExamResults and hasQuestionResults decide which sections stay
 * visible and when the no-results text appears.
 */
package pyp.search

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding4.AbstractSearchBinding
import app.goalstate.AppPreferences
import app.home.PreviousYearPaperViewModel
import app.toast.PaginationScrollListener
import app.viewmodel2.SimpleViewModelFactory
import util.unwrapLiveData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import events.SearchTermClickedEvent
import decoration.ItemSpacingDecoration
import searchterms.SearchTermAdapter
import searchterms.SearchTermItemDecoration
import pyp.search2.SearchResultsAdapter
import messages.MessageHelper
import addDoubt.model.AnimationUtils
import app.image.UiUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * The instance is retained across configuration changes (see onActivityCreated), so its fields
 * outlive each recreated view, while binding and the view-bound layout managers are rebuilt for
 * every new view.
 */
class PypSearchFragment : BaseFragment() {

    /**
     * Holds the last success payload from either result stream; handleSuccess hands it to
     * whichever adapter matches its element type.
     */
    private lateinit var searchResults: ArrayList<Any>

    /**
     * Becomes true once the current query has produced a Target list and goes back to false on
     * each new submit. While it is false, hideResultSections hides the exam section and a
     * no-results payload may replace the exam list.
     */
    private var hasExamResults = false
    /**
     * Same rule as hasExamResults, for Test items and the question section.
     */
    private var hasQuestionResults = false


    /**
     * Set in onCreateView; every helper that reads it runs after that, because init is started
     * from onViewCreated.
     */
    lateinit var binding: AbstractSearchBinding

    private lateinit var searchTermLayoutManager: LinearLayoutManager
    private lateinit var searchTermAdapter: SearchTermAdapter


    /**
     * Both managers are recreated on each submitted query, and each pagination listener is built
     * around the manager that is current when it is attached.
     */
    private lateinit var verticalLayoutManager: LinearLayoutManager
    private lateinit var horizontalLayoutManager: LinearLayoutManager

    private lateinit var examAdapter: SearchResultsAdapter
    private lateinit var questionAdapter: SearchResultsAdapter
    /**
     * These are item offsets, not page numbers: each onLoadMore adds 10, so requests go 0, 10, 20
     * and so on, and both return to 0 when a new query is submitted.
     */
    private var verticalPage: Int = 0
    private var horizontalPage: Int = 0
    private var hasSubmittedSearch = false
    /**
     * Last submitted query; an empty string means none. After the box is cleared, even the
     * previous query passes the check in onQueryTextSubmit and runs again.
     */
    private var searchQuery: String = ""

    /**
     * Scoped to this fragment; the factory builds the view model with a repository that receives
     * this fragment's resources.
     */
    private val viewModel: PreviousYearPaperViewModel by viewModels {
        SimpleViewModelFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }

    companion object {
        fun newInstance() = PypSearchFragment()
    }

    private val disposables = CompositeDisposable()

    private fun requestSearchTerms() {
        viewModel.getTerms()
    }

    /**
     * Hides both lines of the no-results text and also refreshes the two section labels, so every
     * path that clears the empty state also sets the upper-cased exam label and the question paper
     * label.
     */
    private fun hideEmptyState() {
        val progressBinding = binding.emptyStateBinding
        progressBinding.secondaryText.visibility = View.GONE
        progressBinding.primaryText.visibility = View.GONE
        showSectionTitles()
    }

    /**
     * Hides only sections that have no results for the current query. A section that is already
     * filled stays visible through later loading, idle and error updates from the other stream.
     */
    private fun hideResultSections() {
        val progressBinding = binding.progressBarBinding
        if (!hasExamResults) {
            progressBinding.firstList.visibility = View.GONE
            progressBinding.firstLabel.visibility = View.GONE
        }
        if (!hasQuestionResults) {
            progressBinding.secondList.visibility = View.GONE
            progressBinding.secondLabel.visibility = View.GONE
        }
    }

    /**
     * Unlike hideResultSections, this ignores both flags; it is used when the term list replaces
     * the results.
     */
    private fun hideAllSections() {
        val progressBinding = binding.progressBarBinding
        progressBinding.firstList.visibility = View.GONE
        progressBinding.firstLabel.visibility = View.GONE
        progressBinding.secondLabel.visibility = View.GONE
        progressBinding.secondList.visibility = View.GONE
    }

    private fun hideSearchTermsList() {
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Called once per view from init. The result lists keep these decorations when their adapters
     * and layout managers are replaced on later queries.
     */
    private fun addItemDecorations() {
        binding.progressBarBinding.firstList.addItemDecoration(ItemSpacingDecoration())
        binding.progressBarBinding.secondList.addItemDecoration(ItemSpacingDecoration())
    }

    /**
     * Reads horizontalLayoutManager, so it must run after that manager is built, which is why it
     * comes last in setUpHorizontalRecycler. The new adapter replaces the previous query's adapter
     * on firstList.
     */
    private fun setUpExamAdapter() {
        examAdapter = SearchResultsAdapter(requireContext(), viewModel, lifecycle)
        binding.progressBarBinding.firstList.run {
            adapter = examAdapter
            layoutManager = horizontalLayoutManager
            adapter = examAdapter
        }
    }

    /**
     * Runs on every submitted query. The manager must be created first because both the pagination
     * listener and setUpExamAdapter read horizontalLayoutManager; with the order swapped, the
     * lateinit read would throw on the first query.
     */
    private fun setUpHorizontalRecycler() {
        horizontalLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.progressBarBinding.firstList.layoutManager = horizontalLayoutManager
        attachHorizontalScrollListener()
        setUpExamAdapter()
    }

    /**
     * Mirrors setUpExamAdapter for the question list and likewise reads verticalLayoutManager, so
     * setUpVerticalRecycler builds that manager first.
     */
    private fun setUpQuestionAdapter() {
        questionAdapter =
            SearchResultsAdapter(requireContext(), viewModel, lifecycle)
        binding.progressBarBinding.secondList.run {
            adapter = questionAdapter
            layoutManager = verticalLayoutManager
            adapter = questionAdapter
        }
    }

    private fun setUpVerticalRecycler() {
        verticalLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.progressBarBinding.secondList.layoutManager = verticalLayoutManager
        attachVerticalScrollListener()
        setUpQuestionAdapter()
    }

    private fun focusSearchBox() {
        binding.searchView.requestFocus()
    }

    private fun setUpSearchTermList() {
        // The isInitialized check creates the adapter only once. Each new view gets its own
        // layout manager and item decoration, and the kept adapter.
        if (!::searchTermAdapter.isInitialized) {
            searchTermAdapter = SearchTermAdapter()
        }
        // A LayoutManager can be attached to only one RecyclerView, so each new view needs its
        // own. Change animations are then turned off so resubmitted term lists update rows without
        // the default change animation.
        searchTermLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = searchTermLayoutManager
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.recyclerView.adapter = searchTermAdapter
        binding.recyclerView.addItemDecoration(SearchTermItemDecoration())
    }

    /**
     * The list is built before the request so that showSearchTerms, driven by the termsResult
     * observer, finds searchTermAdapter and searchTermLayoutManager ready.
     */
    private fun setUpSearchTermsAndLoad() {
        setUpSearchTermList()
        requestSearchTerms()
    }

    /**
     * Reaches the SearchView's inner EditText through the search_src_text id. The text is forced
     * to black only when AppPreferences.getTheme() returns 0; otherwise it keeps the view's
     * default color. Size, hint color, font, spacing and hint text are set in every case.
     */
    private fun styleSearchText() {
        val searchText: EditText =
            binding.searchView.findViewById(com.intercom.input.gallery.R.id.search_src_text)
        if (AppPreferences.getTheme() == 0) {
            searchText.setTextColor(resources.getColor(R.color.black))
        }
        searchText.textSize = 14f
        searchText.setHintTextColor(resources.getColor(R.color.grey_89959b))
        searchText.typeface = Typeface.SANS_SERIF
        searchText.setLineSpacing(6f, 1f)
        searchText.hint = getString(R.string.search_pyp_text)
    }

    /**
     * onLoadMore advances horizontalPage by 10 before requesting. The first scroll to the end
     * therefore asks for targets at offset 10 with the current searchQuery, the next at 20.
     */
    private fun attachHorizontalScrollListener() {
        binding.progressBarBinding.firstList.addOnScrollListener(object :
            PaginationScrollListener(horizontalLayoutManager) {
            override fun onLoadMore(itemCount: Int, totalItemCount: Int, view: RecyclerView?) {
                horizontalPage += 10
                viewModel.getTargetList(searchQuery, horizontalPage)
            }
        })
    }

    /**
     * Same scheme for secondList: offsets 10, 20 and so on are passed to getTestList with the
     * current searchQuery.
     */
    private fun attachVerticalScrollListener() {
        binding.progressBarBinding.secondList.addOnScrollListener(object :
            PaginationScrollListener(verticalLayoutManager) {
            override fun onLoadMore(itemCount: Int, totalItemCount: Int, view: RecyclerView?) {
                verticalPage += 10
                viewModel.getTestList(searchQuery, verticalPage)
            }
        })
    }

    private fun setUpSearchListener() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A null query, or the query already shown, changes nothing. Returning false lets
            // SearchView carry out its default submit handling after this listener.
            override fun onQueryTextSubmit(query: String?): Boolean {
                hasSubmittedSearch = true
                // Don't re-issue the query that is already shown.
                if (query != null && query != searchQuery) {
                    horizontalPage = 0
                    verticalPage = 0
                    searchQuery = query
                    showLoading()
                    setUpHorizontalRecycler()
                    setUpVerticalRecycler()
                    // Clear both result lists and their item views before the new query loads.
                    examAdapter.submitList(null)
                    questionAdapter.submitList(null)
                    binding.progressBarBinding.secondList.removeAllViews()
                    binding.progressBarBinding.firstList.removeAllViews()
                    // Both requests start at offset 0. Their answers arrive through
                    // targetListResult and testListResult, which observeResults routes to
                    // handleResult.
                    viewModel.getTargetList(query, horizontalPage)
                    viewModel.getTestList(query, verticalPage)
                    // Both flags start false for the new query, so each section stays hidden until
                    // its own stream returns data.
                    hasExamResults = false
                    hasQuestionResults = false
                    // SearchView.clearFocus also hides the soft keyboard.
                    binding.searchView.clearFocus()
                }
                return false
            }

            // Only an emptied box acts. It forgets the query, cancels the pending search and
            // requests the terms again, and showSearchTermsList then puts the terms back in place
            // of the results. Other edits wait for a submit. Returning true marks the change as
            // handled.
            override fun onQueryTextChange(newText: String): Boolean {

                if (newText.isEmpty()) {
                    searchQuery = ""
                    viewModel.cancelSearch()
                    requestSearchTerms()
                }
                return true
            }
        })
    }

    private fun initClickListeners() {
    }

    /**
     * Needs a host activity that contains toolbar_actionbar and is a BaseActivity; the casts throw
     * otherwise. The view returned by UiUtils.setupBackToolbar gets a click listener that calls
     * the activity's onBackPressed.
     */
    private fun setUpToolbar() {
        val toolbar =
            activity?.findViewById<View>(com.dornerio.tbapp.test.R.id.toolbar_actionbar) as Toolbar

        UiUtils.setupBackToolbar(toolbar, "Previous Year Papers", "").setOnClickListener {
            activity?.onBackPressed()
        }
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    /**
     * Each value emitted by viewModel.searchTerms is passed as rId to
     * PreviousYearPaperPDFActivity.launchFromAnalysis, so every emission opens that activity.
     * Because it is bound to viewLifecycleOwner, the observer stops with the view.
     */
    private fun observePdfUrl() {
        viewModel.searchTerms.observe(viewLifecycleOwner, Observer {
            PreviousYearPaperPDFActivity.launchFromAnalysis(this.context, rId = it)
        })
    }

    /**
     * Both result streams feed the same handleResult, so a Loading from either one shows the
     * loading state and an Error from either shows an error panel; handleSuccess tells them apart
     * by element type. All observers follow viewLifecycleOwner and are added again for each new
     * view.
     */
    private fun observeResults() {
        unwrapLiveData(viewModel.targetListResult).observe(viewLifecycleOwner, Observer {
            handleResult(it)
        })

        unwrapLiveData(viewModel.testListResult).observe(viewLifecycleOwner, Observer {
            handleResult(it)
        })

        viewModel.loadingStatus.observe(
            viewLifecycleOwner,
            Observer {
                handleIdleResult(it)
            }
        )

        viewModel.termsResult.observe(
            viewLifecycleOwner,
            Observer {
                handleSearchTermResult(it)
            }
        )
    }

    /**
     * The status value is ignored; any emission just re-hides the sections that have no results.
     */
    private fun handleIdleResult(result: RequestResult<Any>) {
        hideResultSections()
    }

    /**
     * With a network connection, the failure is treated as a server error, which also posts an
     * analytics event; without one, the no-network panel is shown.
     */
    private fun handleError(throwable: Throwable) {
        hideResultSections()
        hideEmptyState()
        when {
            NetworkUtils.isNetworkAvailable(requireContext()) -> onServerError(throwable)
            else -> onNetworkError(throwable)
        }
    }

    /**
     * Sections that already have results stay visible while the progress bar shows.
     */
    private fun showLoadingState() {
        hideResultSections()
        hideEmptyState()
        showLoading()
    }

    private fun handleResult(result: RequestResult<Any>) {

        when (result) {
            is RequestResult.Loading -> {
                showLoadingState()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result.throwable)
            }
        }
    }

    /**
     * Dispatches on the type of the first element only, so a mixed list is handled as its first
     * element's type. An empty list only hides the progress and error panels and leaves every
     * section as it was.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        searchResults = result.data as ArrayList<Any>

        hideLoading()

        val list = result.data as ArrayList<*>

        if (list.isNotEmpty()) {
            Log.d("submit", list.toString())
            when (list[0]) {
                is SearchQuery -> {
                    // A SearchQuery element marks a no-results answer and carries the query text.
                    // Lists with no results yet receive this payload and are then hidden. The
                    // query fills the {term} placeholder, and the message shows only if neither
                    // section has results. For example, if targets already returned exams, a
                    // SearchQuery answer from the test request leaves the exam list visible and
                    // shows no message.
                    if (!hasQuestionResults) {
                        questionAdapter.submitList(searchResults)
                    }
                    if (!hasExamResults) {
                        examAdapter.submitList(searchResults)
                    }
                    binding.emptyStateBinding.secondaryText.text =
                        getString(R.string.no_results_found_for_term).replace(
                            "{term}",
                            (list[0] as SearchQuery).query
                        )
                    binding.emptyStateBinding.primaryText.text =
                        getString(R.string.try_searching_another_keyword)
                    showNoResultsMessage()
                    hideResultSections()
                    hideSearchTermsList()
                }
                is Target -> {
                    // Target items belong to the horizontal exam list. Setting the flag first
                    // keeps hideResultSections and a later no-results answer from hiding or
                    // replacing this list.
                    hasExamResults = true
                    hideSearchTermsList()
                    examAdapter.submitList(searchResults)
                    examAdapter.notifyDataSetChanged()
                    hideEmptyState()
                    showExamSection()
                }
                is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                    // Test items belong to the vertical question list, guarded by
                    // hasQuestionResults in the same way.
                    hasQuestionResults = true
                    hideSearchTermsList()
                    questionAdapter.submitList(searchResults)
                    questionAdapter.notifyDataSetChanged()
                    hideEmptyState()
                    showQuestionSection()
                }
            }
        }
    }

    /**
     * Only Success updates the term list; Loading and Error from the terms request are ignored.
     */
    private fun handleSearchTermResult(it: RequestResult<Any>) {
        if (it is RequestResult.Success) {
            showSearchTerms(it)
        }
    }

    /**
     * A null result or null data changes nothing. Otherwise the terms replace the current list,
     * the term list takes over from the results and the view scrolls back to the first term.
     */
    private fun showSearchTerms(it: RequestResult.Success<Any>?) {
        it?.let {
            it.data?.let { data ->
                searchTermAdapter.submitList(data as List<PypSearchTerm>)
                showSearchTermsList()
                searchTermLayoutManager.smoothScrollToPosition(binding.recyclerView, null, 0)
            }
        }
    }

    /**
     * Passing true submits the text, so this goes through onQueryTextSubmit and is skipped there
     * when the term equals the query already shown.
     */
    fun applySearchTerm(term: PypSearchTerm) {
        binding.searchView.setQuery(term.term, true)
    }

    private fun showSectionTitles() {
        val progressBinding = binding.progressBarBinding
        progressBinding.firstLabel.text = getString(R.string.exam).uppercase()
        progressBinding.secondLabel.text = getString(R.string.question_paper_caps)
    }

    /**
     * Asks the input method manager to show the soft keyboard with SHOW_FORCED; it is called from
     * onCreate, before the view exists.
     */
    private fun showKeyboard() {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Runs once per created view. The observers and the search listener are attached before
     * setUpSearchTermsAndLoad sends the first terms request, and every step that reads binding
     * runs after onCreateView has set it.
     */
    private fun init() {
        styleSearchText()
        observeResults()
        addItemDecorations()
        initNetworkContainer()
        initClickListeners()
        setUpSearchListener()
        focusSearchBox()
        observePdfUrl()
        setUpToolbar()
        setUpSearchTermsAndLoad()
    }

    /**
     * Both panels hold a view with the same retry id, and each button found repeats the search
     * through retry. A missing panel or button is skipped.
     */
    private fun initNetworkContainer() {
        val noInternetContainer = view?.findViewById<View>(
            com.dornerio.tbapp.ui.R.id.empty_state_no_network_container
        )
        noInternetContainer?.run {
            val onRetryClick = this.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            onRetryClick?.setOnClickListener {
                retry()
            }
        }

        val errorContainer = view?.findViewById<View>(
            com.dornerio.tbapp.ui.R.id.empty_state_error_container
        )
        errorContainer?.run {
            val onRetryClick = this.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            onRetryClick?.setOnClickListener {
                retry()
            }
        }
    }

    /**
     * The no-results text is made visible only when neither section has results for the current
     * query.
     */
    private fun showNoResultsMessage() {
        if (!hasExamResults && !hasQuestionResults) {
            val progressBinding = binding.emptyStateBinding
            progressBinding.secondaryText.visibility = View.VISIBLE
            progressBinding.primaryText.visibility = View.VISIBLE
        }
    }

    /**
     * Hides contentView, the no-results text and all result sections regardless of the flags, then
     * shows the term list.
     */
    private fun showSearchTermsList() {
        binding.contentView.visibility = View.GONE
        hideEmptyState()
        hideAllSections()
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showExamSection() {
        val progressBinding = binding.progressBarBinding
        progressBinding.firstList.visibility = View.VISIBLE
        progressBinding.firstLabel.visibility = View.VISIBLE
    }

    private fun showQuestionSection() {
        val progressBinding = binding.progressBarBinding
        progressBinding.secondLabel.visibility = View.VISIBLE
        progressBinding.secondList.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showKeyboard()
    }

    /**
     * Registration lasts from onStart to onStop, so term clicks posted while the fragment is
     * stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.test.R.layout.fragment_previous_year_paper_search, container,
                false
            )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeping the instance across configuration changes preserves searchQuery, the page
        // offsets and the flags while the view and binding are rebuilt.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread for each SearchTermClickedEvent while the fragment is
     * registered. It swaps the term list for the loading state, then submits the term through the
     * search view.
     */
    fun onEventMainThread(event: SearchTermClickedEvent) {
        val term = event.term
        hideSearchTermsList()
        showLoading()
        applySearchTerm(term)
    }

    /**
     * Runs on every resume with the current searchQuery, which is empty before the first submit or
     * after the box is cleared.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUnlockState(searchQuery)
        viewModel.getTestDetails()
    }

    /**
     * Hides the progress bar and both error panels. The lookups go through view, so nothing
     * happens when there is no view.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
    }

    /**
     * Shows only the no-network panel, fades it in and shows a message. Unlike onServerError, it
     * posts no analytics event.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
        hideEmptyState()
        hideResultSections()
    }

    /**
     * Mirrors onNetworkError with the error panel, builds the message from the throwable and then
     * records it through postServerError.
     */
    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        MessageHelper.showError(
            requireContext(),
            NetworkUtils.buildErrorMessage(requireContext(), t)
        )
        postServerError(t)
    }

    /**
     * Only an HttpException adds the HTTP status and request URL. A missing response gives
     * errorCode -1, and a null anywhere in the URL chain makes api the text "null", since toString
     * on a null receiver returns that.
     */
    private fun postServerError(t: Throwable) {
        val errorAttributes =
            ErrorStateEventAttributes().also {
                it.screen = Analytics.getCurrentScreenName()
                it.errorMsg =
                    NetworkUtils.buildErrorMessage(context, t)
                it.fileLineNo = getFileLineNo()
                it.setConstantAttributes(requireContext())
                if (t is retrofit2.HttpException) {
                    it.errorCode = t.response()?.raw()?.code() ?: -1
                    it.api = t.response()?.raw()?.request()?.url()?.url()
                        .toString()
                }
            }

        postErrorEvent(errorAttributes, t)
    }

    /**
     * Each of the three lines builds its own Throwable inside this method, so all three read the
     * same caller frame.
     */
    private fun getFileLineNo(): String {
        var fileLineNo = ""
        // Index 1 of a Throwable made here is the caller (0 is this method), postServerError.
        // The result looks like "PypSearchFragment.postServerError():570".
        val currentClassName = Throwable().stackTrace[1].className
        fileLineNo += currentClassName.substring(currentClassName.lastIndexOf(".") + 1) + "."
        fileLineNo += Throwable().stackTrace[1].methodName + "():"
        fileLineNo += Throwable().stackTrace[1].lineNumber
        return fileLineNo
    }

    /**
     * Re-runs the search without resetting page offsets, flags or adapters.
     */
    private fun retry() {
        performSearch()
    }

    /**
     * Makes contentView visible again after showSearchTermsList hid it, shows the progress bar
     * with both error panels hidden, and keeps sections that already have results.
     */
    private fun showLoading() {
        binding.contentView.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        hideResultSections()
    }

    /**
     * Takes the query from the search box text rather than from searchQuery, and reuses the
     * current offsets. After the question list has been scrolled to its end once, a retry asks for
     * tests at offset 10.
     */
    private fun performSearch() {
        searchQuery = binding.searchView.findViewById<EditText>(com.intercom.input.gallery.R.id.search_src_text).text.toString()
        viewModel.getTargetList(searchQuery, horizontalPage)
        viewModel.getTestList(searchQuery, verticalPage)
    }
}
