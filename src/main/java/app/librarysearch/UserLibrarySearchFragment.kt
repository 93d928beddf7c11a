/*
 * Runs a library search screen. Submitting text in the toolbar SearchView asks the view model for
 * results, and each observed RequestResult drives the loading, error, empty or populated state. On
 * a non-empty success the fragment builds an "all" tab plus one tab for each
 * LandingScreenTitleWithPosition entry in the result list, each backed by its own fragment in a
 * ViewPager2 linked to the TabLayout. The selected tab's title is remembered across rebuilds, so a
 * re-run search reopens the same tab if it still exists. EventBus events, received between onStart
 * and onStop, re-run the current query, show a removal toast or open a removal dialog.
 */
package app.librarysearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.databinding5.TabPagerBinding
import app.fragment.adapter.ActivityFragmentStateAdapter
import app.image.AnimationUtils2
import messages.MessageHelper
import app.valtara.AppContextProvider
import retrofit2.HttpException
import app.saved.remove.DialogFactory
import app.toast.nonNull
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import vault.ResourcesViewModelFactory

class UserLibrarySearchFragment : BaseFragment() {

    lateinit var binding: TabPagerBinding
    private lateinit var viewModel: UserLibrarySearchViewModel
    private var pagerAdapter: ActivityFragmentStateAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * This is the last submitted text, and performSearch does nothing while it is empty, so
     * submitting an empty query sends no request.
     */
    private var searchQuery = ""
    /**
     * This map is replaced with viewModel.cachedItems on each non-empty success. setupTabs looks
     * up lists by each title entry's position field, and a missing key passes null to that tab's
     * fragment.
     */
    private var resultsByPosition: HashMap<Int, List<Any>> = hashMapOf()
    /**
     * This list is taken from globalSearchResult, not from the observed searchResult. It feeds the
     * all tab and decides which specific tabs exist.
     */
    private var items: MutableList<Any> = mutableListOf()

    private val fragments = arrayListOf<Fragment>()
    private val tabTitles = arrayListOf<String>()
    /**
     * A value of -1 together with an empty title means no tab has been seen yet. The pair is read
     * back only in populateViewPager.
     */
    private var selectedPosition = -1
    private var selectedTitle = ""

    companion object Factory {
        fun newInstance(): UserLibrarySearchFragment {
            val arg = Bundle()
            val fragment = UserLibrarySearchFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    fun closeScreen() {
        activity?.finish()
    }

    private fun clearSearchQuery() {
        // Passing false clears the text without submitting, so no empty search is fired.
        binding.toolbarBinding.searchView.setQuery("", false)
        binding.toolbarBinding.searchView.requestFocus()
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // The panel is chosen by connectivity at the moment the result arrives, not by the
        // throwable's type, so with a network present every failure is treated as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleResult(result: RequestResult<*>?) {
        // A null result, or any other RequestResult subtype, is ignored.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
            else -> {}
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // items is refreshed only when globalSearchResult currently holds a Success wrapping an
        // ArrayList; otherwise the previous items stay and still feed the tabs.
        if (viewModel.globalSearchResult.value is RequestResult.Success<*>) {
            val list =
                (viewModel.globalSearchResult.value as RequestResult.Success<*>).data
            if (list is ArrayList<*>) {
                items = list.toMutableList()
            }
        }

        binding.rootLayout.isVisible = true
        requireView().findViewById<View>(R.id.includeNetworkStates).isGone = true
        binding.bottomDivider.isGone = true
        val data = success.data
        hideLoading()
        // Only ArrayList data is handled. Any other payload leaves the result panel visible, via
        // hideLoading, without rebuilding the tabs.
        when (data) {
            is ArrayList<*> -> {
                // Emptiness is judged on the observed success data, while the tabs themselves are
                // built from items and resultsByPosition.
                if (data.size > 0) {
                    resultsByPosition = viewModel.cachedItems
                    populateViewPager(data)
                } else {
                    showNoResults()
                }
            }
        }
    }

    private fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    private fun showNoResults() {
        binding.rootLayout.isGone = true
        binding.bottomDivider.isVisible = true
        requireView().findViewById<TextView>(R.id.no_data_available_main_tv)?.let {
            // The {term} placeholder in the string resource is replaced by the current query
            // wrapped in double quotes, e.g. maths becomes "maths".
            val resultText =
                getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term)
                    .replace("{term}", "\"${binding.toolbarBinding.searchView.query}\"")
            it.text = resultText
        }
    }

    // Returns "Class.method():line" of the caller's stack frame
    private fun getFileLineNo(): String {
        var fileLineNo = ""
        // Element 0 of a Throwable made here is this method, so index 1 is the method that
        // called it.
        val callerClassName: String = Throwable().stackTrace[1].className
        // This drops everything up to and including the first dot, e.g.
        // app.librarysearch.UserLibrarySearchFragment becomes
        // librarysearch.UserLibrarySearchFragment.
        val className = callerClassName.substring(callerClassName.indexOf(".") + 1)
        val methodName: String = Throwable().stackTrace[1].methodName
        val lineNumber: Int = Throwable().stackTrace[1].lineNumber
        // It is called only from postServerError, so the result names that method, e.g.
        // librarysearch.UserLibrarySearchFragment.postServerError():N.
        fileLineNo = "$className.$methodName():$lineNumber"
        return fileLineNo
    }

    private fun hideLoading() {
        binding.topDivider.isGone = true
        // These lookups go through the nullable view, so once the view is gone they do nothing
        // instead of throwing.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.isGone = true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.isGone =
            true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.isGone = true
        binding.rootLayout.isVisible = true
    }

    private fun init() {
        // The order matters: the view model must be created before observers read it, or the
        // lateinit property throws. The network-state retry buttons exist only once the view is
        // inflated, which it is by onActivityCreated.
        initViews()
        initViewModel()
        initViewModelObservers()
        setupSearchHint()
        initClickListeners()
        initNetworkContainer()
        setupQueryListener()
    }

    private fun initClickListeners() {
        // This replaces the SearchView's own close-button handler; tapping it with an empty query
        // does nothing.
        binding.toolbarBinding.searchView.findViewById<ImageView>(com.intercom.input.gallery.R.id.search_close_btn)
            .setOnClickListener {
                val query = binding.toolbarBinding.searchView.query
                if (query.isNotEmpty()) {
                    clearSearchQuery()
                }
            }

        binding.toolbarBinding.toolbarNavigationIv.setOnClickListener {
            activity?.onBackPressed()
            // overridePendingTransition has to follow the back press so that the fade replaces
            // that transition's animation.
            requireActivity().overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
    }

    private fun initNetworkContainer() {
        binding.topDivider.isGone = true
        // Both retry buttons, on the no-network panel and on the error panel, resubmit the current
        // query.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initViewModel() {
        // The fragment is the ViewModelStoreOwner, so the same view model instance is returned for
        // this fragment across configuration changes.
        viewModel = ViewModelProvider(
            this,
            ResourcesViewModelFactory(AppContextProvider.getInstance(), resources)
        )[UserLibrarySearchViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // The observer is tied to viewLifecycleOwner, so it stops delivering results once the
        // fragment's view is destroyed.
        viewModel.searchResult.nonNull().observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        // Each value emitted by resultCount is used directly as a ViewPager2 page index.
        viewModel.resultCount.observe(viewLifecycleOwner) { categoryId ->
            selectTab(categoryId)
        }
    }

    private fun initViews() {
        binding.toolbarBinding.toolbarNavigationIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        binding.toolbarBinding.searchView.isVisible = true
        binding.toolbarBinding.searchView.requestFocus()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.user_library_search_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
        tabTitles.clear()
    }

    private fun performSearch() {
        if (searchQuery.isNotEmpty()) {
            // The request asks for the first 100 matches, starting at offset 0.
            val searchRequest = SearchRequest(
                term = searchQuery,
                skip = 0,
                limit = 100
            )
            viewModel.getGlobalSearchResponse(searchRequest)
            // The result panel stays hidden until a success calls hideLoading or handleSuccess to
            // show it again.
            binding.rootLayout.isGone = true
        }
    }

    private fun onNetworkError(error: Throwable) {
        error?.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.isVisible = true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.isGone =
            true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.isGone = true
        // The no-network panel fades in while the error and progress views are hidden, and a
        // network-not-found message is also shown.
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(error: Throwable) {
        error?.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.isVisible = true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.isGone =
            true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.isGone = true
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), error)
        MessageHelper.showError(requireContext(), errorMessage)
        // Only server errors are reported to analytics; network errors are not.
        postServerError(error)
    }

    private fun setupTabs(list: ArrayList<*>) {
        // The all tab is always added first at index 0, so the specific tabs start at index 1, in
        // the order their title entries appear in items.
        pagerAdapter?.addFragment(AllSearchTabFragment.create(items, viewModel))
        tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.all_results_search_tab_title))

        // For example, items [row, title(position=2), row, title(position=5)] gives the tabs All,
        // title2 and title5, backed by resultsByPosition[2] and resultsByPosition[5].
        items.forEach { landingComponent ->
            if (landingComponent is LandingScreenTitleWithPosition) {
                pagerAdapter?.addFragment(
                    SpecificSearchTabFragment.create(
                        resultsByPosition[landingComponent.position],
                        landingComponent.type,
                        viewModel
                    )
                )
                tabTitles.add(landingComponent.title)
            }
        }
    }

    private fun postServerError(error: Throwable) {
        val event = ErrorStateEventAttributes()
        event.screen = Analytics.getCurrentScreenName()
        event.errorMsg = NetworkUtils.buildErrorMessage(context, error)
        event.fileLineNo = getFileLineNo()
        event.setConstantAttributes(requireContext())
        if (error is HttpException) {
            // The code falls back to -1 when either the HTTP response or its raw response is
            // missing.
            event.errorCode = error.response()?.raw()?.code() ?: -1
            // If any link in the chain is null, the stored text is "null", because toString is
            // called on a nullable value.
            event.api = error.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(event, error)
    }

    private fun retry() {
        // Resubmitting the current text with submit set to true goes through onQueryTextSubmit, so
        // a retry follows the same path as a normal search.
        binding.toolbarBinding.searchView.setQuery(binding.toolbarBinding.searchView.query, true)
    }

    private fun showLoading() {
        binding.topDivider.isVisible = true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.isVisible = true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.isGone =
            true
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.isGone = true
        // The results are hidden while loading; hideLoading shows them again.
        binding.rootLayout.isGone = true
    }

    private fun setupSearchHint() {
        binding.toolbarBinding.searchView.queryHint =
            getString(com.dornerio.tbapp.resource_module.R.string.saved_item_search_hint)
    }

    private fun setupQueryListener() {
        binding.toolbarBinding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    searchQuery = it
                    performSearch()
                }
                // Returning false lets the SearchView also run its default submit handling.
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                return false
            }
        })
    }

    private fun populateViewPager(list: ArrayList<*>) {
        fragments.clear()
        tabTitles.clear()
        // Each call builds a new adapter and tab list from scratch, so tabs from the previous
        // search are discarded.
        pagerAdapter = ActivityFragmentStateAdapter(requireActivity())
        setupTabs(list)

        // This keeps every tab's page alive. The value is always at least 1 because the all tab is
        // always added, and ViewPager2 rejects 0.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        binding.viewPager.adapter = pagerAdapter

        // The previous mediator is detached before a new one is attached, so only one mediator
        // drives the TabLayout.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.also { it.attach() }

        // The old callback is unregistered first; without this, each rebuild would stack another
        // callback on the pager.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // onPageScrolled also fires during drags, so the stored title follows the leftmost
                // visible page before a selection settles.
                selectedPosition = position
                selectedTitle = getTabTitles()[position]
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
                selectedTitle = getTabTitles()[position]
            }

            override fun onPageScrollStateChanged(state: Int) { //do nothing
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }

        // The earlier tab is restored by title, not index, because the set of tabs can change
        // between searches. If that title is gone, the pager keeps its default page.
        if (selectedPosition != -1 && selectedTitle.isNotEmpty()) {
            if (tabTitles.contains(selectedTitle)) {
                val indexOfTitle = tabTitles.indexOf(selectedTitle)
                binding.viewPager.currentItem = indexOfTitle
            }
        }
    }

    fun getTabTitles(): ArrayList<String> {
        return tabTitles
    }

    /**
     * An OnClose event re-runs the current query.
     */
    fun onEventMainThread(clear: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onPause() {
        super.onPause()
        binding.toolbarBinding.searchView.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only while started, so events posted while it is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(onPageRefresh: EventSavedSavedItem.OnBackPageRefresh) {
        retry()
        // Any type string not listed below re-runs the search without showing a toast.
        when (onPageRefresh.type) {
            "Lesson" ->
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson),
                    Toast.LENGTH_SHORT
                ).show()

            "savedQuestion" ->
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_question),
                    Toast.LENGTH_SHORT
                ).show()

            "blogPost" ->
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.article_removed),
                    Toast.LENGTH_SHORT
                ).show()

            "Video" ->
                Toast.makeText(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_video),
                    Toast.LENGTH_SHORT
                ).show()
        }

    }

    fun onEventMainThread(onDeleteClick: EventSavedSavedItem.OnDeleteClick) {
        val data = onDeleteClick.data
        val manager = parentFragmentManager
        // Nothing is removed here. The dialog receives the item's id, subject ids and type, and it
        // is shown on the parent fragment manager.
        val dialog = DialogFactory.newInstance(
            data.id,
            data.subjectIdsList,
            data.type,
            true
        )
        dialog.show(manager, "RemoveSavedItemDialogFragment")

    }
}
