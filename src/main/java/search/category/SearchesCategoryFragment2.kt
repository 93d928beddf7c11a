/*
 * Shows search results for one category as swipeable tabs, with one child results page per tab
 * type the server returns. When the view is created it reads the parcelled bundle, gets an
 * activity-scoped search view model, wires the retry buttons and asks for the tab list. The view
 * model's LiveData then drives either tab setup or an error state. The bundle from readArguments
 * and the binding from onCreateView must exist before the other methods run.
 */
package search.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding5.TabbedPagerBinding
import app.fragment.adapter.FragmentManagerStateAdapter
import app.mobileverification.MobileVerificationFragment
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.search.tabLayout.searchTab.SearchesCategoryBundle
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R as UiR
import app.image.AnimationUtils2
import app.image.UiUtils

class SearchesCategoryFragment2 : MobileVerificationFragment() {

    /**
     * Set in onCreateView; every view change below goes through it, so nothing here may run before
     * inflation.
     */
    private lateinit var binding: TabbedPagerBinding
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Latest tab list from a successful result; pages and titles are both built from it in the
     * same order, so position i of each matches.
     */
    private lateinit var searchTabsList: ArrayList<SearchTabType>
    /**
     * Filled by readArguments from the search_bundle argument; it stays uninitialised, and any
     * read throws, if that argument is absent.
     */
    private lateinit var searchesCategoryBundle: SearchesCategoryBundle
    private var pagerAdapter: FragmentManagerStateAdapter? = null
    /**
     * Maps each tab id to its pager position and is rebuilt on every success; a repeated id keeps
     * its last index.
     */
    private val tabPositions = HashMap<String, Int>()

    /**
     * A child page gets this fragment's term, the tab's id as its target, this fragment's category
     * id and its own target_id argument.
     */
    private fun createFragment(term: String, targetId: String): Fragment {
        val searchesCategoryBundle = SearchesCategoryBundle(
            term,
            targetId,
            getCategoryId(),
            getTargetId()
        )
        return SearchesCategoryFragment.newInstance(searchesCategoryBundle)
    }

    private fun createFragments(searchTabsList: ArrayList<SearchTabType>): MutableList<Fragment> {
        val list = ArrayList<Fragment>()
        searchTabsList.forEach {
            list.add(createFragment(searchesCategoryBundle.term ?: "", (it.id)))
        }
        return list
    }

    /**
     * Order matters: readArguments must fill the bundle before initViewModel reads the category id
     * from it, and loadSearches needs the view model that initViewModel creates.
     */
    private fun init() {
        readArguments()
        initViews()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        loadSearches()
    }

    private fun initNetworkContainer() {
        view?.apply {
            findViewById<View>(UiR.id.empty_state_no_network_container)
                ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(::onRetryNoNetwork)
            findViewById<View>(UiR.id.empty_state_error_container)
                ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(::onRetryError)
        }
    }

    /**
     * Scoped to the activity, so fragments of that activity share one SearchViewModel; the
     * factory, and with it this category id, is only used when no instance exists yet.
     */
    private fun initViewModel() {
        val factory = SearchViewModelFactory(
            getCategoryId(),
            resources
        )
        searchViewModel = ViewModelProvider(
            requireActivity(),
            factory
        ).get(SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observers follow the view lifecycle, so they stop with the view and get the latest value
        // again when a new view subscribes.
        searchViewModel.searchTabsForTest.observe(viewLifecycleOwner) {
            onResult(it)
        }

        searchViewModel.flag.observe(viewLifecycleOwner) {
            onLoadingVisible(it)
        }

    }

    private fun initViews() {
        initNetworkContainer()
    }

    private fun getCategoryId(): String {
        return searchesCategoryBundle.searchScreenType ?: ""
    }

    /**
     * Falls back to "" when the arguments carry no target_id string.
     */
    private fun getTargetId(): String {
        return arguments?.getString("target_id") ?: ""
    }


    private fun getTabTitles(searchTabsList: ArrayList<SearchTabType>): MutableList<String> {
        val list = ArrayList<String>()
        searchTabsList.forEach {
            list.add(getString(it.title))
        }
        return list
    }

    /**
     * Leaves searchesCategoryBundle unset when there are no arguments or the parcelable is
     * missing.
     */
    private fun readArguments() {
        arguments?.apply {
            val args = getParcelable<SearchesCategoryBundle>("search_bundle")

            if (args != null) {
                searchesCategoryBundle = args
            }
        }
    }


    private fun onRetryNoNetwork(view: View) {
        retry()
    }

    /**
     * No-network state shows the overlay and its container, hides the error and progress views and
     * shows a fixed message; the throwable is not read.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.background.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        Common.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Mirrors onNetworkError with the two containers swapped, and builds the shown message from
     * the throwable.
     */
    private fun onServerError(throwable: Throwable) {
        binding.background.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val message = NetworkUtils.buildErrorMessage(
            requireContext(),
            throwable
        )
        Common.showError(
            requireContext(),
            message
        )
    }

    private fun onRetryError(view: View) {
        retry()
    }


    /**
     * Requests only when both term and targetId are present; otherwise no result arrives and the
     * screen stays as it is. The retry buttons repeat this call with the same values.
     */
    private fun loadSearches() {
        if (searchesCategoryBundle.targetId != null && searchesCategoryBundle.term != null) {
            searchViewModel.getSearchTabListForTest(
                searchesCategoryBundle.term!!,
                searchesCategoryBundle.targetId!!
            )
        }
    }

    private fun onResult(result: RequestResult<*>) {
        handleResult(result)
    }

    /**
     * Only true reveals the pager frame; false or null leave it unchanged, so it is never hidden
     * here.
     */
    private fun onLoadingVisible(flag: Boolean?) {
        if (flag == true) {
            binding.pagerFrame.visibility = View.VISIBLE
        }

    }


    /**
     * TabLayoutMediator calls this for each position, so titles needs an entry for every page.
     */
    private fun setTabTitle(titles: MutableList<String>): TabLayoutMediator.TabConfigurationStrategy {
       return TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = titles[position]
        }
    }

    /**
     * Each call installs a new adapter with new child pages, then links the tabs to the pages and
     * spaces the tab views.
     */
    private fun setupTabs(searchTabsList: ArrayList<SearchTabType>) {

        val panels = createFragments(searchTabsList)
        pagerAdapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle, panels)
        binding.viewPager.adapter = pagerAdapter

        val tabTitles = getTabTitles(searchTabsList)
        TabLayoutMediator(binding.tabLayout, binding.viewPager,
            setTabTitle(tabTitles)
        ).attach()

        // The tab layout's first child is the strip holding the tab views, so child i is tab i.
        // Margins of 4, 8, 6 and 8 dp (left, top, right, bottom) become pixels, and requestLayout
        // applies them.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            val p = tab.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(
                UiUtils.dpToPx(4),
                UiUtils.dpToPx(8),
                UiUtils.dpToPx(6),
                UiUtils.dpToPx(8)
            )
            tab.requestLayout()
        }
    }


    /**
     * Chooses the state by current connectivity, not by error type: with a network the failure is
     * shown as a server error, without one as a network error.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }


    private fun hideProgress() {
        binding.background.visibility = View.GONE
    }

    /**
     * Loading hides the background overlay, Success builds the tabs and Error shows one of the two
     * error containers.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                hideProgress()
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
     * Clears both error containers first, so a successful retry removes them.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        val data = success.data
        if (data != null) {
            if (data is ArrayList<*>) {
                searchTabsList = data as ArrayList<SearchTabType>
            }
            updateTabPositions(data as ArrayList<SearchTabType>)
            // Tabs are built whenever at least one tab comes back; an empty list leaves the pager
            // without an adapter.
            if (searchTabsList.isNotEmpty()) {
                setupTabs(data)
            }
        }

    }

    /**
     * Example: tabs with ids a, b and c give a→0, b→1 and c→2.
     */
    private fun updateTabPositions(tabsList: ArrayList<SearchTabType>) {
        tabPositions.clear()
        tabsList.forEachIndexed { index, s ->
            tabPositions.put(s.id, index)
        }
    }

    private fun retry() {
        loadSearches()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before super so that binding exists; the base class's return value is ignored
        // and the binding root is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.searches_category_test_fragment, container, false)

        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because initNetworkContainer needs the view and the observers need
        // viewLifecycleOwner, both available only once the view exists.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the bundle under search_bundle, the key readArguments reads back.
         */
        fun newInstance(searchesCategoryBundle: SearchesCategoryBundle): SearchesCategoryFragment2 {
            val bundle = Bundle()
            bundle.putParcelable("search_bundle", searchesCategoryBundle)
            val fragment = SearchesCategoryFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
