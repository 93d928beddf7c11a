/*
 * Feeds a ViewPager2 from a list of fragments; page n returns the nth fragment added.
 */
package app.select.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    private val fragments = mutableListOf<Fragment>()

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    /**
     * This call notifies no change, so pages should be added before the adapter is attached.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

}
