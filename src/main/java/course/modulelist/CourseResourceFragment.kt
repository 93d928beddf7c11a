/*
 * Shows a course's resources as tabs, each backed by a ModuleListFragment. After the view is
 * created, the fragment reads its arguments and observes the view model's tab-order request. Each
 * result toggles the loading and error views. A success builds the filter list, with a fixed
 * "Subjectwise" entry first, and binds it to a ViewPager2 through a TabLayoutMediator. Tab
 * selections are reported to analytics, and after layout the tab bar is resized or hidden
 * depending on how many tabs there are and whether they fit.
 */
package course.modulelist

import analytics.attributes.VideoInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.courseresource.ui.CourseResourceViewModel
import app.databinding5.TabPagerBinding
import app.fragment.adapter.FragmentManagerStateAdapter
import app.image.UiUtils
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import courseresource.CourseResourceRepo

class CourseResourceFragment : BaseFragment() {


    /**
     * Assigned in onCreateView, so every method that touches binding must run after the view
     * exists.
     */
    lateinit var binding: TabPagerBinding
    private var courseId: String? = null
    private var categoryId: String? = null
    private var subjectName: String? = null

    companion object {

        /**
         * Copies only the resource-type, course-id and course-name entries into a fresh Bundle.
         * When data is null or lacks a key, that key is stored with a null value.
         */
        fun newInstance(data: Bundle?): CourseResourceFragment =
            CourseResourceFragment().apply {
                val bundle = Bundle()
                bundle.putString(CourseResourceActivity.getResourceTypeKey(), data?.getString(CourseResourceActivity.getResourceTypeKey()))
                bundle.putString(CourseResourceActivity.getCourseIdKey(), data?.getString(CourseResourceActivity.getCourseIdKey()))
                bundle.putString(CourseResourceActivity.getCourseNameKey(), data?.getString(CourseResourceActivity.getCourseNameKey()))
                arguments = bundle
            }
    }
    lateinit var pagerAdapter: FragmentManagerStateAdapter
    /**
     * Ensures the mediator's tab setup reports only the first configured tab to analytics, not
     * every tab it labels.
     */
    private var initialTabSelected = false
    /**
     * The factory builds the repository from this fragment's resources the first time viewModel is
     * read, which happens in observeResults.
     */
    val viewModel: CourseResourceViewModel by viewModels {
        SimpleViewModelFactory(CourseResourceViewModel::class) {
            CourseResourceViewModel(
                CourseResourceRepo(
                    resources
                )
            )
        }
    }
    /**
     * Holds tab order: index 0 is "Subjectwise" and the response filters follow, so a tab position
     * is also an index into this list and into the pager fragments.
     */
    val filters: MutableList<CResourceTabResponse.Filters> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.fragment_course_resource, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    private fun init() {
        readArguments()
        observeResults()
    }

    private fun readArguments() {
        // courseId is read from the resource-type key and categoryId from the course-id key. The
        // same keys feed getArgumentValue and ModuleListFragment.newInstance.
        courseId = arguments?.getString(CourseResourceActivity.getResourceTypeKey(), null)
        categoryId = arguments?.getString(CourseResourceActivity.getCourseIdKey(), null)
        subjectName = arguments?.getString(CourseResourceActivity.getCourseNameKey(), null)
    }

    private fun observeResults() {
        val catId = categoryId
        val id = courseId
        // If either argument is missing, no request is observed, and the screen stays in its
        // inflated state with no tabs.
        if (id != null && catId != null) {
            viewModel.getTabOrder(catId, id).observe(viewLifecycleOwner) { handleResult(it) }
        }
    }

    private fun handleResult(result: RequestResult<BaseResponse<CResourceTabResponse>>?) {
        // Any non-loading result hides the spinner first, including a null one, so the error and
        // success branches start from the content-visible state.
        if (result !is RequestResult.Loading) {
            hideLoading()
        }
        when {
            result == null -> {
                showErrorMessage(Exception("Something went wrong"))
            }
            result is RequestResult.Success -> {
                handleResponse(result.data)
            }
            result is RequestResult.Loading -> {
                showLoading()
            }
            result is RequestResult.Error -> {
                handleResultError(result)
            }
        }
    }

    private fun handleResultError(result: RequestResult.Error<out Any>?) {
        val throwable = result?.throwable
        // With a connection, the request error itself is shown, and nothing is shown if the
        // throwable is null. Without a connection, a generic no-network message is shown instead.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorMessage(throwable)
        } else {
            showNoNetworkMessage()
        }
    }

    private fun handleResponse(response: BaseResponse<CResourceTabResponse>) {
        // The "Subjectwise" tab always comes first, followed by the filters from the response
        val subjectwiseFilter = CResourceTabResponse.Filters("", "Subjectwise", "")
        // Entries are appended, not replaced, so the list grows on every successful result
        // delivered to this fragment.
        filters.add(subjectwiseFilter)
        response.data?.let { data ->
            val hasFilters = !data.filters.isNullOrEmpty()
            binding.tabLayout.visibility = if (hasFilters) View.VISIBLE else View.GONE
            if (hasFilters)
                // data.filters is checked as non-empty just above, so the !! cannot fail here.
                filters.addAll(data.filters!!)
        }

        setupTabLayout()
    }

    private fun showNoNetworkMessage() {
        Common.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun showErrorMessage(throwable: Throwable?) {
        throwable?.let {
            Common.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), it))
        }
    }

    private fun showLoading() {
        // Looks views up by id on the root rather than through binding, so each call is a no-op if
        // the fragment has no view yet.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        setViewsVisible(false)
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        setViewsVisible(true)
        binding.topDivider.visibility = View.GONE
    }

    private fun setViewsVisible(visible: Boolean) {
        binding.tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.viewPager.visibility = if (visible) View.VISIBLE else View.GONE
        // The divider is visible exactly when the tab bar and pager are hidden.
        binding.topDivider.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun setupTabLayout() {
        // The adapter and its fragments are built once, from whatever filters holds at that
        // moment. Later calls reuse the same adapter.
        if (!this::pagerAdapter.isInitialized) {
            val fragments = createFilterFragments()
            pagerAdapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle, fragments)
        }
        binding.viewPager.adapter = pagerAdapter

        // On attach, the mediator calls this for each position. The first call, normally position
        // 0 ("Subjectwise"), is the one tracked as the initial tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(getFilterName(position))
            // Track the initially shown tab only once
            if (!initialTabSelected) {
                trackSelectedTab(getFilterName(position))
                initialTabSelected = true
            }
        }.attach()

        // After handleResponse, filters always holds at least "Subjectwise", so this sets the bar
        // visible. The posted adjustment below may hide it again.
        binding.tabLayout.visibility = if (filters.isEmpty()) View.GONE else View.VISIBLE
        scheduleTabLayoutAdjust()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Later user selections are tracked by the tab's label text. Tabs without text are
            // skipped.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.text?.toString()?.let {
                    trackSelectedTab(it)
                }
            }
            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

        })
    }

    private fun createFilterFragment(courseCategory: String, id: String): ModuleListFragment {
        // Each module list receives the filter name and id, plus the resource-type argument,
        // categoryId and subjectName. Null strings become "".
        return ModuleListFragment.newInstance(courseCategory, getArgumentValue(), categoryId.orEmpty(), subjectName.orEmpty(), id)
    }

    private fun trackSelectedTab(tab: String) {
        Analytics.trackEvent(GalveVanClickEvent(createTrackingEvent(tab)), context)
    }

    private fun createFilterFragments(): MutableList<Fragment> {
        val fragments = ArrayList<Fragment>()
        filters.forEach {
            fragments.add(
                createFilterFragment(it.name, it.id)
            )
        }
        return fragments
    }

    private fun getArgumentValue(): String {
        return arguments?.getString(CourseResourceActivity.getResourceTypeKey()) ?: ""
    }

    private fun createTrackingEvent(tab: String): VideoInfo {
        return VideoInfo().apply {
            videoId = "SelectCourseInternal"

            // A null subjectName is formatted as "null". Example: subjectName "Physics" and
            // courseId "notes" give "SelectCourseInternal~Physics~notes". thumbnailUrl below
            // builds the same string.
            videoUrl =
                "${"SelectCourseInternal"}~" + "$subjectName" + "~" +
                        courseId

            videoTitle = tab

            duration = "SelectCourseInternal"

            thumbnailUrl =
                "${"SelectCourseInternal"}" + "~" + "$subjectName" + "~" +
                        courseId
        }
    }

    private fun getFilterName(position: Int): String {
        // Positions outside filters return "NA" instead of throwing. Example: with 2 filters,
        // position 2 gives "NA".
        return if (filters.size > position) filters[position].name else "NA"
    }

    private fun scheduleTabLayoutAdjust() {
        // Use fixed, full-width tabs when they fit on screen; hide the bar when there is at most one tab
        binding.tabLayout.post {
            val screenWidth = UiUtils.getScreenWidth(requireContext())
            // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the tabs' natural total
            // width. Example: a 1080 px screen with tabs measuring 700 px switches to fixed tabs
            // stretched to full width.
            binding.tabLayout.measure(0, 0)
            if (screenWidth > binding.tabLayout.measuredWidth)
            {
                binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                binding.tabLayout.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            }
            // A response with no filters leaves only "Subjectwise", so tabCount is 1 and the bar
            // is hidden.
            binding.tabLayout.visibility = if (binding.tabLayout.tabCount <= 1) View.GONE else View.VISIBLE
        }
    }
}
