/*
 * Diffs Any-typed option lists. Two Options are the same item when equals says so, and their
 * contents match when isChecked and isForQuestionView both agree. A pair with any non-Option
 * counts as the same unchanged item, so DiffUtil reports no change for it.
 */
package leaderboard.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.liveClassPolling.Option

class OptionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Option && newItem is Option -> oldItem == newItem
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Option && newItem is Option -> {
                oldItem.isChecked == newItem.isChecked && oldItem.isForQuestionView == newItem.isForQuestionView
            }
            else -> {
                true
            }
        }
    }
}
