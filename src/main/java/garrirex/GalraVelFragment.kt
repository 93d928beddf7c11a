/*
 * Hosts a goal's purchased-content screen as a tabbed pager of dashboard, course, notes, practice
 * and test-series pages, with a goal-switching toolbar and an optional tooltip. Once the view
 * exists, init reads the goal from the arguments, starts observing an activity-scoped view model,
 * asks it for data, then builds the pager and toolbar. Observed results can jump to a tab, drop
 * the notes and practice pages when no groups come back, or show a subscription-expiry bottom
 * sheet that refresh later dismisses. The adapter and tabTitles are filled in the same order, so a
 * page index doubles as a title index.
 */
package garrirex

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex.BelvoDorActivity
import com.dornerio.tbapp.tb_super.yourgoals.YourGoalsActivity

import analytics.attributes.KeyValue
import analytics.attributes.PaymentRecord
import galravel.GalraVelFragment as SuperDashboardFragment
import app.databinding.FragmentGalraVelBinding
import messages.EventObserver
import app.download4.PassOfferTimers.PassOfferHelper
import app.fragment.adapter.FragmentManagerStateAdapter
import app.goalstate.AppPreferences
import app.network.api.ApiMarker
import app.repo.obredex.GalraVelRepo
import app.spacing.GalraVelCourseFragment
import app.syrilin.SuperNotesFragment
import app.zaltetia.ui.TargetView
import app.toast.toEventLiveData
import com.skydoves.balloon.showAlignBottom
import app.viewmodel2.SimpleViewModelFactory
import goal.subscription.AlnoLiaBottomSheet
import syrilin.ui.PurchasedPracticeFragment
import testseries.presentation.TestSeriesFragment

class GalraVelFragment : BaseFragment(), TargetView, ApiMarker {
    /**
     * The view model lives in the activity's store, so it outlives this fragment's recreation and
     * is shared with anything else in the activity that asks for this class; the factory runs only
     * when no instance exists yet.
     */
    private val viewModel by createViewModelLazy(
        GalraVelViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = {
            SimpleViewModelFactory(GalraVelViewModel::class) {
                GalraVelViewModel(GalraVelRepo(resources))
            }
        }
    )
    /**
     * Exposes the goal id as heading and the goal title as subheading for TargetView; both stay
     * empty until readArguments runs.
     */
    override val heading: String
        get() = goalId
    override val subheading: String
        get() = goalTitle
    lateinit var binding: FragmentGalraVelBinding
    /**
     * Created lazily by whichever expiry event arrives first and reused for later events, so its
     * goal title comes from that first event.
     */
    private var subscriptionBottomSheet: AlnoLiaBottomSheet? = null
    /**
     * Filled by addTabs in the same order as pages are added to the adapter; configureTab and
     * scrollToSelectedTab rely on that shared indexing.
     */
    private val tabTitles: ArrayList<String> = arrayListOf()
    private lateinit var pagerAdapter: FragmentManagerStateAdapter
    var goalId: String = ""
    var goalTitle: String = ""
    var fromScreen: String = ""
    /**
     * Kept so resetTabFragments can remove exactly this page from the adapter.
     */
    private var drariRoFragment: Fragment? = null
    private var practiceFragment: Fragment? = null
    var selectedTab: String? = null
    var balloon: Balloon? = null

    /**
     * Only dismisses the sheet; the instance is kept, so a later expiry event shows the same sheet
     * again.
     */
    override fun refresh() {
        subscriptionBottomSheet?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Initialize the boot process..
     */
    private fun init() {
        // readArguments must run first because fetchSuperData builds its request from goalId and
        // setupToolbar shows goalTitle.
        readArguments()
        observeViewModel()
        fetchSuperData()
        // The pager is built after the observers are registered; the tab list it creates is what
        // resetTabFragments later trims.
        setupViewPager()
        setupToolbar()
        trackEnrollment()
        // The tooltip appears only when the remote flag is true and the preference counter call
        // returns exactly 1; any other return skips it.
        if (RemoteConfigManager.getInstance().isSyriLinShouldShowGoalChangeTooltip == true) {
            if (AppPreferences.incrementSuperGoalChangeTooltip() == 1) {
                showGoalChangeTooltip()
            }
        }
    }

    /**
     * Scrolls to the tab that you have passed through bundle. If no tab if found instead it
     * remains at current position.
     */
    private fun scrollToSelectedTab() {
        // When selectedTab is null the fallback "NA" is uppercase while each title is lowercased,
        // so nothing matches and the pager stays put; a selected_tab of "Notes" picks the first
        // title whose lowercase text contains "notes".
        val tabTitle = tabTitles.firstOrNull { it.lowercase().contains(selectedTab?.lowercase() ?: "NA") }

        tabTitle?.let {
            scrollToPage(tabTitles.indexOf(it))
        }
    }

    /**
     * Scrolls the view pager to the page at the given index.
     *
     * @param index of the page to show.
     */
    private fun scrollToPage(index: Int) {
        // Posted so the jump happens after the pager has taken in its adapter; false switches the
        // page without animation.
        binding.galraVelVp.post {
            binding.galraVelVp.setCurrentItem(index, false)
        }
    }

    /**
     * Attaches the tab layout to the view pager.
     *
     * @param tabLayout to be attached.
     * @param viewPager whose tabs has to be attached.
     */
    private fun attachTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Titles are read by position, so tabTitles must already be filled when attach is called.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    /**
     * Set the tab title to tab according to the position.
     *
     * @param tab of tabLayout.
     * @param position corresponding to the tab item.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    /**
     * Adds the tab fragments and their titles. Should always be called after initializing adapter.
     *
     * @param adapter for the view pager.
     */
    private fun addTabs(adapter: FragmentManagerStateAdapter) {
        // The fragment's own argument bundle is updated in place, and that same instance is handed
        // to every child page; a new empty bundle is used only when there are no arguments.
        val arguments = arguments ?: Bundle()
        // Cleared so that a repeat call does not append duplicate titles.
        tabTitles.clear()

        arguments.run {
            putString("goal_id", goalId)
            putString("goal_title", goalTitle)
            putString("from", fromScreen)
        }

        // dashboard
        adapter.addFragment(SuperDashboardFragment.newInstance(arguments))
        tabTitles.add(getString(ResourceR.string.dashboard_title))

        // courses
        adapter.addFragment(GalraVelCourseFragment.newInstance(arguments))
        tabTitles.add(getString(ResourceR.string.course_title))

        // study notes
        drariRoFragment = SuperNotesFragment.newInstance(arguments)
        adapter.addFragment(drariRoFragment!!)
        tabTitles.add(getString(ResourceR.string.study_notes_title))

        // practice
        practiceFragment = PurchasedPracticeFragment.newInstance(arguments)
        adapter.addFragment(practiceFragment!!)
        tabTitles.add(getString(ResourceR.string.practice_title))

        // test series
        adapter.addFragment(TestSeriesFragment.newInstance(arguments))
        tabTitles.add(getString(ResourceR.string.test_series))
    }

    /**
     * Reads arguments passed to the fragment.
     * The following arguments are read:
     * 1. goal_id: Id of the selected goal.
     * 2. goal_title: Title of the goal.
     * 3. selected_tab: Title of the tab to open.
     * 4. from: Screen from which this screen was launched.
     */
    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id") ?: ""
            goalTitle = it.getString("goal_title") ?: ""
            selectedTab = it.getString("selected_tab")
            // A missing "from" defaults to "Super Purchased Fragment"; a missing selected_tab
            // stays null, so no tab is forced.
            fromScreen = it.getString("from") ?: "Super Purchased Fragment"
        }
    }

    private fun fetchSuperData() {
        viewModel.fetchPageComponentSequence()
        viewModel.fetchGroups(SuperRequestBundle(goalId))
    }

    private fun showGoalChangeTooltip() {
        context?.let {
            // Touches outside do not dismiss it, so it stays until the got-it button is pressed;
            // the lifecycle owner ties it to this fragment.
            balloon = Balloon.Builder(it)
                    .setLayout(R.layout.tooltip_for_super_goal_change)
                    .setWidth(150)
                    .setPadding(10)
                    .setArrowOrientation(ArrowOrientation.TOP)
                    .setArrowPosition(0.10f)
                    .setAlpha(0.7F)
                    .setArrowSize(5)
                    .setMarginRight(6)
                    .setTextSize(6F)
                    .setBackgroundColor(ContextCompat.getColor(it, ResourceR.color.indigo))
                    .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                    .setDismissWhenTouchOutside(false)
                    .setLifecycleOwner(this)
                    .build()
        }
        // The text comes from remote config and is set after building, because the layout supplies
        // its own TextView.
        balloon?.getContentView()?.findViewById<TextView>(R.id.textView)?.text = RemoteConfigManager.getInstance().syriLinGoalChangeTooltipText
        // The balloon hangs below the same toolbar text block that opens goal change, and it is
        // shown only if both the balloon and the anchor exist.
        val anchor: LinearLayout? = (activity as? BaseActivity)?.findViewById(R.id.toolbar_texts)
        if (balloon != null && anchor != null) {
            anchor.showAlignBottom(this.balloon!!)
        }
        balloon?.getContentView()?.findViewById<MaterialButton>(R.id.gotItBtn)?.setOnClickListener {
            dismissTooltip(it)
        }
    }

    private fun dismissTooltip(view: View) {
        balloon?.dismiss()
    }

    private fun setupToolbar() {
        (activity as BaseActivity).setToolBarTitle(
            goalTitle + " " + getString(ResourceR.string.unicode_drop_down), ""
        )
        (activity as BaseActivity).findViewById<TextView?>(R.id.toolbar_sub_title)?.setTextColor(Color.WHITE)
        (activity as BaseActivity).findViewById<LinearLayout>(R.id.toolbar_texts)?.setOnClickListener {
            openGoalChange(it)
        }
    }

    private fun openGoalChange(view: View) {
        // The analytics record takes its goal id and title from the selection saved in
        // preferences, while the goals screen is opened with this fragment's goalId.
        val paymentRecord = PaymentRecord().apply {
            goalId = AppPreferences.getSelectedGoalId()
            eventName = "ZalteTiaGoalChanged"
            screenName = Analytics.getCurrentScreenName()
            goalTitle = PassOfferHelper.getGoalTitle(AppPreferences.getSelectedGoalId())
        }
        Analytics.trackEvent(ZalteTiaIndividualPageActivityEvent(paymentRecord), binding.root.context)
        YourGoalsActivity.start(activity, goalId)
    }

    private fun observeViewModel() {
        viewModel.triggerAction()
        // Only successful results are handled. The first group is treated as a SimpleRadio and its
        // id is passed on, while an empty list removes the notes and practice pages.
        viewModel.groupsResult.observe(viewLifecycleOwner, Observer {
            val result = it?.content
            if (result != null) {
                when (result) {
                    is RequestResult.Success -> {
                        val groups = result.data as List<*>
                        if (groups.isNotEmpty()) {
                            setSelectedRadioId((groups[0] as com.dornerio.tbapp.models.galveVan.components.SimpleRadio).id)
                        } else {
                            resetTabFragments()
                        }
                    }
                    else -> {}
                }
            }
        })
        viewModel.selectedIndex.observe(viewLifecycleOwner, Observer {
            it?.run {
                val index = it.content
                if (index != null) {
                    // Setting currentItem directly animates the move, unlike scrollToPage.
                    binding.galraVelVp.currentItem = index
                }
            }
        })

        // The sheet title is the value of the first goalTitle entry, or empty when that list is
        // null or empty.
        viewModel.currentExpiryData.toEventLiveData().observe(
            viewLifecycleOwner,
            EventObserver { goalSubExpiryDataModel ->
                if (subscriptionBottomSheet == null) {
                    subscriptionBottomSheet = AlnoLiaBottomSheet.newInstance(
                        goalId,
                        if (!goalSubExpiryDataModel.goalSubData?.goalTitle.isNullOrEmpty()) goalSubExpiryDataModel.goalSubData?.goalTitle?.get(0)?.value ?: ""
                        else ""
                    )
                }
                // show is called again on each event through the same instance unless it is
                // already added; refresh dismisses it.
                subscriptionBottomSheet?.let { if (!it.isAdded) it.show(parentFragmentManager, "AlnoLiaBottomSheet") }
            }
        )
        // Mirrors the current-expiry handler and shares the same field, so this fragment instance
        // creates at most one sheet.
        viewModel.nextExpiryData.toEventLiveData().observe(
            viewLifecycleOwner,
            EventObserver { goalSubExpiryDataModel ->

                if (subscriptionBottomSheet == null) {
                    subscriptionBottomSheet = AlnoLiaBottomSheet.newInstance(
                        goalId,
                        if (!goalSubExpiryDataModel.goalSubData?.goalTitle.isNullOrEmpty()) goalSubExpiryDataModel.goalSubData?.goalTitle?.get(0)?.value ?: ""
                        else ""
                    )
                }

                subscriptionBottomSheet?.let { if (!it.isAdded) it.show(parentFragmentManager, "AlnoLiaBottomSheet") }
            }
        )
    }

    private fun setupViewPager() {
        pagerAdapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle)

        binding.galraVelVp.apply {
            // Two pages on each side stay built, so while the dashboard is shown, the courses and
            // notes pages are kept alive.
            offscreenPageLimit = 2
            adapter = pagerAdapter
            // The pager saves no view state of its own, so after recreation the pages come from
            // addTabs rather than from restored state.
            isSaveEnabled = false
        }

        // Tabs must be added before the mediator attaches and before scrollToSelectedTab looks up
        // a title.
        addTabs(pagerAdapter)
        attachTabLayout(binding.galraVelTl, binding.galraVelVp)
        scrollToSelectedTab()
    }

    private fun trackEnrollment() {
        val keyValue = KeyValue()
        keyValue.key = "ZalteTiaExamEnrolled"
        // For a goal title of "Banking" the value is "ZalteTiaExamEnrolled~Banking"; an empty
        // title leaves only the prefix and the tilde.
        keyValue.value = "ZalteTiaExamEnrolled~$goalTitle"
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    private fun resetTabFragments() {
        drariRoFragment?.let {
            pagerAdapter.removeFragment(it)
        }
        practiceFragment?.let {
            pagerAdapter.removeFragment(it)
        }
        // With notes and practice gone, the pages are dashboard, courses and test series, so
        // position 2 is relabelled to match; positions 3 and 4 keep their old titles.
        tabTitles[2] = getString(ResourceR.string.test_series)
        // Needed so the pager rebinds to the shortened page list.
        pagerAdapter.notifyDataSetChanged()
    }

    fun setSelectedRadioId(id: String) {
    }

    companion object Factory {

        /**
         * The bundle becomes the arguments that readArguments reads and that addTabs later writes
         * the goal values back into.
         */
        fun newInstance(bundle: Bundle): GalraVelFragment {
            return GalraVelFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_super_purchased_activity, menu)
        // The announcement item is forced visible, whatever the menu resource sets.
        menu.findItem(R.id.announcement_tv).isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_purchased, container, false)
        // Without this flag, the options-menu callbacks in this class would not be invoked.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.announcement_tv -> {
                context?.let {
                    BelvoDorActivity.start(it, goalId, goalTitle)
                }
            }
        }
        // The tap is not reported as consumed; the base result is returned even after the activity
        // starts.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from the goals or announcement screens counts as
        // another visit.
        Analytics.trackScreenChange(EventParam("GalraVelExplore"), activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView because its observers use viewLifecycleOwner,
        // which is available only once the view has been created.
        init()
    }
}
