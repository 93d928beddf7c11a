package app.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter over a growable list of fragments. Item ids are the fragments' hash codes and are
 * rebuilt lazily once their count no longer matches the number of fragments.
 */
class ActivityFragmentStateAdapter: FragmentStateAdapter {

    /**
     * Order matters: itemIds is initialised from this list while it is still empty, so it starts
     * as an empty id list.
     */
    private val fragments = mutableListOf<Fragment>()
    private var itemIds = fragments.map { it.hashCode().toLong() }

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(fragmentActivity) {
        this.fragments.addAll(fragments)
    }

    private fun rebuildItemIds() {
        itemIds = fragments.map { it.hashCode().toLong() }
    }

    /**
     * Only ids from the last rebuild count, so a fragment added since then is not contained until
     * getItemId runs again.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The id list is rebuilt only when the sizes differ. If the list is changed but its size stays
     * the same, stale ids remain until the next size change. An index outside the list falls back
     * to the position as the id.
     */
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

    /**
     * No rebuild here; the ids catch up lazily on the next getItemId call because the count now
     * differs.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
}
