/*
 * Shows a goal's landing page as tabs in a ViewPager2, each tab a child fragment built for the
 * goal id. On view creation it binds two activity-scoped view models, reads the goal id, then asks
 * GoalLandingViewModel for the tab menu. That result becomes the tab titles, or the fixed default
 * set on error, and the titles drive both the pager adapter and the tab labels. The shared
 * SyriLinSharedViewModel supplies the goal title, exams-covered lists, component clicks and coupon
 * codes; the last two open a subscription bottom sheet. At most one such sheet is held, and it is
 * dismissed whenever the fragment stops.
 */
package app.talbelor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import app.databinding.TabsPagerBaseBinding
import app.home2.SyriLinSharedViewModel
import app.lorsarix.ExamsCoveredBottomSheet
import app.zaltetia.ui.TargetView
import app.toast.toSingleEvent
import app.coaching.dialog.ZalteTiaAllCaltaZaFragment
import app.zaltetia.SelbeBexFragment
import app.zaltetia.goal.GoalCoursesFragment
import app.zaltetia.notes.ZalteTiaNotesFragment
import zaltetia.notes.ZalteTiaNotesFragment as ZalteTiaPracticeFragment
import goal.subscription.AlnoLiaBottomSheet
import app.goal.subscription.AlnoLiaDeepLink
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import goal.subscription.AlnoLiaFragment
import zaltetia.educators.GoalEducatorsFragment

class GoalLandingFragment : BaseFragment(), TargetView {

    /**
     * Set in onCreateView; any use before that throws.
     */
    lateinit var binding: TabsPagerBaseBinding
    private lateinit var viewModel: GoalLandingViewModel
    /**
     * Assigned in initViewModel; until then subheading yields an empty string.
     */
    private var goalViewModel: SyriLinSharedViewModel? = null
    /**
     * The subscription sheet now shown, if any. refresh dismisses it and clears this, so a new
     * sheet never stacks on an old one.
     */
    private var subscriptionSheet: AlnoLiaBottomSheet? = null

    /**
     * Replaced by every initAdapter call.
     */
    private lateinit var pagerAdapter: FragmentStateAdapter

    /**
     * Set by setToolbarTitle, first to the placeholder "Goal" and later to the overview's goal
     * title; the live classes tab receives it.
     */
    private var goalName: String = ""
    /**
     * Display titles in tab order. The adapter reads this list's size directly, and
     * createFragmentForTab maps each entry by exact text, so entries must be among the titles
     * handled there.
     */
    val tabTitles = mutableListOf<String>()

    /**
     * Stays empty until readArguments finds goal_id; an empty id is still sent to the menu fetch
     * and to each tab.
     */
    var goalId: String = ""


    companion object {
        /**
         * The bundle becomes the arguments that readArguments later reads for goal_id.
         */
        fun newInstance(bundle: Bundle): GoalLandingFragment {
            return GoalLandingFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must exist before onViewCreated, because init and initAdapter reach the
        // pager and tab layout through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_super_landing_v2, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the parent hierarchy from saving and restoring the pager's own state; when the
        // view is recreated, init sets the pager up again.
        binding.viewPager.isSaveFromParentEnabled = false
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(EventParam("SuperExplore"), activity)
    }

    override fun onStop() {
        super.onStop()
        // Dismisses any open subscription sheet. refresh uses dismissAllowingStateLoss because the
        // fragment state may already be saved here, and a normal dismiss would then throw.
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * Order matters: the view models must exist before setToolbarTitle and the observers use them,
     * and goalId must be read before the menu fetch. setToolbarTitle runs before readArguments, so
     * the id it passes to setGoalInfo is still the empty initial value. setTitleFromOverview sends
     * it again with the real id.
     */
    private fun init() {
        initViewModel()
        setToolbarTitle("Goal")
        readArguments()
        initViewModelObservers()
        loadPageComponents()
    }

    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("goal_id")) {
                // A goal_id key mapped to a null value fails the !! here; a missing key leaves
                // goalId empty.
                goalId = arguments?.getString("goal_id")!!
            }
            if (it.containsKey("instance_from")) {
                val instanceFrom = arguments?.getString("instance_from")!!
            }
        }

        // Opens the sheet straight away when this goal is the one selected in
        // AlnoLiaFragment. At this point goalName is still the placeholder "Goal".
        if (goalId == AlnoLiaDeepLink.getGoalIdToOpen()) {
            openSubscriptionSheet(requireContext(), goalId, goalName, "")
        }
    }

    private fun initViewModel() {
        // Both are scoped to the activity, so other fragments of the same activity that ask the
        // same way share these instances and their LiveData.
        viewModel = ViewModelProvider(requireActivity()).get(GoalLandingViewModel::class.java)
        goalViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // The observers are bound to the view lifecycle, so they stop with the view and are added
        // again on the next onViewCreated.
        goalViewModel?.targetCoveredLiveData?.observe(viewLifecycleOwner) { targetCovered ->
            showExamsCoveredSheet(targetCovered)
        }

        viewModel.resultLiveData.toSingleEvent().observe(viewLifecycleOwner) { result ->
            onGoalResult(result)
        }

        goalViewModel?.loadingResultLiveData?.toSingleEvent()?.observe(viewLifecycleOwner) { result ->
            onOverviewResult(result)
        }

        goalViewModel?.componentClickedLiveData?.toSingleEvent()?.observe(viewLifecycleOwner) { data ->
            onComponentClicked(data)
        }

        goalViewModel?.selectedTypeLiveData?.toSingleEvent()?.observe(viewLifecycleOwner) { couponCode ->
            onCouponCodeEntered(couponCode)
        }
    }

    private fun loadPageComponents() {
        // The result arrives through resultLiveData and is handled by onGoalResult.
        viewModel.fetchPageComponents(goalId)
    }

    private fun addDefaultTabs() {
        // Fallback order used when the menu fetch reports an error. Every title matches a case in
        // createFragmentForTab.
        tabTitles.clear()
        tabTitles.add("Overview")
        tabTitles.add("Courses")
        tabTitles.add("Test Series")
        tabTitles.add("Live Classes")
        tabTitles.add("Study Notes")
        tabTitles.add("Practice")
        tabTitles.add("Super Teachers")
    }

    private fun setToolbarTitle(title: String) {
        goalName = title
        (activity as BaseActivity).setToolBarTitle("", "")
        goalViewModel?.setGoalInfo(title, goalId)
    }

    private fun loadTabs(result: Any?) {
        // Anything but a List is ignored and the current tabs stay. Known keys map to titles in
        // the list's order, unknown keys are dropped, and repeated keys give repeated tabs. For
        // example, ["overview", "practice", "foo"] yields Overview, Practice.
        if (result is List<*>) {
            tabTitles.clear()
            if (result.isNotEmpty()) {
                (result as List<String>).forEach { item ->
                    when (item) {
                        "teachers" -> {
                            tabTitles.add("Super Teachers")
                        }
                        "practice" -> {
                            tabTitles.add("Practice")
                        }
                        "drariRo" -> {
                            tabTitles.add("Study Notes")
                        }
                        "overview" -> {
                            tabTitles.add("Overview")
                        }
                        "courses" -> {
                            tabTitles.add("Courses")
                        }
                        "liveClass" -> {
                            tabTitles.add("Live Classes")
                        }
                        "testSeries" -> {
                            tabTitles.add("Test Series")
                        }

                    }
                }
            }

            // When the list is empty or every key is unknown, tabTitles stays empty and no adapter
            // is set, so no tabs show; the default-tab fallback is not used on this path.
            if (tabTitles.isNotEmpty())
                initAdapter()

        }
    }

    private fun initAdapter() {
        // getItemCount reads tabTitles directly with no notify call, so changes to the titles take
        // effect through a new adapter.
        pagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

            override fun createFragment(position: Int): Fragment {
                return createTabFragment(position)
            }

            override fun getItemCount(): Int = tabTitles.size
        }

        binding.viewPager.adapter = pagerAdapter

        // The mediator labels each tab from tabTitles by position and keeps the selected tab and
        // the pager page in step.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // One page on each side of the current one stays created.
        binding.viewPager.offscreenPageLimit = 1
        // Swiping is off, so pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    private fun createTabFragment(position: Int): Fragment {
        val tabName = tabTitles[position]
        return createFragmentForTab(tabName)
    }

    private fun createFragmentForTab(tabName: String): Fragment {
        // Matches on display titles; any text not listed falls back to the overview tab.
        return when (tabName) {
            "Overview" -> createOverviewFragment()
            "Live Classes" -> createLiveClassesFragment()
            "Test Series" -> createTestSeriesFragment()
            "Courses" -> createCoursesFragment()
            "Practice" -> createPracticeFragment()
            "Study Notes" -> createDrariRoFragment()
            "Super Teachers" -> createSuperTeachersFragment()
            else -> createOverviewFragment()
        }
    }

    private fun createOverviewFragment(): Fragment {
        val bundle = Bundle()
        // The overview is the only tab that gets its goal through a bundle, under the same goal_id
        // key this fragment reads.
        bundle.putString("goal_id", goalId)
        bundle.putString("instance_from", "from_dashboard")

        val fragment = SyriLinFragment.newInstance(bundle)

        return fragment
    }

    private fun createCoursesFragment(): Fragment {
        return GoalCoursesFragment.newInstance(goalId, "", "","","","",true)
    }

    private fun createLiveClassesFragment(): Fragment {
        // This is the only tab given the goal name, which is whatever goalName held when the page
        // was created.
        return ZalteTiaAllCaltaZaFragment.newInstance(goalId, goalName,"","","", true)
    }

    private fun createTestSeriesFragment(): Fragment {
        return SelbeBexFragment.newInstance(goalId,"","","",true, "ZalteTia Landing Page")
    }

    private fun createDrariRoFragment(): Fragment {
        return ZalteTiaNotesFragment.newInstance(goalId,"","","","","",true)
    }

    private fun createSuperTeachersFragment(): Fragment {
        return GoalEducatorsFragment.newInstance(goalId, "", "", true)
    }

    private fun createPracticeFragment(): Fragment {
        return ZalteTiaPracticeFragment.newInstance(goalId, "", "", "", "", "", true)
    }

    override val heading: String get() {
        // TargetView's heading is the goal id, not its title.
        return goalId
    }

    override val subheading: String get() {
        // Empty while the shared view model is missing or has no title.
        return goalViewModel?.goalTitle ?: ""
    }

    override fun refresh() {
        // isAdded skips dismissing a sheet that is not attached; the reference is dropped either
        // way.
        subscriptionSheet?.let {
            if (it.isAdded) it.dismissAllowingStateLoss()
        }
        subscriptionSheet = null
    }

    private fun onGoalResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Success -> {
                // data holds the menu key list posted by GoalLandingViewModel.
                loadTabs(result.data)
            }

            is RequestResult.Loading -> {

            }

            is RequestResult.Error -> {
                // Error covers both a failed fetch and an empty menu, so in either case the seven
                // default tabs appear.
                showFallbackTabs()
            }

            else -> {}
        }
    }

    private fun showFallbackTabs() {
        addDefaultTabs()
        initAdapter()
    }

    private fun onOverviewResult(result: RequestResult<Any>) {
        // Only Success acts; Loading and Error change nothing.
        when (result) {
            is RequestResult.Success -> {
                setTitleFromOverview(result.data)
            }

            is RequestResult.Loading -> {

            }

            is RequestResult.Error -> {

            }
        }
    }

    private fun setTitleFromOverview(data: Any?) {
        // Payloads of any other type are ignored.
        if (data is SyriLinOverviewResponse) {
            setToolbarTitle(data.goalTitle)
        }
    }

    private fun showExamsCoveredSheet(targetCovered: List<TargetCovered>) {
        val bottomSheet = ExamsCoveredBottomSheet.newInstance(targetCovered)
        // Shown through the parent's fragment manager, unlike the subscription sheet, which goes
        // through this fragment's child manager.
        bottomSheet.show(parentFragmentManager, "ExamsCoveredBottomSheetDialogFragment")
    }

    private fun onComponentClicked(data: ComponentClickedData) {
        showSubscriptionSheet(data, data.couponCode)
    }

    private fun onCouponCodeEntered(couponCode: String?) {
        // A coupon entry carries no goal data of its own, so the goal is rebuilt from this page's
        // id and the shared view model's title.
        val data = ComponentClickedData(goalId = goalId, goalName = goalViewModel?.goalTitle ?: "")
        showSubscriptionSheet(data, couponCode)
    }

    private fun showSubscriptionSheet(data: ComponentClickedData?, couponCode: String?) {
        // A null data shows nothing.
        data?.let {
            openSubscriptionSheet(
                requireContext(),
                it.goalId,
                it.goalName,
                couponCode
            )
        }
    }

    private fun openSubscriptionSheet(
        context: Context,
        goalId: String,
        goalTitle: String,
        couponCode: String?,
        source: String = ""
    ) {
        // Dismisses any current sheet first, so only one subscription sheet is held.
        refresh()
        // Any non-null coupon, including the empty one readArguments passes, picks the coupon
        // variant with its extra event fields; only null gives the plain sheet.
        subscriptionSheet = if (couponCode != null)
            AlnoLiaBottomSheet.newInstance(
                goalId,
                goalTitle,
                "ZalteTia Landing Page",
                couponCode,
                "onPageComponent",
                "",
                "goalLandingPage",
                "goal",
                "coupon_component",
                source)
        else AlnoLiaBottomSheet.newInstance(
            goalId,
            goalTitle,
            "ZalteTia Landing Page",
            couponEventOrigin = source)

        // Shown through childFragmentManager, so the sheet belongs to this fragment and follows
        // its lifecycle.
        subscriptionSheet?.show(childFragmentManager, "AlnoLiaBottomSheet")
    }

}
