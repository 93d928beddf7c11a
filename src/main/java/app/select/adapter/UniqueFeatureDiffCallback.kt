package app.select.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair counts as the same item with equal contents, so a new list of the same length
 * dispatches no item changes.
 */
class UniqueFeatureDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true

    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
