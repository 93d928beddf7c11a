package app.pyp.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType

/**
 * Year cards of one target: an expanded or collapsed card is the same item as another card of
 * the same kind for the same year, and its contents are the same when the data classes are equal.
 * The upload card is always the same item.
 */
class PypTargetDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PypExpandedStateViewType && newItem is PypExpandedStateViewType ->
                oldItem.yearWiseTests?.year == newItem.yearWiseTests?.year
            oldItem is PypCollapsedStateViewType && newItem is PypCollapsedStateViewType ->
                oldItem.yearFilters?.year == newItem.yearFilters?.year
            oldItem is PreviousYearPaperUploadViewType && newItem is PreviousYearPaperUploadViewType -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PypExpandedStateViewType && newItem is PypExpandedStateViewType -> oldItem == newItem
            oldItem is PypCollapsedStateViewType && newItem is PypCollapsedStateViewType -> oldItem == newItem
            oldItem is PreviousYearPaperUploadViewType && newItem is PreviousYearPaperUploadViewType -> true
            else -> false
        }
    }
}
