package target.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target

/**
 * Diff of the paper search results: targets and tests match by id, the no-result row by its query.
 */
class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Target && newItem is Target -> oldItem.id == newItem.id
            oldItem is Test && newItem is Test -> oldItem.id == newItem.id
            oldItem is SearchQuery && newItem is SearchQuery -> oldItem.query == newItem.query
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
