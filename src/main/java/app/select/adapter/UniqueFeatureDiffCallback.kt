package app.select.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Items of the same class count as the same item, and their contents are compared with equals,
 * so changed positions in a new list dispatch item changes.
 */
class UniqueFeatureDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem::class == newItem::class

    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
