/*
 * Shows a RecyclerView row that holds a tab strip over a ViewPager2, with one
 * TestSeriesTabFragment page for each of the R.string.test_series and R.string.pyp keys found in
 * the bound RoundedTabModel. bind stores the model, then bindTabs hides the tab card when there is
 * at most one entry, builds a fresh pager adapter and its pages, resets the tab-selection listener
 * and reattaches the TabLayoutMediator that titles tabs from the model's keys. The pager adapter,
 * listener and mediator are kept in fields so that a later bind can replace them.
 */
package app.testseries

import analytics.attributes.PaymentRecord
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AbstractTabsBinding
import app.download4.PassOfferTimers
import app.fragment.adapter.FragmentManagerStateAdapter
import app.goalstate.AppPreferences
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CategorySubjectChangedEvent
import com.dornerio.tbapp.tb_super.R
import app.testseries.model.RoundedTabModel
import android.os.Bundle

class TabsViewHolder(val binding: AbstractTabsBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced on every bind; its pages are hosted by the activity's fragment manager and
     * lifecycle rather than by a fragment.
     */
    private var pagerAdapter: FragmentManagerStateAdapter? = null
    /**
     * Kept so that the next bind can remove it before adding another, so that listeners do not
     * pile up on the same tab layout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Kept so that attachTabLayout can detach the old mediator before attaching a new one to the
     * same tab layout and pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set by bind; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var roundedTabModel: RoundedTabModel

    /**
     * Each bind builds a new pager adapter and fragments, and on Super screens replaces the
     * earlier tab listener.
     */
    fun bind(roundedTabModel: RoundedTabModel, isSuper: Boolean, goalId: String?, goalTitle: String?) {
        // Must be stored before bindTabs, because every later step reads it.
        this.roundedTabModel = roundedTabModel
        bindTabs(isSuper = isSuper, goalId, goalTitle)
    }

    private fun setupPager(isSuper: Boolean, goalId: String?, goalTitle: String?) {
        val context = itemView.context
        // The item view's context must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        pagerAdapter = FragmentManagerStateAdapter(
            (context as AppCompatActivity).supportFragmentManager,
            context.lifecycle
        )
        binding.viewpager.adapter = pagerAdapter
        val bundleTestSeries = buildArgs(R.string.test_series, isSuper, goalId, goalTitle)
        val bundlePyp = buildArgs(R.string.pyp, isSuper, goalId, goalTitle)
        // Pages are added in a fixed order, test series first and pyp second, and only for keys
        // that dataList holds; with neither key the pager has no pages.
        if (roundedTabModel.dataList.containsKey(R.string.test_series))
            pagerAdapter?.addFragment(TestSeriesTabFragment.newInstance(bundleTestSeries))
        if (roundedTabModel.dataList.containsKey(R.string.pyp))
            pagerAdapter?.addFragment(TestSeriesTabFragment.newInstance(bundlePyp))
        setupTabListener(isSuper)
    }

    /**
     * Packs the values that TestSeriesTabFragment.readArguments reads back; pypOrTest is a string
     * resource id that also keys this tab's list in dataList.
     */
    private fun buildArgs(pypOrTest: Int, isSuper: Boolean, goalId: String?, goalTitle: String?): Bundle {
        return Bundle().apply {
            putInt(TestSeriesTabFragment.pypOrTestKey, pypOrTest)
            putBoolean(TestSeriesTabFragment.isSuperKey, isSuper)
            putString(TestSeriesTabFragment.goalIdKey, goalId)
            putString(TestSeriesTabFragment.goalTitleKey, goalTitle)
        }
    }

    private fun bindTabs(isSuper: Boolean, goalId: String?, goalTitle: String?) {
        // Example: a dataList holding only R.string.pyp has size 1, so the tab card is hidden and
        // the single page shows alone.
        binding.tabCard.visibility = if (roundedTabModel.dataList.toList().size <= 1) View.GONE else View.VISIBLE
        // The pager needs its adapter before the mediator attaches, since TabLayoutMediator.attach
        // throws when the ViewPager2 has no adapter.
        setupPager(isSuper, goalId, goalTitle)
        attachTabLayout(binding.studyPlanTl, binding.viewpager)
    }

    private fun attachTabLayout(tabLayout: TabLayout, pager: ViewPager2) {
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Titles follow the iteration order of the dataList keys; a position past the last key
        // leaves the tab text unset.
        val keys = roundedTabModel.dataList.keys.toList()
        if (position in keys.indices) {
            tab.text = itemView.context.getString(keys.getOrNull(position) ?: R.string.test_series)
        }
    }

    private fun setupTabListener(isSuper: Boolean) {
        // The previous listener is always removed, so after a non-Super bind no listener remains.
        tabSelectedListener?.let { binding.studyPlanTl.removeOnTabSelectedListener(it) }
        tabSelectedListener = null
        if (isSuper) {
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only the first two positions are tracked; goal id and title come from the
                    // goal selected in AppPreferences, not from the goalId passed to bind.
                    if (tab.position < 2) {
                        val attrProperty = PaymentRecord()
                        attrProperty.goalId = AppPreferences.getSelectedGoalId()
                        attrProperty.eventName = "ExploreAllMockCategoryChanged"
                        attrProperty.screenName = Analytics.getCurrentScreenName()
                        attrProperty.goalTitle =
                            PassOfferTimers.getGoalTitle(AppPreferences.getSelectedGoalId())
                        Analytics.trackEvent(
                            CategorySubjectChangedEvent(
                                attrProperty
                            ),
                            binding.root.context
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            }.also { binding.studyPlanTl.addOnTabSelectedListener(it) }
        }
    }

    companion object {
        val layoutRes = R.layout.item_rounded_tab

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the item view
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): TabsViewHolder {
            val binding = DataBindingUtil.inflate<AbstractTabsBinding>(inflater, layoutRes, parent, false)
            return TabsViewHolder(binding)
        }
    }
}
