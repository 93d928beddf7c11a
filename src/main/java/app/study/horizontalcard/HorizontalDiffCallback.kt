package app.study.horizontalcard

import androidx.recyclerview.widget.DiffUtil

/**
 * Treats every pair of items as the same item with the same contents, so a new list never triggers
 * per-item rebinds.
 */
class HorizontalDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true
}
