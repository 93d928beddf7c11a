/*
 * Decides for the drawer list's diff which section headers are the same row (equal title) and
 * which are unchanged (equal title, open state and saved count). Every other pair, including two
 * question items, counts as different, so question rows are rebound on each list update.
 */
package app.solutions.navdrawer

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem

class NavDrawerDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TestSolutionNavDrawerSectionItem && newItem is TestSolutionNavDrawerSectionItem) {
            return oldItem.sectionTitle == newItem.sectionTitle
        }
        return false
    }


    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        if (old is TestSolutionNavDrawerSectionItem && new is TestSolutionNavDrawerSectionItem) {
            return old.sectionTitle == new.sectionTitle && old.isOpened == new.isOpened &&
                    old.savedCount == new.savedCount
        }
        return false
    }
}
