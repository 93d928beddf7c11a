package app.study.horizontalcard

import androidx.recyclerview.widget.DiffUtil

/**
 * Treats every pair of items as the same item, so a new list rebinds only the positions whose
 * contents differ.
 */
class HorizontalDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
