/*
 * Decides, for the year filter list, when an old and a new entry are the same row. Expanded and
 * collapsed entries are compared only with their own kind, so switching a row between the two
 * states is seen as a removal plus an insertion.
 */
package app.pyp.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType

class YearFilterDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is PypExpandedStateViewType && newItem is PypExpandedStateViewType) -> {
                oldItem.yearWiseTests == newItem.yearWiseTests
            }
            (oldItem is PypCollapsedStateViewType && newItem is PypCollapsedStateViewType) -> {
                oldItem.yearFilters == newItem.yearFilters
            }
            else -> false
        }
    }

    /**
     * Contents match when the years match, even if other fields of the tests or filters changed;
     * null on both sides also matches.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when{
            (oldItem is PypExpandedStateViewType && newItem is PypExpandedStateViewType) -> {
                oldItem.yearWiseTests?.year == newItem.yearWiseTests?.year
            }
            (oldItem is PypCollapsedStateViewType && newItem is PypCollapsedStateViewType) -> {
                oldItem.yearFilters?.year == newItem.yearFilters?.year
            }
            else -> false
        }
    }
}
