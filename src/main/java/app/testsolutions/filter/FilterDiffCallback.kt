package app.testsolutions.filter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem

/**
 * Diff for the solution filter rows: a row is the same filter when its key matches, and unchanged
 * when all of its fields (tick included) are equal.
 */
class FilterDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is AttemptStatusFilterItem && newItem is AttemptStatusFilterItem) ->
                oldItem.filterName == newItem.filterName
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is AttemptStatusFilterItem && newItem is AttemptStatusFilterItem) ->
                oldItem == newItem
            else -> false
        }
    }
}
