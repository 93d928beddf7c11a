package about.course

import androidx.recyclerview.widget.DiffUtil

/**
 * Items of the same class count as the same item; their contents are compared by equality.
 */
internal class CourseItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem::class == newItem::class
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
