package talberen

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair of items counts as the same item, with contents that may have changed.
 */
class GoalDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
