/*
 * Shows course categories as swipeable pages under a tab strip, one page per category, backed by
 * an activity-scoped CoursesTabViewModel. onViewCreated sets up the views, gets the view models,
 * subscribes to three LiveData streams and starts a fetch. Load-state updates switch between the
 * loading, no-network and error containers, while each course list builds a fresh pager adapter
 * and tab titles. The first page shown comes from DashboardViewModel.selectedGoalId when a list
 * arrives and from tabSelectionLiveData after that; onStop clears selectedGoalId. Retry buttons in
 * both empty states refetch, and handleBackPressed lets the host step back to the first page.
 */
package app.courses2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent
import com.dornerio.tbapp.analytics.analytics_events.AlertStateEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.android.unEnrollCourse.activity.UnEnrolledCourseActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.utils.NestedScrollableHost
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import analytics.attributes.AlertState
import app.allcourses.AllCoursesFragment
import app.dashboard2.DashboardViewModel
import app.fragment.adapter.FragmentManagerStateAdapter
import app.image.AnimationUtils2
import app.image.UiUtils
import app.loadstate.LoadState
import app.valtara.AppContextProvider
import coursecategory.CourseCategoryFragment
import exam.screen.repo.CoursesTabRepo

class CoursesFragment : BaseFragment() {

    /**
     * Keys under which addCategoryTabs stores the class type, category id and category name in
     * each category page's arguments.
     */
    private val classTypeKey = "classType"

    private val categoryIdKey = "categoryId"

    private val categoryNameKey = "categoryName"

    /**
     * Runs at construction, so analytics is set up before the alert and screen events sent from
     * onViewCreated and onResume.
     */
    init {
        AnalyticsSetup.initialize()
    }

    /**
     * Replaced by a new adapter for every non-empty course list and null until the first one
     * arrives, so addCategoryTabs adds pages only after initAdapter has created it.
     */
    private var pagerAdapter: FragmentManagerStateAdapter? = null

    /**
     * Both view models are scoped to the host activity, so they outlive this view and are shared
     * with anything in that activity that asks for the same class; initViewModel must assign them
     * before any other use.
     */
    private lateinit var viewModel: CoursesTabViewModel

    private lateinit var dashboardViewModel: DashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(UiR.menu.menu_unenrolled_items, menu)
        // The unenrolled-courses entry is inflated but hidden, and while it stays hidden it cannot
        // be tapped to reach openUnenrolledCourses.
        menu.findItem(UiR.id.unenrolled_courses).isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.courses_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == UiR.id.unenrolled_courses) {
            openUnenrolledCourses()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openUnenrolledCourses() {
        UnEnrolledCourseActivity.start(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the observers and the fetch both use the lateinit viewModel, which
        // initViewModel assigns, so calling them first would throw.
        initViews()
        initViewModel()
        initViewModelObservers()
        loadCourses()
        sendLearnCourseEvent()
    }

    private fun initViews() {
        setupToolbar()
        initNetworkContainer()
    }

    /**
     * Both empty-state containers hold a view with the same retry id, so each lookup is scoped to
     * its own container to wire the matching handler.
     */
    private fun initNetworkContainer() {
        view?.apply {
            findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
                findViewById<TextView>(R.id.retry)?.setOnClickListener { onNetworkRetryClicked(it) }
            }
            findViewById<View>(UiR.id.empty_state_error_container)?.apply {
                findViewById<TextView>(R.id.retry)?.setOnClickListener { onErrorRetryClicked(it) }
            }
        }
    }

    private fun initViewModel() {
        val discoverTabRepo =
            CoursesTabRepo(requireContext().resources)
        // The factory is used only when the activity has no CoursesTabViewModel yet; later calls
        // return the existing instance along with the data it already holds.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                CoursesTabViewModelFactory(
                    AppContextProvider.getInstance(),
                    discoverTabRepo
                )
            )[CoursesTabViewModel::class.java]
        dashboardViewModel = ViewModelProvider(requireActivity())[DashboardViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Courses, state and tab selection are all bound to the view lifecycle, so none of them is
        // delivered after onDestroyView, when requireView would throw.
        viewModel.coursesLiveData.observe(viewLifecycleOwner, ::onCoursesLoaded)
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::handleLoadState)
        viewModel.tabSelectionLiveData.observe(viewLifecycleOwner, ::scrollToCategory)
    }

    private fun loadCourses() {
        viewModel.fetchCourses()
    }

    /**
     * coursesLiveData keeps its last value and the observer is tied to the view lifecycle, so a
     * recreated view gets the list again and rebuilds the pager before the new fetch returns.
     */
    private fun onCoursesLoaded(categories: ArrayList<CategoryData>?) {
        initAdapter(categories)

    }

    private fun addCategoryTabs(categories: ArrayList<CategoryData>?) {
        categories?.forEach { category ->
            // The category id "-1" stands for the tab listing all courses
            if (category.categoryId == "-1") {
                val allCourse = AllCoursesFragment.newInstance()
                pagerAdapter?.addFragment(allCourse)
            } else {
                // Every other category gets its own CourseCategoryFragment, with the class type
                // fixed to Both and the category's id and name as arguments.
                val bundle = Bundle()
                bundle.putString(classTypeKey, "Both")
                bundle.putString(categoryIdKey, category.categoryId)
                bundle.putString(categoryNameKey, category.categoryName)
                val categoryCoursesFragment = CourseCategoryFragment.newInstance(bundle)
                pagerAdapter?.addFragment(categoryCoursesFragment)
            }
        }
    }

    private fun initAdapter(
        categoryList: ArrayList<CategoryData>?
    ) {
        // A null or empty list leaves the previous pager and tabs as they were.
        categoryList ?: return
        if (categoryList.isEmpty()) return
        // The child fragment manager and the view lifecycle tie the pages to this fragment's view,
        // so they are torn down along with it.
        pagerAdapter = FragmentManagerStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        addCategoryTabs(categoryList)
        requireView().findViewById<ViewPager2>(R.id.courses_vp).adapter = pagerAdapter
        // Titles come from the same list in the same order as the pages were added, so tab
        // position i names page i.
        val tabTitles = buildTabTitles(categoryList)
        TabLayoutMediator(
            requireView().findViewById(R.id.courses_tl), requireView().findViewById(R.id.courses_vp)
        ) { tab, position -> bindTabTitle(tabTitles, tab, position) }.attach()

        // Runs after the adapter and mediator are attached, so the pager has pages to select.
        restoreSelectedTab()
        // With a single category the tab strip is hidden; this runs after the loaded state's
        // showViews has already made it visible.
        if (categoryList.size > 1) {
            requireView().findViewById<TabLayout>(R.id.courses_tl).visibility = View.VISIBLE
            for (i in 0 until requireView().findViewById<TabLayout>(R.id.courses_tl).tabCount) {
                // The TabLayout's first child holds the tab views; each one gets margins of 4, 8,
                // 6 and 8 dp for left, top, right and bottom.
                val tab = (requireView().findViewById<TabLayout>(R.id.courses_tl).getChildAt(0) as ViewGroup).getChildAt(
                    i
                )
                val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    UiUtils.dpToPx(4),
                    UiUtils.dpToPx(8),
                    UiUtils.dpToPx(6),
                    UiUtils.dpToPx(8)
                )
                tab.requestLayout()
            }
        } else {
            requireView().findViewById<TabLayout>(R.id.courses_tl).visibility = View.GONE
        }
    }

    private fun restoreSelectedTab() {
        // Example: with category ids -1, 12 and 40 and selectedGoalId 40, page 2 opens; an unknown
        // or cleared id opens page 0.
        requireView().findViewById<ViewPager2>(R.id.courses_vp).currentItem =
            findCategoryIndex(dashboardViewModel.selectedGoalId)
    }

    private fun buildTabTitles(categories: ArrayList<CategoryData>?): ArrayList<String> {
        return ArrayList<String>().apply {
            categories?.forEach { categoryData -> add(categoryData.getCategoryName(requireContext())) }
        }
    }

    private fun bindTabTitle(titles: ArrayList<String>, tab: TabLayout.Tab, i: Int) {
        tab.text = titles[i]
    }

    private fun hideLoading() {
        // Hides the progress views and both empty states; showLoading does the reverse, showing
        // loading_items and the progress bar while still hiding the empty states.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showLoading() {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun onNetworkRetryClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    fun retry() {
        // Both retry buttons end here; the state is set to loading before refetching, and
        // fetchCourses then sets it again.
        viewModel.stateLiveData.value = LoadState("loading")
        viewModel.fetchCourses()
    }

    private fun handleLoadState(loadState: LoadState?) {
        // Unknown or null states are ignored, leaving the current views unchanged.
        when (loadState?.state) {
            "network_failed_state" -> {
                onNetworkError()
            }
            "request_failed_state" -> {
                // The message is the failed request's error text.
                onServerError(loadState?.message)
            }
            "loaded" -> {
                // showViews runs before initAdapter sees the list, because the view model
                // publishes loaded before the courses, so initAdapter can still hide the tab strip
                // afterwards.
                showViews()
                hideLoading()
            }
            "loading" -> {
                showLoading()
            }
        }
    }

    private fun showViews() {
        requireView().findViewById<TabLayout>(R.id.courses_tl).visibility = View.VISIBLE
        requireView().findViewById<NestedScrollableHost>(R.id.courses_fl).visibility = View.VISIBLE
    }

    private fun hideViews() {
        requireView().findViewById<TabLayout>(R.id.courses_tl).visibility = View.GONE
        requireView().findViewById<NestedScrollableHost>(R.id.courses_fl).visibility = View.GONE
    }

    private fun onNetworkError() {
        // Shows the no-network container and fades it in, hides the error and progress views,
        // reports network_not_found and hides the tabs and pager; onServerError does the same with
        // the error container and the request's own message.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
        hideViews()
    }

    private fun onServerError(error: String?) {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        Common.showError(
            requireContext(),
            error
        )
        hideViews()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun sendLearnCourseEvent() {

        val alertState = AlertState()

        alertState.apply {
            visible = true
            message = "LearnCourseGlobal"
            buttonText = "LearnCourse"
        }

        // Sent on every onViewCreated, so each new view of this fragment logs one alert event.
        Analytics.trackEvent(AlertStateEvent(alertState), requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Repeated on resume so the toolbar title and the cleared click listener are restored
        // after returning from another screen.
        setupToolbar()
        Analytics.trackScreenChange(
            EventParam(
                "Study Tab - Course",
            ), context
        )

    }

    private fun setupToolbar() {
        // The title is set only under a HomeScreenView host, but the click listener on the toolbar
        // text block is removed under any host, which is cast to BaseActivity.
        if (activity is HomeScreenView) {
            (activity as BaseActivity).setToolBarTitle(
                getString(ResourceR.string.study_tab_title),
                ""
            )
        }
        (activity as BaseActivity).findViewById<LinearLayout>(UiR.id.toolbar_texts)
            .setOnClickListener(null)
    }

    private fun scrollToCategory(categoryIndex: Int?) {
        categoryIndex ?: return
        // The page opened is one past the requested index: a selection of 2 opens page 3.
        requireView().findViewById<ViewPager2>(R.id.courses_vp).currentItem = categoryIndex + 1
    }

    private fun findCategoryIndex(goalId: String): Int {
        // Reads the list the view model last published; if there is none, or no category id equals
        // goalId, the first page (0) is returned.
        val data = viewModel.coursesLiveData.value

        data?.forEachIndexed { index, categoryData ->
            if (categoryData.categoryId == goalId) {
                return index
            }
        }
        return 0
    }

    fun handleBackPressed(): Boolean {
        // Returns true after consuming the press by animating back to the first page, and false
        // when already there so the caller can handle back itself.
        if (requireView().findViewById<ViewPager2>(R.id.courses_vp).currentItem > 0) {
            requireView().findViewById<ViewPager2>(R.id.courses_vp).setCurrentItem(0, true)
            return true
        }
        return false
    }

    override fun onStop() {
        super.onStop()
        // With the goal id cleared, the next course list opens on the page of a category whose id
        // is empty, if there is one, and otherwise on page 0.
        dashboardViewModel.selectedGoalId = ""
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        fun newInstance(): CoursesFragment = CoursesFragment()
    }
}
