package galvevan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import search.SearchAllFragment
import search.SearchSpecificFragment

/**
 * Pager over the tabs of a chapter, a subject or the study search; pages are shown in the order they
 * are added, and a removed page goes (each page's id is its fragment, so the pager drops its view).
 */
class ChapterPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    /** Drops [fragment]'s page: a tab with nothing to show, or one a single-screen page leaves out. */
    fun removeFragment(fragment: Fragment) {
        fragments.remove(fragment)
    }

    /**
     * Scrolls the result list on page [page] to the card at [cardPosition]; a page whose view is
     * not created yet ignores it.
     */
    fun setSelectedCard(page: Int, cardPosition: Int) {
        when (val fragment = fragments.getOrNull(page)) {
            is SearchAllFragment -> fragment.scrollToPosition(cardPosition)
            is SearchSpecificFragment -> fragment.scrollToPosition(cardPosition)
        }
    }
}
