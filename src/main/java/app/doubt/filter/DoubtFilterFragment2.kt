/*
 * Shows a filter screen with two DoubtFilterFragment pages, one built for "subject" and one for
 * "other", in a tabbed ViewPager2 whose tab titles come from string resources. Setup runs from
 * onViewCreated because every step finds views through the inflated layout. The fragment-scoped
 * view model's tabSelection picks the starting page, and only the visible page is marked
 * applyEnabled. The apply and clear buttons post DoubtFilterEvent objects on the default EventBus,
 * and apply carries the filter items of the page on screen.
 */
package app.doubt.filter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.doubts.DoubtsModule
import app.viewpager.ui.SectionPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.doubt.R
import de.greenrobot.event.EventBus

class DoubtFilterFragment2 : BaseFragment() {

    /**
     * Scoped to this fragment and built on first use, with the factory supplied by DoubtsModule.
     */
    private val viewModel: GlobalFilterViewModel by lazy {
        ViewModelProvider(this, DoubtsModule.createLoaderUseCase())[GlobalFilterViewModel::class.java]
    }
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    /**
     * Holds the items sent by the last apply; each apply replaces the whole list rather than
     * merging into it.
     */
    var selectedFilters = ArrayList<Any>()

    private lateinit var adapter: SectionPagerAdapter

    /**
     * Must run after the view exists, since each step looks views up through it; the adapter is
     * set before observing so a tab selection has pages to move to.
     */
    private fun init() {
        setupToolbar()
        initAdapter()
        setupButtons()
        observeViewModel()
    }

    private fun initAdapter() {
        // Pages are built before the adapter is created, and titles are filled before the mediator
        // attaches because configureTab reads tabTitles by position.
        adapter = SectionPagerAdapter(childFragmentManager, lifecycle, createFragments())
        createTabTitles()
        val viewPager: ViewPager2 = requireView().findViewById(R.id.doubts_view_pager)
        viewPager.adapter = adapter
        // With only two pages, this limit keeps both pages created while the other one is shown.
        viewPager.offscreenPageLimit = 2
        TabLayoutMediator(requireView().findViewById(R.id.doubts_tl), viewPager)
        { tab, position ->
            configureTab(tab, position)
        }.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Marks only the page at the new position as applyEnabled; for example, selecting
                // position 1 sets page 0 to false and page 1 to true.
                val fragmentsCount = adapter.itemCount
                for (i in 0 until fragmentsCount) {
                    if (position == i) {
                        (adapter.getFragment(i) as DoubtFilterFragment).applyEnabled = true
                    } else {
                        (adapter.getFragment(i) as DoubtFilterFragment).applyEnabled = false
                    }
                }
            }
        })
    }

    /**
     * Clears first so repeated calls do not append duplicates; the list returned is this same
     * field, which the adapter receives.
     */
    private fun createFragments(): List<Fragment> {
        fragments.clear()
        fragments.add(DoubtFilterFragment.newInstance("subject"))
        fragments.add(DoubtFilterFragment.newInstance("other"))
        return fragments
    }

    private fun createTabTitles(): List<String> {
        tabTitles.clear()
        tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.title_subjects))
        tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.title_others))
        return tabTitles
    }

    /**
     * Position indexes tabTitles, so the titles must follow the page order: 0 is subjects and 1 is
     * others.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    private fun observeViewModel() {
        viewModel.loadInitialTab()
        // Observed with the view lifecycle as owner, so the observer goes away with this fragment's view.
        viewModel.tabSelection.observe(viewLifecycleOwner) {
            selectTabForSubject(it)
        }
    }

    /**
     * Only the exact value "subject" picks page 0; any other value, including null, picks page 1.
     */
    private fun selectTabForSubject(subject: String?) {
        if (subject == "subject") {
            requireView().findViewById<ViewPager2>(R.id.doubts_view_pager).currentItem = 0
        } else {
            requireView().findViewById<ViewPager2>(R.id.doubts_view_pager).currentItem = 1
        }
    }

    private fun setupToolbar() {
        // Uses the nullable view, so a missing toolbar skips all toolbar setup without failing;
        // elevation is set only from API 21 on.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar_actionbar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && toolbar != null) {
            toolbar.elevation = 1.0f
        }
        toolbar?.findViewById<TextView>(R.id.title_tv)?.text = "Filters"
        // The back button closes the screen through the activity's back handling and shows a close
        // icon instead of an arrow.
        toolbar?.findViewById<ImageView>(R.id.back_bt)?.apply {
            setOnClickListener { this@DoubtFilterFragment2.onBackClicked(it) }
            setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_close_svg_design)
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun setupButtons() {
        requireView().findViewById<Button>(R.id.apply_tv)
            .setOnClickListener { this@DoubtFilterFragment2.onApplyClicked(it) }
        requireView().findViewById<TextView>(R.id.clear_all_tv)
            .setOnClickListener { this@DoubtFilterFragment2.onClearClicked(it) }
        // Swiping between tabs is disabled; tabs are switched only via the tab layout
        requireView().findViewById<ViewPager2>(R.id.doubts_view_pager).isUserInputEnabled = false
    }

    /**
     * Posts the filter items of the page currently shown.
     */
    private fun onApplyClicked(view: View) {
        val viewPager: ViewPager2 = requireView().findViewById(R.id.doubts_view_pager)
        // The cast relies on every page being a DoubtFilterFragment, as createFragments builds
        // them.
        selectedFilters = (adapter.getFragment(viewPager.currentItem) as DoubtFilterFragment).filterItems
        EventBus.getDefault().post(
            DoubtFilterEvent(
                "on_apply_filter",
                items = selectedFilters,
            ),
        )
    }

    private fun onClearClicked(view: View) {
        // Posts only the event name, with no items attached.
        EventBus.getDefault().post(
            DoubtFilterEvent(
                "on_clear_filter_clicked",
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because the fragment manager adds the view
        // itself.
        return inflater.inflate(R.layout.global_doubt_filter_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * Starts with an empty arguments bundle; the screen takes no parameters.
         */
        fun newInstance() = DoubtFilterFragment2().apply {
            arguments = Bundle()
        }
    }
}
