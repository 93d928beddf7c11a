/*
 * Hosts a ViewPager2 of subject batches inside a card row, with a TabLayout as its indicator. bind
 * creates one ViewPagerGridAdapter per holder the first time, optionally sets the card elevation,
 * wires the pager to a fresh TabLayoutMediator and shows the tabs only when there is more than one
 * batch. It submits the batch list last. The adapter and mediator are kept in fields, so a reused
 * holder keeps its adapter and replaces its mediator.
 */
package galvevan.landing

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import app.galvevan.GalveVanViewModel
import unnamed.TabPagerBinding2

class ViewPagerGridParentHolder(
    val binding: TabPagerBinding2,
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_view_pager_grid_parent

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            activity: Activity
        ): ViewPagerGridParentHolder {
            val binding = DataBindingUtil.inflate<TabPagerBinding2>(inflater, layoutRes, viewGroup, false)
            return ViewPagerGridParentHolder(
                binding,
                fragmentManager,
                activity
            )
        }
    }

    /**
     * Created on the first bind and kept for the holder's life, so later binds reuse it and only
     * its list changes. The listener passed on that first bind is the one the adapter keeps.
     */
    private var adapter: ViewPagerGridAdapter? = null

    /**
     * Null until the first bind.
     */
    private var mediator: TabLayoutMediator? = null

    // Tabs are left unconfigured.
    private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    fun bind(data: ViewPagerGridParentData,elevation: Float? = null, listener: GalveVanViewModel?) {

        if (adapter == null) {
            adapter = ViewPagerGridAdapter(
                fragmentManager,
                activity,
                listener
            )
        }
        // A null elevation leaves the card's current elevation in place, including one set on an
        // earlier bind.
        elevation?.let {
            binding.cardView.cardElevation = it
        }

        binding.apply {
            viewPager.adapter = adapter
            // Keeps one page on each side of the current page alive, so a swipe to a neighbouring
            // page finds it already laid out.
            viewPager.offscreenPageLimit = 1
            viewPager.clipToPadding = false
            // The previous mediator is detached and a new one attached on every bind; tabs stay
            // unconfigured, only their count follows the pages.
            mediator?.detach()
            mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                onConfigureTab(tab, position)
            }
            mediator?.attach()
            Log.d("SUBJECT0","Holder Batch: ${data.batchCount}")
            // A batchCount of 3 shows the tabs, while 1 or 0 hides them with GONE so they take up
            // no space.
            if (data.batchCount > 1) {
                tabLayout.visibility = View.VISIBLE
            } else {
                tabLayout.visibility = View.GONE
            }
        }

        // Submitted after the mediator is attached, so the tab count follows the pages as the list
        // arrives. ListAdapter diffs the new list against the previous batches using
        // SubjectDiffCallback.
        adapter?.submitList(data.subjectsBatch as List<Any>)
    }
}
