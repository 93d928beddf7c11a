/*
 * DiffUtil rules for a mixed list of Any items in which SuperGroup, TargetsData and Data rows are
 * matched. Any two SuperGroups count as the same row and differ only by equality. TargetsData and
 * Data rows match, and count as unchanged, by their target lists. Items of different or other
 * types never match.
 */
package explore

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.onboarding.Data
import com.dornerio.tbapp.models.suggestedTargets.TargetsData

class ExamDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Any two SuperGroup items match, so a changed group is redrawn in place by
            // areContentsTheSame rather than removed and inserted.
            oldItem is SuperGroup && newItem is SuperGroup -> {
                true
            }

            oldItem is TargetsData && newItem is TargetsData -> {
                // Equal objects match, and so do objects with equal target lists even when other
                // fields differ.
                oldItem == newItem || oldItem.targets == newItem.targets
            }

            oldItem is Data && newItem is Data -> {
                oldItem == newItem || oldItem.targets == newItem.targets
            }
            else -> {
                // Mismatched or unknown types never match, so DiffUtil treats them as a removal
                // plus an insertion.
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is SuperGroup && newItem is SuperGroup -> {
                oldItem == newItem
            }

            oldItem is TargetsData && newItem is TargetsData -> {
                // The target lists are compared, so a change inside the list redraws the row.
                // Two null lists count as equal.
                oldItem.targets == newItem.targets
            }

            oldItem is Data && newItem is Data -> {
                // Only the target lists are compared, so a change to any other Data field does not
                // redraw the row.
                oldItem.targets == newItem.targets
            }
            else -> {
                false
            }
        }
    }
}
