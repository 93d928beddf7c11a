/*
 * Runs a search screen with a query box, a list of suggested search terms with a trending block,
 * and a tabbed pager of results. A submitted query goes through SearchViewHelper into a debounced
 * Rx stream, then performSearch asks the activity-scoped SearchViewModel for tabs. The tabs come
 * back as RequestResult values on LiveData, and dispatchSearchTermResult turns each one into a
 * loading, results, no-result or error state. A second pair of LiveData streams fills the
 * suggestion list the same way. init must run before startDeepLinkSearch. EventBus events are
 * received only between onStart and onStop.
 */
package app.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.attributes.AnalyticsEventBuilder
import analytics.attributes.NoResultEventBuilder
import analytics.attributes.SearchAttributes
import analytics.attributes.SearchResultEventBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewEvent2
import com.dornerio.tbapp.analytics.analytics_events.StudySearchEmptyEvent
import com.dornerio.tbapp.analytics.analytics_events.StudySearchResultEvent
import com.dornerio.tbapp.analytics.analytics_events.SearchResultClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.search.tabLayout.searchTab.SearchesCategoryBundle
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.belbeTo.BelbeToResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.analytics.events.AnalyticsEvent
import app.fragment.adapter.FragmentManagerStateAdapter
import app.image.AnimationUtils2
import app.goalstate.AppPreferences
import app.rx.addDisposable
import app.search.adapter.SearchAdapter
import app.search.adapter.SearchSpacingDecoration
import search.category.SearchesCategoryFragment
import search.category.SearchesCategoryFragment2
import app.testseries.viewmodel2.disableItemChangeAnimations
import search2.AllSearchResultFragment
import app.search.events.SearchTermClickedEvent
import app.search.events.ViewMoreClickEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException

/**
 * Reads all of its settings from the argument Bundle that newInstance builds. Every view lookup
 * goes through requireView, so these methods may only run while the fragment has a view.
 */
class SearchFragment : BaseFragment() {


    // Set when a previous search term is clicked, so the enter-key event is not tracked for it.
    private var skipEnterKeySearch = false
    /**
     * Created lazily in setupSearchTermList. handleSearchResultsSuccess also uses it to scroll to
     * the top, so that setup must run before any suggestion result arrives.
     */
    private lateinit var searchTermLayoutManager: LinearLayoutManager
    /**
     * Created once in setupSearchTermList. handleSearchResultsSuccess submits to it, so reading it
     * before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var searchTermAdapter: SearchAdapter

    /**
     * Assigned in initViewModel with the activity as owner, so it outlives this fragment's view
     * while the activity lives.
     */
    private lateinit var viewModel: SearchViewModel
    /**
     * Set from each successful tabs result. findTabIndex reads it, so a tabs result must arrive
     * before any ViewMoreClickEvent does.
     */
    private lateinit var searchTabs: ArrayList<SearchTabType>
    /**
     * Replaced with a new adapter every time setupViewPager runs for a fresh result.
     */
    private var viewPagerAdapter: FragmentManagerStateAdapter? = null
    /**
     * Kept so setupViewPager can remove the previous listener before adding a new one. Without
     * that, each search would add another listener.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Backing list for the suggestion RecyclerView. A searchTerms result replaces it, and a
     * trending result appends a title and its data to it.
     */
    var items = ArrayList<Any>()
    /**
     * Maps a tab id to its pager position in the current result. Default and deep-link tab
     * selection both read it.
     */
    private val tabIndexMap = HashMap<String, Int>()
    /**
     * Holds the query subscription from bindSearchQuery. onDestroy disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only the "tests" tab uses this fragment type. Every other non-"all_result" tab goes to
     * createSearchResultFragment with the same bundle fields.
     */
    private fun createTestsFragment(query: String, type: String): SearchesCategoryFragment2 {
        return SearchesCategoryFragment2.newInstance(
            SearchesCategoryBundle(
                query,
                type,
                this.getScreenType(),
                this.getTargetId()
            )
        )
    }

    /**
     * Returns an empty string when the argument is missing. setupViewPager treats an empty name as
     * "use the screen's default tab".
     */
    private fun getTabName(): String {
        return arguments?.getString("tab_name") ?: ""
    }

    private fun getTargetId(): String {
        return arguments?.getString("target_id") ?: ""
    }

    /**
     * If the pager shows any page after the first, this smooth-scrolls back to page 0. Only from
     * page 0 does it finish the activity.
     */
    fun navigateBackOrFinish() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.search_result_vp)
        val currentItem = viewPager?.currentItem
        if (currentItem!! > 0) {
            viewPager?.setCurrentItem(0, true)
        } else {
            activity?.finish()
        }
    }

    /**
     * Resolves each tab's title resource in list order, so index n is the title for pager position
     * n.
     */
    private fun getTabTitles(searchTabs: ArrayList<SearchTabType>): List<String> {
        val tabTitles = ArrayList<String>()

        searchTabs.forEach {
            tabTitles.add(getString(it.title))
        }

        return tabTitles
    }

    /**
     * These hide helpers set GONE, so the hidden view takes no layout space. The state methods
     * further down combine them to switch between the loading, no-result, results, term-list and
     * network views.
     */
    private fun hideNetworkStates() {
        requireView().findViewById<View>(R.id.include_network_states).visibility = View.GONE
    }

    private fun hideNoResult() {
        requireView().findViewById<View>(R.id.no_result).visibility = View.GONE
    }

    private fun hideLoading() {
        requireView().findViewById<View>(R.id.loading).visibility = View.GONE
    }

    private fun hideSearchResult() {
        requireView().findViewById<View>(R.id.search_result).visibility = View.GONE
    }

    private fun hideSearchTermList() {
        requireView().findViewById<RecyclerView>(R.id.search_term_rv).visibility = View.GONE
    }

    /**
     * The listener from initClickListeners takes over the close button's click, so a click with an
     * empty query does nothing. A click with text resets to the suggestion list.
     */
    private fun onSearchCloseClick(view: View) {
        val searchView = getView()?.findViewById<SearchView>(R.id.search_view)
        if (searchView != null && searchView.query.isNotEmpty()) {
            resetSearch()
        }
    }

    /**
     * Fades the screen out after the back press instead of using the default transition.
     */
    private fun onBackClick(view: View) {
        activity?.onBackPressed()
        requireActivity().overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.fade_in,
            com.dornerio.tbapp.resource_module.R.anim.fade_out
        )
    }

    /**
     * Both retry buttons resubmit the current query through retry.
     */
    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }



    /**
     * Only submits reach the stream, because onQueryTextChange emits nothing. Debounce keeps the
     * last submit in any 300 ms quiet window, and empty strings are dropped. Example: submitting
     * "ab" 200 ms after "a" searches only "ab", 300 ms after the second submit.
     */
    private fun bindSearchQuery() {
        val searchView = requireView().findViewById<SearchView>(R.id.search_view)
        val disposable = SearchViewHelper.observeQueryText(searchView)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .filter { it.isNotEmpty() }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { query -> performSearch(query) }
        // Stored so that onDestroy ends the subscription along with the fragment.
        disposables.addDisposable(disposable)
    }

    /**
     * The result comes back through viewModel.searchTabs and onSearchTermsResult, not as a return
     * value.
     */
    private fun performSearch(query: String) {
        viewModel.loadSearchTabs(query, getScreenType(), getTargetId())
    }

    /**
     * The body runs only while the adapter is unset, so later calls leave the RecyclerView as it
     * is. The layout manager is created only if it does not exist yet.
     */
    private fun setupSearchTermList() {
        if (!::searchTermAdapter.isInitialized) {
            if (!::searchTermLayoutManager.isInitialized) {
                searchTermLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }

            requireView().findViewById<RecyclerView>(R.id.search_term_rv).run {
                layoutManager = searchTermLayoutManager
                addItemDecoration(SearchSpacingDecoration())
                searchTermAdapter = SearchAdapter()
                requireView().findViewById<RecyclerView>(R.id.search_term_rv).disableItemChangeAnimations()
                requireView().findViewById<RecyclerView>(R.id.search_term_rv).adapter = searchTermAdapter
            }
        }
    }

    /**
     * The adapter must exist before fetchSearchData runs, because a suggestion result is submitted
     * straight to it.
     */
    private fun setupSearchTerms() {
        setupSearchTermList()
        fetchSearchData()
    }

    /**
     * These three observer callbacks only forward each LiveData value to its dispatch method.
     */
    private fun onSearchTermsResult(tabsRequestResult: RequestResult<*>) {
        dispatchSearchTermResult(tabsRequestResult)
    }

    private fun onSearchResultsResult(tabsRequestResults: RequestResult<*>) {
        dispatchSearchResultsResult(tabsRequestResults)
    }

    private fun onTrendingResult(tabsRequestResults: RequestResult<*>) {
        dispatchTrendingResult(tabsRequestResults)
    }

    /**
     * Rebuilds the whole pager for a result: fragments, adapter, tab titles, offscreen limit,
     * initial tab and tab listener. Call it only after buildTabIndexMap, because tab selection
     * reads tabIndexMap.
     */
    private fun setupViewPager(searchTabs: ArrayList<SearchTabType>) {
        val searchFragments = createTabFragments(searchTabs)

        viewPagerAdapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle, searchFragments)
        requireView().findViewById<ViewPager2>(R.id.search_result_vp).adapter = viewPagerAdapter

        // The mediator asks for a title per position, and each call resolves the full title list
        // and indexes it by position.
        TabLayoutMediator(
            requireView().findViewById(R.id.search_result_tl),
            requireView().findViewById(R.id.search_result_vp),
        ) { tab, position ->
            tab.text = getTabTitles(searchTabs)[position]
        }.attach()

        if (searchFragments.isNotEmpty()) {
            // Keeps every page alive beside the current one. ViewPager2 rejects limits below 1
            // other than its default constant, so the value never drops under 1. Example: 5 tabs
            // gives 4, and 1 tab gives max(0, 1) = 1.
            requireView().findViewById<ViewPager2>(R.id.search_result_vp).offscreenPageLimit = maxOf(searchFragments.size - 1, 1)
        }

        if (!getTabName().isEmpty()) {
            // The deep-link tab is chosen after a 300 ms delay. The scope is not tied to the
            // fragment lifecycle, so the view check is what stops the selection once the view is
            // gone.
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                if (view != null) selectTabFromArguments()
            }
        } else {
            // Posting runs selectDefaultTab after the TabLayout's pending queued work.
            requireView().findViewById<TabLayout>(R.id.search_result_tl).post {
                selectDefaultTab()
            }
        }

        // Removes the listener from the previous result before attaching a new one.
        tabSelectedListener?.let { requireView().findViewById<TabLayout>(R.id.search_result_tl).removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // An exact, case-sensitive comparison with the tab text. A null tab or any other
                // text passes false to setFlag.
                val isTestsTab = tab?.text?.equals("Tests") == true
                viewModel.setFlag(isTestsTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        // The listener is non-null here because it was assigned just above.
        requireView().findViewById<TabLayout>(R.id.search_result_tl).addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * Maps the external tab names to tab ids. For example "lessons" maps to galveVanLesson,
     * "exams" to targets and "all" to all_result. Matching ignores case. An unknown name, or a tab
     * missing from this result, leaves the current page unchanged.
     */
    private fun selectTabFromArguments() {
        val tabName = getTabName()

        // The first branch whose name matches wins. Example: tab_name "Test Series" matches "test
        // series" and reads tabIndexMap["testSeries"]. With tabs [all_result, tests, testSeries],
        // that selects page 2.
        when {
            tabName.equals("courses", ignoreCase = true) -> {
                tabIndexMap["courses"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("quizzes", ignoreCase = true) -> {
                tabIndexMap["quizzes"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("pyp", ignoreCase = true) -> {
                tabIndexMap["pyp"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("videos", ignoreCase = true) -> {
                tabIndexMap["videos"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("articles", ignoreCase = true) -> {
                tabIndexMap["articles"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("tests", ignoreCase = true) -> {
                tabIndexMap["tests"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("lessons", ignoreCase = true) -> {
                tabIndexMap["galveVanLesson"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("test series", ignoreCase = true) -> {
                tabIndexMap["testSeries"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("all", ignoreCase = true) -> {
                tabIndexMap["all_result"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("exams", ignoreCase = true) -> {
                tabIndexMap["targets"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("practice", ignoreCase = true) -> {
                tabIndexMap["galveVanPractice"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            tabName.equals("faculties", ignoreCase = true) -> {
                tabIndexMap["faculties"]?.let { requireView().findViewById<ViewPager2>(R.id.search_result_vp).setCurrentItem(it) }
            }
            else -> {
            }
        }
    }

    /**
     * Starts from twelve known ids and removes each id present in the result, leaving the ids the
     * result lacks. The ids are then sorted in natural String order. Example: tabs all_result,
     * tests and courses leave articles, faculties, galveVanLesson, practice, pyp, quizzes,
     * targets, testSeries, videos. Tab ids outside the list change nothing.
     */
    private fun getRemainingTabIds(tabs: ArrayList<SearchTabType>): List<String> {
        val possibleTabIds = arrayListOf(
            "all_result", "tests", "testSeries", "courses",
            "articles", "videos", "quizzes", "targets",
            "pyp", "practice", "galveVanLesson", "faculties"
        )
        tabs.forEach { tab ->
            possibleTabIds.remove(tab.id)
        }
        // Sorting a list of zero or one elements would not change it, so it is skipped.
        if (possibleTabIds.size > 1) {
            possibleTabIds.sort()
        }
        return possibleTabIds
    }

    /**
     * Reloads the suggestions, shows the term list and hides the results. It clears the query with
     * submit false, so no search is started, then focuses the box again.
     */
    private fun resetSearch() {
        fetchSearchData()
        showSearchTerms()
        hideSearchResult()
        val searchView = requireView().findViewById<SearchView>(R.id.search_view)
        searchView.setQuery("", false)
        searchView.requestFocus()
    }


    /**
     * The connectivity check happens when the error is handled. That picks the no-network state
     * when offline and the server-error state otherwise.
     */
    private fun handleSearchError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Expects the Loading message to be the query String; the cast fails for any other type. The
     * skip flag is used up once: a term-click search is not logged as "enterKey", and the next
     * typed search is logged again.
     */
    private fun handleSearchLoading(result: RequestResult.Loading<*>) {
        val loadingTerm = result.message as String
        if (!skipEnterKeySearch) {
            trackSearchTermEvent(loadingTerm, "enterKey")
        } else {
            skipEnterKeySearch = false
        }
        showSearchingState(loadingTerm)
    }

    /**
     * Routes the tabs stream. Loading shows the searching state, Success builds the pager or the
     * no-result view, and Error shows a network or server state.
     */
    private fun dispatchSearchTermResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleSearchLoading(result)
            is RequestResult.Success -> handleSearchTermSuccess(result)
            is RequestResult.Error -> handleSearchError(result)
        }
    }

    /**
     * A null payload does nothing, so the loading view stays up. Two or more tabs show the pager,
     * and zero or one tab shows the no-result view. Example: a result holding only [all_result]
     * counts as no results.
     */
    private fun handleSearchTermSuccess(result: RequestResult.Success<*>) {
        result.data?.let {
            if (it is ArrayList<*>) {
                searchTabs = it as ArrayList<SearchTabType>
            }
            buildTabIndexMap(it as ArrayList<SearchTabType>)
            if(searchTabs.size > 1){
                setupViewPager(it)
                showSearchResults()
                hideSearchTermList()
                hideLoading()
                hideNoResult()
                hideNetworkStates()
                // Logs the ids the result does not contain, together with the text currently in
                // the search box.
                trackSearchResultViewed(getRemainingTabIds(it), requireView().findViewById<SearchView>(R.id.search_view).query.toString())
            }else{
                showNoResults()
                hideSearchTermList()
                hideSearchResult()
                hideLoading()
                hideNetworkStates()
                // The message "No Results" is sent through the same empty-search event that server
                // errors use.
                trackSearchEvent("No Results")
            }
        }
    }

    /**
     * Routes the suggestion-terms stream. Loading only hides the network views, and Success fills
     * the term list.
     */
    private fun dispatchSearchResultsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> hideNetworkContainer()
            is RequestResult.Success -> handleSearchResultsSuccess(result)
            is RequestResult.Error -> handleResultsEmpty()
        }
    }

    private fun hideNetworkContainer() {
        requireView().findViewById<View>(R.id.include_network_states).visibility = View.GONE
    }

    /**
     * Index 1 of the stack trace is the caller of this method: element 0 of a Throwable made
     * here is this method. Called from postServerError, it yields
     * "SearchFragment.postServerError():<line>".
     */
    private fun getFileLineNo(): String {
        // Each Throwable is created inside this method, so element 1 of every trace is the same
        // caller frame.
        val className =  Throwable().stackTrace[1].className
        val indexof = className.lastIndexOf(".")
        // When the class name has no dot, lastIndexOf returns -1, so substring(0) keeps the whole
        // name.
        var classNameUpdate = className.substring(indexof + 1)
        val method =  Throwable().stackTrace[1].methodName
        val lineNumber =  Throwable().stackTrace[1].lineNumber
        val fileName = "$classNameUpdate.$method():$lineNumber"
        return fileName
    }

    /**
     * Replaces the backing list with the new payload, shows the term list and scrolls it back to
     * the first item.
     */
    private fun handleSearchResultsSuccess(result: RequestResult.Success<*>) {
        result.data?.let {
            items = it as ArrayList<Any>
            searchTermAdapter.submitList(items)
            showSearchTerms()
            // A null state and target position 0 smooth-scroll the list back to its top.
            searchTermLayoutManager.smoothScrollToPosition(requireView().findViewById<RecyclerView>(R.id.search_term_rv), null, 0)
        }
    }

    /**
     * Routes the trending stream the same way as the suggestion stream.
     */
    private fun dispatchTrendingResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> hideNetworkContainer()
            is RequestResult.Success -> handleTrendingSuccess(result)
            is RequestResult.Error -> handleResultsEmpty()
        }
    }

    /**
     * Order matters. initViews sets the hint and focus, and the view model must exist before the
     * observers and the first fetch. setupSearchTerms creates the adapter before it fetches. The
     * query stream is bound before startDeepLinkSearch submits anything.
     */
    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
        setupSearchTerms()
        bindSearchQuery()
        initClickListeners()
        initNetworkContainer()
    }

    /**
     * Puts this fragment's handlers on the SearchView's inner close button and on the toolbar back
     * icon.
     */
    private fun initClickListeners() {
        requireView().findViewById<SearchView>(R.id.search_view).findViewById<android.widget.ImageView>(com.intercom.input.gallery.R.id.search_close_btn).setOnClickListener { onSearchCloseClick(it) }
        requireView().findViewById<android.widget.ImageView>(R.id.toolbar_navigation_iv).setOnClickListener { onBackClick(it) }
    }

    /**
     * Starts with the network states hidden and connects the retry button in each empty-state
     * container.
     */
    private fun initNetworkContainer() {
        requireView().findViewById<View>(R.id.include_network_states).visibility = View.GONE
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onNoNetworkRetryClick(it) }
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onErrorRetryClick(it) }
    }

    /**
     * The factory's screen type and resources matter only when the activity does not yet hold this
     * view model; after that the existing instance is returned.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity(), SearchViewModelFactory(getScreenType(), resources)).get(SearchViewModel::class.java)
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again with a new view.
     */
    private fun initViewModelObservers() {
        viewModel.searchTabs.observe(viewLifecycleOwner, { onSearchTermsResult(it) })
        viewModel.searchTerms.observe(viewLifecycleOwner, { onSearchResultsResult(it)})
        viewModel.belbeTo.observe(viewLifecycleOwner, { onTrendingResult(it) })
    }

    private fun initViews() {
        requireView().findViewById<android.widget.ImageView>(R.id.toolbar_navigation_iv).setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        // An unknown or null screen type keeps the hint set in the layout.
        when (getScreenType()) {
            "global_page" -> requireView().findViewById<SearchView>(R.id.search_view).queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_globally)
            "test_page" -> requireView().findViewById<SearchView>(R.id.search_view).queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_tests_and_test_series)
            "course_page" -> requireView().findViewById<SearchView>(R.id.search_view).queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_courses)
            "select_page" -> requireView().findViewById<SearchView>(R.id.search_view).queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_all_your_select_courses)
            "skill_page" -> requireView().findViewById<SearchView>(R.id.search_view).queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_all_your_select_skill_courses)
            "quizzes_page" -> requireView().findViewById<SearchView>(R.id.search_view).queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_all_your_quizzes)
        }
        requireView().findViewById<SearchView>(R.id.search_view).requestFocus()
    }

    private fun handleResultsEmpty() {
    }

    /**
     * Appends a trending section title and then the trending data to items. This happens only when
     * the payload is a BelbeToResponse whose data is non-null.
     */
    private fun handleTrendingSuccess(result: RequestResult.Success<*>) {
        result.data?.let {
            if (it as? BelbeToResponse != null) {
                val response = it as BelbeToResponse?
                val belbeTo = response?.data
                belbeTo?.let {
                    items.add(TestSeriesExploreSectionTitle(com.dornerio.tbapp.resource_module.R.string.trending_exams))
                    items.add(belbeTo)
                }
            }
        }
    }

    /**
     * Copies a clicked result's fields into SearchAttributes together with the current query text.
     * A missing screen type turns into the text "null" through toString.
     */
    private fun trackSearchClicked(searchId: String?, prodId: String?, prodName: String?,category: String?, position :Int, type : String?){
        val searchAttributes = SearchAttributes()
        searchAttributes.searchId = searchId
        searchAttributes.prodId = prodId
        searchAttributes.prodName = prodName
        searchAttributes.category = category
        searchAttributes.position = position
        searchAttributes.screenType = getScreenType().toString()
        searchAttributes.searchTerm = requireView().findViewById<SearchView>(R.id.search_view).query.toString()
        searchAttributes.type = type
        Analytics.trackEvent(SearchResultClickedEvent(searchAttributes),context)
    }

    /**
     * Sends an empty-search event with the current query. The message is either "No Results" or a
     * server error text from postServerError.
     */
    private fun trackSearchEvent(searchEventName : String) {
        val searchEventBuilder  = NoResultEventBuilder()
        searchEventBuilder.setScreenType(getScreenType().toString())
        searchEventBuilder.setSearchTerm(requireView().findViewById<SearchView>(R.id.search_view).query.toString())
        searchEventBuilder.setMessage(searchEventName)
        Analytics.trackEvent(StudySearchEmptyEvent(searchEventBuilder),context)
    }

    /**
     * The source tells apart a typed submit ("enterKey") from a clicked earlier term ("previous
     * search").
     */
    private fun trackSearchTermEvent(source : String, targeted : String) {
        val analytics = AnalyticsEventBuilder()
        analytics.setTerm(source)
        analytics.setScreenType(getScreenType().toString())
        analytics.setSource(targeted)
        Analytics.trackEvent(ScreenViewEvent2(analytics),context)
    }

    /**
     * The list's bracketed toString is stripped to plain text. Example: [articles, videos] becomes
     * "articles, videos", and an empty list becomes "".
     */
    private fun trackSearchResultViewed(remainingTabs :List<String>, searchTerm : String) {
        val searchResultEventBuilder  = SearchResultEventBuilder()
        searchResultEventBuilder.setResults(remainingTabs.toString().removePrefix("[").removeSuffix("]"))
        searchResultEventBuilder.setScreenType(getScreenType().toString())
        searchResultEventBuilder.setSearchTerm(searchTerm)
        // The result count is viewModel.lastQuery when that text parses as an Int, otherwise 0.
        if (viewModel.lastQuery.toIntOrNull() != null) { searchResultEventBuilder.setResultCount(viewModel.lastQuery.toInt()) } else { searchResultEventBuilder.setResultCount(0) }
        Analytics.trackEvent(StudySearchResultEvent(searchResultEventBuilder),context)
    }

    /**
     * Shows only the no-network container inside the network-state include, fades it in and shows
     * a toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        requireView().findViewById<View>(R.id.include_network_states).visibility = View.VISIBLE
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        Common.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
        hideLoading()
    }


    /**
     * Works like onNetworkError but shows the error container and a message built from the
     * throwable, then reports the error to analytics.
     */
    private fun onServerError(throwable: Throwable) {
        requireView().findViewById<View>(R.id.include_network_states).visibility = View.VISIBLE
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(getView()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showToast(requireContext(), errorMessage)
        hideLoading()
        postServerError(throwable)
    }

    /**
     * Course, skill and select screens all open on the "courses" tab. Only the global screen also
     * saves "all_result" as the search type. When a screen type has no branch, or the result lacks
     * that id, the pager stays where it is.
     */
    private fun selectDefaultTab() {
        when (getScreenType()) {
            "global_page" -> {
                tabIndexMap["all_result"]?.let {
                    requireView().findViewById<ViewPager2>(R.id.search_result_vp)?.setCurrentItem(
                        it
                    )
                    viewModel.saveSearchType("all_result")
                }
            }
            "test_page" -> {
                tabIndexMap["tests"]?.let {
                    requireView().findViewById<ViewPager2>(R.id.search_result_vp)?.setCurrentItem(
                        it
                    )
                }
            }
            "course_page" -> {
                tabIndexMap["courses"]?.let {
                    requireView().findViewById<ViewPager2>(R.id.search_result_vp)?.setCurrentItem(
                        it
                    )
                }
            }
            "skill_page" -> {
                tabIndexMap["courses"]?.let {
                    requireView().findViewById<ViewPager2>(R.id.search_result_vp)?.setCurrentItem(
                        it
                    )
                }
            }
            "select_page" -> {
                tabIndexMap["courses"]?.let {
                    requireView().findViewById<ViewPager2>(R.id.search_result_vp)?.setCurrentItem(
                        it
                    )
                }
            }
            "quizzes_page" -> {
                tabIndexMap["quizzes"]?.let {
                    requireView().findViewById<ViewPager2>(R.id.search_result_vp)?.setCurrentItem(
                        it
                    )
                }
            }
        }
    }

    /**
     * Builds the error analytics record: screen, message and calling frame. It also sends the
     * message as an empty-search event. For an HttpException it adds the HTTP code and request URL
     * before posting.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        val currentScreen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.screen = currentScreen
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        var filenolineNo = getFileLineNo()
        errorStateEventAttributes.fileLineNo = filenolineNo
        var searchMsg = errorStateEventAttributes.errorMsg
        trackSearchEvent(searchMsg)
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // Falls back to -1 when the response or its raw form is missing.
            errorStateEventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            val url = throwable.response()?.raw()?.request()?.url()?.url()
            errorStateEventAttributes.api = url.toString()
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    /**
     * After 50 ms this sets the argument term with submit true. That runs the query listener, so
     * the search goes through the 300 ms debounce like a typed one. An empty or missing term
     * starts nothing.
     */
    private fun startDeepLinkSearch() {
        val term = getInitialSearchTerm()

        if (!TextUtils.isEmpty(term)) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(50)
                view?.findViewById<SearchView>(R.id.search_view)?.setQuery(getInitialSearchTerm(), true)
            }
        }
    }
    private fun getInitialSearchTerm(): String? {
        return arguments?.getString("search_term")
    }

    private fun getScreenType(): String? {
        return arguments?.getString("search_screen_type")
    }

    /**
     * Resubmits the current text through the query listener and the debounce. An empty box is
     * filtered out in bindSearchQuery, so no request is made.
     */
    private fun retry() {
        val searchView = requireView().findViewById<SearchView>(R.id.search_view)
        val query = searchView.query
        searchView.setQuery(query, true)
    }

    /**
     * Scans every tab, so if two tabs share an id, the last match wins. Returns -1 when no tab
     * matches.
     */
    private fun findTabIndex(event: ViewMoreClickEvent): Int {
        var tabIndex = -1
        for ((index, tab) in searchTabs.withIndex()) {
            if (event.tab.id == tab.id) {
                tabIndex = index
            }
        }
        return tabIndex
    }

    private fun selectTab(index: Int) {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.search_result_vp)
        viewPager?.setCurrentItem(index)
    }

    companion object {

        private val className = SearchFragment::class.java.name

        fun getFragmentName(): String {
            return className
        }

        /**
         * The keys written here are the same ones that getScreenType, getTargetId,
         * getInitialSearchTerm and getTabName read.
         */
        fun newInstance(screenType: String, targetId: String, searchTerm: String, tabName: String) =
            SearchFragment().apply {
                arguments = Bundle().apply {
                    putString("search_screen_type", screenType)
                    putString("target_id", targetId)
                    putString("search_term", searchTerm)
                    putString("tab_name", tabName)
                }
            }
    }


    /**
     * Clearing first keeps ids from an earlier result from pointing at positions that no longer
     * exist. If ids repeat, the later index overwrites the earlier one.
     */
    private fun buildTabIndexMap(searchTabs: ArrayList<SearchTabType>) {
        tabIndexMap.clear()

        searchTabs.forEachIndexed { index, tab ->
            tabIndexMap[tab.id] = index
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.search_fragment, container,false)

    /**
     * Setup runs here because it needs both the view and the activity. The deep-link search starts
     * after init so the query listener is already in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        startDeepLinkSearch()
    }

    /**
     * Ends the query subscription and clears the global search id stored in AppPreferences.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        AppPreferences.setGlobalSearchId(null)
    }

    /**
     * Turns SearchView submits into an Observable. Each call sets a new query listener on the
     * view, which replaces the one set before.
     */
    object SearchViewHelper {
        fun observeQueryText(searchView: SearchView): Observable<String> {
            val subject = PublishSubject.create<String>()
            searchView.setOnQueryTextListener(SearchQueryListener(subject))
            return subject
        }

        private class SearchQueryListener(private val subject: PublishSubject<String>) :
            SearchView.OnQueryTextListener {

            /**
             * Returning false leaves the submit unhandled, so SearchView still runs its own
             * default submit action.
             */
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { subject.onNext(it) }
                return false
            }


            /**
             * Text changes emit nothing, so only a submit starts a search.
             */
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        }
    }

    /**
     * Builds one fragment per tab, in result order, so page n matches tab n. "all_result" gets
     * only the screen type. "tests" and every other id get the current query and their tab id.
     */
    private fun createTabFragments(searchTabs: ArrayList<SearchTabType>): List<Fragment> {
        val tabList = ArrayList<Fragment>()
        for (tab in searchTabs) {
            when (tab.id) {
                "all_result" -> {
                    tabList.add(AllSearchResultFragment.newInstance(getScreenType()))
                }
                "tests" -> {
                    val query = requireView().findViewById<SearchView>(R.id.search_view).query ?: continue
                    tabList.add(createTestsFragment(query.toString(), tab.id))
                }
                else -> {
                    val query = requireView().findViewById<SearchView>(R.id.search_view).query ?: continue
                    tabList.add(createSearchResultFragment(query.toString(), tab.id))
                }
            }
        }
        return tabList
    }

    private fun createSearchResultFragment(query: String, id: String): SearchesCategoryFragment {
        return SearchesCategoryFragment.newInstance(
            SearchesCategoryBundle(
                query,
                id,
                this.getScreenType(),
                this.getTargetId()
            )
        )
    }

    /**
     * Replaces "{term}" in the message with the query in double quotes. Example: the query cat
     * shows as "cat".
     */
    private fun showNoResults() {
        requireView().findViewById<View>(R.id.no_result).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.no_data_available_main_tv).text = getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term).replace("{term}", "\"${requireView().findViewById<SearchView>(R.id.search_view).query}\"")
    }

    /**
     * Fills the "{term}" placeholder without quotes, hides every other state and shows the loading
     * view.
     */
    private fun showSearchingState(loadingTerm: String) {
        requireView().findViewById<TextView>(R.id.loading_tv).text = getString(com.dornerio.tbapp.resource_module.R.string.searching_results_for_term).replace("{term}", loadingTerm)
        hideSearchTermList()
        hideSearchResult()
        hideNoResult()
        hideNetworkStates()
        requireView().findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }

    /**
     * Clearing focus takes the cursor out of the search box when results appear.
     */
    private fun showSearchResults() {
        requireView().findViewById<SearchView>(R.id.search_view).clearFocus()
        requireView().findViewById<View>(R.id.search_result).visibility = View.VISIBLE
    }

    /**
     * Hides the network, loading and no-result views and then shows the suggestion list.
     */
    private fun showSearchTerms() {
        hideNetworkStates()
        hideLoading()
        hideNoResult()
        requireView().findViewById<RecyclerView>(R.id.search_term_rv).visibility = View.VISIBLE
    }

    /**
     * With no screen type nothing is requested, so the suggestion list and trending block stay
     * empty.
     */
    private fun fetchSearchData() {
        getScreenType()?.let {
            viewModel.loadSearchTerms(it)
            viewModel.getBelbeTo()
        }
    }

    /**
     * Logs the click as a "previous search" and sets the skip flag so the Loading that follows is
     * not logged again as "enterKey". A null term skips the searching state, but the click is
     * still logged and submitted.
     */
    fun onEventMainThread(searchTermClickedEvent: SearchTermClickedEvent) {
        val searchTerm = searchTermClickedEvent.searchTerm
        trackSearchTermEvent(searchTerm.term.toString(), "previous search")

        skipEnterKeySearch = true
        hideSearchTermList()
        searchTerm.term?.let { showSearchingState(it) }
        applySearchTerm(searchTerm)
    }

    /**
     * Moves to the tab whose id matches the event. If no tab matches, the pager stays where it is.
     */
    fun onEventMainThread(viewAllEvent: ViewMoreClickEvent) {
        val tabIndex = findTabIndex(viewAllEvent)
        if (tabIndex >= 0) {
            selectTab(tabIndex)
        }
    }

    /**
     * Passes the event to the view model's own tracking.
     */
    fun onEventMainThread(searchAnalyticsEvent: AnalyticsEvent) {
        viewModel.trackSearchEvent(searchAnalyticsEvent)
    }

    /**
     * Forwards the clicked result's fields to trackSearchClicked.
     */
    fun onEventMainThread(searchClickedEvent: SearchClickedEvent) {
        trackSearchClicked(searchClickedEvent.searchId, searchClickedEvent.prodId, searchClickedEvent.prodName, searchClickedEvent.category, searchClickedEvent.position, searchClickedEvent.type)
    }

    /**
     * Submitting with true runs the query listener, so this search also goes through the debounce.
     */
    fun applySearchTerm(searchTerm: SearchTerm) {
        requireView().findViewById<SearchView>(R.id.search_view).setQuery(searchTerm.term, true)
    }

    /**
     * Clearing focus on pause takes the cursor out of the search box while the screen is in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<SearchView>(R.id.search_view).clearFocus()
    }

    override fun onStart() {
        super.onStart()
        // The greenrobot EventBus delivers to onEventMainThread methods on the main thread, and
        // only while the fragment is registered between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
