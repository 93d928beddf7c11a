/*
 * Runs a study search screen inside a fragment. A query submitted in the SearchView goes to an
 * activity-scoped SearchViewModel, and the fragment renders the searchResult LiveData: a loading
 * view, an error or no-network state, a no-results message, or a ViewPager2 with an "All" tab plus
 * one tab per recognised section header. Card-click events from EventBus record a page index and
 * card position, so the pager that the next successful result rebuilds can restore that selection.
 * Analytics events go out for each submitted search, each result and each empty or failed result.
 */
package studysearch

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.image.AnimationUtils2
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewEvent2
import com.dornerio.tbapp.analytics.analytics_events.StudySearchEmptyEvent
import com.dornerio.tbapp.analytics.analytics_events.StudySearchResultEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import analytics.attributes.AnalyticsEventBuilder
import analytics.attributes.NoResultEventBuilder
import analytics.attributes.SearchResultEventBuilder
import retrofit2.HttpException
import galvevan.landing.LandingScreenTitleHolder
import messages.MessageHelper
import app.goalstate.AppPreferences
import app.galvevan.chapter.GalveVanSearchRepository
import search.SearchAllFragment
import search.SearchSpecificFragment
import app.analytics.events.AnalyticsEvent
import galvevan.ChapterPagerAdapter
import unnamed.TabPagerLayoutBinding
import app.viewmodel2.SimpleViewModelFactory

class GalveVanSearchFragment : BaseFragment() {

    /**
     * A new adapter is created for every successful non-empty result, so pages from the previous
     * search are dropped rather than merged.
     */
    private var pagerAdapter: ChapterPagerAdapter? = null
    /**
     * Entry i is the title of pager page i; populateTabs clears and refills it before the
     * TabLayoutMediator reads it by position.
     */
    val tabTitles = ArrayList<String>()
    /**
     * Set by an EventStudySearch.OnClick event and applied after the next non-empty success; reset
     * only when a different query is submitted, so a retry of the same query keeps the selection.
     */
    var cardClicked: Boolean = false
    /**
     * Holds a pager page index, not a card kind: the current page for clicks from a specific tab,
     * or 0 for clicks from the "All" tab.
     */
    var cardType: Int = 0
    var cardPosition: Int = 0
    /**
     * Taken from the page bundle and sent with every SearchRequest; stays null when no bundle was
     * passed.
     */
    var singleScreen: Int? = null
    /**
     * A single instance is kept so setupViewPager can unregister it before registering it again,
     * which stops repeated searches from stacking callbacks.
     */
    private val pageChangeCallback = GalveVanPageChangeCallback()

    // Search data
    private var searchQuery = ""

    /**
     * Scoped to the host activity, so it outlives this fragment's view; LiveData redelivers its
     * latest value when observers attach again.
     */
    private lateinit var viewModel: SearchViewModel
    lateinit var binding: TabPagerLayoutBinding

    fun setFilterMap(map: HashMap<Int, List<Any>>) {}

    companion object {

        /**
         * pageBundle may be null, in which case readArguments leaves singleScreen null.
         */
        fun newInstance(searchScreen: String, pageBundle: GalveVanSearchBundle?): GalveVanSearchFragment {
            val fragment = GalveVanSearchFragment()

            fragment.arguments = Bundle().apply {
                putString("search_screen_type", searchScreen)
                putParcelable("pageBundle", pageBundle)
            }
            return fragment
        }

        val tag = GalveVanSearchFragment::class.java.name
    }

    /**
     * Runs after onCreateView, so binding and requireView() are valid by the time init touches
     * them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, com.dornerio.study_module.R.layout.study_tab_search_fragment, container, false)
        return binding.root
    }

    /**
     * Order matters: singleScreen must be read before any search, and viewModel is lateinit, so it
     * must exist before observers are attached.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        initSearchHint()
        initClickListeners()
        initNetworkContainer()
        initSearchListener()
    }

    /**
     * populateTabs must fill tabTitles before attach(), because the mediator asks for each tab's
     * title as soon as it is attached.
     */
    private fun setupViewPager(result: ArrayList<*>) {
        pagerAdapter = ChapterPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter

        populateTabs(result)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(tabTitles[position])
        }.apply { attach() }

        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * categories is the comma list from buildCategoryLabel and size comes from countVisibleItems;
     * both stay "" and 0 when the data is not a list.
     */
    private fun trackSearchResult(size: Int, categories: String) {
        val searchResultEventBuilder = SearchResultEventBuilder().apply {
            setMissingCategories(categories)
            setScreen("Study Lesson - ${AppPreferences.getGalveVanGroupName()}")
            setSearchTerm(searchQuery)
            setResultCount(size)
        }
        Analytics.trackEvent(StudySearchResultEvent(searchResultEventBuilder), context)
    }

    /**
     * Called with "No Results" for an empty success, and from postServerError with the built error
     * message.
     */
    private fun trackNoResults(errorMsg: String) {
        val noResultEventBuilder = NoResultEventBuilder().apply {
            setScreen("Study Lesson - ${AppPreferences.getGalveVanGroupName()}")
            setSearchTerm(searchQuery)
            setErrorMessage(errorMsg)
        }
        Analytics.trackEvent(StudySearchEmptyEvent(noResultEventBuilder), context)
    }

    private fun trackSearch(sourceType: String) {
        if (searchQuery.isNotEmpty()) {
            val searchEventBuilder = AnalyticsEventBuilder().apply {
                setSearchTerm(searchQuery)
                setScreen("Study Lesson - ${AppPreferences.getGalveVanGroupName()}")
                setSource(sourceType)
            }
            Analytics.trackEvent(ScreenViewEvent2(searchEventBuilder), context)
        }
    }

    /**
     * Passes submit=false, so clearing the field does not start a new search.
     */
    private fun clearSearchQuery() {
        val searchView = requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView)
        searchView?.setQuery("", false)
        searchView?.requestFocus()
    }

    /**
     * Chooses the error view by connectivity at the moment the result arrives, not by the
     * exception type.
     */
    private fun handleError(requestError: RequestResult.Error<*>) {
        val error = requestError.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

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

    // Title holders are section headers, not results
    private fun countVisibleItems(list: ArrayList<*>): Int {
        // Example: [title holder, card, card] gives 3 - 1 = 2.
        var size = list.size
        list.forEach {
            if (it is LandingScreenTitleHolder) {
                size--
            }
        }
        return size
    }

    private fun showNoResults() {
        binding.rootLayout.visibility = View.GONE
        requireView().findViewById<View>(com.dornerio.study_module.R.id.no_result).visibility = View.VISIBLE
        // The "{term}" placeholder is replaced with the SearchView's current text in double
        // quotes, e.g. algebra becomes "algebra".
        requireView().findViewById<TextView>(com.dornerio.study_module.R.id.no_data_available_main_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term).replace("{term}", "\"${requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView).query}\"", false)
    }

    /**
     * For an empty list, both a no-results event and a result event with size 0 are sent; the
     * label is then "chapters, lessons, practice".
     */
    private fun handleSuccess(requestSuccess: RequestResult.Success<*>) {
        binding.rootLayout?.visibility = View.VISIBLE
        requireView().findViewById<View>(com.dornerio.study_module.R.id.includeNetworkStates).visibility = View.GONE
        requireView().findViewById<View>(com.dornerio.study_module.R.id.no_result).visibility = View.GONE

        // use data
        val obj = requestSuccess.data
        var categories = ""
        var size = 0

        hideLoading()
        // Data that is not an ArrayList leaves every view as set above and still reports size 0
        // with an empty label.
        if (obj is ArrayList<*>) {
            categories = buildCategoryLabel(obj)
            if (obj.size > 0) {
                setFilterMap(viewModel.getSearchResultsMap())

                setupViewPager(obj)
                // Restores the page and card from the last click; cardType is a page index, so it
                // relies on the rebuilt tabs being in the same order.
                if (cardClicked) {
                    binding.viewPager.currentItem = cardType
                    pagerAdapter?.setSelectedCard(cardType, cardPosition)
                }

                size = countVisibleItems(obj)
            } else {
                showNoResults()
                trackNoResults("No Results")
            }
        }
        trackSearchResult(size, categories)
    }

    // Lists the categories that have no card in the results
    private fun buildCategoryLabel(obj: ArrayList<*>): String {
        // Each card's category is removed from this set. Categories outside these three have no
        // effect, and duplicates are harmless.
        val categories = mutableSetOf<String>().apply {
            add("lessons")
            add("chapters")
            add("practice")
        }
        obj.forEach {
            when (it) {
                is SimpleCard -> {
                    categories.remove(it.category)
                }
                is VerticalCard -> {
                    categories.remove(it.category)
                }
                is ChapterPracticeCard -> {
                    categories.remove(it.category)
                }
            }
        }

        // Example: cards only of category "lessons" leave {chapters, practice}, which sorts and
        // prints as "chapters, practice".
        return if (categories.size == 0) {
            ""
        } else {
            categories.sorted().toString().removePrefix("[").removeSuffix("]")
        }
    }

    /**
     * Driven by the view model's selectedIndex LiveData.
     */
    private fun scrollToTab(tabIndex: Int) {
        (binding.viewPager)?.apply {
            currentItem = tabIndex
        }
    }

    private fun initViews() {
        requireView().findViewById<ImageView>(com.dornerio.study_module.R.id.toolbarNavigationIv).setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView)?.requestFocus()
    }

    private fun initSearchHint() {
        requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView)?.queryHint = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_search_hint)
    }

    /**
     * The factory runs only when the activity has no SearchViewModel yet; otherwise the existing
     * instance is returned.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(SearchViewModel::class) { SearchViewModel(GalveVanSearchRepository(resources)) }
        ).get(SearchViewModel::class.java)
    }

    /**
     * Both empty-state containers use a retry view with the same id, so each is looked up inside
     * its own container.
     */
    private fun initNetworkContainer() {

        binding.topView.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            ?.setOnClickListener { retry() }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            ?.setOnClickListener { retry() }
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with the
     * latest value on recreation.
     */
    private fun initViewModelObservers() {
        viewModel.searchResult.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.selectedIndex.observe(viewLifecycleOwner) { scrollToTab(it) }
    }

    private fun initSearchListener() {
        requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Returning false leaves the SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d("onQueryTextChange", "query - $query")
                query?.let {
                    // A new term drops the earlier card selection; resubmitting the same term, as
                    // retry does, keeps it.
                    if (it != searchQuery) cardClicked = false
                    searchQuery = it
                    performSearch("enterKey")
                }
                return false
            }

            // Typing only logs; a search runs only on submit.
            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d("onQueryTextChange", "newText - $newText")
                return false
            }
        })
    }

    /**
     * EventBus finds handlers by the onEventMainThread name and calls them on the main thread. The
     * check guards the lateinit viewModel, which throws if read before it is assigned.
     */
    fun onEventMainThread(searchAnalyticsEvent: AnalyticsEvent) {
        if (this::viewModel.isInitialized) {
            viewModel.trackSearchEvent(searchAnalyticsEvent)
        }
    }

    /**
     * Closing a lesson or practice screen resubmits the current query so the results reload.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
    }

    /**
     * A "from" value other than "specific" or "all" leaves cardType unchanged, while cardClicked
     * and cardPosition are still updated.
     */
    fun onEventMainThread(event: EventStudySearch.OnClick) {
        cardClicked = true
        cardPosition = event.getCardPosition()
        event.getType()
        when (event.getFrom()) {
            "specific" -> {
                when (event.getData()) {
                    is SimpleCard, is VerticalCard, is ChapterPracticeCard -> {
                        cardType = binding.viewPager.currentItem
                    }
                }
            }
            "all" -> {
                cardType = 0
            }
        }
    }

    fun finishActivity() {
        activity?.finish()
    }

    /**
     * rootLayout is hidden until the result arrives. trackSearch is called even for an empty query
     * but then does nothing.
     */
    private fun performSearch(sourceType: String) {
        if (searchQuery.isNotEmpty()) {
            val searchRequest = SearchRequest(term = searchQuery, singleScreen = singleScreen)
            viewModel.fetchSearchResults(searchRequest)
            binding.rootLayout?.visibility = View.GONE
        }

        trackSearch(sourceType)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Drops focus from the search field when the screen leaves the foreground.
        view?.findViewById<SearchView>(com.dornerio.study_module.R.id.searchView)?.clearFocus()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun readArguments() {
        arguments?.getParcelable<GalveVanSearchBundle>("pageBundle")?.also {
            setSubjectId(it.subjectId)
            singleScreen = it.singleScreen
        }
    }

    /**
     * "All" is always page 0. Each title-with-position whose title equals one of three string
     * resources adds a page with that position and a type key, in the order the results list them.
     * Other titles are skipped. Example: Chapters and Practice headers give the tabs All,
     * Chapters, Practice. Matching uses resource strings, so titles must equal the text in the
     * current locale.
     */
    private fun populateTabs(result: ArrayList<*>) {
        pagerAdapter?.addFragment(SearchAllFragment.newInstance())
        tabTitles.clear()
        tabTitles.add("All")
        result.filterIsInstance<LandingScreenTitleWithPosition>().forEach {
            if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.chapters)) {
                pagerAdapter?.addFragment(SearchSpecificFragment.newInstance(it.position, "galveVanChapter"))
                tabTitles.add(it.title)
            }
            if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.practice)) {
                pagerAdapter?.addFragment(SearchSpecificFragment.newInstance(it.position, "galveVanPractice"))
                tabTitles.add(it.title)
            }
            if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.pdfs_title)) {
                pagerAdapter?.addFragment(SearchSpecificFragment.newInstance(it.position, "galveVanNote"))
                tabTitles.add(it.title)
            }
        }
    }

    fun setSubjectId(subjectId: String) {
    }

    /**
     * Shows only the error container, shows a message built from the throwable, and then reports
     * analytics.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), error)
        MessageHelper.showMessage(requireContext(), errorMsg)
        postServerError(error)
    }

    /**
     * getFileLineNo is called directly from here, so the recorded frame is this method.
     */
    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, error)
            fileLineNo = getFileLineNo()
        }
        trackNoResults(errorStateEventAttributes.errorMsg)
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            // Falls back to -1 when there is no response or raw response.
            errorStateEventAttributes.errorCode = error.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.api = error.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    /**
     * Unlike onServerError, this path sends no analytics event.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        MessageHelper.showMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * The counterpart of hideLoading: it shows the top view and progress bar and hides results and
     * both empty states.
     */
    private fun showLoading() {
        binding.topView?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.rootLayout?.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.topView?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.rootLayout.visibility = View.VISIBLE
    }

    /**
     * Submitting the unchanged query triggers onQueryTextSubmit, which keeps cardClicked and
     * fetches again.
     */
    private fun retry() {
        requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView).apply {
            setQuery(this.query, true)
        }
    }

    private fun initClickListeners() {
        requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView).apply {
            // Clears only when there is text, and without submitting; otherwise the tap does
            // nothing.
            this.findViewById<ImageView>(com.intercom.input.gallery.R.id.search_close_btn).setOnClickListener {
                val q = requireView().findViewById<SearchView>(com.dornerio.study_module.R.id.searchView).query
                if (q.isNotEmpty()) {
                    clearSearchQuery()
                }
            }
        }

        requireView().findViewById<ImageView>(com.dornerio.study_module.R.id.toolbarNavigationIv)?.setOnClickListener {
            activity?.onBackPressed()
            // Applies a fade transition to the activity change started by the back press.
            requireActivity().overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }
    }

    // Describes the caller's frame as "Class.method():line"
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the caller (a thread's
        // stack trace starts with platform frames on Android). From postServerError this gives something like
        // "GalveVanSearchFragment.postServerError():427".
        val fullClassName = Throwable().stackTrace[1].className
        var shortFileName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        // Each call makes a new Throwable in this same method, so index 1 still points to the
        // caller.
        shortFileName += "." + Throwable().stackTrace[1].methodName
        shortFileName += "():" + Throwable().stackTrace[1].lineNumber
        return shortFileName
    }

    class GalveVanPageChangeCallback() : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }
    }
}
