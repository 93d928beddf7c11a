/*
 * Binds one test-attempt navigation row: a TabLayout switches a vertical list between the item's
 * grid and list entries, and an optional icon and label trigger submit. The adapter and the two
 * tabs are created on the first bind only and reused afterwards. On each bind, the previous tab
 * listener is detached, the tab matching isGridView is selected with its list submitted, and then
 * a new listener bound to the current item is attached. Tab clicks also report the chosen mode
 * through onMarkForReviewToggled.
 */
package test.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TabsBinding
import app.image.setClickAction
import app.test.attempt.QuestionInterfaceClickListener
import app.test.attempt.TestAttemptAdapter
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.test.R

class NavTabViewHolder(
    private val binding: TabsBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created on the first bind and kept for later binds, so it keeps the click listener passed on
     * that first bind. Whether it has been initialized also gates the one-time tab setup.
     */
    private lateinit var adapter: TestAttemptAdapter
    /**
     * The listener from the previous bind, kept so the next bind can detach it before attaching
     * one that captures the new item.
     */
    private var tabListener: TabLayout.OnTabSelectedListener? = null

    fun bind(
        item: TestAttemptNavigationData,
        questionInterfaceClickListener: QuestionInterfaceClickListener
    ) {
        // Runs once per holder. Tab position 0 is the grid tab and position 1 is the list tab, and
        // the listener below relies on this order.
        if (!::adapter.isInitialized) {
            with(binding) {
                tabList.layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                adapter = TestAttemptAdapter(questionInterfaceClickListener)
                tabList.adapter = adapter
                tabLayout.apply {
                    addTab(tabLayout.newTab().setText("Grid View"))
                    addTab(tabLayout.newTab().setText("List View"))
                }
            }
        }

        // The old listener is removed before the select calls below, and the new one is added only
        // after them. This way the programmatic selection triggers neither listener and does not
        // call onMarkForReviewToggled.
        tabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        val listViewTab = binding.tabLayout.getTabAt(1)
        val gridViewTab = binding.tabLayout.getTabAt(0)
        if (item.isGridView) {
            gridViewTab?.select()
            adapter.submitList(item.gridView)
        } else {
            listViewTab?.select()
            adapter.submitList(item.listView)
        }

        // Position 0 shows gridView and reports true; any other position shows listView and
        // reports false. For example, tapping tab 1 submits item.listView and calls
        // onMarkForReviewToggled(false).
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    adapter.submitList(item.gridView)
                    questionInterfaceClickListener.onMarkForReviewToggled(
                        true
                    )
                } else {
                    adapter.submitList(item.listView)
                    questionInterfaceClickListener.onMarkForReviewToggled(
                        false
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // do nothing
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // do nothing
            }

        }
        tabListener = listener
        binding.tabLayout.addOnTabSelectedListener(listener)

        // The info views are shown when hasTestInstructions is true and hidden otherwise.
        if (item.hasTestInstructions) {
            binding.tabIcon.visibility = View.VISIBLE
            binding.tabLabel.visibility = View.VISIBLE
            binding.tabDivider.visibility = View.VISIBLE
            // The icon and the label both lead to onSubmitClicked.
            binding.tabIcon.setClickAction {
                questionInterfaceClickListener.onSubmitClicked()
            }
            binding.tabLabel.setClickAction {
                questionInterfaceClickListener.onSubmitClicked()
            }
        } else {
            binding.tabIcon.visibility = View.GONE
            binding.tabLabel.visibility = View.GONE
            binding.tabDivider.visibility = View.GONE
        }
    }

    /**
     * Inflates the row through data binding without attaching it to the parent, because
     * RecyclerView adds item views to the parent itself.
     */
    companion object Factory {
        val layoutRes = R.layout.item_nav_tab_view

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): NavTabViewHolder {
            return NavTabViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            )
        }
    }
}
