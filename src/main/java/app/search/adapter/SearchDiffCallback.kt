/*
 * Tells ListAdapter's diffing which search list entries are the same item and whether their
 * contents changed.
 */
package app.search.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.search.NoTermViewType
import com.dornerio.tbapp.models.search.SearchTerm

class SearchDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Only two SearchTerms with equal curTime count as the same item. Every other pair returns
     * false, including two NoTermViewType entries, so those rows are handled as removed and
     * re-added.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is SearchTerm -> {
                (newItem is SearchTerm && oldItem.curTime == newItem.curTime)
            }
            is NoTermViewType -> {
                (newItem is NoTermViewType)
                false
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is SearchTerm -> {
                (newItem is SearchTerm && oldItem == newItem)
            }
            is NoTermViewType -> {
                (newItem is NoTermViewType)
            }
            else -> {
                false
            }
        }
    }
}
