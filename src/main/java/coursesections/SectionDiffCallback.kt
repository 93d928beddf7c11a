package coursesections

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil treats an old and new pair as the same item with the same contents only when they are equal.
 */
class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
