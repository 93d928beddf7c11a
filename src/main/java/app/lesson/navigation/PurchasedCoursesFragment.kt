/*
 * Builds the screen for one purchased course: a toolbar showing course progress above a swipeable
 * ViewPager2 of course sections with matching tabs. Course id, title and start tab come from the
 * fragment's arguments, while the premium, skill, test-only and goal flags live in the companion
 * object. Once the activity exists, init wires the activity-scoped view models, observes them,
 * fills the pager and links the tabs, in that order. View-model events then move the pager, lock
 * or unlock swiping, and rebuild the toolbar, and onResume asks for the next activity when one of
 * the first two pages is showing.
 */
package app.lesson.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementFragment
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import app.fragment.adapter.FragmentManagerStateAdapter
import app.doubts.DoubtsFragment
import app.download4.DeviceCompat
import app.image.UiUtils
import app.selvolia.SelvoLiaDownloadFragment
import app.selvolia.studyplan.SelvoLiaStudyPlanFragment
import selvolia.select.SelvoLiaSelectFragment
import solvavio.SelvoLiaSharedViewModel
import about.course.AboutCourseFragment
import kotlin.math.roundToInt

class PurchasedCoursesFragment : BaseFragment() {

    /**
     * Prefix that init extends with the course title.
     */
    private var internalTitle = "Specific Course Internal - "
    private lateinit var selvoLiaSharedViewModel: SelvoLiaSharedViewModel
    private var selectedTabTitle: String = ""
    /**
     * Rounded percentage from updateProgress. It stays null until attendance data arrives and is
     * shown only when setupToolbar next runs.
     */
    private var progressPercent: Int? = null
    private var currentTitle: String? = null
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var dailyPlanDate: String? = null
    /**
     * Kept index-aligned with the fragments added to adapter, so the tab at position n is labelled
     * tabTitles[n].
     */
    private val tabTitles = ArrayList<String>()
    private lateinit var adapter: FragmentManagerStateAdapter

    /**
     * These flags are shared by every instance rather than stored in arguments, so each instance
     * reads the values from the most recent createInstance or setPremium call.
     */
    companion object {
        private var isSkillCourse = false
        private var isTestOnly = false
        private var isPremium = false
        private var goalId = ""
        private var goalTitle = ""

        init {
            AnalyticsSetup.initialize()
        }

        /**
         * Only the course bundle and the deep-link date go into the arguments. The other
         * parameters overwrite the shared companion fields before the fragment is returned.
         */
        fun createInstance(
            selvoLiaBundle: SelvoLiaBundle,
            isPremium: Boolean,
            isSkillCourse: Boolean,
            dailyPlanDate: String?,
            isTestOnly: Boolean,
            goalId: String,
            goalTitle: String
        ): PurchasedCoursesFragment {
            val bundle = Bundle()
            bundle.putParcelable("selvoLiaBundle", selvoLiaBundle)
            bundle.putString("dailyPlanDateFromDeepLink", dailyPlanDate)
            val purchasedCoursesFragment = PurchasedCoursesFragment()
            purchasedCoursesFragment.arguments = bundle
            setPremium(isPremium)
            PurchasedCoursesFragment.isSkillCourse = isSkillCourse
            PurchasedCoursesFragment.isTestOnly = isTestOnly
            PurchasedCoursesFragment.goalId = goalId
            PurchasedCoursesFragment.goalTitle = goalTitle
            return purchasedCoursesFragment
        }

        fun setPremium(b: Boolean) {
            isPremium = b
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.purchased_courses_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Pages 0 and 1 hold the dashboard or study plan, or in test-only mode the study plan and
     * whatever follows it. Any other page skips the request. Without a view this does nothing.
     */
    private fun fetchNextActivity() {
        val vpSyllabus: ViewPager2? = view?.findViewById(R.id.purchased_courses_vp)
        if (vpSyllabus != null) {
            if (vpSyllabus.currentItem == 0 || vpSyllabus.currentItem == 1) {
                selvoLiaViewModel.getNextActivity(courseId)
            }
        }
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    private fun setupToolbar(title: String? = null) {
        // The activity must be attached and must contain this toolbar, because a null result fails
        // the cast to Toolbar.
        val toolbarWithProgress = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // A product title from productResult takes precedence, and the course title from the
        // arguments is the fallback.
        val toolbarTitle = if (title != null) title else courseTitle
        UiUtils.setupToolbarWithProgress(toolbarWithProgress, toolbarTitle, "", progressPercent, isTestOnly)
            .setOnClickListener(this::onNavigationClick)
        (activity as BaseActivity).setSupportActionBar(toolbarWithProgress)
    }

    /**
     * The fragments must be added before setupTabs, because TabLayoutMediator reads tabTitles by
     * position when it attaches.
     */
    private fun setupViewPager() {
        adapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle) // Pass childFragmentManager

        val vpSyllabus: ViewPager2 = requireView().findViewById(R.id.purchased_courses_vp)
        vpSyllabus.adapter = adapter
        populateTabs(adapter)

        val tlSyllabus: TabLayout = requireView().findViewById(R.id.purchased_courses_tl)
        setupTabs(tlSyllabus, vpSyllabus)

        // Keeps up to five neighbouring pages alive. For example, a non-test premium course with
        // downloads has five tabs: dashboard, study plan, announcements, downloads and doubts.
        vpSyllabus.offscreenPageLimit = 5

        vpSyllabus.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // In test-only mode no dashboard tab exists, so position 0 is the study plan and
                // gets the title "Schedule". Each branch re-enables swiping that the getEnabled
                // observer may have turned off.
                when (position) {
                    0 -> {
                        vpSyllabus.isUserInputEnabled = true
                        if (isTestOnly) {
                            selectedTabTitle = "Schedule"
                        } else {
                            selectedTabTitle =
                                getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title)
                        }
                    }
                    1 -> {
                        if (isTestOnly) {
                            vpSyllabus.isUserInputEnabled = true
                            selectedTabTitle = "Schedule"
                        } else {
                            selectedTabTitle = "Schedule"
                        }
                    }
                    2 -> {
                        selectedTabTitle = "Announcements"
                        vpSyllabus.isUserInputEnabled = true
                    }
                    else -> vpSyllabus.isUserInputEnabled = true // setting it to true by default
                }
                currentTitle = selectedTabTitle
            }
        })
    }

    private fun setupTabs(tlSyllabus: TabLayout, vpSyllabus: ViewPager2) {

        TabLayoutMediator(tlSyllabus, vpSyllabus) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }.attach()
    }

    /**
     * Read fresh from the arguments on every access. The !! throws if the arguments or the
     * bundle's courseId are missing.
     */
    private val courseId: String
        get() {
            val bundle: SelvoLiaBundle? =
                arguments?.getParcelable("selvoLiaBundle")
            return bundle?.courseId!!
        }

    /**
     * View models must exist before they are observed. Observers use viewLifecycleOwner, so they
     * are removed along with the view.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initViews()
        internalTitle += courseTitle
        val vpSyllabus: TabLayout = requireView().findViewById(R.id.purchased_courses_tl)
        // Test-only courses have at most three tabs (study plan, downloads when supported,
        // doubts), so they are laid out fixed instead of scrolling.
        if (isTestOnly) {
            vpSyllabus.tabMode = TabLayout.MODE_FIXED
        }

    }

    private fun initViewModel() {
        selvoLiaSharedViewModel = ViewModelProvider(
            requireActivity()
        )[SelvoLiaSharedViewModel::class.java]
        selvoLiaViewModel = ViewModelProvider(requireActivity())
            .get(SelvoLiaViewModel::class.java)
    }

    private fun initViewModelObservers() {
        selvoLiaViewModel.getAttendanceData().observe(viewLifecycleOwner) { s ->
            updateProgress(s)
        }
        // Swiping is turned off while the shared flag is true and back on when it is false.
        selvoLiaSharedViewModel.getEnabled().observe(viewLifecycleOwner) { enabled ->
            requireView().findViewById<ViewPager2>(R.id.purchased_courses_vp).isUserInputEnabled =
                !enabled
        }
        selvoLiaSharedViewModel.getRefreshRequested()
            .observe(viewLifecycleOwner) { enabled ->
                requireView().findViewById<ViewPager2>(R.id.purchased_courses_vp).setCurrentItem(1)
            }
        // The schedule page is index 0 in test-only mode, where the dashboard is skipped, and
        // index 1 otherwise.
        selvoLiaViewModel.getOnScheduleCtaClicked()
            .observe(viewLifecycleOwner) { enabled ->
                if (isTestOnly)
                    requireView().findViewById<ViewPager2>(R.id.purchased_courses_vp).setCurrentItem(0)
                else
                    requireView().findViewById<ViewPager2>(R.id.purchased_courses_vp).setCurrentItem(1)
            }
        selvoLiaViewModel.valneTroAvailable.observe(viewLifecycleOwner) { enabled ->
            requireView().findViewById<ViewPager2>(R.id.purchased_courses_vp).setCurrentItem(0)
        }
        // Only a Product result retitles the toolbar, and the progress percent known at that
        // moment is redrawn with it.
        selvoLiaViewModel.productResult.observe(viewLifecycleOwner) { result ->
            if (result is Product) {
                setupToolbar(result.titles)
            }
        }
    }

    /**
     * The deep-link date must be set before setupViewPager, because populateTabs passes it to the
     * select and study plan fragments.
     */
    private fun initViews() {
        initDailyPlanDate()

        setupToolbar()

        setupViewPager()
    }

    /**
     * Each addFragment is paired with a tabTitles.add, keeping page and label indexes equal. The
     * dashboard slot uses the select fragment only for premium non-skill courses when remote
     * config enables select stats.
     */
    private fun populateTabs(pagerAdapter: FragmentManagerStateAdapter) {

        val courseId = courseId
        val courseName = courseTitle
        if (!isTestOnly) {
            if (!isSkillCourse && isPremium) {
                if (RemoteConfigManager.getInstance().isShowSelectStats()) {
                    pagerAdapter.addFragment(
                        SelvoLiaSelectFragment.newInstance(courseId, courseName, dailyPlanDate)
                    )
                    tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title))
                } else {
                    pagerAdapter.addFragment(
                        SelvoLiaDashboardFragment.newInstance(
                            courseId,
                            courseName,
                            isPremium,
                            isSkillCourse,
                            isTestOnly
                        )
                    )
                    tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title))
                }
            } else {
                pagerAdapter.addFragment(
                    SelvoLiaDashboardFragment.newInstance(
                        courseId,
                        courseName,
                        isPremium,
                        isSkillCourse,
                        isTestOnly
                    )
                )
                tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title))
            }
        }

        // The study plan is always present. It is page 1 when a dashboard exists and page 0 in
        // test-only mode.
        pagerAdapter.addFragment(
            SelvoLiaStudyPlanFragment.newInstance(
                courseId, courseName, isPremium, dailyPlanDate, isSkillCourse, isTestOnly, goalId, goalTitle
            )
        )

        tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.studyplan_title))

        if (!isTestOnly) {
            pagerAdapter.addFragment(SelvoLiaAnnouncementFragment.newInstance(courseId))
            tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.announcement_title))
        }

        // The downloads tab depends only on device support, so later tabs shift by one index when
        // it is absent.
        if (DeviceCompat.isOfflineDownloadSupported()) {
            pagerAdapter.addFragment(SelvoLiaDownloadFragment.newInstance(courseId))
            tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.downloads_title))
        }

        val doubtFragment = DoubtsFragment.createFragment(
            DoubtsFragment.createAllDoubtsBundle(courseId, "product"),
            false,
            null,
            isPremium
        )

        pagerAdapter.addFragment(doubtFragment)
        tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.title_doubts))

        // A skill course that is not test-only gets a last tab, for example dashboard, study plan,
        // announcements, downloads, doubts and about, which makes six pages.
        if (isSkillCourse) {
            val bundle = Bundle()
            bundle.putString("product_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("is_premium", isPremium)
            bundle.putBoolean("is_skill_course", isSkillCourse)

            if (!isTestOnly) {
                pagerAdapter.addFragment(AboutCourseFragment.newInstance(bundle))
                tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.about_the_course))
            }
        }
    }

    private fun initDailyPlanDate() {
        dailyPlanDate = dailyPlanDateFromDeepLink
    }

    private val courseTitle: String
        get() {
            val bundle: SelvoLiaBundle? =
                arguments?.getParcelable("selvoLiaBundle")
            return bundle?.title!!
        }
    /**
     * With no arguments, the cached dailyPlanDate is also cleared and null is returned. Otherwise
     * the deep-link date string is returned, which may itself be null.
     */
    private val dailyPlanDateFromDeepLink: String?
        get() {
            val bundle = arguments
                ?: run {
                    dailyPlanDate = null
                    return null
                }
            return bundle.getString("dailyPlanDateFromDeepLink")
        }

    /**
     * A null modulesCompleted counts as 0, but a null data or totalModules makes the !! throw. For
     * example, 3 of 8 modules gives 3/8*100 = 37.5, which rounds to 38, and a total of zero gives
     * 0 instead of dividing.
     */
    private fun updateProgress(s: ClassAttendance) {
        val modulesCompleted =
            if (s.data?.modulesCompleted != null) s.data?.modulesCompleted!! else 0
        val totalModules = s.data?.totalModules!!.toFloat()
        progressPercent =
            if (totalModules != 0f) (modulesCompleted / totalModules * 100f).roundToInt() else 0
    }

    /**
     * The !! throws when the arguments or the courseTab field are missing.
     */
    private fun getCourseTab(): Int {
        val bundle: SelvoLiaBundle? =
            arguments?.getParcelable("selvoLiaBundle")
        return bundle?.courseTab!!
    }

    /**
     * Scrolls with animation to the tab index carried in the course bundle. It does nothing while
     * the fragment has no view.
     */
    fun selectCourseTab() {
        val vpSyllabus: ViewPager2? = view?.findViewById(R.id.purchased_courses_vp)
        vpSyllabus?.setCurrentItem(getCourseTab(), true)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

        fetchNextActivity()
    }

    /**
     * Jumps with animation to page 1 and raises the view model's flag. The view model is lateinit,
     * so calling this before init throws even if the view is missing.
     */
    fun showScheduleTab() {
        val vpSyllabus: ViewPager2? = view?.findViewById(R.id.purchased_courses_vp)
        vpSyllabus?.setCurrentItem(1, true)
        selvoLiaViewModel.dalteViaFlag.value = true
    }
}
