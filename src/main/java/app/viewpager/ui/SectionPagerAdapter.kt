/*
 * Serves ViewPager2 pages from a list of fragment instances that the adapter holds.
 */
package app.viewpager.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A [FragmentStateAdapter] that shows the fragments of a given list.
 */
class SectionPagerAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifeCycle) {
    /**
     * Only the secondary constructor fills this list. The primary constructor leaves it empty,
     * which gives zero pages.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    constructor(
        fragmentManager: FragmentManager,
        lifeCycle: Lifecycle,
        fragments: List<Fragment>
    ) : this(fragmentManager, lifeCycle) {
        this.fragments.addAll(fragments)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the same instance that createFragment hands out. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
