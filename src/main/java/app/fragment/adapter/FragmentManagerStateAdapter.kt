/*
 * Backs a ViewPager2 with a list of fragments that callers can add to, remove from and read. The
 * pager calls getItemCount, getItemId and createFragment, and containsItem checks ids against the
 * cached list that getItemId keeps.
 */
package app.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter over a mutable list of fragments. Item ids are the fragments' hash codes and are
 * rebuilt lazily once their count no longer matches the number of fragments.
 */
class FragmentManagerStateAdapter : FragmentStateAdapter {

    private val fragments = mutableListOf<Fragment>()
    /**
     * Built while the list is still empty, so the first getItemId call after any constructor
     * rebuilds it.
     */
    private var itemIds = fragments.map { it.hashCode().toLong() }

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        fragments: List<Fragment>
    ) : super(fragmentManager, lifecycle) {
        this.fragments.addAll(fragments)
    }

    private fun rebuildItemIds() {
        itemIds = fragments.map { it.hashCode().toLong() }
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        return try {
            if (itemIds.size != fragments.size) {
                rebuildItemIds()
            }
            itemIds[position]
        } catch (e: Exception) {
            e.printStackTrace()
            position.toLong()
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    /**
     * Returns the backing list itself, so changes made through it reach the adapter directly.
     */
    fun getFragments() = fragments

    fun removeFragment(fragment: Fragment) {
        fragments.remove(fragment)
    }
}
