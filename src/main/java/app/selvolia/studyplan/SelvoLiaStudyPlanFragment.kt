/*
 * Shows a course study plan as swipeable tabs in a ViewPager2 backed by a
 * FragmentManagerStateAdapter, and picks which pages exist from the arguments set in newInstance.
 * After the activity is created, init gets the activity-scoped view models, builds the pages and
 * tab titles, then listens for the DalteVia flag. For DalteVia courses it also sends a
 * PracticeEvent. Pages are added in a fixed order (daily plan, subject-wise dashboard, timetable),
 * each only when its condition holds, so the tab titles and the timetable index must use the same
 * conditions.
 */
package app.selvolia.studyplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import analytics.attributes.PracticeUiState
import app.dailyplan.DailyPlanFragment
import app.dailyplan.DailyPlanItemViewModel
import app.dailyplan.DailyPlanItemViewModelFactory
import app.fragment.adapter.FragmentManagerStateAdapter
import app.lesson.navigation.SelvoLiaViewModel
import courses.dashboard.SubjectwiseDashboardFragment
import selvolia.timetable.SelvoLiaTimetableFragment
import solvavio.FlagViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.PracticeEvent
import com.dornerio.tbapp.base.BaseFragment

class SelvoLiaStudyPlanFragment : BaseFragment() {

    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var studyPlanViewModel: FlagViewModel? = null
    private lateinit var pagerAdapter: FragmentManagerStateAdapter
    /**
     * Set only by addPages when the timetable page is added, and null otherwise; the page-change
     * callback compares the selected position against this instance's index.
     */
    private var timetableCard: SelvoLiaTimetableFragment? = null

    /**
     * Returns null until init has run, or when the timetable page was not added.
     */
    fun getTimetableCard(): SelvoLiaTimetableFragment? {
        return timetableCard
    }

    companion object {
        // Argument keys, written and read only by this fragment.
        private const val COURSE_ID = "course_id"
        private const val COURSE_NAME = "course_name"
        private const val DALY_PLAN_DATE = "daly_plan_date"
        private const val IS_PREMIUM = "is_premium"
        private const val IS_SKILL_COURSE = "is_skill_course"
        private const val IS_SUPER_COURSE = "is_super_course"
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"

        /**
         * isDalteVia is stored under IS_SUPER_COURSE and read back by getIsDalteVia; dalyPlanDate
         * may be null and is then read back as null by getDailyPlanDate.
         */
        fun newInstance(
            courseId: String,
            courseName: String,
            isPremium: Boolean,
            dalyPlanDate: String?,
            isSkillCourse: Boolean,
            isDalteVia: Boolean,
            goalId: String,
            goalTitle: String
        ): SelvoLiaStudyPlanFragment {
            val arguments = Bundle()
            arguments.putString(COURSE_ID, courseId)
            arguments.putString(COURSE_NAME, courseName)
            arguments.putString(DALY_PLAN_DATE, dalyPlanDate)
            arguments.putBoolean(IS_PREMIUM, isPremium)
            arguments.putBoolean(IS_SKILL_COURSE, isSkillCourse)
            arguments.putBoolean(IS_SUPER_COURSE, isDalteVia)
            arguments.putString(GOAL_ID, goalId)
            arguments.putString(GOAL_TITLE, goalTitle)
            val fragment = SelvoLiaStudyPlanFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_purchased_course_study_plan, container, false)
    }

    /**
     * init calls requireView and requireActivity, so it must run after onCreateView has inflated
     * the layout and the fragment is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        initViewModel()
        initAdapter()
        observeSelvoLia()
        // For DalteVia courses the event is sent each time init runs, which is every time the
        // activity-created callback fires for this fragment.
        if (getIsDalteVia()) {
            trackZalteTiaEvent(
                getGoalId().orEmpty(),
                getGoalTitle().orEmpty(),
                getCourseId(),
                getCourseName(),
                "ZalteTia All Courses",
                true
            )
        }
    }

    private fun initAdapter() {
        if (activity != null) {
            // Uses childFragmentManager and this fragment's lifecycle, so the page fragments are
            // owned by this fragment rather than by the activity.
            pagerAdapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle)
            requireView().findViewById<ViewPager2>(R.id.study_plan_vp).adapter = pagerAdapter
            addPages(pagerAdapter)
            attachTabLayout(
                requireView().findViewById(R.id.study_plan_tl),
                requireView().findViewById(R.id.study_plan_vp)
            )
            // There are at most three pages, so a limit of 3 keeps every page alive after the
            // first layout instead of recreating it on swipe.
            requireView().findViewById<ViewPager2>(R.id.study_plan_vp).offscreenPageLimit = 3

            // The tab strip is hidden when only subject-wise content is expected: either the
            // course is not premium, or it is a DalteVia course.
            if (getIsPremium().not() || getIsDalteVia()) {
                requireView().findViewById<MaterialCardView>(R.id.tabCard).visibility = View.GONE
            }
        }

        requireView().findViewById<ViewPager2>(R.id.study_plan_vp).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Swiping is re-enabled on every selection first, so leaving the timetable
                    // page restores it before the timetable check below.
                    requireView().findViewById<ViewPager2>(R.id.study_plan_vp).isUserInputEnabled = true
                    // Swiping is disabled while the timetable page is shown
                    if (pagerAdapter.getFragments().indexOf(timetableCard ?: -1) == position) {
                        requireView().findViewById<ViewPager2>(R.id.study_plan_vp).isUserInputEnabled =
                            false
                        // The shared FlagViewModel is true only while the timetable page is
                        // selected and false on any other page.
                        studyPlanViewModel?.setEnabled(true)
                    } else {
                        studyPlanViewModel?.setEnabled(false)
                    }
                }
            }
        )
    }

    private fun initViewModel() {
        // Creates the activity-scoped DailyPlanItemViewModel with its resources-based factory; the
        // instance is not kept here, but later gets from the same activity store return it.
        ViewModelProvider(
            requireActivity(),
            DailyPlanItemViewModelFactory(resources)
        ).get(DailyPlanItemViewModel::class.java)

        selvoLiaViewModel =
            ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java)
        studyPlanViewModel = activity?.run {
            ViewModelProvider(this).get(FlagViewModel::class.java)
        }
    }

    private fun observeSelvoLia() {
        // The emitted value is ignored: any emission, including the current value delivered on
        // observe, moves the pager back to the first page.
        selvoLiaViewModel.dalteViaFlag.observe(viewLifecycleOwner, { isDalteVia ->
            view?.findViewById<ViewPager2>(R.id.study_plan_vp)?.setCurrentItem(0)
        })
    }

    private fun addPages(adapter: FragmentManagerStateAdapter) {

        // Daily plan page, added only for premium courses that are not DalteVia.
        if (getIsPremium() && !getIsDalteVia()) {
            adapter.addFragment(
                DailyPlanFragment.newInstance(
                    getCourseId(),
                    getCourseName(),
                    getIsPremium(),
                    getDailyPlanDate(),
                    getIsSkillCourse()
                )
            )
        }

        // The goal page needs both goalId and goalTitle; the !! below rely on this check of the
        // same arguments.
        if (getGoalId() != null && getGoalTitle() != null) {
            adapter.addFragment(
                SubjectwiseDashboardFragment.newDalteViaInstance(
                    getCourseId(),
                    getCourseName(),
                    getIsPremium(),
                    getIsSkillCourse(),
                    getIsDalteVia(),
                    getGoalId()!!,
                    getGoalTitle()!!
                )
            )
        }
        // Timetable page, added only for premium non-DalteVia courses and only when the remote
        // config enables it.
        if (getIsPremium() && RemoteConfigManager.getInstance().isShowTimetable() &&
            !getIsDalteVia()
        ) {
            timetableCard = SelvoLiaTimetableFragment.newInstance(
                courseId = getCourseId(), courseName = getCourseName()
            )
            adapter.addFragment(
                timetableCard!!
            )
        }
    }

    private fun attachTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Titles go by position. For example, premium, not DalteVia, with a goal and the timetable
        // on gives daily plan, subject-wise, timetable; not premium with a goal gives a single
        // subject-wise tab at 0.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> {
                    if (getIsPremium() && !getIsDalteVia()) {
                        tab.text = getString(com.dornerio.tbapp.resource_module.R.string.dailyplan)
                    } else {
                        tab.text = getString(com.dornerio.tbapp.resource_module.R.string.subjectwise)
                    }
                }
                1 -> {
                    tab.text = getString(com.dornerio.tbapp.resource_module.R.string.subjectwise)
                }
                2 -> {
                    if (getIsPremium() && RemoteConfigManager.getInstance()
                        .isShowTimetable() && !getIsDalteVia()
                    ) {
                        tab.text = getString(com.dornerio.tbapp.resource_module.R.string.timetable)
                    }
                }
            }
        }.attach()
    }

    /**
     * Returns an empty string when there are no arguments, but throws if arguments exist without
     * COURSE_ID; getCourseName behaves the same way.
     */
    private fun getCourseId(): String {
        return if (arguments != null) {
            arguments?.getString(COURSE_ID)!!
        } else ""
    }

    private fun getCourseName(): String {
        return if (arguments != null) {
            arguments?.getString(COURSE_NAME)!!
        } else ""
    }

    private fun getGoalId(): String? {
        return arguments?.getString(GOAL_ID)
    }

    private fun getGoalTitle(): String? {
        return arguments?.getString(GOAL_TITLE)
    }

    /**
     * Missing arguments or a missing key both give false.
     */
    private fun getIsPremium(): Boolean {
        return arguments?.getBoolean(IS_PREMIUM) ?: false
    }

    private fun getIsSkillCourse(): Boolean {
        return arguments?.getBoolean(IS_SKILL_COURSE, false) ?: false
    }

    private fun getIsDalteVia(): Boolean {
        return arguments?.getBoolean(IS_SUPER_COURSE, false) ?: false
    }

    private fun getDailyPlanDate(): String? {
        return arguments?.getString(DALY_PLAN_DATE)
    }

    private fun trackZalteTiaEvent(
        actionLabel: String?,
        imageUrl: String?,
        title: String?,
        subTitle: String?,
        viewName: String?,
        isVisible: Boolean
    ) {

        // Fields are filled by position: actionLabel gets the goal id, imageUrl the goal title,
        // title the course id, subtitle the course name, and description the view name, with null
        // replaced by an empty string.
        val uiState = PracticeUiState()
        uiState.actionLabel = actionLabel.orEmpty()
        uiState.imageUrl = imageUrl.orEmpty()
        uiState.title = title.orEmpty()
        uiState.subtitle = subTitle.orEmpty()
        uiState.visible = isVisible
        uiState.deeplink = "ZalteTia Course"
        uiState.description = viewName.orEmpty()
        Analytics.trackEvent(PracticeEvent(uiState), context)
    }
}
